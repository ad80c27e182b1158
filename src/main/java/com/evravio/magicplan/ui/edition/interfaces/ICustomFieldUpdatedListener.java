/*
 * Callbacks that report deleted custom field IDs and switch custom field edit mode.
 */
package com.evravio.magicplan.ui.edition.interfaces;

import java.util.List;

public interface ICustomFieldUpdatedListener {

    void onCustomFieldsDeleted(List<String> deletedFieldsIds);

    void toggleCustomFieldEditMode(boolean isEnabled);
}
