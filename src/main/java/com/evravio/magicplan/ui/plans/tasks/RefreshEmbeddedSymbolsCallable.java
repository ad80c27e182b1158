/*
 * Runs one plan's embedded-symbol refresh through the ProjectManagerPrivate singleton as a
 * Callable; exceptions are printed and swallowed, so callers learn only that it finished, not
 * whether it worked.
 */
package com.evravio.magicplan.ui.plans.tasks;

import com.evravio.magicplan.core.swig.ProjectManagerPrivate;

import java.util.concurrent.Callable;

/**
 * Call {@link ProjectManagerPrivate#refreshEmbeddedSymbols(String)}
 */
public class RefreshEmbeddedSymbolsCallable implements Callable<Void> {
    private final String planId;

    public RefreshEmbeddedSymbolsCallable(String planId) {
        this.planId = planId;
    }

    @Override
    public Void call() {
        try {
            ProjectManagerPrivate.Instance().refreshEmbeddedSymbols(planId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
