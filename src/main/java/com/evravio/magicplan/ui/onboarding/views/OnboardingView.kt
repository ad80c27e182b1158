/*
 * Shows the onboarding tutorial as a bottom sheet with a task list, a skip button and a start
 * button, and keeps it in step with the progress stored by OnboardingDataManager. The host hands
 * the sheet's ConstraintLayout to setBottomSheetBehavior and may set scrim; until then, sheet and
 * scrim changes do nothing. acknowledgeStep records progress and calls show, which fills in and
 * opens the sheet after a delay. When the sheet reaches the hidden state, its callback calls hide
 * and posts a snackbar tip for the current step. The skip and screen-seen flags live in the
 * companion object, so every instance shares them.
 */
package com.evravio.magicplan.ui.onboarding.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.evravio.magicplan.R
import com.evravio.magicplan.core.analytics.Analytics
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.onboarding.adapters.OnboardingTasksAdapter
import com.evravio.magicplan.ui.onboarding.interfaces.ITooltipListener
import com.evravio.magicplan.ui.onboarding.utils.OnboardingDataManager
import com.evravio.magicplan.util.Preferences

class OnboardingView : FrameLayout {

	companion object {
		/**
		 * Milliseconds that show waits before it labels, scrolls and opens the sheet.
		 */
		const val ONBOARDING_ANIMATION_DELAY = 1000L

		const val ONBOARDING_SHOULD_DISPLAY = "ONBOARDING_SHOULD_DISPLAY"
		const val ONBOARDING_SKETCH_EXPORT = "Sketch"

		/**
		 * Shared by all instances, and each init reloads it from preferences, so the most recently
		 * built view sets it for everyone.
		 */
		@JvmStatic
		var shouldSkipOnboarding = false
		var introScreenDisplayed = false
		var finalScreenDisplayed = false
	}

	var tooltipListener: ITooltipListener? = null

	/**
	 * Tapping the scrim closes the sheet through hide.
	 */
	var scrim: View? = null
		set(scrim) {
			field = scrim
			scrim?.setOnClickListener {
				hide()
			}
		}

	var container: ConstraintLayout? = null

	/**
	 * Null until setBottomSheetBehavior runs; every state change uses a safe call, so it does
	 * nothing before then.
	 */
	private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

	private var adapter: OnboardingTasksAdapter? = null

	constructor(context: Context) : super(context) {
		init()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init()
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		init()
	}

	/**
	 * Inflates the layout and wires the buttons, then reads the stored skip status last, which
	 * overrides the in-memory flag.
	 */
	private fun init() {
		View.inflate(context, R.layout.view_onboarding, this)
		adapter = OnboardingTasksAdapter()
		val recyclerView = findViewById<RecyclerView>(R.id.recycler)
		recyclerView.adapter = adapter
		// The first press on the intro logs FirstSkip and stores the intro as seen; later presses
		// log Skip. Every press saves the skip status, so show stops opening the sheet.
		findViewById<TextView>(R.id.skip).setOnClickListener {
			if(!introScreenDisplayed){
				Analytics.logEvent("Tutorial::FirstSkip")
				introScreenDisplayed = true
				Preferences.setBoolean(context, "PREF_ONBOARDING_INTRO", true)
			}
			else{
				Analytics.logEvent("Tutorial::Skip")
			}
			shouldSkipOnboarding = true
			OnboardingDataManager.saveTutorialStatusToPreferences(context, true)
			hide()
			if(tooltipListener != null){
				tooltipListener?.updateTooltipVisibility()
			}
		}
		// Clears and saves the skip status, so later acknowledged steps open the sheet again.
		findViewById<TextView>(R.id.start).setOnClickListener {
			if(!introScreenDisplayed) {
				(context as BaseActivity).logEvent("Tutorial::FirstGo")
				introScreenDisplayed = true
				Preferences.setBoolean(context, "PREF_ONBOARDING_INTRO", true)
			}
			shouldSkipOnboarding = false
			OnboardingDataManager.saveTutorialStatusToPreferences(context, false)
			hide()
		}
		findViewById<ImageView>(R.id.expandImage).setOnClickListener {
			bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
		}
		shouldSkipOnboarding = OnboardingDataManager.loadTutorialStatusFromPreferences(context)
	}

	fun setBottomSheetBehavior(onboardingBottomSheet: ConstraintLayout) {
		bottomSheetBehavior = BottomSheetBehavior.from(onboardingBottomSheet)
		//Hiding the tutorial by default
		bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
		// Keeps the title containers matching the sheet state. On hidden, hide sets the same state
		// again and removes the scrim, then the tip appears.
		bottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				when (newState) {
					BottomSheetBehavior.STATE_EXPANDED -> setViewExpanded()
					BottomSheetBehavior.STATE_COLLAPSED -> setViewCollapsed()
					BottomSheetBehavior.STATE_HIDDEN -> {
						hide()

						showTipForCurrentStep()
					}
				}
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {}
		})
	}

	fun show() {
		val onboardingDataManager = OnboardingDataManager
		//Do not display it if the plan does not require it
		if(!onboardingDataManager.shouldTrackProgress() || shouldSkipOnboarding || !onboardingDataManager.isInOnboardingPlan){
			return
		}

		adapter?.notifyDataSetChanged()
		val handler = Handler()
		// These checks are not repeated when the delayed block runs.
		handler.postDelayed({
			Analytics.logEvent("Tutorial::Show")
			// Step 0 shows Start, later steps show Continue, and once the final screen has been
			// seen it shows EndTutorial.
			findViewById<TextView>(R.id.start).text =
				if (onboardingDataManager.currentStep == 0) context.getText(R.string.Start)
				else if(!finalScreenDisplayed) context.getText(R.string.Continue)
				else context.getText(R.string.EndTutorial)
			if (scrim != null) {
				adapter?.notifyDataSetChanged()
				scrim!!.visibility = View.VISIBLE
				val lastValidatedStep = onboardingDataManager.lastValidatedStep
				// Position 0 is already at the top, so it only scrolls for later steps.
				if (lastValidatedStep > 0) {
					findViewById<RecyclerView>(R.id.recycler).scrollToPosition(lastValidatedStep)
				}
			}

			//Display congrats screen if it has not been seen already
			if(onboardingDataManager.currentStep >= OnboardingDataManager.ONBOARDING_STEP_TOTAL && !onboardingDataManager.isCompleted && !finalScreenDisplayed){
				showFinalScreen()
			} else {
				if(onboardingDataManager.validatedStepCount() == 0) {
					setViewExpanded()
					bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
				} else {
					setViewCollapsed()
					bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
				}
			}

		}, ONBOARDING_ANIMATION_DELAY)
	}

	/**
	 * Swaps the list for the congratulations text and hides skip. Setting isCompleted sends later
	 * show calls to the expand/collapse branch.
	 */
	private fun showFinalScreen(){
		finalScreenDisplayed = true
		Preferences.setBoolean(context, "PREF_ONBOARDING_FINAL_SCREEN", true)
		Analytics.logEvent("Tutorial::Completed")
		findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
		findViewById<TextView>(R.id.congratulationsText).visibility = View.VISIBLE

		findViewById<TextView>(R.id.title).text = context.getText(R.string.CongratulationTitle)
		findViewById<TextView>(R.id.skip).visibility = View.GONE
		findViewById<TextView>(R.id.start).text = context.getText(R.string.EndTutorial)

		OnboardingDataManager.isCompleted = true

		setViewExpanded()
		bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
	}

	fun hide() {
		bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
		setViewCollapsed()
		if (scrim != null) {
			scrim!!.visibility = View.GONE
		}
	}

	fun setViewCollapsed() {
		findViewById<ConstraintLayout>(R.id.expandedTitleContainer).visibility = View.GONE
		findViewById<ConstraintLayout>(R.id.collapsedTitleContainer).visibility = View.VISIBLE
	}

	fun setViewExpanded() {
		findViewById<ConstraintLayout>(R.id.expandedTitleContainer).visibility = View.VISIBLE
		findViewById<ConstraintLayout>(R.id.collapsedTitleContainer).visibility = View.GONE
	}

	/**
	 * The shouldShowOnboarding flag set to false records the step without opening the sheet. The
	 * sheet opens only when the data manager reports the step as acknowledged and the user hasn't
	 * skipped.
	 */
	fun acknowledgeStep(step: String, shouldShowOnboarding: Boolean = true) {
		val onboardingDataManager = OnboardingDataManager
		if(!onboardingDataManager.shouldTrackProgress() || !onboardingDataManager.isInOnboardingPlan){
			return
		}
		if(onboardingDataManager.acknowledgeStep(context, step) && !shouldSkipOnboarding && shouldShowOnboarding) {
			Analytics.logEvent("Tutorial::Step_" + onboardingDataManager.currentStep)
			show()
		}
	}

	fun showTipForCurrentStep() {
		val step = OnboardingDataManager.currentStep
		// Step 7 is the final step, which has no tip
		if(step != OnboardingDataManager.ONBOARDING_STEP_TOTAL && !shouldSkipOnboarding){
			// The snackbar stays until the user taps OK; the empty action relies on the snackbar
			// dismissing itself when its action is tapped.
			val snackBar = Snackbar.make(this, OnboardingDataManager.getStepDataAtIndex(step).hint, Snackbar.LENGTH_INDEFINITE)
					.setTextColor(ContextCompat.getColor(context, R.color.white))
					.setAction(context.getString(R.string.OK)) {

					}
			snackBar.show()
		}
	}
}
