/*
 * Shows a fixed list of subscription records in a RecyclerView, one row per record, and reports a
 * tapped row's record to the listener. onCreateViewHolder attaches one click handler per holder,
 * which looks up the record by the holder's position at tap time. onBindViewHolder fills each row
 * with an icon, an optional tint, a title built from tier and billing cycle, and the record's
 * reference. A pending status overrides the usual source icon with a yellow-tinted warning
 * triangle.
 */
package com.evravio.magicplan.ui.account.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.SubscriptionRecord
import com.evravio.magicplan.core.api.SubscriptionSource
import com.evravio.magicplan.core.api.SubscriptionStatus
import com.evravio.magicplan.core.api.SubscriptionTier
import com.evravio.magicplan.core.api.SubscriptionsManager
import com.evravio.magicplan.ui.account.interfaces.ISubscriptionListener

class SubscriptionsAdapter(
  private val listener: ISubscriptionListener,
  private val listSubscriptions: List<SubscriptionRecord>
) : RecyclerView.Adapter<SubscriptionsAdapter.SubscriptionViewHolder>() {

  class SubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val subscriptionLogo: ImageView = view.findViewById(R.id.subscriptionLogo)
    val subscriptionTitle: TextView = view.findViewById(R.id.subscriptionTitle)
    val subscriptionId: TextView = view.findViewById(R.id.subscriptionId)
  }

  override fun getItemCount(): Int = listSubscriptions.count()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false)
    val viewHolder = SubscriptionViewHolder(view)
    viewHolder.itemView.setOnClickListener {
      // The position is read when the tap happens, not when the holder is created, because
      // recycled holders move between positions.
      val position = viewHolder.adapterPosition
      // A negative position means the holder is not currently bound to an item, so that tap is
      // ignored.
      if (position >= 0) {
        listener.onSubscriptionClick(listSubscriptions[position])
      }
    }
    return viewHolder
  }

  override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
    val context = holder.itemView.context
    val subscriptionItem = listSubscriptions[position]
    // Pending status is checked before source, so a pending Stripe record shows the warning
    // triangle, not the Stripe icon. Any source not listed below gets the Google icon.
    val logoResId: Int = when {
      (subscriptionItem.status == SubscriptionStatus.PENDING) -> R.drawable.icon_exclamation_triangle
      else -> when (subscriptionItem.source) {
        SubscriptionSource.APP_STORE -> R.drawable.icon_sub_apple
        SubscriptionSource.STRIPE -> R.drawable.icon_sub_stripe
        SubscriptionSource.PAYPAL -> R.drawable.icon_sub_paypal
        SubscriptionSource.HUBSPOT,SubscriptionSource.CHEQUE -> R.drawable.icon_sub_sales
        SubscriptionSource.TEST -> R.drawable.icon_sub_freetrial
        else -> R.drawable.icon_sub_google
      }
    }
    holder.subscriptionLogo.setImageResource(logoResId)
    if (subscriptionItem.status == SubscriptionStatus.PENDING) {
      // put alert
      ImageViewCompat.setImageTintList(
        holder.subscriptionLogo,
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.warning_yellow))
      )
    } else {
      // The tint is cleared explicitly because a recycled holder may still carry the yellow tint
      // from a pending record bound earlier.
      ImageViewCompat.setImageTintList(holder.subscriptionLogo, null)
    }
    val subTitle = SubscriptionsManager.stringFromSubscriptionTier(subscriptionItem.tier).capitalize()
    val cycle = SubscriptionsManager.stringFromSubscriptionCycle(subscriptionItem.billingCycle).capitalize()
    // A free tier, or an empty cycle string, shows only the tier name. Otherwise the
    // SubscriptionName string is formatted with the tier first and the cycle second.
    if (cycle.isEmpty() || subscriptionItem.tier == SubscriptionTier.FREE) {
      holder.subscriptionTitle.text = subTitle
    } else {
      holder.subscriptionTitle.text = String.format(context.getString(R.string.SubscriptionName), subTitle, cycle)
    }
    holder.subscriptionId.text = subscriptionItem.reference
  }
}
