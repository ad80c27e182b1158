package com.evravio.magicplan.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.model.UserDataContainer;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.core.swig.PlanIdentification;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.network.SqlCloudNetworkHelper;
import com.evravio.magicplan.network.autosync.AutoSyncEngine;
import com.evravio.magicplan.ui.account.activities.HelpSupportActivity;
import com.evravio.magicplan.ui.account.activities.NewLoginActivity;
import com.evravio.magicplan.ui.account.fragments.UploadFragment;
import com.evravio.magicplan.ui.arcapture.activities.UnityCaptureActivity;
import com.evravio.magicplan.ui.arcapture.utils.ARCatalogHelper;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.plans.activities.Floors3dPlanWebViewActivity;
import com.evravio.magicplan.ui.purchase.models.PaywallType;
import com.evravio.magicplan.ui.purchase.activities.PurchaseActivity;
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask;
import com.evravio.magicplan.ui.splash.activities.OnboardingActivity;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.UiUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * Base of the native-UI screens: action bar, progress overlay, orientation, permissions, the
 * sign-in/sign-up/capture/purchase intents, links opened in a custom tab, transitions, and the
 * plan-wide actions (3D view, floor deletion, auto-sync) that several screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Serializable because it is saved in the instance state and restored in onCreate, so
     * implementations must serialize too.
     */
    public abstract static class ActivityResultListener implements Serializable {
        private static final long serialVersionUID = 1L;

        public abstract void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);
    }

    /** The purchase screen answers under this code; its result carries EXTRA_PAYWALL_ACTION back. */
    public static final int REQUEST_CODE_PURCHASE = 33181;
    private static final String SUPPORT_EMAIL = "support@vendor.example";

    public static final int RequestCode_Permission_Camera = 3001;
    public static final int RequestCode_Permission_Location = 3002;
    public static final int RequestCode_Permission_Contacts = 3003;
    public static final int RequestCode_Permission_Storage = 3004;

    /** Set by the launcher before super.onCreate, so the orientation check reports to it. */
    protected boolean isSplashScreen = false;
    /** False when onCreate had to change the orientation and the screen will be created again. */
    protected boolean hasCorrectOrientationSplashScreen = true;
    /** Screens that open without animation set this so that closing them is not animated either. */
    protected boolean hideBackTransition = false;
    /** See-through screens (set before super.onCreate) may not lock the orientation. */
    protected boolean isTransparentActivity = false;
    /** Screens that turn with the device set this to false before super.onCreate. */
    protected boolean isNonRotatingActivity = true;
    /** Set while a screen waits for a request; back is ignored meanwhile. */
    protected boolean isLoading = false;

    protected ActivityResultListener mActivityResultListener;

    private boolean mIsUpAndRunning = false;
    private boolean inProgress = false;
    private View mProgressView;
    private ProgressBar mProgressBar;

    protected void onCreate(Bundle savedState) {
        // Window features must be requested before any content view is set.
        if (hasActionBarOverlay()) {
            supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        super.onCreate(savedState);
        boolean correctOrientation = manageOrientation();
        if (isSplashScreen) {
            hasCorrectOrientationSplashScreen = correctOrientation;
        }
        if (savedState != null) {
            mActivityResultListener = (ActivityResultListener) savedState.getSerializable("mActivityResultListener");
        }
    }

    /**
     * Phones are held in portrait; tablets (unless the portrait setting is on) turn freely.
     *
     * @return true when the screen already stands in the orientation it asks for
     */
    protected boolean manageOrientation() {
        if (isTransparentActivity || !isNonRotatingActivity) {
            return true;
        }
        if (DisplayInfoUtil.checkIsTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return true;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Applies the orientation again, e.g. after the portrait setting changed. */
    public void setToProperOrientation() {
        manageOrientation();
    }

    /** Whether the content goes under the action bar. */
    protected boolean hasActionBarOverlay() {
        return true;
    }

    /** Screen name sent to analytics when the screen shows, or null for none. */
    protected String getAnalyticsScreenName() {
        return null;
    }

    /**
     * Whether this screen needs a signed-in user when sign-in is mandatory. The start, onboarding
     * and sign-in screens answer false.
     */
    protected boolean shouldCheckLoggedInState() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsUpAndRunning = true;

        if (shouldCheckLoggedInState() && AppPreferences.isFeatureEnabled("SignInMandatory") && !AppState.isSignedIn()) {
            returnToWelcomeScreen();
            return;
        }

        String screenName = getAnalyticsScreenName();
        if (screenName != null && !screenName.isEmpty()) {
            Analytics.logEvent(screenName);
        }
    }

    @Override
    protected void onPause() {
        mIsUpAndRunning = false;
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        mIsUpAndRunning = false;
        if (mActivityResultListener != null) {
            outState.putSerializable("mActivityResultListener", mActivityResultListener);
        }
        super.onSaveInstanceState(outState);
    }

    public boolean isUpAndRunning() {
        return mIsUpAndRunning;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mActivityResultListener != null) {
            mActivityResultListener.onActivityResult(this, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        mActivityResultListener = listener;
    }

    // ---------------------------------------------------------------- action bar

    public void initActionBar(int titleResId) {
        initActionBar(getString(titleResId));
    }

    public void initActionBar(String title) {
        initActionBar(title, true);
    }

    public void initActionBar(int titleResId, boolean displayHomeAsUp) {
        initActionBar(getString(titleResId), displayHomeAsUp);
    }

    public void initActionBar(String title, boolean displayHomeAsUp) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
            bar.setDisplayHomeAsUpEnabled(displayHomeAsUp);
            bar.setHomeButtonEnabled(displayHomeAsUp);
        }
    }

    /** The action bar of the screens that carry a help button (their menu adds it). */
    public void initHelpAppBar(int titleResId) {
        initHelpAppBar(getString(titleResId));
    }

    public void initHelpAppBar(String title) {
        initActionBar(title, true);
    }

    public void setActionBarTitle(String title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    /** Shows a close cross in place of the up arrow. */
    public void setToolbarCloseIcon() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(R.drawable.ic_close);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while progress shows or a request runs.
        if (!inProgress && !isLoading) {
            super.onBackPressed();
        }
    }

    /** Goes back even while progress shows. */
    public void forceOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        if (hideBackTransition) {
            overridePendingTransition(0, 0);
        }
    }

    // ---------------------------------------------------------------- progress

    public void showProgress(boolean show) {
        showProgress(show, true);
    }

    /**
     * The latest call decides whether the spinner shows; while it shows, back presses and the
     * options menu wait.
     *
     * @param blockTouches also lays a dim overlay that swallows every touch on the screen
     */
    public void showProgress(boolean show, boolean blockTouches) {
        inProgress = show;
        if (mProgressView == null) {
            if (!show) {
                return;
            }
            setUpProgressView();
        }
        mProgressView.setVisibility(show && blockTouches ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        invalidateOptionsMenu();
    }

    private void setUpProgressView() {
        ViewGroup root = getWindow().getDecorView().findViewById(android.R.id.content);
        mProgressView = new View(this);
        // Consumes every touch so views under the overlay cannot be used while progress shows.
        mProgressView.setOnTouchListener((View v, MotionEvent event) -> true);
        mProgressView.setBackgroundColor(0x80000000);
        root.addView(mProgressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(this);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        barParams.gravity = android.view.Gravity.CENTER;
        root.addView(mProgressBar, barParams);
    }

    public void hideProgress() {
        showProgress(false);
    }

    public boolean isProgressBarVisible() {
        return inProgress;
    }

    /** Runs the action on the main thread through the view's queue, or the activity's without a view. */
    public void runOnMainThread(View view, Runnable action) {
        if (view != null) {
            view.post(action);
        } else {
            runOnUiThread(action);
        }
    }

    /**
     * @param postToQueue true to queue the action behind the current main-thread work even when
     *                    called on the main thread (e.g. from onActivityResult, so it runs once the
     *                    screen is back)
     */
    public void runOnUiThread(Runnable action, boolean postToQueue) {
        if (postToQueue) {
            new Handler(Looper.getMainLooper()).post(action);
        } else {
            runOnUiThread(action);
        }
    }

    public void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------- permissions

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean canAccessFineLocation() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean canAccessCoarseLocation() {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public boolean canAccessCamera() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    public boolean canAccessContacts() {
        return hasPermission(Manifest.permission.READ_CONTACTS);
    }

    public boolean canAccessStorage() {
        // From API 33 the pictures are read under READ_MEDIA_IMAGES, which the gallery asks for there.
        return hasPermission(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean canWriteStorage() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void askForPermission(Activity currentActivity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(currentActivity, new String[]{permission}, requestCode);
        }
    }

    public void askForPermission(Fragment currentFragment, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(currentFragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            currentFragment.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    // ---------------------------------------------------------------- intents

    /**
     * @param fromIntroduction true when asked from the welcome/onboarding screens
     */
    public Intent getSignInIntent(boolean fromIntroduction) {
        Intent intent = new Intent(this, NewLoginActivity.class);
        if (fromIntroduction) {
            intent.putExtra("EXTRA_FROM_INTRODUCTION", true);
        }
        return intent;
    }

    public Intent getSignUpIntent(boolean fromIntroduction) {
        Intent intent = getSignInIntent(fromIntroduction);
        intent.putExtra("EXTRA_SIGN_UP", true);
        return intent;
    }

    /**
     * The capture screen that PrepareNewRoomActivity starts once the room is set up, or null on a
     * device without AR support.
     */
    public Intent getArCaptureIntent() {
        if (!DisplayInfoUtil.isARCoreCompatible(this)) {
            return null;
        }
        return new Intent(this, UnityCaptureActivity.class).putExtra(UnityCaptureActivity.EXTRA_CATALOGS_BUNDLE, ARCatalogHelper.INSTANCE.buildArCatalog());
    }

    public void openPurchasePage() {
        openPurchasePage(PaywallType.REGULAR);
    }

    public void openPurchasePage(PaywallType paywallType) {
        openPurchasePage(paywallType, null);
    }

    /**
     * @param paywallAction handed back in the purchase result, so the caller can go on with what
     *                      the paywall interrupted
     */
    public void openPurchasePage(PaywallType paywallType, String paywallAction) {
        Intent intent = new Intent(this, PurchaseActivity.class);
        intent.putExtra("EXTRA_PAYWALL_TYPE", paywallType);
        if (paywallAction != null) {
            intent.putExtra("EXTRA_PAYWALL_ACTION", paywallAction);
        }
        startActivityForResult(intent, REQUEST_CODE_PURCHASE);
        startAnimOpenFromBottom();
    }

    /** The store subscription cannot be changed in the app: the web billing page can. */
    public void showUpgradeSubscriptionAlert() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.UpgradeSubscriptionOnWebMessage)
                .setPositiveButton(R.string.SubscriptionUpgradeButton, (dialog, which) -> openBillingWithAccessToken())
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    // ---------------------------------------------------------------- links

    public void openLinkInChrome(String url) {
        // A null url does nothing.
        if (url == null) {
            return;
        }
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(this, R.color.color_primary))
                    .build();
            customTabsIntent.launchUrl(this, Uri.parse(url));
        } catch (Exception e) {
            UiUtil.toast(this, R.string.NoBrowserError);
            Logger.logException(e);
        }
    }

    /** Opens the link signed in as the current user (the access token travels with it). */
    public void openLinkInChromeWithAuth(String url) {
        openLinkInChrome(SqlCloudNetworkHelper.INSTANCE.urlWithAuth(url));
    }

    private void openCloudPageWithAccessToken(String path) {
        openLinkInChromeWithAuth(AppPreferences.getCloudUrl() + path);
    }

    public void openBillingWithAccessToken() {
        openCloudPageWithAccessToken("/redirect/billing");
    }

    public void openWorkspacesManagementWithAccessToken() {
        openCloudPageWithAccessToken("/redirect/workspaces");
    }

    public void openCustomFormsWithAccessToken() {
        openCloudPageWithAccessToken("/redirect/custom-forms");
    }

    public void openPriceListWithAccessToken() {
        openCloudPageWithAccessToken("/redirect/price-list");
    }

    /** Opens the help center of the web site. */
    public void openHelpInChrome() {
        openLinkInChrome(HelpSupportActivity.HELP_URL);
    }

    /** Writes to support from the user's mail app. */
    public void sendSupportEmailLaunch() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    // ---------------------------------------------------------------- account

    /** Asks for confirmation, then signs the user out. */
    public void attemptSignOut() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.LogOutWarningTitle)
                .setPositiveButton(R.string.OK, (dialog, which) -> signOutForGood())
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    /** Stops the uploads, signs out, clears the user's local data and goes back to the start. */
    public void signOutForGood() {
        AutoSyncEngine.INSTANCE.cancelAllUploads(this);
        UserDataContainer.INSTANCE.signOut();
        UserDataContainer.INSTANCE.appSignOut();
        UserDataContainer.INSTANCE.onLoggedOut(this);
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /** Leaves the signed-out user on the welcome screen, with nothing to go back to. */
    public void returnToWelcomeScreen() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // ---------------------------------------------------------------- analytics

    public void logEvent(String eventId) {
        Analytics.logEvent(eventId);
    }

    /** The event id followed by key, value pairs. */
    public void logEvent(String... params) {
        Analytics.logEvent(params);
    }

    /** Marketing (attribution) events; the same events are sent under this name by older screens. */
    public void logAdjustEvent(String eventId, Bundle args, Object source) {
        logEventForMarketing(eventId, args, source);
    }

    public void logEventForMarketing(String eventId) {
        Analytics.getMarketingAnalyticsImpl().logEvent(eventId);
    }

    /**
     * @param args   event arguments, may be null
     * @param source the plan, floor or room the event is about
     */
    public void logEventForMarketing(String eventId, Bundle args, Object source) {
        Analytics.getMarketingAnalyticsImpl().logEvent(eventId, args != null ? args : new Bundle());
    }

    // ---------------------------------------------------------------- transitions

    public void startAnimOpenFromBottom() {
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_);
    }

    public void startAnimCloseToBottom() {
        overridePendingTransition(R.anim.null_, R.anim.slide_out_to_bottom);
    }

    public void startAnimOpenFromRight() {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    public void startAnimCloseToRight() {
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    public void startTransitionFadeIn() {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.null_);
    }

    public void startTransitionFadeOut() {
        overridePendingTransition(R.anim.null_, R.anim.anim_fade_out);
    }

    // ---------------------------------------------------------------- plans

    /** The room types offered for a residential or commercial plan. */
    public FieldValueVector getFieldValueVector(PMPlanType planType) {
        Field roomTypeField = SymbolManager.get().getField(swig.getFieldRoomType());
        return roomTypeField.getFilteredValues(PlanIdentification.GetAppMode(planType), "");
    }

    /** Queues the plan's changes for the cloud when auto-sync may run. */
    public void startPlanAutoSync(String planId) {
        if (planId != null && AutoSyncEngine.INSTANCE.canStartAutoSync(this)) {
            AutoSyncEngine.INSTANCE.prepareAutoSync(planId);
            AutoSyncEngine.INSTANCE.startAutoSync(new WeakReference<>(this));
        }
    }

    public void startPlanAutoSync(PlanData plan) {
        if (plan != null) {
            startPlanAutoSync(plan.getPlanId());
        }
    }

    /**
     * Opens the 3D view of the floor once the plan is activated; the activation (sign-in or
     * purchase) runs first when it is not, and the listener hears how it ended.
     */
    public void open3dFloorPlan(PlanData plan, Floor floor, int containerId, WeakReference<PlanActivationTask.Listener> listener) {
        if (plan == null || floor == null) {
            return;
        }
        if (com.evravio.magicplan.network.Session.isPlanActivated(plan.getPlanId())) {
            launch3dView(plan, floor, containerId);
        } else {
            PlanActivationTask.run(this, plan.getPlanId(), "3D", listener);
        }
    }

    public void launch3dView(PlanData plan, int containerId) {
        if (plan != null && plan.getFloorCount() > 0) {
            launch3dView(plan, plan.getFloorAt(0), containerId);
        }
    }

    /** Uploads the plan (progress shown in the container), then opens its 3D view. */
    private void launch3dView(PlanData plan, Floor floor, int containerId) {
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_PLAN_ID", plan.getPlanId());
        arguments.putBoolean("autostart", true);
        UploadFragment uploadFragment = new UploadFragment();
        uploadFragment.setArguments(arguments);
        Serializable floorType = CoreUtils.serializedFloorType(floor.getFloorType());
        uploadFragment.mListener = planId -> {
            Intent intent = new Intent(this, Floors3dPlanWebViewActivity.class);
            intent.putExtra("EXTRA_PLAN_ID", planId);
            intent.putExtra("EXTRA_FLOOR_TYPE", floorType);
            startActivity(intent);
        };
        getSupportFragmentManager().beginTransaction().add(containerId, uploadFragment).commit();
    }

    /**
     * Asks for confirmation, then removes the floor from the plan and saves it. The callback hears
     * true when the floor was removed, false when the user declined.
     */
    public void deleteFloor(PlanData plan, Floor floor, ISimpleTaskCallback<Boolean> callback) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.Delete_Floor) + " ?")
                .setPositiveButton(R.string.Delete, (dialog, which) -> {
                    plan.removeFloor(floor);
                    CoreUtils.savePlan(plan);
                    startPlanAutoSync(plan);
                    callback.onSuccess(true);
                })
                .setNegativeButton(R.string.Cancel, (dialog, which) -> callback.onSuccess(false))
                .show();
    }
}
