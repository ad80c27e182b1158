// Stand-in, under Robolectric, for the native core's web-services answer parser (DynamoCompat,
// libMagicCore is not built here): the newplan answer gives its status, message and the plan id the
// server keeps the plan under; the upload answer tells the core's plan store that the server holds the plan as uploaded.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.DynamoCompat;
import com.evravio.magicplan.core.api.DynamoResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(DynamoCompat.class)
public class ShadowDynamoCompat {

    /** The callers give the local plan id first, then the answer. */
    @Implementation
    protected static DynamoResponse processNewPlanResponse(String id, String data) {
        HashMap<String, String> values = new HashMap<>();
        String plan = element(data, "plan");
        if (plan != null) {
            values.put("plan", plan);
        }
        String status = element(data, "status");
        String message = element(data, "message");
        return new DynamoResponse(status == null ? -1 : Integer.parseInt(status), message == null ? "" : message, values);
    }

    /** The upload answer names the plan the server now holds: the core's plan is as the cloud's. */
    @Implementation
    protected static DynamoResponse processUploadResponse(String data) {
        String status = element(data, "status");
        String plan = element(data, "id");
        if ("0".equals(status) && plan != null) {
            ShadowSwigJNI.uploaded(plan);
        }
        String message = element(data, "message");
        return new DynamoResponse(status == null ? -1 : Integer.parseInt(status), message == null ? "" : message, new HashMap<>());
    }

    private static String element(String data, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(data);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : null;
    }
}
