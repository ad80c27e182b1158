package com.evravio.magicplan.ui.views

import android.view.View

/**
 * An item position maps to its header position, which is then passed to getHeaderLayout and
 * bindHeaderData.
 */
interface IStickyHeaderListener {
    fun isHeader(itemPosition: Int): Boolean

    /**
     * returns the position of the header of the position given
     * @param itemPosition position of the item whose header's position we want
     * @return index of the header
     */
    fun getHeaderPositionForItem(itemPosition: Int): Int
    fun getHeaderLayout(headerPosition: Int): Int
    fun bindHeaderData(header: View, headerPosition: Int)
}
