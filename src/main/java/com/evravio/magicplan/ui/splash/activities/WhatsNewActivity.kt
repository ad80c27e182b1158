/*
 * What's-new screen. It stores the current version as already displayed, loops a bundled video and
 * leads on to the home screen or a blog link. The video source is set once in onCreate. It starts
 * in onResume, stops in onPause and restarts from its completion listener. Get started opens the
 * home screen with the workspace hint and workspace update flags, then finishes this screen.
 */
package com.evravio.magicplan.ui.splash.activities

import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivityWhatsNewBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.util.Preferences

class WhatsNewActivity : BaseActivity() {

    private lateinit var binding: ActivityWhatsNewBinding

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityWhatsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // mark latest app version as already shown
        Preferences.setInt(this, "PREF_WHATS_NEW_ALREADY_DISPLAYED", Preferences.getInt(this, "current_version"))

        binding.getStartedButton.setOnClickListener{
            onGetStartedClick()
        }
        binding.readMoreLink.setOnClickListener{
            onReadMoreClick()
        }

        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from inside the app package.
        val whatsNewUrl = "android.resource://" + packageName + "/" + R.raw.whats_new
        binding.videoView.setVideoURI(Uri.parse(whatsNewUrl))
        binding.videoView.setOnCompletionListener{
            binding.videoView.start()  // continuous play
        }
        // setAudioFocusRequest exists only from API 26. AUDIOFOCUS_NONE keeps the video from
        // taking audio focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            binding.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.start()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.stopPlayback()
    }

    private fun onGetStartedClick() {
        val intent = Intent(this, HomeScreenActivity::class.java)
        intent.putExtra("EXTRA_SHOULD_DISPLAY_WORKSPACE_HINT", true)
        intent.putExtra("EXTRA_SHOULD_UPDATE_WORKSPACES", true)
        startActivity(intent)
        // Finishing removes this screen, so going back from the home screen does not return here.
        finish()
    }

    private fun onReadMoreClick() {
        openLinkInChrome(resources.getString(R.string.whats_new_blog_url))
    }
}
