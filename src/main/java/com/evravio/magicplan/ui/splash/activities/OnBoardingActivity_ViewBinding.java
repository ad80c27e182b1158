/*
 * Connects an onboarding activity to its views. The email field, video view and shadow view are
 * stored in the activity, and up to four buttons get click listeners that call its handlers. The
 * next, sign-up and sign-in buttons are optional, so a layout may lack any of them. Their fields
 * then stay null, and unbind checks them before detaching.
 */
package com.evravio.magicplan.ui.splash.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
	private OnBoardingActivity target;

	private View view2131230905;

	private View view2131230877;

	private View view2131230872;

	private View view2131230915;

	@UiThread
	public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
		// With only the activity given, the lookups search its whole window through the decor
		// view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
		this.target = target;

		View view;
		// The optional lookup leaves emailField null when the layout has no such view.
		target.emailField = Utils.findOptionalViewAsType(source, R.id.emailField, "field 'emailField'", EditText.class);
		target.videoView = Utils.findRequiredViewAsType(source, R.id.onBoardingVideoView, "field 'videoView'", VideoView.class);
		target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
		view = source.findViewById(R.id.nextButton);
		if (view != null) {
			view2131230905 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onNextClick();
				}
			});
		}
		view = source.findViewById(R.id.signUpButton);
		if (view != null) {
			view2131230877 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onSignUpClick();
				}
			});
		}
		view = source.findViewById(R.id.signInButton);
		if (view != null) {
			view2131230872 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onSignInClick();
				}
			});
		}
		// The skip button is required, and its handler receives the tapped view.
		view = Utils.findRequiredView(source, R.id.skipButton, "method 'onLaterClick'");
		view2131230915 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLaterClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OnBoardingActivity target = this.target;
		// A second unbind throws, because target is cleared before the views are released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.emailField = null;
		target.videoView = null;
		target.shadow = null;

		if (view2131230905 != null) {
			view2131230905.setOnClickListener(null);
			view2131230905 = null;
		}
		if (view2131230877 != null) {
			view2131230877.setOnClickListener(null);
			view2131230877 = null;
		}
		if (view2131230872 != null) {
			view2131230872.setOnClickListener(null);
			view2131230872 = null;
		}
		// This call needs no null check, because the required lookup in the constructor always
		// sets this field.
		view2131230915.setOnClickListener(null);
		view2131230915 = null;
	}
}
