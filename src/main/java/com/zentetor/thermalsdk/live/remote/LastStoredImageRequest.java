/*
 * Immutable holder of two image URLs: thermalImageUrl is annotated never null, visualImageUrl may
 * be null, and the private constructor keeps other classes from building one.
 */
package com.zentetor.thermalsdk.live.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LastStoredImageRequest {
    @NotNull public final String thermalImageUrl;
    @Nullable public final String visualImageUrl;

    private LastStoredImageRequest(String thermalImageUrl, String visualImageUrl) {
        this.thermalImageUrl = thermalImageUrl;
        this.visualImageUrl = visualImageUrl;
    }

    @Override
    public String toString() {
        // A null visualImageUrl prints as visualImageUrl='null', because string concatenation
        // turns null into that text.
        return "LastStoredImageRequest{" +
                "thermalImageUrl='" + thermalImageUrl + '\'' +
                ", visualImageUrl='" + visualImageUrl + '\'' +
                '}';
    }
}
