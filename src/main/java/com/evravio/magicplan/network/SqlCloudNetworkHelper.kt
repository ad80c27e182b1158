/*
 * Wraps a Retrofit service for the cloud backend. It covers sign-in with a password or refresh
 * token, the sign-in method check, reading and updating the user, the avatar upload, and editing
 * the company profile with its logo and watermark. Two Retrofit instances share HOST_API and Gson
 * conversion. Token and auth-method calls go through the plain client, while user and company
 * calls use the client with the interceptor and authenticator, and pass a string built by
 * getTokenOrBase64. Tokens received are stored with UserDataContainer.saveAccessToken and read
 * back from there by later calls. Asynchronous results reach a weakly held callback, and
 * handleSqlCloudError turns an error body into a display message.
 */
package com.evravio.magicplan.network

import android.content.Context
import android.net.Uri
import android.util.Base64

import androidx.annotation.WorkerThread

import com.google.gson.Gson
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.core.swig.Defaults
import com.evravio.magicplan.network.autosync.TokenAuthenticator
import com.evravio.magicplan.network.model.companyProfile.CompanyNonAlphaUpdateRequest
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileImageResponse
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileResponse
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileUpdateRequest
import com.evravio.magicplan.network.model.companyProfile.WatermarkAlphaUpdateRequest
import com.evravio.magicplan.network.model.sso.AccessTokenResponse
import com.evravio.magicplan.network.model.sso.AuthMethodResponse
import com.evravio.magicplan.network.model.user.UserRequest
import com.evravio.magicplan.network.model.user.UserResponse
import com.evravio.magicplan.network.responses.SqlCloudErrorResponse
import com.evravio.magicplan.util.Preferences

import io.tormerix.retrofitcurlprinter.Logger
import io.tormerix.retrofitcurlprinter.RetrofitCurlPrinterInterceptor

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This class is responsible to handle requests to the SqlCloud web service
 */
object SqlCloudNetworkHelper {
    /**
     * HOST is the configured cloud URL with a slash appended, and the other addresses are built
     * from it by plain concatenation: a base "B" gives "B/" here, "B/api/" for HOST_API and
     * "B/auth-sso-success" for the web view URL.
     */
    private val HOST: String = "${Defaults.Get().magicplanCloudURL}/"
    /**
     * Retrofit needs a base URL that ends in "/", which holds here because HOST already ends with
     * one.
     */
    private val HOST_API: String = "${HOST}api/"
    /**
     * Multipart form field names for the avatar, logo and watermark uploads; the file names sent
     * beside them are fixed literals in each upload method.
     */
    private const val USER_AVATAR_FILE_NAME = "avatar"
    private const val LOGO_FILE_NAME = "logo"
    private const val WATERMARK_FILE_NAME = "watermark"
    /**
     * Every uploaded image part is declared with this type; the bytes of the file are not
     * inspected.
     */
    private const val IMAGE_MIME_TYPE = "image/jpeg"
    private const val STRING_MIME_TYPE = "text/plain"
    /**
     * Standard OAuth 2.0 grant_type values: the password grant is used for login and the refresh
     * grant for getNewAccessTokenSync.
     */
    private const val GRANT_TYPE_PASSWORD = "password"
    private const val GRANT_TYPE_REFRESH = "refresh_token"
    
    /**
     * Built once, when this object is first accessed, so Defaults must be usable by then. OkHttp
     * runs application interceptors in the order they were added, so SqlCloudInterceptor runs
     * before the debug loggers, and TokenAuthenticator is consulted when a response asks for
     * authentication.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(SqlCloudInterceptor())
        .authenticator(TokenAuthenticator())
        .connectTimeout(400, TimeUnit.SECONDS)
        .writeTimeout(400, TimeUnit.SECONDS)
        .readTimeout(400, TimeUnit.SECONDS)
        .apply {
            // The curl printer and the HTTP logger are added only in debug builds, so release
            // builds send requests through SqlCloudInterceptor alone.
            if (MPApplication.isDebug()) {
                addInterceptor(RetrofitCurlPrinterInterceptor(object : Logger {
                    override fun log(message: String) {
                        // The name is written out in full because the imported Logger is the curl
                        // printer library's interface, not the app's logger.
                        com.evravio.magicplan.util.Logger.logDebug(message)
                    }
                }))

                val httpLoggingInterceptor = HttpLoggingInterceptor()
                // BASIC logs the request line and the response code, size and timing, but no
                // headers or bodies.
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                addInterceptor(httpLoggingInterceptor)
            }
        }
        .build()

    /**
     * Used by every user and company call, so those requests pass through the interceptor and the
     * authenticator.
     */
    private val service: ISqlCloudService = Retrofit.Builder()
        .client(client)
        .baseUrl(HOST_API)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ISqlCloudService::class.java)
    
    // Client without the auth interceptor and authenticator
    private val unauthenticatedClient = OkHttpClient.Builder()
        .connectTimeout(400, TimeUnit.SECONDS)
        .writeTimeout(400, TimeUnit.SECONDS)
        .readTimeout(400, TimeUnit.SECONDS)
        .build()

    /**
     * Used for login, token refresh and the auth-method check, which run before a usable token
     * exists and so stay out of the authenticating chain.
     */
    private val unauthenticatedService: ISqlCloudService = Retrofit.Builder()
        .client(unauthenticatedClient)
        .baseUrl(HOST_API)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ISqlCloudService::class.java)

    /**
     * Login with the given [email] and [password]
     */
    fun loginAndGetToken(email: String, password: String, callback: ISqlTaskCallback<Boolean>) {

        // The callback is held weakly so a pending request doesn't keep a screen alive. If the
        // callback has been collected when the result arrives, the result is dropped, although the
        // token is still saved.
        val callbackReference = WeakReference(callback)

        // Each field goes as its own text/plain request body: the email, the password and the
        // password grant type.
        val call: Call<AccessTokenResponse> =
            unauthenticatedService.login(
                email.toRequestBody(STRING_MIME_TYPE.toMediaTypeOrNull()),
                password.toRequestBody(STRING_MIME_TYPE.toMediaTypeOrNull()),
                GRANT_TYPE_PASSWORD.toRequestBody(STRING_MIME_TYPE.toMediaTypeOrNull())
            )

        // enqueue returns at once. With no callback executor set on the builder, Retrofit on
        // Android delivers onResponse and onFailure on the main thread.
        call.enqueue(object : Callback<AccessTokenResponse> {

            override fun onResponse(call: Call<AccessTokenResponse>, response: Response<AccessTokenResponse>) {
                // Success needs both a 2xx status and a parsed body. The token is saved before
                // onSuccess so that code run from the callback already sees it.
                if (response.isSuccessful && response.body() != null) {
                    UserDataContainer.saveAccessToken(response.body()!!)
                    callbackReference.get()?.onSuccess(true)
                } else if (response.errorBody() != null) {
                    callbackReference.get()?.onError(response.errorBody()!!)
                } else {
                    // Reached only when there is neither a usable body nor an error body; the
                    // caller then gets onError(null).
                    onWsError(null, callbackReference)
                }
            }

            // Receives network failures and conversion errors, for example no connection or
            // unreadable JSON.
            override fun onFailure(call: Call<AccessTokenResponse>, t: Throwable) {
                onWsError(t, callbackReference)
            }
        })
    }

    /**
     * Login with the given [email] and [password]
     */
    @WorkerThread
    fun loginAndGetTokenSync(email: String, password: String): Boolean {
        // Blocking twin of loginAndGetToken. Any failure gives false with no detail: a missing
        // host is ignored silently as offline, while other exceptions are logged first.
        try {
            val call: Call<AccessTokenResponse> =
                unauthenticatedService.login(
                    email.toRequestBody(STRING_MIME_TYPE.toMediaTypeOrNull()),
                    password.toRequestBody(STRING_MIME_TYPE.toMediaTypeOrNull()),
                    GRANT_TYPE_PASSWORD.toRequestBody(STRING_MIME_TYPE.toMediaTypeOrNull())
                )

            val response = call.execute()
            // A non-2xx status also falls through to false, and nothing is stored then.
            if (response != null && response.isSuccessful && response.body() != null) {
                UserDataContainer.saveAccessToken(response.body()!!)
                return true
            }
        } catch (uhe: UnknownHostException) {
            // No connexion
        }
        catch (e: Exception) {
            com.evravio.magicplan.util.Logger.logException(e)
        }

        return false
    }

    /**
     * Request a new access token with the given [refreshToken]
     */
    @Throws(IOException::class)
    fun getNewAccessTokenSync(refreshToken: String): Boolean {
        // Unlike the login methods, this does not catch anything, so an IOException from execute
        // reaches the caller; @Throws declares it for Java callers.
        var success = false
        val call: Call<AccessTokenResponse> =
            unauthenticatedService.refreshAccessToken(
                refreshToken.toRequestBody(STRING_MIME_TYPE.toMediaTypeOrNull()),
                GRANT_TYPE_REFRESH.toRequestBody(STRING_MIME_TYPE.toMediaTypeOrNull())
            )

        val response: Response<AccessTokenResponse> = call.execute()
        // On a failed refresh the stored token is left untouched and the method returns false.
        if (response.isSuccessful && response.body() != null) {
            success = true
            UserDataContainer.saveAccessToken(response.body()!!)
        }

        return success
    }

    /**
     * Sends only the email, with no auth string, and dispatches the result in the same three ways
     * as the login call.
     */
    fun checkAuthMethod(email: String, callback: ISqlTaskCallback<AuthMethodResponse>) {
        val callbackReference = WeakReference(callback)

        val call: Call<AuthMethodResponse> = unauthenticatedService.checkAuthMethod(email)

        call.enqueue(object: Callback<AuthMethodResponse> {
            override fun onResponse(call: Call<AuthMethodResponse>, response: Response<AuthMethodResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callbackReference.get()?.onSuccess(response.body()!!)
                } else if (response.errorBody() != null) {
                    callbackReference.get()?.onError(response.errorBody()!!)
                } else {
                    onWsError(null, callbackReference)
                }
            }

            override fun onFailure(call: Call<AuthMethodResponse>, t: Throwable) {
                onWsError(t, callbackReference)
            }
        })
    }

    /**
     * Built from HOST rather than HOST_API, so the result has no "api/" segment.
     */
    fun getSsoWebviewSuccessurl(): String {
        return "${HOST}auth-sso-success"
    }

    /**
     * Web pages of the cloud sign the user in from the access token passed with the address.
     */
    fun urlWithAuth(url: String): String {
        // With no stored token, the URL is returned unchanged.
        val token = UserDataContainer.getAccessToken()?.accessToken ?: return url
        // appendQueryParameter keeps any existing query and encodes the token: "B/page?x=1" with
        // token "t" becomes "B/page?x=1&access_token=t".
        return Uri.parse(url).buildUpon().appendQueryParameter("access_token", token).build().toString()
    }

    /**
     * Request to fetch the current user information
     */
    fun getUser(callback: ISqlTaskCallback<UserResponse>) {
        // Declared first and assigned on the next step; the result is the same weak hold as in the
        // other methods.
        val callbackReference : WeakReference<ISqlTaskCallback<UserResponse>>

        callbackReference = WeakReference(callback)

        // The auth string and the stored email are read when this method is called, not when the
        // request is sent.
        val call: Call<UserResponse> = service.getUser(
            getTokenOrBase64(),
            Preferences.getEmail()
        )

        call.enqueue(object : Callback<UserResponse> {

            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callbackReference.get()?.onSuccess(response.body()!!)
                } else if (response.errorBody() != null) {
                    callbackReference.get()?.onError(response.errorBody()!!)
                } else {
                    onWsError(null, callbackReference)
                }
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                onWsError(t, callbackReference)
            }
        })
    }

    /**
     * Request to update the current user information
     */
    fun updateUser(userRequest: UserRequest, callback: ISqlTaskCallback<UserResponse>) {
        val callbackReference : WeakReference<ISqlTaskCallback<UserResponse>>

        callbackReference = WeakReference(callback)

        // Sends userRequest as the body; on success the callback receives the user as returned by
        // the server.
        val call: Call<UserResponse> = service.updateUser(
            getTokenOrBase64(),
            Preferences.getEmail(),
            userRequest
        )

        call.enqueue(object : Callback<UserResponse> {

            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callbackReference.get()?.onSuccess(response.body()!!)
                } else if (response.errorBody() != null) {
                    callbackReference.get()?.onError(response.errorBody()!!)
                } else {
                    onWsError(null, callbackReference)
                }
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                onWsError(t, callbackReference)
            }
        })
    }

    /**
     * Request the creation of a user avatar
     */
    fun createUserAvatar(callback: ISqlTaskCallback<UserResponse>, file: File) {
        val callbackReference : WeakReference<ISqlTaskCallback<UserResponse>>

        callbackReference = WeakReference(callback)

        // The part is sent as "photo.jpg" whatever the file's real name. asRequestBody reads the
        // file only while the request is written, so the file must still exist then; an error
        // reading it arrives through onFailure.
        val call: Call<UserResponse> = service.updateUserAvatar(getTokenOrBase64(), Preferences.getEmail(),
            MultipartBody.Part.createFormData(
                USER_AVATAR_FILE_NAME,
                "photo.jpg",
                file.asRequestBody(IMAGE_MIME_TYPE.toMediaTypeOrNull())
            )
        )

        call.enqueue(object : Callback<UserResponse> {

            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callbackReference.get()?.onSuccess(response.body()!!)
                } else if (response.errorBody() != null) {
                    callbackReference.get()?.onError(response.errorBody()!!)
                } else {
                    onWsError(null, callbackReference)
                }
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                onWsError(t, callbackReference)
            }
        })
    }

    /**
     * The workspace id is asserted non-null with !!, so a workspace without an id throws in the
     * caller's thread before any request is made. The same holds for every company method below.
     */
    fun fetchCompanyProfile(callback: ISqlTaskCallback<CompanyProfileResponse>) {
        enqueueCall(
            service.getCompanyProfile(
                getTokenOrBase64(),
                Session.getCurrentWorkspace().id!!,
                Session.getCurrentCompanyProfileId()
            ),
            callback
        )
    }

    /**
     * Kotlin chooses between the two updateCompanyProfile overloads by the static type of the
     * request object. This one takes the request without the watermark alpha.
     */
    fun updateCompanyProfile(callback: ISqlTaskCallback<CompanyProfileResponse>, companyProfile: CompanyNonAlphaUpdateRequest) {
        enqueueCall(
            service.updateCompanyProfile(
                getTokenOrBase64(),
                Session.getCurrentWorkspace().id!!,
                Session.getCurrentCompanyProfileId(),
                companyProfile
            ),
            callback
        )
    }

    /**
     * This overload takes the full profile update request; the result handling is the same as in
     * the other overload.
     */
    fun updateCompanyProfile(callback: ISqlTaskCallback<CompanyProfileResponse>, companyProfile: CompanyProfileUpdateRequest) {
        enqueueCall(
            service.updateCompanyProfile(
                getTokenOrBase64(),
                Session.getCurrentWorkspace().id!!,
                Session.getCurrentCompanyProfileId(),
                companyProfile
            ),
            callback
        )
    }

    /**
     * The path is not checked here; a missing file surfaces later as an upload failure through
     * onFailure.
     */
    fun createCompanyLogo(callback: ISqlTaskCallback<CompanyProfileImageResponse>, fullPath: String) {
        val file = File(fullPath)
        enqueueMultipartCall(
            callback,
            service.createCompanyLogo(
                getTokenOrBase64(),
                Session.getCurrentWorkspace().id!!,
                Session.getCurrentCompanyProfileId(),
                MultipartBody.Part.createFormData(
                    LOGO_FILE_NAME,
                    "logo.jpg",
                    file.asRequestBody(IMAGE_MIME_TYPE.toMediaTypeOrNull())
                )
            )
        )
    }

    /**
     * The delete calls have no model, so on success the callback gets the raw response body.
     */
    fun deleteCompanyLogo(callback: ISqlTaskCallback<ResponseBody>) {
        enqueueDeleteCall(
            callback,
            service.deleteCompanyLogo(
                getTokenOrBase64(),
                Session.getCurrentWorkspace().id!!,
                Session.getCurrentCompanyProfileId()
            )
        )
    }

    fun createCompanyWatermark(callback: ISqlTaskCallback<CompanyProfileImageResponse>, fullPath: String) {
        val file = File(fullPath)
        enqueueMultipartCall(
            callback,
            service.createCompanyWatermark(
                getTokenOrBase64(),
                Session.getCurrentWorkspace().id!!,
                Session.getCurrentCompanyProfileId(),
                MultipartBody.Part.createFormData(
                    WATERMARK_FILE_NAME,
                    "watermark.jpg",
                    file.asRequestBody(IMAGE_MIME_TYPE.toMediaTypeOrNull())
                )
            )
        )
    }

    /**
     * GsonConverterFactory.create() uses a default Gson, which omits null fields, so a null alpha
     * is left out of the JSON body instead of being sent as null.
     */
    fun updateCompanyWatermarkAlpha(callback: ISqlTaskCallback<CompanyProfileResponse>, watermarkAlpha: Double?) {
        enqueueCall(
            service.updateWatermarkAlpha(
                getTokenOrBase64(),
                Session.getCurrentWorkspace().id!!,
                Session.getCurrentCompanyProfileId(),
                WatermarkAlphaUpdateRequest(watermarkAlpha)
            ),
            callback
        )
    }

    fun deleteCompanyWatermark(callback: ISqlTaskCallback<ResponseBody>) {
        enqueueDeleteCall(
            callback,
            service.deleteCompanyWatermark(
                getTokenOrBase64(),
                Session.getCurrentWorkspace().id!!,
                Session.getCurrentCompanyProfileId()
            )
        )
    }

    /**
     * This helper and the next two differ only in their result type. The anonymous callback takes
     * its weak reference in init, when enqueue is called, and then dispatches success, error body
     * and failure in the usual three ways.
     */
    private fun enqueueCall(call: Call<CompanyProfileResponse>, callback: ISqlTaskCallback<CompanyProfileResponse>) {
        call.enqueue((object : Callback<CompanyProfileResponse> {

            val callbackReference : WeakReference<ISqlTaskCallback<CompanyProfileResponse>>

            init {
                callbackReference = WeakReference(callback)
            }

            override fun onResponse(call: Call<CompanyProfileResponse>, response: Response<CompanyProfileResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callbackReference.get()?.onSuccess(response.body()!!)
                } else if (response.errorBody() != null) {
                    callbackReference.get()?.onError(response.errorBody()!!)
                } else {
                    onWsError(null, callbackReference)
                }
            }

            override fun onFailure(call: Call<CompanyProfileResponse>, t: Throwable) {
                onWsError(t, callbackReference)
            }
        }))
    }

    /**
     * Same dispatch as enqueueCall, for the logo and watermark uploads whose response type is
     * CompanyProfileImageResponse.
     */
    private fun enqueueMultipartCall(callback: ISqlTaskCallback<CompanyProfileImageResponse>, call: Call<CompanyProfileImageResponse>) {
        call.enqueue(object : Callback<CompanyProfileImageResponse> {

            val callbackReference : WeakReference<ISqlTaskCallback<CompanyProfileImageResponse>>

            init {
                callbackReference = WeakReference(callback)
            }

            override fun onResponse(call: Call<CompanyProfileImageResponse>, response: Response<CompanyProfileImageResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callbackReference.get()?.onSuccess(response.body()!!)
                } else if (response.errorBody() != null) {
                    callbackReference.get()?.onError(response.errorBody()!!)
                } else {
                    onWsError(null, callbackReference)
                }
            }

            override fun onFailure(call: Call<CompanyProfileImageResponse>, t: Throwable) {
                onWsError(t, callbackReference)
            }
        })
    }

    /**
     * Same dispatch for the delete calls, whose success value is the raw ResponseBody.
     */
    private fun enqueueDeleteCall(callback: ISqlTaskCallback<ResponseBody>, call: Call<ResponseBody>) {
        call.enqueue(object : Callback<ResponseBody> {

            val callbackReference : WeakReference<ISqlTaskCallback<ResponseBody>>

            init {
                callbackReference = WeakReference(callback)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful && response.body() != null) {
                    callbackReference.get()?.onSuccess(response.body()!!)
                } else if (response.errorBody() != null) {
                    callbackReference.get()?.onError(response.errorBody()!!)
                } else {
                    onWsError(null, callbackReference)
                }            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                onWsError(t, callbackReference)
            }
        })
    }

    /**
     * Get an Auth token or a Basic Auth header
     */
    private fun getTokenOrBase64(): String {

        // In token mode the result is "Bearer " followed by the stored access token. Otherwise
        // "email:password" is Base64-encoded as a Basic credential. NO_WRAP keeps the encoding on
        // one line, as a header value needs.
        return if (UserDataContainer.shouldUseAuthToken()) {
            "Bearer " + (UserDataContainer.getAccessToken()?.accessToken)
        } else {
            "${UserDataContainer.email}:${UserDataContainer.getPassword()}".let {
                // Android's default charset is UTF-8, so non-ASCII characters in the email or
                // password are encoded as UTF-8 bytes.
                val bytes = it.toByteArray(Charset.defaultCharset())
                "Basic ${Base64.encodeToString(bytes, Base64.NO_WRAP)}"
            }
        }
    }

    /**
     * Handle web service error
     */
    fun <T> onWsError(t: Throwable?, callbackReference: WeakReference<ISqlTaskCallback<T>>?) {
        // Does nothing when the reference is null or the callback has been collected. A null t
        // means only that no detail is available.
        callbackReference?.get()?.onError(t)
    }

    /**
     * Only the first error in the list is shown. Its field is mapped to a localized label followed
     * by " : " and the message, so a "zip" error with message "required" becomes the Postal_Code
     * label plus " : required". Any exception while reading or parsing the body gives the generic
     * ssoSignInErrorBody text.
     */
    fun handleSqlCloudError(context: Context, errorBody: ResponseBody): String {
        try {
            // string() reads the whole body and closes it, so a given error body can be passed
            // here only once.
            val response: SqlCloudErrorResponse = Gson().fromJson(errorBody.string(), SqlCloudErrorResponse::class.java)

            // A missing or empty errors list falls back to the top-level message.
            if (response.errors != null && (response.errors?.size ?: 0) > 0) {
                val error = response.errors!![0]
                val message = error.message
                // Several server field names share one label: "phone" and "telephone", "logo" and
                // "logo_url", "watermark" and "watermark_url".
                when (error.field) {
                    "firstname" -> {
                        return context.getString(R.string.FirstName) + " : " + message
                    }
                    "lastname" -> {
                        return context.getString(R.string.LastName) + " : " + message
                    }
                    "phone", "telephone" -> {
                        return context.getString(R.string.ContactPhone) + " : " + message
                    }
                    "fax" -> {
                        return context.getString(R.string.Fax) + " : " + message
                    }
                    "email" -> {
                        return context.getString(R.string.ContactEmail) + " : " + message
                    }
                    "website_url" -> {
                        return context.getString(R.string.Website) + " : " + message
                    }
                    "company" -> {
                        return context.getString(R.string.CompanyName) + " : " + message
                    }
                    "address_1" -> {
                        return context.getString(R.string.Street) + " : " + message
                    }
                    "city" -> {
                        return context.getString(R.string.City) + " : " + message
                    }
                    "area" -> {
                        return context.getString(R.string.Province_State) + " : " + message
                    }
                    "country" -> {
                        return context.getString(R.string.Country) + " : " + message
                    }
                    "zip" -> {
                        return context.getString(R.string.Postal_Code) + " : " + message
                    }
                    "logo", "logo_url" -> {
                        return context.getString(R.string.YourLogo) + " : " + message
                    }
                    "watermark", "watermark_url" -> {
                        return context.getString(R.string.Watermark) + " : " + message
                    }
                    else -> {
                        // For an unknown field the top-level message is used. If that message is
                        // null, !! throws, and the catch below returns the generic text.
                        return response.message!!
                    }
                }
            } else {
                return response.message!!
            }
        } catch (e: Exception) {
            // Also covers JSON that does not parse or an I/O error while the body is read.
            return context.getString(R.string.ssoSignInErrorBody)
        }
    }
}
