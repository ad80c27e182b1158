/*
 * Runs a room capture driven by device sensors, with the scene drawn by Unity. onCreate takes a
 * Room from the intent, clears its points and hands it to a CaptureManager. It then starts a Timer
 * that calls draw every 16 ms. Each tick sends the camera position and rotation as JSON to the
 * Unity object "ArScene" through OnNativeMessageReceived. The same channel carries the camera
 * config once Unity has loaded, and each new corner. Corner and door clicks create points in the
 * CaptureManager, while the catalog, IMU and texture callbacks do nothing.
 */
package com.evravio.magicplan.ui.arcapture.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.collection.ArrayMap
import com.evravio.magicplan.R
import com.evravio.magicplan.core.capture.CalibrationManager
import com.evravio.magicplan.core.capture.CaptureManager
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.core.swig.capture.ARConfigMgr
import com.evravio.magicplan.ui.arcapture.interfaces.ISensorCaptureHost
import com.evravio.magicplan.ui.arcapture.models.UnityListCornersMessage
import com.evravio.magicplan.ui.arcapture.models.UnitySensorCameraInformation
import com.evravio.magicplan.ui.arcapture.models.UnitySensorConfigMessage
import com.evravio.magicplan.ui.arcapture.models.UnitySensorCornerMessage
import com.evravio.magicplan.ui.arcapture.models.UnityVector3
import com.evravio.magicplan.ui.capture.fragments.ImuFragment
import com.evravio.magicplan.util.CameraInfoUtil
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class UnitySensorCaptureActivity : UnityBaseActivity(), ISensorCaptureHost, CaptureManager.Listener,
    ImuFragment.IMUUpdateListener, CoroutineScope by MainScope() {
    /**
     * Created in onCreate and then used for start, reset, point creation and undo.
     */
    private lateinit var mCaptureManager: CaptureManager
    private lateinit var mImuFragment: ImuFragment
    private lateinit var mRoom: Room
    /**
     * Runs draw on the Timer's own background thread from onCreate until onDestroy cancels it;
     * onPause does not stop it.
     */
    private val timer = Timer()
    /**
     * Read once when the activity object is constructed, before onCreate, from the shared
     * ARConfigMgr camera config.
     */
    private val cameraPreviewWidth = ARConfigMgr.Get().m_cameraConfig.m_width.toInt()
    private val cameraPreviewHeight = ARConfigMgr.Get().m_cameraConfig.m_width.toInt()


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        supportActionBar?.hide()

        // Locks the screen to landscape, letting the sensor choose between the two landscape
        // directions.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        CaptureManager.init(this)

        mCaptureManager = CaptureManager().apply {
            setListener(this@UnitySensorCaptureActivity)
        }


        // Add IMU fragment
        mImuFragment = ImuFragment()
        // Added without a view under the tag "IMU"; commitAllowingStateLoss lets the commit
        // proceed even after the activity state has been saved.
        supportFragmentManager.beginTransaction().add(mImuFragment, "IMU").commitAllowingStateLoss()

        // A missing room ends the activity before the room is locked or the timer is scheduled, so
        // mRoom stays uninitialized in that case.
        val room = intent.getSerializableExtra("room")

        if (room == null) {
            finish()
            return
        } else {
            // An extra that is not a Room throws ClassCastException here.
            mRoom = room as Room
        }

        mRoom.lockNative()
        // The room's points are cleared before it reaches the capture manager, so the capture
        // starts from an empty point list.
        mRoom.removeAllPoints()
        mCaptureManager.setRoom(mRoom)

        // The first tick comes after 32 ms, then ticks follow with a 16 ms delay between them,
        // because Timer.schedule with a period is fixed-delay.
        timer.schedule(object : TimerTask() {
            override fun run() {
                draw()
            }
        }, 32, REFRESH_RATE_MS)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The first call, before bootstrap, only sends the bootstrap message. Later calls send the
     * translations if given, then the camera config when CameraInfoUtil.initValuesForAr returns
     * non-null.
     */
    override fun onUnityLoaded(translations: String?) {
        if (!hasBootstrapped) {
            sendBootstrapMessage(false)
        } else {
            if (translations != null) {
                sendTranslations("ArScene", translations)
                enableImperialUnitsIfNeeded()
            }

            if (CameraInfoUtil.initValuesForAr(this, captureManager) != null) {
                val message = UnitySensorConfigMessage(
                    0f,
                    ARConfigMgr.Get().m_cameraConfig.m_fovX.toFloat(),
                    ARConfigMgr.Get().m_cameraConfig.m_fovY.toFloat(),
                    ARConfigMgr.Get().m_cameraConfig.m_width.toFloat(),
                    ARConfigMgr.Get().m_cameraConfig.m_height.toFloat()
                )

                // Field of view and size come from ARConfigMgr, while focal length and sensor size
                // are taken from values stored in Preferences.
                message.apply {
                    focalLength = Preferences.getFloat(this@UnitySensorCaptureActivity, "PREF_CAMERA_FOCAL_LENGTH")
                    sensorSizeX = Preferences.getFloat(this@UnitySensorCaptureActivity, "PREF_CAMERA_SENSOR_SIZE_X")
                    sensorSizeY = Preferences.getFloat(this@UnitySensorCaptureActivity, "PREF_CAMERA_SENSOR_SIZE_Y")
                }

                val jContainer = gson.toJson(message)
                Logger.logDebug("Sending config to Unity $jContainer at ${System.currentTimeMillis()}")
                UnitySendMessage("ArScene", "OnNativeMessageReceived", jContainer)

            }
        }
    }

    /**
     * Runs on the Timer thread every tick, packing the first three components of the camera
     * translation and rotation, plus the closed-drift flag, into one message.
     */
    private fun draw() {
        val cameraTranslation = captureManager.cameraTranslation
        val cameraRotation = captureManager.cameraRotation
        val processingDrift = captureManager.isClosedDriftProcessed()


        val cameraPosition = UnityVector3(cameraTranslation[0], cameraTranslation[1], cameraTranslation[2])
        val cameraRotVector = UnityVector3(cameraRotation[0], cameraRotation[1], cameraRotation[2])
        val sensorCameraInformation = UnitySensorCameraInformation(
            position = cameraPosition,
            rotation = cameraRotVector,
            isClosedDriftProcessed = processingDrift,
        )


        // A tick where either vector fails isValid sends no pose message.
        if (cameraPosition.isValid() && cameraRotVector.isValid()) {
            UnitySendMessage("ArScene", "OnNativeMessageReceived", gson.toJson(sensorCameraInformation))
        }


        val listCorners = mutableListOf<UnityVector3>()
        for (i in 0 until captureManager.getCornersCount()) {
            val vec = captureManager.getCornerAt(i)
            listCorners.add(UnityVector3(vec[0], vec[1], vec[2]))
        }
        val pointMessage = UnityListCornersMessage(listCorners)
        gson.toJson(pointMessage)
    }


    /**
     * Each resume starts the capture and each pause resets it, while the draw timer keeps running
     * through both.
     */
    override fun onResume() {
        super.onResume()
        mCaptureManager.start()
    }

    override fun onPause() {
        super.onPause()
        mCaptureManager.reset()
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun closeCatalog() {
        // no catalog
    }

    override fun onCornerClick() {
        addCorner(false)
    }

    override fun onDoorClick() {
        addCorner(true)
    }

    override fun showCatalogForWallItem(guid: String?, isDoor: Boolean, isDoubleDoor: Boolean, subtype: String?) {
        // no catalog
    }

    /**
     * Door and wall clicks both pass through here. The ID returned by the create call, the new
     * point's position and the door flag go to Unity as one corner message.
     */
    private fun addCorner(isDoor: Boolean) {
        val cornerID = if (isDoor) {
            mCaptureManager.createDoorPoint()
        } else {
            mCaptureManager.createWallPoint()
        }

        Logger.logDebug("Corner added!")
        // Treats the newest point as the last one; for example, with 3 points after creation it
        // reads index 2.
        val cornerPos = mCaptureManager.getCornerAt(mCaptureManager.getPointCount() - 1)
        val vectorPos = UnityVector3(cornerPos[0], cornerPos[1], cornerPos[2])

        val message = UnitySensorCornerMessage(vectorPos, cornerID, isDoor)
        val jContainerCorner = gson.toJson(message)

        UnitySendMessage("ArScene", "OnNativeMessageReceived", jContainerCorner)
    }

    /**
     * Only the native capture is undone; nothing is sent to Unity from here.
     */
    override fun onUndoClick() {
        mCaptureManager.undo()
    }

    override fun onNativeUpdateAr() {
        // no plans AR
    }

    override fun onNativeUndo() {
    }

    override fun onNativeRoomDone() {
    }

    private fun onDoneClick() {
        mCaptureManager.setListener(null)
        val ret = mCaptureManager.done()
        mCaptureManager.setListener(this)

        when (ret) {
            // cancelled
            1 -> {
                UiUtil.toast(this, "Canceled")
                setResult(RESULT_CANCELED)
                finish()
            }

            // first corner missing
            2 -> {
                UiUtil.toast(this, R.string.FirstCorner)
            }

            else -> {
                CalibrationManager.setRoomCeilingHeight(mRoom)

                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onIMUUpdate(roll: Double, pitch: Double) {
        // not necessary to process IMU here for Unity
    }

    /**
     * Backed by the lateinit field, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override val captureManager: CaptureManager
        get() = mCaptureManager

    // No catalog is shown during a sensor capture, so Unity gets no symbol names.
    override fun getMapSymbolIdAndName(): ArrayMap<String, String> = ArrayMap()

    companion object {
        // Timer period for draw in milliseconds, about 62 ticks per second.
        private const val REFRESH_RATE_MS: Long = 16L
    }

    override fun sendArTexture(texture: ByteArray?, length: Int, width: Int, height: Int) {
        // not necessary to process texture here for Unity
    }

    override fun sendSensorCaptureTexture(data: ByteArray?, length: Int) {
        // not necessary to process texture here for Unity
    }
}
