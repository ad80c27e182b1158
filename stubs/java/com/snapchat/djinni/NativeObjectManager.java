// Stand-in for the Djinni support library's NativeObjectManager (never published): keeps a
// phantom reference to each proxy and, once the proxy is collected, calls its class's static
// nativeDestroy(long) with the native handle, as the Djinni CppProxy classes expect.
package com.snapchat.djinni;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeObjectManager {
    private static final ReferenceQueue<Object> QUEUE = new ReferenceQueue<>();
    private static final Map<Reference<?>, Object[]> REFS = new ConcurrentHashMap<>();

    private NativeObjectManager() {
    }

    public static void register(Object proxy, long nativeRef) {
        cleanUp();
        REFS.put(new PhantomReference<>(proxy, QUEUE), new Object[] {proxy.getClass(), nativeRef});
    }

    private static void cleanUp() {
        Reference<?> ref;
        while ((ref = QUEUE.poll()) != null) {
            Object[] entry = REFS.remove(ref);
            if (entry == null) {
                continue;
            }
            try {
                Method destroy = ((Class<?>) entry[0]).getMethod("nativeDestroy", long.class);
                destroy.invoke(null, entry[1]);
            } catch (ReflectiveOperationException | UnsatisfiedLinkError e) {
                // the native side is gone or was never loaded: nothing to release
            }
        }
    }
}
