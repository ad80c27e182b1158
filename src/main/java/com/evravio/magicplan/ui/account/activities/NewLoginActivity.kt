/*
 * Runs the email/password and SSO sign-in screen, which also switches to a sign-up form. As the
 * user types an email in sign-in mode, the cloud service is asked which auth method it uses, and
 * the form then shows either password fields or an SSO button, recording ssoUrl. Password sign-in
 * goes through CloudService.signIn, and SSO sign-in goes through a webview followed by
 * signInWithExistingTokens. Both report to signInSuccess, which offers to save the credentials
 * with the Google Credentials client before finishSignIn runs. The flags isInSignInMode and
 * ssoUrl, together with the inherited isLoading, are shared by every handler, and onActivityResult
 * routes the webview, credential-read and credential-save results back in.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.CheckAuthMethod
import com.evravio.magicplan.core.api.CheckAuthMethodCallbackInterface
import com.evravio.magicplan.core.api.CloudService
import com.evravio.magicplan.core.api.ErrorCallbackInterface
import com.evravio.magicplan.core.api.SignInCallbackInterface
import com.evravio.magicplan.core.api.UserFlag
import com.evravio.magicplan.core.extensions.toHtml
import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.databinding.ActivityLoginNewBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.network.autosync.AutoSyncCallable
import com.evravio.magicplan.network.autosync.AutoSyncEngine
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.splash.activities.OnboardingQuestionActivity
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.RegexUtil
import com.evravio.magicplan.util.UiUtil
import io.sentry.Sentry
import io.sentry.protocol.User
import java.util.ArrayList

/**
 * Sign-in and sign-up screen with email/password and SSO login.
 */
@StabilityInferred(parameters = 0)
class NewLoginActivity : SignBaseActivity() {

    /**
     * Inflated at the start of onCreate; every handler and callback reads its views through this,
     * so nothing may touch it before setContentView.
     */
    private lateinit var binding: ActivityLoginNewBinding

    /**
     * Whenever an auth-method check starts or loading is hidden, this is cleared together with any
     * callbacks it still has pending.
     */
    private var loadingHandler: Handler? = null

    /**
     * Shared by password and SSO sign-in. Its run is handed to CloudService, so the work is posted
     * to the main looper before any view or Sentry state is touched.
     */
    private val signInSuccess: SignInCallbackInterface = object : SignInCallbackInterface() {
        override fun run() {
            val handler = Handler(mainLooper)

            handler.post {
                if (AppPreferences.isFeatureEnabled("SignInMandatory") && !AppState.hasUserFlag(UserFlag.QUALIFICATION_FLOW_DONE)) {
                    OnboardingQuestionActivity.saveOnboardingResults(applicationContext)
                }

                // A non-empty ssoUrl means SSO. The SSO branch of CheckAuthMethodCallback blanked
                // the password field, so saveCredentials below skips saving and never calls
                // finishSignIn. For that reason onSignInSuccess has to be called here.
                if (ssoUrl.isNotEmpty()) {
                    onSignInSuccess()
                }

                val user = User()

                user.id = AppState.getUser().userId
                Sentry.setUser(user)

                saveCredentials(
                    binding.emailField.text.toString(),
                    binding.passwordField.text.toString())
            }
        }
    }

    /**
     * Set in doSignUp each time a sign-up request starts, so it points at the callback of the
     * latest request.
     */
    private var signUpWsCallback: ISimpleTaskCallback<WebServiceResponse>? = null
    /**
     * A status of 0 counts as success. Both branches toast the server message, and a null response
     * falls back to the generic network error text.
     */
    private val forgottenPasswordWsCallback = ISimpleTaskCallback<WebServiceResponse> { response ->
        hideLoading()

        if (response != null && response.status == 0) {
            UiUtil.toast(this, response.message)
        } else {
            UiUtil.toast(this, response?.message ?: UiUtil.getNetworkErrorMessage(this))
        }
    }

    /**
     * When true, the "sign up" link opens the onboarding questions instead of switching this form
     * to sign-up mode.
     */
    private var isFromWelcomeScreen = false
    /**
     * Starts true. When false, the main button signs up instead, the forgotten-password button
     * hides, the privacy policy shows, onCheckEmail does nothing, and no saved credential is
     * requested at startup.
     */
    private var isInSignInMode  = true

    /**
     * Empty means password sign-in. Only CheckAuthMethodCallback changes it, and
     * onLoginWithWebviewClick passes it to the webview.
     */
    private var ssoUrl = ""

    // Save Credentials
    lateinit var credentialsClient: CredentialsClient

    /**
     * The email is prefilled before initUi attaches the text watcher, so the prefill does not
     * trigger the watcher. The explicit onCheckEmail call further down runs the auth-method check
     * for that prefilled address instead.
     */
    override fun onCreate(savedState: Bundle?)  {
        super.onCreate(savedState)

        binding = ActivityLoginNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        credentialsClient = Credentials.getClient(this)

        setToolbarCloseIcon()

        if (intent.hasExtra("EXTRA_EMAIL")) {
            binding.emailField.setText(intent.getStringExtra("EXTRA_EMAIL"))
        } else if (Preferences.getString(this, "EMAIL_ACCOUNT") != null) {
            binding.emailField.setText(Preferences.getString(this, "EMAIL_ACCOUNT"))
        }

        if (intent.hasExtra("EXTRA_FROM_INTRODUCTION")) {
            // The flag is read only when the introduction extra is present. Its value comes from
            // EXTRA_IS_WELCOME_SIGN_IN and defaults to false when that extra is missing.
            isFromWelcomeScreen = intent.getBooleanExtra(EXTRA_IS_WELCOME_SIGN_IN, false)
        }

        initUi()

        // Switching to sign-up here, before onCheckEmail and the credential request run, means
        // both of those are skipped for a sign-up launch.
        if (intent.hasExtra("EXTRA_SIGN_UP")) {
            isInSignInMode = false
            toggleSignUpForm()
        }

        onCheckEmail()

        if (isInSignInMode) {
            makeCredentialRequest()
        }
    }

    /**
     * The request code decides the branch: the SSO webview, the saved-credential picker, or the
     * save-password prompt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_SSO_WEBVIEW)
        {
            when (resultCode)
            {
                // A webview result code other than OK or CANCELED matches neither branch, so the
                // loading state shown by onLoginWithWebviewClick stays in place.
                RESULT_OK -> onWebviewLoginFinished()
                RESULT_CANCELED ->
                {
                    UiUtil.toast(this, getString(R.string.FTPError))
                    hideLoading()
                }
            }
        }
        else if (requestCode == REQUEST_CREDENTIAL_READ) {
            // If the picker is dismissed without RESULT_OK, the fields are left as they are.
            if (resultCode == RESULT_OK) {
                credentialReadSuccess(data)
            }
        } else if (requestCode == REQUEST_CREDENTIAL_SAVE)
        {
            // The user has either confirmed or rejected the
            //  "save password" dialog; sign-in proceeds regardless
            finishSignIn()
        }
    }

    /**
     * Back is ignored while a request is in flight, so the inputs stay locked until a callback
     * hides the loading state.
     */
    override fun onBackPressed() {
        if (!isLoading) {
            super.onBackPressed()
        }
    }

    private fun initUi() {
        // Every edit restores the password layout through toggleSignUpForm and starts a fresh
        // auth-method check. A previously shown SSO layout is therefore undone until the new check
        // result arrives.
        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                toggleSignUpForm()
                onCheckEmail()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.signInButton.setOnClickListener {
            if (isInSignInMode) {
                startRegularSignIn()
            } else {
                startSignUp()
            }
        }

        binding.ssoSignInButton.setOnClickListener {
            onLoginWithWebviewClick()
        }

        // From the welcome screen this opens onboarding. Anywhere else it flips the mode and
        // redraws the form.
        binding.afterMemberText.setOnClickListener {
            if (isFromWelcomeScreen) {
                startActivity(Intent(this, OnboardingQuestionActivity::class.java))
            } else {
                isInSignInMode = !isInSignInMode
                toggleSignUpForm()
            }
        }

        // Only the checked message is rendered as HTML. The unchecked one is shown as plain text.
        binding.ssoUpdatesSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.ssoTextUnderSwitch.text = resources.getString(R.string.ssoProductUpdatesMessageChecked).toHtml()
            } else {
                binding.ssoTextUnderSwitch.text = resources.getString(R.string.ssoProductUpdatesMessageUnChecked)
            }
        }

        binding.forgottenPasswordButton.setOnClickListener {
            sendForgottenPasswordRequest(binding.emailField.text.toString())
        }

        binding.ssoTOSText.text = resources.getString(R.string.ssoAgreement).toHtml()
        UiUtil.stripUnderlines(binding.ssoTOSText, this)

        // The external-button container is shown if any of the three divider views is visible.
        // With Booleans, `or` evaluates all three checks, not just until one is true.
        binding.ssoExternalButtonContainer.visibility = if ((binding.ssoEBCLeftDivider.visibility == View.VISIBLE) or (binding.ssoDividerText.visibility == View.VISIBLE) or (binding.ssoEBCRightDivider.visibility == View.VISIBLE))
        {
            View.VISIBLE
        }
        else
        {
            View.GONE
        }
        binding.forgottenPasswordButton.visibility = (if (isInSignInMode) View.VISIBLE else View.GONE)

        updateUiAfterToggle()
    }

    /**
     * Shows the password container and main button again after the SSO branch of
     * CheckAuthMethodCallback hid them, then applies the mode-dependent visibility.
     */
    private fun toggleSignUpForm() {
        binding.passwordFieldContainer.visibility = View.VISIBLE
        binding.signInButton.visibility = View.VISIBLE

        updateUiAfterToggle()

        binding.forgottenPasswordButton.visibility = if (isInSignInMode) View.VISIBLE else View.GONE
        binding.privacyPolicyContainer.visibility = if (isInSignInMode) View.GONE  else View.VISIBLE
        binding.ssoExternalButtonContainer.visibility = if ((binding.ssoEBCLeftDivider.visibility == View.VISIBLE) or (binding.ssoDividerText.visibility == View.VISIBLE) or (binding.ssoEBCRightDivider.visibility == View.VISIBLE))
        {
            View.VISIBLE
        }
        else
        {
            View.GONE
        }
    }

    private fun updateUiAfterToggle() {
        // Called by both initUi and toggleSignUpForm. The action bar title, main button label and
        // member prompt are swapped together so they always match isInSignInMode.
        initActionBar(if (isInSignInMode) R.string.signInButtonTextLogin else R.string.signUp, true)

        if (isInSignInMode) {
            binding.loginTitle.text = getText(R.string.LoginTitle)
            binding.signInButton.text = getText(R.string.continueWithEmail)

            binding.memberText.text = resources.getText(R.string.NotMember)
            binding.afterMemberText.text = resources.getText(R.string.signUp)
        } else {
            binding.loginTitle.text = getText(R.string.SignUpTitle)
            binding.signInButton.text = getText(R.string.signUp)

            binding.memberText.text = resources.getText(R.string.AlreadyMember)
            binding.afterMemberText.text = resources.getText(R.string.SignInMagicplan)
        }
    }

    /**
     * Also reached from onSignUpDone, where it re-reads the fields. The checks run in order. For
     * example, a valid email with the 5-character password "12345" fails the first test, skips the
     * email-invalid branch, and gets InvalidPassword. An email that fails isEmailValid gets
     * InvalidEmail before the password is looked at.
     */
    private fun startRegularSignIn() {
        closeKeyboard(binding.emailField)

        val email = RegexUtil.cleanEmail(binding.emailField.text.toString())
        val password = binding.passwordField.text.toString()

        if (!TextUtils.isEmpty(email) && password.length >= PASSWORD_MINIMAL_LENGTH && RegexUtil.isEmailValid(email))
        {
            showLoading(getString(R.string.SignInLoadingMessage))

            // Failures come back through SignInErrorCallback, which hides the loading state and
            // toasts the detail or message.
            val callback: ErrorCallbackInterface = SignInErrorCallback(this)

            CloudService.signIn(email, password, signInSuccess, callback)
        }
        else if (!RegexUtil.isEmailValid(email))
        {
            UiUtil.toast(this, R.string.InvalidEmail)
        }
        else if (password.length < PASSWORD_MINIMAL_LENGTH)
        {
            UiUtil.toast(this, R.string.InvalidPassword)
        }
    }

    /**
     * Unlike sign-in, the password length is checked first. The request is sent only after the
     * user accepts the terms dialog.
     */
    private fun startSignUp() {
        closeKeyboard(binding.emailField)

        val email = RegexUtil.cleanEmail(binding.emailField.text.toString())
        val password = binding.passwordField.text.toString()

        if (password.length < PASSWORD_MINIMAL_LENGTH)
        {
            UiUtil.toast(this, R.string.InvalidPassword)
            return
        }

        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && RegexUtil.isEmailValid(email))
        {
            val builder = AlertDialog.Builder(this)

            builder.setTitle(R.string.AggreementAcknowledgementLink)
            builder.setMessage(R.string.ssoSignUpTermsBody)
            // Cancel only closes the dialog, so nothing is sent and no loading state is shown.
            builder.setPositiveButton(R.string.OK) { _, _ -> doSignUp(email, password) }
            builder.setNegativeButton(R.string.Cancel) { _, _ -> }

            builder.show()
        }
        else if (!RegexUtil.isEmailValid(email))
        {
            UiUtil.toast(this, R.string.InvalidEmail)
        }
    }

    /**
     * The qualification answers saved in preferences are sent along with the email and password.
     * Before its result is used, the callback hides the loading state and returns early if the
     * activity has already been destroyed.
     */
    private fun doSignUp(email: String, password: String) {
        val wsCallback = ISimpleTaskCallback<WebServiceResponse> { response ->
            hideLoading()

            // If the activity has closed in the meantime, don't bother with showing the response
            if (isDestroyed) {
                return@ISimpleTaskCallback
            }

            if (response != null && response.isSuccessful) {
                UiUtil.toast(this, response.message)
                // On a successful sign-up the user is signed in straight away with the same form
                // contents.
                onSignUpDone(email, password)
            } else {
                UiUtil.toast(this, response?.message ?: getString(R.string.FTPError))
            }
        }

        signUpWsCallback = wsCallback
        showLoading(getString(R.string.SignUpLoadingMessage))

        val request = Session.getSignUpRequest(
            email, password,
            Preferences.getString(this, "PREF_QUALIFICATION_INTENT"),
            Preferences.getString(this, "PREF_QUALIFICATION_USECASE"),
            Preferences.getString(this, "PREF_QUALIFICATION_TEAM"))

        WebServiceWithCallbackTask(wsCallback).execute(request)
    }

    /**
     * The parameters are not used. startRegularSignIn reads the email and password from the fields
     * again.
     */
    private fun onSignUpDone(email: String, password: String) {
        startRegularSignIn()
    }

    /**
     * A null or empty email only shows ForgotPasswordError. Otherwise loading is shown with a
     * blank message until forgottenPasswordWsCallback hides it.
     */
    private fun sendForgottenPasswordRequest(email: String?) {
        if (!TextUtils.isEmpty(email)) {
            showLoading(null)

            val request = Session.getForgotPasswordRequest(email)
            WebServiceWithCallbackTask(forgottenPasswordWsCallback).execute(request)
        }
        else
        {
            UiUtil.toast(this, R.string.ForgotPasswordError)
        }
    }

    /**
     * Runs only in sign-in mode and only for a cleaned email that passes validation. Each such
     * edit sends a new request. Errors reach ErrorCallback, which shows them through
     * onSignInError.
     */
    private fun onCheckEmail() {
        if (!isInSignInMode) {
            return
        }
        val email: String = RegexUtil.cleanEmail(binding.emailField.text.toString())
        if (RegexUtil.isEmailValid(email)) {

            loadingHandler?.removeCallbacksAndMessages(null)
            loadingHandler = null

            val onCheck = CheckAuthMethodCallback()
            val onError = ErrorCallback()

            CloudService.checkAuthMethod(email, onCheck, onError)
        }
    }

    /**
     * The loading state stays on until onActivityResult gets the webview result for
     * REQUEST_SSO_WEBVIEW.
     */
    private fun onLoginWithWebviewClick() {
        showLoading(null)

        val intent = Intent(this, LoginSsoWebviewActivity::class.java)

        intent.putExtra("EXTRA_LOGIN_URL", ssoUrl)

        startActivityForResult(intent, REQUEST_SSO_WEBVIEW)
    }

    /**
     * Signs in through signInWithExistingTokens rather than with the form fields. The result goes
     * to the same success and error callbacks as password sign-in.
     */
    private fun onWebviewLoginFinished() {
        val signInError: ErrorCallbackInterface = SignInErrorCallback(this)

        CloudService.signInWithExistingTokens(signInSuccess, signInError)
    }

    /**
     * An empty or null message falls back to the default SSO error body. If the activity is
     * finishing or destroyed, both the dialog and hideLoading are skipped.
     */
    override fun onSignInError(message: String?) {
        val builder = AlertDialog.Builder(this)

        builder.setTitle(R.string.ssoSignInErrorTitle)

        if (message != null && message.isNotEmpty()) {
            builder.setMessage(message)
        } else {
            builder.setMessage(R.string.ssoSignInErrorBody)
        }

        builder.setPositiveButton(R.string.OK) { dialog, _ ->
            dialog.dismiss()
        }

        if (isDestroyed || isFinishing) {
            return
        }

        builder.show()

        hideLoading()
    }

    private fun showLoading(message: String?) {
        // isLoading is inherited, and onBackPressed checks it to block leaving the screen.
        isLoading = true

        binding.signInButton.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
        binding.loadingButton.visibility = View.VISIBLE
        binding.emailField.isEnabled = false
        binding.passwordField.isEnabled = false
        binding.ssoTOSText.isEnabled = false
        binding.forgottenPasswordButton.isEnabled = false

        if (message == null) {
            // A null message blanks the label, so a message left over from an earlier load does
            // not reappear.
            binding.loadingMessage.text = ""
        } else {
            binding.loadingMessage.text = message
        }
    }

    /**
     * Mirrors showLoading and also drops any pending callbacks on loadingHandler.
     */
    private fun hideLoading() {
        isLoading = false

        loadingHandler?.removeCallbacksAndMessages(null)
        loadingHandler = null

        binding.signInButton.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        binding.loadingButton.visibility = View.GONE
        binding.emailField.isEnabled = true
        binding.passwordField.isEnabled = true
        binding.forgottenPasswordButton.isEnabled = true
        binding.ssoTOSText.isEnabled = true
    }

    /**
     * If the result has no Credential extra, nothing happens.
     */
    private fun credentialReadSuccess(data: Intent?) {
        data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY) ?.let {
            onCredentialRetrieved(it)
        }
    }

    /**
     * Asks for a stored password credential. A direct success fills the fields. A resolvable
     * failure opens the system picker, whose result returns as REQUEST_CREDENTIAL_READ, and any
     * other failure is ignored.
     */
    private fun makeCredentialRequest() {
        val request: CredentialRequest = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .build()

        credentialsClient.request(request).addOnCompleteListener(
            object : OnCompleteListener<CredentialRequestResponse> {
                override fun onComplete(task: Task<CredentialRequestResponse>) {
                    if (task.isSuccessful) {
                        val credential = task.result.credential
                        onCredentialRetrieved(credential!!)
                        return
                    }

                    val e = task.exception

                    if (e is ResolvableApiException) {
                        resolveResult(e, REQUEST_CREDENTIAL_READ)
                    }
                }
            })
    }

    /**
     * Setting the email text fires the text watcher, so the form resets and an auth-method check
     * starts for the retrieved address.
     */
    private fun onCredentialRetrieved(credential: Credential) {
        // Set the email/user name
        binding.emailField.setText(credential.id)

        val password = credential.password

        // Set the password
        if (password != null) {
            binding.passwordField.setText(password)
        }
    }

    /**
     * If the resolution intent cannot be started, the exception is logged and the inherited
     * progress indicator is hidden.
     */
    private fun resolveResult(rae: ResolvableApiException, requestCode: Int) {
        try {
            rae.startResolutionForResult(this, requestCode)
        } catch (ex: IntentSender.SendIntentException) {
            Logger.logException(ex)
            hideProgress()
        }
    }

    /**
     * finishSignIn runs on every path except one: immediately after a successful save, when the
     * failure has no resolution, when the resolution cannot start, or later through
     * REQUEST_CREDENTIAL_SAVE. The exception is an empty email or password, where nothing is saved
     * and finishSignIn is not called from here.
     */
    private fun saveCredentials(email: String, password: String)
    {
        if ((email.isNotEmpty()) && (password.isNotEmpty()))
        {
            val credential = Credential.Builder(email).setPassword(password).build()

            credentialsClient.save(credential).addOnCompleteListener { task: Task<Void?> ->
                if (task.isSuccessful) {
                    finishSignIn()
                } else {
                    val e = task.exception

                    if (e is ResolvableApiException) {
                        try {
                            e.startResolutionForResult(this, REQUEST_CREDENTIAL_SAVE)
                        } catch (ex: IntentSender.SendIntentException) {
                            // Could not resolve the request
                            finishSignIn()
                        }
                    } else {
                        // Request has no resolution
                        finishSignIn()
                    }
                }
            }
        }
    }

    /**
     * Completes sign-in and then, if AutoSyncEngine allows it, runs an AutoSyncCallable on the
     * AsyncTask thread pool. The Task it returns is not awaited.
     */
    fun finishSignIn()
    {
        onSignInSuccess()

        if (AutoSyncEngine.INSTANCE.canStartAutoSync(applicationContext))
        {
            Tasks.call(
                AsyncTask.THREAD_POOL_EXECUTOR,
                AutoSyncCallable(applicationContext, null))
        }
    }

    //region Callback

    private inner class CheckAuthMethodCallback : CheckAuthMethodCallbackInterface() {
        /**
         * Switches the layout on the server's auth type: "sso" shows only the SSO button and
         * blanks the password, "password" shows the password form, and any other type just clears
         * ssoUrl.
         */
        override fun run(checkAuthMethod: CheckAuthMethod) {
            val handler = Handler(mainLooper)

            handler.post {
                when (checkAuthMethod.type)
                {
                    "sso" ->
                    {
                        binding.ssoSignInButton.visibility = View.VISIBLE
                        binding.signInButton.visibility = View.GONE
                        // Blanking the password here is what later makes saveCredentials skip SSO
                        // sign-ins.
                        binding.passwordField.setText("")
                        binding.passwordFieldContainer.visibility = View.GONE
                        binding.forgottenPasswordButton.visibility = View.GONE
                        binding.ssoExternalButtonContainer.visibility = View.GONE

                        ssoUrl = checkAuthMethod.ssoUrl
                    }

                    "password" ->
                    {
                        binding.passwordFieldContainer.visibility = View.VISIBLE
                        binding.forgottenPasswordButton.visibility = View.VISIBLE
                        binding.ssoSignInButton.visibility = View.GONE

                        binding.ssoExternalButtonContainer.visibility = View.VISIBLE

                        ssoUrl = ""
                    }

                    else -> ssoUrl = ""
                }
            }
        }
    }

    /**
     * When there is exactly one detail, it is toasted instead of the general message. The loading
     * state is hidden first, so the form can be used again.
     */
    private inner class SignInErrorCallback(val context: Context) : ErrorCallbackInterface() {
        override fun run(message: String, details: ArrayList<String>) {
            val handler = Handler(mainLooper)

            handler.post {
                hideLoading()

                if (details.size == 1) {
                    UiUtil.toast(context, details[0])
                } else {
                    UiUtil.toast(context, message)
                }
            }
        }
    }

    /**
     * Joins the message and details before showing them. For example, "Error" with ["x"] becomes
     * "Error: x", and with ["x","y"] it becomes "Error:\nx\ny\n". With no details the message is
     * used unchanged.
     */
    private inner class ErrorCallback : ErrorCallbackInterface() {
        override fun run(message: String, details: ArrayList<String>) {
            val handler = Handler(mainLooper)

            handler.post {
                var msg = message

                when (details.size) {
                    0 -> {}
                    1 -> msg = msg + ": " + details[0]
                    else -> {
                        msg = "$message:\n"
                        for (detailsItem in details) {
                            msg += "$detailsItem\n"
                        }
                    }
                }

                onSignInError(msg)
            }

        }
    }

    companion object {
        /**
         * Used by both sign-in and sign-up. A password shorter than 6 characters is rejected
         * before any request is sent.
         */
        const val PASSWORD_MINIMAL_LENGTH = 6

        /**
         * Distinct codes so that onActivityResult can tell the credential-read, credential-save
         * and SSO webview results apart.
         */
        const val REQUEST_CREDENTIAL_READ: Int = 998
        const val REQUEST_CREDENTIAL_SAVE: Int = 990
        const val REQUEST_SSO_WEBVIEW     : Int = 304

        const val EXTRA_IS_WELCOME_SIGN_IN = "EXTRA_IS_WELCOME_SIGN_IN"
    }

    //endregion

    override fun shouldCheckLoggedInState(): Boolean {
        // We are already in the right place, the activity with sign in/sign up form.
        return false
    }
}
