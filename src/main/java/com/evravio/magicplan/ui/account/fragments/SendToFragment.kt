/*
 * Runs the export of one plan to one export configuration, picked by an index from the activity
 * intent, and shows that configuration's name, description and logo. A send walks through a chain
 * of steps. It requests plan info, then may activate the plan, then picks an account, then checks
 * OAuth credentials, then picks a listing, then uploads through the base class's start, and
 * finally calls the send-to web service. Control moves between steps through web-service
 * callbacks, PlanActivationTask.Listener and onActivityResult. Between steps the fields
 * fragmentCustomer, account, fragmentListing, mPlanId and exportConfigIndex carry the state. The
 * send-to response then decides the ending: a Chrome page, an in-place WebView, or finishing the
 * activity with a result.
 */
package com.evravio.magicplan.ui.account.fragments

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.core.swig.ExportConfig
import com.evravio.magicplan.core.swig.ExportConfigVector
import com.evravio.magicplan.core.swig.OAuthCredentials
import com.evravio.magicplan.core.swig.PlanMeta
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.databinding.FragmentSendtoBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask
import com.evravio.magicplan.ui.account.activities.SelectAccountActivity
import com.evravio.magicplan.ui.account.activities.SelectListingActivity
import com.evravio.magicplan.ui.account.models.ExportConfigItem
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.export.activities.OAuthAuthenticationActivity
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.views.ProgressDialogWithBus
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.imageloader.ImageCache
import com.evravio.magicplan.util.imageloader.ImageFetcher
import com.evravio.magicplan.util.imageloader.ImageWorker
import java.net.URLEncoder
import java.util.Locale
import org.apache.http.util.EncodingUtils
import org.greenrobot.eventbus.EventBus

class SendToFragment : UploadFragment(), PlanActivationTask.Listener {

    /**
     * The request codes tell onActivityResult which child screen returned, and
     * STATUS_INVALID_TOKEN is compared with the send-to response status.
     */
    companion object {
        private const val REQUEST_SELECT_ACCOUNT: Int = 1
        private const val REQUEST_SELECT_LISTING: Int = 2
        private const val REQUEST_OAUTH: Int = 303
        private const val STATUS_INVALID_TOKEN: Int = 28
    }

    /**
     * Reference of the current customer.
     */
    protected var fragmentCustomer: ExportConfigItem? = null

    /**
     * Selected listing from a list of customer's lists.
     */
    var fragmentListing: String? = null

    /**
     * Selected account.
     */
    var account: String? = null

    /**
     * Webview used to display confirmation page after upload.
     */
    protected var webview: WebView? = null

    /**
     * The index of the export config.
     */
    private var exportConfigIndex: Int = 0

    /**
     * This fragment's view binding.
     */
    private lateinit var binding: FragmentSendtoBinding

    /**
     * Callback of the send-to web service request.
     */
    private val sendToRequestWsCallback = object : ISimpleTaskCallback<WebServiceResponse> {
        // Runs after the send-to request and completes the single progress step that upload()
        // registered.
        override fun onSuccess(result: WebServiceResponse?) {
            getParentActivity()?.showProgress(false)
            mProgressDialog.onEvent(ProgressDialogWithBus.UpdateProgressEvent(1, null))

            // Status 0 counts as success, and a null result falls to the last branch with a
            // generic error.
            if (result?.status == 0) {
                val exportConfig = fragmentCustomer!!.exportConfig!!
                if (exportConfig.confirmationTarget == "external" && !TextUtils.isEmpty(exportConfig.confirmationURL)) {
                    val url: String = exportConfig.confirmationURL + "?" + postParamsForConfirmationUrl
                    getParentActivity().openLinkInChrome(url)
                } else if (TextUtils.isEmpty(exportConfig.accessTokenURL) && TextUtils.isEmpty(exportConfig.confirmationURL)) {
                    binding.sendButton.visibility = View.INVISIBLE
                    binding.statusIcon.visibility = View.VISIBLE
                    onReturnWithResult(true)
                } else if (activity != null) {
                    // Otherwise the activity content is replaced by a new WebView that POSTs the
                    // parameters to the confirmation URL; the local copy shadows the field for
                    // smart casting.
                    webview = WebView(activity!!)
                    val webview = webview
                    webview!!.settings.javaScriptEnabled = true
                    webview.settings.setSupportZoom(true)
                    webview.settings.useWideViewPort = true
                    webview.settings.builtInZoomControls = false

                    webview.webViewClient = object : WebViewClient() {}
                    webview.webChromeClient = object : WebChromeClient() {}
                    // WebView content debugging is switched on only when the app is built
                    // debuggable.
                    if ((activity!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        WebView.setWebContentsDebuggingEnabled(true)
                    }
                    if (exportConfig.confirmationTarget != "external") {
                        // Downloads started from the page go to DownloadManager with the page's
                        // cookies attached, titled with the fragment title and plan id, e.g.
                        // "Acme_123", and the activity closes once the download is queued.
                        webview.setDownloadListener { url, _, _, _, _ ->
                            val request = DownloadManager.Request(Uri.parse(url))
                            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
                            request.setTitle("${binding.title.text}" + "_" + "$mPlanId")
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            (getParentActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                            activity!!.finish()
                        }
                    }
                    activity!!.setContentView(webview)
                    val postData = EncodingUtils.getBytes(postParamsForConfirmationUrl, "BASE64")
                    webview.postUrl(exportConfig.confirmationURL, postData)
                    // With an empty confirmation URL, the activity closes right after the POST
                    // call.
                    if (exportConfig.confirmationURL.isEmpty()) {
                        activity!!.finish()
                    }
                }
            } else if (result != null) {
                // An invalid-token status restarts OAuth, and an OK result resumes the flow at
                // listing selection in onActivityResult.
                if (result.status == STATUS_INVALID_TOKEN) {
                    launchOAuthScreen()
                } else {
                    // Passing true makes onError finish with RESULT_CANCELED without showing
                    // result.message.
                    onError(result.message, true)
                }
            } else {
                onError(null, true)
            }
        }
    }

    /**
     * Callback of the plan info request.
     */
    private val getPlanInfoWsCallback = ISimpleTaskCallback<WebServiceResponse> { _ ->
        if (activity != null) {
            // The response body is not read; its arrival hides the progress and lets the policy
            // decide the next step.
            getParentActivity().showProgress(false)
            val `is` = fragmentCustomer!!.exportConfig!!
            // Under the "requiresEvravio" policy, matched in any letter case, a plan that is not
            // strictly activated goes through PlanActivationTask, which calls
            // onPlanActivationDone; otherwise account selection follows directly.
            if ("requiresEvravio".equals(`is`.policy, ignoreCase = true) && !Session.isPlanStrictlyActivated(mPlanId)) {
                PlanActivationTask.run(this, mPlanId, "Export")
            } else {
                selectAccountAndContinue()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the plan id is saved, because onSend resets account and listing on each send
        // anyway.
        outState.putString("mPlanId", mPlanId)
    }

    /** {@inheritDoc}  */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentSendtoBinding.inflate(layoutInflater)

        // Add button listener.
        binding.sendButton.setOnClickListener { v -> onSend(v) }

        // Read the arguments' values.
        readParameters()

        // On recreation, the saved plan id overrides the one read by readParameters.
        if (savedInstanceState != null) {
            mPlanId = savedInstanceState.getString("mPlanId")
        }

        if (requireActivity().intent != null) {
            // This index points into the configs filtered for this plan and defaults to 0.
            exportConfigIndex = requireActivity().intent.getIntExtra("EXTRA_EXPORT_CONFIG_INDEX", 0)
        }

        // Get ExportConfig items.
        val filteredExportConfigs: ExportConfigVector =
            com.evravio.magicplan.core.swig.Session.getFilteredExportConfigs(mPlanId)

        // A missing plan id, or an index outside 0 until size, finishes the activity and leaves
        // fragmentCustomer null; e.g. index 3 with 3 configs ends here.
        if (mPlanId == null ||
            exportConfigIndex >= filteredExportConfigs.size ||
            exportConfigIndex < 0
        ) {
            requireActivity().finish()
            return binding.root
        }

        // Create ExportConfigItem.
        fragmentCustomer = ExportConfigItem(filteredExportConfigs, ArrayList(), exportConfigIndex)

        // Set customer.
        setCustomer(fragmentCustomer!!.exportConfig)

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result from any child screen ends with RESULT_CANCELED.
        if (resultCode != Activity.RESULT_OK) {
            onReturnWithResult(false)
        } else if (requestCode == REQUEST_SELECT_ACCOUNT) {
            // The account result leads to listing selection, and a missing data intent leaves
            // account as it was.
            data?.let {
                account = it.getStringExtra("EXTRA_ACCOUNT")
            }
            selectListingAndContinue()
        } else if (requestCode == REQUEST_SELECT_LISTING) {
            data?.let {
                fragmentListing = it.getStringExtra("EXTRA_LISTING")
            }
            upload()
        } else if (requestCode == REQUEST_OAUTH) {
            // After OAuth, listing selection runs again, and it rechecks the credentials before
            // going on.
            selectListingAndContinue()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Upload handler.
     * @param view The upload button.
     */
    private fun onSend(view: View) {
        // Clearing both fields makes each send start fresh, since later steps set them only when a
        // choice is made.
        account = null
        fragmentListing = null
        getParentActivity().showProgress(true)
        WebServiceWithCallbackTask(getPlanInfoWsCallback).execute(Session.getGetPlanInfoRequest(mPlanId))
    }

    /**
     * The status is ignored, so the flow continues only if the plan is now strictly activated;
     * otherwise it stops with progress already hidden.
     */
    override fun onPlanActivationDone(status: PlanActivationTask.Status, planId: String) {
        mPlanId = planId
        if (Session.isPlanStrictlyActivated(planId)) {
            selectAccountAndContinue()
        }
    }

    /**
     * Selects the user account before continuing the upload.
     */
    private fun selectAccountAndContinue() {
        // When the user is not signed in, the flow stops here silently.
        if (AppState.isSignedIn()) {
            val `is` = fragmentCustomer!!.exportConfig!!
            // Do we need to pick an account?
            val refs: ArrayList<String> = AppState.getUserRefsForWorkgroup(`is`.id)
            // Zero refs send no account, one ref is used without asking, and two or more open
            // SelectAccountActivity with the list.
            when {
                refs.isEmpty() -> {
                    account = null
                    selectListingAndContinue()
                }
                refs.size == 1 -> {
                    account = refs[0]
                    selectListingAndContinue()
                }
                else -> {
                    val intent = Intent(activity, SelectAccountActivity::class.java)
                    intent.putExtra("EXTRA_REFS", refs)
                    startActivityForResult(intent, REQUEST_SELECT_ACCOUNT)
                    getParentActivity().startTransitionFadeIn()
                }
            }
        }
    }

    /**
     * Select the list before continuing the upload.
     */
    private fun selectListingAndContinue() {
        val `is` = fragmentCustomer!!.exportConfig
        // A listing already stored in the plan meta for this customer is reused without asking.
        val meta = ProjectManagerPrivate.Instance().getMeta(mPlanId)
        val listingInfo = meta.getListingByCustomerID(`is`!!.id)
        val oauth = OAuthCredentials(`is`.id)

        // A config with an authentication URL needs a non-empty, current access token before
        // listing or upload; otherwise OAuth runs first.
        if (!TextUtils.isEmpty(`is`.authenticationURL)) {
            if (oauth.mAccessToken.isEmpty() || oauth.shouldGetNewCredentials()) {
                launchOAuthScreen()
                return
            }
        }

        if (listingInfo.isValid) {
            fragmentListing = listingInfo.listingID
            upload()
        } else if (`is`.listURL == null || `is`.listURL.isEmpty()) {
            upload()
        } else {
            // SelectListingActivity receives the list URL, account, plan id, customer name and
            // key, and returns EXTRA_LISTING for REQUEST_SELECT_LISTING.
            val intent = Intent(activity, SelectListingActivity::class.java)
            intent.putExtra("EXTRA_URL", `is`.listURL)
            intent.putExtra("EXTRA_ACCOUNT", account)
            intent.putExtra("EXTRA_PLAN_ID", mPlanId)
            `is`.name?.let {
                intent.putExtra("EXTRA_CUSTOMER", it)
                intent.putExtra("EXTRA_FRAGMENT_TITLE", it)
            }
            if (`is`.key != null && `is`.key.isNotEmpty()) {
                intent.putExtra("EXTRA_CUSTOMER_KEY", `is`.key)
            }

            intent.putExtra("EXTRA_EXPORT_CONFIG_ID", `is`.id)
            startActivityForResult(intent, REQUEST_SELECT_LISTING)
            getParentActivity().startTransitionFadeIn()
        }
    }

    /**
     * Trigger the upload with jcallback.
     */
    fun upload() {
        // The step registered here is the one the send-to callback completes with
        // UpdateProgressEvent(1, null).
        mProgressDialog.onEvent(ProgressDialogWithBus.AddStepsEvent(1)) //has only 1 step
        // The base class runs the upload for this config index and reports back through onDone.
        start(exportConfigIndex, true)
    }

    /** Handler to trigger the sending job to the webService once the upload is done  */
    override fun onDone(success: Boolean, planId: String, error: String?) {
        // Any non-empty error counts as failure even when success is true; failures go to onError
        // with false, so the message is toasted.
        if (success && (error == null || error.isEmpty()) && activity != null) {
            mPlanId = planId
            val statusText: String = requireActivity().resources.getString(R.string.Cloud_UpdateMetaInformation)
            EventBus.getDefault().post(ProgressDialogWithBus.UpdateProgressEvent(0, statusText))
            getParentActivity().showProgress(true)
            val `is` = fragmentCustomer!!.exportConfig
            val id = `is`!!.id
            val oauth = OAuthCredentials(id)

            // This credential check is keyed on accessTokenURL, while the one in
            // selectListingAndContinue is keyed on authenticationURL.
            if (!TextUtils.isEmpty(`is`.accessTokenURL)) {
                if (oauth.mAccessToken.isEmpty() || oauth.shouldGetNewCredentials()) {
                    launchOAuthScreen()
                    return
                }
            }
            callSendToWebService()
        } else {
            onError(error, false)
        }

    }

    /**
     * Starts a OAuthAuthenticationActivity on the screen
     */
    private fun launchOAuthScreen() {
        // The outcome returns to onActivityResult as REQUEST_OAUTH.
        val intent = Intent(activity, OAuthAuthenticationActivity::class.java)
        val `is` = fragmentCustomer!!.exportConfig
        intent.putExtra("EXTRA_EXPORT_CONFIG_ID", `is`!!.id)
        startActivityForResult(intent, REQUEST_OAUTH)
    }

    /**
     * Calls the export Web Service
     */
    private fun callSendToWebService() {
        // The asynchronous-pictures flag is read from a fresh filtered config list at the same
        // index.
        val shouldSendPictures = com.evravio.magicplan.core.swig.Session.getFilteredExportConfigs(mPlanId)[exportConfigIndex].uploadPicturesAsync
        val `is` = fragmentCustomer!!.exportConfig
        val request = Session.getSendToRequest(mPlanId, `is`!!.id, fragmentListing, account, shouldSendPictures)
        WebServiceWithCallbackTask(sendToRequestWsCallback).execute(request)
    }

    /**
     * Helper function to handle upload error.
     * @param msg                    Optional error message.
     * @param triggerGenericMessage  Whether or not to trigger a generic error message.
     */
    fun onError(msg: String?, triggerGenericMessage: Boolean) {
        // With true, msg is dropped and the activity finishes as cancelled; with false, msg is
        // toasted, or the FTPError string if msg is empty, before finishing without setting a
        // result here.
        if (triggerGenericMessage) {
            onReturnWithResult(false)
        } else if (activity != null) {
            val message: String
            if (msg == null || msg.isEmpty()) {
                message = requireActivity().getString(R.string.FTPError)
            } else {
                message = msg
            }
            UiUtil.toast(requireContext(), message)
            requireActivity().finish()
        }
    }

    /**
     * Builds the post parameters for the confirmation url.
     * @return This import's post parameters.
     */
    val postParamsForConfirmationUrl: String
        get() {
            // The result is a form-encoded string; e.g. key "a b" and plan "42" give
            // "key=a+b&email=...&plan=42&language=en&country=US", with language and country not
            // encoded.
            val `is` = fragmentCustomer!!.exportConfig
            var postParams: String = "key=${encodeParam(`is`!!.key)}&email=${encodeParam(AppState.getUser().email)}&plan=" +
                    "${encodeParam(mPlanId)}&language=${Locale.getDefault().language}&country=${Locale.getDefault().country}"
            if (account != null) {
                postParams += "&ref=${encodeParam(account)}"
            }
            // Coordinates and the non-empty address parts are appended only when plan meta exists.
            val meta: PlanMeta? = ProjectManagerPrivate.Instance().getMeta(mPlanId)

            if (meta != null) {
                postParams += "&latitude=${meta.location.latitude}&longitude=${meta.location.longitude}"

                meta.address.street?.let { if (it.isNotEmpty()) postParams += "&street=${encodeParam(meta.address.street)}" }
                meta.address.city?.let { if (it.isNotEmpty()) postParams += "&city=${encodeParam(meta.address.city)}" }
                meta.address.country?.let { if (it.isNotEmpty()) postParams += "&countryname=${encodeParam(meta.address.country)}" }
                meta.address.postalCode?.let { if (it.isNotEmpty()) postParams += "&postalcode=${encodeParam(meta.address.postalCode)}" }
            }
            if (!TextUtils.isEmpty(fragmentListing)) {
                postParams += "&listing=${encodeParam(fragmentListing)}"
            }
            return postParams
        }

    /**
     * Because of value.toString(), a null value is encoded as the text "null".
     */
    private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    private fun setCustomer(customer: ExportConfig?) {
        // The title and description are set only for non-null config values.
        customer!!.name?.let { binding.title.setText(it) }
        customer.description?.let { binding.description.setText(it) }
        customer.logo?.let {
            if (it.isNotEmpty()) {
                // The logo is fetched at the icon's current width and height, with an image cache
                // in the app's cache directory.
                val workerFetcher: ImageWorker = ImageFetcher(activity, binding.icon.width, binding.icon.height)
                val cacheDirectory: String = requireActivity().cacheDir.absolutePath
                val params = ImageCache.ImageCacheParams(activity, cacheDirectory)
                workerFetcher.addImageCache(fragmentManager, params)

                workerFetcher.loadImage(customer.logo, binding.icon)
            }
        }

        // A config with a ping URL but no authentication or list URL hides the form, shows the
        // loading layout and sends without waiting for a tap.
        if (customer.pingURL.isNotEmpty()
            && customer.authenticationURL.isEmpty()
            && customer.listURL.isEmpty()
        ) {
            binding.verticalLayout.visibility = View.GONE
            binding.sendButton.visibility = View.GONE
            binding.loadingLayout.root.visibility = View.VISIBLE
            binding.sendButton.callOnClick()
        }
    }

    private fun onReturnWithResult(isSuccess: Boolean) {
        val intent = requireActivity().intent
        // The flag is set on both success and cancel, and the activity's own intent is reused as
        // the result data.
        intent.putExtra("EXTRA_RESULT_PROPERLY_CANCELLED", true)
        if (isSuccess) {
            requireActivity().setResult(Activity.RESULT_OK, intent)
        } else {
            requireActivity().setResult(Activity.RESULT_CANCELED, intent)
        }
        requireActivity().finish()
    }

}
