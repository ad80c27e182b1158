package com.evravio.magicplan.util;

public final class Logger
{
    private static final String TAG = "magicplan-log";

    private Logger() {};

    public static void logDebug(String message)
    {
    }

    /**
     * Writes to standard error. A null throwable throws NullPointerException.
     */
    public static void logException(Throwable throwable)
    {
        throwable.printStackTrace();
    }
}
