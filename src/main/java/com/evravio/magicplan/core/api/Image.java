package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

/** Djinni record: an image the core loaded, by its id and size. */
@SuppressWarnings("all")
public final class Image {
    @Nonnull final String id;
    @Nonnull final Vec2f size;

    public Image(@Nonnull String id, @Nonnull Vec2f size) {
        this.id = id;
        this.size = size;
    }

    @Nonnull
    public String getId() {
        return id;
    }

    @Nonnull
    public Vec2f getSize() {
        return size;
    }
}
