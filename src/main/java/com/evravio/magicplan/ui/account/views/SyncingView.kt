/*
 * Shows and hides a syncing banner by sliding its container vertically. showSyncingView makes the
 * banner visible and animates it down from one container-height above its place. hideSyncingView
 * animates it back up and then sets it GONE. The hide animator is kept in a field so that a show
 * call can cancel a hide that is still running. On tablets, init rearranges the layout constraints
 * after inflating.
 */
package com.evravio.magicplan.ui.account.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evravio.magicplan.databinding.ViewSyncingBinding
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.extensions.applyConstraint
import com.evravio.magicplan.util.extensions.endToParent
import com.evravio.magicplan.util.extensions.endToStart
import com.evravio.magicplan.util.extensions.startToParent

class SyncingView  : FrameLayout {

    /**
     * Set in init, which every constructor calls, so it exists before any show or hide call.
     */
    private lateinit var binding: ViewSyncingBinding

    /**
     * Holds only the most recent hide animation and stays null until the first hide.
     */
    private var hideAnimator: ObjectAnimator? = null

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        binding = ViewSyncingBinding.inflate(LayoutInflater.from(context), this, true)

        if (DisplayInfoUtil.isDeviceTablet()) {
            // On tablets the label is centered and the image placed before it
            binding.syncingContainer.applyConstraint {
                startToParent(binding.syncingLabel)
                endToParent(binding.syncingLabel)
                removeFromHorizontalChain(binding.syncingImage.id)
                endToStart(binding.syncingImage, binding.syncingLabel)
            }
        }
    }

    fun showSyncingView() {
        // On Android, cancelling an animator also runs its onAnimationEnd, which sets GONE and
        // translationY 0, so the visibility check below then passes and the banner slides in
        // again.
        hideAnimator?.cancel()
        if (binding.syncingContainer.visibility != View.VISIBLE) {
            binding.syncingContainer.visibility = View.VISIBLE
            binding.syncingContainer.translationY = -binding.syncingContainer.height.toFloat()

            // Posted so the start value uses the height after layout; for example, a 120 px
            // container animates from -120 to 0 over 500 ms.
            binding.syncingContainer.post {
                val animation = ObjectAnimator.ofFloat(
                    binding.syncingContainer,
                    "translationY",
                    -binding.syncingContainer.height.toFloat(),
                    0f
                )
                animation.duration = 500
                animation.start()
            }
        }
    }

    fun hideSyncingView() {
        // A container that is already GONE or INVISIBLE is left untouched and no animator is
        // stored.
        if (binding.syncingContainer.visibility == View.VISIBLE) {
            val animate = ObjectAnimator.ofFloat(
                binding.syncingContainer,
                "translationY",
                0f,
                -binding.syncingContainer.height.toFloat()
            )

            animate.duration = 500

            animate.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    binding.syncingContainer.visibility = View.GONE
                    // Translation is reset so the laid-out position is restored for the next show,
                    // which sets its own start offset.
                    binding.syncingContainer.translationY = 0f
                }

            })

            hideAnimator = animate
            animate.start()
        }
    }
}
