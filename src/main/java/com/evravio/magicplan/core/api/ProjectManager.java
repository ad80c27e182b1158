/*
 * Exposes the project list kept in native code through static native methods. Callers read all
 * ProjectInfoItem values or one by plan id, and set or read the current ProjectFilter and search
 * string, each setter paired with a getter. One ProjectInfoListListenerInterface is registered for
 * change notices, and null is allowed on both registering and reading.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class ProjectManager {

    /**
     * Takes a project path, not a plan id, and returns a boolean result from the native side.
     */
    public static native boolean onProjectWillOpenMaybeUpdateEmbeddedSymbolsStatus(@Nonnull String projectPath);

    /**
     * May return null, so callers must handle a plan id with no item.
     */
    @CheckForNull
    public static native ProjectInfoItem getProjectInfoItem(@Nonnull String planId);

    @Nonnull
    public static native ArrayList<ProjectInfoItem> getProjectInfoItems();

    /**
     * Sets the current filter; getProjectFilter returns the value in force.
     */
    public static native void setProjectFilter(@Nonnull ProjectFilter filter);

    @Nonnull
    public static native ProjectFilter getProjectFilter();

    /**
     * The search string is set separately from the filter; getSearchString reads it back.
     */
    public static native void setSearchString(@Nonnull String searchString);

    @Nonnull
    public static native String getSearchString();

    /**
     * Takes a nullable listener; getListener returns the one registered, or null.
     */
    public static native void registerListener(@CheckForNull ProjectInfoListListenerInterface listener);

    @CheckForNull
    public static native ProjectInfoListListenerInterface getListener();

    /**
     * Same handle wrapper as the other CppProxy classes: a private constructor that rejects a zero
     * handle and registers it with NativeObjectManager.
     */
    public static final class CppProxy extends ProjectManager {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
