/*
 * Implements IAnalyticsSender with every sender method doing nothing, so events and properties
 * passed to it are dropped. Its companion offers static helpers, callable from Java, that turn a
 * Symbol or a category ID into Bundle arguments keyed by MarketingAnalyticsEvents constants, ready
 * to pass to logEvent.
 */
package com.evravio.magicplan.core.analytics.impl

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.evravio.magicplan.core.analytics.IAnalyticsSender
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType

class MarketingAnalyticsImpl : IAnalyticsSender {

    override fun init(context: Context) {
        // no-op
    }

    override fun disableAnalytics() {
        // no-op
    }

    override fun setUserProperty(property: String?, value: String?) {
        // no-op
    }

    override fun resetAnalyticsData(context: Context) {
        // no-op
    }

    override fun logEvent(eventId: String?) {
        // Delegates with an empty Bundle so both overloads share one path.
        logEvent(eventId, Bundle())
    }

    override fun logEvent(eventId: String?, args: Bundle?) {
        // no-op
    }

    companion object {

        @JvmStatic
        fun getBundleArgsForSymbol(symbol: Symbol): Bundle {
            // Only the first category feeds both the category name and the door/window test.
            val category = symbol.getCategoryAt(0)
            var objectType = "door/window"


            // Checks run in a fixed order and the first match wins: a symbol that is both roll and
            // wall reports carpet_roll. A door or window category keeps the default door/window
            // only when the type is neither roll nor floor.
            if (symbol.type.hasOption(SymbolType.SymbolTypeRoll)) {
                objectType = "carpet_roll"
            } else if (symbol.type.hasOption(SymbolType.SymbolTypeFloor)) {
                objectType = "floor_object"
            } else if (!((category?.id == "doors") || (category?.id == "windows"))) {
                objectType = if (symbol.type.hasOption(SymbolType.SymbolTypeWall))
                    "wall_object"
                else if (symbol.type.hasOption(SymbolType.SymbolTypeWire))
                    "wire"
                else if (symbol.type.hasOption(SymbolType.SymbolTypeTiles))
                    "tiles"
                else
                    "abstract_object"
            }

            return bundleOf(
                MarketingAnalyticsEvents.ARG_OBJECT_ID to symbol.id,
                MarketingAnalyticsEvents.ARG_OBJECT_NAME to symbol.name,
                MarketingAnalyticsEvents.ARG_OBJECT_CATEGORY to category.name,
                MarketingAnalyticsEvents.ARG_OBJECT_TYPE to objectType,
            )

        }

        @JvmStatic
        fun getBundleArgsForCategory(bundle: Bundle, argsName: String, categoryId: String?) {
            if (categoryId != null) {
                // An unknown ID or category leaves the bundle untouched; otherwise the name looked
                // up with the key "Analyticsen" is written under argsName.
                val cat = SymbolManager.get().getCategory(categoryId)
                if (cat != null) {
                    bundle.putString(
                        argsName, cat.getName("Analyticsen")
                    )
                }
            }
        }
    }
}
