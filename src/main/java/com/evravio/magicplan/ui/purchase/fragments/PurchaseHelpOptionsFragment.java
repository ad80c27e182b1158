/*
 * Builds a purchase help screen that reveals one of three groups of text rows, picked by the
 * integer "tag" argument: 1 shows the plans group, 2 shows the subscriptions group, and any other
 * value shows the business-subscriptions group with its three check icons. All view references are
 * looked up in onCreateView, and the chosen group is switched on there before the view is
 * returned. Views are only ever made visible here, never hidden, so the other groups keep whatever
 * visibility the layout gives them. Once the view exists, a show event is logged.
 */
package com.evravio.magicplan.ui.purchase.fragments;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;

public class PurchaseHelpOptionsFragment extends BaseFragment {

	/**
	 * The three check icons belong to the business group only and are shown together with business
	 * labels 7 to 9.
	 */
	private ImageView check7ImageView;
	private ImageView check8ImageView;
	private ImageView check9ImageView;
	/**
	 * Each reference is filled in onCreateView and read only there, inside the branch that matches
	 * the tag.
	 */
	private TextView introSubscriptionsTextView;
	private TextView label1SubscriptionsTextView;
	private TextView label2SubscriptionsTextView;
	private TextView label3SubscriptionsTextView;
	private TextView label4SubscriptionsTextView;
	private TextView label5SubscriptionsTextView;
	private TextView label6SubscriptionsTextView;
	private TextView introPlansTextView;
	private TextView label1PlansTextView;
	private TextView label2PlansTextView;
	private TextView label3PlansTextView;
	private TextView label4PlansTextView;
	private TextView label5PlansTextView;
	private TextView label6PlansTextView;
	private TextView introBusinessSubscriptionsTextView;
	private TextView label1BusinessSubscriptionsTextView;
	private TextView label2BusinessSubscriptionsTextView;
	private TextView label3BusinessSubscriptionsTextView;
	private TextView label4BusinessSubscriptionsTextView;
	private TextView label5BusinessSubscriptionsTextView;
	private TextView label6BusinessSubscriptionsTextView;
	private TextView label7BusinessSubscriptionsTextView;
	private TextView label8BusinessSubscriptionsTextView;
	private TextView label9BusinessSubscriptionsTextView;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; attaching it here too would give the view two parents and throw.
		View layout = inflater.inflate(R.layout.fragment_purchase_help_options, container, false);

		introPlansTextView = layout.findViewById(R.id.intro_plans_text_view);
		label1PlansTextView = layout.findViewById(R.id.label1_plans_text_view);
		label2PlansTextView = layout.findViewById(R.id.label2_plans_text_view);
		label3PlansTextView = layout.findViewById(R.id.label3_plans_text_view);
		label4PlansTextView = layout.findViewById(R.id.label4_plans_text_view);
		label5PlansTextView = layout.findViewById(R.id.label5_plans_text_view);
		label6PlansTextView = layout.findViewById(R.id.label6_plans_text_view);

		introSubscriptionsTextView = layout.findViewById(R.id.intro_subscriptions_text_view);
		label1SubscriptionsTextView = layout.findViewById(R.id.label1_subscriptions_text_view);
		label2SubscriptionsTextView = layout.findViewById(R.id.label2_subscriptions_text_view);
		label3SubscriptionsTextView = layout.findViewById(R.id.label3_subscriptions_text_view);
		label4SubscriptionsTextView = layout.findViewById(R.id.label4_subscriptions_text_view);
		label5SubscriptionsTextView = layout.findViewById(R.id.label5_subscriptions_text_view);
		label6SubscriptionsTextView = layout.findViewById(R.id.label6_subscriptions_text_view);

		introBusinessSubscriptionsTextView = layout.findViewById(R.id.intro_business_subscriptions_text_view);
		label1BusinessSubscriptionsTextView = layout.findViewById(R.id.label1_business_subscriptions_text_view);
		label2BusinessSubscriptionsTextView = layout.findViewById(R.id.label2_business_subscriptions_text_view);
		label3BusinessSubscriptionsTextView = layout.findViewById(R.id.label3_business_subscriptions_text_view);
		label4BusinessSubscriptionsTextView = layout.findViewById(R.id.label4_business_subscriptions_text_view);
		label5BusinessSubscriptionsTextView = layout.findViewById(R.id.label5_business_subscriptions_text_view);
		label6BusinessSubscriptionsTextView = layout.findViewById(R.id.label6_business_subscriptions_text_view);
		check7ImageView = layout.findViewById(R.id.check7_image_view);
		label7BusinessSubscriptionsTextView = layout.findViewById(R.id.label7_business_subscriptions_text_view);
		check8ImageView = layout.findViewById(R.id.check8_image_view);
		label8BusinessSubscriptionsTextView = layout.findViewById(R.id.label8_business_subscriptions_text_view);
		check9ImageView = layout.findViewById(R.id.check9_image_view);
		label9BusinessSubscriptionsTextView = layout.findViewById(R.id.label9_business_subscriptions_text_view);

		// getArguments() must be non-null, or getInt throws a NullPointerException. A Bundle
		// without the "tag" key returns 0, which falls through to the business branch, as does any
		// value other than 1 or 2: tag 0 or 3 both show the business group.
		int tag = getArguments().getInt("tag");

		// Only one branch runs, so exactly one group is turned on per view creation.
		if(tag == 1) {
			introPlansTextView.setVisibility(View.VISIBLE);
			label1PlansTextView.setVisibility(View.VISIBLE);
			label2PlansTextView.setVisibility(View.VISIBLE);
			label3PlansTextView.setVisibility(View.VISIBLE);
			label4PlansTextView.setVisibility(View.VISIBLE);
			label5PlansTextView.setVisibility(View.VISIBLE);
			label6PlansTextView.setVisibility(View.VISIBLE);
		} else if(tag == 2) {
			introSubscriptionsTextView.setVisibility(View.VISIBLE);
			label1SubscriptionsTextView.setVisibility(View.VISIBLE);
			label2SubscriptionsTextView.setVisibility(View.VISIBLE);
			label3SubscriptionsTextView.setVisibility(View.VISIBLE);
			label4SubscriptionsTextView.setVisibility(View.VISIBLE);
			label5SubscriptionsTextView.setVisibility(View.VISIBLE);
			label6SubscriptionsTextView.setVisibility(View.VISIBLE);
		} else {
			// Default branch: reached for every tag except 1 and 2, including a missing tag.
			introBusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
			label1BusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
			label2BusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
			label3BusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
			label4BusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
			label5BusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
			label6BusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
			// Each check icon is shown next to its matching label, so the icons for rows 7 to 9
			// appear only with this group.
			check7ImageView.setVisibility(View.VISIBLE);
			label7BusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
			check8ImageView.setVisibility(View.VISIBLE);
			label8BusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
			check9ImageView.setVisibility(View.VISIBLE);
			label9BusinessSubscriptionsTextView.setVisibility(View.VISIBLE);
		}

		return layout;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// onViewCreated runs each time the view is recreated, for example when the fragment comes
		// back from the back stack, so this event can be logged more than once per fragment
		// instance.
		logEvent("PurchaseHelp::Show");
	}
}
