/*
 * Base card for the editor toolbars. Construction inflates the subclass's layout into the card,
 * rounds and raises it, and gives it full-width params with side and bottom margins. It then lets
 * the subclass wire its buttons in onViewCreated. Subclasses supply layoutId and updateUi. Callers
 * assign listener plus floorListener or roomListener, and buttons reach them through safe calls,
 * so an unset listener ignores the click.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.cardview.widget.CardView

import com.evravio.magicplan.R
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener
import com.evravio.magicplan.util.DisplayInfoUtil

abstract class AbstractEditorToolbarView : CardView {

    var listener: IEditorToolbarListener? = null
    var floorListener: IFloorEditorToolbarListener? = null
    var roomListener: IRoomEditorToolbarListener? = null

    abstract val layoutId: Int

    abstract fun onViewCreated()

    abstract fun updateUi()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs during superclass construction, before any subclass property is assigned, so layoutId
     * and onViewCreated must not rely on subclass constructor values.
     */
    init {
        init()
    }

    fun init() {
        inflate(context, layoutId, this)

        radius = resources.getDimensionPixelSize(R.dimen.margin_medium).toFloat()
        cardElevation = 32f
        useCompatPadding = true

        val params = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The side margin is the toolbar margin plus the medium margin; the top margin keeps its
        // default.
        val margin = resources.getDimensionPixelSize(R.dimen.toolbar_horizontal_margin) + resources.getDimensionPixelSize(R.dimen.margin_medium)
        params.setMargins(margin, params.topMargin, margin, resources.getDimensionPixelSize(R.dimen.margin_large))
        layoutParams = params

        onViewCreated()
    }

    public fun show() {
        // Jumps 300 dp below its resting spot and slides back to zero while decelerating; clearing
        // the listener stops one left from an earlier animation from firing.
        translationY = DisplayInfoUtil.convertDpToPixel(ANIM_TRANSLATION_Y, context)
        animate()
            .setInterpolator(DecelerateInterpolator())
            .setListener(null)
            .translationY(0f)
    }

    public fun hide() {
        // Slides down by the same 300 dp offset while accelerating; the view is only moved, not
        // removed.
        val translation = DisplayInfoUtil.convertDpToPixel(ANIM_TRANSLATION_Y, context)
        animate()
            .translationY(translation)
            .setInterpolator(AccelerateInterpolator())
    }

    companion object {
        private const val ANIM_TRANSLATION_Y = 300f
    }
}
