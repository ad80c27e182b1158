/*
 * Declares the callbacks a custom form sends to its host: adding images or panoramas, opening
 * images or the full photo list, opening sections, and a sub-section query.
 */
package com.evravio.magicplan.ui.edition.interfaces

import android.view.View
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession

interface ICustomFormListener {
    /**
     * The parameters here are nullable, unlike those of IImageGridAdapterListener.onAddImageClick,
     * so implementers must accept a missing view or field.
     */
    fun onAddImageClick(cellView: View?, field: Field?)
    fun onAddPanoImageClick(cellView: View?, field: Field?)
    fun onSingleImageClick(field: Field?, imageValue: String?, isCustomField: Boolean)
    fun onImageClick(field: Field?, imageValue: String?, cellPosition: Int)
    fun onCustomPhotoSeeAllClick(field: Field, formSession: FormSession, imageBasePath: String)
    fun onCustomSectionClick(sectionId: String, formName: String)
    fun isCustomSubSection(): Boolean
}
