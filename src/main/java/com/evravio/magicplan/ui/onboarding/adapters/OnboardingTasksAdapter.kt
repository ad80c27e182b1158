/*
 * Shows a three-row window of onboarding steps in a RecyclerView, reading the current step and
 * each step's data from OnboardingDataManager's shared state. onBindViewHolder turns a row
 * position into a step index near the current step, then styles the row as done or pending. The
 * state is read only at bind time, so rows update only when the adapter is notified of a change.
 */
package com.evravio.magicplan.ui.onboarding.adapters

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.onboarding.utils.OnboardingDataManager

class OnboardingTasksAdapter :
    RecyclerView.Adapter<OnboardingTasksAdapter.OnboardingStepViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnboardingStepViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_onboarding_step, parent, false)
        return OnboardingStepViewHolder(view)
    }

    override fun onBindViewHolder(holder: OnboardingStepViewHolder, position: Int) {
        // Index of the shown step, offset from the current step
        val realPosition = when (OnboardingDataManager.currentStep) {
            // At step 0 rows 0..2 show steps 0..2; with the default case, step 3 shows steps 2..4,
            // so the current step sits in the middle row.
            0 -> OnboardingDataManager.currentStep + position
            // At step 6 the rows show steps 4..6 and at step 7 they show steps 4..6 too, so the
            // last steps keep a full three-row window.
            6 -> OnboardingDataManager.currentStep - 2 + position
            7 -> OnboardingDataManager.currentStep - 3 + position
            else -> OnboardingDataManager.currentStep - 1 + position
        }

        val onboardingData = OnboardingDataManager.getStepDataAtIndex(realPosition)

        holder.stepCheckbox.isChecked = onboardingData.isStepDone
        holder.finish.visibility = View.GONE
        holder.taskTitle.text = onboardingData.title
        holder.finish.text = onboardingData.finished
        // Both branches set the colour, the strike-through flag and the tint because recycled
        // holders keep whatever styling the previous step left.
        if (onboardingData.isStepDone) {
            holder.taskTitle.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.button_disabled_background
                )
            )
            // Only the strike-through flag is added; other paint flags are kept.
            holder.taskTitle.paintFlags = holder.taskTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.stepCheckbox.buttonTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_primary
                    )
                )
        } else {
            holder.taskTitle.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.black
                )
            )
            // Clears only the strike-through bit, so a recycled row that showed a done step loses
            // it.
            holder.taskTitle.paintFlags = holder.taskTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.stepCheckbox.buttonTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.grey_30
                    )
                )
        }
    }

    /**
     * The row count is fixed at three, so the data manager must hold a step at every index the
     * window above can reach.
     */
    override fun getItemCount(): Int = 3

    /**
     * Looks up the three child views once per inflated row, so binding does not search the layout
     * again.
     */
    inner class OnboardingStepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stepCheckbox: CheckBox = itemView.findViewById(R.id.stepCheckbox)
        val taskTitle: TextView = itemView.findViewById(R.id.taskTitle)
        val finish: TextView = itemView.findViewById(R.id.finish)
    }
}
