/*
 * Listener for project list changes: one method reports that the whole list changed, the other
 * that a single project, named by planId, changed. It is registered through
 * ProjectManager.registerListener. CppProxy lets a native implementation stand in for a Java one
 * by forwarding each call, with its stored handle, to a matching native method.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class ProjectInfoListListenerInterface {
    
    public abstract void onProjectInfoListChanged();
    
    /**
     * Reports a change to one project only, so a listener can refresh just that entry, for
     * instance through ProjectManager.getProjectInfoItem(planId).
     */
    public abstract void onProjectInfoChanged(
            @Nonnull String planId);
    
    /**
     * Private constructor with a zero check and NativeObjectManager registration, so each proxy
     * wraps a nonzero handle.
     */
    public static final class CppProxy extends ProjectInfoListListenerInterface {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Takes no arguments and sends only the handle to native code.
         */
        @Override
        public void onProjectInfoListChanged() {
            native_onProjectInfoListChanged(nativeRef);
        }

        /**
         * Passes the handle and the plan id straight through to the native method.
         */
        @Override
        public void onProjectInfoChanged(String planId) {
            native_onProjectInfoChanged(nativeRef, planId);
        }

        public static native void nativeDestroy(long nativeRef);

        private native void native_onProjectInfoChanged(long nativeRef, String planId);

        private native void native_onProjectInfoListChanged(long nativeRef);
    }
}
