package com.evravio.magicplan.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.core.swig.capture.CameraConfig;
import com.evravio.magicplan.ui.arcapture.activities.UnityCaptureActivity;
import com.evravio.magicplan.ui.arcapture.activities.UnitySensorCaptureActivity;
import com.evravio.magicplan.ui.arcapture.models.UnitySensorConfigMessage;
import com.evravio.magicplan.ui.arcapture.models.UnitySensorCornerMessage;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.shadows.ShadowCalibration;
import org.junit.After;
import com.google.gson.Gson;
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
    @After
    public void resetCalibrations() {
        ShadowCalibration.ShadowCalibrationManager.reset();
    }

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

    @Test
    public void theSensorCaptureSendsTheCameraConfigurationToUnity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitySensorCaptureActivity.class)
                .putExtra("room", new Room());
        Robolectric.buildActivity(UnitySensorCaptureActivity.class, intent).setup();
        OverrideUnityActivity capture = OverrideUnityActivity.instance;
        capture.onUnityLoaded("[]");
        capture.onUnityLoaded("[\"OK\"]");

        UnitySensorConfigMessage sent = null;
        for (String[] message : UnityPlayer.getSentMessages()) {
            if (message[2].contains("\"Type\":9")) {
                sent = new Gson().fromJson(message[2], UnitySensorConfigMessage.class);
            }
        }
        CameraConfig camera = ARConfigMgr.Get().getM_cameraConfig();
        assertEquals((float) camera.getM_fovX(), sent.getFovX(), 0f);
        assertEquals((float) camera.getM_width(), sent.getCameraWidth(), 0f);
        assertEquals((float) camera.getM_height(), sent.getCameraHeight(), 0f);
    }

    @Test
    public void aCornerTappedInTheSensorCaptureIsWhereTheCameraLooksOnTheFloor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitySensorCaptureActivity.class)
                .putExtra("room", new Room());
        Robolectric.buildActivity(UnitySensorCaptureActivity.class, intent).setup();
        OverrideUnityActivity capture = OverrideUnityActivity.instance;
        CalibrationManager.setUserHeight(1.5);
        // The device tilted 45 degrees down, still, as its IMU fragment hands the acceleration over (negated, in g).
        ((UnitySensorCaptureActivity) capture).getCaptureManager().onUpdateImu(0.0, new double[3], new double[] {0, -0.707, -0.707});

        capture.onCornerClick();

        String[] sent = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
        assertEquals("ArScene", sent[0]);
        UnitySensorCornerMessage corner = new Gson().fromJson(sent[2], UnitySensorCornerMessage.class);
        assertEquals(1.5f, corner.getPosition().getZ(), 1e-3f);
    }
}
