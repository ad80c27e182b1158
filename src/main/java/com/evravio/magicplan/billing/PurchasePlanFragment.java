/*
 * Shows how many export tokens remain, a token button that reads "spend" or "buy", and an optional
 * free-export button. The hosting activity must implement PurchasePlanInterface. onAttach stores
 * it and onCreateView asks it whether to show the free button, so attach has to happen before the
 * view is created. The button label and the remaining count are read from Session again on each
 * resume, so they reflect changes made elsewhere.
 */
package com.evravio.magicplan.billing;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evravio.magicplan.basecomponents.BaseFragment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.util.Session;

public class PurchasePlanFragment extends BaseFragment {
    private TextView tokensLeft;
    private TextView tokenBtn;
    private TextView freeBtn;
    private PurchasePlanInterface purchasePlanInterface;
    public static interface PurchasePlanListener{
        public void onBuyMoreToken(View v);
        public void onConsumeToken(View v);
        public void onFreeExport(View v);
    }
    public static interface PurchasePlanInterface {
        public boolean showFreeBtn();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(
                R.layout.fragment_account_plan_purchase, container, false);
        tokensLeft = (TextView) v.findViewById(R.id.tokensLeft);
        tokenBtn = (TextView) v.findViewById(R.id.token);
        freeBtn = (TextView) v.findViewById(R.id.free);
        // INVISIBLE rather than GONE keeps the free button's space in the layout, so the other
        // views do not move.
        if(purchasePlanInterface.showFreeBtn())
        {
            freeBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            freeBtn.setVisibility(View.INVISIBLE);
        }
        return v;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement PurchasePlanInterface.
        purchasePlanInterface = (PurchasePlanInterface) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        int resid;
        // A positive free-token count shows the spend label. Zero or fewer shows the buy label.
        if (Session.getFreeTokenCount() > 0) {
            resid = R.string.SpendToken;
        } else {
            resid = R.string.Buy;
        }
        tokenBtn.setText(resid);
        // Remaining tokens equal free tokens minus credits. For example, 3 free and 1 credit gives
        // 2.
        Integer tokensLeftCount = Session.getFreeTokenCount()
                - Session.getCreditCount();
        // The plural string is used only above 1, so a result of 1, 0 or a negative number uses
        // the singular form.
        String tokensLeftContent = String.format(getString(tokensLeftCount > 1 ? R.string.TokensLeft :  R.string.TokenLeft, tokensLeftCount));
        tokensLeft.setText(tokensLeftContent);
    }

}
