/*
 * Groups workgroup entries into three separate lists: owned, unowned and guest. The lists are
 * passed in at construction and returned by reference through getters. Each list holds
 * WorkgroupHierarchyItem values, which carry their own level and selected flag.
 */
package com.evravio.magicplan.core.api;

import java.util.ArrayList;

import javax.annotation.Nonnull;

@SuppressWarnings("all")
public final class WorkgroupHierarchy {
    @Nonnull
    final ArrayList<WorkgroupHierarchyItem> ownedWorkgroups;

    @Nonnull
    final ArrayList<WorkgroupHierarchyItem> unOwnedWorkgroups;

    @Nonnull
    final ArrayList<WorkgroupHierarchyItem> guestWorkgroups;

    public WorkgroupHierarchy(
            @Nonnull ArrayList<WorkgroupHierarchyItem> ownedWorkgroups,
            @Nonnull ArrayList<WorkgroupHierarchyItem> unOwnedWorkgroups,
            @Nonnull ArrayList<WorkgroupHierarchyItem> guestWorkgroups) {
        // The lists are kept by reference, so later edits by the caller appear here, and the
        // getters hand out the same mutable lists.
        this.ownedWorkgroups = ownedWorkgroups;
        this.unOwnedWorkgroups = unOwnedWorkgroups;
        this.guestWorkgroups = guestWorkgroups;
    }

    @Nonnull
    public ArrayList<WorkgroupHierarchyItem> getOwnedWorkgroups() {
        return ownedWorkgroups;
    }

    @Nonnull
    public ArrayList<WorkgroupHierarchyItem> getUnOwnedWorkgroups() {
        return unOwnedWorkgroups;
    }

    @Nonnull
    public ArrayList<WorkgroupHierarchyItem> getGuestWorkgroups() {
        return guestWorkgroups;
    }

    @Override
    public String toString() {
        // Each list prints through ArrayList.toString, which in turn uses each item's own
        // toString.
        return "WorkgroupHierarchy{"
                + "ownedWorkgroups=" + ownedWorkgroups + ","
                + "unOwnedWorkgroups=" + unOwnedWorkgroups + ","
                + "guestWorkgroups=" + guestWorkgroups
                + "}";
    }
}
