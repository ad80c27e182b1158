/*
 * Opens PrefsContactPictureEditionActivity with a bucket, a profile and a picture file name. It
 * feeds the screen a picked picture through the local broadcast the photo decoder sends, then
 * checks the upload. The picture must end up in the bucket under the profile id and the file name,
 * reduced in size and recorded as the profile's contact photo, with the local cache file removed.
 */
package com.evravio.magicplan.prefs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evravio.magicplan.model.Profile
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.network.s3.S3
import com.evravio.magicplan.ui.base.BasePhotoActivity
import com.evravio.magicplan.util.Storage
import com.evravio.magicplan.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The oldest contact picture screen, opened by name with the profile and the picture it edits. */
@RunWith(RobolectricTestRunner::class)
class PrefsContactPictureEditionActivityTest {
    @Before
    fun newProcess() = ReflectionHelpers.setStaticField(S3::class.java, "client", null)

    @Test
    fun aPickedPictureIsStoredUnderTheProfileAndRecordedOnIt() {
        // This is the server whose stored objects the test reads back at the end.
        val server = StandInSession.server()
        val profile = Profile().apply { setId("42") }
        val screen = Robolectric.buildActivity(PrefsContactPictureEditionActivity::class.java, Intent()
            .putExtra(PrefsContactPictureEditionActivity.BUCKET, S3.AWS_PROFILE_BUCKET)
            .putExtra("profile", profile)
            .putExtra("fileName", "photo.png")).setup()
        val activity = screen.get()

        // The picker's decoded picture, in the cache file the screen names after the picture.
        val picked = File(Storage.getCacheDir(activity), "photo.png")
        picked.parentFile!!.mkdirs()
        // A 1600 × 1200 picture is larger than 800 × 600 in both directions, so the upload has to
        // shrink it.
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, picked.outputStream())
        // The broadcast carries the picture's path in the list extra named by BasePhotoActivity.
        // The screen acts on it asynchronously, hence waitFor.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("action_decode_finished")
            .putStringArrayListExtra(BasePhotoActivity.EXTRA_PHOTOS_PATHS, arrayListOf(picked.path)))
        waitFor { profile.contactPhoto == "photo.png" }

        // Key "42/photo.png" is the profile id, a slash and the file name given in the intent.
        val stored = server.getObject(S3.AWS_PROFILE_BUCKET, "42/photo.png")
        assertNotNull(stored)
        // inJustDecodeBounds reads only the picture's size, without building a bitmap.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(stored.data, 0, stored.data.size, bounds)
        // Reduced to fit 800 x 600 before the upload.
        assertEquals(800, bounds.outWidth)
        // The picked cache file is removed once it has been uploaded.
        assertFalse(picked.exists())
    }
}
