/*
 * Shows a single-choice dialog with a "Show All" row followed by the trade values found in the
 * used-trades list passed as arguments, and reports the pick to the target fragment. onAttach
 * reads the current filter and the used-trades list from the arguments. onCreate filters the trade
 * field's values into mTradeTypes and finds the row matching the current filter. onCreateView
 * hands that same vector to the list adapter. Row positions are one higher than vector indices
 * because row 0 is "Show All". Clicking a row and clicking its radio button both go through
 * onTradeTypeSelected.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;

import java.util.ArrayList;
import java.util.Locale;

public class TradesFilterDialogFragment extends DialogFragment {

    /**
     * Result extras: the trade's display name in the device language, and its stored value.
     */
    public static final String EXTRA_TRADE_FILTER_NAME = "com.evravio.magicplan.estimator.EXTRA_TRADE_FILTER_NAME";
    public static final String EXTRA_TRADE_FILTER_TYPE = "com.evravio.magicplan.estimator.EXTRA_TRADE_FILTER_TYPE";
    private static final int LIST_VIEW_TOP_MARGIN = 50;

    /**
     * Holds only the trade values present in the used list, in the field's order. The adapter
     * reads this same vector.
     */
    private FieldValueVector mTradeTypes = new FieldValueVector();
    private String mCurrentTradeType;
    /**
     * Row position of the current filter. It stays 0, meaning "Show All", when nothing matches.
     */
    private int mSavedSelectionIndex = 0;
    private ArrayList<String> mUsedTrades;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCurrentTradeType = getArguments().getString("EXTRA_CURRENT_TRADE_FILTER");
            mUsedTrades = getArguments().getStringArrayList("EXTRA_USED_TRADES_LIST");
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FilterByTradeDialogListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Field field = SymbolManager.get().getField(swig.getFieldTrade());

        // Without a trade field the vector stays empty, and the list shows only the "Show All"
        // row.
        if (field == null) {
            return;
        }

        String currentTradeType = mCurrentTradeType;
        int currentTradeTypeIndex = 0;
        for (int i = 0; i < field.getValueCount(); i++) {
            if (mUsedTrades.indexOf(field.getValueAt(i).getValue()) != -1) {
                mTradeTypes.add(field.getValueAt(i));
                // The value just appended sits at currentTradeTypeIndex. For example, if the
                // second kept value equals the current filter, the index is 1 and the saved row is
                // 2.
                if (currentTradeType.equals(mTradeTypes.get(currentTradeTypeIndex).getValue())) {
                    mSavedSelectionIndex = currentTradeTypeIndex + 1; //  add 1 cause we have "Show All" item at first
                }
                currentTradeTypeIndex++;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trades_filter, null);
        ListView tradesListView = view.findViewById(R.id.trades_list_view);
        ((ViewGroup.MarginLayoutParams) tradesListView.getLayoutParams()).topMargin = LIST_VIEW_TOP_MARGIN;
        TradesAdapter adapter = new TradesAdapter(mTradeTypes);
        tradesListView.setDivider(null);
        tradesListView.setDividerHeight(0);
        tradesListView.setAdapter(adapter);
        tradesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                onTradeTypeSelected(position);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(true);
        getDialog().setTitle(R.string.SelectTrade);
    }

    private void onTradeTypeSelected(int position) {
        // Return the selected trade type back to the target fragment
        if (mSavedSelectionIndex == position) {
            dismiss();
        } else {
            Intent intent = null;
            // Row 0 ("Show All") sends a null intent, which clears the filter. Other rows map back
            // to vector index position - 1.
            if (position != 0) {
                intent = new Intent();
                FieldValue tradeType = mTradeTypes.get(position - 1);
                intent.putExtra(EXTRA_TRADE_FILTER_NAME, tradeType.fetchName(Locale.getDefault().getLanguage()).getSecond());
                intent.putExtra(EXTRA_TRADE_FILTER_TYPE, tradeType.getValue());
            }
            // The result goes straight to the target fragment's onActivityResult with the request
            // code it was registered with.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        }
    }

    private class TradesAdapter extends BaseAdapter {
        private FieldValueVector mTradeTypes;

        private TradesAdapter(FieldValueVector tradeTypes) {
            this.mTradeTypes = tradeTypes;
        }


        @Override
        public FieldValue getItem(int position) {
            return mTradeTypes.get(position);
        }

        @Override
        public int getCount() {
            // getItem indexes the vector directly, so getView passes position - 1 for every row
            // after "Show All".
            return mTradeTypes.size() + 1; // add extra item for "Show All" option at index 0
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row;
            ViewHolder holder;
            // New rows cache their text and radio views in a tag, and recycled rows reuse that
            // cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater =
                        LayoutInflater.from(getActivity());
                row = inflater.inflate(R.layout.item_trade, null);

                holder.textView = row.findViewById(R.id.trade_textview);
                holder.radioButton = row.findViewById(R.id.trade_radiobutton);

                row.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                row = convertView;
            }
            if (position == 0) {
                holder.textView.setText(getString(R.string.ShowAll));
            } else {
                final FieldValue tradeType = getItem(position - 1);
                holder.textView.setText(tradeType.fetchName(Locale.getDefault().getLanguage()).getSecond());
            }
            // The checked state and click listener are reset on every bind, because a recycled row
            // may have shown a different position before.
            holder.radioButton.setChecked(mSavedSelectionIndex == position);
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTradeTypeSelected(position);
                }
            });

            return row;
        }

        private class ViewHolder {
            TextView textView;
            RadioButton radioButton;
        }
    }
}
