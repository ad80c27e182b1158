/*
 * Shows the email step of the calibration tutorial. The field is prefilled with the saved email.
 * The send button hands the typed address, with the localized title and body strings, to the
 * hosting activity through ISendEmail, then hides the keyboard. The fragment makes no request
 * itself, so what happens after sending is up to the host.
 */
package com.evravio.magicplan.ui.calibration.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.util.Preferences;

public class Calibration2Fragment extends BaseFragment implements OnClickListener {

    /**
     * Implemented by the host activity, which receives the address, title and body to send.
     */
    public interface ISendEmail {
        public void sendEmail(String email, String title, String body);
    }

    private ISendEmail iSendEmail;

    private Button sendButton;
    private EditText email;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host directly, so attaching to an activity that does not implement ISendEmail
        // fails with a ClassCastException.
        iSendEmail = (ISendEmail) activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_calibration_tutorial_2, container, false);

        email = view.findViewById(R.id.email);
        sendButton = view.findViewById(R.id.buttonSend);
        sendButton.setOnClickListener(this);
        email.setText(Preferences.getEmail());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("CalibrationTutorial2::Show");
    }

    @Override
    public void onClick(View clickedView) {
        if (clickedView == sendButton) {
            // The address is passed as typed, even when empty, with no checks here.
            iSendEmail.sendEmail(email.getText().toString(), getString(R.string.EmailTitle), getString(R.string.EmailBody));
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(email.getWindowToken(), 0);
        }
    }
}
