// Stand-ins, under Robolectric, for the native halves of React Native's runtime classes (Android
// libraries no JVM can load): each one's native handle is an empty HybridData, and the handles the
// instance hands out are empty objects of their classes, so the React host, its instance and its
// module managers can be built on the JVM. No JavaScript runs.
package com.evravio.magicplan.shadows;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.interfaces.exceptionmanager.ReactJsExceptionHandler;
import com.facebook.react.internal.turbomodule.core.TurboModuleManager;
import com.facebook.react.internal.turbomodule.core.TurboModuleManagerDelegate;
import com.facebook.react.modules.core.JavaTimerManager;
import com.facebook.react.runtime.BindingsInstaller;
import com.facebook.react.runtime.JSRuntimeFactory;
import com.facebook.react.runtime.JSTimerExecutor;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactHostInspectorTarget;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.turbomodule.core.CallInvokerHolderImpl;
import com.facebook.react.turbomodule.core.NativeMethodCallInvokerHolderImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Executor;

public final class ShadowReactNativeHybrids {
    private ShadowReactNativeHybrids() {
    }

    @Implements(ReactHostInspectorTarget.class)
    public static class ShadowReactHostInspectorTarget {
        @Implementation
        protected HybridData initHybrid(ReactHostImpl host, Executor executor) {
            return new HybridData();
        }
    }

    @Implements(ReactInstance.class)
    public static class ShadowReactInstance {
        @Implementation
        protected HybridData initHybrid(JSRuntimeFactory runtime, MessageQueueThread js, MessageQueueThread nativeModules,
                JavaTimerManager timers, JSTimerExecutor timerExecutor, ReactJsExceptionHandler handler,
                BindingsInstaller installer, boolean profiling, ReactHostInspectorTarget inspector) {
            // ReactInstance's real initHybrid is a native method that builds the C++ instance; the
            // empty HybridData here owns no native object, so nothing exists behind this Java
            // instance.
            return new HybridData();
        }

        @Implementation
        protected CallInvokerHolderImpl getJSCallInvokerHolder() {
            // The real getter is native and returns a holder wrapping a C++ call invoker; this
            // holder is made through its constructor by reflection and wraps none.
            return ReflectionHelpers.callConstructor(CallInvokerHolderImpl.class);
        }

        @Implementation
        protected NativeMethodCallInvokerHolderImpl getNativeMethodCallInvokerHolder() {
            return ReflectionHelpers.callConstructor(NativeMethodCallInvokerHolderImpl.class);
        }

        @Implementation
        protected RuntimeExecutor getUnbufferedRuntimeExecutor() {
            return ReflectionHelpers.callConstructor(RuntimeExecutor.class);
        }

        @Implementation
        protected RuntimeExecutor getBufferedRuntimeExecutor() {
            return ReflectionHelpers.callConstructor(RuntimeExecutor.class);
        }

        @Implementation
        protected RuntimeScheduler getRuntimeScheduler() {
            return ReflectionHelpers.callConstructor(RuntimeScheduler.class);
        }
    }

    @Implements(DefaultTurboModuleManagerDelegate.class)
    public static class ShadowDefaultTurboModuleManagerDelegate {
        @Implementation
        protected static HybridData initHybrid(List<?> cxxPackages) {
            return new HybridData();
        }
    }

    @Implements(TurboModuleManager.class)
    public static class ShadowTurboModuleManager {
        @Implementation
        protected HybridData initHybrid(RuntimeExecutor executor, CallInvokerHolderImpl jsInvoker,
                NativeMethodCallInvokerHolderImpl nativeInvoker, TurboModuleManagerDelegate delegate) {
            return new HybridData();
        }
    }

    @Implements(ComponentFactory.class)
    public static class ShadowComponentFactory {
        @Implementation
        protected static HybridData initHybrid() {
            return new HybridData();
        }
    }
}
