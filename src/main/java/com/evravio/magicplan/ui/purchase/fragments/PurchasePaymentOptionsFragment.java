/*
 * Shows a summary of the chosen product and two payment buttons, and reports the tapped choice to
 * the host activity. onAttach casts the activity to PurchasePaymentOptionsInterface. onCreateView
 * fills the summary from the "productKey" and "productPrice" arguments and wires both buttons to
 * onClick, which passes "paypal" or "google" to onPaymentOptionChosen.
 */
package com.evravio.magicplan.ui.purchase.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;

import java.util.List;

public class PurchasePaymentOptionsFragment extends BaseFragment implements View.OnClickListener,
		PurchasesUpdatedListener {

	private ImageView btnPaypal;
	private ImageView btnGoogle;
	private PurchasePaymentOptionsInterface purchasePaymentOptionsInterface;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_account_plan_purchase_payment, container, false);
		ButterKnife.bind(this, layout);

		btnPaypal = layout.findViewById(R.id.btn_paypal);
		btnGoogle = layout.findViewById(R.id.btn_google);

		TextView summary = layout.findViewById(R.id.summary);
		// getArguments() must be non-null. A missing key gives a null String, which %s prints as
		// "null". The two values are split by a blank line: "K" and "P" give "K\n\nP".
		summary.setText(String.format("%s\n\n%s", getArguments().getString("productKey"), getArguments().getString("productPrice")));

		btnPaypal.setOnClickListener(this);
		btnGoogle.setOnClickListener(this);

		return layout;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement the interface, or this cast throws a ClassCastException
		// during attach.
		purchasePaymentOptionsInterface = (PurchasePaymentOptionsInterface) activity;
	}

	@Override
	public void onClick(View v) {
		// Stays null for any view other than the two buttons, so no choice is reported for it.
		String paymentOption = null;
		if(v == btnPaypal) {
			paymentOption = "paypal";
		} else if(v == btnGoogle) {
			paymentOption = "google";
		}
		if(paymentOption != null) {
			purchasePaymentOptionsInterface.onPaymentOptionChosen(paymentOption);
		}
	}

	@Override
	public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		logEvent("PurchasePaymentOptions::Show");
	}

	public interface PurchasePaymentOptionsInterface {

		/**
		 * Receives either "paypal" or "google", the only two values onClick sends.
		 */
		void onPaymentOptionChosen(String payment_option);

	}

}
