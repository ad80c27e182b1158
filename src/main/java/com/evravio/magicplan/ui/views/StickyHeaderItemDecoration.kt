/*
 * Draws a pinned section header over a RecyclerView. On each draw pass, onDrawOver maps the first
 * visible child to its header position through the listener, inflates and binds a fresh header
 * view, and measures it to the list width. It then either draws the header at the top or pushes it
 * upward when the next header reaches its bottom edge. stickyHeaderHeight is written on each pass
 * before getChildInContact reads it, so the measuring step has to come first.
 */
package com.evravio.magicplan.ui.views

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderItemDecoration(private val listener: IStickyHeaderListener) : RecyclerView.ItemDecoration() {

    /**
     * Height of the header measured in the latest draw pass; it stays 0 until the first pass that
     * finds a header.
     */
    private var stickyHeaderHeight: Int = 0

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // An empty list has no child, so nothing is drawn.
        val topChild = parent.getChildAt(0) ?: return

        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        // A negative result means the top item has no header, so nothing is pinned.
        val headerPos = listener.getHeaderPositionForItem(topChildPosition)
        if (headerPos < 0) {
            return
        }

        // Get the header view for the header's position
        val currentHeader = getHeaderViewForItem(headerPos, parent)

        fixLayoutSize(parent, currentHeader)
        // Stored before getChildInContact runs, because that method uses it to widen the bottom of
        // header children.
        stickyHeaderHeight = currentHeader.height

        // Get the child in contact with the header
        val childInContact = getChildInContact(parent, currentHeader.bottom, headerPos)

        // A child crossing the header's bottom edge only matters when it is itself a header; then
        // the current header is pushed up instead of drawn in place.
        if (childInContact != null && listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact)
            return
        }

        // If no header in contact then just draw the current header at top
        drawHeader(c, currentHeader)
    }

    /**
     * Inflates a new, unattached header on every call, binds it through the listener, and starts
     * it at alpha 0 with a fade-in animation toward 1.
     */
    private fun getHeaderViewForItem(headerPosition: Int, parent: RecyclerView): View {
        val layoutRes = listener.getHeaderLayout(headerPosition)
        val header = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

        listener.bindHeaderData(header, headerPosition)

        header.alpha = 0f
        header.animate().alpha(1f)

        return header
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Aligns the header's bottom with the next header's top: with the next header's top at 30
        // and a header height of 50, the canvas shifts by -20, so the header spans -20 to 30.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    /**
     * Returns the first child, in child order, whose top is at or above contactPoint and whose
     * (possibly widened) bottom lies below it, or null if none does.
     */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int, currentHeaderPos: Int): View? {
        var childInContact: View? = null

        for (i in 0 until parent.childCount) {

            var heightTolerance = 0
            val child = parent.getChildAt(i)

            //measure height tolerance with child if child is another header
            if (currentHeaderPos != i) {
                val isChildHeader = listener.isHeader(parent.getChildAdapterPosition(child))
                if (isChildHeader) {
                    // Example: with a pinned header 60 tall and a child header 40 tall, the
                    // tolerance is 20.
                    heightTolerance = stickyHeaderHeight - child.height
                }
            }

            //add heightTolerance if child top be in display area
            val childBottomPosition: Int

            // The tolerance only applies to children whose top is below the list's top edge; with
            // a tolerance of 20, a child with top 10 and bottom 50 counts as ending at 70.
            if (child.top > 0) {
                childBottomPosition = child.bottom + heightTolerance
            } else {
                childBottomPosition = child.bottom
            }

            if (childBottomPosition > contactPoint) {
                if (child.top <= contactPoint) {
                    // This child overlaps the contactPoint
                    childInContact = child
                    break
                }
            }
        }
        return childInContact
    }

    /**
     * An inflated view with no parent is never measured by the list, so without this step it would
     * have zero size and draw nothing.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {

        // Specs for parent (RecyclerView)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is forced to the list's width, while height is unspecified so the header can take
        // its own natural height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)

        // Laid out at the origin, so its bottom equals its measured height and it draws from the
        // canvas's top-left corner.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
