/*
 * Card-styled toolbar for the photo markup editor that sets its title, corner radius, elevation
 * and margins when built, and slides in from below and back out. All three constructors run the
 * same inflate, title and init steps. Margins depend on the listener's sidebar state on tablets.
 * init runs during construction, before any listener can be assigned, so that first call uses the
 * default margins.
 */
package com.evravio.magicplan.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.cardview.widget.CardView

import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ViewToolbarPhotoEditorBinding
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener
import com.evravio.magicplan.util.DisplayInfoUtil

class PhotoEditorToolbarView : CardView {

  companion object {
    /**
     * Vertical offset in dp, converted to pixels, that show starts from and hide ends at.
     */
    private const val ANIM_TRANSLATION_Y = 300f
  }

  private lateinit var binding: ViewToolbarPhotoEditorBinding

  /**
   * Read only by setMargins, to learn whether the sidebar is open.
   */
  var listener: IEditorToolbarListener? = null

  constructor(context: Context) : super(context) {
    binding = ViewToolbarPhotoEditorBinding.inflate(LayoutInflater.from(context), this, true)
    updateUi()
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    binding = ViewToolbarPhotoEditorBinding.inflate(LayoutInflater.from(context), this, true)
    updateUi()
    init()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context, attrs,
      defStyleAttr
  ) {
    binding = ViewToolbarPhotoEditorBinding.inflate(LayoutInflater.from(context), this, true)
    updateUi()
    init()
  }

  fun updateUi() {
    binding.toolbarTitle.text = context.getString(R.string.Markup)
  }

  fun init() {
    // Corner radius reuses the medium margin dimension.
    radius = resources.getDimensionPixelSize(R.dimen.margin_medium).toFloat()
    cardElevation = 32f
    useCompatPadding = true
    setMargins()
  }

  private fun setMargins() {
    val params: MarginLayoutParams = MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    // With the sidebar open on a tablet, the left margin is the sidebar-specific dimension;
    // otherwise both sides get the toolbar margin plus the medium margin.
    val horizontalMargin = if (listener?.isSidebarOpen() == true && DisplayInfoUtil.isDeviceTablet()) {
      resources.getDimensionPixelSize(R.dimen.toolbar_horizontal_margin_sidebar_open)
    } else {
      resources.getDimensionPixelSize(R.dimen.toolbar_horizontal_margin) +
          resources.getDimensionPixelSize(R.dimen.margin_medium)
    }

    val bottomRightMargin = resources.getDimensionPixelSize(R.dimen.margin_large)

    // In the sidebar case the right margin is 80 pixels wider than the left; otherwise both sides
    // match, and the top margin of the new params stays 0.
    val siderBarWidth = if (listener?.isSidebarOpen() == true && DisplayInfoUtil.isDeviceTablet()) {
      horizontalMargin + 80
    } else horizontalMargin

    params.setMargins(
        horizontalMargin, params.topMargin, siderBarWidth,
        bottomRightMargin
    )
    layoutParams = params
  }

  fun show() {
    // Jumps 300dp below its place, then decelerates back to 0; clearing the listener drops any one
    // left on the view's shared animator.
    translationY = DisplayInfoUtil.convertDpToPixel(ANIM_TRANSLATION_Y, context)
    animate()
        .setInterpolator(DecelerateInterpolator())
        .setListener(null)
        .translationY(0f)
  }

  fun hide() {
    // Accelerates down by the same 300dp offset; the view is only moved, so it stays visible and
    // keeps its layout space.
    val yPosition = DisplayInfoUtil.convertDpToPixel(ANIM_TRANSLATION_Y, context)
    animate()
        .translationY(yPosition)
        .setInterpolator(AccelerateInterpolator())
  }
}
