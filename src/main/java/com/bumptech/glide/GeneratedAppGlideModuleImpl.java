/*
 * Forwards each hook Glide calls on the app's module to one MPGlideApp made in the constructor, so
 * that class alone decides options, registered components and manifest parsing. Glide also gets a
 * factory that builds com.evravio.magicplan.util.GlideRequests for each request manager, so
 * callers get the app's own request type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.evravio.magicplan.util.MPGlideApp;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's AppGlideModule (MPGlideApp): Glide
 * finds this class by name and so hands out the app's GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MPGlideApp appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The Context argument is not used; the module is built with no arguments.
        appGlideModule = new MPGlideApp();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call builds a GlideRequests from the same four values Glide hands the factory.
        return (glide, lifecycle, treeNode, context) ->
                new com.evravio.magicplan.util.GlideRequests(glide, lifecycle, treeNode, context);
    }
}
