/*
 * Unloads every plan held by the plan manager when called. Any Exception or Error is logged and
 * swallowed, and the call returns null.
 */
package com.evravio.magicplan.ui.plans.tasks;

import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.util.Logger;

import java.util.concurrent.Callable;

public class UnloadPlansCallable implements Callable<Void> {
    @Override
    public Void call() {
        try {
            PlanManager.Instance().unloadAllPlans();
        } catch (Exception | Error e) {
            Logger.logException(e);
        }
        return null;
    }
}
