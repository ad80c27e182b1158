/*
 * Builds a modal alert from values kept in the fragment's arguments (title, message, button
 * labels, whether it can be dismissed from outside), and reports button clicks and dismissal to an
 * optional Listener. Arguments must be in place before the dialog is created: they can come from
 * setArguments or from setMessage and setCancel, which create the bundle on first use.
 * onCreateDialog reads the arguments, and onCreateView then applies the outside-touch setting. A
 * dialog recreated from saved state closes itself in onResume.
 */
package com.evravio.magicplan.ui.common.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evravio.magicplan.R;

public class AlertDialogFragment extends DialogFragment {

    public static final String PARAM_TITLE = "Title";
    public static final String PARAM_MESSAGE = "Message";
    public static final String PARAM_NEUTRAL = "Neutral";
    public static final String PARAM_OK = "OK";
    public static final String PARAM_CANCEL = "Cancel";
    /**
     * Read with a default of true; false makes the dialog non-cancelable and stops a touch outside
     * from closing it.
     */
    public static final String PARAM_OUTSIDE_CLICK_DISMISS = "PARAM_OUTSIDE_CLICK_DISMISS";
    /**
     * Private, so it can only be set through setCancel, and it only matters when no explicit
     * PARAM_CANCEL label is given.
     */
    private static final String PARAM_SHOW_CANCEL = "ShowCancel";

    /**
     * May be null; each callback checks it before calling.
     */
    Listener mListener;
    String mTitle;
    String mMessage;
    String neutralString;
    String mOk;
    String mCancel;

    /**
     * Set in onCreateDialog when the fragment is rebuilt from saved state, and read in onResume.
     */
    boolean mAutoDismiss = false;
    /**
     * Whether the dialog is cancelable and canceled when touched outside its bounds.
     */
    boolean outsideClickDismiss = true;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** The older screens' form: the message, kept in the arguments. */
    public void setMessage(String message) {
        arguments().putString(PARAM_MESSAGE, message);
    }

    /** The older screens' form: with true, the dialog also has a Cancel button. */
    public void setCancel(boolean cancel) {
        arguments().putBoolean(PARAM_SHOW_CANCEL, cancel);
    }

    /**
     * Creates an empty bundle the first time it is needed, so the setters work even when no
     * arguments were set.
     */
    private Bundle arguments() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are used without a null check, so setArguments or one of the setters must run
        // before the dialog is shown.
        Bundle args = getArguments();

        mTitle = args.getString(PARAM_TITLE);
        mMessage = args.getString(PARAM_MESSAGE);
        mOk = args.getString(PARAM_OK);
        mCancel = args.getString(PARAM_CANCEL);
        // For example, with no PARAM_CANCEL and setCancel(true), the button is labelled from
        // R.string.Cancel; an explicit label always wins.
        if (mCancel == null && args.getBoolean(PARAM_SHOW_CANCEL))
            mCancel = getString(R.string.Cancel);
        neutralString = args.getString(PARAM_NEUTRAL);
        outsideClickDismiss = args.getBoolean(PARAM_OUTSIDE_CLICK_DISMISS, true);

        ContextThemeWrapper cm = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(cm);

        if (mTitle != null)
            builder.setTitle(mTitle);

        if (mMessage != null) {
            builder.setMessage(mMessage);
        }

        // The positive button is always present, with R.string.OK as its default label.
        if (mOk == null)
            mOk = getString(R.string.OK);
        builder.setPositiveButton(mOk,
                (dialog, id) -> {
                    if (mListener != null)
                        mListener.onOk();
                    // After onOk, dismissing the dialog also reaches onDismiss, so the listener
                    // gets two calls for one click.
                    dismiss();
                }
        );

        // The negative button appears only when a label was given or setCancel(true) was used.
        if (mCancel != null) {
            builder.setNegativeButton(mCancel,
                    (dialog, id) -> {
                        if (mListener != null)
                            mListener.onCancel();
                        dismiss();
                    }
            );
        }

        if (neutralString != null) {
            builder.setNeutralButton(neutralString,
                    (dialog, id) -> {
                        if (mListener != null)
                            mListener.onNeutral();
                        dismiss();
                    }
            );
        }
        // With false, neither the back key nor a touch outside can cancel the dialog.
        setCancelable(outsideClickDismiss);

        builder.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true for the back key's ACTION_UP consumes the release; the press and
                // all other keys are passed on to the dialog.
                return (event.getAction() == KeyEvent.ACTION_UP);
            } else {
                return false;
            }
        });
        // Non-null saved state means the fragment was recreated, so onResume closes this dialog
        // right away.
        if (savedInstanceState != null)
            mAutoDismiss = true;

        return builder.create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the value read in onCreateDialog, which DialogFragment calls before onCreateView;
        // getDialog() is used unchecked, so the fragment must be shown as a dialog.
        getDialog().setCanceledOnTouchOutside(outsideClickDismiss);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including after a button click and after the auto-dismiss in
        // onResume.
        if (mListener != null)
            mListener.onDismiss();
    }

    @Override
    public void onResume() {
        // Dismissal happens before super.onResume, so a recreated dialog does not stay on screen.
        if (mAutoDismiss) {
            dismiss();
        }
        super.onResume();
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the events
     * they need.
     */
    public static class Listener {
        public void onOk() {
        }

        public void onNeutral() {
        }

        public void onCancel() {
        }

        public void onDismiss() {
        }
    }

}
