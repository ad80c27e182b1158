/*
 * Shows a ShareWithFragment above a scrim. On tablets the content is a panel that fades in, and on
 * phones it stretches edge to edge. The device type is read once in onCreate and drives the
 * layout. The fragment is created with the intent extras as arguments on a fresh start, or fetched
 * from the fragment manager after recreation. The fragment field ties the class together:
 * onActivityResult passes results to it, and onBackPressed closes only when it allows.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivityShareWithBinding
import com.evravio.magicplan.ui.account.fragments.ShareWithFragment
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.base.BaseFragment
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger

/**
 * Activity with [ShareWithFragment] as content.
 */
@StabilityInferred(parameters = 0)
class ShareWithActivity : BaseActivity() {

    private lateinit var binding: ActivityShareWithBinding

    /**
     * Remains null if the container holds no fragment after recreation. In that case back presses
     * and scrim taps are ignored.
     */
    var fragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        binding = ActivityShareWithBinding.inflate(layoutInflater)

        // Assigned before super.onCreate, together with the binding.
        isNonRotatingActivity = false

        val isTablet: Boolean = DisplayInfoUtil.isDeviceTablet()
        super.onCreate(savedInstanceState)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            if (intent.hasExtra("EXTRA_CLOSE_ICON")) {
                setToolbarCloseIcon()
            }
        }

        setContentView(binding.root)

        // Tablet: the scrim and panel begin invisible and the action bar is hidden. Phone: the
        // left guideline goes to 0 and the right to 1, so the container spans the full width.
        if (isTablet) {
            binding.scrim.alpha = 0f
            binding.fragmentContainer.alpha = 0f

            if (supportActionBar != null) {
                supportActionBar?.hide()
            }

        } else {
            val leftParams = binding.guidelineLeft.layoutParams as ConstraintLayout.LayoutParams
            leftParams.guidePercent = 0f
            binding.guidelineLeft.layoutParams = leftParams
            val rightParams = binding.guidelineRight.layoutParams as ConstraintLayout.LayoutParams
            rightParams.guidePercent = 1f
            binding.guidelineRight.layoutParams = rightParams
        }

        binding.scrim.visibility = View.VISIBLE

        // Scrim taps reuse the back-press path, so the fragment can refuse them.
        binding.scrim.setOnClickListener {
            onBackPressed()
        }

        // Fragment
        if (savedInstanceState == null) {
            // Runs only when there is no saved state, since a restored fragment already occupies
            // the container. Failures are logged and leave the activity without content.
            try {
                fragment = ShareWithFragment()

                fragment?.arguments = intent.extras

                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragmentContainer, fragment!!).commitAllowingStateLoss()

            } catch (exception: Exception) {
                Logger.logException(exception)
            }
        } else {
            // Recovers the restored fragment reference. An empty container gives null through the
            // nullable cast.
            fragment = (supportFragmentManager.findFragmentById(R.id.fragmentContainer)) as BaseFragment?
        }

        if (isTablet) {
            // Fades both views in to full opacity after 200 ms.
            binding.scrim.animate().setStartDelay(200).alpha(1f)
            binding.fragmentContainer.animate().setStartDelay(200).alpha(1f)
        }
    }

    override fun hasActionBarOverlay(): Boolean {
        return DisplayInfoUtil.isDeviceTablet()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        fragment?.onActivityResult(requestCode, resultCode, intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Proceeds only if the fragment reports it can close. The scrim is then hidden, and
        // EXTRA_CLOSE_ICON selects a fade-out instead of the close-to-right animation.
        if (fragment?.canCloseFragment() == true) {
            super.onBackPressed()

            this.findViewById<View?>(R.id.scrim)?.visibility = View.GONE

            if (intent.hasExtra("EXTRA_CLOSE_ICON")) {
                startTransitionFadeOut()
            } else {
                startAnimCloseToRight()
            }
        }
    }
}
