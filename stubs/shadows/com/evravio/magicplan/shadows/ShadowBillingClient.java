// Stand-in, under Robolectric, for the Play Store's billing service behind the billing library's
// client (the library's own client binds to the store app, which is not on this host, and its
// obfuscated code can't be instrumented here, so the client's builder hands out this store): the
// connection is set up at once; the store lists the subscriptions it sells (the app's six tier
// products) with a monthly or yearly price as product details; no purchase is held (history and
// purchases answer empty), and every purchase flow or store request is refused (a purchase flow's
// sheet closes without a purchase, which the app hears as the buyer backing out), so every user
// stays unpaid.
package com.evravio.magicplan.shadows;

import android.app.Activity;

import com.android.billingclient.api.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(BillingClient.Builder.class)
public class ShadowBillingClient {
    /** The store's subscriptions: product id to price in US cents. */
    static final Map<String, Long> PRICES = new LinkedHashMap<>();

    static {
        PRICES.put("sketch.1month", 999L);
        PRICES.put("sketch.1year", 9999L);
        PRICES.put("report.1month", 1999L);
        PRICES.put("report.1year", 19999L);
        PRICES.put("estimate.1month", 2999L);
        PRICES.put("estimate.1year", 29999L);
    }

    @RealObject private BillingClient.Builder builder;
    private PurchasesUpdatedListener purchasesListener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        purchasesListener = listener;
        return builder;
    }

    @Implementation
    protected BillingClient build() {
        // Here build hands out a Store that gets only the purchases listener, so any other builder
        // setting never reaches it.
        return new Store(purchasesListener);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    static final class Store extends BillingClient {
        private boolean ready;
        private final PurchasesUpdatedListener purchasesListener;

        Store(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // The real client connects asynchronously and reports later, whereas here the listener
            // hears OK before startConnection returns, on the caller's thread.
            ready = true;
            listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK));
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public int getConnectionState() {
            return ready ? ConnectionState.CONNECTED : ConnectionState.CLOSED;
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            // Unlike the real asynchronous query, the listener is called before this method
            // returns.
            List<ProductDetails> details = new ArrayList<>();
            try {
                Constructor<ProductDetails> make = ProductDetails.class.getDeclaredConstructor(String.class);
                make.setAccessible(true);
                for (Object asked : params.zza()) {
                    String id = ((QueryProductDetailsParams.Product) asked).zza();
                    Long cents = PRICES.get(id);
                    if (cents == null) continue;
                    // Prices are sent in micros, so 999 cents gives 9,990,000 micros and the
                    // formatted price "$9.99".
                    JSONObject phase = new JSONObject().put("priceAmountMicros", cents * 10_000L).put("priceCurrencyCode", "USD")
                            .put("formattedPrice", String.format(java.util.Locale.US, "$%d.%02d", cents / 100, cents % 100))
                            .put("billingPeriod", id.endsWith("1year") ? "P1Y" : "P1M").put("recurrenceMode", 1).put("billingCycleCount", 0);
                    JSONObject offer = new JSONObject().put("basePlanId", id.replace('.', '-')).put("offerIdToken", "offer-" + id)
                            .put("pricingPhases", new JSONArray().put(phase)).put("offerTags", new JSONArray());
                    JSONObject product = new JSONObject().put("productId", id).put("type", BillingClient.ProductType.SUBS)
                            .put("title", id).put("name", id).put("description", id)
                            .put("subscriptionOfferDetails", new JSONArray().put(offer));
                    details.add(make.newInstance(product.toString()));
                }
            } catch (ReflectiveOperationException | org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK), details);
        }

        @Override
        public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
            listener.onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK), Collections.emptyList());
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), Collections.emptyList());
        }

        /** The store's sheet opens and closes without a purchase: the app then hears the flow end as when the buyer backs out. */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                    purchasesListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null));
            return result(BillingClient.BillingResponseCode.OK);
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
            listener.onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK), Collections.emptyList());
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), Collections.emptyList());
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            // Every feature answers FEATURE_NOT_SUPPORTED here, whatever is asked, where the real
            // client answers OK for features the store supports.
            return result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
            return result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
            return result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
            return result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            listener.onConsumeResponse(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
        }

        @Override
        public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
            listener.onAlternativeBillingOnlyTokenResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override
        public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
            listener.onExternalOfferReportingDetailsResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override
        public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
            listener.onBillingConfigResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }

        @Override
        public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
            listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED));
        }

        @Override
        public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
            listener.onExternalOfferAvailabilityResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            listener.onSkuDetailsResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
        }
    }
}
