/*
 * Routes every log call and log-level query either to an installed Logger or, when none is set, to
 * native functions, so the static logger field decides the backend for every method here. The
 * level methods forward to the same backend, and logEnabled treats a level other than NONE as
 * enabled when no logger is set. The d/e/i/v/w methods and entry/exit silently drop a call whose
 * tag or text is null. entry and exit add a direction marker to a method name and log it at debug
 * level. bytesToHex is a standalone helper that renders bytes as uppercase hex.
 */
package com.zentetor.thermalsdk.log;

/**
 * Utility class for logging.
 */
public final class ThermalLog {

    /**
     * Log levels
     */
    public enum LogLevel {
        /**
         * NONE is the one value logEnabled checks for when no logger is installed; any other level
         * counts as enabled.
         */
        NONE,
        ERROR,
        WARNING,
        INFO,
        DEBUG,
        VERBOSE
    }

    /**
     * Prepended to the method name by entry(), so entry(tag, "open") logs "[>] open" through the
     * debug channel; TAG_EXIT does the same with "[<] " in exit().
     */
    private static final String TAG_ENTRY = "[>] ";
    private static final String TAG_EXIT = "[<] ";
    /**
     * Lookup table indexed by a 4-bit value in the range 0 to 15, giving the uppercase hex digit
     * for that value.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Shared by every static method below: non-null sends calls to this Logger, null sends them to
     * the native functions.
     */
    private static Logger logger = null;

    private static void setLogger(Logger logger) {
        ThermalLog.logger = logger;
    }

    /**
     * Without a logger, this is true for any native level other than NONE.
     */
    public static boolean logEnabled() {
        if (logger != null) {
            return logger.logEnabled();
        }
        return nativeGetLogLevel() != LogLevel.NONE;
    }

    /**
     * Enables logging with log level set to debug
     */
    @Deprecated
    public static void enableLogging() {
        if (logger != null) {
            logger.setLogLevel(LogLevel.DEBUG);
        } else {
            nativeSetLogLevel(LogLevel.DEBUG);
        }
    }

    /**
     * Disables logging with log level set to none
     */
    @Deprecated
    public static void disableLogging() {
        if (logger != null) {
            logger.setLogLevel(LogLevel.NONE);
        } else {
            nativeSetLogLevel(LogLevel.NONE);
        }
    }

    /**
     * Sets log level
     *
     * @param level log level
     */
    public static void setLogLevel(LogLevel level) {
        if (logger != null) {
            logger.setLogLevel(level);
        } else {
            nativeSetLogLevel(level);
        }
    }

    /**
     * Returns current log level
     *
     * @return log level
     */
    public static LogLevel getLogLevel() {
        if (logger != null) {
            return logger.getLogLevel();
        }
        return nativeGetLogLevel();
    }

    /**
     * Logs debug
     *
     * @param tag     tag
     * @param message message
     */
    public static void d(String tag, String message) {
        // A null tag or message returns before either backend is reached, so nothing is logged and
        // no exception is raised.
        if (isNull(tag) || isNull(message)) {
            return;
        }
        if (logger != null) {
            logger.debug(tag, message);
        } else {
            nativeDebug(tag, message);
        }
    }

    /**
     * Logs error
     *
     * @param tag     tag
     * @param message message
     */
    public static void e(String tag, String message) {
        if (isNull(tag) || isNull(message)) {
            return;
        }
        if (logger != null) {
            logger.error(tag, message);
        } else {
            nativeError(tag, message);
        }
    }

    /**
     * Logs info
     *
     * @param tag     tag
     * @param message message
     */
    public static void i(String tag, String message) {
        if (isNull(tag) || isNull(message)) {
            return;
        }
        if (logger != null) {
            logger.info(tag, message);
        } else {
            nativeInfo(tag, message);
        }
    }

    /**
     * Logs verbose
     *
     * @param tag     tag
     * @param message message
     */
    public static void v(String tag, String message) {
        if (isNull(tag) || isNull(message)) {
            return;
        }
        if (logger != null) {
            logger.verbose(tag, message);
        } else {
            nativeVerbose(tag, message);
        }
    }

    /**
     * Logs warning
     *
     * @param tag     tag
     * @param message message
     */
    public static void w(String tag, String message) {
        if (isNull(tag) || isNull(message)) {
            return;
        }
        if (logger != null) {
            logger.warning(tag, message);
        } else {
            nativeWarning(tag, message);
        }
    }

    /**
     * Logs method entry
     *
     * @param tag    tag
     * @param method method
     */
    public static void entry(String tag, String method) {
        if (isNull(tag) || isNull(method)) {
            return;
        }
        if (logger != null) {
            // Entry markers use the debug channel, not a level of their own.
            logger.debug(tag, TAG_ENTRY + method);
        } else {
            nativeDebug(tag, TAG_ENTRY + method);
        }
    }

    /**
     * Logs method exit
     *
     * @param tag    tag
     * @param method method
     */
    public static void exit(String tag, String method) {
        if (isNull(tag) || isNull(method)) {
            return;
        }
        if (logger != null) {
            logger.debug(tag, TAG_EXIT + method);
        } else {
            nativeDebug(tag, TAG_EXIT + method);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes two characters, so an empty array yields an empty string; a null array
        // fails on bytes.length with NullPointerException.
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking removes sign extension: byte -1 becomes 255, not -1, and 0x3C becomes 60; 60
            // >>> 4 = 3 gives '3' and 60 & 0x0F = 12 gives 'C'.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    //region Native method declarations
    private static native void nativeDebug(String tag, String message);

    private static native void nativeVerbose(String tag, String message);

    private static native void nativeInfo(String tag, String message);

    private static native void nativeWarning(String tag, String message);

    private static native void nativeError(String tag, String message);

    private static native void nativeSetLogLevel(LogLevel level);

    private static native LogLevel nativeGetLogLevel();
    //endregion

    public interface Logger {
        /**
         * An installed implementation receives each of these calls in place of the matching native
         * function, including the level get and set calls.
         */
        void debug(String tag, String message);

        void verbose(String tag, String message);

        void info(String tag, String message);

        void warning(String tag, String message);

        void error(String tag, String message);

        void setLogLevel(LogLevel logLevel);

        LogLevel getLogLevel();

        boolean logEnabled();
    }
}
