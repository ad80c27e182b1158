/*
 * Supports the plans list with a loading flag exposed as LiveData that starts at false. It reads
 * plan metadata and embedded-symbol status from the ProjectManagerPrivate singleton. It also
 * deletes a plan's local copy when its download hits a network error. Completion of a symbol
 * update is reported through a weak reference, so the callback's owner is not kept alive.
 */
package com.evravio.magicplan.ui.plans.viewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.evravio.magicplan.core.swig.PlanMeta
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.StorageLocationOptions
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.util.Logger

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class MyPlansViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, CoroutineScope by MainScope() {

    val loadingLiveData = MutableLiveData<Boolean>()

    init {
        // Observers see false before any loading starts.
        loadingLiveData.value = false;
    }

    /**
     * Only detaches the web-service response listener registered under serviceName.
     */
    fun processRawResponseCallback(context: BaseActivity, serviceName: String, rawResponse: String) {
        Session.unregisterWebServiceResponseListener(serviceName);
    }

    /**
     * Returns false and skips the callback only when the update moved the status to a new value
     * other than UpToDate. An unchanged status, an UpToDate result, missing metadata or a caught
     * failure all reach the callback and return true.
     */
    fun updateEmbeddedSymbolsStatus(planId: String, onComplete: WeakReference<ISimpleTaskCallback<Void>>): Boolean {
        val meta = ProjectManagerPrivate.Instance().getMeta(planId);
        if (meta != null) {
            try {
                val oldSymbolsStatus = ProjectManagerPrivate.Instance().getEmbeddedSymbolsStatus(planId);
                ProjectManagerPrivate.Instance().updateEmbeddedSymbolsStatus(planId);
                val planData = ProjectManagerPrivate.Instance().getEmbeddedSymbolsStatus(planId);
                // The status changed but is not up to date yet
                if (planData != oldSymbolsStatus && planData != PlanMeta.SymbolsStatus.SymbolsStatus_UpToDate) {
                    return false;
                }
            } catch (ex: Exception) {
                Logger.logException(ex);
            } catch (error: Error) {
                Logger.logException(error);
            }
        }
        // If the callback has already been garbage-collected, get() returns null and nothing is
        // notified, but the method still returns true.
        onComplete.get()?.onSuccess(null);

        return true;
    }

    fun getPlanMeta(planId: String) : PlanMeta? {
        return ProjectManagerPrivate.Instance()?.getMeta(planId)
    }

    fun setDownloadNetworkError(downloadPlanId: String) {
        val options = StorageLocationOptions();
        // Only the Local location is flagged, so removePlan is asked to remove just the device
        // copy.
        options.setOption(PlanMeta.StorageLocation.StorageLocation_Local, true);
        ProjectManagerPrivate.Instance().removePlan(downloadPlanId, options);

    }
}
