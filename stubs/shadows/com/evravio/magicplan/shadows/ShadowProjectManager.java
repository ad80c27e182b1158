// Stand-in, under Robolectric, for the native core's project list (libMagicCore is not built
// here): it lists the plans the PlanManager stand-in (ShadowSwigJNI) holds, filtered by the search
// string that was set, the project filter (the device's plans, the cloud's, or any) and the current workspace (ShadowSwigJNI.inCurrentWorkspace). A plan's status is the core's plan state (ShadowSwigJNI.cloudStatus:
// on the device, in the cloud, local or remote changes) unless a test gave it one; a sample plan's status says so; a plan in the cloud only that the user can't access (Paywall.canAccessPlan) is locked.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.ProjectFilter;
import com.evravio.magicplan.core.api.ProjectInfoItem;
import com.evravio.magicplan.core.api.ProjectInfoListListenerInterface;
import com.evravio.magicplan.core.api.ProjectManager;
import com.evravio.magicplan.core.api.ProjectStatus;
import com.evravio.magicplan.core.swig.Paywall;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

@Implements(ProjectManager.class)
public class ShadowProjectManager {
    private static String searchString = "";
    private static ProjectInfoListListenerInterface listener;
    private static ProjectFilter filter = ProjectFilter.ANY;
    private static final Map<String, EnumSet<ProjectStatus>> statuses = new HashMap<>();

    /** Only a test calls this: the status the cloud gives a plan (e.g. locked), the core's plan state otherwise. */
    public static void setStatus(String planId, EnumSet<ProjectStatus> status) {
        statuses.put(planId, status);
    }

    /** A locked plan opened as a free plan (a token spent on it) is locked no more; the list is told as after a new plan (it reloads, and Home's free-plan count with it). */
    static void unlock(String planId) {
        if (statuses.containsKey(planId)) {
            statuses.get(planId).remove(ProjectStatus.IS_LOCKED);
        }
        if (listener != null) {
            listener.onProjectInfoListChanged();
        }
    }

    private static ProjectInfoItem item(ShadowSwigJNI.PlanModel plan) {
        EnumSet<ProjectStatus> status = EnumSet.copyOf(statuses.getOrDefault(plan.id, ShadowSwigJNI.cloudStatus(plan.id)));
        if (ShadowSwigJNI.isSamplePlan(plan.id)) status.add(ProjectStatus.IS_SAMPLE_PROJECT);
        if (status.contains(ProjectStatus.IS_CLOUD) && !status.contains(ProjectStatus.IS_LOCAL) && !Paywall.canAccessPlan(plan.id)) status.add(ProjectStatus.IS_LOCKED);
        return new ProjectInfoItem(plan.id, plan.name, "", 0, 0, ProjectInfoItem.THUMBNAIL_EMPTY_PATH, status);
    }

    @Implementation
    protected static ArrayList<ProjectInfoItem> getProjectInfoItems() {
        ArrayList<ProjectInfoItem> items = new ArrayList<>();
        for (ShadowSwigJNI.PlanModel plan : ShadowSwigJNI.plans()) {
            ProjectInfoItem item = item(plan);
            if (plan.name.toLowerCase().contains(searchString.toLowerCase()) && ShadowSwigJNI.inCurrentWorkspace(plan.id) && (filter == ProjectFilter.ANY
                    || item.getStatus().contains(filter == ProjectFilter.LOCAL ? ProjectStatus.IS_LOCAL : ProjectStatus.IS_CLOUD))) {
                items.add(item);
            }
        }
        return items;
    }

    @Implementation
    protected static ProjectInfoItem getProjectInfoItem(String planId) {
        ShadowSwigJNI.PlanModel plan = ShadowSwigJNI.plan(planId);
        return plan == null ? null : item(plan);
    }

    @Implementation
    protected static void setSearchString(String search) {
        searchString = search;
        if (listener != null) {
            listener.onProjectInfoListChanged();
        }
    }

    @Implementation
    protected static String getSearchString() {
        return searchString;
    }

    @Implementation
    protected static void setProjectFilter(ProjectFilter projectFilter) {
        filter = projectFilter;
    }

    @Implementation
    protected static ProjectFilter getProjectFilter() {
        return filter;
    }

    @Implementation
    protected static void registerListener(ProjectInfoListListenerInterface projectListener) {
        listener = projectListener;
    }

    @Implementation
    protected static ProjectInfoListListenerInterface getListener() {
        return listener;
    }

    @Resetter
    public static void reset() {
        searchString = "";
        listener = null;
        filter = ProjectFilter.ANY;
        statuses.clear();
    }
}
