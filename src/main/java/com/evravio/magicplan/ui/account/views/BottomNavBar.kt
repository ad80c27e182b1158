/*
 * Bottom navigation bar for account screens that highlights the tab matching its host activity and
 * hands tab taps back to that activity. Each constructor inflates a nested navigation layout into
 * this view, and all later work goes through that inner bottomNavigationAccount. setAccountNavBar
 * sets the highlighted tab and installs the tap handler, while refreshNavBar separately shows or
 * hides the sales and community tabs from user flags. Sales and community taps need a network
 * connection and otherwise only show an error toast.
 */
package com.evravio.magicplan.ui.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.api.UserFlag
import com.evravio.magicplan.databinding.ViewAccountNavBarBinding
import com.evravio.magicplan.ui.account.activities.BottomNavBarActivity
import com.evravio.magicplan.ui.account.activities.NavBarWebViewActivity
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.Utils
import java.util.HashMap

class BottomNavBar: BottomNavigationView {

    /**
     * Assigned in every constructor, so it is ready before any public method runs.
     */
    private lateinit var binding: ViewAccountNavBarBinding

    constructor(context: Context): super(context) {
        binding = ViewAccountNavBarBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        binding = ViewAccountNavBarBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = ViewAccountNavBarBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * Picks the highlighted tab from the host's type: home screen gives projects, a sales web view
     * gives sales, any other web view gives community, and every other host gives account.
     */
    fun setAccountNavBar(activity: BottomNavBarActivity) {
        if (activity is HomeScreenActivity) {
            binding.bottomNavigationAccount.selectedItemId = R.id.projects
        } else {
            if (activity is NavBarWebViewActivity) {
                if (activity.webViewType == NavBarWebViewActivity.WebViewType.SALES) {
                    binding.bottomNavigationAccount.selectedItemId = R.id.sales
                } else {
                    binding.bottomNavigationAccount.selectedItemId = R.id.community
                }
            } else {
                binding.bottomNavigationAccount.selectedItemId = R.id.account
            }
        }

        // Every branch returns false, so a tap never moves the highlight itself; the tab chosen
        // above stays highlighted while the activity navigates.
        binding.bottomNavigationAccount.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.projects -> {
                    activity.navBarHomeClick()

                    return@setOnNavigationItemSelectedListener false
                }

                R.id.account -> {
                    activity.navBarAccountClick()

                    return@setOnNavigationItemSelectedListener false
                }

                R.id.sales -> {
                    // The click is tracked before the network check, so it is counted even when
                    // offline; the analytics service must exist or the !! throws.
                    Services.getAnalyticsService()!!.track("Talktosales Clicked", HashMap<String, String>())
                    // Offline taps show an error toast and open nothing.
                    if (Utils.isNetworkAvailable(
                            context
                        )
                    ) {
                        activity.navBarWebViewClick(NavBarWebViewActivity.WebViewType.SALES)
                    } else {
                        UiUtil.toast(context, com.evravio.magicplan.R.string.FTPError)
                    }

                    return@setOnNavigationItemSelectedListener false
                }

                R.id.community -> {
                    if (Utils.isNetworkAvailable(
                            context
                        )
                    ) {
                        activity.navBarWebViewClick(NavBarWebViewActivity.WebViewType.COMMUNITY)
                    } else {
                        UiUtil.toast(context, com.evravio.magicplan.R.string.FTPError)
                    }

                    return@setOnNavigationItemSelectedListener false
                }
            }

            // Any other item id is ignored the same way.
            return@setOnNavigationItemSelectedListener false
        }
    }

    /**
     * Looks up both tab views by menu id in the inner navigation view; the flags are read from
     * AppState on each call, so calling again reflects changed flags.
     */
    fun refreshNavBar() {
        // show/hide sales icon depending on flag
        binding.bottomNavigationAccount.findViewById<View>(R.id.sales).setVisibility(
            if (AppState.hasUserFlag(UserFlag.CUSTOMER_LEAD)) VISIBLE
            else GONE
        )

        // show/hide community icon depending on flag
        binding.bottomNavigationAccount.findViewById<View>(R.id.community).setVisibility(
            if (!AppState.hasUserFlag(UserFlag.COMMUNITY_LEAD))
                GONE
            else
                VISIBLE
        )
    }
}
