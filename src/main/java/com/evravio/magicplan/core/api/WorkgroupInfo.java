/*
 * Holds a workgroup's id, name and WorkgroupType, set once in the constructor and read back
 * through getters. It defines no equals or hashCode, so two instances with the same id compare
 * unequal.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

@SuppressWarnings("all")
public final class WorkgroupInfo {
    @Nonnull
    final String id;
    @Nonnull
    final String name;
    @Nonnull
    final WorkgroupType type;

    public WorkgroupInfo(
            @Nonnull String id,
            @Nonnull String name,
            @Nonnull WorkgroupType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    @Nonnull
    public String getId() {
        return id;
    }

    @Nonnull
    public String getName() {
        return name;
    }

    @Nonnull
    public WorkgroupType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints all three fields in declaration order.
        return "WorkgroupInfo{"
                + "id=" + id + ","
                + "name=" + name + ","
                + "type=" + type
                + "}";
    }
}
