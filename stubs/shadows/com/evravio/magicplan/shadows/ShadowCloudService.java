// Stand-in, under Robolectric, for the native core's cloud service (libMagicCore is not built
// here): signing in asks the cloud's token route (on the stand-in server, through the cloud
// address the app preferences give) off the caller's thread and, when the server accepts the
// password, keeps its tokens in the registered secure storage and makes that account, as the
// cloud's user route answers it (profile, onboarding answers and whether they were done, the
// workspaces with the user's role in each, the current one, the support email and phone), the session's user before the success
// callback runs; a refusal reaches the error callback with the server's message; signing in with
// the kept tokens (after the SSO page) trades the kept refresh token the same way. Signing out ends
// the session's user state, its workspaces, and forgets the tokens. The user's own changes
// (AppState.setUserProperties, the onboarding answers) are sent to the cloud's user route with the
// kept token.
// Refreshing asks the web services' plans list (getplans) for the signed-in user and keeps the
// plans it names in the core's plan store (with the workspace the server has a plan in), telling the pull-to-refresh and project list listeners (on the main thread);
// the auth-method check asks the cloud's auth-method route for the email given.
package com.evravio.magicplan.shadows;

import android.os.Handler;
import android.os.Looper;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.api.CheckAuthMethod;
import com.evravio.magicplan.core.api.CheckAuthMethodCallbackInterface;
import com.evravio.magicplan.core.api.ProjectInfoListListenerInterface;
import com.evravio.magicplan.core.api.ProjectManager;
import com.evravio.magicplan.core.api.PullToRefreshListenerInterface;
import com.evravio.magicplan.core.api.CloudService;
import com.evravio.magicplan.core.api.ErrorCallbackInterface;
import com.evravio.magicplan.core.api.MarketingIntent;
import com.evravio.magicplan.core.api.MarketingUseCase;
import com.evravio.magicplan.core.api.SecureStorageField;
import com.evravio.magicplan.core.api.SecureStorageServiceInterface;
import com.evravio.magicplan.core.api.Services;
import com.evravio.magicplan.core.api.SignInCallbackInterface;
import com.evravio.magicplan.core.api.SyncStatus;
import com.evravio.magicplan.core.api.UserFlag;
import com.evravio.magicplan.core.api.UserIndustry;
import com.evravio.magicplan.core.api.UserRecord;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Implements(CloudService.class)
public class ShadowCloudService {
    private static final Pattern PLAN = Pattern.compile("<plan>(.*?)</plan>", Pattern.DOTALL);
    private static final Pattern ID = Pattern.compile("<id>(.*?)</id>");
    private static final Pattern NAME = Pattern.compile("<name>(.*?)</name>");
    private static final Pattern WORKGROUP = Pattern.compile("<workgroup>(.*?)</workgroup>");

    private static PullToRefreshListenerInterface refreshListener;
    private static volatile SyncStatus refreshStatus = SyncStatus.UP_TO_DATE;

    @Resetter
    public static void reset() {
        refreshListener = null;
        refreshStatus = SyncStatus.UP_TO_DATE;
    }

    @Implementation
    protected static void registerListener(PullToRefreshListenerInterface listener) {
        refreshListener = listener;
    }

    @Implementation
    protected static SyncStatus pullToRefreshStatus() {
        return refreshStatus;
    }

    private static void setRefreshStatus(SyncStatus status) {
        refreshStatus = status;
        PullToRefreshListenerInterface listener = refreshListener;
        if (listener != null) {
            listener.pullDownToRefreshStatusChanged();
        }
    }

    @Implementation
    protected static void refresh() {
        setRefreshStatus(SyncStatus.IN_PROGRESS);
        SecureStorageServiceInterface storage = Services.getSecureStorageService();
        String token = storage == null ? null : storage.read(SecureStorageField.ACCESS_TOKEN);
        Request.Builder request = new Request.Builder().url(AppPreferences.getDynamoWebServicesEndPoint() + "/getplans.php?email="
                + URLEncoder.encode(AppState.getUser().getEmail(), StandardCharsets.UTF_8));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
                String xml = response.body().string();
                if (!xml.contains("<status>0</status>")) {
                    setRefreshStatus(SyncStatus.ERROR);
                    return;
                }
                Matcher plan = PLAN.matcher(xml);
                while (plan.find()) {
                    Matcher id = ID.matcher(plan.group(1));
                    Matcher name = NAME.matcher(plan.group(1));
                    if (id.find()) {
                        ShadowSwigJNI.putCloudPlan(id.group(1), name.find() ? name.group(1) : "");
                        Matcher workgroup = WORKGROUP.matcher(plan.group(1));
                        if (workgroup.find()) ShadowSwigJNI.setPlanWorkgroup(id.group(1), workgroup.group(1));
                    }
                }
                ProjectInfoListListenerInterface projects = ProjectManager.getListener();
                // The list is told on the main thread, so Home's list is never swapped while it is laid out.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (projects != null) {
                        projects.onProjectInfoListChanged();
                    }
                    setRefreshStatus(SyncStatus.UP_TO_DATE);
                });
            } catch (Exception e) {
                setRefreshStatus(SyncStatus.ERROR);
            }
        }).start();
    }

    @Implementation
    protected static void checkAuthMethod(String email, CheckAuthMethodCallbackInterface successCallback, ErrorCallbackInterface errorCallback) {
        String url = AppPreferences.getCloudUrl() + "/api/mobile/auth/auth-method?email=" + URLEncoder.encode(email, StandardCharsets.UTF_8);
        new Thread(() -> {
            String message;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (response.isSuccessful()) {
                    if (successCallback != null) {
                        successCallback.run(new CheckAuthMethod(reply.get("auth_method").getAsString(),
                                reply.has("url") ? reply.get("url").getAsString() : ""));
                    }
                    return;
                }
                message = reply.has("message") ? reply.get("message").getAsString() : "";
            } catch (Exception e) {
                message = e.getMessage();
            }
            if (errorCallback != null) {
                errorCallback.run(message, new ArrayList<>());
            }
        }).start();
    }

    @Implementation
    protected static void signIn(String accountId, String password, SignInCallbackInterface successCallback,
            ErrorCallbackInterface errorCallback) {
        askTokens(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("email", accountId)
                .addFormDataPart("password", password).addFormDataPart("grant_type", "password").build(),
                successCallback, errorCallback);
    }

    /** Signs in with the tokens kept in the secure storage (the SSO page's), trading its refresh token as the core does. */
    @Implementation
    protected static void signInWithExistingTokens(SignInCallbackInterface successCallback, ErrorCallbackInterface errorCallback) {
        SecureStorageServiceInterface storage = Services.getSecureStorageService();
        String refresh = storage == null ? null : storage.read(SecureStorageField.REFRESH_TOKEN);
        askTokens(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("refresh_token", refresh == null ? "" : refresh)
                .addFormDataPart("grant_type", "refresh_token").build(), successCallback, errorCallback);
    }

    private static void askTokens(MultipartBody body, SignInCallbackInterface successCallback, ErrorCallbackInterface errorCallback) {
        String url = AppPreferences.getCloudUrl() + "/api/mobile/auth/token";
        new Thread(() -> {
            String message;
            try {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                    JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (response.isSuccessful()) {
                        SecureStorageServiceInterface storage = Services.getSecureStorageService();
                        if (storage != null) {
                            storage.store(SecureStorageField.ACCESS_TOKEN, reply.get("access_token").getAsString());
                            storage.store(SecureStorageField.REFRESH_TOKEN, reply.get("refresh_token").getAsString());
                        }
                        String email = reply.get("email").getAsString();
                        JsonObject user;
                        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(AppPreferences.getCloudUrl() + "/api/mobile/users/" + email)
                                .header("Authorization", "Bearer " + reply.get("access_token").getAsString()).build()).execute()) {
                            user = JsonParser.parseString(answer.body().string()).getAsJsonObject();
                        }
                        ShadowSwigJNI.clearWorkspaces();
                        for (JsonElement w : user.getAsJsonArray("workspaces")) {
                            JsonObject workspace = w.getAsJsonObject();
                            ShadowSwigJNI.addWorkspace(workspace.get("role").getAsString(), workspace.get("id").getAsString(),
                                    workspace.get("name").getAsString(), 0, workspace.get("companyProfileId").getAsString());
                        }
                        ShadowSwigJNI.currentWorkspaceId = user.get("current_workspace").getAsString();
                        ShadowSwigJNI.supportEmail = user.get("support_email").getAsString();
                        ShadowSwigJNI.supportPhone = user.get("support_phone").getAsString();
                        HashSet<UserIndustry> industries = new HashSet<>();
                        for (JsonElement industry : user.getAsJsonArray("industries")) industries.add(UserIndustry.valueOf(industry.getAsString()));
                        ShadowAppState.setQualified(user.get("id").getAsString(), user.get("qualification_flow_done").getAsBoolean());
                        HashSet<UserFlag> flags = new HashSet<>();
                        for (JsonElement flag : user.has("flags") ? user.getAsJsonArray("flags") : new com.google.gson.JsonArray()) flags.add(UserFlag.valueOf(flag.getAsString()));
                        ShadowAppState.setFlags(user.get("id").getAsString(), flags);
                        AppState.setUser(new UserRecord(user.get("id").getAsString(), email, ShadowSwigJNI.currentWorkspaceId,
                                user.get("firstname").getAsString(), user.get("lastname").getAsString(), user.get("telephone").getAsString(), "",
                                user.get("receive_marketing_emails").getAsBoolean(), true, true,
                                user.has("marketing_intent") ? MarketingIntent.valueOf(user.get("marketing_intent").getAsString()) : null,
                                user.has("marketing_use_case") ? MarketingUseCase.valueOf(user.get("marketing_use_case").getAsString()) : null,
                                user.has("marketing_team") ? user.get("marketing_team").getAsBoolean() : null, industries, SyncStatus.UP_TO_DATE));
                        if (successCallback != null) {
                            successCallback.run();
                        }
                        return;
                    }
                    message = reply.has("message") ? reply.get("message").getAsString() : "";
                }
            } catch (Exception e) {
                message = e.getMessage();
            }
            if (errorCallback != null) {
                errorCallback.run(message, new ArrayList<>());
            }
        }).start();
    }

    @Implementation
    protected static void signOut() {
        SecureStorageServiceInterface storage = Services.getSecureStorageService();
        if (storage != null) {
            storage.clear(SecureStorageField.ACCESS_TOKEN);
            storage.clear(SecureStorageField.REFRESH_TOKEN);
        }
        ShadowSwigJNI.clearWorkspaces();
        ShadowSwigJNI.supportEmail = "";
        ShadowSwigJNI.supportPhone = "";
        ShadowAppState.signOut();
    }

    private static final ExecutorService USER_UPDATES = Executors.newSingleThreadExecutor();

    /** Sends the user's fields to the cloud's user route, off the caller's thread, in the order they were changed. */
    static void sendUser(UserRecord user) {
        SecureStorageServiceInterface storage = Services.getSecureStorageService();
        String token = storage == null ? null : storage.read(SecureStorageField.ACCESS_TOKEN);
        if (token == null) {
            return;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("firstname", user.getFirstName());
        fields.addProperty("lastname", user.getLastName());
        fields.addProperty("telephone", user.getPhone());
        fields.addProperty("receive_marketing_emails", user.getReceiveMarketingEmails());
        fields.addProperty("marketing_intent", user.getMarketingIntent() == null ? null : user.getMarketingIntent().name());
        fields.addProperty("marketing_use_case", user.getMarketingUseCase() == null ? null : user.getMarketingUseCase().name());
        fields.addProperty("marketing_team", user.getMarketingTeam());
        com.google.gson.JsonArray industries = new com.google.gson.JsonArray();
        for (UserIndustry industry : user.getIndustries()) industries.add(industry.name());
        fields.add("industries", industries);
        fields.addProperty("qualification_flow_done", AppState.hasUserFlag(UserFlag.QUALIFICATION_FLOW_DONE));
        Request request = new Request.Builder().url(AppPreferences.getCloudUrl() + "/api/mobile/users/" + user.getEmail())
                .header("Authorization", "Bearer " + token)
                .patch(RequestBody.create(fields.toString(), MediaType.get("application/json; charset=utf-8"))).build();
        USER_UPDATES.execute(() -> {
            try (Response ignored = new OkHttpClient().newCall(request).execute()) {
            } catch (Exception ignored) {
            }
        });
    }
}
