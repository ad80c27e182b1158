// Stand-in, under Robolectric, for the native core's subscriptions manager (libMagicCore is not
// built here): the list is asked of the getsubscriptions web service (on the stand-in server,
// through the address the app preferences give) off the caller's thread, with the signed-in token;
// each <subscription> of the reply becomes a record, a refusal reaches the error callback with
// the server's message. Tiers and cycles read as their lower-case names. A cancel reason is sent to
// the setusercancelreason web service, which keeps it on the subscription; its callback gets the subscription as kept.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.ErrorCallbackInterface;
import com.evravio.magicplan.core.api.SecureStorageField;
import com.evravio.magicplan.core.api.SecureStorageServiceInterface;
import com.evravio.magicplan.core.api.Services;
import com.evravio.magicplan.core.api.SubscriptionCycle;
import com.evravio.magicplan.core.api.SubscriptionListCallbackInterface;
import com.evravio.magicplan.core.api.SubscriptionPrice;
import com.evravio.magicplan.core.api.SubscriptionRecord;
import com.evravio.magicplan.core.api.SubscriptionSource;
import com.evravio.magicplan.core.api.SubscriptionStatus;
import com.evravio.magicplan.core.api.SubscriptionTier;
import com.evravio.magicplan.core.api.SubscriptionCallbackInterface;
import com.evravio.magicplan.core.api.SubscriptionUserCancelReason;
import com.evravio.magicplan.core.api.SubscriptionsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Implements(SubscriptionsManager.class)
public class ShadowSubscriptionsManager {
    @Implementation
    protected static void getSubscriptions(SubscriptionListCallbackInterface listCallback, ErrorCallbackInterface errorCallback) {
        call("getsubscriptions.php", null, reply -> {
            ArrayList<SubscriptionRecord> records = new ArrayList<>();
            NodeList list = reply.getElementsByTagName("subscription");
            for (int i = 0; i < list.getLength(); i++) {
                records.add(record((Element) list.item(i)));
            }
            if (listCallback != null) {
                listCallback.run(records);
            }
        }, errorCallback);
    }

    /** Sends the reason to the setusercancelreason web service, which keeps it on the subscription; the callback gets the subscription as kept. */
    @Implementation
    protected static void setUserCancelReason(SubscriptionRecord subscription, SubscriptionUserCancelReason reason, SubscriptionCallbackInterface callback,
            ErrorCallbackInterface errorCallback) {
        call("setusercancelreason.php", new FormBody.Builder().add("subscription", subscription.getSubscriptionId())
                .add("reason", reason == null ? "" : reason.name().toLowerCase(Locale.US)).build(), reply -> {
            if (callback != null) {
                callback.run(record((Element) reply.getElementsByTagName("subscription").item(0)));
            }
        }, errorCallback);
    }

    /** Calls the web service as the signed-in user (posting the form, if any) on a thread of its own: a reply of status 0 goes to
     *  onReply, any other reply or failure to the error callback with its message. */
    private static void call(String service, FormBody form, java.util.function.Consumer<Element> onReply, ErrorCallbackInterface errorCallback) {
        SecureStorageServiceInterface storage = Services.getSecureStorageService();
        String token = storage == null ? null : storage.read(SecureStorageField.ACCESS_TOKEN);
        Request.Builder request = new Request.Builder().url(AppPreferences.getDynamoWebServicesEndPoint() + service);
        if (form != null) {
            request.post(form);
        }
        if (token != null && !token.isEmpty()) {
            request.header("Authorization", "Bearer " + token);
        }
        new Thread(() -> {
            String message;
            try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
                Element reply = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(response.body().bytes())).getDocumentElement();
                if ("0".equals(text(reply, "status"))) {
                    onReply.accept(reply);
                    return;
                }
                message = text(reply, "message");
            } catch (Exception e) {
                message = String.valueOf(e.getMessage());
            }
            if (errorCallback != null) {
                errorCallback.run(message, new ArrayList<>());
            }
        }).start();
    }

    private static SubscriptionRecord record(Element s) {
        String reason = upper(s, "userCancelReason");
        return new SubscriptionRecord(text(s, "id"), SubscriptionSource.valueOf(upper(s, "source")), text(s, "source"),
                SubscriptionTier.valueOf(upper(s, "tier")), SubscriptionCycle.valueOf(upper(s, "cycle")), text(s, "reference"),
                Integer.parseInt(text(s, "seats")), SubscriptionStatus.valueOf(upper(s, "status")), text(s, "creationDate"),
                text(s, "expirationDate"), new SubscriptionPrice(text(s, "price"), text(s, "currency"), text(s, "price")),
                reason.isEmpty() ? null : SubscriptionUserCancelReason.valueOf(reason));
    }

    @Implementation
    protected static String stringFromSubscriptionTier(SubscriptionTier tier) {
        return tier.name().toLowerCase(Locale.US);
    }

    @Implementation
    protected static String stringFromSubscriptionCycle(SubscriptionCycle cycle) {
        return cycle.name().toLowerCase(Locale.US);
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }

    private static String upper(Element parent, String name) {
        return text(parent, name).toUpperCase(Locale.US);
    }
}
