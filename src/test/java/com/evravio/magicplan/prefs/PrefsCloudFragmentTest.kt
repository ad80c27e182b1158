/*
 * Puts PrefsCloudFragment into a Host activity that answers PrefsCallBacks. It checks that the
 * page shows the profile Host returns from getProfile and that a tap on the layout row is routed
 * to the host. Host records every callback as a short string in requests. An exact list comparison
 * therefore also proves that no other callback, such as save, ran during setup or the tap.
 */
package com.evravio.magicplan.prefs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.model.Profile
import com.evravio.magicplan.sdk.swig.Profile as SwigProfile
import com.evravio.magicplan.ui.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The oldest cloud preferences page, in an oldest-generation screen that holds the profile it edits. */
@RunWith(RobolectricTestRunner::class)
class PrefsCloudFragmentTest {
    class Host : BaseActivity(), PrefsCallBacks {
        val requests = mutableListOf<String>()
        /**
         * The profile the page displays stores its enum settings as their SWIG integer values, so
         * the page must map them back to the floors-and-rooms layout, A4 paper and all room
         * dimensions.
         */
        private val edited = Profile().apply {
            setLayout(SwigProfile.Layout.LayoutFloorsAndRooms.swigValue())
            setPaperSize(SwigProfile.PaperSize.PaperSizeA4.swigValue())
            setDimRoom(SwigProfile.DimRoom.DimRoomAll.swigValue())
        }
        override fun onCloudPrefsRequested(customize: Boolean) { requests += "cloud $customize" }
        override fun onHome() { requests += "home" }
        /**
         * Returns the same instance on each call, so anything the page writes to it stays visible
         * to later reads.
         */
        override fun getProfile() = edited
        override fun save() { requests += "save" }
        override fun onCloudPrefsLayoutRequested() { requests += "layout" }
        override fun onCloudPrefsRoomLabelsRequested() { requests += "room labels" }
        override fun onCloudPrefsScaleFloorListRequested() { requests += "floor scale" }
        override fun onCloudPrefsScaleRoomListRequested() { requests += "room scale" }
        override fun onCloudPrefsRoomPlanDimensionsRequested() { requests += "room dimensions" }
        override fun onCloudPrefsProtectionRequested() { requests += "protection" }
        override fun onCloudPrefsContactRequested() { requests += "contact" }
    }

    @Test
    fun thePageShowsTheProfileAndAsksTheHostForTheLayoutPicker() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // The page gets an empty argument bundle rather than none.
        val fragment = PrefsCloudFragment().apply { arguments = Bundle() }
        // commitNow runs the transaction at once, so the page's views exist for the assertions
        // that follow.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(activity.getString(R.string.LayoutFloorAndRooms),
            activity.findViewById<TextView>(R.id.layout_description_text_view).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_img2_image_view).visibility)
        // Paper size shows as selection state: A4 selected, Letter not.
        assertTrue(activity.findViewById<View>(R.id.size_a4_text_view).isSelected)
        assertFalse(activity.findViewById<View>(R.id.size_letter_text_view).isSelected)
        assertEquals(activity.getString(R.string.DimRoomAll),
            activity.findViewById<TextView>(R.id.room_plan_dimensions_text_view).text.toString())

        activity.findViewById<View>(R.id.page_layout).performClick()
        assertEquals(listOf("layout"), activity.requests)
    }
}
