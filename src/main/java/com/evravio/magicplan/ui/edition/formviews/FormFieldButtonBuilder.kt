/*
 * Chooses and inflates the layout for a button field and binds category-style button cells. build
 * picks a layout from the session's button type and action string, and hands an upgrade label
 * button entirely to FormFieldUpgradeBuilder. Otherwise it binds the view once through the
 * listener's updateButton and again on each refresh. updateCategoryButtonView fills a list-style
 * cell with one of two things. For the define-surface-area action it shows the localized label;
 * otherwise it shows the field name and the symbol's first category.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.environment.Localization
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldButtonType
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

class FormFieldButtonBuilder private constructor() : AbstractFormFieldBuilder() {

  companion object {

    const val BUTTON_ACTION_ESTIMATOR_CATEGORY = "estimatorcategory"

    @JvmStatic
    fun build(context: Context, field: Field, formSession: FormSession, listener: IFormEventChanged) : FieldBuilder {

      val layout : Int
      val buttonType = formSession.getButtonType(field.id)
      val buttonAction = formSession.getButtonAction(field.id).asString()

      // An accessory button with no action always gets the list layout; this test runs before the
      // when, so such a button never reaches its branches.
      if (buttonType == FieldButtonType.FieldButtonType_Accessory && buttonAction.isEmpty()) {
        layout = R.layout.form_cell_list
      } else {
        when {
          buttonAction == BUTTON_ACTION_ESTIMATOR_CATEGORY -> {
            layout = R.layout.form_cell_list
          }
          buttonType == FieldButtonType.FieldButtonType_LabelButton && buttonAction == "upgrade" -> {
            // This returns early with the upgrade builder's own FieldBuilder, so no layout is
            // inflated here and updateButton is not called.
            return FormFieldUpgradeBuilder.build(context, field)
          }
          buttonType == FieldButtonType.FieldButtonType_LeftAlignButton -> {
            layout = R.layout.form_button_left_aligned
          }
          else -> {
            layout = R.layout.form_cell_button
          }
        }
      }

      val buttonCellView = LayoutInflater.from(context).inflate(layout, null)

      // Dimming happens only once at build time; the refresh lambda below calls only updateButton.
      applyAlphaIfFieldDisabled(buttonCellView, field)

      // Binding immediately gives the cell its content before the first refresh runs.
      listener.updateButton(buttonCellView, field)

      return FieldBuilder(FieldUi(buttonCellView, {
        listener.updateButton(buttonCellView, field)
      }))
    }

    @JvmStatic
    fun updateCategoryButtonView(cellView : View, field : Field, formSession : FormSession, symbolInstance: SymbolInstance) {
      val buttonName = cellView.findViewById<TextView>(R.id.fieldName)

      // For the define-surface-area action, only the label is set; the chosen-value view is left
      // untouched.
      if(formSession.getButtonAction(field.id).asString() == swig.getDefineSurfaceArea()) {
        buttonName.text = formSession.getLabel(field, Localization.LanguageCode())
      } else {
        val buttonSymbolContainer = cellView.findViewById<TextView>(R.id.customFormValueChosen)

        buttonName.text = field.getName()

        // Only the category at index 0 is shown. A null category, an empty name or the custom
        // catalog category all show the no-category string.
        val symbolCategory = symbolInstance.symbol.getCategoryAt(0)
        val text = if (symbolCategory != null
          && !symbolCategory.name.isEmpty()
          && symbolCategory.id != swig.GetCustomCatalogCategoryID()) {
          symbolCategory.name
        } else {
          // Symbol none case
          buttonSymbolContainer.getContext().getString(R.string.nocategory)
        }

        buttonSymbolContainer.text = text
        // The chosen-value text follows the field's enabled state, so it appears disabled whenever
        // the field is.
        buttonSymbolContainer.isEnabled = isFieldEnabled(field)
      }
    }

  }
}
