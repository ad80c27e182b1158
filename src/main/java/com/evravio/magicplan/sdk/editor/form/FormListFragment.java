/*
 * Shows a single-choice dialog for a list field, with the stored value's entry checked, and
 * reports the tapped position to an optional listener that decides whether the dialog closes.
 */
package com.evravio.magicplan.sdk.editor.form;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evravio.magicplan.core.model.form.Field;

/**
 * Picker for a list field: shows the field's values ("field" argument), the "currentValue" checked,
 * and hands the chosen position to the listener.
 */
public class FormListFragment extends DialogFragment {

    public interface Listener {
        boolean changeValue(int pos);
    }

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Field field = (Field) getArguments().getSerializable("field");
        String currentValue = getArguments().getString("currentValue");
        int count = field.getValueCount();
        String[] names = new String[count];
        int checked = -1;
        for (int i = 0; i < count; ++i) {
            names[i] = field.getValueAt(i);
            // Matching uses raw values while the list shows display values; if several raw values
            // match, the last one is checked, and -1 leaves nothing checked.
            if (currentValue != null && currentValue.equals(field.getRawValueAt(i))) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(field.getName())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // With no listener the dialog always closes; otherwise it closes only when
                    // changeValue returns true, so a listener can reject a choice and keep the
                    // dialog open.
                    if (mListener == null || mListener.changeValue(which)) {
                        dismiss();
                    }
                })
                .create();
    }
}
