/*
 * Shows signed-in users without an active subscription how many free plans remain, with subscribe
 * and dismiss buttons. updateBanner decides visibility from its arguments, a dismissed flag kept
 * in Preferences and the listener's isPlanListEmpty. The banner renders once at construction,
 * again after each dismiss, and whenever a caller invokes updateBanner. At construction the
 * listener is still null, and `listener?.isPlanListEmpty() != true` is then true, so that first
 * pass treats the plan list as non-empty.
 */
package com.evravio.magicplan.ui.edition.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.swig.FreePlans
import com.evravio.magicplan.databinding.ViewFreePlanBannerBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.edition.interfaces.IPlanBannerListener
import com.evravio.magicplan.util.Preferences

class FreePlanBanner : FrameLayout {

    private val binding : ViewFreePlanBannerBinding
    private var listener: IPlanBannerListener? = null

    constructor(context: Context) : super(context) {
        binding = ViewFreePlanBannerBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        binding = ViewFreePlanBannerBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewFreePlanBannerBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    private fun init() {
        updateBanner(
            resetVisibility = false,
            remainingFreePlans = FreePlans.remainingCount(),
            hasAnActiveSubscription = Session.hasAnActiveSubscription(),
            isUserLoggedIn = AppState.isSignedIn()
        )

        binding.planBannerSubscribeButton.setOnClickListener {
            listener?.openPurchasePage()
        }
        binding.planBannerDismissButton.setOnClickListener{
            // The flag is persisted, so the banner stays hidden until a caller passes
            // resetVisibility = true, unless the free count reaches zero.
            Preferences.setBoolean(context, IS_FREE_BANNER_DISMISSED_KEY, true)
            updateBanner(
                    resetVisibility = false,
                    remainingFreePlans = FreePlans.remainingCount(),
                    hasAnActiveSubscription = Session.hasAnActiveSubscription(),
                    isUserLoggedIn = AppState.isSignedIn()
            )
        }
    }

    fun setListener(listener: IPlanBannerListener) {
        this.listener = listener
    }

    fun updateBanner(
        resetVisibility: Boolean,
        remainingFreePlans: Int,
        hasAnActiveSubscription: Boolean,
        isUserLoggedIn: Boolean
    ) {
        if (resetVisibility) {
            // Cleared before the check below so the banner can reappear in this same call.
            Preferences.setBoolean(context, IS_FREE_BANNER_DISMISSED_KEY, false)
        }
        val isFreeUser = isUserLoggedIn && !hasAnActiveSubscription
        // Free user with 0 left: shown even if dismissed or the list is empty. With 2 left and the
        // listener reporting an empty list: hidden. With 1 left, a non-empty list and no
        // dismissal: shown.
        val shouldShowBanner = isFreeUser &&
                (remainingFreePlans == 0 || (listener?.isPlanListEmpty() != true &&
                        ! Preferences.getBoolean(context, IS_FREE_BANNER_DISMISSED_KEY)))
        setVisibility(if (shouldShowBanner) View.VISIBLE else View.GONE)

        // At zero the dismiss button is hidden, because with zero remaining the banner shows
        // regardless of the dismissed flag.
        binding.planBannerDismissButton.visibility = if (remainingFreePlans == 0) View.GONE else View.VISIBLE
        // Only counts 0, 1 and 2 set text; any other count keeps whatever text was shown before.
        when (remainingFreePlans) {
            0 -> binding.planBannerText.setText(R.string.HomeScreenFreeBannerNoFree)
            1 -> binding.planBannerText.setText(R.string.HomeScreenFreeBannerOneFree)
            2 -> binding.planBannerText.setText(R.string.HomeScreenFreeBannerTwoFree)
        }
    }

    companion object {
        private const val IS_FREE_BANNER_DISMISSED_KEY = "PREF_IS_FREE_BANNER_DISMISSED"
    }
}
