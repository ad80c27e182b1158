/*
 * Abstract provider of the two values needed for Dynamo requests: the device and app parameters,
 * and the symbols context used on sign-in. Java code may subclass it directly. CppProxy implements
 * both methods by forwarding them, with its stored handle, to native methods.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class DynamoParametersProviderServiceInterface {
    
    @Nonnull
    public abstract DynamoParameters getDynamoParameters();
    
    @Nonnull
    public abstract DynamoGetSymbolsContext getSymbolsContextOnSignIn();
    
    /**
     * Lets a native implementation be called as this Java type; the handle is checked for zero and
     * registered before any forwarding call can happen.
     */
    public static final class CppProxy extends DynamoParametersProviderServiceInterface {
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
         * Forwards to the native method with the stored handle and returns its result unchanged.
         */
        @Override
        public DynamoParameters getDynamoParameters() {
            return native_getDynamoParameters(nativeRef);
        }

        @Override
        public DynamoGetSymbolsContext getSymbolsContextOnSignIn() {
            return native_getSymbolsContextOnSignIn(nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        /**
         * The handle is passed explicitly on each call, so these native methods receive the object
         * to act on as an argument.
         */
        private native DynamoParameters native_getDynamoParameters(long nativeRef);

        private native DynamoGetSymbolsContext native_getSymbolsContextOnSignIn(long nativeRef);
    }
}
