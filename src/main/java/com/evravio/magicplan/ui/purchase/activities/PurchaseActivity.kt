/*
 * Shows a subscription paywall as a horizontal pager of plan cards, with a month/year toggle that
 * re-labels every card. The nested SubscriptionPagerAdapter maps each page position to a product
 * name such as "sketch.1month" and its price, based on the paywall type and the
 * legacy-subscription flag. A tap on a card comes back through onPurchaseClick. Legacy subscribers
 * get an alert. Yearly plans open a web link after a warning. Monthly plans go to sign-in first if
 * needed, and selectedProduct carries the choice across that round trip so onActivityResult can
 * resume the purchase.
 */
package com.evravio.magicplan.ui.purchase.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.PagerAdapter
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.databinding.ActivityPurchaseBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.purchase.interfaces.IPurchaseViewPagerListener
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.purchase.models.Product
import com.evravio.magicplan.ui.purchase.utils.BillingUtil
import com.evravio.magicplan.util.DisplayInfoUtil
import java.util.Locale

class PurchaseActivity : PurchaseBaseActivity(), IPurchaseViewPagerListener {
  private lateinit var binding: ActivityPurchaseBinding

  private var adapter: SubscriptionPagerAdapter? = null
  /**
   * Registers with BillingUtil here, and onDestroy removes it, so the two must stay paired. With
   * no paywall type extra, the default is REPORT_ESTIMATE if the user already has the report
   * privilege, otherwise REGULAR.
   */
  override fun onCreate(savedState: Bundle?) {
    super.onCreate(savedState)
    binding = ActivityPurchaseBinding.inflate(layoutInflater)
    setContentView(binding.root)

    initActionBar(R.string.Subscribe, true)
    BillingUtil.addListener(this)

    Services.getAnalyticsService()?.screen("Purchase Screen", HashMap())

    val extras = intent?.extras
    val paywallType = extras?.getSerializable("EXTRA_PAYWALL_TYPE") as PaywallType?
            ?: if (Paywall.hasReportPrivilege()) PaywallType.REPORT_ESTIMATE else PaywallType.REGULAR
    adapter = SubscriptionPagerAdapter(this, this, paywallType)
    binding.subscriptionViewPager.adapter = adapter

    binding.monthlyContainer.setOnClickListener { onClickMonth() }
    binding.yearlyContainer.setOnClickListener { onClickYear() }
    binding.alreadySubscribed.setOnClickListener { onClickAlreadySubscribed() }
  }

  override fun hasActionBarOverlay() = false

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.activity_purchase, menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Privacy and terms items open their pages, but every item, handled or not, still falls through
   * to super.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_privacy -> {
        openLinkInChrome("https://www.vendor.example/en/privacy-app/")
      }
      R.id.action_terms -> {
        openLinkInChrome("https://www.vendor.example/terms-conditions/")
      }
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * Runs on every resume, so the button hides once the user returns from the sign-in screen
   * started by onClickAlreadySubscribed.
   */
  override fun onResume() {
    super.onResume()
    binding.alreadySubscribed.visibility = if (AppState.isSignedIn()) View.GONE else View.VISIBLE
  }

  override fun onDestroy() {
    super.onDestroy()
    BillingUtil.removeListener(this)
  }

  /**
   * Set only on the monthly path of onPurchaseClick, before any sign-in redirect, so it survives
   * until onActivityResult.
   */
  private var selectedProduct: String? = null

  /**
   * The progress indicator is cleared for every result. After a successful login with a pending
   * product, the purchase restarts only if in-app purchase is allowed and the user does not
   * already hold that product's privilege; otherwise the activity finishes.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    showProgress(false)

    if (requestCode == REQUEST_LOG_IN && resultCode == Activity.RESULT_OK) {
      val product = selectedProduct
      if (product != null) {
        if (Paywall.canUseIap() && !shouldQuitAfterLogin()) {
          onPurchaseClick(product)
        } else {
          finish()
        }
      }
    }
  }

  /**
   * Each product name maps to the privilege it grants. Any other name, or null, returns false, so
   * the purchase is retried.
   */
  private fun shouldQuitAfterLogin(): Boolean {
    when (selectedProduct) {
      "estimate.1month" -> return Paywall.hasEstimatePrivilege()
      "estimate.1year" -> return Paywall.hasEstimatePrivilege()
      "sketch.1month" -> return Paywall.hasSketchPrivilege()
      "sketch.1year" -> return Paywall.hasSketchPrivilege()
      "report.1month" -> return Paywall.hasReportPrivilege()
      "report.1year" -> return Paywall.hasReportPrivilege()
    }

    return false
  }

  class SubscriptionPagerAdapter(val listener: IPurchaseViewPagerListener, val context: Context, val paywallType: PaywallType) : PagerAdapter() {

    // LIST OF INSTANTIATED VIEW TO NOTIFY WHEN TOGGLING MONTHLY/YEARLY
    private val listInstantiatedViews = ArrayList<View>()

    /**
     * True only for a tablet in landscape, where height is less than width. The cast assumes the
     * context passed in is an Activity.
     */
    private val isTablet = DisplayInfoUtil.checkIsTablet(context as Activity)
            && DisplayInfoUtil.getHeight(context) < DisplayInfoUtil.getWidth(context)

    // 0 (Month, default) to 1 (Year)
    var duration: Int = 0
      set(duration) {
        // Each live view gets the price and name computed for its index in listInstantiatedViews,
        // so all cards switch period together.
        field = duration
        var i = 0

        @Suppress("NAME_SHADOWING") val size = listInstantiatedViews.size
        while (i < size) {
          val purchaseView = listInstantiatedViews[i] as PurchaseView
          purchaseView.setDuration(duration, getSubscriptionPrice(i), getSubscriptionName(i))
          i++
        }
      }

    /**
     * Legacy subscribers always see three pages. The two estimate-combined paywall types show two
     * pages, and everything else shows three.
     */
    override fun getCount() = when {
      Paywall.isUsingLegacySubscription() -> 3
      paywallType == PaywallType.REPORT_ESTIMATE || paywallType == PaywallType.SKETCH_ESTIMATE -> 2
      else -> 3
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
      return view == item
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
      val purchaseView = item as View
      listInstantiatedViews.remove(purchaseView)
      container.removeView(purchaseView)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val purchaseView = PurchaseView(container.context, listener)

      purchaseView.setSubscription(getSubscriptionName(position), getSubscriptionPrice(position))

      listInstantiatedViews.add(purchaseView)
      container.addView(purchaseView)

      return purchaseView
    }

    /**
     * 0.33 lets three cards share a landscape tablet screen. 0.7 leaves part of the next card
     * visible on other screens.
     */
    override fun getPageWidth(position: Int): Float {
      return if (isTablet) 0.33f else 0.7f
    }

    /**
     * A price is shown only for the monthly period. Yearly returns an empty string, and so does a
     * product whose privilege the user already has. For example, with REPORT_ESTIMATE, position 0
     * gives the report monthly price and position 1 gives the estimate one.
     */
    fun getSubscriptionPrice(position: Int): String? {
      if (Paywall.isUsingLegacySubscription()) {
        return when (position) {
          0 -> if (duration == 0) BillingUtil.getProductPriceByKey(Product.KEY_SKETCH_MONTH()) else ""
          1 -> if (duration == 0) BillingUtil.getProductPriceByKey(Product.KEY_REPORT_MONTH()) else ""
          2 -> if (duration == 0) BillingUtil.getProductPriceByKey(Product.KEY_ESTIMATE_MONTH()) else ""
          else -> ""
        }
      }
      // && binds tighter than ||. With SKETCH_ESTIMATE, position 0 misses the first two branches
      // and lands on sketch. With REGULAR, positions 0, 1 and 2 give sketch, report and estimate.
      return when {
        (position == 1 && (paywallType == PaywallType.SKETCH_ESTIMATE || paywallType == PaywallType.REPORT_ESTIMATE))
                || position == 2 -> {
          if (duration == 0 && !Paywall.hasEstimatePrivilege()) return BillingUtil.getProductPriceByKey(Product.KEY_ESTIMATE_MONTH())
          else ""
        }
        position == 0 && paywallType == PaywallType.REPORT_ESTIMATE || position == 1 -> {
          if (duration == 0 && !Paywall.hasReportPrivilege()) return BillingUtil.getProductPriceByKey(Product.KEY_REPORT_MONTH())
          else ""
        }
        position == 0 -> {
          if (duration == 0 && !Paywall.hasSketchPrivilege()) return BillingUtil.getProductPriceByKey(Product.KEY_SKETCH_MONTH())
          else ""
        }
        else -> null
      }
    }

    /**
     * Uses the same position mapping as getSubscriptionPrice, so a card's name and price always
     * refer to the same product. Keep the two in step.
     */
    private fun getSubscriptionName(position: Int): String {
      if (Paywall.isUsingLegacySubscription()) {
        return when (position) {
          0 -> if (duration == 0) "sketch.1month" else "sketch.1year"
          1 -> if (duration == 0) "report.1month" else "report.1year"
          2 -> if (duration == 0) "estimate.1month" else "estimate.1year"
          else -> ""
        }
      }
      return when {
        (position == 1 && (paywallType == PaywallType.SKETCH_ESTIMATE || paywallType == PaywallType.REPORT_ESTIMATE))
                || position == 2 -> {
          if (duration == 0) "estimate.1month"
          else "estimate.1year"
        }
        position == 0 && paywallType == PaywallType.REPORT_ESTIMATE || position == 1 -> {
          if (duration == 0) "report.1month"
          else "report.1year"
        }
        position == 0 -> {
          if (duration == 0) "sketch.1month"
          else "sketch.1year"
        }
        else -> ""
      }
    }
  }

  /**
   * Legacy subscribers get only an informational alert naming their Business or Standard tier.
   * Yearly plans go to a web warning flow. Monthly plans need sign-in and in-app purchase
   * permission before onProductChosen. A name outside the six known products does nothing.
   */
  override fun onPurchaseClick(subscriptionName: String) {

    if (Paywall.isUsingLegacySubscription()) {
      val alertDialogFragment = AlertDialogFragment()
      val bundle = Bundle()
      val subType = if (Session.getSubscriptionType() == "business")
        getString(R.string.Business)
      else
        getString(R.string.Standard)

      bundle.putString("Title", getString(R.string.LegacyActiveSubscriptionAlertTitle))
      bundle.putString("Message", String.format(getString(R.string.LegacyActiveAndroidSubscriptionAlertMessage), subType))
      bundle.putString("OK", getString(R.string.OK))
      alertDialogFragment.arguments = bundle
      alertDialogFragment.show(supportFragmentManager, null /*no need for fragment tag*/)
    } else if (adapter?.duration == 1) {
      //yearly subscription
      manageYearlySubscriptions(subscriptionName)
    } else {
      // Stored before the sign-in check, so onActivityResult can restart this same product after
      // login.
      selectedProduct = subscriptionName
      if (!AppState.isSignedIn()) {
        startActivityForResult(getSignInIntent(false), REQUEST_LOG_IN)
      } else if (!Paywall.canUseIap()) {
        showUpgradeSubscriptionAlert()
      } else {
        when (subscriptionName) {
          "estimate.1month" -> onProductChosen("estimate.1month")
          "estimate.1year" -> onProductChosen("estimate.1year")
          "sketch.1month" -> onProductChosen("sketch.1month")
          "sketch.1year" -> onProductChosen("sketch.1year")
          "report.1month" -> onProductChosen("report.1month")
          "report.1year" -> onProductChosen("report.1year")
        }
      }
    }
  }


  /**
   * The adapter update comes before the selector swap, so the cards are relabelled as soon as the
   * tab changes.
   */
  private fun onClickYear() {
    adapter?.duration = 1

    binding.monthlySelector.visibility = View.GONE
    binding.yearlySelector.visibility = View.VISIBLE
  }

  private fun onClickMonth() {
    adapter?.duration = 0

    binding.monthlySelector.visibility = View.VISIBLE
    binding.yearlySelector.visibility = View.GONE
  }

  /**
   * Started without a request code, so onActivityResult does not resume any purchase afterwards.
   * onResume refreshes the button instead.
   */
  private fun onClickAlreadySubscribed() {
    val intent = getSignInIntent(false)
    startActivity(intent)
  }

  /**
   * The link opens only if the user confirms with OK. Cancel just closes the dialog.
   */
  private fun manageYearlySubscriptions(subscriptionName: String) {
    val alertDialogBuilder = AlertDialog.Builder(this).apply {
      this.setMessage(R.string.YearlySubWarning)
              .setPositiveButton(R.string.OK) { _, _ -> openYearlyInChrome(subscriptionName) }.setNegativeButton(R.string.Cancel) { _, _ -> }
    }

    // create alert dialog
    val alertDialog = alertDialogBuilder.create()

    // show it
    alertDialog.show()
  }

  /**
   * The plan title is lowercased with the device locale, and an unknown name yields an empty
   * title. The link format string receives the title, then "login" for signed-in users or "signup"
   * for others.
   */
  private fun openYearlyInChrome(subscriptionName: String) {
    val subscriptionTitle = when (subscriptionName) {
      "sketch.1year" ->  applicationContext.getString(R.string.subscriptionTitleSketch).lowercase(Locale.getDefault())
      "estimate.1year" ->  applicationContext.getString(R.string.subscriptionTitleEstimate).lowercase(Locale.getDefault())
      "report.1year" -> applicationContext.getString(R.string.subscriptionTitleReport).lowercase(Locale.getDefault())
      else -> ""
    }

    val signInPath = if (AppState.isSignedIn()) "login" else "signup"
    val url = applicationContext.getString(R.string.YearlySubLink).format(subscriptionTitle, signInPath)

    openLinkInChrome(url)
  }

  companion object {
    /**
     * Request code that matches this screen's sign-in result in onActivityResult.
     */
    private const val REQUEST_LOG_IN = 700
    private const val SALES_EMAIL = "sales@vendor.example"
  }
}
