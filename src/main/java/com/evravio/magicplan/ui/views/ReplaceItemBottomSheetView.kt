/*
 * A bottom sheet that lists symbols by name under a heading and reports the tapped row's symbol to
 * a listener. Each setItems call builds a new adapter from the given list and listener, marks the
 * selected id, attaches the adapter to the recycler view and shows the sheet. setItems needs
 * initView to have run first, because binding is lateinit and is only assigned there. In the
 * adapter, only the row whose symbol id matches the selected id shows its details icon.
 */
package com.evravio.magicplan.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ReplaceBottomSheetBinding

@StabilityInferred(parameters = 0)
class ReplaceItemBottomSheetView(context: Context, attrs: AttributeSet?) : GenericBottomSheetView(context, attrs) {
    interface ReplaceItemListener{
        fun onItemSelected(newItem: Symbol)
        fun onItemDetailsSelected(newItem: Symbol)
    }

    @StabilityInferred(parameters = 0)
    class ReplaceItemViewHolder(view: View): RecyclerView.ViewHolder(view){
        /**
         * Both views are looked up once, when the row is inflated, and reused each time the holder
         * is rebound.
         */
        val replaceItemName: TextView = view.findViewById(R.id.replaceItemName)
        val replaceItemDetails: ImageView = view.findViewById(R.id.replaceItemDetails)
    }

    @StabilityInferred(parameters = 0)
    class ReplaceItemAdapter(private var symbolList: List<Symbol>, private var listener: ReplaceItemListener): RecyclerView.Adapter<ReplaceItemViewHolder>(){
        /**
         * Null means no row shows the details icon, and it stays null when setItems receives no
         * selected id.
         */
        private var selectedSymbolId: String? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplaceItemViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_replace_item_bottom_sheet, parent, false)
            val vh = ReplaceItemViewHolder(view)
            // The listener is attached once per holder and reads adapterPosition at click time, so
            // it follows whatever symbol the recycled holder currently shows. The position is
            // negative (NO_POSITION) while the item is removed or awaiting layout, and such clicks
            // are ignored.
            vh.itemView.setOnClickListener {
                if(vh.adapterPosition >= 0) {
                    listener.onItemSelected(symbolList[vh.adapterPosition])
                }
            }
            return vh
        }

        override fun getItemCount(): Int {
            return symbolList.size
        }

        override fun onBindViewHolder(holder: ReplaceItemViewHolder, position: Int) {
            holder.replaceItemName.text = symbolList[position].name
            // For example, with selectedSymbolId "a", only rows whose symbol id equals "a" show
            // the icon. Every other row uses GONE, so the icon takes no space there.
            holder.replaceItemDetails.visibility = if(symbolList[position].id == selectedSymbolId) VISIBLE else GONE
        }

        /**
         * The new id is only seen by rows bound after this call.
         */
        fun setSelectedSymbolId(selectedSymbolId: String){
            this.selectedSymbolId = selectedSymbolId
        }
    }


    private lateinit var binding: ReplaceBottomSheetBinding

    override fun initView() {
        binding = ReplaceBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * moduleName becomes the sheet's heading. A null selectedSymbolId leaves the adapter with no
     * selected row.
     */
    fun setItems(listener: ReplaceItemListener, symbolList: ArrayList<Symbol>, moduleName: String, selectedSymbolId: String?){
        binding.replaceBottomSheetLabel.text = moduleName
        val adapter = ReplaceItemAdapter(symbolList, listener)
        if(selectedSymbolId != null){
            adapter.setSelectedSymbolId(selectedSymbolId)
        }
        // Assigning a new adapter replaces the previous list and listener completely.
        binding.replaceRecyclerView.adapter = adapter
        show()
    }


}
