/*
 * Launches the Unity capture activities under Robolectric and drives them as Unity's side would,
 * through OverrideUnityActivity.instance: onUnityLoaded, closeRoom, onCornerClick and
 * showCatalogForWallItem. Outgoing calls are read back from UnityPlayer.getSentMessages(), each
 * entry holding its target object at index 0 and its payload at index 2, which Gson parses where a
 * test checks it. The last test walks from the plan editor through the room type result and
 * PrepareNewRoomActivity into the capture, hands the capture's result back, and checks the room
 * added to the floor. Calibrations are reset after each test.
 */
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.shadows.ShadowSwigJNI;
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity;
import com.evravio.magicplan.ui.edition.activities.PlanEditorActivity;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.google.ar.core.ArCoreApk;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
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
        // A test sets the user's height through CalibrationManager, so the calibration manager's
        // shadow is reset after every test.
        ShadowCalibration.ShadowCalibrationManager.reset();
    }

    /**
     * setup() runs for its effect: the test then reads OverrideUnityActivity.instance, not the
     * controller's activity.
     */
    private OverrideUnityActivity startCapture() {
        // The capture gets a new PMRoom, serialized under EXTRA_ROOM.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityCaptureActivity.class)
                .putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(PMRoom.CreateRoom()));
        Robolectric.buildActivity(UnityCaptureActivity.class, intent).setup();
        return OverrideUnityActivity.instance;
    }

    @Test
    public void theClosedRoomIsReturnedToTheCaller() {
        OverrideUnityActivity capture = startCapture();
        // Two load calls, first with an empty list and then with ["OK"]; the checks below expect
        // messages to BootstrapScene, ArNativeMessageReceiver and Canvas once both have run.
        capture.onUnityLoaded("[]");
        capture.onUnityLoaded("[\"OK\"]");
        List<String> sentTo = new ArrayList<>();
        for (String[] message : UnityPlayer.getSentMessages()) {
            // message[0] is the name of the receiving object.
            sentTo.add(message[0]);
        }
        assertTrue(sentTo.contains("BootstrapScene"));
        assertTrue(sentTo.contains("ArNativeMessageReceiver"));
        assertTrue(sentTo.contains("Canvas"));

        // A room with one corner at the origin comes back with RESULT_OK and its JSON unchanged
        // under INTENT_UNITY_CAPTURE_JSON.
        String json = "{\"listCorners\":[{\"position\":{\"x\":0,\"y\":0,\"z\":0}}]}";
        capture.closeRoom(json);
        // Idled so that the posted finish and result are applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(json, shadowOf(capture).getResultIntent().getStringExtra("INTENT_UNITY_CAPTURE_JSON"));
    }

    @Test
    public void anEmptyRoomCancels() {
        OverrideUnityActivity capture = startCapture();
        // An empty string closes with RESULT_CANCELED.
        capture.closeRoom("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
    }

    @Test
    public void theSensorCaptureSendsTheCameraConfigurationToUnity() {
        // The sensor capture takes a Room model under the "room" extra, not a serialized PMRoom.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitySensorCaptureActivity.class)
                .putExtra("room", new Room());
        Robolectric.buildActivity(UnitySensorCaptureActivity.class, intent).setup();
        OverrideUnityActivity capture = OverrideUnityActivity.instance;
        capture.onUnityLoaded("[]");
        capture.onUnityLoaded("[\"OK\"]");

        UnitySensorConfigMessage sent = null;
        for (String[] message : UnityPlayer.getSentMessages()) {
            // The config message is found by its Type field; if several match, the last one sent
            // wins, and none leaves sent null so the test fails below.
            if (message[2].contains("\"Type\":9")) {
                sent = new Gson().fromJson(message[2], UnitySensorConfigMessage.class);
            }
        }
        // Each value sent must equal the ARConfigMgr camera config's value cast to float, with
        // zero tolerance.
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
        // The user's height, 1.5, is the height from which the camera's ray is cast.
        CalibrationManager.setUserHeight(1.5);
        // The device tilted 45 degrees down, still, as its IMU fragment hands the acceleration over (negated, in g).
        ((UnitySensorCaptureActivity) capture).getCaptureManager().onUpdateImu(0.0, new double[3], new double[] {0, -0.707, -0.707});

        // Tilted 45 degrees down from a height of 1.5, the ray meets the floor 1.5 / tan(45°) =
        // 1.5 ahead, the z the test expects.
        capture.onCornerClick();

        // The corner goes out as the last message, to ArScene.
        String[] sent = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
        assertEquals("ArScene", sent[0]);
        UnitySensorCornerMessage corner = new Gson().fromJson(sent[2], UnitySensorCornerMessage.class);
        // The 1e-3 tolerance absorbs the 0.707 rounding of the acceleration.
        assertEquals(1.5f, corner.getPosition().getZ(), 1e-3f);
    }

    /** Texts of a list's rows as they show (each row's label). */
    private static List<String> rowLabels(RecyclerView list) {
        // Reads only attached children, so rows not laid out are missing; callers idle the looper
        // first.
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's label is in its itemLabel view.
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.itemLabel)).getText().toString());
        }
        return labels;
    }

    /**
     * Add item > Room > capture, on an AR phone: the capture's Doors and Windows lists show the library's doors and
     * windows; the door picked there is the door of the room the capture reports.
     */
    @Test
    public void theDoorPickedInTheCapturesCatalogIsTheRoomsDoor() {
        // The previous arCoreCompatible value is kept for the finally block, and
        // SUPPORTED_INSTALLED makes the device count as an AR phone.
        Object arBefore = ReflectionHelpers.getStaticField(DisplayInfoUtil.class, "arCoreCompatible");
        ReflectionHelpers.setStaticField(DisplayInfoUtil.class, "arCoreCompatible", ArCoreApk.Availability.SUPPORTED_INSTALLED);
        // Controllers are kept so they can be paused, stopped and destroyed in reverse order at
        // the end.
        List<ActivityController<?>> screens = new ArrayList<>();
        try {
            SymbolManager.get().load(); // as the session does at start
            ProjectManagerPrivate manager = ProjectManagerPrivate.Instance();
            // createPlan returns a pair whose first element loadPlan turns into the plan data.
            PlanData plan = manager.loadPlan(manager.createPlan(PMPlanType.PMPlanTypeResidential).getFirst());
            Floor ground = Floor.CreateFloor(FloorType.FloorTypeGround);
            plan.addFloor(ground);
            // The editor opens on the ground floor; the room the capture reports is read from that
            // same floor object at the end.
            ActivityController<PlanEditorActivity> editing = Robolectric.buildActivity(PlanEditorActivity.class,
                    new Intent().putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(ground))).setup();
            screens.add(editing);
            PlanEditorActivity editor = editing.get();
            // The add-item button opens a popup, and its Room entry starts the room type screen.
            editor.findViewById(R.id.floorAddItemContainerPhone).performClick();
            shadowOf(editor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.roomContainer).performClick();
            // That screen's result is delivered by hand, a Kitchen with the capture option, and
            // the editor then starts PrepareNewRoomActivity for a result.
            shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("EXTRA_ROOM_TYPE", "Kitchen").putExtra("EXTRA_ROOM_OPTION", "capture"));
            ActivityController<PrepareNewRoomActivity> preparing = Robolectric.buildActivity(PrepareNewRoomActivity.class,
                    shadowOf(editor).getNextStartedActivityForResult().intent).setup();
            screens.add(preparing);
            // PrepareNewRoomActivity starts the Unity capture for a result; its intent is kept to
            // route the result back at the end.
            Intent captureIntent = shadowOf(preparing.get()).getNextStartedActivityForResult().intent;
            screens.add(Robolectric.buildActivity(UnityCaptureActivity.class, captureIntent).setup());
            OverrideUnityActivity capture = OverrideUnityActivity.instance;

            // Unity asks for the catalog of the door it found
            capture.showCatalogForWallItem("wall-item-1", true, false, "");
            // Idled so the catalog lists are filled before their rows are read.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = capture.findViewById(R.id.doorsRecycler);
            // On failure the message lists the labels shown.
            assertTrue(rowLabels(list).toString(), rowLabels(list).contains("Hinged door"));
            // The windows button relists the same RecyclerView with windows.
            capture.findViewById(R.id.windowsButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(rowLabels(list).toString(), rowLabels(list).contains("Casement window"));
            capture.findViewById(R.id.doorsButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Back on doors, the Hinged door row is clicked by its index among the attached rows.
            list.getChildAt(rowLabels(list).indexOf("Hinged door")).performClick();
            // The pick reaches Unity as a message to ArManager naming the doorhinged symbol id.
            String[] sent = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
            assertEquals("ArManager", sent[0]);
            assertTrue(sent[2], sent[2].contains("doorhinged"));

            // Unity closes the room with the door it holds
            capture.closeRoom("{\"ListCorners\":[{\"Position\":{\"x\":0,\"y\":0,\"z\":0}},{\"Position\":{\"x\":4,\"y\":0,\"z\":0}},"
                    + "{\"Position\":{\"x\":4,\"y\":0,\"z\":3}},{\"Position\":{\"x\":0,\"y\":0,\"z\":3}}],"
                    + "\"ListWallItems\":[{\"Type\":1,\"Subtype\":\"doorhinged\",\"StartCorner\":{\"x\":1,\"y\":0,\"z\":0},\"EndCorner\":{\"x\":2,\"y\":2,\"z\":0}}],\"RoomHeight\":2.5}");
            // Idled so the capture's result is set before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The capture's result code and intent are handed back to PrepareNewRoomActivity under
            // the capture intent, after which the ground floor holds the room.
            shadowOf(preparing.get()).receiveResult(captureIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            // The 4 by 3 room has one wall item, carrying the doorhinged symbol id.
            PMRoom room = ground.getRoomAt(0);
            assertEquals(1L, room.getWallItemsCount());
            assertEquals("doorhinged", room.getWallItemAt(0).getSymbolID());
        } finally {
            // Torn down in reverse: the capture first, then the preparing screen, then the editor.
            for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
            // The AR availability that the test forced is put back.
            ReflectionHelpers.setStaticField(DisplayInfoUtil.class, "arCoreCompatible", arBefore);
            // The plan and the library loaded into the core are reset through ShadowSwigJNI.
            ShadowSwigJNI.reset();
        }
    }
}
