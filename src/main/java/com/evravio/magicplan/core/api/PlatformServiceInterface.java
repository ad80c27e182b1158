/*
 * Declares the platform services that core code asks of the host: the current time, locale
 * identifiers and codes, price and number formatting, and the app and build versions. Every method
 * is a query that either takes no argument or formats one double into a string. CppProxy
 * implements all of them by passing its native handle, plus any argument unchanged, to a private
 * native method of the same name with a native_ prefix, and it returns that method's result as is.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class PlatformServiceInterface {

    // Time

    /** The current time. */
    public abstract double getCurrentTime();

    // Locale

    /** Identifier of the current locale. */
    @Nonnull
    public abstract String getLocaleId();

    /** Country code of the current locale. */
    @Nonnull
    public abstract String getCountryCode();

    /** Language code of the current locale. */
    @Nonnull
    public abstract String getLanguageCode();

    /** Currency symbol of the current locale. */
    @Nonnull
    public abstract String getCurrencySymbol();

    /** Format a price. */
    @Nonnull
    public abstract String formatPrice(double price);

    /** Format a number. */
    @Nonnull
    public abstract String formatNumber(double number);

    // Version Info

    /** The version of the app. */
    @Nonnull
    public abstract String getAppVersion();

    /** The build version of the app. */
    @Nonnull
    public abstract String getBuildVersion();

    /**
     * Java side of a platform service that lives in native code. The constructor is private, so no
     * Java code outside this class can create one.
     */
    public static final class CppProxy extends PlatformServiceInterface
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Final, so every call on this proxy reaches the same native object.
         */
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // Checked before the field is set and before registration, so a failed construction
            // leaves nothing registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Done last, so only a fully built proxy with a valid handle is registered with the
            // native object manager.
            NativeObjectManager.register(this, nativeRef);
        }
        /**
         * Static and keyed by the handle alone, so the native object can be destroyed without a
         * live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public double getCurrentTime()
        {
            // The double comes straight from native code; its unit and epoch are not defined in
            // Java.
            return native_getCurrentTime(this.nativeRef);
        }
        private native double native_getCurrentTime(long _nativeRef);

        @Override
        public String getLocaleId()
        {
            // Each locale getter returns the native string unchanged, and no null check is made
            // here, so the @Nonnull contract rests on the native side.
            return native_getLocaleId(this.nativeRef);
        }
        private native String native_getLocaleId(long _nativeRef);

        @Override
        public String getCountryCode()
        {
            return native_getCountryCode(this.nativeRef);
        }
        private native String native_getCountryCode(long _nativeRef);

        @Override
        public String getLanguageCode()
        {
            return native_getLanguageCode(this.nativeRef);
        }
        private native String native_getLanguageCode(long _nativeRef);

        @Override
        public String getCurrencySymbol()
        {
            return native_getCurrencySymbol(this.nativeRef);
        }
        private native String native_getCurrencySymbol(long _nativeRef);

        @Override
        public String formatPrice(double price)
        {
            // The price is passed unrounded; rounding, the currency symbol and digit grouping are
            // left to native code.
            return native_formatPrice(this.nativeRef, price);
        }
        private native String native_formatPrice(long _nativeRef, double price);

        @Override
        public String formatNumber(double number)
        {
            // Same path as formatPrice, but through a separate native method, so the two can
            // format the same value differently.
            return native_formatNumber(this.nativeRef, number);
        }
        private native String native_formatNumber(long _nativeRef, double number);

        @Override
        public String getAppVersion()
        {
            // Like the build version below, this is read fresh from native code on every call and
            // is not cached in Java.
            return native_getAppVersion(this.nativeRef);
        }
        private native String native_getAppVersion(long _nativeRef);

        @Override
        public String getBuildVersion()
        {
            return native_getBuildVersion(this.nativeRef);
        }
        private native String native_getBuildVersion(long _nativeRef);
    }
}
