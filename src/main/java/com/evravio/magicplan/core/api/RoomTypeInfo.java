package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

/** Djinni record: one room type, by its id and its localized name. */
@SuppressWarnings("all")
public final class RoomTypeInfo {
    @Nonnull final String id;
    @Nonnull final String name;

    public RoomTypeInfo(@Nonnull String id, @Nonnull String name) {
        this.id = id;
        this.name = name;
    }

    @Nonnull
    public String getId() {
        return id;
    }

    @Nonnull
    public String getName() {
        return name;
    }
}
