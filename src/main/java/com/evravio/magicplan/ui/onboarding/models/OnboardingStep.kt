/*
 * Holds the display text and completion state of one onboarding step.
 */
package com.evravio.magicplan.ui.onboarding.models

data class OnboardingStep(
    val title: String,
    val hint: String,
    val finished: String,
    val stepNumber: Int,
    val isStepDone: Boolean
)
