// Stand-in for the ViewServer debugging helper (a socket server that lets the Hierarchy Viewer
// inspect an app's windows; not served by a registry): it keeps the registered windows and the
// focused one, and serves no socket.
package com.evravio.magicplan.sdk.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ViewServer {

    private static ViewServer sServer;

    private final List<Activity> mWindows = new ArrayList<>();
    private Activity mFocusedWindow;

    public static synchronized ViewServer get(Context context) {
        if (sServer == null) {
            sServer = new ViewServer();
        }
        return sServer;
    }

    public synchronized void addWindow(Activity activity) {
        mWindows.add(activity);
    }

    public synchronized void removeWindow(Activity activity) {
        mWindows.remove(activity);
        if (mFocusedWindow == activity) {
            mFocusedWindow = null;
        }
    }

    public synchronized void setFocusedWindow(Activity activity) {
        mFocusedWindow = activity;
    }
}
