/*
 * Wraps a form cell's View together with an optional Updater, and turns form items into such
 * wrappers. The addField factory looks at the field's FieldType and at whether the FormItem is
 * custom, picks one builder from the formviews package, then applies the enabled flag and the
 * field's level as a margin before building. Separators and subform headers are inflated directly
 * here with no Updater. Unknown types, and builders that come back null, give a null FieldUi, so
 * callers must handle null.
 */
package com.evravio.magicplan.ui.edition.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.form.FormItem;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldMultiplicity;
import com.evravio.magicplan.core.swig.FieldType;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldColorBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldDateBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldDisclosureBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldDistanceBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldImageBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldInstructionBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldListBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldMultiLinesTextBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldMultiSelectListBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldNumberBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldSectionTitleBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldSignatureBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldTextBuilder;
import com.evravio.magicplan.ui.edition.formviews.CustomFormFieldTriStateBuilder;
import com.evravio.magicplan.ui.edition.formviews.FieldBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldAddressBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldBooleanBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldButtonBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldColorBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldCustomFieldBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldDateBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldDisclosureBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldDistanceBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldIllustrationBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldImageBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldLabelBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldListBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldMultiLinesTextBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldNumberBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldSectionDescriptionBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldSectionTitleBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldSegmentBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldSliderBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldSvgBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldTextBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldTitleBuilder;
import com.evravio.magicplan.ui.edition.helpers.FormFragmentHelper;
import com.evravio.magicplan.ui.edition.interfaces.ICustomFieldUpdatedListener;
import com.evravio.magicplan.ui.edition.interfaces.ICustomFormListener;
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener;
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged;

/**
 * Helper to store a field and its corresponding View.
 * This wrapper is returned by the field builders.
 *
 * @see com.evravio.magicplan.ui.edition.formviews.FieldBuilder
 */
public class FieldUi {

    /**
     * Root view of the cell. Separator and subform cells inflate it with no parent, so the caller
     * has to attach it to a layout.
     */
    public View mView;

    /**
     * Cells built directly in this class leave this null, so check it before calling update().
     */
    @Nullable
    public Updater mUpdater;

    public FieldUi(View view, @Nullable Updater updater) {
        mView = view;
        mUpdater = updater;
    }

    public View getView() {
        return mView;
    }

    /**
     * Add separator line.
     */
    public static FieldUi addFieldSeparator(Context context) {

        // With a null root, the layout_* attributes on the XML root are not applied until the view
        // is added to a parent. The separator gets no Updater because it shows no value.
        View view = LayoutInflater.from(context).inflate(R.layout.form_cell_separator, null);

        return new FieldUi(view, null);
    }

    /**
     * Add section label.
     */
    public static FieldUi addSectionLabel(Context context, String label) {
        // Builds the title from plain text rather than from a Field, so unlike addField no enabled
        // state or margin level is applied.
        return FormFieldSectionTitleBuilder.build(context, label).build();
    }

    /**
     * Add section description
     */
    public static FieldUi addSectionDescription(Context context, String description) {
        return FormFieldSectionDescriptionBuilder.build(context, description).build();
    }

    public static FieldUi addCustomSectionLabel(Context context, @NonNull String label, @NonNull String iconName, final ICustomFormListener listener) {
        return CustomFormFieldSectionTitleBuilder.build(context, label)
                .build();
    }

    /**
     * The list of custom fields comes from FormFragmentHelper rather than from the caller.
     * freeCall and the listener go through to the builder unchanged.
     */
    public static FieldUi addCustomFieldHeader(Context context, String fieldId, final FormSession session, PlanData planData, final ICustomFieldUpdatedListener listener, boolean freeCall) {
        return FormFieldCustomFieldBuilder.build(context, fieldId, session, planData, FormFragmentHelper.getCustomFields(), listener, freeCall).build();
    }

    public static FieldUi addCustomSectionHeader(Context context, String fieldId, FormSession session) {
        // Resolves the Field from its id through the SymbolManager singleton, then builds the
        // section title against the given session.
        return FormFieldSectionTitleBuilder.build(context, SymbolManager.get().getField(fieldId), session).build();
    }

    /**
     * Subform section HEADER!
     */
    public static FieldUi addFieldSubform(Context context, Field f) {

        View view = LayoutInflater.from(context).inflate(R.layout.form_cell_subform, null);

        TextView label = view.findViewById(R.id.fieldSubFormNameTextView);
        // The text is read once from the Field's label. With no Updater, the header does not
        // change if the label changes later.
        label.setText(f.getLabel());

        return new FieldUi(view, null);
    }

    /**
     * Global method to add a field into a layout
     */
    public static FieldUi addField(Context context, FormItem f, FormSession parentView, boolean enabled, boolean previousItemWasList, IFormEventChanged ufc, IFieldChangeListener fieldValuesState, PlanData form, ICustomFormListener customFormListener, @Nullable Boolean editable) {

        Field field = f.getField();

        // Decides between the custom-form builder and the standard builder for most types below.
        // Types that have a single builder ignore it.
        Boolean isCustom = f.isCustom();

        FieldBuilder builder;
        // Dispatch is a chain of equals checks on the field type. The first match wins, and any
        // type not listed falls through to the final else and returns null.
        FieldType fieldType = field.getType();

        if (FieldType.FieldTypeText.equals(fieldType)) {
            if (isCustom) {
                builder = CustomFormFieldTextBuilder.build(context, field, parentView, ufc, enabled);
            } else {
                builder = FormFieldTextBuilder.build(context, field, parentView, ufc, enabled);
            }
        } else if (FieldType.FieldTypeMultiText.equals(fieldType)) {
            if (isCustom) {
                builder = CustomFormFieldMultiLinesTextBuilder.build(context, field, parentView, ufc, enabled, previousItemWasList);
            } else {
                builder = FormFieldMultiLinesTextBuilder.build(context, field, parentView, ufc, enabled, previousItemWasList);
            }
        } else if (FieldType.FieldTypeList.equals(fieldType)) {
            if (isCustom) {
                // Only single multiplicity gets a single-choice list. Every other multiplicity
                // goes to the multi-select builder.
                if (FieldMultiplicity.FieldMultiplicity_Single.equals(field.getFieldMultiplicity())) {
                    builder = CustomFormFieldListBuilder.build(context, field, parentView, ufc, enabled);
                } else {
                    builder = CustomFormFieldMultiSelectListBuilder.build(context, field, parentView, ufc, enabled);
                }
            } else {
                // Non-custom multi-select lists also use the custom multi-select builder, so both
                // branches share that cell.
                if (FieldMultiplicity.FieldMultiplicity_Single.equals(field.getFieldMultiplicity())) {
                    builder = FormFieldListBuilder.build(context, field, parentView, ufc, enabled);
                } else {
                    builder = CustomFormFieldMultiSelectListBuilder.build(context, field, parentView, ufc, enabled);
                }
            }
        } else if (FieldType.FieldTypeBool.equals(fieldType)) {
            if (isCustom) {
                // Only the custom tri-state builder receives fieldValuesState. The standard
                // boolean builder gets just ufc and enabled.
                builder = CustomFormFieldTriStateBuilder.build(context, field, parentView, ufc, fieldValuesState, enabled);
            } else {
                builder = FormFieldBooleanBuilder.build(context, field, parentView, ufc, enabled);
            }
        } else if (FieldType.FieldTypeInt.equals(fieldType)) {
            if (isCustom) {
                // Int and Float share one number builder, with false here and true in the Float
                // branch. The number and distance builders take the whole FormItem rather than its
                // Field.
                builder = CustomFormFieldNumberBuilder.build(context, f, parentView, ufc, false, enabled);
            } else {
                builder = FormFieldNumberBuilder.build(context, f, parentView, ufc, false, enabled);
            }
        } else if (FieldType.FieldTypeFloat.equals(fieldType)) {
            if (isCustom) {
                builder = CustomFormFieldNumberBuilder.build(context, f, parentView, ufc, true, enabled);
            } else {
                builder = FormFieldNumberBuilder.build(context, f, parentView, ufc, true, enabled);
            }
        } else if (FieldType.FieldTypeDistance.equals(fieldType)) {
            if (isCustom) {
                builder = CustomFormFieldDistanceBuilder.build(context, f, parentView, ufc, fieldValuesState, enabled);
            } else {
                builder = FormFieldDistanceBuilder.build(context, f, parentView, ufc, fieldValuesState, enabled);
            }
        } else if (FieldType.FieldTypeDate.equals(fieldType)) {
            if (isCustom) {
                // Date and Time share one builder, with false for Date and true for Time. Neither
                // branch passes enabled into build(), so it only reaches them through setEnabled
                // at the end.
                builder = CustomFormFieldDateBuilder.build(context, field, parentView, ufc, fieldValuesState, false);
            } else {
                builder = FormFieldDateBuilder.build(context, field, parentView, ufc, fieldValuesState, false);
            }
        } else if (FieldType.FieldTypeTime.equals(fieldType)) {
            if (isCustom) {
                builder = CustomFormFieldDateBuilder.build(context, field, parentView, ufc, fieldValuesState, true);
            } else {
                builder = FormFieldDateBuilder.build(context, field, parentView, ufc, fieldValuesState, true);
            }
        } else if (FieldType.FieldTypeImage.equals(fieldType)) {
            // form is dereferenced only in this branch, so a null PlanData breaks image fields but
            // not most other types. The base path is handed to both image builders as the project
            // path.
            String projectpath = form.getBasePath();

            if (isCustom) {
                // Custom images report to customFormListener instead of ufc, and they always get
                // false in place of previousItemWasList.
                builder = CustomFormFieldImageBuilder.build(context, field, parentView, customFormListener, projectpath, enabled, false, editable);

            } else {
                builder = FormFieldImageBuilder.build(context, field, parentView, ufc, projectpath, enabled, previousItemWasList, editable);
            }
        } else if (FieldType.FieldTypeColor.equals(fieldType)) {
            if (isCustom) {
                builder = CustomFormFieldColorBuilder.build(context, field, parentView);
            } else {
                builder = FormFieldColorBuilder.build(context, field, parentView);

            }
        } else if (FieldType.FieldTypeSignature.equals(fieldType)) {
            // Signature, SVG, button, address, segment, slider and title-label types each have a
            // single builder, so isCustom makes no difference for them.
            builder = CustomFormFieldSignatureBuilder.build(context, field, parentView, editable);
        } else if (FieldType.FieldTypeSVG.equals(fieldType)) {
            builder = FormFieldSvgBuilder.build(context, field, parentView, ufc, enabled);
        } else if (FieldType.FieldTypeLabel.equals(fieldType)) {
            if (isCustom) {
                // Custom labels and custom illustrations both use the instruction builder and
                // receive only the context and the field.
                builder = CustomFormFieldInstructionBuilder.build(context, field);
            } else {
                builder = FormFieldLabelBuilder.build(context, field, parentView, ufc, enabled);
            }
        } else if (FieldType.FieldTypeSeparator.equals(fieldType)) {
            // Separator and subform cells return at once, skipping setEnabled and setMarginLevel,
            // so they are never indented by level.
            return addFieldSeparator(context);
        } else if (FieldType.FieldTypeForm.equals(fieldType)) {
            return addFieldSubform(context, field);
        } else if (FieldType.FieldTypeButton.equals(fieldType)) {
            // The button builder gets no enabled argument. Like the other builders built without
            // it, it gets the flag only from setEnabled below.
            builder = FormFieldButtonBuilder.build(context, field, parentView, ufc);
        } else if (FieldType.FieldTypeAddress.equals(fieldType)) {
            // The address builder gets the PlanData itself rather than the session.
            builder = FormFieldAddressBuilder.build(context, field, ufc, form);
        } else if (FieldType.FieldTypeSegmentList.equals(fieldType)) {
            builder = FormFieldSegmentBuilder.build(context, field, parentView, enabled);
        } else if (FieldType.FieldTypeSlider.equals(fieldType)) {
            builder = FormFieldSliderBuilder.build(context, field, parentView, enabled, ufc);
        } else if (FieldType.FieldTypeDisclosure.equals(fieldType)) {
            if (isCustom) {
                // Custom disclosures report to customFormListener and get neither the session nor
                // ufc.
                builder = CustomFormFieldDisclosureBuilder.build(context, field, customFormListener);
            } else {
                builder = FormFieldDisclosureBuilder.build(context, field, parentView, ufc, 0);
            }
        } else if (FieldType.FieldTypeTitleLabel.equals(fieldType)) {
            builder = FormFieldTitleBuilder.build(context, field);
        } else if (FieldType.FieldTypeIllustration.equals(fieldType)) {
            if (isCustom) {
                builder = CustomFormFieldInstructionBuilder.build(context, field);
            } else {
                builder = FormFieldIllustrationBuilder.build(context, field, parentView);
            }
        } else if (FieldType.FieldTypeSectionTitle.equals(fieldType)) {
            // Custom section titles are built from the field alone. The standard one also receives
            // the session.
            if (isCustom)
                builder = CustomFormFieldSectionTitleBuilder.build(context, field);
            else
                builder = FormFieldSectionTitleBuilder.build(context, field, parentView);
        } else {
            // Any field type not matched above produces no cell at all, rather than a placeholder.
            return null;
        }

        // Treats a builder that came back null the same way as an unknown type, so callers see
        // null in both cases.
        if (builder == null) {
            return null;
        }

        // Applies enabled to every builder, including those such as color or signature that did
        // not receive it in build(). It then indents the cell by field.getLevel() before creating
        // the FieldUi.
        return builder
                .setEnabled(enabled)
                .setMarginLevel(field.getLevel())
                .build();
    }

    /**
     * Single-method callback stored in mUpdater. Cells created directly in this class leave it
     * unset.
     */
    public interface Updater {
        void update();
    }
}
