/*
 * Dialog that lets the user pick one of a field's values on a NumberPicker wheel. The field and
 * the current value come from the fragment arguments. The value list is either supplied through
 * setValues before the dialog is built or fetched from the SymbolManager's field, filtered by the
 * current value. The wheel shows each value's name and starts on the current value. Done passes
 * the chosen value's stored value, not its name, to the Listener: editValue when the arguments
 * mark a custom-field edit, changeValue otherwise.
 */
package com.evravio.magicplan.ui.edition.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.SymbolManager;

public class FormListFragment extends DialogFragment {

	public static final String KEY_FIELD = "field";

	public interface Listener {
		/**
		 * The boolean result is not used by this dialog.
		 */
		boolean changeValue(String value);

		void editValue(String value);
	}
	public static final String EXTRA_EDIT_CUSTOM_ATTRIBUTE = "EXTRA_EDIT_CUSTOM_ATTRIBUTE";
	boolean isEditingCustomField = false;
    FieldValueVector mValues;
	Field 					mField;
	Listener 				mListener;
	NumberPicker			mNumberPicker;
	
	public void setListener(Listener listener) {
		mListener = listener;
	}
	
	 @NonNull
		@Override
	 public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The arguments must hold the serialized field under KEY_FIELD. The current value is read
		// under the literal key EXTRA_CURRENT_VALUE.
		mField = CoreUtils.deserializeField(getArguments().getSerializable(KEY_FIELD));
		String selectedValue = getArguments().getString("EXTRA_CURRENT_VALUE");
		isEditingCustomField = getArguments().getBoolean(EXTRA_EDIT_CUSTOM_ATTRIBUTE);

		ContextThemeWrapper myContextThemeWrapper = new ContextThemeWrapper(getActivity(),R.style.AppBaseTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(myContextThemeWrapper);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.fragment_form_list, null);
		builder.setView(v);
		
		mNumberPicker = (NumberPicker) v.findViewById(R.id.numberPicker1);
		// Blocking descendant focus keeps the picker's inner text field from taking focus, so
		// values can only be chosen by scrolling.
		mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		// Values given through setValues take precedence; they only apply if set before the dialog
		// is created.
		if(mValues==null){
            mValues = SymbolManager.get().getField(mField.getID()).getFilteredValues(selectedValue);
		}
		
		int valueCount = (int) mValues.size();
		String[] valuesAsString = new String[valueCount];
		// Stays 0 when no value matches the current one; if several match, the last match wins.
		int selectedIndex = 0;
		for(int i=0; i< valueCount; i++){
			FieldValue fieldValue = mValues.get(i);
			valuesAsString[i] = fieldValue.getName();
			if(fieldValue.getValue().equals(selectedValue)){
				selectedIndex = i;
			}
		}

		// The wheel's range is the index range of the list, so 3 values give 0 to 2, with each
		// index showing that value's name.
		mNumberPicker.setMinValue(0);
		mNumberPicker.setMaxValue(valueCount-1);
		mNumberPicker.setDisplayedValues(valuesAsString);
		mNumberPicker.setValue(selectedIndex);

		// The picker's value is an index into mValues, so the same list must still back the wheel
		// when Done is pressed.
		builder.setPositiveButton(R.string.Done, (dialog, id) -> {
            if(mListener != null) {
                if (isEditingCustomField)
                    mListener.editValue(mValues.get(mNumberPicker.getValue()).getValue());
                else
                    mListener.changeValue(mValues.get(mNumberPicker.getValue()).getValue());
            }
        });
		// A null listener on Cancel just dismisses the dialog without notifying the Listener.
		builder.setNegativeButton(R.string.Cancel, null);

		return builder.create();
	}

	public void setValues(FieldValueVector values){
        mValues=values;
    }
}
