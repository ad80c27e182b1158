/*
 * Shows a list of FieldValue options as rows with an optional SVG image, a name and a description,
 * and reports a tapped row's position to IOptionPickerListener. The adapter only reads
 * listFieldValues, so the list given at construction sets both row count and content.
 */
package com.evravio.magicplan.ui.edition.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.environment.Localization
import com.evravio.magicplan.core.extensions.inflateChildView
import com.evravio.magicplan.core.swig.FieldValue
import com.evravio.magicplan.ui.edition.interfaces.IOptionPickerListener

class OptionPickerAdapter(private val listFieldValues: List<FieldValue>, private val listener: IOptionPickerListener) :
    RecyclerView.Adapter<OptionPickerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionPickerViewHolder {
        val itemView = parent.inflateChildView(R.layout.item_form_option_picker)
        val viewHolder = OptionPickerViewHolder(itemView)
        viewHolder.itemView.setOnClickListener {
            // adapterPosition is -1 while the row is being removed or a layout is pending; those
            // taps are dropped.
            if (viewHolder.adapterPosition >= 0) {
                listener.onOptionItemClick(viewHolder.adapterPosition)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: OptionPickerViewHolder, position: Int) {
        val fieldValue = listFieldValues[position]
        Localization.LanguageCode()
        val svg = fieldValue.image.svg
        // INVISIBLE rather than GONE keeps the image's space, so rows with and without an image
        // line up.
        if (svg.isNotEmpty()) {
            holder.optionImage.setSVGString(fieldValue.image.svg)
            holder.optionImage.visibility = View.VISIBLE
        } else {
            holder.optionImage.visibility = View.INVISIBLE
        }
        val name = fieldValue.name
        // Text is set in both branches so a recycled row never keeps the previous option's name;
        // the description below follows the same rule.
        if (name.isNotEmpty()) {
            holder.optionName.text = name
        } else {
            holder.optionName.text = ""
        }
        val desc = fieldValue.description
        if (desc.isNotEmpty()) {
            holder.optionDesc.text = fieldValue.description
        } else {
            holder.optionDesc.text = ""
        }
    }

    override fun getItemCount(): Int {
        return listFieldValues.size
    }
}
