// Stand-in, under Robolectric, for the native core's cloud service (libMagicCore is not built
// here): signing in asks the cloud's token route (on the stand-in server, through the cloud
// address the app preferences give) off the caller's thread and, when the server accepts the
// password, makes that account the session's user before the success callback runs; a refusal
// reaches the error callback with the server's message. Signing out ends the session's user state.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.api.CloudService;
import com.evravio.magicplan.core.api.ErrorCallbackInterface;
import com.evravio.magicplan.core.api.SignInCallbackInterface;
import com.evravio.magicplan.core.api.SyncStatus;
import com.evravio.magicplan.core.api.UserRecord;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashSet;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Implements(CloudService.class)
public class ShadowCloudService {
    @Implementation
    protected static void signIn(String accountId, String password, SignInCallbackInterface successCallback,
            ErrorCallbackInterface errorCallback) {
        String url = AppPreferences.getCloudUrl() + "/api/mobile/auth/token";
        new Thread(() -> {
            String message;
            try {
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("email", accountId).addFormDataPart("password", password)
                        .addFormDataPart("grant_type", "password").build();
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                    JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (response.isSuccessful()) {
                        AppState.setUser(new UserRecord(reply.get("id_token").getAsString(), accountId, "", "", "", "", "",
                                false, true, true, null, null, null, new HashSet<>(), SyncStatus.UP_TO_DATE));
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
        ShadowAppState.signOut();
    }
}
