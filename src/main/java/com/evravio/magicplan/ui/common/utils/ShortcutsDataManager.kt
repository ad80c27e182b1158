/*
 * Keeps an in-memory list of launcher shortcuts to plans, shared by every caller of this
 * singleton, and republishes it through ShortcutManagerCompat after each change. addPlanShortcut
 * builds a shortcut that opens a plan through the splash screen. It either replaces the entry with
 * the same id in place or inserts the new one at the front, then trims the list to three.
 * createShortcuts clears all dynamic shortcuts, pushes the list, then adds a new-plan shortcut
 * when allowed. removePlanShortcut drops a plan by id and republishes.
 */
package com.evravio.magicplan.ui.common.utils

import android.content.Context
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.evravio.magicplan.R
import com.evravio.magicplan.core.analytics.Analytics
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.ui.splash.activities.SplashActivity

object ShortcutsDataManager {
  var shortcutList = mutableListOf<ShortcutInfoCompat>()

  fun addPlanShortcut(plan: PlanData, context: Context) {

    // When the remote-config flag is off, nothing changes and nothing is republished.
    if (!Analytics.getRemoteConfigBool(context.getString(R.string.shortcuts_enabled))) {
      return
    }

    if (Paywall.canAccessPlan(plan.planId) && plan.name.isNotEmpty()) {
      // Removes any entry labelled with this name. If two plans share a name, only the latest is
      // kept.
      shortcutList.removeAll { it.shortLabel == plan.name }

      val intent = Intent(context, SplashActivity::class.java)
      intent.action = Intent.ACTION_VIEW
      intent.putExtra("com.evravio.magicplan.EXTRA_SHOULD_OPEN_PLAN", plan.planId)

      // The plan id doubles as the shortcut id, which is what the loop below matches on.
      val shortcut = ShortcutInfoCompat.Builder(context, plan.planId)
        .setShortLabel(plan.name)
        .setLongLabel(plan.name)
        .setIcon(IconCompat.createWithResource(context, R.drawable.icon_map_padded))
        .setIntent(intent)
        .build()

      var isNewShortcut = true
      if (shortcutList.isNotEmpty()) {
        for (i in shortcutList.indices) {
          if (shortcutList[i].id == plan.planId) {
            shortcutList[i] = shortcut
            isNewShortcut = false
          }
        }
      }

      if (isNewShortcut) {
        // New entries go to index 0, so the cap below keeps the three newest. With four entries,
        // index 3 is dropped.
        shortcutList.add(0, shortcut)
      }
    }

    // Cap the number of plan shortcuts
    if (shortcutList.size > 3) {
      shortcutList = shortcutList.subList(0, 3)
    }
    
    createShortcuts(context)
  }

  fun removePlanShortcut(planId: String, context: Context) {
    if (shortcutList.size > 0) {
      shortcutList.removeAll { it.id == planId }
      createShortcuts(context)
    }
  }

  private fun createShortcuts(context: Context) {
    // Clearing first also removes from the launcher any shortcut no longer in the list.
    ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    for (shortcut in shortcutList) {
      ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }
    createNewPlanShortcut(context)
  }

  private fun createNewPlanShortcut(context: Context) {
    if (Paywall.canCreateNewPlan()) {
      val intent = Intent(context, HomeScreenActivity::class.java)
      intent.action = Intent.ACTION_VIEW
      intent.putExtra("EXTRA_ACTION_CREATE_PLAN", true)

      val label = context.getString(R.string.New_Plan)
      // Because the localized label serves as the id, each push replaces the earlier new-plan
      // shortcut instead of adding another.
      val shortcut = ShortcutInfoCompat.Builder(context, label)
        .setShortLabel(label)
        .setLongLabel(label)
        .setIcon(IconCompat.createWithResource(context, R.drawable.icon_add_plan_padded))
        .setIntent(intent)
        .build()

      ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }
  }
}
