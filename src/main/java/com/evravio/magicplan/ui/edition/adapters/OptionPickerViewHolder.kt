/*
 * Holds the symbol, name and description views of one option-picker row, found by id once when the
 * holder is created, so binding code can fill them without looking them up again.
 */
package com.evravio.magicplan.ui.edition.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.symbols.views.SymbolView

class OptionPickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val optionImage: SymbolView = itemView.findViewById(R.id.optionPickerImage)
    val optionName: TextView = itemView.findViewById(R.id.optionPickerName)
    val optionDesc: TextView = itemView.findViewById(R.id.optionPickerDesc)
}
