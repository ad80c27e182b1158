package com.evravio.magicplan.ui.edition

import android.content.Intent
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.edition.activities.RoomPictureEditionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.widget.ImageView
import com.evravio.magicplan.R
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.evravio.magicplan.util.Storage
import com.evravio.magicplan.waitFor
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The room's picture, opened as the room editor opens it. */
@RunWith(RobolectricTestRunner::class)
class RoomPictureEditionTest {
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
    }

    /** A new room on the ground floor of a new plan (named [planName] when given), its picture screen open. */
    private fun openOnANewRoom(planName: String? = null): Pair<ActivityController<RoomPictureEditionActivity>, PMRoom> {
        val manager = ProjectManagerPrivate.Instance()
        val plan = manager.loadPlan(manager.createPlan(PMPlanType.PMPlanTypeResidential).first)
        if (planName != null) plan.identification().name = planName
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround)
        plan.addFloor(floor)
        val room = PMRoom.CreateRoom()
        floor.addRoom(room)
        return Robolectric.buildActivity(RoomPictureEditionActivity::class.java,
            Intent().putExtra(RoomPictureEditionActivity.ROOM, CoreUtils.serializedRoom(room))).setup() to room
    }

    @Test
    fun pictureFromTheGalleryIsKeptOnTheRoomAndDeleteClearsIt() {
        val (screen, room) = openOnANewRoom()
        val activity = screen.get()

        val photo = File.createTempFile("kitchen", ".jpg")
        activity.onPicturesReceivedFromGallery(arrayListOf(photo.path))
        assertEquals(photo.name, CoreUtils.getImageFileName(room))

        activity.onDelete(null)
        assertEquals("", CoreUtils.getImageFileName(room))
        assertTrue(activity.isFinishing)
        // Closing: the screen stops listening for decoded pictures.
        screen.pause().stop().destroy()
    }

    /** A picture picked in the gallery is saved in the folder of the plan, named after it, and kept on the room. */
    @Test
    fun aPicturePickedInTheGalleryIsSavedInThePlansFolder() {
        val (screen, room) = openOnANewRoom("House")
        val activity = screen.get()
        val picked = File.createTempFile("garden", ".png")
        picked.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The user lets the app read the pictures.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        activity.onRequestPhotoFromGallery(View(activity))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor { CoreUtils.getImageFileName(room).isNotEmpty() }

        assertTrue(File(File(Storage.getPlansDirectory(), "House"), CoreUtils.getImageFileName(room)).length() > 0)
        screen.pause().stop().destroy()
    }

    /** By finger: Import picks a picture, which shows and is kept on the room; Export saves it to the album; Delete takes it off. */
    @Test
    fun itsButtonsImportExportAndDeleteThePicture() {
        val (screen, room) = openOnANewRoom("Cottage")
        val activity = screen.get()
        val picked = File.createTempFile("porch", ".png")
        picked.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)

        activity.findViewById<View>(R.id.picture_import_button).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor { CoreUtils.getImageFileName(room).isNotEmpty() }
        val picture = activity.findViewById<ImageView>(R.id.picture_image_view)
        waitFor { picture.drawable != null }
        val kept = File(File(Storage.getPlansDirectory(), "Cottage"), CoreUtils.getImageFileName(room))
        assertTrue(kept.length() > 0)

        activity.findViewById<View>(R.id.picture_export_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.SavedToAlbum) }

        activity.findViewById<View>(R.id.picture_delete_button).performClick()
        assertEquals("", CoreUtils.getImageFileName(room))
        assertFalse(kept.exists())
        assertTrue(activity.isFinishing)
        screen.pause().stop().destroy()
    }

    /** A photo taken with the camera, the user leaving the screen while it is decoded: back on the screen, it is kept on the room. */
    @Test
    fun aPhotoDecodedWhileTheScreenIsLeftIsStillKeptOnTheRoom() {
        val (screen, room) = openOnANewRoom("Barn")
        val activity = screen.get()
        val taken = File.createTempFile("shed", ".jpg")
        taken.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)

        activity.findViewById<View>(R.id.picture_camera_button).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("EXTRA_PHOTOS_PATHS", arrayListOf(taken.path)))
        // The user leaves the screen while the photo is decoded, then comes back.
        screen.pause().stop()
        val decode = shadowOf(activity.application).nextStartedService
        Robolectric.buildIntentService(com.evravio.magicplan.services.DecodePhotoFromDeviceService::class.java, decode).create().handleIntent()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        screen.restart().start().resume()

        assertTrue(CoreUtils.getImageFileName(room).isNotEmpty())
        assertTrue(File(File(Storage.getPlansDirectory(), "Barn"), CoreUtils.getImageFileName(room)).length() > 0)
        screen.pause().stop().destroy()
    }
}
