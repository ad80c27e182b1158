/*
 * Connects SignInActivity to its inflated views. The constructor looks up each required view by
 * id, stores it in the activity's fields, and wires the three buttons to their click handlers
 * through DebouncingOnClickListener. The binding keeps its own references to the button views so
 * that unbind can detach their listeners. unbind clears both the activity fields and those
 * references, after which the binding cannot be used again.
 */
package com.evravio.magicplan.ui.account.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;
    private View signInView;
    private View registerView;
    private View forgottenPasswordView;

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is missing from the
        // layout, so a layout that drops one of these ids fails at bind time, not later on first
        // use.
        target.formLayout = Utils.findRequiredView(source, R.id.formLayout, "field 'formLayout'");
        target.emailField = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'emailField'", EditText.class);
        target.passwordField = Utils.findRequiredViewAsType(source, R.id.passwordField, "field 'passwordField'", EditText.class);
        target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.loadingMessage, "field 'loadingMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.signInButton, "method 'onSignInClick'");
        signInView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot start two
        // sign-in requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.registerButton, "method 'onRegisterClick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgotPasswordButton, "method 'onForgottenPasswordClick'");
        forgottenPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgottenPasswordClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // A second unbind throws instead of doing nothing, since target is cleared on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.formLayout = null;
        target.emailField = null;
        target.passwordField = null;
        target.loadingLayout = null;
        target.loadingMessage = null;

        // Each anonymous listener captures the activity, so the listeners are removed from the
        // buttons before the references are dropped.
        signInView.setOnClickListener(null);
        signInView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgottenPasswordView.setOnClickListener(null);
        forgottenPasswordView = null;
    }
}
