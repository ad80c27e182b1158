/*
 * Copies the server's product-key to store-id map into a HashMap and passes it to BillingUtil,
 * which then queries the store.
 */
package com.evravio.magicplan.ui.purchase.utils

import com.evravio.magicplan.core.swig.MapStringString
import com.evravio.magicplan.core.swig.MapStringStringIterator
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback

class ProductsCallback : ITaskCallback<MapStringString> {
    override fun onSuccess(listSubscriptions: MapStringString) {
        val iter = MapStringStringIterator(listSubscriptions)
        val dict = HashMap<String, String>()
        while (iter.hasNext()) {
            // Entries with a null key or value are skipped; next is called after each read.
            iter.value?.let { value ->
                iter.key?.let { key ->
                    dict[key] = value
                }
            }
            iter.next()
        }
        BillingUtil.retrieveProductsDataFromStore(dict)
    }

    /**
     * Errors are ignored, so the product list stays unloaded and no purchase flow can start.
     */
    override fun onError(ex: Throwable?) {}
}
