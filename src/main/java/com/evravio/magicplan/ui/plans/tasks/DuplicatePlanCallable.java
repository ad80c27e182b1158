/*
 * Wraps one native plan duplication as a Callable so it can run on an executor: the constructor
 * captures all five arguments, and call() forwards them unchanged to the ProjectManagerPrivate
 * singleton.
 */
package com.evravio.magicplan.ui.plans.tasks;

import com.evravio.magicplan.core.swig.ProjectManagerPrivate;

import java.util.concurrent.Callable;

/**
 * Call {@link ProjectManagerPrivate#duplicatePlan(String, String, String, boolean, boolean)}
 */
public class DuplicatePlanCallable implements Callable<Void> {
    private final String planId;
    private final String workgroupId;
    private final String projectName;
    private final boolean removeAnnotations;
    private final boolean removeEstimate;

    public DuplicatePlanCallable(final String planId, final String workgroupId,
                                 final String projectName, final boolean removeAnnotations, final boolean removeEstimate) {
        this.planId = planId;
        this.workgroupId = workgroupId;
        this.projectName = projectName;
        this.removeAnnotations = removeAnnotations;
        this.removeEstimate = removeEstimate;
    }

    @Override
    public Void call() {
        // Any exception from the native call is printed and swallowed, so a Future for this task
        // completes normally with null even when duplication fails.
        try {
            ProjectManagerPrivate.Instance()
                    .duplicatePlan(planId, workgroupId, projectName, removeAnnotations,
                            removeEstimate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
