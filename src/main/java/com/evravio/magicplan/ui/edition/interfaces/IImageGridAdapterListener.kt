/*
 * Declares callbacks an image grid sends to its owner: adding standard, panoramic or gallery
 * images, opening an image by cell position, showing all photos, and enabling the delete button.
 */
package com.evravio.magicplan.ui.edition.interfaces

import android.view.View
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession

interface IImageGridAdapterListener {
    fun onAddImageClick(cellView: View, field: Field)
    fun onImageClick(field: Field, imageValue: String, cellPosition: Int)

    fun onCustomPhotoSeeAllClick(
        field: Field,
        formSession: FormSession,
        imageBasePath: String
    )

    fun onAdd360ImageFromGalleryClick(field: Field)
    fun onAddPanoImageClick(cellView: View, field: Field)
    fun updateDeleteButton(isEnabled: Boolean)
}
