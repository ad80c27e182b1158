/*
 * Shows a list of account reference strings and returns the one the user taps to the hosting
 * activity as its result. The list comes from saved instance state under "refs", or else from the
 * launch intent's extra with the same key. A tap puts the chosen string in the result intent under
 * "account" with RESULT_OK and finishes the activity. The adapter reads its rows directly from the
 * fragment's list field.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectAccountFragment extends BaseFragment {


    protected ArrayList<String> mRefs;
    protected ListView mCells;
    protected AccountAdapter mAdapter;

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_select_account, container, false);

        // Saved state is checked before the intent; if neither holds "refs", mRefs keeps its
        // previous value, which may be null.
        if(savedInstanceState != null && savedInstanceState.getSerializable("refs") != null) {
            mRefs = (ArrayList<String>) savedInstanceState.getSerializable("refs");
        } else if(getLifecycleActivity().getIntent().getSerializableExtra("refs") != null){
            mRefs = (ArrayList<String>) getLifecycleActivity().getIntent().getSerializableExtra("refs");
        }

        mCells = root.findViewById(R.id.listView);

        // Resource and text view ids are 0 because getView inflates its own row layout. The
        // adapter is given mRefs itself, so row positions match list indices.
        mAdapter = new AccountAdapter(this.getLifecycleActivity(), 0, 0, mRefs);

        mCells.setAdapter(mAdapter);


        // idx is the tapped row's position, so it indexes mRefs directly.
        mCells.setOnItemClickListener((adapterView, cell, idx, id) -> {
                Intent intent = new Intent();
                intent.putExtra("account", mRefs.get(idx));
                getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
                getLifecycleActivity().finish();
            }
        );

        mAdapter.notifyDataSetChanged();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs an analytics event each time the view is created.
        logEvent("ExportSendToAccount::Show");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class AccountAdapter extends ArrayAdapter<String> {
        public AccountAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @NonNull
        public View getView(int idx, View convertView, @NonNull ViewGroup parent) {

            // A row is inflated only when there is no recycled view. Its holder is stored as the
            // tag, so recycled rows skip findViewById.
            if (convertView == null) {

                ViewHolder holder = new ViewHolder();

                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.item_account_select, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.description = (TextView) convertView.findViewById(R.id.description);
                convertView.setTag(holder);
            }

            String ref = mRefs.get(idx);

            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.title.setText(ref);
            // The description is cleared on every bind, so a recycled row shows no leftover text.
            holder.description.setText("");


            return convertView;
        }
    }

    /**
     * Caches a row's two text views.
     */
    public static class ViewHolder {
        TextView title;
        TextView description;
    }
}
