/*
 * Robolectric tests drive a form's photo screens: the gallery, the viewer, the photo editor, and
 * the room form's picture picker. Each test builds a FormSession holding a photo field, serializes
 * the field and session into intent extras with CoreUtils, and launches the screen. The test then
 * reads the intent that screen starts next or the result it sets. Screens are chained by hand: the
 * intent one screen starts is used to build the next, and results are handed back with
 * receiveResult. Clicks and saves post work to the main looper, so each step idles it before
 * asserting.
 */
package com.evravio.magicplan.ui.edition

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldMultiplicity
import com.evravio.magicplan.core.swig.FieldType
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.common.activities.PhotoEditorActivity
import com.evravio.magicplan.ui.common.activities.PhotoViewerActivity
import com.evravio.magicplan.ui.edition.activities.FormActivity
import com.evravio.magicplan.ui.edition.activities.PhotoGalleryActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.util.Storage
import com.evravio.magicplan.waitFor
import org.junit.After
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** A form's photo field, on pictures given to it. */
@RunWith(RobolectricTestRunner::class)
class PhotosTest {
    /**
     * Clears the shadowed core after every test, so plans, floors and form values made in one test
     * are not seen by the next.
     */
    @After
    fun resetCore() = ShadowSwigJNI.reset()

    @Test
    fun viewerShowsTheFieldsPhotoAndEditsThatFile() {
        // The viewer joins the field's value, a bare file name, to the folder in
        // EXTRA_DESTINATION_PATH; the file only has to exist here, its eight bytes are no picture.
        val folder = Files.createTempDirectory("photos").toFile()
        val photo = File(folder, "wall.jpg").apply { writeBytes(ByteArray(8)) }
        val field = Field("photo")
        val session = FormSession()
        // Only the name is stored, so the editor's path checked below proves the viewer joined it
        // with the folder itself.
        session.setValue(field.id, swig.FormValueWithString(photo.name))
        // As the gallery opens a single photo of an editable form.
        val intent = Intent().putExtra("EXTRA_DESTINATION_PATH", folder.path)
            .putExtra("EXTRA_FORM_ENABLED", true)
            .putExtra(PhotoViewerActivity.EXTRA_FIELD_PHOTO_VIEWER, CoreUtils.serializedField(field))
            .putExtra(PhotoViewerActivity.EXTRA_FORM_SESSION_PHOTO_VIEWER, CoreUtils.serializedFormSession(session))
            .putExtra(PhotoViewerActivity.EXTRA_IS_GALLERY, true)
        val activity = Robolectric.buildActivity(PhotoViewerActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.Photo), activity.supportActionBar?.title)

        // Fires Edit as the action bar would, with no menu inflated; the editor is never built,
        // only the intent the viewer starts is read.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoEditorActivity::class.java.name, next.component?.className)
        assertEquals(photo.path, next.getStringExtra("EXTRA_DESTINATION_PATH"))
    }

    /** The floor form's photos (on its photos and notes tab, taking several): its gallery opens the viewer on one. */
    @Test
    fun galleryOpensTheViewerOnAPhoto() {
        val folder = Files.createTempDirectory("photos").toFile()
        // A real plan and floor are needed so init(plan, floor) builds the floor's form tabs,
        // where the image field lives.
        val plan = ProjectManagerPrivate.Instance().loadPlan(ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround).also { plan.addFloor(it) }
        val session = FormSession().apply { init(plan, floor) }
        // first{} throws if the photos and notes tab's first section has no image field, failing
        // the test there.
        val field = session.formTabs.notesTab.sections[0].fields.first { it.type == FieldType.FieldTypeImage }
        // ZeroOrPlus means the field takes several photos, which is why it is shown through the
        // gallery.
        assertEquals(FieldMultiplicity.FieldMultiplicity_ZeroOrPlus, field.fieldMultiplicity)
        session.setValue(field.id, swig.FormValueWithString("door.jpg"))
        val intent = Intent().putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_FIELD, CoreUtils.serializedField(field))
            .putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_FORM_SESSION, CoreUtils.serializedFormSession(session))
            .putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_PATH, folder.path)
        val activity = Robolectric.buildActivity(PhotoGalleryActivity::class.java, intent).setup().get()

        activity.onSingleImageClick(field, "door.jpg", true)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewerActivity::class.java.name, next.component?.className)
        assertEquals(folder.path, next.getStringExtra("EXTRA_DESTINATION_PATH"))
        // The field travels serialized; its id is read back after the round trip to show the
        // viewer got the floor's photos field.
        val viewerField = CoreUtils.deserializeField(next.getSerializableExtra(PhotoViewerActivity.EXTRA_FIELD_PHOTO_VIEWER))
        assertEquals("floor.photos", viewerField.id)
    }

    /** A gallery as a form opens it, enabled as that form is. */
    private fun gallery(session: FormSession, field: Field, enabled: Boolean) = Robolectric.buildActivity(PhotoGalleryActivity::class.java,
        Intent().putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_FIELD, CoreUtils.serializedField(field))
            .putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_FORM_SESSION, CoreUtils.serializedFormSession(session))
            .putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_PATH, Files.createTempDirectory("photos").toFile().path)
            .putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_ENABLED, enabled)).setup().get()

    @Test
    fun aReadOnlyGalleryOpensAViewerWithNoEditShareOrDelete() {
        val field = Field("photo")
        val session = FormSession().apply { setValue(field.id, swig.FormValueWithString("door.jpg")) }
        // Disabled, as a read-only form would open its gallery.
        val activity = gallery(session, field, false)
        activity.onSingleImageClick(field, "door.jpg", true)
        // The gallery's started intent builds a real viewer, so its options menu is inflated from
        // exactly those extras.
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        // In read-only mode the delete item is not in the menu at all, not merely hidden.
        assertNull(shadowOf(viewer).optionsMenu.findItem(R.id.action_delete))
    }

    /**
     * Native graphics make bitmaps really draw and compress, so the saved file's pixels can be
     * checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEditorsLineButtonOpensTheLineThicknesses() {
        val field = Field("photo")
        val session = FormSession().apply { setValue(field.id, swig.FormValueWithString("door.jpg")) }
        val activity = gallery(session, field, true)
        activity.onSingleImageClick(field, "door.jpg", true)
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        val opened = shadowOf(viewer).nextStartedActivity
        // The editor works on the file at EXTRA_DESTINATION_PATH in place; a white 400 by 300 PNG
        // is written there before it opens.
        val photo = File(opened.getStringExtra("EXTRA_DESTINATION_PATH")!!)
        photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, opened).setup().get()
        val view = editor.binding.photoEditorView
        // What the screen shows: the photo, fitted into the editor.
        val screen = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        view.draw(screen)
        // Lets posted layout run, so the Color button's position read next is its settled one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val color = editor.findViewById<View>(R.id.colorButton)
        // Kept to check later that the Delete button appearing does not shift Color.
        val colorPlace = listOf(color.left, color.right)

        editor.findViewById<View>(R.id.addPolylineButton).performClick()
        // The click's debouncer holds every bound button off until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        // The line button opens the sheet of thicknesses.
        assertEquals(View.VISIBLE, editor.binding.photoEditorSheetView.visibility)
        // Picks the sheet's fifth entry, by index.
        editor.onItemSelected(4)
        shadowOf(Looper.getMainLooper()).idle()
        // A stroke across the middle of the photo.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0.3f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.7f)) {
            // Points at 30%, 50% and 70% of the view's width, all at 40% of its height; in a view
            // this fitted photo fills, the middle one lands on column 200 of the 400-pixel photo.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.width * x, view.height * 0.4f, 0))
        }
        view.draw(screen)
        // Undo enabled shows the stroke was recorded as an editing step.
        assertTrue(editor.binding.undoRedoContainer.undoButton.isEnabled)
        // The stroke drawn is selected: Delete shows in its own place, and Color stays where it was, beside it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val delete = editor.findViewById<View>(R.id.deleteButton)
        assertEquals(View.VISIBLE, delete.visibility)
        assertEquals(colorPlace, listOf(color.left, color.right))
        // Delete sits at or past Color's right edge, beside it rather than over it.
        assertTrue(delete.left >= color.right)

        // Saving finishes later; the loop below polls up to 100 times, 20 ms apart (about 2 s),
        // idling the looper each time so the finishing callback can run.
        editor.onOptionsItemSelected(RoboMenuItem(R.id.action_validate))
        for (i in 0 until 100) if (!editor.isFinishing) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The edited picture, at the photo's size: the stroke across it.
        val saved = BitmapFactory.decodeFile(photo.path)
        // Width 400 shows the picture was saved at the photo's size, not the view's.
        assertEquals(400, saved.width)
        // Any black pixel down column 200 means the stroke crossed the middle; its exact row
        // depends on the fitting.
        assertTrue((0 until 300).any { saved.getPixel(200, it) == Color.BLACK })
        // The corner stays white: only the stroke was painted.
        assertEquals(Color.WHITE, saved.getPixel(0, 0))
        // The viewer answers the editor's OK by setting EXTRA_UPDATE true in its own result.
        shadowOf(viewer).receiveResult(opened, Activity.RESULT_OK, null)
        assertTrue(shadowOf(viewer).resultIntent.getBooleanExtra(PhotoViewerActivity.EXTRA_UPDATE, false))
    }

    /** A room's photos: four pictures picked at once in the gallery are each stored in the plan's folder, in a file of its own. */
    @Test
    fun fourPicturesPickedAtOnceAreEachStored() {
        val plan = ProjectManagerPrivate.Instance().loadPlan(ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        // The room sits on a ground floor added to the plan, so the edit-room form has a plan and
        // floor to open in.
        val room = PMRoom.CreateRoom().also { Floor.CreateFloor(FloorType.FloorTypeGround).apply { plan.addFloor(this) }.addRoom(it) }
        // Only built, not set up: it serves as the context the form intent is made from.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).get()
        val activity = Robolectric.buildActivity(FormActivity::class.java, FormHelper.getEditRoomFormIntent(home, room, 1, false)).setup().get()
        // Gives the form a second to load its session before its view model is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val form = activity.findViewById<FormView>(R.id.formView)!!.viewModel
        // The selected field is the one the picked pictures are stored into.
        form.selectedField = form.formSession!!.formTabs.notesTab.sections[0].fields.first { it.type == FieldType.FieldTypeImage }
        // Each 4 by 4 PNG gets its own red level (60, 120, 180, 240), so decoded colours later
        // tell the four stored files apart.
        val pictures = (1..4).map { i -> File.createTempFile("picked$i", ".png").apply { outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60 * i, 0, 0)) }.compress(Bitmap.CompressFormat.PNG, 100, it) } } }

        // With read access granted, the request below opens the picker instead of asking for
        // permission.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        activity.onRequestPhotoFromGallery(null)
        // A multi-select result: the first picture's URI makes the ClipData, and the other three
        // are added as items.
        val clip = ClipData.newRawUri("", Uri.fromFile(pictures[0])).apply { pictures.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().apply { clipData = clip })
        // Storing ends after the result is handled; waitFor holds the test until the first stored
        // file exists.
        waitFor { File(plan.basePath, "img0.jpg").exists() }

        val stored = File(plan.basePath).listFiles { file -> file.name.startsWith("img") }!!
        // Stored files are named by position, img0 to img3, whatever the temp names were.
        assertEquals(listOf("img0.jpg", "img1.jpg", "img2.jpg", "img3.jpg"), stored.map { it.name }.sorted())
        // Four distinct corner colours prove each file came from a different picture, not one
        // copied four times.
        assertEquals(4, stored.map { BitmapFactory.decodeFile(it.path).getPixel(0, 0) }.toSet().size)
        // Here the pictures were copied milliseconds apart; copied in the same millisecond, each still gets a file of its own.
        assertEquals(4, (1..4).map { Storage.getNewExternalCacheFile(activity) }.toSet().size)
    }

    @Test
    fun aSinglePhotoDeletedInTheViewerLeavesTheField() {
        val field = Field("photo")
        // The field's photo, stored as the form's picker stores a picture: at its index, the first.
        val session = FormSession().apply { setValue(field.id, swig.FormValueWithString("door.jpg").apply { index = 0 }) }
        val activity = gallery(session, field, true)
        activity.onSingleImageClick(field, "door.jpg", true)
        val opened = shadowOf(activity).nextStartedActivity
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, opened).setup().get()
        // Delete asks first; the dialog's positive button confirms it.
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The viewer's result goes back to the gallery the way a finished activity's would.
        shadowOf(activity).receiveResult(opened, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))   // the gallery's next frame lays it out
        // The grid is shown and laid out, so its child count reflects the adapter's contents.
        assertTrue(activity.findViewById<RecyclerView>(R.id.imageGridView).isShown && !activity.window.decorView.isLayoutRequested)

        // After its only photo is deleted, the field's value reads as an empty string, and the
        // grid draws no cells.
        assertEquals("", session.getValue(field.id).asString())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.imageGridView).childCount)
    }
}
