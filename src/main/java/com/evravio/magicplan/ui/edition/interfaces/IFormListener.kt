/*
 * Declares what form logic needs from the view that renders it: building and refreshing the
 * header, tabs, title and cells, showing or hiding fields, focus and keyboard handling, and
 * opening pickers, viewers and dialogs. Cells are described by CellInfo when added or updated, but
 * removed by field id. Four members return values: getFieldUiByFormItem, getMeasuredHeight,
 * isCurrentFocusTextView and parentActivity.
 */
package com.evravio.magicplan.ui.edition.interfaces

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evravio.magicplan.core.model.form.FormItem
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldValueVector
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormSessionTabs
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditorListener
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.edition.models.CellInfo
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.edition.viewModels.FormViewModel

interface IFormListener {
    /**
     * isPhotoNotesOnly is given only when the header is created; later header changes pass just
     * the active tab index through updateHeaderView.
     */
    fun addHeaderView(
        symbol: Symbol,
        symbolType: String?,
        formSession: FormSession,
        isPhotoNotesOnly: Boolean
    )
    fun updateHeaderView(currentActiveTab: Int)

    fun addTabView(tabs: FormSessionTabs)
    fun updateTabView(tabs: FormSessionTabs)

    fun toggleHeaderVisibility(currentActiveTab: Int)

    fun updateTitle(title: String)
    fun updateFocus()
    fun getInfoFromIntent()

    fun cancelActivity()

    fun clearCurrentFocus()
    fun finishActivity(intent: Intent?)

    /**
     * The caller supplies both the cell's position through index and its kind through isField, so
     * the implementer places cells as told.
     */
    fun addCellView(cellInfo: CellInfo, index: Int, isField: Boolean)
    /**
     * Visibility is switched by a flag on a CellInfo, whereas removal goes through
     * removeFieldWithId with a field id.
     */
    fun updateFieldVisibility(cellInfo: CellInfo, shouldShow: Boolean)
    fun updateFieldUi(cellInfo: CellInfo)
    /**
     * Compared with updateFieldUi, this also passes the form session, the field and the cell
     * index.
     */
    fun updateCellUi(
        cellInfo: CellInfo,
        formSession: FormSession,
        field: Field,
        index: Int
    )
    fun removeFieldWithId(fieldId: String)
    fun showKeyboardAt(view: View)
    fun isCurrentFocusTextView(): Boolean
    fun setGlobalLayoutListener()

    fun onSelectCustomCategoryClick(symbol: Symbol, categoryId: String)
    fun startPanoramicViewer(
        imageValue: String,
        plan: PlanData,
        formSession: FormSession
    )

    fun startNewPanoramicPhoto(cellView: View)
    fun openThetaPhoto(imageValue: String, plan: PlanData, formSession: FormSession)
    fun startNewThetaPhoto(cellView: View)
    fun openPhotoViewer(
        plan: PlanData,
        imageValue: String,
        path: String,
        formEnabled: Boolean,
        field: Field,
        formSession: FormSession,
        position: Int
    )

    fun openFormListFragment()
    fun openCategoryPicker(plan: PlanData, categoryId: String?)
    fun openSvgPicker(formSession: FormSession, selectedField: Field)
    fun openAddressPicker(plan: PlanData, fieldId: String)
    fun openCopyMeasure(
        symbolInstance: SymbolInstance,
        id: String
    )
    fun openImagePicker(isSingleImage: Boolean, is360: Boolean)
    /**
     * Unlike IFormHostListener.openAlertPicker, no TextView button is passed here.
     */
    fun openAlertPicker(
        label: String,
        list: List<String>,
        listValues: FieldValueVector,
        field: Field,
        initialValue: Int
    )

    fun openOptionPicker(fieldName: String, args: Bundle)
    fun openRoomTypePicker(
        field: Field,
        type: PMPlanType
    )
    fun openPolygonEditorForSymbolInstance(field: Field, symbolInstance: SymbolInstance)

    /**
     * Session and plan are nullable inputs, and the FieldUi result is nullable too, so callers
     * must handle an item that produces no UI.
     */
    fun getFieldUiByFormItem(
        item: FormItem,
        formSession: FormSession?,
        plan: PlanData?,
        formViewModel: FormViewModel,
        formEnabled: Boolean,
        photoNotesOnly: Boolean
    ): FieldUi?

    fun clearCells()

    fun updateSymbolView()
    fun onTextFieldUpdated(value: String, field: Field)
    fun onButtonRequestConfirmationClick(
        field: Field,
        action: String,
        formSession: FormSession
    )

    fun getMeasuredHeight(view: View): Int

    fun missingNameAlertView()
    fun openMissingFieldDialog(listener: PlanEditorListener?)
    fun showCustomFieldAlert(listener: AlertDialogFragment.Listener)
    fun showPlacementEditorAlert()

    /**
     * It takes only the PlanData, so the implementer decides how syncing proceeds for that plan.
     */
    fun startPlanAutoSync(plan: PlanData)

    fun onButtonStatisticsClick(
        formSession: FormSession,
        plan: PlanData
    )

    fun onButtonSkuClick(formSession: FormSession, plan: PlanData)

    /**
     * The result is nullable, so callers must cope with no BaseActivity being available.
     */
    fun parentActivity(): BaseActivity?

    fun onCustomFieldDeleted(listDeleteFieldsId: List<String>)
}
