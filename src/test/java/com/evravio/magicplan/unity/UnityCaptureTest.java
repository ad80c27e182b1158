package com.evravio.magicplan.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.ui.arcapture.activities.UnityCaptureActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The Unity capture on the player stand-in: Unity's side reaches the screen through
 * OverrideUnityActivity.instance, as the exported player does.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCaptureTest {
    private OverrideUnityActivity startCapture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityCaptureActivity.class)
                .putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(PMRoom.CreateRoom()));
        Robolectric.buildActivity(UnityCaptureActivity.class, intent).setup();
        return OverrideUnityActivity.instance;
    }

    @Test
    public void theClosedRoomIsReturnedToTheCaller() {
        OverrideUnityActivity capture = startCapture();
        capture.onUnityLoaded("[]");
        capture.onUnityLoaded("[\"OK\"]");
        List<String> sentTo = new ArrayList<>();
        for (String[] message : UnityPlayer.getSentMessages()) {
            sentTo.add(message[0]);
        }
        assertTrue(sentTo.contains("BootstrapScene"));
        assertTrue(sentTo.contains("ArNativeMessageReceiver"));
        assertTrue(sentTo.contains("Canvas"));

        String json = "{\"listCorners\":[{\"position\":{\"x\":0,\"y\":0,\"z\":0}}]}";
        capture.closeRoom(json);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(json, shadowOf(capture).getResultIntent().getStringExtra("INTENT_UNITY_CAPTURE_JSON"));
    }

    @Test
    public void anEmptyRoomCancels() {
        OverrideUnityActivity capture = startCapture();
        capture.closeRoom("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
    }
}
