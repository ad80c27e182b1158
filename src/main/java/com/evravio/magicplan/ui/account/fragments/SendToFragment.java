/*
 * Drives the send-to-partner export screen for one plan and one export configuration, chosen by an
 * index into the session's export config list. A send click fetches plan info, runs plan
 * activation when the config's policy demands it, then resolves an account reference, OAuth
 * credentials and a listing, launching helper activities for each choice and resuming in
 * onActivityResult. It then uploads through the parent class and handles the outcome in onDone,
 * posts the send-to request and handles the confirmation step. mPlanId, mCustomer, mAccount and
 * mListing are shared state that each stage reads and later stages depend on.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.ExportConfig;
import com.evravio.magicplan.core.swig.OAuthCredentials;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.User;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.export.activities.OAuthAuthenticationActivity;
import com.evravio.magicplan.ui.plans.utils.ExportHelper;
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.imageloader.ImageCache;
import com.evravio.magicplan.util.imageloader.ImageFetcher;
import com.evravio.magicplan.util.imageloader.ImageWorker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Request codes route helper activity results in onActivityResult; any result other than RESULT_OK
 * cancels the whole export regardless of code.
 */
public class SendToFragment extends UploadFragment implements PlanActivationTask.Listener {

    private static final int REQUEST_SELECT_ACCOUNT = 1;
    private static final int REQUEST_SELECT_LISTING = 2;
    private static final int REQUEST_OAUTH = 303;

    ViewGroup loadingLayout;
    /**
     * Account reference sent with the request, null when the user has none; onSend clears it and
     * mListing so choices from an earlier attempt are not reused.
     */
    String mAccount;
    protected ExportConfig mCustomer;
    ImageView mIcon;
    TextView mTitle;
    TextView mDesription;
    ViewGroup mainLayout;
    Button mSend;
    String mListing;

    protected WebView webview;
    /**
     * Index into Session's export config vector, read from the intent extra and defaulting to 0;
     * upload and callSendToWebService reuse it so they refer to the same config as mCustomer.
     */
    private int mExportConfigIndex;
    ImageView mIconStatus;
    protected User mUser;

    /**
     * Status value in a send-to response that routes back to the OAuth screen instead of an error.
     */
    private static final int STATUS_INVALID_TOKEN = 28;

    public void setUser(User user) {
        this.mUser = user;
    }

    /**
     * Fills the header from the config and loads its logo only when the logo string is non-empty,
     * sizing the fetcher to the icon view's current width and height.
     */
    public void setCustomer(ExportConfig customer) {
        String customerName = customer.getName();
        if (customerName != null)
            mTitle.setText(customerName);
        String description = customer.getDescription();
        if (description != null)
            mDesription.setText(description);

        if (customer.getLogo() != null && customer.getLogo().length() > 0) {
            ImageWorker imageLoader = new ImageFetcher(getLifecycleActivity(), mIcon.getWidth(), mIcon.getHeight());
            ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getLifecycleActivity(), getLifecycleActivity().getCacheDir().getAbsolutePath());
            imageLoader.addImageCache(getFragmentManager(), cacheParams);
            imageLoader.loadImage(customer.getLogo(), mIcon);
        }

        /**
         * Special case for an export that only pings:
         * click on send button straightaway
         */
        if (!customer.getPingURL().isEmpty() && customer.getAuthenticationURL().isEmpty() && customer.getListURL().isEmpty()){
            mainLayout.setVisibility(View.GONE);
            mSend.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            mSend.callOnClick();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting mPlanId lets onCreateView restore it after readParameters, so a saved value
        // overrides whatever the parameters supplied.
        outState.putString("mPlanId", mPlanId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_sendto, container, false);
        mainLayout = view.findViewById(R.id.vertical_layout);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        LinearLayout layoutTitleDescr = mainLayout.findViewById(R.id.horizontal_layout);
        mIcon = layoutTitleDescr.findViewById(R.id.icon);
        mTitle = layoutTitleDescr.findViewById(R.id.title);
        mDesription = mainLayout.findViewById(R.id.description);
        mIconStatus = mainLayout.findViewById(R.id.statusIcon);
        mSend = view.findViewById(R.id.send_button);
        mSend.setOnClickListener(this::onSend);

        readParameters();
        if (savedInstanceState != null) {
            mPlanId = savedInstanceState.getString("mPlanId");
        }

        if (getLifecycleActivity().getIntent() != null)
            mExportConfigIndex = getLifecycleActivity().getIntent().getIntExtra("exportConfigIndex", 0);

        // Without a plan id or a config there is nothing to send, so the host activity is closed
        // and the bare view returned without filling it.
        mCustomer = Session.GetExportConfigVectorInstance().get(mExportConfigIndex);

        mUser = Session.GetUserInstance();

        if (mPlanId == null || mCustomer == null) {
            getLifecycleActivity().finish();
            return view;
        }

        setCustomer(mCustomer);
        setUser(mUser);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("ExportSendTo::Show");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) { 
            onReturnWithResult(false);
        } else {
            if (requestCode == REQUEST_SELECT_ACCOUNT) {
                if (data != null) {
                    mAccount = data.getStringExtra("account");
                }
                selectListingAndContinue();
            } else if (requestCode == REQUEST_SELECT_LISTING) {
                if (data != null) {
                    mListing = data.getStringExtra("listing");
                }
                upload();
            } else if (requestCode == REQUEST_OAUTH) {
                selectListingAndContinue();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the chain by requesting plan info under a progress indicator; getPlanInfoWsCallback
     * decides whether activation must come first.
     */
    public void onSend(View view) {
        mAccount = null;
        mListing = null;
        getParentActivity().showProgress(true);
        WebServiceRequest request = Session.getGetPlanInfoRequest(mPlanId);
        new WebServiceWithCallbackTask(getPlanInfoWsCallback).execute(request);
    }

    /**
     * Continues only if the plan is strictly activated afterwards; otherwise the flow stops here.
     */
    @Override
    public void onPlanActivationDone(PlanActivationTask.Status status, String planId) {
        mPlanId = planId;
        if (Session.isPlanStrictlyActivated(mPlanId)) {
            selectAccountAndContinue();
        }
    }

    /**
     * Collects the user's references for this config's ID: none means sending without an account,
     * one is used directly, and more open SelectAccountFragment. Example: a refCount of 3 fills
     * refs with three entries and launches the picker. Nothing happens if the session has no user.
     */
    public void selectAccountAndContinue() {
        ArrayList<String> refs = new ArrayList<>();
        if (Session.GetUserInstance() != null) {
            int refCount = Session.GetUserInstance().getRefCount(mCustomer.getID());
            if (refCount > 0) {
                for (int i = 0; i < refCount; ++i) {
                    refs.add(mUser.getRefAt(mCustomer.getID(), i));
                }
            }
            if (refs.size() == 0) {
                mAccount = null;
                selectListingAndContinue();
            } else if (refs.size() == 1) {
                mAccount = refs.get(0);
                selectListingAndContinue();
            } else {
                Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
                intent.putExtra("fragmentClass", SelectAccountFragment.class);
                intent.putExtra("refs", refs);
                startActivityForResult(intent, REQUEST_SELECT_ACCOUNT);
                getParentActivity().startTransitionFadeIn();
            }
        }
    }

    /**
     * Picks the next step in priority order: missing or stale OAuth credentials open the OAuth
     * screen, a valid stored listing for this config is used directly, a configured list URL opens
     * SelectListingFragment, and otherwise the upload starts without a listing.
     */
    void selectListingAndContinue() {
        PlanMeta meta = PlanManager.Instance().getMeta(mPlanId);
        PlanMeta.Listing listing = meta.getListingByCustomerID(mCustomer.getID());
        OAuthCredentials oAuthCredentials = new OAuthCredentials(mCustomer.getID());
        if(!TextUtils.isEmpty(mCustomer.getAuthenticationURL()) && (oAuthCredentials.getMAccessToken().isEmpty() || oAuthCredentials.shouldGetNewCredentials())) {
            launchOAuthScreen();
        } else if (listing.isValid()) {
            mListing = listing.getListingID();
            upload();
        } else {
            if (mCustomer.getListURL() != null && mCustomer.getListURL().length() > 0) {
                Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
                intent.putExtra("fragmentClass", SelectListingFragment.class);
                intent.putExtra("url", mCustomer.getListURL());
                intent.putExtra("account", mAccount);
                intent.putExtra("planId", mPlanId);
                String customer = mCustomer.getName();
                if (customer != null) {
                    intent.putExtra("customer", customer);
                    // The config name doubles as the picker screen's title.
                    intent.putExtra("com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE", customer);
                }
                if(mCustomer.getKey() != null && mCustomer.getKey().length() > 0) {
                    intent.putExtra("customerKey", mCustomer.getKey());
                }
                intent.putExtra("EXTRA_EXPORT_CONFIG_ID", mCustomer.getID());
                startActivityForResult(intent, REQUEST_SELECT_LISTING);
                getParentActivity().startTransitionFadeIn();
            } else {
                upload();
            }
        }
    }

    /**
     * Adds one progress step for the upload before starting it with this fragment's config index.
     */
    void upload() {
        mProgressDialog.onEvent(new ProgressDialogWithBus.AddStepsEvent(1));
        start(mExportConfigIndex, true);
    }

    @Override
    protected void onDone(boolean success, String planId, String errorMessage) {
        if (success && (errorMessage == null || errorMessage.length() == 0x0)) {
            if (getLifecycleActivity() != null) {
                mPlanId = planId;
                // Update meta information
                String msgText = getLifecycleActivity().getResources().getString(R.string.Cloud_UpdateMetaInformation);
                ProgressDialogWithBus.UpdateProgressEvent event = new ProgressDialogWithBus.UpdateProgressEvent(0, msgText);
                EventBus.getDefault().post(event);

                getParentActivity().showProgress(true);
                OAuthCredentials oAuthCredentials = new OAuthCredentials(mCustomer.getID());
                if(!TextUtils.isEmpty(mCustomer.getAccessTokenURL()) && (oAuthCredentials.getMAccessToken().isEmpty() || oAuthCredentials.shouldGetNewCredentials())) {
                    launchOAuthScreen();
                } else {
                    callSendToWebService();
                }
            }
        } else {
            onError(errorMessage, false);
        }
    }

    /**
     * Its result arrives as REQUEST_OAUTH in onActivityResult.
     */
    private void launchOAuthScreen() {
        Intent oAuthIntent = new Intent(getLifecycleActivity(), OAuthAuthenticationActivity.class);
        oAuthIntent.putExtra("EXTRA_EXPORT_CONFIG_ID", mCustomer.getID());
        startActivityForResult(oAuthIntent, REQUEST_OAUTH);
    }

    private void callSendToWebService() {
        // The config's asynchronous picture upload flag is passed on so the request can ask for
        // it.
        boolean usePubSub = Session.GetExportConfigVectorInstance().get(mExportConfigIndex).getUploadPicturesAsync();
        ExportHelper.doSanityCheckOnExportConfigIds();
        WebServiceRequest request = Session.getSendToRequest(mPlanId, mCustomer.getID(), mListing, mAccount, usePubSub);
        new WebServiceWithCallbackTask(sendToRequestWsCallback).execute(request);
    }

    /**
     * With outStartTransition set, the export is cancelled silently through onReturnWithResult;
     * otherwise a toast shows the message, or the generic FTP error string when it is null or
     * empty, and the activity closes.
     */
    void onError(String errorMessage, boolean outStartTransition) {
        if(outStartTransition) {
            onReturnWithResult(false);
        } else if (getLifecycleActivity() != null) {
            if (errorMessage == null || errorMessage.length() == 0) {
                errorMessage = getLifecycleActivity().getString(R.string.FTPError);
            }
            UiUtil.toast(getContext(), errorMessage);
            getLifecycleActivity().finish();
        }
    }

    /**
     * Builds the form-encoded parameters for the confirmation URL. Key, email and plan are always
     * present; language and country come from the default locale without encoding; ref, street,
     * city, country name, postal code and listing are appended only when non-empty. Example: key
     * K, plan P and locale en_US give key=K&email=...&plan=P&language=en&country=US. Latitude and
     * longitude are appended whenever plan meta exists.
     */
    String getPostParamsForConfirmationUrl() {
        String content = "key=" + encodeParam(mCustomer.getKey()) + "&email=" + encodeParam(Preferences.getEmail()) + "&plan=" + encodeParam(mPlanId) + "&language=" + Locale.getDefault().getLanguage() + "&country=" + Locale.getDefault().getCountry();
        if (mAccount != null) {
            content += "&ref=" + encodeParam(mAccount);
        }
        PlanMeta meta = PlanManager.Instance().getMeta(mPlanId);
        if (meta != null) {
            content += "&latitude=" + meta.getLocation().getLatitude() + "&longitude=" + meta.getLocation().getLongitude();
            if (meta.getAddress().getStreet() != null && meta.getAddress().getStreet().length() > 0) {
                content += "&street=" + encodeParam(meta.getAddress().getStreet());
            }
            if (meta.getAddress().getCity() != null && meta.getAddress().getCity().length() > 0) {
                content += "&city=" + encodeParam(meta.getAddress().getCity());
            }
            if (meta.getAddress().getCountry() != null && meta.getAddress().getCountry().length() > 0) {
                content += "&countryname=" + encodeParam(meta.getAddress().getCountry());
            }
            if (meta.getAddress().getPostalCode() != null && meta.getAddress().getPostalCode().length() > 0) {
                content += "&postalcode=" + encodeParam(meta.getAddress().getPostalCode());
            }
        }

        if (!TextUtils.isEmpty(mListing)) {
            content += "&listing=" + encodeParam(mListing);
        }

        return content;
    }

    /**
     * String.valueOf turns null into the text "null", so a missing value is sent as that word;
     * otherwise the value is form-encoded, for example "a b&c" becomes "a+b%26c".
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Marks the activity's own intent as properly cancelled in every case, then sets OK or
     * CANCELED and finishes.
     */
    private void onReturnWithResult(boolean result) {
        final Intent data = getLifecycleActivity().getIntent();
        data.putExtra("EXTRA_RESULT_PROPERLY_CANCELLED", true);
        if (result)
            getLifecycleActivity().setResult(Activity.RESULT_OK, data);
        else
            getLifecycleActivity().setResult(Activity.RESULT_CANCELED, data);

        getLifecycleActivity().finish();
    }


    @SuppressWarnings("FieldCanBeLocal")
    private ISimpleTaskCallback<WebServiceResponse> sendToRequestWsCallback = new ISimpleTaskCallback<WebServiceResponse>() {
        @Override
        public void onSuccess(WebServiceResponse result) {
            if (getParentActivity() != null) {
                getParentActivity().showProgress(false);
            }

            // Completes the step added by upload.
            mProgressDialog.onEvent(new ProgressDialogWithBus.UpdateProgressEvent(1, null));

            if (result != null && result.status == 0) {
                // An external confirmation target with a URL opens that URL with the parameters as
                // a query string, and the fragment stays open.
                if (mCustomer.getConfirmationTarget().equals("external") && !TextUtils.isEmpty(mCustomer.getConfirmationURL())) {
                    getParentActivity().openLinkInChrome(mCustomer.getConfirmationURL() + "?" + getPostParamsForConfirmationUrl());
                } else if (TextUtils.isEmpty(mCustomer.getAccessTokenURL()) && TextUtils.isEmpty(mCustomer.getConfirmationURL())) {
                    mSend.setVisibility(View.INVISIBLE);
                    mIconStatus.setVisibility(View.VISIBLE);
                    onReturnWithResult(true);
                } else if (getLifecycleActivity() != null) {
                    // Otherwise the activity's content is replaced by a WebView that posts the
                    // parameters to the confirmation URL.
                    webview = new WebView(getLifecycleActivity());
                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.getSettings().setSupportZoom(true);
                    webview.getSettings().setUseWideViewPort(true);
                    webview.getSettings().setBuiltInZoomControls(false);
                    webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // After every page load the body margins are reset, including a fixed
                            // top margin.
                            webview.loadUrl("javascript:document.body.style.margin=\"8%\";document.body.style.marginTop=\"112px\"; void 0");
                        }
                    });
                    webview.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                            UiUtil.toast(getContext(), message);
                            result.confirm();
                            return true;
                        }
                    });
                    boolean debuggable;
                    ApplicationInfo appInfo = getLifecycleActivity().getApplicationInfo();
                    debuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    // Web contents debugging is switched on only when the app is built debuggable.
                    if (debuggable) {
                        WebView.setWebContentsDebuggingEnabled(true);
                    }

                    if(!mCustomer.getConfirmationTarget().equals("external")) {
                        // Downloads from the page go through DownloadManager with the WebView's
                        // cookies for that URL attached, so the download carries the page's
                        // session; they are titled from the screen title and plan id, for example
                        // Name_P, and the activity closes after queuing.
                        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
                            request.setTitle(mTitle.getText() + "_" + mPlanId);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            DownloadManager manager = (DownloadManager) getParentActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                            if (manager != null) {
                                manager.enqueue(request);
                            }
                            getLifecycleActivity().finish();
                        });
                    }

                    getLifecycleActivity().setContentView(webview);
                    byte[] postData = EncodingUtils.getBytes(getPostParamsForConfirmationUrl(), "BASE64");
                    webview.postUrl(mCustomer.getConfirmationURL(), postData);
                    // With an empty confirmation URL there is no page to show, so the activity
                    // closes right after the post.
                    if (mCustomer.getConfirmationURL().isEmpty()) {
                        getLifecycleActivity().finish();
                    }
                }
            } else if (result != null) {
                if(result.status == STATUS_INVALID_TOKEN) {
                    launchOAuthScreen();
                } else {
                    onError(result.message, true);
                }
            } else {
                onError(null, true);
            }
        }

    };

    @SuppressWarnings("FieldCanBeLocal")
    private ISimpleTaskCallback<WebServiceResponse> getPlanInfoWsCallback = new ISimpleTaskCallback<WebServiceResponse>() {
        @Override
        public void onSuccess(WebServiceResponse result) {
            // Skips everything if the fragment is detached.
            if (getLifecycleActivity() != null) {
                getParentActivity().showProgress(false);
                // A config whose policy requires it and a plan that is not strictly activated
                // first go through PlanActivationTask, which resumes in onPlanActivationDone.
                if (mCustomer.getPolicy().equalsIgnoreCase("requiresEvravio") && !Session.isPlanStrictlyActivated(mPlanId)) {
                    PlanActivationTask.run(SendToFragment.this, mPlanId, "Export");
                } else {
                    selectAccountAndContinue();
                }
            }
        }
    };

}
