/*
 * Base for screens with the bottom navigation bar; it routes nav-bar taps between stacked
 * activities through result codes. A tap meant for a screen lower in the stack sets a
 * RESULT_NAV_BAR_* code and goes back. Each parent's onActivityResult then either acts on that
 * code or passes it on the same way, until it reaches the home, account or web view screen. While
 * resumed, the activity registers a user listener that refreshes the bar or updates the syncing
 * views. The bar itself is only reached after initBottomNavBar.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.Intent
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.UserListenerInterface
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.ui.account.views.BottomNavBar
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity

abstract class BottomNavBarActivity : BaseActivity() {

    companion object {
        /**
         * Request codes for NavBarWebViewActivity, one per web view type. They let
         * onActivityResult recognize a return from the web view.
         */
        const val REQUEST_SALES_WEB = 3030201
        const val REQUEST_COMMUNITY_WEB = 3040201

        /**
         * Result codes passed back down the activity stack. Each one names which tab was tapped
         * and, for the account tab, from which kind of screen.
         */
        const val RESULT_NAV_BAR_PROJECT_CLICKED = 9283928
        const val RESULT_NAV_BAR_ACCOUNT_CLICKED_FROM_WEB = 9283929
        const val RESULT_NAV_BAR_ACCOUNT_CLICKED_FROM_ACCOUNT_CHILD = 9283930
        const val RESULT_NAV_BAR_SALES_CLICKED_FROM_WEB = 9283931
        const val RESULT_NAV_BAR_COMMUNITY_CLICKED_FROM_WEB = 9283932
    }

    /**
     * This is null until initBottomNavBar is called, and refreshNavBar does nothing while it is
     * null.
     */
    private var navBar: BottomNavBar? = null

    override fun onResume() {
        super.onResume()

        // Each resume registers a fresh listener wrapping this activity, paired with onPause,
        // which passes null. The bar is also refreshed on every resume, separately from listener
        // events.
        AppState.registerUserListener(BottomNavBarActivityUserListener(this))
        refreshNavBar()
    }

    override fun onPause() {
        super.onPause()
        AppState.registerUserListener(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Example: the home screen gets back from the sales or community web view with
        // ACCOUNT_CLICKED_FROM_WEB and opens the account screen. For PROJECT_CLICKED, the home
        // screen falls into the when below and does nothing, since being back home is already the
        // goal.
        if (this is HomeScreenActivity && (
                    requestCode == REQUEST_SALES_WEB || requestCode == REQUEST_COMMUNITY_WEB
                    ) && resultCode == RESULT_NAV_BAR_ACCOUNT_CLICKED_FROM_WEB) {
            openAccountScreen()
        } else when (resultCode) {
            // For home and account codes, any screen other than home or account passes the code on
            // by setting it as its own result and going back. For example, a child of
            // AccountActivity whose account tab was tapped returns
            // ACCOUNT_CLICKED_FROM_ACCOUNT_CHILD, and AccountActivity then scrolls to the top.
            RESULT_NAV_BAR_PROJECT_CLICKED,
            RESULT_NAV_BAR_ACCOUNT_CLICKED_FROM_WEB,
            RESULT_NAV_BAR_ACCOUNT_CLICKED_FROM_ACCOUNT_CHILD -> {
                when (this) {
                    !is HomeScreenActivity -> {
                        when (this) {
                            is AccountActivity -> {
                                //we are already home
                                if (resultCode == RESULT_NAV_BAR_PROJECT_CLICKED) {
                                    // Home was tapped on a deeper screen, so the account screen
                                    // goes back as well, one more step toward home.
                                    onBackPressed()
                                } else if (resultCode == RESULT_NAV_BAR_ACCOUNT_CLICKED_FROM_ACCOUNT_CHILD) {
                                    //Start the scroll animation in the account screen
                                    this.scrollToTop()
                                }
                            }
                            else -> {
                                setResult(resultCode)
                                onBackPressed()
                            }
                        }
                    }
                }
            }
            // The web view closed because the other web tab was tapped, so this screen opens the
            // web view again with the requested type.
            RESULT_NAV_BAR_SALES_CLICKED_FROM_WEB ->
                navBarWebViewClick(NavBarWebViewActivity.WebViewType.SALES)
            RESULT_NAV_BAR_COMMUNITY_CLICKED_FROM_WEB ->
                navBarWebViewClick(NavBarWebViewActivity.WebViewType.COMMUNITY)
        }
    }

    /**
     * Subclasses call this once their layout is set, as CancelSubscriptionActivity does in
     * onCreate. setAccountNavBar hands this activity to the bar.
     */
    fun initBottomNavBar(navBar: BottomNavBar) {
        this.navBar = navBar
        navBar.setAccountNavBar(this)
    }

    /**
     * Hook run on the UI thread when the listener reports a change to user info. By default it
     * does nothing.
     */
    open fun userInfoChanged() { /* nop */ }

    /**
     * Keeps a reference to the activity it wraps. Every callback except userSyncStatusChanged
     * posts its work with runOnUiThread.
     */
    private class BottomNavBarActivityUserListener(activity: BottomNavBarActivity) :
        UserListenerInterface() {

        val activity = activity

        override fun userInfoChanged() {
            activity.runOnUiThread {
                activity.userInfoChanged()
            }
        }

        override fun userFlagHasChanged() {
            activity.runOnUiThread {
                activity.refreshNavBar()
            }
        }

        override fun userSignedOut() {
            activity.runOnUiThread {
                UserDataContainer.appSignOut()
            }
        }

        /**
         * Unlike the other callbacks, this one calls updateSyncingView directly on whatever thread
         * delivers it.
         */
        override fun userSyncStatusChanged() {
            if (activity is HomeScreenActivity) {
                activity.updateSyncingView(AppState.getUser().syncStatus)
            }
            if (activity is AccountActivity) {
                activity.updateSyncingView(AppState.getUser().syncStatus)
            }
        }
    }

    private fun refreshNavBar() {
        navBar?.refreshNavBar()
    }

    /**
     * Open the modal WebView activity.
     */
    open fun navBarWebViewClick(webViewType: NavBarWebViewActivity.WebViewType) {
        // From any screen other than the web view, start the web view for the chosen type. The
        // request code records which type was opened, for onActivityResult.
        if (this !is NavBarWebViewActivity) {
            val intent = Intent(this, NavBarWebViewActivity::class.java)
            intent.putExtra("WEB_VIEW_TYPE", webViewType)
            startActivityForResult(intent, if (webViewType == NavBarWebViewActivity.WebViewType.SALES) {
                REQUEST_SALES_WEB
            } else {
                REQUEST_COMMUNITY_WEB
            })
            // Passing zero for both animations turns off the transition.
            this.overridePendingTransition(0,0)
        } else if (this.webViewType != webViewType) {
            this.setResult(if (webViewType == NavBarWebViewActivity.WebViewType.SALES)
                RESULT_NAV_BAR_SALES_CLICKED_FROM_WEB
            else
                RESULT_NAV_BAR_COMMUNITY_CLICKED_FROM_WEB
            )
            this.onBackPressed()
        }
    }

    /**
     * Home button in the bottom navigation bar.
     */
    open fun navBarHomeClick() {
        // On the home screen this scrolls to the top. Anywhere else it returns PROJECT_CLICKED and
        // goes back, and onActivityResult keeps passing that code on until home is reached.
        when (this) {
            is HomeScreenActivity -> {
                this.scrollToTop()
            }
            else -> {
                this.setResult(RESULT_NAV_BAR_PROJECT_CLICKED)
                this.onBackPressed()
            }
        }
    }

    /**
     * Open Account screen from Bottom navigation bar.
     */
    open fun navBarAccountClick() {
        // The web view returns ACCOUNT_CLICKED_FROM_WEB, which the home screen turns into opening
        // the account screen. Any other screen returns ACCOUNT_CLICKED_FROM_ACCOUNT_CHILD. Parents
        // then go back until AccountActivity, which scrolls to the top, or the home screen, which
        // ignores it.
        when (this) {
            is HomeScreenActivity -> {
                this.openAccountScreen()
            }
            is NavBarWebViewActivity -> {
                this.setResult(RESULT_NAV_BAR_ACCOUNT_CLICKED_FROM_WEB)
                this.onBackPressed()
            }
            is AccountActivity -> {
                //we are already home
                this.scrollToTop()
            }
            else -> {
                this.setResult(RESULT_NAV_BAR_ACCOUNT_CLICKED_FROM_ACCOUNT_CHILD)
                this.onBackPressed()
            }
        }
    }
}
