/*
 * Shows a DatePickerDialog for one form field, reading the Field and its FormSession from the
 * arguments. onCreateDialog starts a Calendar at the stored value. The dialog's callback writes
 * the picked date into that same Calendar and formats it for the listener given beforehand through
 * setListener.
 */
package com.evravio.magicplan.sdk.editor.form;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evravio.magicplan.core.editor.form.FormSession;
import com.evravio.magicplan.core.model.form.Field;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker for a date field ("field" and "formSession" arguments): opens on the field's value
 * and hands the picked date to the listener as yyyy-MM-dd.
 */
public class FormDateFragment extends DialogFragment {

    public interface Listener {
        boolean changeValue(String newValue);
    }

    /**
     * The same pattern both parses the stored value and formats the pick. Locale.US keeps the
     * digits ASCII whatever the device language.
     */
    static final String FORMAT = "yyyy-MM-dd";

    /**
     * Null until setListener is called; a pick made with no listener is dropped.
     */
    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Field field = (Field) getArguments().getSerializable("field");
        FormSession session = (FormSession) getArguments().getSerializable("formSession");
        final SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        final Calendar calendar = Calendar.getInstance();
        // A null or empty value leaves the calendar at the current date.
        String value = session.getValue(field.getId());
        if (value != null && !value.isEmpty()) {
            try {
                calendar.setTime(format.parse(value));
            } catch (ParseException e) {
                // an unreadable value opens on today
            }
        }
        return new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            // DatePicker months are zero-based, like Calendar's, so the month passes straight
            // through; only the date part reaches the formatted string.
            calendar.set(year, month, day);
            if (mListener != null) {
                // The boolean that changeValue returns is not used here.
                mListener.changeValue(format.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
