/*
 * A single enum instance builds one OkHttp client and a Retrofit service on top of it, then turns
 * the web service's raw string responses into parsed objects or plain strings that it hands to
 * ITaskCallback listeners. Requests through that shared client pass through
 * GenericArgsInterceptor, which adds app and device query parameters, a device form field, the
 * current workspace and a bearer token. Asynchronous methods enqueue calls and report from
 * Retrofit callbacks, while methods marked WorkerThread call execute() and block their thread.
 * Several failure paths go through onWsError, which logs unexpected throwables and notifies a
 * listener only while it is still reachable.
 */
package com.evravio.magicplan.network;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.api.SecureStorageField;
import com.evravio.magicplan.core.api.Services;
import com.evravio.magicplan.core.environment.Localization;
import com.evravio.magicplan.core.swig.AllowIapResponse;
import com.evravio.magicplan.core.swig.MapStringString;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.Subscription;
import com.evravio.magicplan.core.swig.SubscriptionResponse;
import com.evravio.magicplan.core.swig.SubscriptionVector;
import com.evravio.magicplan.network.autosync.TokenAuthenticator;
import com.evravio.magicplan.network.s3.AndroidS3CredentialsProviderAdapter;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.StringUtil;

import io.tormerix.retrofitcurlprinter.RetrofitCurlPrinterInterceptor;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public enum NetworkHelper {
    /**
     * The enum constructor runs once, when INSTANCE is first used, so the client, the service and
     * the base URL preference are all fixed at that moment.
     */
    INSTANCE;

    private IEvravioService service;
    /**
     * The same configured client is returned by getClient, so other callers get the same
     * interceptors, authenticator and timeouts.
     */
    private OkHttpClient client;

    private static final String AUTHORIZATION_HEADER = "Authorization";

    /**
     * Status codes to compare against the Integer that updateEmail passes to onSuccess, which is
     * the parsed response status.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_INVALID_PASSWORD = 9;
    public static final int STATUS_INVALID_EMAIL = 7;
    public static final int STATUS_USER_ALREADY_CONFIGURED = 19;
    public static final int STATUS_USER_INVALID = 27;
    public static final int STATUS_USER_SUSPENDED = 26;
    public static final int STATUS_USER_NOT_FOUND = 14;

    /**
     * Uses US symbols with '.' so the output does not depend on the device locale; the pattern
     * always gives six fraction digits and no grouping, e.g. 1.5 becomes "1.500000" and 12345.0
     * becomes "12345.000000".
     */
    private DecimalFormat decimalFormat;

    NetworkHelper() {
        // Application interceptors run in the order they are added, so the debug curl printer and
        // logger further down see each request after GenericArgsInterceptor has rewritten it; the
        // authenticator is consulted by OkHttp when the server answers 401.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .authenticator(new TokenAuthenticator())
                .addInterceptor(new GenericArgsInterceptor())
                .connectTimeout(240, TimeUnit.SECONDS)
                .writeTimeout(240,TimeUnit.SECONDS)
                .readTimeout(240, TimeUnit.SECONDS);

        // Request logging is added only in debug builds.
        if ( MPApplication.isDebug() ) {
            clientBuilder.addInterceptor(new RetrofitCurlPrinterInterceptor(Logger::logDebug));

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BASIC logs the request line and the response status and size, not headers or bodies,
            // so the bearer token does not reach this log.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            clientBuilder.addInterceptor(interceptor);
        }
        client = clientBuilder.build();

        // The scalars converter makes every endpoint return its body as a String; all parsing
        // happens in this class. Retrofit rejects a base URL that does not end in '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(AppPreferences.getDynamoWebServicesEndPoint())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        service = retrofit.create(IEvravioService.class);
        // With HALF_EVEN rounding, the default for DecimalFormat, 0.1234567 is formatted as
        // "0.123457".
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        decimalFormat = new DecimalFormat("#0.000000", otherSymbols);
    }

    /**
     * A successful HTTP status leads to onSuccess; a transport failure leads to onError through
     * onFailure.
     */
    public void getSubscriptions(final ITaskCallback<List<Subscription>> listener) {
        service.getSubscriptions().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if ( response.isSuccessful() ) {
                    SubscriptionVector res = SubscriptionResponse.ProcessSubscriptionResponse(response.body());
                    List<Subscription> subscriptions = new ArrayList<Subscription>();
                        // Copies the native vector into a Java list in index order, so callers
                        // keep no reference to the vector itself.
                        for (int i = 0; i < res.size(); i++) {
                            subscriptions.add(res.get(i));
                        }
                    listener.onSuccess(subscriptions);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    /**
     * Parses the body with the current language code, so product texts come back localized.
     */
    public void getProducts(final ITaskCallback<MapStringString> listener) {
        service.getProducts().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if ( response.isSuccessful() && response.body() != null) {
                    AllowIapResponse allowIapResponse = new AllowIapResponse();
                    allowIapResponse.parse(response.body(),Localization.LanguageCode());
                    MapStringString result = allowIapResponse.getProducts();
                    // Sets the session flag before the listener runs, so the listener can already
                    // read the new value.
                    Session.isPhoneSupportEnabled = allowIapResponse.doesOfferPhoneSupport();
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * The parsed Response is passed on whatever status it carries; checking that status is left to
     * the listener.
     */
    public void deleteAccount(ITaskCallback<com.evravio.magicplan.core.swig.Response> listener) {
        service.getDeleteAccount().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    com.evravio.magicplan.core.swig.Response result = new com.evravio.magicplan.core.swig.Response();
                    result.parse(response.body(), Localization.LanguageCode());
                    listener.onSuccess(result);
                } else {
                    // A null throwable here means the server answered with a non-2xx status or an
                    // empty body, not a transport failure.
                    listener.onError(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    /**
     * Blocks until the request completes; it returns the raw credentials body, or null on a
     * non-2xx status or an IOException.
     */
    @WorkerThread
    public String retrieveCredentialsForBucketSync(String bucket, String prefix) {
        try {
            Response<String> response = service.retrieveCredentialsForBucket(bucket, prefix).execute();
            if ( response.isSuccessful() )
                return response.body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Same endpoint and result as retrieveCredentialsForBucketSync, with the expire and hash
     * values added as query parameters.
     */
    @WorkerThread
    public String retrieveCredentialsForBucketSyncExpireHash(String bucket, String prefix, String expire, String hash) {
        try {
            Response<String> response = service.retrieveCredentialsForBucket(bucket, prefix, expire, hash).execute();
            if ( response.isSuccessful() )
                return response.body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocks the calling thread and returns the raw response body on success, otherwise null.
     */
    @WorkerThread
    public String processPlanUploadFromAutoSync(String planId, PlanMeta planMeta) {
        // Unit system and precision are sent as the string form of their preference values, e.g. a
        // unit index of 1 becomes "1"; the bucket comes from preferences, not from the plan meta.
        Call<String> call = service.processPlanUploadFromAutoSync(planId,
                planMeta.getName(),
                planMeta.getMagicPlanVersion(),
                StringUtil.INSTANCE.removeScientificNotation(planMeta.getLastModificationDate()) ,
                AppPreferences.getPlansBucket(),
                String.valueOf(Preferences.getUnitSystem()),
                String.valueOf(Preferences.getUnitAndPrecisionIndex()));
        try {
            Response<String> response = call.execute();
            if ( response != null && response.isSuccessful() ) {
                return response.body();
            } else {
                // With both arguments null, onWsError neither logs nor notifies anyone, so the
                // caller learns of the failure only through the null return.
                onWsError(null, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            onWsError(e, null);
        }
        return null;
    }

    /**
     * Plan export call
     * @param planId Plan id
     * @param send Sent to the webservice as 1 if true, 0 otherwise
     * @param exportConfigId exportConfigId Export config IDs passed to webservice
     * @param callback Callback
     */
    public void exportPlan(String planId, boolean send, String exportConfigId, final ITaskCallback<Response<String>> callback) {
        // The preview type is always "svg" and the boolean becomes 1 or 0; map type, units and
        // precision are read from preferences at call time.
        Call<String> call = service.exportPlan(planId,"svg",send ? 1 : 0, String.valueOf(Preferences.getMapType()),
                String.valueOf(Preferences.getUnitSystem()),
                String.valueOf(Preferences.getUnitAndPrecisionIndex()),
                exportConfigId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The callback gets the whole Retrofit Response so it can read the body or headers
                // itself; a non-2xx status is reported as onError(null).
                if ( response.isSuccessful() )
                    callback.onSuccess(response);
                else
                    callback.onError(null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    /**
     * @param planId Plan id
     * @param subDirectory Sub directory you want the file to end up in
     * @param s3ObjectNames AWS S3 object id
     * @param callback Callback
     */
    public void downloadS3Files(String planId, String subDirectory, List<String> s3ObjectNames, ITaskCallback<Boolean> callback) {
        // Files land in <planDirectory>/gen/<subDirectory>; a directory that already exists is
        // emptied of its direct entries and recreated, so files from an earlier download don't
        // linger.
        String rootFilePathDirectory = ProjectManagerPrivate.Instance().getPlanDirectory(planId) + "/gen/" + subDirectory;
        File localFilePathDirectory = new File(rootFilePathDirectory);

        // create exportFileLocalDestination if not already created
        if(!localFilePathDirectory.exists()) {
            localFilePathDirectory.mkdirs();
        } else {
            //clear the actual folder
            for (File child : localFilePathDirectory.listFiles()) {
                child.delete();
            }
            localFilePathDirectory.delete();
            localFilePathDirectory.mkdirs();
        }

        // Retrieve temporary AWS S3 Bucket credentials
        String bucket = AppPreferences.getPlansBucket();
        // Credentials for this bucket and plan must be selected before the downloads below and are
        // reset after them, so only the transfers in between use them.
        AndroidS3CredentialsProviderAdapter.GetInstance().retrieveAndSelectCredentials(bucket, planId);

        // Transfer S3 exported files
        for (String objectName : s3ObjectNames) {
            String filePath = rootFilePathDirectory + File.separator + objectName;
            // For plan "p1", subDirectory "svg" and object "a.svg", the key is "p1/svg/a.svg" and
            // the local file is <planDirectory>/gen/svg/a.svg, since File.separator is "/" on
            // Android.
            String bucketFilePath = planId + File.separator + subDirectory + File.separator + objectName;
            S3.downloadFile(bucket, bucketFilePath, filePath);
        }

        // Reset temporary AWS S3 Bucket credentials
        AndroidS3CredentialsProviderAdapter.GetInstance().resetCredentials();

        //update callback
        callback.onSuccess(true);
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the result and any failure are ignored.
     */
    public void pingImage(String plan, String customer) {
        service.pingImage(plan, customer, AppPreferences.getPlansBucket()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) { }
        });
    }

    public void setCurrentWorkspace(String workspaceId, ITaskCallback<Boolean> callback) {
        // A weak reference keeps the pending call from holding the callback, such as a screen, in
        // memory; if it has been collected, the result is dropped.
        WeakReference<ITaskCallback<Boolean>> listener = new WeakReference<>(callback);
        Call call = service.setCurrentWorkspace(workspaceId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if ( !response.isSuccessful() ) {
                    // Routes a non-2xx status to onWsError with a null throwable, so the listener
                    // gets onError(null) without anything being logged.
                    onWsError(null, listener);
                } else if ( listener != null && listener.get() != null ) {
                    listener.get().onSuccess(true);
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                onWsError(t, listener);
            }
        });
    }

    /**
     * Same weak-listener pattern as setCurrentWorkspace, sending the plan id together with the
     * target workspace id.
     */
    public void transferPlan(String planId, String workspaceId, ITaskCallback<Boolean> callback) {
        WeakReference<ITaskCallback<Boolean>> listener = new WeakReference<>(callback);
        Call call = service.transferPlan(planId, workspaceId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if ( !response.isSuccessful() ) {
                    onWsError(null, listener);
                } else if ( listener != null && listener.get() != null ) {
                    listener.get().onSuccess(true);
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                onWsError(t, listener);
            }
        });
    }

    public void updateEmail(String newEmail, String password, ITaskCallback<Integer> callback) {
        WeakReference<ITaskCallback<Integer>> listener = new WeakReference<>(callback);
        // The old address comes from the currently signed-in user at call time.
        String previousEmail = AppState.getUser().getEmail();
        Call call = service.updateEmail(previousEmail, newEmail, password);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if ( listener.get() != null && response.isSuccessful() ) {
                    com.evravio.magicplan.core.swig.Response result = new com.evravio.magicplan.core.swig.Response();
                    result.parse((String) response.body(), Localization.LanguageCode());
                    // onSuccess carries the server's status code, so success here means only that
                    // a response was parsed; compare the value with the STATUS_ constants.
                    listener.get().onSuccess(result.getStatus());
                } else if ( listener.get() != null ) {
                    // A non-2xx status goes straight to onError(null) without passing through
                    // onWsError, so it is not logged.
                    listener.get().onError(null);
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                onWsError(t, listener);
            }
        });
    }


    @WorkerThread
    public String sendGenericHttpRequest(String url) {
        try {
            // A fresh client is used, so none of the shared interceptors, the authenticator or the
            // 240-second timeouts apply to this request.
            OkHttpClient client = new OkHttpClient();

            // Each space becomes its own '+', then any other whitespace run collapses to one '+':
            // "a  b" gives "a++b" while "a\t\tb" gives "a+b".
            url = url.replace(" ", "+");
            url = url.replaceAll("\\s+", "+");

            Request request = new Request.Builder().url(url).build();
            okhttp3.Response response = client.newCall(request).execute();
            // The body is returned whatever the HTTP status; any exception, including a missing
            // body, ends in the null below.
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Static, so it touches only static state and the shared preferences and session, never the
     * enum instance.
     */
    static class GenericArgsInterceptor implements Interceptor {

        @NotNull
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request request;

            HttpUrl originalHttpUrl = originalRequest.url();

            // These query parameters are added to every request, including POSTs, before the
            // device and workspace values below.
            HttpUrl.Builder builder = originalHttpUrl.newBuilder()
                    .addQueryParameter("version", AppPreferences.getAppVersion())
                    .addQueryParameter("language", MPApplication.language)
                    .addQueryParameter("country",MPApplication.country)
                    .addQueryParameter("os","Android")
                    .addQueryParameter("model",Build.MODEL)
                    .addQueryParameter("osVersion",Build.VERSION.RELEASE)
                    .addQueryParameter("locale", Locale.getDefault().toString());

            String deviceId = Preferences.getDeviceId();
            if ( !deviceId.isEmpty() ) {
                // form POST bodies get the device id as a field, other requests as a query parameter
                if ("POST".equals(originalRequest.method()) && originalRequest.body() instanceof FormBody) {
                    // Existing fields are copied with addEncoded so values that are already
                    // encoded are not encoded a second time.
                    FormBody.Builder newFormBody = new FormBody.Builder();
                    FormBody oldFormBody = (FormBody) originalRequest.body();
                    for (int i = 0; i < oldFormBody.size(); i++) {
                        newFormBody.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                    }

                    FormBody newBody = newFormBody.addEncoded("device", Preferences.getDeviceId()).build();
                    // The new body is kept because the URL rewrite further down starts from this
                    // request.
                    request = originalRequest.newBuilder().post(newBody).build();
                }
                else
                {
                    // Only the URL builder changes here; the builder is applied to the request at
                    // the rewrite further down.
                    builder.addQueryParameter("device", deviceId);
                    request = originalRequest;
                }

            } else {
                request = originalRequest;
            }

            // An empty or null workspace id sends no currentWorkgroup parameter.
            String workspaceId = Session.getCurrentWorkspace().getId();
            if ( workspaceId != null && !workspaceId.equals("")) {
                builder.addQueryParameter("currentWorkgroup",workspaceId);
            }

            // Replaces the URL with the builder's result, which carries the common parameters plus
            // any device and workspace values added above.
            Request.Builder requestBuilder = request.newBuilder().url(builder.build());
            addAccessTokenToHeader(requestBuilder);
            request = requestBuilder.build();

            return chain.proceed(request);
        }

        /**
         * Drops any existing Authorization header first, so each request carries at most one,
         * built from the token in secure storage at send time; without a storage service or with
         * an empty token, no header is sent.
         */
        private void addAccessTokenToHeader(Request.Builder requestBuilder) {
            requestBuilder.removeHeader(AUTHORIZATION_HEADER);
            String accessToken = Services.getSecureStorageService() == null ? null : Services.getSecureStorageService().read(SecureStorageField.ACCESS_TOKEN);
            if (accessToken != null && !accessToken.isEmpty()) {
                requestBuilder.addHeader(AUTHORIZATION_HEADER, "Bearer " + accessToken);
            }
        }
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Unknown-host, connect and timeout errors are treated as expected network conditions and not
     * logged; other throwables are logged. The listener gets onError with t, possibly null, only
     * when both the reference and its target exist.
     */
    private <T> void onWsError(@Nullable Throwable t,@Nullable WeakReference<ITaskCallback<T>> ref) {
        if (t != null) {
            if (!(t instanceof UnknownHostException)
                    && !(t instanceof ConnectException)
                    && !(t instanceof SocketTimeoutException)) {
                Logger.logException(t);
            }
        }

        if(ref != null && ref.get() != null) {
            ref.get().onError(t);
        }
    }

    /**
     * Uses the shared format, e.g. -0.5 gives "-0.500000"; DecimalFormat is not thread-safe, so
     * concurrent calls share one instance.
     */
    public String formatDoubleForWs(double value) {
        return decimalFormat.format(value);
    }
}
