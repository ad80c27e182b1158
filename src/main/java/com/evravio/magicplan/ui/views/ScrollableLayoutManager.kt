package com.evravio.magicplan.ui.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Linear layout manager whose scrolling can be turned off, e.g. while a row is dragged.
 */
class ScrollableLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }
}
