/*
 * Hosts a SendToFragment over a scrim. On tablets it appears as a fading-in panel, and on phones
 * it fills the full width. onCreate checks DisplayInfoUtil.isDeviceTablet once and chooses the
 * layout from that. On first launch it adds the fragment with the intent extras as arguments.
 * After recreation it finds the restored fragment instead. It stores the fragment in the fragment
 * field, which onActivityResult forwards results to and onBackPressed asks before closing.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivitySendToBinding
import com.evravio.magicplan.ui.account.fragments.SendToFragment
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.base.BaseFragment
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger

/**
 * Activity with [SendToFragment] as content.
 */
@StabilityInferred(parameters = 0)
class SendToActivity : BaseActivity() {

    private lateinit var binding: ActivitySendToBinding

    /**
     * Null until onCreate sets it, and also null if no fragment is in the container after
     * recreation. While null, onBackPressed never closes the activity.
     */
    var fragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        binding = ActivitySendToBinding.inflate(layoutInflater)

        // Set, like the binding, before super.onCreate runs.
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

        // On tablets the scrim and container start at alpha 0 and fade in at the end of onCreate.
        // On phones the guidelines move to 0 and 1 so the container spans the whole width.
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

        // A scrim tap goes through the same canCloseFragment check as the back button.
        binding.scrim.setOnClickListener {
            onBackPressed()
        }

        // Fragment
        if (savedInstanceState == null) {
            // Runs only on first creation, because after recreation the fragment manager has
            // already restored the fragment. A thrown exception is only logged, and the activity
            // stays open without content.
            try {
                fragment = SendToFragment()

                fragment?.arguments = intent.extras

                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragmentContainer, fragment!!).commitAllowingStateLoss()

            } catch (exception: Exception) {
                Logger.logException(exception)
            }
        } else {
            // Restores the field after recreation. If the container is empty, the nullable cast
            // yields null.
            fragment = (supportFragmentManager.findFragmentById(R.id.fragmentContainer)) as BaseFragment?
        }

        if (isTablet) {
            // Both views fade from 0 to 1 after a 200 ms delay.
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
        // Closes only when the fragment agrees. It then hides the scrim and picks the exit
        // animation from the same EXTRA_CLOSE_ICON extra that chose the toolbar icon.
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
