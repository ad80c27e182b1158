package com.zentetor.thermalsdk.androidsdk;

import android.content.Context;
import android.os.Build;

import com.zentetor.thermalsdk.log.ThermalLog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Entrypoint to the ThermalSdk library, use to init native resources
 *
 */
public class ThermalSdkAndroid {

    /**
     * Set once and never cleared; non-null means init has run. Holds the application context so no
     * activity is retained.
     */
    private static Context initContext;

    private ThermalSdkAndroid() {}

    /**
     * Perform the native and java side init.
     * Use the same ctx as the rest of the application (and the rest of the sdk).
     *
     * <code>ThermalSdkAndroid.init(context.getApplicationContext())</code>
     *
     * @param ctx the application context, no activity!
     */
    public static void init(Context ctx) {
        init(ctx, ThermalLog.LogLevel.NONE);
    }

    /**
     * Perform the native and java side init.
     * Use the same ctx as the rest of the application (and the rest of the sdk).
     *
     * <code>ThermalSdkAndroid.init(context.getApplicationContext(), ThermalLog.LogLevel.ERROR)</code>
     *
     * @param ctx the application context, no activity!
     * @param logLevel logLevel for the native sdk, use NONE when deploying for production
     */
    public static void init(Context ctx, ThermalLog.LogLevel logLevel) {

        // A repeated call with the same log level is a no-op, even if ctx differs; a different
        // level throws.
        if (initContext != null){
            if(ThermalLog.getLogLevel() != logLevel){
                throw new IllegalStateException("SDK was already initialized with log level:"
                        + ThermalLog.getLogLevel().name());
            }

            // return if already called
            return;
        }

        Context appContext = ctx.getApplicationContext();
        // Native resources use the app's private files directory.
        String resourceDir = appContext.getFilesDir().getAbsolutePath();

        // Always false here, since init is documented to receive the application context.
        boolean callIsFromActivity = false;
        // The library path check is skipped when the device looks like an emulator.
        callThermalSdkInit(resourceDir, logLevel, !isAndroidEmulator(), callIsFromActivity);
        initContext = appContext;

        // Runs only if the core init call returned without throwing.
        initAndroidComponents(initContext);
    }

    /**
     * Used for testing
     *
     * @return the context the SDK was initialized with
     */
    private static Context getTestContext() {
        return initContext;
    }

    /**
     * @return true on the Cat phones (S60, S61, S62) whose thermal camera is built in.
     */
    public static boolean isCatPhone() {
        return "cat".equalsIgnoreCase(Build.BRAND) && Build.MODEL.toUpperCase().startsWith("S6");
    }

    /**
     * @return The version of the underlying native SDK.
     */
    public static String getVersion() {
        return callThermalSdkGetVersion();
    }

    /**
     * @return The commit hash for the native SDK.
     */
    public static String getCommitHash() {
        return callThermalSdkGetCommitHash();
    }

    /**
     * Helpers are looked up by class name; if one is absent, the RuntimeException stops the
     * registrations after it.
     */
    private static void initAndroidComponents(Context context) {
        // AuthenticationFileStorage
        reflectionCallStatic(
                "com.zentetor.thermalsdk.live.AuthenticationFileStorage",
                "init",
                context.getFilesDir());

        // Android scanners
        reflectionCallStatic(
                "com.zentetor.thermalsdk.androidsdk.live.discovery.ScannerFactoryAndroidHelper",
                "registerAndroidScanners",
                context);

        // Android connectors
        reflectionCallStatic(
                "com.zentetor.thermalsdk.androidsdk.live.connectivity.ConnectorFactoryAndroidHelper",
                "registerAndroidConnectors",
                context);

        // Integrated Android connectors
        reflectionCallStatic(
                "com.zentetor.thermalsdk.androidsdk.live.connectivity.integrated.ConnectorFactoryAndroidIntegratedHelper",
                "registerAndroidConnectors",
                context);

        // Android importers
        reflectionCallStatic(
                "com.zentetor.thermalsdk.androidsdk.live.importing.ImporterFactoryAndroidHelper",
                "registerAndroidImporters",
                context);
    }

    /**
     * The parameter types must match the target exactly: ThermalSdk declares init(LogLevel) for
     * this call.
     */
    private static void callThermalSdkInit(String resourceDir, ThermalLog.LogLevel nativeLogLevel, boolean checkLibraryPath, boolean callerIsActivity) {
        reflectionCallStatic("com.zentetor.thermalsdk.ThermalSdk",
                "init",
                new Class[]{ThermalLog.LogLevel.class},
                new Object[]{nativeLogLevel});
    }

    private static String callThermalSdkGetVersion() {
        return (String)reflectionCallStatic("com.zentetor.thermalsdk.ThermalSdk",
                "getVersion",
                new Class[]{},
                new Object[]{});
    }

    private static String callThermalSdkGetCommitHash() {
        return (String) reflectionCallStatic("com.zentetor.thermalsdk.ThermalSdk",
                "getCommitHash",
                new Class[]{},
                new Object[]{});
    }

    /**
     * The declared parameter type is Context itself, so the target method must declare Context,
     * not a subclass.
     */
    private static void reflectionCallStatic(String className, String method, Context arg) throws RuntimeException {
        Class[] classes = new Class[]{Context.class};
        Object[] objects = new Object[]{arg};
        reflectionCallStatic(className, method, classes, objects);
    }

    /**
     * The declared parameter type is File, so the target method must declare exactly File.
     */
    private static void reflectionCallStatic(String className, String method, File arg) throws RuntimeException {
        Class[] classes = new Class[]{File.class};
        Object[] objects = new Object[]{arg};
        reflectionCallStatic(className, method, classes, objects);
    }

    /**
     * getDeclaredMethod finds only methods declared on that class, not inherited ones;
     * setAccessible lets private methods be called. Checked failures become a RuntimeException
     * naming class, method, types and arguments, keeping the original as the cause. Returns null
     * for void methods.
     */
    private static Object reflectionCallStatic(String className, String method, Class[] classes, Object[] values) throws RuntimeException {
        try {
            Class<?> clazz = Class.forName(className);
            Method m = clazz.getDeclaredMethod(method, classes);
            m.setAccessible(true);
            return m.invoke(null, values);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            String exceptionName = e.getClass().getName();
            throw new RuntimeException(exceptionName + ", Unable to call " + className + "." + method + "(" + Arrays.toString(classes) + ") with arguments:" + Arrays.toString(values), e);
        }

    }

    private static boolean isAndroidEmulator() {
        // && binds tighter than ||, so only the BRAND and DEVICE checks must both hold; any other
        // single match is enough. PRODUCT containing "sdk" matches any product name with that
        // substring.
        return Build.BRAND.startsWith("generic") &&
                Build.DEVICE.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.PRODUCT.contains("sdk_google") ||
                Build.PRODUCT.contains("google_sdk") ||
                Build.PRODUCT.contains("sdk") ||
                Build.PRODUCT.contains("sdk_x86") ||
                Build.PRODUCT.contains("vbox86p") ||
                Build.PRODUCT.contains("emulator") ||
                Build.PRODUCT.contains("simulator");
    }
}
