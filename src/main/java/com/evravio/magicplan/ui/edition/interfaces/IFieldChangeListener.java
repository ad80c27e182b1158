/*
 * Lets a listener veto a field change, with or without the proposed value.
 */
package com.evravio.magicplan.ui.edition.interfaces;

import com.evravio.magicplan.core.swig.Field;

public interface IFieldChangeListener {

    boolean canChange(Field field);

    boolean canChange(Field field, String newValue);

}
