/*
 * Drives FormActivity on a SymbolInstance whose field definitions and values are held by
 * ShadowOlderForms shadows, so a value can be read back after the screen closes. Each test puts
 * the instance and a base path in the launching intent, sets up the activity and idles the main
 * looper before looking at the cells in scrollViewContent. It then edits a cell, presses back and
 * reads what the shadow holds. A float field, a text, a boolean and an int field, an image filled
 * through ImagePicker, and a decimal typed with a comma are covered.
 */
package com.evravio.magicplan.sdk.editor.form

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.form.Field
import com.evravio.magicplan.core.model.form.SymbolInstance
import com.evravio.magicplan.sdk.util.ImagePicker
import com.evravio.magicplan.shadows.ShadowOlderForms
import com.evravio.magicplan.util.Storage
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/** The oldest form screen, opened by Activity name on a symbol instance as its callers open it. */
@RunWith(RobolectricTestRunner::class)
class FormActivityTest {

    /** The form of an instance whose one field, a ceiling height, holds 2.5. */
    private fun openOnACeilingHeight(): Pair<FormActivity, ShadowOlderForms.ShadowSymbolInstance> {
        val field = Field()
        // define is given the id, the label shown in the cell, the type and two numbers, here 1.0
        // and 10.0, with the stored 2.5 between them.
        Shadow.extract<ShadowOlderForms.ShadowField>(field).define("ceilingHeight", "Ceiling height", Field.Type.Float, 1.0, 10.0)
        val instance = SymbolInstance()
        val stored = Shadow.extract<ShadowOlderForms.ShadowSymbolInstance>(instance)
        // Values are stored as strings and read back the same way through getFieldValue.
        stored.addField(field, "2.5")

        // The component is named by package and class name, and basePath names the plan's folder
        // under the plans directory, where the image test expects pictures to land.
        val intent = Intent().setClassName("com.evravio.magicplan", FormActivity::class.java.name)
            .putExtra("basePath", "House").putExtra("symbolInstance", instance)
        val activity = Robolectric.buildActivity(FormActivity::class.java, intent).setup().get()
        // Drains work queued on the main looper during setup before any cell is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow is returned with the activity because the saved value is read from it, not
        // from the screen.
        return activity to stored
    }

    @Test
    fun aTypedNumberIsKeptOnTheInstanceWhenTheFormCloses() {
        val (activity, stored) = openOnACeilingHeight()

        val cell = activity.findViewById<LinearLayout>(R.id.scrollViewContent).getChildAt(0)
        assertEquals("Ceiling height", cell.findViewById<TextView>(R.id.fieldName).text.toString())
        val value = cell.findViewById<EditText>(R.id.fieldValue)
        assertEquals("2.5", value.text.toString())

        // The field takes focus before its text changes, as it would when a user types in it.
        value.requestFocus()
        value.setText("2.8")
        // Closing the form sets RESULT_OK and writes the edited text onto the instance, as the two
        // assertions check.
        activity.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("2.8", stored.getFieldValue("ceilingHeight"))
    }

    @Test
    fun aTextAYesNoAndANumberFieldShowAndATypedTextIsKept() {
        val instance = SymbolInstance()
        val stored = Shadow.extract<ShadowOlderForms.ShadowSymbolInstance>(instance)
        // The cells appear in this order, so index 1 is the boolean's switch and index 2 the int's
        // number.
        for ((id, type, value) in listOf(Triple("name", Field.Type.Text, "Hall"), Triple("heated", Field.Type.Boolean, "1"), Triple("doors", Field.Type.Int, "2"))) {
            val field = Field()
            // The id is reused as the label here.
            Shadow.extract<ShadowOlderForms.ShadowField>(field).define(id, id, type, 0.0, 10.0)
            stored.addField(field, value)
        }

        val intent = Intent().setClassName("com.evravio.magicplan", FormActivity::class.java.name)
            .putExtra("basePath", "House").putExtra("symbolInstance", instance)
        val activity = Robolectric.buildActivity(FormActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val cells = activity.findViewById<LinearLayout>(R.id.scrollViewContent)
        assertEquals(3, cells.childCount)
        // The boolean's stored 1 shows as a checked switch.
        assertEquals(true, cells.getChildAt(1).findViewById<Switch>(R.id.switch1).isChecked)
        assertEquals("2", cells.getChildAt(2).findViewById<EditText>(R.id.fieldValue).text.toString())
        // No focus is requested before this edit, and the typed text still reaches the instance.
        cells.getChildAt(0).findViewById<EditText>(R.id.fieldValue).setText("Entrance hall")
        activity.onBackPressed()

        assertEquals("Entrance hall", stored.getFieldValue("name"))
    }

    @Test
    fun anImageFieldShowsItsLabelAndKeepsThePicturePickedInTheImagePicker() {
        val field = Field()
        Shadow.extract<ShadowOlderForms.ShadowField>(field).define("photo", "Front door", Field.Type.Image, 0.0, 0.0)
        val instance = SymbolInstance()
        val stored = Shadow.extract<ShadowOlderForms.ShadowSymbolInstance>(instance)
        // An empty value: no picture has been picked yet.
        stored.addField(field, "")
        File(Storage.getPlansDirectory(), "House").mkdirs() // the plan's folder, where its pictures go

        val intent = Intent().setClassName("com.evravio.magicplan", FormActivity::class.java.name)
            .putExtra("basePath", "House").putExtra("symbolInstance", instance)
        val activity = Robolectric.buildActivity(FormActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val cell = activity.findViewById<LinearLayout>(R.id.scrollViewContent).getChildAt(0)
        assertEquals("Front door", cell.findViewById<TextView>(R.id.fieldName).text.toString())

        // Tapping the image starts ImagePicker for a result. Robolectric only records that intent,
        // so the picker is built by hand from the same intent.
        cell.findViewById<View>(R.id.imageView1).performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePicker::class.java.name, opened.intent.component!!.className)
        val picker = Robolectric.buildActivity(ImagePicker::class.java, opened.intent).setup().get()
        // The gallery hands back the picture chosen there
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "door.png").apply { writeBytes(ByteArray(16)) }
        picker.onPicturesReceivedFromGallery(arrayListOf(picture.path))
        // The picker's own result code and intent are handed back to the form as if the picker had
        // finished.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        activity.onBackPressed()

        // The picture is kept in the plan folder under a name numbered from zero, img0.png for the
        // first, and the source name door.png is not kept.
        assertEquals("img0.png", stored.getFieldValue("photo"))
        assertTrue(File(Storage.getPlansDirectory(activity), "House/img0.png").exists())
    }

    @Test
    fun aNumberTypedWithADecimalCommaIsKeptAsADecimalNumber() {
        val (activity, stored) = openOnACeilingHeight()

        val value = activity.findViewById<LinearLayout>(R.id.scrollViewContent).getChildAt(0).findViewById<EditText>(R.id.fieldValue)
        value.requestFocus()
        // As a keyboard with a decimal comma types it
        value.setText("2,8")
        // The stored 2.8 shows the comma was read as a decimal point rather than rejected.
        activity.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("2.8", stored.getFieldValue("ceilingHeight"))
    }
}
