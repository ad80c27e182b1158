/*
 * Shows the account screen: the signed-in email, subscription tier, expiration date and token
 * count, or a welcome layout when no one is logged in. onCreateView finds the views and fills them
 * once from Session. Each onResume sends a plan-info request through a WebServiceWithCallbackTask;
 * its callback hides the progress indicator, may toast an error and calls updateView again. While
 * its view exists, the fragment is registered with BillingUtil as a purchase-verification
 * listener, and a verified purchase refreshes the screen. The options menu shows a
 * subscription-management item only when the subscription creator is IAB; choosing it opens the
 * Play Store subscriptions page.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.purchase.interfaces.IVerifyPurchaseSignatureListener;
import com.evravio.magicplan.ui.purchase.utils.BillingUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.UiUtil;

import org.jetbrains.annotations.NotNull;

public class AccountFragment extends AccountBaseFragment implements IVerifyPurchaseSignatureListener {
    /**
     * Compared with Session.getSubscriptionCreator() to decide whether the manage-subscriptions
     * menu item and the upgrade button appear.
     */
    public static final String IAB_SUBSCRIPTION = "IAB";
    public static final String PLAY_STORE_SUBSCRIPTIONS_PAGE = "https://play.google.com/store/account/subscriptions";

    private ViewGroup welcomeLayout;
    private ViewGroup supportLayout;
    private ViewGroup accountInformationLayout;
    private ViewGroup contactInformationLayout;
    private ViewGroup signedInButtonsLayout;

    private TextView emailField;
    private TextView mSubscriptionsTextView;
    private TextView mExpirationDateTextView;
    private TextView mNumberTokensTextView;

    private ViewGroup mBuyButton;
    private ViewGroup mUpgradeButton;

    /**
     * Set by the first onResume, so later resumes refresh without showing the progress indicator.
     */
    private boolean hasLoadedAccountDataOnce = false;
    /**
     * Set when a failed response shows a toast. Any callback that does not toast clears it, and
     * that includes a second failure in a row, so consecutive failures toast on every other
     * response.
     */
    private boolean hasAlreadyShownNetworkError = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_account_home_logged_in, container, false);

        welcomeLayout = (ViewGroup) root.findViewById(R.id.account_welcome_layout);
        accountInformationLayout = (ViewGroup) root.findViewById(R.id.account_information_layout);
        contactInformationLayout = (ViewGroup) root.findViewById(R.id.contact_information_layout);
        signedInButtonsLayout = (ViewGroup) root.findViewById(R.id.signed_in_buttons_layout);
        emailField = (TextView) root.findViewById(R.id.connected_as_email_text_view);
        mSubscriptionsTextView = (TextView) root.findViewById(R.id.subscriptions_text_view);
        mExpirationDateTextView = (TextView) root.findViewById(R.id.expiration_date_text_view);
        mNumberTokensTextView = (TextView) root.findViewById(R.id.number_tokens_text_view);
        mBuyButton = (ViewGroup) root.findViewById(R.id.buy_button);
        mUpgradeButton = (ViewGroup) root.findViewById(R.id.upgrade_button);
        supportLayout = (ViewGroup) root.findViewById(R.id.supportLayout);

        // Fills the views from Session right away, so the screen has content before the plan-info
        // request sent in onResume returns.
        updateAccountInfo();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and removed in onDestroyView, so purchase callbacks that touch the views
        // arrive only while those views exist.
        BillingUtil.INSTANCE.addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        BillingUtil.INSTANCE.removeListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        ActionBar ab = null;
        if (getActivity() != null) {
            // The cast assumes the host is a BaseActivity; the up arrow is enabled only when it
            // has a support action bar.
            ab = ((BaseActivity) getActivity()).getSupportActionBar();
        }
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Either subscription tier qualifies, but only when the creator equals IAB.
        if ((Session.hasSubscription() || Session.hasSubscriptionPro())
                && Session.getSubscriptionCreator().equals(IAB_SUBSCRIPTION)) {
            inflater.inflate(R.menu.activity_account_subscription_info, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.manageSubscriptions:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(PLAY_STORE_SUBSCRIPTIONS_PAGE));
                startActivity(intent);
                break;
            default:
                break;
        }

        // Items other than home fall through to super, so the returned value comes from the parent.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the progress indicator first, so only the first-load branch below leaves it
        // showing until the callback hides it.
        getParentActivity().hideProgress();

        // Rebuilds the options menu so onCreateOptionsMenu checks the subscription state again,
        // since it may have changed while the fragment was paused.
        getActivity().invalidateOptionsMenu();

        // The progress is only shown the first time the account data is loaded.
        if (!hasLoadedAccountDataOnce) {
            getParentActivity().showProgress(true);
            hasLoadedAccountDataOnce = true;
        }
        // A new request and task are created on every resume, and the response is delivered to
        // getPlanInfoWsCallback.
        WebServiceRequest accountRequest = Session.getGetPlanInfoRequest("none", true);
        WebServiceWithCallbackTask webServiceTask = new WebServiceWithCallbackTask(getPlanInfoWsCallback);
        webServiceTask.execute(accountRequest);

        // Refreshes from current Session values now; the callback calls updateView again once the
        // request finishes.
        updateAccountInfo();
    }

    /**
     * Switches between the logged-in and welcome layouts based on Session.isLogged(), then calls
     * updateView. In the logged-out branch, updateView can make the buy button visible again when
     * there is no subscription.
     */
    private void updateAccountInfo() {
        if (Session.isLogged()) {
            emailField.setText(Preferences.getEmail());
            welcomeLayout.setVisibility(View.GONE);
            accountInformationLayout.setVisibility(View.VISIBLE);
            contactInformationLayout.setVisibility(View.VISIBLE);
            emailField.setVisibility(View.VISIBLE);
            mSubscriptionsTextView.setVisibility(View.VISIBLE);
            mExpirationDateTextView.setVisibility(View.VISIBLE);
            mNumberTokensTextView.setVisibility(View.VISIBLE);
            signedInButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            welcomeLayout.setVisibility(View.VISIBLE);
            accountInformationLayout.setVisibility(View.GONE);
            contactInformationLayout.setVisibility(View.GONE);
            emailField.setVisibility(View.GONE);
            mSubscriptionsTextView.setVisibility(View.GONE);
            mExpirationDateTextView.setVisibility(View.GONE);
            mNumberTokensTextView.setVisibility(View.GONE);
            mBuyButton.setVisibility(View.GONE);
            signedInButtonsLayout.setVisibility(View.GONE);
        }

        updateView();
    }

    /**
     * Sets the visibility of the tier, expiration, buy, upgrade and support views, then writes the
     * token count. For example, a Business subscription bought through IAB shows the text
     * "Subscription (Business)" and hides the buy button; the upgrade button is shown by the
     * creator check and then hidden again by the Business check below.
     */
    public void updateView() {
        if (!Session.hasSubscription() && !Session.hasSubscriptionPro()) {
            mSubscriptionsTextView.setVisibility(View.GONE);
            mBuyButton.setVisibility(View.VISIBLE);
            mUpgradeButton.setVisibility(View.GONE);
            mExpirationDateTextView.setVisibility(View.GONE);
            supportLayout.setVisibility(View.GONE);
        } else {
            supportLayout.setVisibility(View.VISIBLE);
            String subscriptionsTxt = getString(R.string.Subscription);

            subscriptionsTxt += Session.hasSubscriptionPro()
                    ? " (" + getString(R.string.Business) + ")"
                    : " (" + getString(R.string.Standard) + ")";

            mSubscriptionsTextView.setText(subscriptionsTxt);
            mSubscriptionsTextView.setVisibility(View.VISIBLE);

            // If the date is empty, the expiration view keeps its earlier visibility and text; for
            // a logged-in user, updateAccountInfo has already made it visible.
            if (!TextUtils.isEmpty(Session.getSubscriptionExpirationDate())) {
                String expirationDateLabel = getString(R.string.ExpiresOn);
                String expirationDate = expirationDateLabel + " " + Session.getSubscriptionExpirationDate();
                mExpirationDateTextView.setVisibility(View.VISIBLE);
                mExpirationDateTextView.setText(expirationDate);
            }

            mBuyButton.setVisibility(View.GONE);

            if (Session.getSubscriptionCreator().equals(IAB_SUBSCRIPTION)) {
                mUpgradeButton.setVisibility(View.VISIBLE);
            } else {
                mUpgradeButton.setVisibility(View.GONE);
            }
        }

        // Business is the highest tier checked here, so the upgrade button is hidden whatever the
        // creator check above decided.
        if (Session.hasSubscriptionPro()) {
            mUpgradeButton.setVisibility(View.GONE);
        }

        int tokens = Session.getAvailableTokens();
        // Uses the R.string.Token label for 0 and 1 and R.string.Tokens for 2 or more; for
        // example, 3 gives the Tokens label followed by " : 3".
        String token = tokens > 1 ? getString(R.string.Tokens) : getString(R.string.Token);
        token = token + " : " + tokens;
        mNumberTokensTextView.setText(token);
    }

    @Override
    public void onPurchaseSignatureVerified(@NotNull Purchase purchase, boolean shouldFinishActivity) {
        // Reads Session again after a verified purchase, so the new subscription state appears
        // without waiting for the next resume.
        updateAccountInfo();
    }

    @Override
    public void onPurchaseSignatureFailed(boolean shouldReplay, String purchaseToken, boolean shouldFinishActivity) {}

    @Override
    public void onAcknowledgeIssue() {}

    @Override
    public void onPurchaseCancelled() {}

    /**
     * Handles the plan-info response started in onResume. A null response counts as a failure
     * shown with the FTPError string; a non-zero status shows the server's message.
     */
    private ISimpleTaskCallback<WebServiceResponse> getPlanInfoWsCallback = new ISimpleTaskCallback<WebServiceResponse>() {

        @Override
        public void onSuccess(WebServiceResponse response) {
            // getResources and getContext need the fragment to be attached, so a response that
            // arrives after detachment is ignored.
            if (getActivity() == null) {
                return;
            }
            getParentActivity().showProgress(false);
            String errorMessageToDisplay = null;
            if (response == null) {
                errorMessageToDisplay = getResources().getString(R.string.FTPError);
            } else if (response.status != 0) {
                errorMessageToDisplay = response.message;
            }

            // isStateSaved skips the toast once the fragment's state has been saved.
            if (errorMessageToDisplay != null && !isStateSaved() && !hasAlreadyShownNetworkError) {
                UiUtil.toast(getContext(), errorMessageToDisplay);
                hasAlreadyShownNetworkError = true;
            } else {
                hasAlreadyShownNetworkError = false;
            }

            // Runs on success and failure alike and refreshes from whatever Session now holds.
            updateView();
        }

    };
}
