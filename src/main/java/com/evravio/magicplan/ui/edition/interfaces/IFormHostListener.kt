/*
 * Declares what a form screen expects from its host: subscription and paywall pages, pickers,
 * photo viewers and galleries, panoramic capture, alerts and dialogs, focus and keyboard control,
 * plan sync, and activity cancel or finish. Many methods share names and signatures with
 * IFormListener, so a host can forward those calls one to one. Every member returns Unit except
 * two queries, isCurrentFocusTextView and parentActivity.
 */
package com.evravio.magicplan.ui.edition.interfaces

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldValueVector
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditorListener
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.purchase.models.PaywallType

interface IFormHostListener {
    /**
     * paywallType is nullable here but not in subBannerClicked, so the implementer must handle a
     * call that comes with no paywall type.
     */
    fun openSubscriptionPage(paywallType: PaywallType?)
    fun subBannerClicked(paywallType: PaywallType)

    fun updateSidebarInfo()

    /**
     * Unlike IFormHeaderListener.openStatistics, this one receives the PlanData, so it can act on
     * a specific plan.
     */
    fun openStatistics(plan: PlanData)

    fun openAmazon(intent: Intent)

    fun openFormListFragment()

    fun openSectionFields(disclosureFieldId: String, formName: String)

    fun openPolygonEditorForSymbolInstance(field: Field, symbolInstance: SymbolInstance)

    fun setCurrentlySelectedFormTab(tabIndex: Int)

    fun getInfoFromIntent()

    fun cancelActivity()

    /**
     * The Intent is nullable, so implementers must be able to finish the activity when no Intent
     * is supplied.
     */
    fun finishActivity(intent: Intent?)

    fun clearCurrentFocus()

    fun setIsTextFieldCurrentlyFocused(isFocused: Boolean)

    fun isCurrentFocusTextView(): Boolean

    fun shouldBack()

    fun expandBottomSheet()

    fun showCustomFieldAlert(listener: AlertDialogFragment.Listener)

    fun closeKeyboard()

    /**
     * The return value is nullable, so callers must handle a host that cannot supply a
     * BaseActivity.
     */
    fun parentActivity(): BaseActivity?

    fun openCategoryPicker(plan: PlanData, categoryId: String?)

    fun openSvgPicker(formSession: FormSession, selectedField: Field)

    fun openAddressPicker(plan: PlanData, fieldId: String)

    fun openPhotoViewer(
        plan: PlanData,
        imageValue: String,
        path: String,
        formEnabled: Boolean,
        field: Field,
        formSession: FormSession,
        position: Int
    )

    fun openPhotoGallery(
        field: Field,
        formSession: FormSession,
        imageBasePath: String,
        isEnabled: Boolean
    )

    /**
     * isSingleImage and is360 are independent flags, so any of the four combinations can arrive.
     */
    fun openImagePicker(isSingleImage: Boolean, is360: Boolean)
    fun onSelectCustomCategoryClick(symbol: Symbol, categoryId: String)
    fun startPanoramicViewer(
        imageValue: String,
        plan: PlanData,
        formSession: FormSession
    )

    fun startNewPanoramicPhoto(cellView: View)
    fun openThetaPhoto(imageValue: String, plan: PlanData, formSession: FormSession)
    fun startNewThetaPhoto(cellView: View)
    fun openCopyMeasure(
        symbolInstance: SymbolInstance,
        id: String
    )

    fun openOptionPicker(fieldName: String, args: Bundle)
    /**
     * Unlike IFormListener.openAlertPicker, this also receives the TextView button that triggered
     * the picker, along with the option labels and their FieldValueVector.
     */
    fun openAlertPicker(
        label: String,
        list: List<String>,
        listValues: FieldValueVector,
        button: TextView,
        field: Field,
        initialValue: Int
    )

    fun openRoomTypePicker(field: Field, type: PMPlanType)
    fun onTextFieldUpdated(value: String, field: Field)
    fun onButtonRequestConfirmationClick(
        field: Field,
        action: String,
        formSession: FormSession
    )

    /**
     * It returns Unit, so any outcome of the check cannot reach the caller through the return
     * value.
     */
    fun canChange(valueInMeters: Double)
    /**
     * The PlanEditorListener may be null, so the dialog has to work without a listener to notify.
     */
    fun openMissingFieldDialog(listener: PlanEditorListener?)
    fun missingNameAlertView()
    fun showPlacementEditorAlert()

    fun startPlanAutoSync(plan: PlanData)

    fun openCreateNewCustomForm()

    fun openCustomFormHelp()

    fun onButtonStatisticsClick(
        formSession: FormSession,
        plan: PlanData
    )

    fun onButtonSkuClick(formSession: FormSession, plan: PlanData)

    fun formDetailsUpdate()
}
