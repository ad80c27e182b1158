/*
 * Home-screen status banner with four states: hidden, checking (spinner plus text), up to date
 * (check icon) and offline (cancel icon). setState stores a state and calls updateLoadingState to
 * apply visibility, icon and text. The two final states lock the view. isStateWaitingToHide makes
 * setState ignore calls until a main-looper callback, posted delayToHide ms later, clears the lock
 * and returns to HIDDEN. Each constructor inflates the binding into this layout before init runs
 * the first update, so a new view starts hidden.
 */
package com.evravio.magicplan.ui.plans.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ViewHomescreenLoadingBinding

class HomeScreenLoadingView : FrameLayout {

  private lateinit var binding: ViewHomescreenLoadingBinding

  enum class ProgressState {
    HIDDEN, CHECKING, UP_TO_DATE, OFFLINE
  }

  private var state = ProgressState.HIDDEN
  /**
   * If the view is in UP_TO_DATE or OFFLINE mode, it will display the given state for delayToHide ms and then hide itself.
   */
  var delayToHide = 2000L
  /**
   * True from entering UP_TO_DATE or OFFLINE until the delayed hide runs; while it is true,
   * setState drops every call, so a CHECKING request in that window is lost.
   */
  private var isStateWaitingToHide = false

  constructor(context: Context) : super(context) {
    binding = ViewHomescreenLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    binding = ViewHomescreenLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    init()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    binding = ViewHomescreenLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    init()
  }

  fun init() {
    updateLoadingState()
  }

  fun setState(newState: ProgressState) {
    if (isStateWaitingToHide) {
      return
    }
    state = newState

    updateLoadingState()
  }

  fun updateLoadingState() {
    when (state) {
      ProgressState.HIDDEN -> {
        visibility = View.GONE
      }
      ProgressState.CHECKING -> {
        visibility = View.VISIBLE
        binding.homescreenProgressBarIndicator.visibility = View.VISIBLE
        binding.homescreenProgressBarCheck.visibility = View.GONE
        binding.homescreenProgressBarText.setText(R.string.CheckingUpdates)
      }
      ProgressState.UP_TO_DATE -> {
        visibility = View.VISIBLE
        binding.homescreenProgressBarIndicator.visibility = View.GONE
        binding.homescreenProgressBarCheck.visibility = View.VISIBLE
        binding.homescreenProgressBarText.setText(R.string.UpToDate)
        binding.homescreenProgressBarCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_circled_check_white))
        // The lock is set before the hide is scheduled, so no new state can replace the message
        // during its display time.
        isStateWaitingToHide = true
        hideAfterDelay()
      }
      ProgressState.OFFLINE -> {
        visibility = View.VISIBLE
        binding.homescreenProgressBarIndicator.visibility = View.GONE
        binding.homescreenProgressBarCheck.visibility = View.VISIBLE
        binding.homescreenProgressBarText.setText(R.string.LogOutWarningTitle)
        binding.homescreenProgressBarCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cancel_rounded))
        isStateWaitingToHide = true
        hideAfterDelay()
      }
    }
  }

  private fun hideAfterDelay() {
    // Runs on the UI thread. Each entry into UP_TO_DATE or OFFLINE posts its own callback and none
    // is cancelled. With the default 2000 ms, the banner disappears two seconds after the message
    // appears.
    Handler(Looper.getMainLooper()).postDelayed({
      // The lock must be cleared first, otherwise the setState(HIDDEN) call below would return
      // early and the state would stay unchanged.
      isStateWaitingToHide = false
      setState(ProgressState.HIDDEN)
      visibility = View.GONE
    }, delayToHide)

  }
}
