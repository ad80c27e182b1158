// Stand-in for Unity's UnityPlayer (from a Unity export's unity-classes.jar, not on Maven): the
// player's view. No Unity engine runs here; the messages sent to it are kept, in order, so the
// host's side of the exchange can be read back.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final List<String[]> SENT_MESSAGES = Collections.synchronizedList(new ArrayList<>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public FrameLayout getView() {
        return this;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        SENT_MESSAGES.add(new String[]{gameObject, method, message});
    }

    /** The messages sent so far, each as {game object, method, message}. */
    public static List<String[]> getSentMessages() {
        synchronized (SENT_MESSAGES) {
            return new ArrayList<>(SENT_MESSAGES);
        }
    }

    public void quit() {
        removeAllViews();
    }
}
