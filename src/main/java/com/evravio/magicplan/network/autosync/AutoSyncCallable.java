/*
 * Runs one auto-sync pass for an executor: schedules the given plan with the engine when a plan id
 * is present, then uploads pending items if the context is still alive.
 */
package com.evravio.magicplan.network.autosync;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class AutoSyncCallable implements Callable<Void> {

    /**
     * Weak, so a queued task does not keep the context from being collected; once it is cleared,
     * the upload pass is skipped.
     */
    private WeakReference<Context> contextReference;
    @Nullable
    private String planId;

    public AutoSyncCallable(Context context, String planId) {
        this.contextReference = new WeakReference<>(context);
        this.planId = planId;
    }

    @Override
    public Void call() {
        if (planId != null) {
            AutoSyncEngine.INSTANCE.prepareAutoSync(planId);
        }
        if (contextReference.get() != null) {
            AutoSyncEngine.INSTANCE.startAutoSync(contextReference);
        }
        return null;
    }
}
