/*
 * Holds one workgroup entry: an id, a display name, an integer level and a selected flag. All four
 * are final and exposed through getters. Equality is not overridden, so instances compare by
 * identity.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

@SuppressWarnings("all")
public final class WorkgroupHierarchyItem {
    @Nonnull
    final String id;
    @Nonnull
    final String name;
    /**
     * Stored as passed; nothing here checks its range.
     */
    final int level;
    final boolean selected;

    public WorkgroupHierarchyItem(
            @Nonnull String id,
            @Nonnull String name,
            int level,
            boolean selected) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.selected = selected;
    }

    @Nonnull
    public String getId() {
        return id;
    }

    @Nonnull
    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public boolean getSelected() {
        return selected;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order.
        return "WorkgroupHierarchyItem{"
                + "id=" + id + ","
                + "name=" + name + ","
                + "level=" + level + ","
                + "selected=" + selected
                + "}";
    }
}
