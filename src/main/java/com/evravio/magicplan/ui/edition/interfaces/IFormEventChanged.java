/*
 * Callback contract that form field cell builders receive and use to report edits, list picks,
 * clicks and focus changes back to whoever hosts the form, and to ask it about tab, editor and
 * keyboard state. FieldUi.addField passes the same instance to each builder that takes one, so a
 * single implementer serves every cell of a form.
 */
package com.evravio.magicplan.ui.edition.interfaces;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.SetValue_Status;
import com.evravio.magicplan.ui.purchase.models.PaywallType;

/**
 * Interface used by all Form Field Cell Builders to relay some events.
 */
public interface IFormEventChanged {

    void onDialogDisplayed(boolean needToAlignContent);

    void onTextFieldUpdated(String newValue, Field f);

    void onItemPickedInList(Field f, String value);

    void onItemPickedInMultiSelectList(Field f, String value);

    /**
     * The new value may be null, and the caller gets a SetValue_Status back rather than a plain
     * flag, so it can tell how the update went.
     */
    SetValue_Status onFieldValueUpdated(@Nullable String newValue, Field f);

    void updateAllCells();

    boolean isInPlanEditor();

    void updateButton(View v, Field f);

    void updateAllCellsExcept(Field f);

    /**
     * enabled is a boxed Boolean marked non-null, so callers must pass a real value even though
     * the type would allow null.
     */
    void onSingleImageClick(Field f, String path, @NonNull Boolean enabled);

    void onAdd360ImageFromGalleryClick(Field f);

    void onButtonOrItemClick(Field f, TextView value);

    void onImageClick(Field f, String path, int position);

    void onSvgViewClick(Field f);

    void setTextFieldCurrentlyFocused(boolean focus);

    boolean hideKeyboard();

    void onAddressPickerClick(String value);

    void forceUpdateAllCells();

    void onCustomPhotoSeeAllClick(Field f, FormSession session, String dialogTitle);

    void onAddPanoImageClick(View parentView, Field f);

    void onAddImageClick(View parentView, Field f);

    int getCurrentTab();

    void showDisabledFieldClickMessage();

    void openSubscriptionPage(PaywallType mainPaywall);

    void updateFormDetails();

    void handleAskForInformationResult();

    void onNeedReload();
}
