/*
 * Runs a web service task for a BaseActivity and reports the response's success to an optional,
 * weakly held callback.
 */
package com.evravio.magicplan.ui.account.tasks

import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback

import java.lang.ref.WeakReference

class GetContactInfoTask @JvmOverloads constructor(context: BaseActivity?, callback: ISimpleTaskCallback<Boolean>? = null) : WebServiceAsyncTaskForBaseActivity(context) {
    private val mCallback = WeakReference(callback)
    override fun onPostExecute(result: WebServiceResponse?) {
        super.onPostExecute(result)
        // A null response reports false, and a null or already collected callback gets nothing.
        mCallback.get()?.onSuccess(result?.isSuccessful ?: false)
    }
}
