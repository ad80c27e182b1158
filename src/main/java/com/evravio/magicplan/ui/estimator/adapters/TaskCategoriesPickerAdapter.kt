/*
 * Lists task categories for picking, with an extra first row that means no category. Adapter
 * positions are one ahead of listCategories: row 0 is the no-category row, and row n shows
 * listCategories[n-1]. Tapping a row passes its category to the listener, or null for row 0. The
 * more button passes its own view and the row's category so the listener can open a menu. The
 * check mark appears where a category id equals selectedCategoryId, or on row 0 when
 * selectedCategoryId equals DEFAULT_CATEGORY_NAME.
 */
package com.evravio.magicplan.ui.estimator.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.ui.estimator.interfaces.ITaskCategoryListListener

class TaskCategoriesPickerAdapter(private val listener: ITaskCategoryListListener, var listCategories: List<Category>, private val selectedCategoryId: String) : RecyclerView.Adapter<TaskCategoriesPickerAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_task_category, parent, false)
        val holder = CategoryViewHolder(view)
        holder.itemView.setOnClickListener {
            // adapterPosition is -1 when the holder has no bound position, and the guard ignores
            // taps at that moment.
            if(holder.adapterPosition >= 0){
                if(holder.adapterPosition==0){
                    listener.onSelectCategory(null)
                } else {
                    // Shifted by one for the leading row; for example, a tap on row 3 reports
                    // listCategories[2].
                    listener.onSelectCategory(listCategories[holder.adapterPosition-1])
                }
            }
        }
        holder.categoryMoreButton.setOnClickListener {
            if(holder.adapterPosition >= 0){
                // This button is GONE on row 0, so taps here come only from category rows, where
                // position minus one is a valid index.
                listener.onDisplayMoreMenu(holder.categoryMoreButton,listCategories[holder.adapterPosition-1])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Position 0 is the "no category" row; categories start at position 1
        if(position == 0) {
            holder.categoryName.text = holder.itemView.context.resources.getString(R.string.nocategory)
            // The no-category row is checked only when the selected id equals the companion
            // constant, so that constant stands for "no category" in the selection.
            if (selectedCategoryId == DEFAULT_CATEGORY_NAME) {
                holder.categorySelected.visibility = View.VISIBLE
            } else {
                holder.categorySelected.visibility = View.INVISIBLE
            }
            // The no-category row has no category to pass, so its more button is removed from the
            // layout.
            holder.categoryMoreButton.visibility = View.GONE
        } else {
            val category = listCategories[position-1]

            holder.categoryName.text = category.name
            if(category.id == selectedCategoryId){
                holder.categorySelected.visibility = View.VISIBLE
            } else {
                holder.categorySelected.visibility = View.INVISIBLE
            }
            holder.categoryMoreButton.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the no-category entry, so an empty category list still shows one row.
        return listCategories.size + 1
    }

    class CategoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val categoryName: TextView = view.findViewById(R.id.categoryName)
        val categorySelected: ImageView = view.findViewById(R.id.categorySelected)
        val categoryMoreButton: ImageView = view.findViewById(R.id.categoryMoreButton)
    }

    companion object {
        /**
         * Compared with selectedCategoryId in onBindViewHolder to decide whether the no-category
         * row shows its check mark.
         */
        const val DEFAULT_CATEGORY_NAME = "mycatalogcategory"
    }
}
