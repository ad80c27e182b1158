/*
 * Lists the floor values a user can choose for a plan. The list is filtered by the app mode taken
 * from the plan type and, when a plan is passed, shrunk by the plan's existing floor types.
 * Tapping a row parses the value string as an integer and sends it to the host activity: with a
 * "duplicateFloor" argument it calls onFloorTypeSet with that floor and pops this fragment,
 * otherwise it calls onFloorSet. The adapter is built in onCreateView and reads mPlanType and
 * mPlan, which onCreate sets from the arguments; the fragment lifecycle runs onCreate first.
 */
package com.evravio.magicplan.capture;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.base.BaseFragment;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.Localization;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanIdentification;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.util.DisplayInfoUtil;

public class FloorSelectionFragment extends BaseFragment {

    private ListView mListView;
    private FloorAdapter mAdapter;
    private Plan mPlan;
    private RoomTypeAndFloorCallBacks mPreCaptureCallBacks;
    /**
     * Used as the plan type when the fragment has no arguments.
     */
    private Plan.PlanType mPlanType = Plan.PlanType.PMPlanTypeNone;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the callbacks interface, or this cast throws
        // ClassCastException.
        mPreCaptureCallBacks = (RoomTypeAndFloorCallBacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlanType = (Plan.PlanType) getArguments().getSerializable("planType");
        }

        // The plan is optional; without it no existing floor types are removed from the list.
        if (getArguments() != null && getArguments().getSerializable("plan") != null) {
            mPlan = (Plan) getArguments().getSerializable("plan");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getActivity());
        mAdapter = new FloorAdapter(getActivity());
        // setBackground exists from API 16 (Jelly Bean); older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mListView.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_grey));
        } else {
            mListView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.dark_grey));
        }
        mListView.setAdapter(mAdapter);
        mListView.setDivider(getResources().getDrawable(R.drawable.transparent));
        // A transparent divider one dp high acts as spacing between rows.
        mListView.setDividerHeight(DisplayInfoUtil.dpToPx(1));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getArguments() != null && getArguments().getSerializable("duplicateFloor") != null) {
                    // Each floor value is stored as a string and parsed here; a non-numeric value
                    // would throw NumberFormatException.
                    mPreCaptureCallBacks.onFloorTypeSet(Integer.parseInt(mAdapter.getItem(position)
                            .getValue()), (Floor) getArguments().getSerializable("duplicateFloor"));
                    // Only the duplicate path removes this fragment; for onFloorSet the host
                    // decides what happens next.
                    getFragmentManager().popBackStack();
                } else {
                    // Reports the parsed floor number of the tapped row to the host activity, with
                    // no floor object attached.
                    mPreCaptureCallBacks.onFloorSet(Integer.parseInt(mAdapter.getItem(position).getValue()));
                }
            }
        });

        return mListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host's floor is checked on resume; a non-zero value only redraws rows from the
        // vector built once in the adapter's constructor, so the list contents are not rebuilt.
        if (mPreCaptureCallBacks.getRoomFloor() != 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class FloorAdapter extends BaseAdapter {

        private Context context;
        private FieldValueVector mFloorTypes;

        public FloorAdapter(Context c) {
            context = c;
            SymbolManager symbolManager = SymbolManager.get();
            Field field = symbolManager.getField(swig.getFieldFloor());
            // The plan type enum value is converted through the swig enum to get the app mode mask
            // used to filter the floor field's values.
            int appModeMask = PlanIdentification.GetAppMode(PMPlanType.swigToEnum(mPlanType.getValue()));
            // Values are filled only when the floor field is found in the symbol manager.
            if (field != null) {
                mFloorTypes = field.getFilteredValues(appModeMask, "");
            }

            if (mPlan != null) {
                // The plan's data is wrapped around its native object and given the filtered
                // vector to remove floor types the plan already has.
                PlanData planData = new PlanData(mPlan.getNativeObject(), false);
                planData.removeExistingFloorTypeFromVector(mFloorTypes);
            }
        }

        @Override
        public FieldValue getItem(int position) {
            return mFloorTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public int getCount() {
            return (int) mFloorTypes.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is inflated only when none is recycled, and its TextView is cached in the tag
            // so later binds skip the lookup.
            if (convertView == null) {
                ViewHolder vh = new ViewHolder();
                convertView = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.fragment_floor_selection_list_item, null);

                vh.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(vh);
            }

            // The selector background is set on every bind, recycled views included.
            convertView.setBackgroundDrawable(getResources().getDrawable(R.drawable.listview_item_selector));

            ViewHolder vh = (ViewHolder) convertView.getTag();

            // fetchName for the current language returns a pair whose second element is used as
            // the row label.
            vh.text.setText(getItem(position).fetchName(Localization.getCurrentLanguage()).getSecond());

            return convertView;
        }

        private class ViewHolder {
            TextView text;
        }
    }
}
