/*
 * Lists plans given as pairs of id and display name, and checks the radio button of the row whose
 * id equals selectedPlanId. A tap on a row hands that row's pair to the listener. The adapter
 * never changes which row is checked itself, so the checked row stays the one matching
 * selectedPlanId.
 */
package com.evravio.magicplan.ui.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.common.interfaces.IPlanSelectedListener

class PlanPickerAdapter(
    private val selectedPlanId: String,
    private val planList: List<Pair<String, String>>,
    private val listener: IPlanSelectedListener
) :
    RecyclerView.Adapter<PlanPickerAdapter.PlanViewHolder>() {

    /**
     * A holder for each of the plan views.
     */
    class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A label containing the name of the plan.
         */
        var listItemLabel: TextView = view.findViewById(R.id.listItemLabel)

        /**
         * A radio button showing whether the plan is selected or not.
         */
        var listItemRadioButton: RadioButton = view.findViewById(R.id.listItemRadioButton)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlanViewHolder {
        val holder = PlanViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_floor_picker, parent, false)
        )

        // The listener is set once per holder and reads the position at click time, so it stays
        // correct after the holder is rebound to another row.
        holder.itemView.setOnClickListener {
            onItemSelected(holder)
        }

        // The radio button ignores taps, which leaves the whole row as the only click target.
        holder.listItemRadioButton.isClickable = false
        return holder
    }

    private fun onItemSelected(holder: PlanViewHolder) {
        // adapterPosition is -1 while the holder has no current position, for example after its
        // item is removed, so such taps are dropped.
        if (holder.adapterPosition >= 0) {
            listener.onPlanSelected(planList[holder.adapterPosition])
        }
    }

    override fun getItemCount() = planList.size

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val item = planList[position]

        holder.listItemLabel.text = item.second
        holder.listItemRadioButton.isChecked = item.first == selectedPlanId
    }
}
