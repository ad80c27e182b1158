/*
 * Runs a web service task for a non-null BaseActivity, then passes whether the response succeeded
 * to an optional callback.
 */
package com.evravio.magicplan.ui.account.tasks

import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback

import java.lang.ref.WeakReference

class SetContactInfoTask @JvmOverloads constructor(context: BaseActivity, callback: ISimpleTaskCallback<Boolean>? = null) : WebServiceAsyncTaskForBaseActivity(context) {
    /**
     * The callback is held weakly, so this task does not keep it alive.
     */
    private val callbackReference = WeakReference(callback)
    override fun onPostExecute(result: WebServiceResponse?) {
        super.onPostExecute(result)
        // A null response counts as false, and a collected callback is skipped.
        callbackReference.get()?.onSuccess(result?.isSuccessful ?: false)
    }
}
