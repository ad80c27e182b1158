/*
 * Keeps one shared Play Billing client for subscriptions and drives the whole purchase path
 * through it. Once connected, it asks the app's server for product ids; ProductsCallback hands
 * them to retrieveProductsDataFromStore, which loads store details into
 * listSubscriptionAvailableProducts. Purchase and upgrade flows read that list. Results arrive in
 * onPurchasesUpdated, are posted to the server, and are then acknowledged or consumed.
 * startConnectionIfNeeded must run before anything else, because every store call goes through the
 * nullable billingClient and does nothing while it is null. Verification outcomes reach screens
 * registered with addListener, held through weak references.
 */
package com.evravio.magicplan.ui.purchase.utils

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.network.NetworkHelper
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.network.responses.IabResponse
import com.evravio.magicplan.network.tasks.NetworkXMLTask
import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.network.tasks.WebServiceAsyncTask
import com.evravio.magicplan.ui.purchase.interfaces.IVerifyPurchaseSignatureListener
import com.evravio.magicplan.ui.purchase.models.Product
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Because this is a singleton, every caller shares its state. Passing this object to the client
 * routes store callbacks to the overrides below.
 */
object BillingUtil : PurchasesUpdatedListener,
    PurchaseHistoryResponseListener,
    PurchasesResponseListener {

    /**
     * This object only ever sets this flag to true, which happens when acknowledgePurchaseIfNeeded
     * starts acknowledging a purchase.
     */
    var shouldReplayPurchases: Boolean = false

    /**
     * Stays null until startConnectionIfNeeded runs, and is replaced by a new client on every
     * reconnection attempt.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set only by a successful, non-empty product-details answer. Until then every lookup by key
     * returns null and no purchase flow starts.
     */
    private var listSubscriptionAvailableProducts: List<ProductDetails>? = null
    /**
     * Stores the last OK history answer; nothing else in this object reads it.
     */
    private var purchaseHistoryRecord: List<PurchaseHistoryRecord>? = null
    /**
     * Cached current subscription purchases, refreshed asynchronously through
     * onQueryPurchasesResponse. The first entry is treated as the plan currently held.
     */
    private var lastPurchaseResult: List<Purchase>? = null
    private val IAP_MONTHLY_SUBSCRIPTION_ID = Product.KEY_UNLIMITED()
    private val IAP_MONTHLY_PRO_SUBSCRIPTION_ID = Product.KEY_BUSINESS_UNLIMITED()

    private fun isReady() = billingClient != null && billingClient!!.isReady

    /**
     * Weak references let registered screens be collected without calling removeListener. Cleared
     * entries yield null and are skipped, and the last entry receives cancellations.
     */
    private val listListeners = ArrayList<WeakReference<IVerifyPurchaseSignatureListener>>()

    /**
     * Returns early only when the client is connected and products are loaded. Otherwise it builds
     * a fresh client, so a connected client that has no products is rebuilt.
     */
    fun startConnectionIfNeeded(context: Context) {
        if (isReady() && listSubscriptionAvailableProducts != null) {
            //Already ready to work - do nothing
            return
        }
        try {
            billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build()

            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    // On OK, two independent async chains start: product ids from the server flow
                    // through ProductsCallback into retrieveProductsDataFromStore, while purchase
                    // history flows into onPurchaseHistoryResponse.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        NetworkHelper.INSTANCE.getProducts(productsCallback)

                        val params = QueryPurchaseHistoryParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()

                        billingClient?.queryPurchaseHistoryAsync(params,this@BillingUtil)
                    }
                }

                // No reconnect happens here; isReady turns false, so the next
                // startConnectionIfNeeded call builds a new client.
                override fun onBillingServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            // Failures are only printed. billingClient may then stay null, which turns later store
            // calls into no-ops.
            e.printStackTrace()
        }
    }

    /**
     * After connecting, an OK and non-null history triggers a query of current subscriptions. Each
     * unacknowledged one goes to the server with shouldFinishActivity false, so purchases left
     * unfinished earlier are completed without closing a screen.
     */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecord: List<PurchaseHistoryRecord>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchaseHistoryRecord != null) {
            this.purchaseHistoryRecord = purchaseHistoryRecord

            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            billingClient?.queryPurchasesAsync(params) { billingResult: BillingResult, list: List<Purchase> ->
                for (purchase in list) {
                    if (!purchase.isAcknowledged) {
                        sendPurchaseToServer(purchase, verifyPurchaseListener,false)
                    }
                }
            }

        }

    }

    private val productsCallback: ProductsCallback =
        ProductsCallback()

    /**
     * Map keys are product keys and values are store ids. For example, {k1 to "id.a", k2 to
     * "id.b"} where only k1 is a subscription key queries just "id.a". Null values are skipped.
     */
    internal fun retrieveProductsDataFromStore(productMap: HashMap<String, String>) {
        val productsIds = ArrayList<String>()
        for (key in productMap.keys) {
            //Only subscriptions are queried from the store
            if (Product.isSubscription(key)) {
                val itemID = productMap[key]
                itemID?.let { productsIds.add(it) }
            }
        }
        val queryProductList = ArrayList<QueryProductDetailsParams.Product>()
        for (id in productsIds) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            queryProductList.add(product)
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(queryProductList)

        billingClient?.queryProductDetailsAsync(queryProductDetailsParams.build()) {
                billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                !skuDetailsList.isNullOrEmpty()) {
                listSubscriptionAvailableProducts = skuDetailsList
                // Pending purchases are checked only now, because that check needs the loaded
                // product list.
                processPendingSubPurchases()
            }
        }
    }

    /**
     * Only the first purchase of a successful update is verified, and with shouldFinishActivity
     * true. Other codes, such as errors, reach no listener.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            sendPurchaseToServer(purchases[0], verifyPurchaseListener, true)
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            //Passing user's cancellation to last listener (current activity/fragment)
            if (listListeners.isNotEmpty()) {
                // If the last listener has already been collected, nobody hears about the
                // cancellation.
                listListeners.last().get()?.onPurchaseCancelled()
            }
        }
        //Other error codes are not handled
    }

    fun isPurchaseSubscription(productKey: String): Boolean = Product.isSubscription(productKey)

    /**
     * The store's price of the product whose id holds the key (matched as purchaseSubscription
     * matches), taken from its first offer's recurring phase; null until the store has answered.
     */
    fun getSkuDetailsWithKey(productKey: String?): SkuDetails? {
        if (productKey == null) return null
        val product = listSubscriptionAvailableProducts?.firstOrNull { it.productId.contains(productKey) }
            ?: return null
        val phase = product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
            ?: return null
        val json = JSONObject()
            .put("productId", product.productId)
            .put("type", product.productType)
            .put("title", product.title)
            .put("description", product.description)
            .put("price", phase.formattedPrice)
            .put("price_amount_micros", phase.priceAmountMicros)
            .put("price_currency_code", phase.priceCurrencyCode)
            .put("subscriptionPeriod", phase.billingPeriod)
        return SkuDetails(json.toString())
    }

    fun purchaseSubscription(activity: Activity,
                             selectedProduct: String) {
        var selectedOfferToken: String? = null

        // Matching is by substring, so the first product, in store order, whose id contains the
        // key is picked.
        val productDetails = listSubscriptionAvailableProducts?.first {
            it.productId.contains(selectedProduct)
        }

        productDetails?.let { product ->
            selectedOfferToken = product.subscriptionOfferDetails?.get(0)?.offerToken
        }

        // With no loaded product or no offer token, no flow starts and nothing is reported to the
        // caller.
        if (!selectedOfferToken.isNullOrEmpty()) {
            // BillingFlowParams can be used in both upgrade/downgrade as the new SKU and for normal subscription purchase
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                            .setProductDetails(productDetails!!)
                            // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                            // for a list of offers that are available to the user
                            .setOfferToken(selectedOfferToken!!)
                            .build()
                    )
                )
                .setObfuscatedAccountId(Preferences.getDeviceId())
                .build()

            billingClient?.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * Returns the flow launch response code. It returns ERROR when the product, the offer token,
     * the cached previous purchase or the client is missing.
     */
    fun upgradeSubscription(activity: Activity,
                            selectedProductId: String): Int {
        var productDetails: ProductDetails? = null
        var selectedOfferToken: String? = null

        productDetails = listSubscriptionAvailableProducts?.first {
            it.productId.contains(selectedProductId)
        }

        productDetails?.let { product ->
            selectedOfferToken = product.subscriptionOfferDetails?.get(0)?.offerToken
        }

        // Retrieving previous purchase data
        // For upgrade & downgrade, it will be passed in setSubscriptionUpdateParams
        fetchLastPurchaseResult()
        // Reads the cache as it stands. The query started on the line before updates it only when
        // its answer arrives, so an empty cache here ends in ERROR.
        lastPurchaseResult?.let { list ->

            if (productDetails == null || selectedOfferToken.isNullOrEmpty() ||
                list.isEmpty() || billingClient == null) {
                return BillingClient.BillingResponseCode.ERROR
            }
            // The first product of the first current purchase is the plan being replaced, and its
            // token identifies the subscription to swap.
            val oldPlanId = list[0].products[0]
            val oldPurchaseToken = list[0].purchaseToken

            // Upgrades charge the prorated difference right away; downgrades found by isDowngrade
            // take effect at the next renewal.
            var replaceProrationMode = BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE

            if (isDowngrade(oldPlanId, selectedProductId)) {
                replaceProrationMode = BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
            }
            // BillingFlowParams can be used in both upgrade/downgrade as the new SKU and for normal subscription purchase
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                            .setProductDetails(productDetails!!)
                            // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                            // for a list of offers that are available to the user
                            .setOfferToken(selectedOfferToken!!)
                            .build()
                    )
                )
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchaseToken!!)
                        .setSubscriptionReplacementMode(replaceProrationMode)
                        .build()
                )
                .setObfuscatedAccountId(Preferences.getDeviceId())
                .build()

            // Return the result code of the purchase flow launch
            val result = billingClient?.launchBillingFlow(activity, billingFlowParams)
            return (result!!.responseCode)
        }
        return (BillingClient.BillingResponseCode.ERROR)
    }

    /**
     * Substring match, like purchaseSubscription; returns null before products load.
     */
    fun getProductDetailsByKey(key: String): ProductDetails? {
        return listSubscriptionAvailableProducts?.firstOrNull {
            it.productId.contains(key)
        }
    }

    /**
     * Returns an empty string when the product, offer or phase is missing. It takes the first
     * pricing phase, so an offer that opens with an introductory phase gives that phase's price
     * rather than the recurring one shown by getSkuDetailsWithKey.
     */
    fun getProductPriceByKey(key: String): String {
        var value = ""

        val product = getProductDetailsByKey(key)

        product?.let {
            value = it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: ""
        }

        return value
    }

    //region Send data to the server

    private fun getProductInfo(purchase: Purchase): HashMap<String, String> {
        // Builds the form fields posted to the server. Store fields come from the Purchase; name
        // and price come only when the product is in the loaded list.
        val productInfo = HashMap<String, String>()
        val item = getInventoryItemFromPurchase(purchase)
        val jsonNode = JSONObject(purchase.originalJson)

        productInfo["itemnumber"] = purchase.products[0]
        productInfo["orderid"] = purchase.orderId ?: ""
        productInfo["token"] = purchase.purchaseToken
        // Read from the raw JSON with optInt and optString, so absent fields become 0 and an empty
        // string.
        productInfo["purchasestate"] = jsonNode.optInt("purchaseState").toString()
        productInfo["purchasetime"] = purchase.purchaseTime.toString()
        productInfo["payload"] = jsonNode.optString("developerPayload")

        // The signed JSON and its signature travel together, so the server can check the pair.
        productInfo["signeddata"] = purchase.originalJson
        productInfo["signature"] = purchase.signature

        item?.let {
            productInfo["itemname"] = it.title

            val offers = it.subscriptionOfferDetails!!
            productInfo["price"] = offers[0].pricingPhases.pricingPhaseList[0].formattedPrice
            productInfo["currency"] = offers[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            productInfo["amount"] = offers[0].pricingPhases.pricingPhaseList[0].priceAmountMicros.toString()
        }
        return productInfo
    }

    /**
     * Posts the purchase data to the server for verification.
     */
    private fun sendPurchaseToServer(purchase: Purchase, listener: IVerifyPurchaseSignatureListener?, shouldFinishActivity: Boolean) {
        val productInfo = getProductInfo(purchase)
        // When the user already has the sketch privilege and the cached current purchase has a
        // different order id, that id is sent as originalsubid.
        if (Paywall.hasSketchPrivilege()) {
            lastPurchaseResult?.let { list ->
                if (list.isNotEmpty()) {
                    if (list[0].orderId != productInfo["orderid"]) {
                        productInfo["originalsubid"] = list[0].orderId ?: ""
                    }
                }
            }
        }

        val accountIdentifiers =  purchase.accountIdentifiers

        //Only purchases made with this device's account id are sent to the server
        if (accountIdentifiers?.obfuscatedAccountId == Preferences.getDeviceId()) {
            //Should mark purchased callback as failed, we will call verify signature when purchase get verified on the server
            listener?.onPurchaseSignatureFailed(true, purchase.purchaseToken, shouldFinishActivity)

            // Before posting, listeners have already been told of a failure with the replay flag
            // set; a later verified call follows only on server success.
            val iabPlanPurchase = Session.getPurchasePlanRequest(productInfo)
            val task1 = NetworkXMLTask(iabPlanPurchase, IabResponse::class.java)
            // The XML request runs on the shared thread pool. The completion listener reads the
            // response from the task itself, and a null response is logged and reported as a
            // failure.
            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, task1).addOnCompleteListener {
                val iabResponse = task1.response as IabResponse?
                iabResponse?.let {
                    // Continues only when the server succeeded and returned memorizedTransaction
                    // 1. Any other response ends here after the earlier failure notice.
                    if (iabResponse.isSuccessful && iabResponse.memorizedTransaction == 1) {
                        // A purchase whose first product is among the loaded store ids is treated
                        // as a subscription. Anything else is consumed, and the listener hears
                        // "verified" once consumption answers, whatever its result.
                        val list = listSubscriptionAvailableProducts?.map {
                            it.productId
                        }

                        //If subscription identifier is contained in the list - this is subscription and logic is the same for both
                        if (list != null && list.contains(purchase.products[0])) {
                            //Refresh plans, then notify the listener
                            onSubscriptionBought(listener, purchase)
                        } else {
                            //Consume the non-subscription product
                            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                            billingClient?.consumeAsync(consumeParams) { _, _ -> listener?.onPurchaseSignatureVerified(purchase, shouldFinishActivity) }
                        }
                    }
                } ?: run {
                    Logger.logException(Exception("Cannot call getPurchasePlanRequest"))
                    listener?.onPurchaseSignatureFailed(true, purchase.purchaseToken, shouldFinishActivity)
                }

            }
        }
    }
    //endregion

    //region Task for calling server
    private fun onSubscriptionBought(listener: IVerifyPurchaseSignatureListener?, purchase: Purchase) {
        // Acknowledgement starts before the plans request. The listener is told the purchase is
        // verified only after the plans response arrives.
        val mGetPlans = Session.getGetPlansRequest()
        val task = object : WebServiceAsyncTask() {
            override fun onPostExecute(result: WebServiceResponse) {
                listener?.onPurchaseSignatureVerified(purchase)
            }
        }
        acknowledgePurchaseIfNeeded(purchase)
        task.execute(mGetPlans)
    }
    //endregion

    //region Private methods
    private fun isDowngrade(oldSubId: String, newSubId: String): Boolean {
        // Example: old "x.estimate.1month" with new "x.report.1month" matches the second branch
        // and returns true, so upgradeSubscription uses DEFERRED. Any pair not listed counts as an
        // upgrade.
        if (oldSubId.contains("report.1month") && newSubId.contains("sketch.1month")) {
            return true
        } else if (oldSubId.contains("estimate.1month") &&
            (newSubId.contains("sketch.1month") || newSubId.contains("report.1month"))) {
            return true
        }
        return false
    }

    /**
     * Pending or already acknowledged purchases are left alone. After the acknowledgement answers,
     * successful or not, the purchase cache is refreshed.
     */
    private fun acknowledgePurchaseIfNeeded(purchase: Purchase) {
        //We need acknowledge only non acknowledged purchases.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            shouldReplayPurchases = true
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                    .build()
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams) {
                if (it.responseCode != BillingClient.BillingResponseCode.OK) {
                    //Notify listeners about the acknowledgement failure
                    for (listener in listListeners) {
                        listener?.get()?.onAcknowledgeIssue()
                    }
                }
                fetchLastPurchaseResult()
            }
        }
    }

    /**
     * Returns immediately; the answer lands later in onQueryPurchasesResponse, and callers cannot
     * wait for it.
     */
    private fun fetchLastPurchaseResult() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient?.queryPurchasesAsync(params, this)
    }

    /**
     * Replaces the cache with whatever list the store returns.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>) {
        lastPurchaseResult = list
    }

    /**
     * Uses an exact id match, unlike the substring lookups used by the purchase flows.
     */
    private fun getInventoryItemFromPurchase(purchase: Purchase): ProductDetails? {
        if (listSubscriptionAvailableProducts != null) {
            return listSubscriptionAvailableProducts?.firstOrNull {
                it.productId == purchase.products[0]
            }
        }
        return null
    }

    fun processPendingPurchases() {
        processPendingSubPurchases()
    }

    /**
     * Needs a ready client and a non-empty product list. Each current subscription is sent when
     * its matching privilege is missing. For example, a purchase that lists the unlimited id while
     * hasSketchPrivilege is false is sent with a null listener, so no screen is notified.
     */
    private fun processPendingSubPurchases() {
        if (!isReady()) {
            return
        }
        // Refreshes the cache used by the originalsubid step, though the answer may arrive after
        // the sends below.
        fetchLastPurchaseResult()
        listSubscriptionAvailableProducts?.let { list ->
            if (list.isNotEmpty()) {

                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()

                billingClient?.queryPurchasesAsync(params) { billingResult: BillingResult, purcshaseList: List<Purchase> ->
                    for (purchase in purcshaseList) {
                        if (!Paywall.hasSketchPrivilege() &&
                            purchase.products.contains(IAP_MONTHLY_SUBSCRIPTION_ID)) {
                            sendPurchaseToServer(purchase, null, true)
                        }
                        else if (!Paywall.hasEstimatePrivilege() &&
                            purchase.products.contains(IAP_MONTHLY_PRO_SUBSCRIPTION_ID)) {
                            sendPurchaseToServer(purchase, null, true)
                        }
                    }
                }
            }
        }
    }

    //region Method for listeners
    fun addListener(listener: IVerifyPurchaseSignatureListener) {
        // Duplicates are kept, so adding the same listener twice gives it every callback twice.
        listListeners.add(WeakReference(listener))
    }

    fun removeListener(listener: IVerifyPurchaseSignatureListener) {
        // Removes every entry for this listener. Entries that were already cleared stay in the
        // list.
        listListeners.removeAll {
            it.get() == listener
        }
    }
    //endregion

    //Central listener that forwards server verification results to all registered listeners
    private val verifyPurchaseListener = object : IVerifyPurchaseSignatureListener {
        // Forwards to every live listener but drops shouldFinishActivity. The failure callback
        // below always forwards the replay flag as true.
        override fun onPurchaseSignatureVerified(purchase: Purchase, shouldFinishActivity: Boolean) {
            for (listener in listListeners) {
                listener?.get()?.onPurchaseSignatureVerified(purchase)
            }
        }

        override fun onPurchaseSignatureFailed(shouldReplay: Boolean, purchaseToken: String?, shouldFinishActivity: Boolean) {
            for (listener in listListeners) {
                listener?.get()?.onPurchaseSignatureFailed(true, purchaseToken,shouldFinishActivity)
            }
        }
        // Cancellations and acknowledgement issues reach screens directly from onPurchasesUpdated
        // and acknowledgePurchaseIfNeeded, not through this object.
        override fun onAcknowledgeIssue() { }
        override fun onPurchaseCancelled() { }
    }
    //endregion
}
