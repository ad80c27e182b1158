package com.evravio.magicplan.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IEvravioService {

    /**
     * Start the export process for this plan
     * @param plan Plan id
     * @param previewType Export type (currently svg)
     * @param send 1 to send, 0 otherwise
     * @param mapType Map type
     * @param units Unit system
     * @param unitsAndPrecision UnitAndPrecision.swig
     * @param exportConfigId config id used to export the plan
     */
    @FormUrlEncoded
    @POST("export.php")
    Call<String> exportPlan(  @Field("plan") String plan,
                              @Field("previewType") String previewType,
                              @Field("send") int send,
                              @Field("mapType") String mapType,
                              @Field("units") String units,
                              @Field("unitsAndPrecision") String unitsAndPrecision,
                              @Field("exportConfigId") String exportConfigId);

    /**
     *  WS Request for symbols schemes
     */
    @GET("getsymbols.php")
    Call<String> getSymbols();

    /**
     *  WS Request for plans information
     */
    @GET("getplans.php")
    Call<String> getPlans();

    /**
     * return temporary AWS S3 bucket credentials
     * @param bucket Bucket id
     * @param prefix S3 Root object in the bucket
     */
    @GET("getcredentials.php")
    Call<String> retrieveCredentialsForBucket(@Query("bucket") String bucket, @Query("prefix") String prefix);

    /**
     * return temporary AWS S3 bucket credentials
     * @param bucket Bucket id
     * @param prefix S3 Root object in the bucket
     * @param expire In parameter
     * @param hash In parameter
     */
    @GET("getcredentials.php")
    Call<String> retrieveCredentialsForBucket(@Query("bucket") String bucket, @Query("prefix") String prefix, @Query("expire") String expire, @Query("hash") String hash);

    /**
     * Process a plan upload
     * @param planId Plan id
     * @param planName Plan name
     * @param planVersion Plan version
     * @param dateModified Last modification date of the plan
     * @param bucket Bucket id
     * @param units UnitSystem.swig
     * @param unitsAndPrecision UnitAndPrecision.swig
     */
    @FormUrlEncoded
    @POST("processplanupload.php")
    Call<String> processPlanUploadFromAutoSync( @Field("plan") String planId,
                                                @Field("name") String planName,
                                                @Field("planVersion") String planVersion,
                                                @Field("lastModificationDate") String dateModified,
                                                @Field("bucket") String bucket,
                                                @Field("units") String units,
                                                @Field("unitAndPrecision") String unitsAndPrecision);

    /**
     * Ping the server about a plan
     * @param plan Plan id
     * @param customer Company id
     * @param bucket S3 bucket to use
     */
    @FormUrlEncoded
    @POST("pingImage.php")
    Call<String> pingImage(@Field("plan") String plan, @Field("customer") String customer, @Field("bucket") String bucket);


    /**
     * IAP workflow, get list of products
     */
    @GET("allowiap.php")
    Call<String> getProducts();


    @GET("getsubscriptions.php")
    Call<String> getSubscriptions();

    /**
     * Set current workspace to user plans
     * @param workspaceId workspace current
     */
    @FormUrlEncoded
    @POST("setcurrentworkspace.php")
    Call<String> setCurrentWorkspace(@Field("currentworkspace") String workspaceId);

    @FormUrlEncoded
    @POST("setplanworkgroup.php")
    Call<String> transferPlan(@Field("plan") String plan, @Field("workspace") String informToWorkspaceId);

    @GET("changeemail.php")
    Call<String> updateEmail(@Query("oldemail") String previousEmail, @Query("newemail") String newEmail, @Query("password") String password);


    @GET("deleteaccount.php")
    Call<String> getDeleteAccount();
}
