/*
 * Onboarding screen that plays a loading animation and unlocks sign-up and log-in near its end.
 * The update listener added in init reads the animation's progress. Once progress reaches 97 it
 * marks the animation finished and rebuilds the options menu. It also swaps the label to the ready
 * title, enables both buttons at full opacity and pauses the animation.
 */
package com.evravio.magicplan.ui.splash.activities

import android.os.Bundle

import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivityOnboardingLoadingBinding
import com.evravio.magicplan.ui.base.BaseActivity

class OnboardingLoadingActivity : BaseActivity() {

    private lateinit var binding: ActivityOnboardingLoadingBinding

    private var isAnimationFinished = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityOnboardingLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar("", true)
        binding.newUserButton.setOnClickListener {
            startActivity(getSignUpIntent(true))
        }
        binding.logInButton.setOnClickListener {
            startActivity(getSignInIntent(true))
        }
        init()
    }

    private fun init() {
        binding.loadingAnimation.setAnimation(R.raw.onboarding_anim)
        binding.loadingAnimation.playAnimation()
        binding.loadingAnimation.addAnimatorUpdateListener { valueAnimator ->
            val percent = valueAnimator.animatedValue as Float
            // animatedValue is a 0 to 1 fraction and toInt truncates, so 0.975 gives 97.
            val progress = (percent * 100).toInt()
            // The threshold sits below 100, so the unlock happens while the animation is still
            // running. The block may run on more than one frame before the pause takes hold, and
            // each run applies the same settings.
            if (progress >= 97) {
                isAnimationFinished = true
                invalidateOptionsMenu()
                binding.loadingLabel.text = getString(R.string.OnboardingReadyTitle)
                binding.newUserButton.isEnabled = true
                binding.newUserButton.alpha = 1f
                binding.logInButton.isEnabled = true
                binding.logInButton.alpha = 1f
                binding.loadingAnimation.pauseAnimation()
            }
        }
    }

    override fun shouldCheckLoggedInState(): Boolean {
        return false
    }
}
