/*
 * Shows subscription records grouped by status, either as the main screen (active list, pending
 * list and a row with the past count) or as a past-only list when started with the expired-subs
 * extra. onCreate sets the layout and starts an async fetch through SubscriptionsManager. The
 * success callback posts to the main thread, splits the records into three lists, binds adapters
 * and then recomputes visibility. The listener pushed onto SubscriptionsManager in onResume and
 * popped in onPause reloads everything on data changes. Tapping a record opens
 * SubscriptionActivity, and one result code from it closes this screen as well.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.ErrorCallbackInterface
import com.evravio.magicplan.core.api.SubscriptionListCallbackInterface
import com.evravio.magicplan.core.api.SubscriptionRecord
import com.evravio.magicplan.core.api.SubscriptionStatus
import com.evravio.magicplan.core.api.SubscriptionsListenerInterface
import com.evravio.magicplan.core.api.SubscriptionsManager
import com.evravio.magicplan.databinding.ActivitySubscriptionsBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.account.adapters.SubscriptionsAdapter
import com.evravio.magicplan.ui.account.interfaces.ISubscriptionListener
import com.evravio.magicplan.ui.purchase.activities.PurchaseBaseActivity
import com.evravio.magicplan.ui.purchase.utils.BillingUtil
import com.evravio.magicplan.util.UiUtil

class SubscriptionsActivity: PurchaseBaseActivity(), ISubscriptionListener {

    private lateinit var binding: ActivitySubscriptionsBinding

    /**
     * Set from whether the extra is present, not from its value. updateUi uses it to choose
     * between the main layout and the past-only layout.
     */
    private var isExpiredSubsScreen: Boolean = false

    /**
     * Filled by filterSubscriptions. The adapters receive these same list instances.
     */
    private var activeSubscriptionList = mutableListOf<SubscriptionRecord>()
    private var expiredSubscriptionList = mutableListOf<SubscriptionRecord>()
    private var pendingSubscriptionList = mutableListOf<SubscriptionRecord>()

    /**
     * A single instance, pushed in onResume and popped in onPause.
     */
    private var listener = SubscriptionsActivityListener()

    companion object {
        const val EXTRA_SHOULD_SHOW_EXPIRED_SUBS = "EXTRA_SHOULD_SHOW_EXPIRED_SUBS"
        // Also used as the result code that a child returns to ask this screen to close, as
        // handled in onActivityResult.
        const val REQUEST_PAST_SUBSCRIPTIONS = 888
        const val REQUEST_OPEN_SINGLE_SUBSCRIPTION = 777
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivitySubscriptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideBackTransition = true

        isExpiredSubsScreen = intent.hasExtra(EXTRA_SHOULD_SHOW_EXPIRED_SUBS)

        if (!isExpiredSubsScreen) {
            initActionBar(R.string.Subscriptions, true)
        } else {
            initActionBar(R.string.PastSubscriptions, true)
        }

        // A single expired subscription opens directly, otherwise the past subscriptions list is shown
        binding.pastSubscriptionContainer.setOnClickListener {
            if (expiredSubscriptionList.size == 1) {
                onSubscriptionClick(expiredSubscriptionList[0])
            } else {
                // The past list is this same activity relaunched with the extra. It fetches and
                // filters again on its own.
                val intentToPastSubscriptions = Intent(this, SubscriptionsActivity::class.java)
                intentToPastSubscriptions.putExtra(EXTRA_SHOULD_SHOW_EXPIRED_SUBS, true)
                startActivityForResult(intentToPastSubscriptions, REQUEST_PAST_SUBSCRIPTIONS)
                overridePendingTransition(0, 0)
            }
        }

        val bottomNavBarBinding = binding.bottomNavigationSubscriptionsList
        initBottomNavBar(bottomNavBarBinding)

        // Runs before any data arrives, while the lists are still empty, so the past and pending
        // sections start hidden and only appear after the callback calls updateUi again.
        updateUi()
        BillingUtil.addListener(this)
        binding.workspaceValue.text = Session.getCurrentWorkspace().name
        loadSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        SubscriptionsManager.pushSubscriptionsListener(listener)
    }

    override fun onPause() {
        super.onPause()
        // popSubscriptionsListener takes no argument, so it relies on staying paired with the push
        // in onResume.
        SubscriptionsManager.popSubscriptionsListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Close this screen as well and pass the result on to the caller
        if (requestCode == REQUEST_OPEN_SINGLE_SUBSCRIPTION && resultCode == REQUEST_PAST_SUBSCRIPTIONS) {
            setResult(REQUEST_PAST_SUBSCRIPTIONS)
            finish()
            overridePendingTransition(0,0)
        }
    }

    private fun loadSubscriptions() {
        binding.loadingLayout.visibility = View.VISIBLE
        SubscriptionsManager.getSubscriptions(SubscriptionListCallback(), ErrorCallback())
    }

    /**
     * Called after every successful load, so the adapters are rebuilt from the current lists each
     * time.
     */
    private fun displaySubscriptions() {
        binding.loadingLayout.visibility = View.GONE

        val activeSubscriptionsAdapter = SubscriptionsAdapter(this, activeSubscriptionList)
        binding.activeSubscriptionsRecycler.adapter = activeSubscriptionsAdapter

        if (expiredSubscriptionList.isNotEmpty()) {
            val expiredSubscriptionsAdapter = SubscriptionsAdapter(this, expiredSubscriptionList)
            binding.pastSubscriptionsRecycler.adapter = expiredSubscriptionsAdapter
        }

        if (pendingSubscriptionList.isNotEmpty()) {
            val pendingSubscriptionsAdapter = SubscriptionsAdapter(this, pendingSubscriptionList)
            binding.pendingSubscriptionsRecycler.adapter = pendingSubscriptionsAdapter
        }
    }

    /**
     * Clears all three lists first so a reload triggered by onDataChanged does not duplicate
     * records. Statuses other than the three are dropped. Example: ACTIVE, EXPIRED, EXPIRED gives
     * one active row and a past label of "2", and the past row then opens the list instead of a
     * record.
     */
    private fun filterSubscriptions(rawSubscriptionList: ArrayList<SubscriptionRecord>) {
        activeSubscriptionList.clear()
        expiredSubscriptionList.clear()
        pendingSubscriptionList.clear()

        rawSubscriptionList.forEach { subscription ->
            when (subscription.status) {
                SubscriptionStatus.ACTIVE -> activeSubscriptionList.add(subscription)
                SubscriptionStatus.EXPIRED -> expiredSubscriptionList.add(subscription)
                SubscriptionStatus.PENDING -> pendingSubscriptionList.add(subscription)
                else -> {}
            }
        }

        binding.pastSubscriptionValue.text = expiredSubscriptionList.size.toString()

        displaySubscriptions()
    }

    private fun updateUi() {
        binding.activeSubscriptionsListContainer.visibility = if (isExpiredSubsScreen) View.GONE else View.VISIBLE
        binding.activeSubscriptionListLabel.visibility = if (isExpiredSubsScreen) View.GONE else View.VISIBLE

        // The row is hidden on the past-only screen itself and when there are no expired records.
        binding.pastSubscriptionContainer.visibility = if (isExpiredSubsScreen || expiredSubscriptionList.size <= 0) View.GONE else View.VISIBLE
        binding.pastSubscriptionsRecycler.visibility = if (isExpiredSubsScreen) View.VISIBLE else View.GONE

        binding.pendingSubscriptionListLabel.visibility = if (isExpiredSubsScreen || pendingSubscriptionList.isEmpty()) View.GONE else View.VISIBLE
        binding.pendingSubscriptionsListContainer.visibility = if (isExpiredSubsScreen || pendingSubscriptionList.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onSubscriptionClick(subscription: SubscriptionRecord) {
        var intent = Intent(this, SubscriptionActivity::class.java)
        intent.putExtra("EXTRA_SUBSCRIPTION", subscription)
        startActivityForResult(intent, REQUEST_OPEN_SINGLE_SUBSCRIPTION)
        overridePendingTransition(0,0)
    }

    private inner class ErrorCallback: ErrorCallbackInterface() {

        override fun run(message: String, details: ArrayList<String>) {
            // Posts to the main looper because the callback touches views.
            Handler(mainLooper).post {
                binding.loadingLayout.visibility = View.GONE
                UiUtil.toast(applicationContext, message)
            }
        }
    }

    private inner class SubscriptionListCallback: SubscriptionListCallbackInterface() {

        override fun run(subscriptions: ArrayList<SubscriptionRecord>) {
            Handler(mainLooper).post {
                binding.loadingLayout.visibility = View.GONE
                // Must run before updateUi, which reads the list sizes to decide visibility.
                filterSubscriptions(subscriptions)
                updateUi()
            }
        }
    }

    private inner class SubscriptionsActivityListener: SubscriptionsListenerInterface() {
        override fun onDataChanged() {
            Handler(mainLooper).post {
                // Refetches the whole list rather than patching it, so the loading layout shows
                // again.
                loadSubscriptions()
            }
        }
    }
}
