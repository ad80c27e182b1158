/*
 * Singleton tracking progress through seven ordered onboarding tasks, keeping their completion
 * flags in a map persisted as JSON in preferences. init must run first: it loads the title, hint
 * and finish string arrays, reads the remote-config switch and the user's tutorial flags, and
 * restores the saved map, recomputing currentStep. acknowledgeStep marks a task done once, records
 * its index, saves the map and advances currentStep. getStepDataAtIndex joins the arrays and the
 * map into an OnboardingStep. The tutorial shows when remote config or the user enables it, and
 * progress is tracked only outside the sample plan.
 */
package com.evravio.magicplan.ui.onboarding.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.onboarding.models.OnboardingStep
import com.evravio.magicplan.ui.onboarding.views.OnboardingView
import com.evravio.magicplan.util.Preferences

object OnboardingDataManager {

    /**
     * Set by init and indexed in parallel with taskArray; reading before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleArray: Array<String>
    private lateinit var hintArray: Array<String>
    private lateinit var finishArray: Array<String>
    var isCompleted: Boolean = false
    var isSamplePlan: Boolean = false

    /**
     * Equals the size of taskArray; loadMapFromPreferences compares currentStep to it to set
     * isCompleted.
     */
    const val ONBOARDING_STEP_TOTAL: Int = 7

    var isEnabledInFirebase: Boolean = false

    var isRunningTests: Boolean = false

    var userEnabledTutorial: Boolean = false
    @JvmStatic
    var shouldDisplayTutorialToast: Boolean = false

    var isInOnboardingPlan: Boolean = false

    const val ONBOARDING_CREATE_SQUARE_ROOM = "ONBOARDING_CREATE_SQUARE_ROOM"
    const val ONBOARDING_ADD_CORNER = "ONBOARDING_ADD_CORNER"
    const val ONBOARDING_MOVE_WALL_ITEM = "ONBOARDING_MOVE_WALL_ITEM"
    const val ONBOARDING_STATISTICS = "ONBOARDING_STATISTICS"
    const val ONBOARDING_ASSEMBLE_ROOMS = "ONBOARDING_ASSEMBLE_ROOMS"
    const val ONBOARDING_PLAN_3D = "ONBOARDING_PLAN_3D"
    const val ONBOARDING_SKETCH_REPORT = "ONBOARDING_SKETCH_REPORT"


    /**
     * Position in this array is the step index used by lastValidatedStep, currentStep and
     * getStepDataAtIndex.
     */
    private val taskArray =
        arrayOf(ONBOARDING_CREATE_SQUARE_ROOM, ONBOARDING_ADD_CORNER, ONBOARDING_MOVE_WALL_ITEM, ONBOARDING_STATISTICS, ONBOARDING_ASSEMBLE_ROOMS, ONBOARDING_PLAN_3D, ONBOARDING_SKETCH_REPORT)

    /**
     * Replaced wholesale by the deserialized map, so a saved map lacking a key makes
     * acknowledgeStep ignore that task and getStepDataAtIndex report it as incomplete.
     */
    private var completedTaskMap = mutableMapOf(
        ONBOARDING_CREATE_SQUARE_ROOM to false,
        ONBOARDING_ADD_CORNER to false,
        ONBOARDING_MOVE_WALL_ITEM to false,
        ONBOARDING_STATISTICS to false,
        ONBOARDING_ASSEMBLE_ROOMS to false,
        ONBOARDING_PLAN_3D to false,
        ONBOARDING_SKETCH_REPORT to false
    )

    /**
     * Index of the task most recently acknowledged in this process; -1 until then, and not
     * restored from preferences.
     */
    var lastValidatedStep = -1
        private set

    var currentStep: Int = 0
        private set

    fun init(context: Context, isSamplePlan: Boolean) {
        titleArray = context.resources.getStringArray(R.array.onboarding_personal_title_string)
        hintArray = context.resources.getStringArray(R.array.onboarding_personal_hint_string)
        finishArray = context.resources.getStringArray(R.array.onboarding_personal_finish_string)
        this.isSamplePlan = isSamplePlan

        isEnabledInFirebase = FirebaseRemoteConfig.getInstance().getBoolean(context.getString(R.string.use_new_onboarding))

        retrieveUserEnabledOnboardingPreferences(context)

        loadMapFromPreferences(context)
    }

    fun retrieveUserEnabledOnboardingPreferences(context: Context) {
        userEnabledTutorial = Preferences.getBoolean(context, "PREF_TUTORIAL_USER_ENABLED")
        shouldDisplayTutorialToast = Preferences.getBoolean(context, "PREF_DISPLAY_TUTORIAL_TOAST")
    }

    fun shouldTrackProgress(): Boolean {
        if (!shouldDisplayTutorial()) {
            return false
        }

        return !isSamplePlan
    }

    /**
     * Returns true only on a task's first acknowledgement; repeated or unknown names return false
     * and change nothing.
     */
    fun acknowledgeStep(context: Context, step: String): Boolean {
        completedTaskMap[step]?.let {
            if (!it) {
                completedTaskMap[step] = true
                lastValidatedStep = taskArray.indexOf(step)
                // The map is saved before currentStep is recomputed, so a restart restores this
                // completion too.
                saveMapInPreferences(context)
                setCurrentStep()

                return true
            }
        }

        return false
    }

    /**
     * position must lie within the string arrays, otherwise an ArrayIndexOutOfBoundsException is
     * thrown; a missing map entry counts as incomplete.
     */
    fun getStepDataAtIndex(position: Int) : OnboardingStep {
        return OnboardingStep(titleArray[position], hintArray[position], finishArray[position], position, completedTaskMap[taskArray[position]] ?: false)
    }

    fun saveTutorialStatusToPreferences(context: Context, shouldSkip: Boolean) {
        // The key must stay identical in loadTutorialStatusFromPreferences.
        Preferences.setBoolean(context, "PREF_ONBOARDING_TUTORIAK_SKIPPED", shouldSkip)
    }

    fun loadTutorialStatusFromPreferences(context: Context): Boolean {
        return Preferences.getBoolean(context, "PREF_ONBOARDING_TUTORIAK_SKIPPED")
    }

    // The current step follows the last task of the leading run of completed tasks.
    private fun setCurrentStep() {
        // Once a gap appears this stays false, so later tasks are ignored: flags true, true,
        // false, true give currentStep 2.
        var areAllStepsPreviouslyDone = true

        taskArray.forEach { task ->
            if (completedTaskMap[task] == true && areAllStepsPreviouslyDone) {
                currentStep = taskArray.indexOf(task) + 1
            } else {
                areAllStepsPreviouslyDone = false
            }
        }
    }

    /**
     * Counts completed tasks regardless of order, so it can exceed currentStep, e.g. 3 versus 2 in
     * the case above.
     */
    fun validatedStepCount(): Int {
        var completedStepCount = 0

        taskArray.forEach { task ->
            completedTaskMap[task]?.let {
                if (it) {
                    completedStepCount++
                }
            }
        }

        return completedStepCount
    }

    private fun saveMapInPreferences(context: Context) {
        val gson = Gson()
        // Produces a JSON object of task name to boolean, read back by loadMapFromPreferences.
        val json = gson.toJson(completedTaskMap)

        Preferences.setString(context, "PREF_ONBOARDING_MAP", json)
    }

    private fun loadMapFromPreferences(context: Context) {
        val serializedMap = Preferences.getString(context, "PREF_ONBOARDING_MAP")

        // With nothing saved, the in-memory map is kept as is.
        if (serializedMap != null && serializedMap.isNotEmpty()) {
            val gson = Gson()
            val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
            completedTaskMap = gson.fromJson(serializedMap, type)

            setCurrentStep()

            // Holds only when all seven tasks form the leading completed run.
            if (currentStep == ONBOARDING_STEP_TOTAL) {
                isCompleted = true
            }
        }

        // The intro and final-screen flags are restored whether or not a map was saved.
        OnboardingView.introScreenDisplayed = Preferences.getBoolean(context, "PREF_ONBOARDING_INTRO")
        OnboardingView.finalScreenDisplayed = Preferences.getBoolean(context, "PREF_ONBOARDING_FINAL_SCREEN")
    }

    @JvmStatic
    fun triggerUserEnabledTutorial(context: Context) {
        userEnabledTutorial = true
        Preferences.setBoolean(context, "PREF_TUTORIAL_USER_ENABLED", true)
        Preferences.setBoolean(context, "PREF_DISPLAY_TUTORIAL_TOAST", true)
    }

    @JvmStatic
    fun shouldDisplayTutorial(): Boolean {
        return isEnabledInFirebase || userEnabledTutorial
    }
}
