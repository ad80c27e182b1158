package com.evravio.magicplan.account

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.evravio.magicplan.core.model.Plan
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.network.s3.S3
import com.evravio.magicplan.util.Storage
import com.evravio.magicplan.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The oldest export to the cloud storage: a plan saved on the device gets a cloud id and its files go up under it. */
@RunWith(RobolectricTestRunner::class)
class ExportToS3FragmentTest {
    @Before
    fun newProcess() = ReflectionHelpers.setStaticField(S3::class.java, "client", null)

    @Test
    fun theExportGivesThePlanAnIdAndStoresItsFilesUnderIt() {
        val server = StandInSession.server()
        server.addUser("old@example.com", "secret")
        StandInSession.signInToCore("old@example.com")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val plan = Plan().apply {
            setName("Cottage"); setFileName(Plan.getPlanAbsolutePath("Cottage")); setNativePicture("plan.jpg"); save()
        }
        val folder = File(Storage.getPlansDirectory(activity), "Cottage")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
            .compress(Bitmap.CompressFormat.JPEG, 90, File(folder, "plan.jpg").outputStream())
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
            .compress(Bitmap.CompressFormat.PNG, 90, File(folder, "img1.png").outputStream())

        val fragment = ExportToS3Fragment().apply { setPlan(plan) }
        activity.supportFragmentManager.beginTransaction().add(fragment, "export").commitNow()
        fragment.exportToS3()
        waitFor { !fragment.mProgressDialog.isShowing }

        val planId = plan.planId
        assertNotNull(planId)
        assertTrue(server.getUser("old@example.com").plans.containsKey(planId))
        assertArrayEquals(File(folder, "plan.xml").readBytes(), server.getObject("plans.example", "$planId/plan.xml").data)
        assertNotNull(server.getObject("plans.example", "$planId/plan.png"))
        assertNotNull(server.getObject("plans.example", "$planId/img1.png"))
    }

    @Test
    fun anExportThatGetsNoCloudIdStoresNoFile() {
        val server = StandInSession.server()
        // The server knows no such user, so it gives the plan no id
        StandInSession.signInToCore("nobody@example.com")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val plan = Plan().apply {
            setName("Barn"); setFileName(Plan.getPlanAbsolutePath("Barn")); setNativePicture("plan.jpg"); save()
        }
        val folder = File(Storage.getPlansDirectory(activity), "Barn")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
            .compress(Bitmap.CompressFormat.JPEG, 90, File(folder, "plan.jpg").outputStream())

        val fragment = ExportToS3Fragment().apply { setPlan(plan) }
        activity.supportFragmentManager.beginTransaction().add(fragment, "export").commitNow()
        fragment.exportToS3()
        waitFor { !fragment.mProgressDialog.isShowing }

        assertNull(plan.planId)
        assertNull(server.getObject("plans.example", "null/plan.xml"))
    }
}
