/*
 * Routes app and native analytics events to a list of senders and a separate marketing
 * implementation, all held in static state. `init` must run first: it reads the user opt-out,
 * registers the Firebase sender and sets up the marketing implementation from the personalization
 * preference. When enabled, it also bridges native events in through `AnalyticsLogger` and sets
 * the initial user properties. Every public logging call checks `isAnalyticsDisabled` and fans out
 * to each registered sender; before `init`, the sender list is empty, so logging does nothing.
 */
package com.evravio.magicplan.core.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.core.analytics.impl.MarketingAnalyticsImpl;
import com.evravio.magicplan.core.firebase.FirebaseAnalyticsImpl;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.ui.purchase.utils.BillingUtil;
import com.evravio.magicplan.util.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {
    public static final String TAG = "Analytics";

    public static final String S3_ADD_FILE = "S3AddFile";
    public static final String CAPTURE_ROOM = "CaptureRoom";
    public static final String ADD_ROOM = "AddRoom";
    public static final String MY_PLANS = "MyPlans";
    public static final String MERGE_ROOMS = "MergeRooms";
    public static final String NEW_ROOM_TYPE = "Type";
    public static final String NEW_ROOM_DRAW = "FreeForm";
    public static final String NEW_ROOM_SQUARE = "SquareForm";
    public static final String NEW_ROOM_FILLER_ROOM = "FillerRoom";
    public static final String NEW_ROOM_FILLER_WALL = "FillerWall";
    public static final String NEW_ROOM_CAPTURE = "Capture";

    public static final String ACCOUNT_CREATION = "Account Creation";
    public static final String ACCOUNT_CREATION_COUNTRY = "Country";
    private static final boolean TEST_ANALYTICS = false;
    /**
     * With `TEST_ANALYTICS` false this equals `isDebug`, so debug builds suppress every event;
     * setting `TEST_ANALYTICS` to true makes it false so debug builds send events.
     */
    private static final boolean NO_ANALYTICS = TEST_ANALYTICS ? false : MPApplication.isDebug();
    /**
     * Loaded from preferences by `initAnalyticsPrefs`; combined with `NO_ANALYTICS` in
     * `isAnalyticsDisabled`.
     */
    private static boolean isAnalyticsDisabledByUser = false;
    /**
     * Kept outside `listAnalyticsSender`, so `logEvent` never reaches it; it is turned on or off
     * by the personalization preference through `shouldDisablePersonalizationAnalytics`.
     */
    private static MarketingAnalyticsImpl marketingAnalyticsImplementation = new MarketingAnalyticsImpl();

    private static List<IAnalyticsSender> listAnalyticsSender = new ArrayList<>();

    public Analytics() {

    }

    public static void init(Context context) {

        // Read before the senders are initialized so that `isAnalyticsDisabled` already reflects
        // the user's opt-out in the loop below.
        initAnalyticsPrefs(context);

        listAnalyticsSender.add(new FirebaseAnalyticsImpl());

        // Each sender is still initialized when analytics is disabled, then told to disable
        // itself.
        for (IAnalyticsSender analyticsSender : listAnalyticsSender) {
            analyticsSender.init(context);

            if (isAnalyticsDisabled()) {
                analyticsSender.disableAnalytics();
            }
        }

        // Runs before the early return, so the marketing implementation follows its own preference
        // regardless of the general opt-out.
        shouldDisablePersonalizationAnalytics(Preferences.getBoolean(context, "PREF_DISABLE_PERSONALIZATION_TRACKING"), context);

        if (isAnalyticsDisabled()) {
            return;
        }
        try {
            // Registers the Java `AnalyticsLogger` singleton with the native layer, so events
            // raised in C++ reach `logEvent`.
            com.evravio.magicplan.core.swig.AnalyticsLogger.Set(AnalyticsLogger.GetInstance());
        } catch (Exception e) {
            Log.e(TAG, "cannot correctly initialize Analytics bridge between C++ and Java");
        }

        setSubscriptionProperty();
        setConnectivityProperty(context);
    }

    /**
     * Only refreshes the flag; it does not call `disableAnalytics` on senders already initialized.
     */
    public static void initAnalyticsPrefs(Context context) {
        isAnalyticsDisabledByUser = Preferences.getBoolean(context, "PREF_DISABLE_STATISTICS_TRACKING");
    }

    public static void logEvent(String eventId) {
        if (isAnalyticsDisabled()) {
            return;
        }
        for (IAnalyticsSender analyticsSender : listAnalyticsSender) {
            analyticsSender.logEvent(eventId);
        }
    }

    public static void logEvent(String eventId, Map<String, String> params) {
        if (isAnalyticsDisabled()) {
            return;
        }
        for (IAnalyticsSender analyticsSender : listAnalyticsSender) {
            analyticsSender.logEvent(eventId, getBundleFromMap(params));
        }
    }

    /**
     * Expects the event id first, then key/value pairs, so the length must be odd. For example,
     * ("Open", "Source", "Menu") yields event "Open" with {Source=Menu}. An even length is
     * dropped, with an error logged only in debug builds.
     */
    public static void logEvent(String... params) {
        if (isAnalyticsDisabled()) {
            return;
        }
        if (params.length % 2 == 0) {
            if (MPApplication.isDebug()) {
                Log.e(TAG, "params must start with eventId followed by key value pairs");
            }
            return;
        }
        // (length - 1) / 2 is the number of pairs; for example, 5 arguments give capacity 2.
        Map<String, String> param = new HashMap<>((params.length - 1) / 2);

        for (int i = 1; i < params.length; i += 2) {
            // A repeated key keeps the last value, because `HashMap.put` overwrites.
            param.put(params[i], params[i + 1]);
        }

        if (MPApplication.isDebug()) {
            Log.v(TAG, String.format("Event:%s - params:%s", params[0], param.toString()));
        }
        logEvent(params[0], param);
    }

    /**
     * Applies the same eventId-plus-pairs layout and odd-length check as `logEvent(String...)`.
     */
    public static void logTimedEvent(String... params) {
        if (isAnalyticsDisabled()) {
            return;
        }
        if (params.length % 2 == 0) {
            if (MPApplication.isDebug()) {
                Log.e(TAG, "params must start with eventId followed by key value pairs");
            }
            return;
        }
        Map<String, String> nParam = new HashMap<>((params.length - 1) / 2);

        for (int i = 1; i < params.length; i += 2) {
            nParam.put(params[i], params[i + 1]);
        }

        if (MPApplication.isDebug()) {
            Log.v(TAG, String.format("Event:%s - params:%s", params[0], nParam.toString()));
        }
    }

    public static void endTimedEvent(String eventName) {
        if (isAnalyticsDisabled()) {
            return;
        }
        if (MPApplication.isDebug()) {
            Log.v(TAG, String.format("End time event:%s", eventName));
        }


    }

    public static void setUserProperty(String propertyName, String propertyValue) {
        if (isAnalyticsDisabled()) {
            return;
        }
        for (IAnalyticsSender analyticsSender : listAnalyticsSender) {
            analyticsSender.setUserProperty(propertyName, propertyValue);
        }
    }

    /**
     * Copies each entry as a string extra; an empty map yields an empty `Bundle`.
     */
    private static Bundle getBundleFromMap(Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static boolean isAnalyticsDisabled() {
        return  NO_ANALYTICS || isAnalyticsDisabledByUser;
    }

    /**
     * `skuString` may be null, in which case the product key falls back to the first product of
     * `purchase`; if both are null, the key stays null.
     */
    public static void onPurchaseMade(String skuString, @Nullable Purchase purchase) {
        if (isAnalyticsDisabled()) {
            return;
        }
        setSubscriptionProperty();
        // Logged with `skuString` as given, before the fallback above is applied.
        Analytics.logEvent("Purchase::OnPurchaseSuccess", "ProductKey",  skuString);

        String productKey = skuString;
        if (productKey == null && purchase != null) {
            productKey = purchase.getProducts().get(0);
        }

        SkuDetails productPrice = BillingUtil.INSTANCE.getSkuDetailsWithKey(productKey);
        Bundle purchaseAnalyticsBundle = new Bundle();

        if (purchase != null) {
            purchaseAnalyticsBundle.putString("ARG_ORDER_ID", purchase.getOrderId());
        }

        // Revenue is attached only when an empty subscription period marks a one-time product. The
        // price is converted from micros, so 1990000 becomes "1.99".
        if (productPrice != null && TextUtils.isEmpty(productPrice.getSubscriptionPeriod()))  {
            purchaseAnalyticsBundle.putString("revenue", Double.toString(productPrice.getPriceAmountMicros() / 1000000.0 ));
            purchaseAnalyticsBundle.putString("currency", productPrice.getPriceCurrencyCode());
        }
        purchaseAnalyticsBundle.putString("product_id", productKey);

        // Subscriptions, or any purchase made while the sketch privilege is held, go to the
        // marketing implementation; otherwise the user is tagged as having bought a token.
        if (BillingUtil.INSTANCE.isPurchaseSubscription(productKey) || Paywall.hasSketchPrivilege()) {
            Analytics.getMarketingAnalyticsImpl().logEvent("8qmtbf", purchaseAnalyticsBundle);
        } else {
            Analytics.setUserProperty("UserHasBoughtToken", "true");
        }
    }

    public static void OnIndustrySet(String industry) {
        if (isAnalyticsDisabled()) {
            return;
        }
        Analytics.setUserProperty("UserIndustry", industry);
    }
    /**
     * Privileges are checked from highest to lowest: estimate, then report, then sketch. The first
     * match wins, so a user holding both estimate and sketch is reported as "SubscriberEstimate";
     * with none, the value is "Free".
     */
    private static void setSubscriptionProperty() {
        if (isAnalyticsDisabled()) {
            return;
        }
        Boolean hasPrivilege = Paywall.hasEstimatePrivilege();
        String subscriptionType = "Free";
        if (hasPrivilege) {
            subscriptionType = "SubscriberEstimate";
        } else if (Paywall.hasReportPrivilege()) {
            subscriptionType = "SubscriberReport";
        } else if (Paywall.hasSketchPrivilege()) {
            subscriptionType = "SubscriberSketch";
        }
        Analytics.setUserProperty("UserHasSubscription", subscriptionType);
    }

    private static void setConnectivityProperty(Context context) {
        if (isAnalyticsDisabled()) {
            return;
        }
        String connectionStatus = "None";
        // Wifi is tested before general connectivity, so a Wi-Fi connection reports "Wifi" rather
        // than "Data"; with no connection, "None" is kept.
        if (MPEnvironment.hasWifi(context)) {
            connectionStatus = "Wifi";
        } else if (MPEnvironment.isOnline(context)) {
            connectionStatus = "Data";
        }
        Analytics.setUserProperty("UserConnectionType", connectionStatus );

    }

    /**
     * Runs without the `isAnalyticsDisabled` check. It records the deletion in preferences, then
     * resets each registered sender and the marketing implementation.
     */
    public static void resetAnalyticsData(Context context) {
        Preferences.setBoolean(context, "PREF_TRACKED_DATA_DELETED", true);
        for (IAnalyticsSender analyticsSender : listAnalyticsSender) {
            analyticsSender.resetAnalyticsData(context);
        }
        Analytics.getMarketingAnalyticsImpl().resetAnalyticsData(context);
    }

    /**
     * Reads directly from `FirebaseRemoteConfig` and is not gated by the analytics opt-out.
     */
    public static boolean getRemoteConfigBool(String param) {
        return FirebaseRemoteConfig.getInstance().getBoolean(param);
    }

    /**
     * true disables the marketing implementation; false initializes it with `context`. `init`
     * passes the stored personalization preference here.
     */
    public static void shouldDisablePersonalizationAnalytics(boolean shouldDisableCollect, Context context) {
        if (shouldDisableCollect) {
            marketingAnalyticsImplementation.disableAnalytics();
        } else {
            marketingAnalyticsImplementation.init(context);
        }
    }

    public static MarketingAnalyticsImpl getMarketingAnalyticsImpl() {
        return marketingAnalyticsImplementation;
    }

}
