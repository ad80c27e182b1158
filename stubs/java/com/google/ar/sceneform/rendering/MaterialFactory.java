// Stand-in for Sceneform's MaterialFactory (com.google.ar.sceneform:core, not served): materials
// are made at once, holding the colour or texture they were made with.
package com.google.ar.sceneform.rendering;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

public final class MaterialFactory {
    public static final String MATERIAL_COLOR = "color";
    public static final String MATERIAL_TEXTURE = "texture";

    private MaterialFactory() {
    }

    public static CompletableFuture<Material> makeTransparentWithColor(Context context, Color color) {
        Material material = new Material();
        material.setFloat4(MATERIAL_COLOR, color);
        return CompletableFuture.completedFuture(material);
    }

    public static CompletableFuture<Material> makeTransparentWithTexture(Context context, Texture texture) {
        Material material = new Material();
        material.setTexture(MATERIAL_TEXTURE, texture);
        return CompletableFuture.completedFuture(material);
    }
}
