/*
 * Retrofit interface for the cloud REST endpoints: sign-in and token refresh, company profiles,
 * users, and company logo and watermark images. Every method returns an unexecuted Call, so the
 * caller chooses whether to run it with execute or enqueue. Paths are relative and are resolved
 * against the base URL of the Retrofit instance that builds this interface. Authorization is
 * passed in as a complete header value, and Retrofit leaves the header out when that value is
 * null.
 */
package com.evravio.magicplan.network

import com.evravio.magicplan.network.model.companyProfile.CompanyNonAlphaUpdateRequest
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileImageResponse
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileResponse
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileUpdateRequest
import com.evravio.magicplan.network.model.companyProfile.WatermarkAlphaUpdateRequest
import com.evravio.magicplan.network.model.sso.AccessTokenResponse
import com.evravio.magicplan.network.model.sso.AuthMethodResponse
import com.evravio.magicplan.network.model.user.UserRequest
import com.evravio.magicplan.network.model.user.UserResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ISqlCloudService {
    /**
     * Sends the credentials as multipart form parts. It shares its endpoint with
     * refreshAccessToken, and only the parts sent, including grant_type, tell the two calls apart.
     */
    @Multipart
    @POST("mobile/auth/token")
    fun login(
        @Part("email") email: RequestBody,
        @Part("password") password: RequestBody,
        @Part("grant_type") grantType: RequestBody
    ): Call<AccessTokenResponse>

    /**
     * Sends only the refresh token and grant type, and returns the same response type as login.
     */
    @Multipart
    @POST("mobile/auth/token")
    fun refreshAccessToken(
        @Part("refresh_token") refreshToken: RequestBody,
        @Part("grant_type") grantType: RequestBody
    ): Call<AccessTokenResponse>

    /**
     * Retrofit URL-encodes each path value and substitutes it into the matching placeholder.
     */
    @GET("mobile/company-profiles/get/{spaceId}/{companyId}")
    fun getCompanyProfile(
        @Header("Authorization") bearerToken: String?,
        @Path("spaceId") spaceId: String,
        @Path("companyId") companyId: String
    ): Call<CompanyProfileResponse>

    /**
     * This overload and the next one call the same PATCH endpoint. Kotlin selects between them by
     * the static type of the request argument, and that type decides which JSON body is
     * serialized.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("mobile/company-profiles/update/{spaceId}/{companyId}")
    fun updateCompanyProfile(
        @Header("Authorization") bearerToken: String?,
        @Path("spaceId") spaceId: String,
        @Path("companyId") companyId: String,
        @Body request: CompanyProfileUpdateRequest
    ): Call<CompanyProfileResponse>

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("mobile/company-profiles/update/{spaceId}/{companyId}")
    fun updateCompanyProfile(
        @Header("Authorization") bearerToken: String?,
        @Path("spaceId") spaceId: String,
        @Path("companyId") companyId: String,
        @Body request: CompanyNonAlphaUpdateRequest
    ): Call<CompanyProfileResponse>

    /**
     * Uses the same endpoint as updateCompanyProfile but sends a body with only the alpha update.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("mobile/company-profiles/update/{spaceId}/{companyId}")
    fun updateWatermarkAlpha(
        @Header("Authorization") bearerToken: String?,
        @Path("spaceId") spaceId: String,
        @Path("companyId") companyId: String,
        @Body request: WatermarkAlphaUpdateRequest
    ): Call<CompanyProfileResponse>

    /**
     * Sends no Authorization header. The email travels as an encoded query parameter.
     */
    @GET("mobile/auth/auth-method")
    fun checkAuthMethod(@Query("email") email: String): Call<AuthMethodResponse>

    /**
     * The email is a path segment here, so Retrofit encodes characters such as '/' instead of
     * letting them split the path.
     */
    @GET("mobile/users/{email}")
    fun getUser(
        @Header("Authorization") bearerToken: String?,
        @Path("email") email: String
    ): Call<UserResponse>

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("mobile/users/{email}")
    fun updateUser(
        @Header("Authorization") bearerToken: String?,
        @Path("email") email: String,
        @Body request: UserRequest
    ): Call<UserResponse>

    /**
     * The annotation names no part because a MultipartBody.Part carries its own form name and file
     * name.
     */
    @Multipart
    @POST("mobile/users/{email}/avatar")
    fun updateUserAvatar(
        @Header("Authorization") bearerToken: String?,
        @Path("email") email: String,
        @Part avatar: MultipartBody.Part
    ): Call<UserResponse>

    /**
     * Returns image metadata as CompanyProfileImageResponse instead of the full profile.
     */
    @Multipart
    @POST("mobile/company-profiles/create-logo/{spaceId}/{companyId}")
    fun createCompanyLogo(
        @Header("Authorization") bearerToken: String?,
        @Path("spaceId") spaceId: String,
        @Path("companyId") companyId: String,
        @Part logo: MultipartBody.Part
    ): Call<CompanyProfileImageResponse>

    /**
     * Returns the raw ResponseBody, so the result is not parsed into a model.
     */
    @DELETE("mobile/company-profiles/delete-logo/{spaceId}/{companyId}")
    fun deleteCompanyLogo(
        @Header("Authorization") bearerToken: String?,
        @Path("spaceId") spaceId: String,
        @Path("companyId") companyId: String
    ): Call<ResponseBody>

    /**
     * Mirrors createCompanyLogo for the watermark image.
     */
    @Multipart
    @POST("mobile/company-profiles/create-watermark/{spaceId}/{companyId}")
    fun createCompanyWatermark(
        @Header("Authorization") bearerToken: String?,
        @Path("spaceId") spaceId: String,
        @Path("companyId") companyId: String,
        @Part watermark: MultipartBody.Part
    ): Call<CompanyProfileImageResponse>

    @DELETE("mobile/company-profiles/delete-watermark/{spaceId}/{companyId}")
    fun deleteCompanyWatermark(
        @Header("Authorization") bearerToken: String?,
        @Path("spaceId") spaceId: String,
        @Path("companyId") companyId: String
    ): Call<ResponseBody>
}
