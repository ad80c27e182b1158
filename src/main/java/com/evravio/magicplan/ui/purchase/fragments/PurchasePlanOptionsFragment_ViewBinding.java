/*
 * Connects a purchase-options fragment to its layout. Four TextViews are looked up and stored in
 * the fragment's fields, and the monthly and yearly buttons get click listeners that call the
 * fragment's handlers. The constructor must run after the layout is inflated, and unbind must run
 * once when the views go away. The two view fields keep the clicked buttons so that unbind can
 * detach their listeners.
 */
package com.evravio.magicplan.ui.purchase.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class PurchasePlanOptionsFragment_ViewBinding implements Unbinder {
	private PurchasePlanOptionsFragment target;

	private View view2131230812;

	private View view2131230830;

	@UiThread
	public PurchasePlanOptionsFragment_ViewBinding(final PurchasePlanOptionsFragment target, View source) {
		this.target = target;

		View view;
		// Required lookups throw if the id is absent or the view is not a TextView, and the quoted
		// text names the field in that error.
		target.buyStandardButton = Utils.findRequiredViewAsType(source, R.id.buyStandardButton, "field 'buyStandardButton'", TextView.class);
		target.standardYearlyPrice = Utils.findRequiredViewAsType(source, R.id.standardAltPeriodPrice, "field 'standardYearlyPrice'", TextView.class);
		target.buyBusinessButton = Utils.findRequiredViewAsType(source, R.id.buyBusinessButton, "field 'buyBusinessButton'", TextView.class);
		target.businessYearlyPrice = Utils.findRequiredViewAsType(source, R.id.businessAltPeriodPrice, "field 'businessYearlyPrice'", TextView.class);
		view = Utils.findRequiredView(source, R.id.monthlyButton, "method 'onMonthlyButtonClick'");
		view2131230830 = view;
		// The listener is debounced, so a quick double tap does not call the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMonthlyButtonClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.yearlyButton, "method 'onYearlyButtonClick'");
		view2131230812 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onYearlyButtonClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PurchasePlanOptionsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.buyStandardButton = null;
		target.standardYearlyPrice = null;
		target.buyBusinessButton = null;
		target.businessYearlyPrice = null;

		// Detaching the listeners drops the anonymous classes that still refer to the fragment.
		view2131230830.setOnClickListener(null);
		view2131230830 = null;
		view2131230812.setOnClickListener(null);
		view2131230812 = null;
	}
}
