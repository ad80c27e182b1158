/*
 * Callback invoked with the Field whose custom entry was clicked.
 */
package com.evravio.magicplan.ui.edition.interfaces;

import com.evravio.magicplan.core.swig.Field;

public interface ICustomFieldListener {
    void onCustomFieldClick(Field field);
}
