/*
 * Feeds a pager of images for one form field, each page loading an image file named by the field's
 * value and resolved under imageBasePath. A single-multiplicity field gives one page from its
 * string value; any other field gives one page per entry of its array value. Both the page count
 * and each bind read the form session again, so the array must not shrink between counting and
 * binding. Glide loads each file with memory and disk caching turned off.
 */
package com.evravio.magicplan.ui.edition.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldMultiplicity
import com.evravio.magicplan.core.swig.FormSession
import java.io.File

class PhotoViewerAdapter(
    private val formSession: FormSession,
    private val field: Field,
    private val imageBasePath: String
) : RecyclerView.Adapter<PhotoViewerAdapter.ViewPagerHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_viewer_page, parent, false)
        return ViewPagerHolder(v)
    }

    override fun onBindViewHolder(holder: ViewPagerHolder, position: Int) {
        // Rebuilt on every bind from the session's current value rather than kept in a list, so a
        // rebind shows whatever the field holds now.
        val absImagePath: String = if (isSingleImage) {
             File(imageBasePath, formSession.getValue(field.id)?.asString()).path

        } else {
            val arrayValue = formSession.getValue(field.id).asArray()
            // Pages run from the last array entry to the first: with entries [a, b, c], position 0
            // shows c and position 2 shows a.
            val arrayDesc = arrayValue.reversed()
            File(imageBasePath, arrayDesc[position].asString()).path

        }

        holder.imageView?.let {
            try {
                // With both caches off, a file rewritten under the same path loads again instead
                // of showing an old copy; centerInside fits the image inside the view without
                // cropping.
                val requestOptions = RequestOptions()
                        .centerInside()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)

                Glide.with(it.context)
                        .load(absImagePath)
                        .apply(requestOptions)
                        .into(it)
            } catch (te: Exception) {
                te.printStackTrace()
            }

        }
    }

    override fun getItemCount(): Int {

        return if (isSingleImage) {
            1
        } else {
            // Must agree with the array read in onBindViewHolder, or a position can index past its
            // end.
            formSession.getValue(field.id).asArray().size
        }
    }

    private val isSingleImage: Boolean get() {
        return this.field.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single
    }

    inner class ViewPagerHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so a page layout without photoImage binds without loading anything.
         */
        val imageView: ImageView? = itemView.findViewById(R.id.photoImage)
    }
}
