/*
 * Shows a TimePickerDialog for one form field, started at the value stored in the FormSession
 * passed in the arguments. The pick goes to the listener given through setListener, as a
 * zero-padded 24-hour HH:mm string.
 */
package com.evravio.magicplan.sdk.editor.form;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

import com.evravio.magicplan.core.editor.form.FormSession;
import com.evravio.magicplan.core.model.form.Field;

import java.util.Locale;

/**
 * Time picker for a time field ("field" and "formSession" arguments): opens on the field's value
 * and hands the picked time to the listener as HH:mm.
 */
public class FormTimeFragment extends DialogFragment {

    public interface Listener {
        boolean changeValue(String newValue);
    }

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Field field = (Field) getArguments().getSerializable("field");
        FormSession session = (FormSession) getArguments().getSerializable("formSession");
        // The dialog opens at noon when the value is missing or does not match the pattern below.
        int hour = 12;
        int minute = 0;
        String value = session.getValue(field.getId());
        // The pattern accepts one or two hour digits and exactly two minute digits; "7:05" opens
        // the dialog at hour 7, minute 5.
        if (value != null && value.matches("\\d{1,2}:\\d{2}")) {
            String[] parts = value.split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        }
        return new TimePickerDialog(getActivity(), (view, h, m) -> {
            if (mListener != null) {
                // Hour 9 and minute 5 become "09:05".
                mListener.changeValue(String.format(Locale.US, "%02d:%02d", h, m));
            }
        }, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }
}
