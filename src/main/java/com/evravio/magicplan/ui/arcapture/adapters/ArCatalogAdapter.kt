/*
 * Shows ArCatalogItem entries as icon-and-label rows in a RecyclerView and passes the tapped row's
 * item to an IArCatalogListener. Each item's imageName is looked up as a drawable resource, and
 * the result is cached per name in the adapter. The drawable is then handed to Glide for display.
 */
package com.evravio.magicplan.ui.arcapture.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.arcapture.interfaces.IArCatalogListener
import com.evravio.magicplan.ui.arcapture.models.ArCatalogItem

class ArCatalogAdapter(
    private val itemList: List<ArCatalogItem>,
    private val listener: IArCatalogListener
) :
    RecyclerView.Adapter<ArCatalogAdapter.ArCatalogViewHolder>() {

    /**
     * Cache of looked-up drawables, keyed by imageName (null is allowed as a key). A name that
     * matched no resource is stored with a null value, so the lookup is not repeated.
     */
    private val drawablesHashMap = HashMap<String?, Drawable?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArCatalogViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_ar_catalog, parent, false)
        val arCatalogViewHolder = ArCatalogViewHolder(view)
        // The listener is set once per holder. It reads the position at click time, so a recycled
        // holder reports the item it currently shows.
        arCatalogViewHolder.itemView.setOnClickListener {
            listener.selectItem(itemList[arCatalogViewHolder.adapterPosition])
        }
        return arCatalogViewHolder
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ArCatalogViewHolder, position: Int) {
        val context = holder.itemView.context
        val drawable = if (drawablesHashMap.containsKey(itemList[position].imageName)) {
            drawablesHashMap[itemList[position].imageName]
        } else {
            // A null name skips the lookup. getIdentifier returns 0 when no drawable of that name
            // exists, so both cases give a null drawable.
            val id = if (itemList[position].imageName == null) 0 else context.resources.getIdentifier(
                itemList[position].imageName, "drawable", context.packageName
            )
            (if (id != 0) context.getDrawable(id) else null).also {
                drawablesHashMap[itemList[position].imageName] = it
            }
        }
        holder.itemLabel.text = itemList[position].itemName


        Glide.with(holder.itemView.context)
            .load(drawable)
            .into(holder.itemIcon);

    }


    class ArCatalogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemIcon: ImageView = view.findViewById(R.id.itemIcon)
        val itemLabel: TextView = view.findViewById(R.id.itemLabel)
    }

}
