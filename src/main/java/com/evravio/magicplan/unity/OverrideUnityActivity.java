/*
 * Base activity for the Unity player screen: a subclass must implement the abstract hooks for
 * load, catalog, room, AR texture and analytics events, while the other hooks do nothing unless
 * overridden. A static reference, set in onCreate and cleared in onDestroy, lets outside code
 * reach the live activity. Messages go back to Unity through UnitySendMessage.
 */
package com.evravio.magicplan.unity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public abstract class OverrideUnityActivity extends UnityPlayerActivity {



    /**
     * Points at the most recently created activity and is reset to null when that activity is
     * destroyed. Callers must be ready for null.
     */
    public static OverrideUnityActivity instance;


    abstract protected void onUnityLoaded(String message);
    abstract protected void showCatalogForWallItem(String id, boolean canBeDoor, boolean canBeWindow, String currentProduct);
    abstract protected void closeCatalog();
    abstract protected void closeRoom(String message);


    abstract protected void sendArTexture(byte [] arr, int width, int height, int orientation);

    protected void sendSensorCaptureTexture(byte [] arr, int count) {

    }


    protected void onDoorClick() {

    }

    protected void onCornerClick() {

    }

    protected void onUndoClick() {

    }

    /**
     * Passes straight to UnityPlayer's static sender, which targets the named method on the named
     * Unity object.
     */
    protected void UnitySendMessage(String objectName, String methodName, String message) {
        UnityPlayer.UnitySendMessage(objectName, methodName, message);
    }

    abstract protected void sendAnalyticsEvent(String event);

    protected FrameLayout getUnityFrameLayout() {
        // mUnityPlayer is inherited from UnityPlayerActivity; subclasses can add views over the
        // Unity view through it.
        return mUnityPlayer;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the player view exists before others can reach this
        // activity.
        instance = this;
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the reset when a newer activity has already replaced the reference, so destroying
        // an older one does not clear it.
        if (instance == this) {
            instance = null;
        }
    }

}
