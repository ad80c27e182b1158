/*
 * Binds SignUpActivity to its inflated layout. The constructor finds each required view by id,
 * assigns it to the activity's fields, and attaches debounced click listeners that call
 * onSignUpClick and onSignInClick. The sign-up button is both a field and a click target, so one
 * lookup feeds both. unbind nulls the activity fields and detaches the listeners from the views it
 * kept, and it can be called only once.
 */
package com.evravio.magicplan.ui.account.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;
    private View signUpButtonView;
    private View signInView;

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        target.formLayout = Utils.findRequiredView(source, R.id.formLayout, "field 'formLayout'");
        target.emailField = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'emailField'", EditText.class);
        target.passwordField = Utils.findRequiredViewAsType(source, R.id.passwordField, "field 'passwordField'", EditText.class);
        target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.loadingMessage, "field 'loadingMessage'", TextView.class);
        target.signUpUpdates = Utils.findRequiredViewAsType(source, R.id.signUpUpdates, "field 'signUpUpdates'", TextView.class);
        target.signUpConsent = Utils.findRequiredViewAsType(source, R.id.signUpConsent, "field 'signUpConsent'", TextView.class);
        target.updatesSwitch = Utils.findRequiredViewAsType(source, R.id.updatesSwitch, "field 'updatesSwitch'", Switch.class);
        target.consentSwitch = Utils.findRequiredViewAsType(source, R.id.consentSwitch, "field 'consentSwitch'", Switch.class);
        // A single lookup serves both the field and the click handler; castView then checks that
        // the view is a TextView and throws with the field description if it is not.
        view = Utils.findRequiredView(source, R.id.signUpButton, "field 'signUpButton' and method 'onSignUpClick'");
        target.signUpButton = Utils.castView(view, R.id.signUpButton, "field 'signUpButton'", TextView.class);
        signUpButtonView = view;
        // This is the same button the consent switch enables and disables later; while it is
        // disabled, the view does not deliver clicks to this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.signInButton, "method 'onSignInClick'");
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        // Clearing target below turns any later unbind into this exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.formLayout = null;
        target.emailField = null;
        target.passwordField = null;
        target.loadingLayout = null;
        target.loadingMessage = null;
        target.signUpUpdates = null;
        target.signUpConsent = null;
        target.updatesSwitch = null;
        target.consentSwitch = null;
        target.signUpButton = null;

        // After the activity fields are nulled, these stored button views are the only way left to
        // reach the listeners, which is why the binding keeps them.
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;
        signInView.setOnClickListener(null);
        signInView = null;
    }
}
