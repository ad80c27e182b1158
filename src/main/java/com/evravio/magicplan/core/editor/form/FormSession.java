/*
 * Connects Java to a native form-editing session through JNI, and every method except getValueName
 * is native. prepareForEdit gives the session a symbol instance and its field list, and one
 * overload also takes the plan. Values are then read and written by field name, optionally at an
 * index for multi-valued fields, while hasChanged, canChange and evaluateCondition answer per
 * Field. The original and working instances can be fetched separately, and commitEdit returns a
 * boolean.
 */
package com.evravio.magicplan.core.editor.form;

import com.evravio.magicplan.core.NativeObject;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.form.Field;
import com.evravio.magicplan.core.model.form.FormInstance;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.FieldValueVector;

import java.util.ArrayList;

public class FormSession extends NativeObject {
	public native SymbolInstance getOriginalInstance();
	public native SymbolInstance getWorkingInstance();
    public native String getNativeValueName(Field field);
	@Override
	protected native void createNative();
	@Override
	protected native void destroyNative();

	/**
	 * Creates the session without wrapping an existing native pointer; RoomEditorFormSession calls
	 * this constructor before binding itself to an editor.
	 */
	public FormSession() {
	}
	/**
	 * Wraps a native session that already exists, given its pointer.
	 */
	public FormSession(long nativeObject) {
		super(nativeObject);
	}
	
	public native boolean isLandSurvey();
	public native boolean areCustomAttributesAllowed();
	public native SymbolInstance getSymbolInstance();
	public native void prepareForEdit(SymbolInstance instance, ArrayList<Field> fields, Plan plan);
	/** The older forms' form: the instance and the field list, no plan. */
	public native void prepareForEdit(SymbolInstance instance, ArrayList<Field> fields);
	public native FormInstance getFormInstance();
	public native void clearInjectedValues();
	public native boolean evaluateCondition(Field field);
	public native boolean hasChanged(Field field);
	public native boolean hasChangedAtIndex(Field field, int index);
	public native boolean commitEdit();

	public native boolean canChange(Field field);
	public native int setValue(String name, String value);
    public native int setValueAtIndex(String name, String value, int index);
	public native void addValue(String name, int value);
	public native void removeValue(String name, int index);
	public native double getMinValue(String name);
	public native double getMaxValue(String name);
	public native FieldValueVector getFieldValues(String name);
	public native String getValue(String name);
    public native String getValueAtIndex(String name, int index);
	public native boolean shouldStatusQuit(String value, String name);
	public native int getButtonType(String name);
	public native String getButtonAction(String name);
	public native int onButtonPressed(String name, String value);
    public native String getActionTitle(String action, String name, boolean onAdd);
	public native void onChangedField(String name);
	public native String getLabel(String name);
	public native int getValueCount(String name);
	/**
	 * Returns exactly what getNativeValueName returns for the same field.
	 */
	public String getValueName(Field field) {
	    return getNativeValueName(field);
	}
}
