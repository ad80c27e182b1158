/*
 * Runs the plan-picking screen: a pay-per-property unlock and standard and business subscriptions,
 * each priced monthly or yearly. onAttach keeps the host's PurchasePlanOptionsInterface and asks
 * BillingUtil to connect. onViewCreated binds views, hides sections by session, arguments and
 * build, applies the period UI and loads prices. Each price comes from store SkuDetails when
 * present, otherwise from the Session product. The field isYearlyPackageSelected is shared by the
 * period toggles, the price layout and the product key that buySubscription reports through
 * onProductChosen.
 */
package com.evravio.magicplan.ui.purchase.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.purchase.models.Product;
import com.evravio.magicplan.ui.purchase.utils.BillingUtil;
import com.evravio.magicplan.util.Logger;

import java.util.Locale;
import java.util.Objects;

public class PurchasePlanOptionsFragment extends BaseFragment {
	public static final String ARG_IAB_FOR_BUSINESS_ONLY = "allowIABForBusinessOnly";

	private static final String PRICE_FORMATTER = "%s %s";
	private static final String PERIOD_WITH_PRICE_FORMATTER = "%s/%s";

	/**
	 * Starts as yearly. It decides which product key a buy button sends and which view shows which
	 * period's price.
	 */
	private boolean isYearlyPackageSelected = true;

	private View payPerPropertyCard;
	private View subscriptionsCard;
	private View offlineCard;
	private View loadingView;
	private TextView monthlyLabel;
	private TextView yearlyLabel;
	private View yearlyHighlight;
	private View monthlyHighlight;
	private PurchasePlanOptionsInterface purchasePlanOptionsInterface;

	/**
	 * Filled by ButterKnife.bind in onViewCreated and null before then; displayPricingButtons
	 * reads them, so pricing must not run before the bind. ButterKnife needs these fields to be
	 * non-private.
	 */
	@BindView(R.id.buyStandardButton)
	TextView buyStandardButton;
	/**
	 * Despite the field name, this view shows the price of the period that is not selected: the
	 * monthly price while yearly is selected.
	 */
	@BindView(R.id.standardAltPeriodPrice)
	TextView standardYearlyPrice;
	@BindView(R.id.buyBusinessButton)
	TextView buyBusinessButton;
	@BindView(R.id.businessAltPeriodPrice)
	TextView businessYearlyPrice;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_account_plan_purchase_options, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		bindViews(view);
		// Business Customize spannable: smaller text from the opening parenthesis on
		String text = getString(R.string.BusinessCustomize);
		SpannableStringBuilder textBuilder= new SpannableStringBuilder();
		textBuilder.append(getString(R.string.BusinessCustomize));
		int i1 = text.indexOf('(');
		if (i1>=0) {
			// The span runs from the '(' up to but not including the last character, at 12 dp. For
			// "Plan (a b)" the '(' is at index 5 and the length is 10, so indices 5 to 8, "(a b",
			// shrink and the final ")" keeps full size. With no '(' the text is left unstyled.
			textBuilder.setSpan(new AbsoluteSizeSpan(12, true), i1, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		TextView tv = (TextView) view.findViewById(R.id.businessCustomizeLabel);
		tv.setText(textBuilder);

		// Hide the standard plan when already subscribed or when only the business plan is allowed
		if(Session.hasSubscription() || (getArguments() != null && getArguments().getBoolean(ARG_IAB_FOR_BUSINESS_ONLY, false))) {
			view.findViewById(R.id.standardLayout).setVisibility(View.GONE);
		}

		// Both branches set visibility explicitly, so the business layout's state never depends on
		// the layout file's default.
		if(MPEnvironment.csiBuild()) {
			view.findViewById(R.id.businessLayout).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.businessLayout).setVisibility(View.VISIBLE);
		}

		// Must run after bindViews, which fills the highlight and label fields. It also calls
		// displayPricingButtons, so prices are written even if loadAvailableItems later finds the
		// device offline.
		updatePeriodUi();

		try {
			// A failure while loading prices is logged instead of stopping view creation, so the
			// show events below are still logged.
			loadAvailableItems();
		} catch (Exception e) {
			Logger.logException(e);
		}

		logEvent("PurchasePlanOptions::Show");
		logAdjustEvent("6atr5l");
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement PurchasePlanOptionsInterface, or this cast throws a
		// ClassCastException.
		purchasePlanOptionsInterface = (PurchasePlanOptionsInterface) context;
		BillingUtil.INSTANCE.startConnectionIfNeeded(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		showProgress(false);
	}

	private void bindViews(@NonNull View parent) {
		payPerPropertyCard = parent.findViewById(R.id.payPerPropertyCard);
		subscriptionsCard = parent.findViewById(R.id.subscriptionsCard);
		offlineCard = parent.findViewById(R.id.offlineCard);
		loadingView = parent.findViewById(R.id.loadingView);
		monthlyLabel = (TextView) parent.findViewById(R.id.monthlyLabel);
		monthlyHighlight = parent.findViewById(R.id.monthlyHighlight);
		yearlyLabel = (TextView) parent.findViewById(R.id.yearlyLabel);
		yearlyHighlight = parent.findViewById(R.id.yearlyHighlight);
		// These three buttons and the offline card get lambdas here, while the monthly and yearly
		// labels are wired through @OnClick by ButterKnife.bind. A tap on the offline card retries
		// the whole load.
		parent.findViewById(R.id.unlockpropertyButton).setOnClickListener(view -> OnPurchasePropertyClick());
		parent.findViewById(R.id.buyStandardButton).setOnClickListener(view -> buySubscription(false));
		parent.findViewById(R.id.buyBusinessButton).setOnClickListener(view -> buySubscription(true));
		offlineCard.setOnClickListener(view -> loadAvailableItems());
	}

	/**
	 * Checks in order: no activity means the fragment is detached, so it returns; offline shows
	 * only the offline card and stops; no context or view returns. Only after all three checks
	 * does it show the cards again and refresh every price.
	 */
	private void loadAvailableItems() {
		if(getActivity() == null) {
			return;
		}

		if(!MPEnvironment.isOnline(getActivity())) {
			toggleOfflineCard(true);
			return;
		}

		if(getContext() == null || getView() == null) {
			return;
		}

		toggleOfflineCard(false);

		// PRICE_FORMATTER puts the price before the label: store price "$4.99" and label L give
		// "$4.99 L".
		setPriceInButton((TextView)getView().findViewById(R.id.unlockpropertyButton),
				Product.KEY_EXPORT1(), getString(R.string.UnlockProperty), PRICE_FORMATTER);
		displayPricingButtons();
	}

	private void OnPurchasePropertyClick()
	{
		logEvent("Purchase::OnBuyToken");
		purchasePlanOptionsInterface.onProductChosen(Product.KEY_EXPORT1());
	}

	private void buySubscription(boolean isBusiness) {
		String productKey;
		if(isBusiness) {
			// Four possible keys come from the two flags. For example, business with monthly
			// selected sends KEY_BUSINESS_UNLIMITED.
			productKey = isYearlyPackageSelected ? Product.KEY_BUSINESS_YEAR_UNLIMITED() : Product.KEY_BUSINESS_UNLIMITED();
			logEvent("Purchase::OnBuyBusiness", "ProductKey", productKey);
		}
		else {
			productKey = isYearlyPackageSelected ? Product.KEY_YEAR_UNLIMITED() : Product.KEY_UNLIMITED();
			logEvent("Purchase::OnBuyStandard", "ProductKey", productKey);
		}
		purchasePlanOptionsInterface.onProductChosen(productKey);
	}

	private void displayPricingButtons(){
		// The selected period's price goes on the buy button and the other period's on the
		// alternate view. With yearly selected, buyStandardButton shows the yearly price as
		// "X/Year" and standardYearlyPrice shows "Y/Month"; the business pair is swapped the same
		// way.
		TextView monthlyButton = isYearlyPackageSelected ? this.standardYearlyPrice : this.buyStandardButton;
		TextView yearlyButton = isYearlyPackageSelected ? this.buyStandardButton: this.standardYearlyPrice;
		setPriceInButton(monthlyButton, Product.KEY_UNLIMITED(), getString(R.string.Month), PERIOD_WITH_PRICE_FORMATTER);
		setPriceInButton(yearlyButton, Product.KEY_YEAR_UNLIMITED(), getString(R.string.Year), PERIOD_WITH_PRICE_FORMATTER);

		monthlyButton = isYearlyPackageSelected ? this.businessYearlyPrice : this.buyBusinessButton;
		yearlyButton = isYearlyPackageSelected ? this.buyBusinessButton: this.businessYearlyPrice;
		setPriceInButton(monthlyButton, Product.KEY_BUSINESS_UNLIMITED(), getString(R.string.Month), PERIOD_WITH_PRICE_FORMATTER);
		setPriceInButton(yearlyButton, Product.KEY_BUSINESS_YEAR_UNLIMITED(), getString(R.string.Year), PERIOD_WITH_PRICE_FORMATTER);

	}

	/**
	 * Shows the button again first, so a button hidden by an earlier call returns once its product
	 * exists. If the product is missing from Session, the button is hidden and its text left
	 * unchanged. If store SkuDetails exist, their price is used; otherwise the Session price and
	 * currency are used.
	 */
	private void setPriceInButton(TextView targetButton, String productKey, String periodLabel, String textFormat)
	{
		Product product = (Product) Session.getProducts().get(productKey);
		SkuDetails skuDetail = BillingUtil.INSTANCE.getSkuDetailsWithKey(productKey);

		targetButton.setVisibility(View.VISIBLE);
		String priceText;
		if(product == null) {
			targetButton.setVisibility(View.GONE);
			priceText = null;
		} else if(skuDetail != null) {// Prefer the price given by the store
			targetButton.setText(String.format(Locale.US, textFormat, skuDetail.getPrice(), periodLabel));
			return;
		}
		else {
			// Session price "9.99" with currency "EUR", period "Month" and
			// PERIOD_WITH_PRICE_FORMATTER give "9.99 EUR/Month".
			priceText = String.format(Locale.US, PRICE_FORMATTER, product.getProductPrice(), product.getProductCurrency());
		}

		if(priceText != null) {
			targetButton.setText(String.format(Locale.US, textFormat, priceText, periodLabel));
		}
	}

	/**
	 * Swaps highlights and label styles for the current period. It then refreshes prices, because
	 * which button shows which period depends on the selection.
	 */
	private void updatePeriodUi() {
		View enabledHighlight = isYearlyPackageSelected ? yearlyHighlight : monthlyHighlight;
		View disabledHighlight = isYearlyPackageSelected ? monthlyHighlight: yearlyHighlight;
		TextView enabledLabel = isYearlyPackageSelected ? yearlyLabel : monthlyLabel;
		TextView disabledLabel = isYearlyPackageSelected ? monthlyLabel: yearlyLabel;

		enabledHighlight.setVisibility(View.VISIBLE);
		disabledHighlight.setVisibility(View.GONE);

		enabledLabel.setTypeface(Typeface.DEFAULT_BOLD);
		// The animation always starts from its initial colour, so tapping the already-selected
		// label replays the fade from text_color to color_primary.
		doColorTransition(enabledLabel, R.color.text_color, R.color.color_primary);

		disabledLabel.setTypeface(Typeface.DEFAULT);
		doColorTransition(disabledLabel, R.color.color_primary, R.color.text_color);

		displayPricingButtons();
	}

	private void toggleOfflineCard(boolean show) {
		offlineCard.setVisibility(show? View.VISIBLE : View.GONE);
		payPerPropertyCard.setVisibility(show? View.GONE : View.VISIBLE);
		subscriptionsCard.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	private void toggleLoading(boolean show) {
		loadingView.setVisibility(show? View.VISIBLE: View.GONE);
		payPerPropertyCard.setVisibility(show? View.GONE : View.VISIBLE);
		subscriptionsCard.setVisibility(show ? View.GONE : View.VISIBLE);
		offlineCard.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	@OnClick(R.id.monthlyLabel)
	void onMonthlyButtonClick() {
		isYearlyPackageSelected = false;
		updatePeriodUi();
	}

	@OnClick(R.id.yearlyLabel)
	void onYearlyButtonClick() {
		isYearlyPackageSelected = true;
		updatePeriodUi();
	}

	private void doColorTransition(TextView textView, @ColorRes int initialColor, @ColorRes int finalColor)
	{

		// The "textColor" property makes ObjectAnimator call setTextColor with ARGB values blended
		// by ArgbEvaluator, over the default 300 ms. requireNonNull throws if the fragment has no
		// context.
		final ObjectAnimator textColorAnim = ObjectAnimator.ofObject(
				textView,
				"textColor",
				new ArgbEvaluator(),
				ContextCompat.getColor(Objects.requireNonNull(getContext()), initialColor),
				ContextCompat.getColor(getContext(), finalColor)
		);

		textColorAnim.start();
	}

	public interface PurchasePlanOptionsInterface {

		/**
		 * Receives the product key of the plan the user picked: the export key from the unlock
		 * button or one of the four subscription keys.
		 */
		void onProductChosen(String productKey);
		void launchHelpFragment(Object tag);

	}

}
