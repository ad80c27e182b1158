/*
 * Lists plans that are stored locally and activated in the session, in PlanManager's sorted order,
 * capped at twenty, below a header row, and reports the tapped plan. onCreate builds the list
 * before any view exists, so the inner MetaAdapter, which reads mSortedMetaList directly, has data
 * once onCreateView attaches it. onViewCreated then checks the row of the plan id passed in the
 * arguments. With a target fragment, the id and name go straight to its onActivityResult under
 * FloorTypeSelectionFragment's request code, and this fragment pops itself. Without one, the
 * activity result is set to canceled.
 */
package com.evravio.magicplan.ui.capture.fragments;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.PlanIdWithMeta;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment Plan selection.
 */
public class PlanSelectionFragment extends BaseFragment {

    private ListView mListView;
    private MetaAdapter mAdapter;
    /**
     * Comes from the arguments and is replaced by the tapped plan's id.
     */
    private String mSelectedPlanId = null;
    /**
     * These keys are shared with FloorTypeSelectionFragment, both for the arguments and for the
     * returned intent.
     */
    public static final String EXTRA_SELECTED_PLAN_ID = "com.evravio.magicplan.ui.capture.EXTRA_SELECTED_PLAN_ID";
    public static final String EXTRA_SELECTED_PLAN_NAME = "com.evravio.magicplan.ui.capture.EXTRA_SELECTED_PLAN_NAME";
    /**
     * Filled once in onCreate. The adapter reads this list for every row.
     */
    private List<PlanIdWithMeta> mSortedMetaList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildPlanList();
        if (getArguments() != null) {
            mSelectedPlanId = getArguments().getString(EXTRA_SELECTED_PLAN_ID);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mSelectedPlanId != null) {
            int index = getSelectedPlanIndex();
            mListView.setSelection(index);
            mListView.setItemChecked(index, true);
        }
        logEvent("CapturePlanSelection::Show");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mListView = new ListView(getLifecycleActivity());
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        View header = inflater.inflate(R.layout.fragment_plan_selection_list_header, mListView, false);
        mListView.addHeaderView(header);

        mAdapter = new MetaAdapter(getLifecycleActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // -1 because first item is header
                if (position > 0 && getLifecycleActivity() != null) {
                    // The pair's first element is the plan id, and its second element is the
                    // plan's meta.
                    mSelectedPlanId = mAdapter.getItem(position-1).getFirst();
                    if (getTargetFragment() != null) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(EXTRA_SELECTED_PLAN_ID, mSelectedPlanId);
                        returnIntent.putExtra(EXTRA_SELECTED_PLAN_NAME, mAdapter.getItem(position-1).getSecond().getName());
                        // Using the floor fragment's request code makes its onActivityResult
                        // accept this result. The activity result is set as well.
                        getTargetFragment().onActivityResult(FloorTypeSelectionFragment.REQUEST_CODE_PLAN_SELECTION, Activity.RESULT_OK, returnIntent);
                        getLifecycleActivity().setResult(Activity.RESULT_OK, returnIntent);
                        getLifecycleActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        // Without a target, the tap is reported as canceled.
                        getLifecycleActivity().setResult(Activity.RESULT_CANCELED);
                        getLifecycleActivity().onBackPressed();
                    }
                }
            }
        });
        return mListView;
    }

    private void buildPlanList() {
        for (int i = 0; i < PlanManager.Instance().getSortedMetas().size(); i++) {
            PlanIdWithMeta meta = PlanManager.Instance().getSortedMetas().get(i);
            // Only plans with the local storage option that are also activated in the session are
            // kept, in their sorted order.
            if (meta.getSecond().storageLocation().hasOption(PlanMeta.StorageLocation.StorageLocation_Local)
                && Session.isPlanActivated(meta.getFirst()))
            {
                mSortedMetaList.add(meta);
            }
        }
        // Keeps only the first twenty qualifying plans. For example, 25 matches leave entries 0 to
        // 19.
        if (mSortedMetaList.size() > 20) {
            mSortedMetaList = mSortedMetaList.subList(0, 20);
        }
    }

    /**
     * Works the same way as the floor index: the match position plus one for the header. Example:
     * with three plans and the id at position 0, it returns 1. An unknown id returns 4.
     */
    private int getSelectedPlanIndex() {
        int i = 0;
        if (mSortedMetaList != null) {
            for (i = 0; i < mSortedMetaList.size(); i++) {
                if (mSortedMetaList.get(i).getFirst().equals(mSelectedPlanId)) {
                    break;
                }
            }
        }
        return ++i;
    }

    /**
     * Positions exclude the header row, so the click handler subtracts one before calling getItem.
     */
    private class MetaAdapter extends BaseAdapter {

        private Context context;

        private MetaAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public PlanIdWithMeta getItem(int position) {
            return mSortedMetaList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return mSortedMetaList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Row views are reused through the holder kept in their tag. Each row shows the plan
            // name from its meta.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_selection_generic, null);
                viewHolder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.text.setText(getItem(position).getSecond().getName());
            return convertView;
        }

        private class ViewHolder {
            TextView text;
        }

    }

}
