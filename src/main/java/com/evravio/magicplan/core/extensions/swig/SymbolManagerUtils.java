/*
 * Loads the shared symbol set once and calls the listener when it is ready. The isInitialized flag
 * is read and set only under the SymbolManager class lock, and each background task checks it
 * again under that lock, so overlapping calls never run load at the same time.
 */
package com.evravio.magicplan.core.extensions.swig;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.core.swig.SymbolManager;

import java.lang.ref.WeakReference;

public final class SymbolManagerUtils {

    public static final String SYMBOLS = "Symbols";

    static boolean isInitialized;

    public static void initialize(WeakReference<? extends Context> contextRef, SymbolManagerListener listener) {

        synchronized (SymbolManager.class) {

            // Already loaded: the listener is called at once on the caller's thread.
            if (isInitialized) {

                if (listener != null) {

                    listener.onDone();
                }

                return;
            }

            // Load the symbols in the background and notify the listener once done
            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {

                synchronized (SymbolManager.class) {

                    if (!isInitialized) {

                        SymbolManager.get().load();
                        isInitialized = true;
                    }
                }

                return null;

            }).addOnCompleteListener(task -> {

                // This runs whether or not load threw; with no executor given, Play services
                // delivers it on the main thread.
                if (listener != null) {

                    listener.onDone();
                }
            });
        }
    }
}
