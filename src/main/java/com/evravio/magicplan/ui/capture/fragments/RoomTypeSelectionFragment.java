/*
 * Shows room types for residential or commercial plans, lets the user switch between the two sets
 * and, when allowed, pick a floor, and returns the chosen room type. The list is a ListView built
 * in code, with a header holding the floor selector and a footer holding the plan-type toggle, so
 * room positions are offset by one. Floor picks go to FloorTypeSelectionFragment and come back
 * through onActivityResult. The plan-type toggle is saved to shared preferences and read again in
 * onCreate. A tapped room goes to a RoomTypeAndFloorCallBacks host or closes the screen, and
 * canCloseFragment turns mRoomType, mFloorType and mPlanType into the activity result.
 */
package com.evravio.magicplan.ui.capture.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.capture.RoomTypeAndFloorCallBacks;
import com.evravio.magicplan.core.environment.Localization;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.util.FragmentsSliderUtil;

/**
 * Fragment : <b>RoomTypeSelectionFragment</b>
 */
public class RoomTypeSelectionFragment extends BaseFragment {

    /**
     * Request code given to the floor picker as its target request; onActivityResult accepts a new
     * floor only under this code.
     */
    public static final int RequestCode_FloorTypeSelection = 100;

    /**
     * Preference key for a boolean that is true when residential room types were last shown; every
     * read defaults to true.
     */
    public static final String SHARED_PREF_IS_PLAN_TYPE_RESIDENTIAL = "com.evravio.magicplan.ui.capture.SHARED_PREF_IS_PLAN_TYPE_RESIDENTIAL";

    // type of plan residential/commercial
    private PMPlanType mPlanType;

    // floor, can be changed for update room situation
    private FloorType mFloorType;

    // flag indicating whether to change the floor.
    private boolean mCanChangeFloorType;

    // set only when room type is selected.
    private String mRoomType;

    // adapter for list view
    private RoomAdapter mRoomAdapter;

    /**
     * Kept as a field so onActivityResult can show the newly picked floor in the header.
     */
    private TextView mSelectedFloorTextView;

    // ======================================================================== //
    // LifeCycle
    // ======================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlanType = CoreUtils.deserializePlanType(getArguments().getSerializable("planType"));
            mFloorType = CoreUtils.deserializeFloorType(getArguments().getSerializable("EXTRA_FLOOR_TYPE"));
            // When the flag is absent from the arguments, the floor can be changed.
            mCanChangeFloorType = getArguments().getBoolean("com.evravio.magicplan.edition.EXTRA_CAN_CHANGE_FLOOR_TYPE", true);
        }
        boolean isPlanTypeResidential = PreferenceManager.getDefaultSharedPreferences(getLifecycleActivity()).getBoolean(SHARED_PREF_IS_PLAN_TYPE_RESIDENTIAL, true);
        // The plan type shown always comes from the stored preference, so the last toggle choice
        // is restored, and residential is used if none was ever saved.
        mPlanType = (isPlanTypeResidential ? PMPlanType.PMPlanTypeResidential : PMPlanType.PMPlanTypeCommercial);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ListView listView = new ListView(getLifecycleActivity());
        listView.setBackgroundColor(getResources().getColor(R.color.white));

        // add adapter for list
        mRoomAdapter = new RoomAdapter(getLifecycleActivity());
        // Room types come from the host activity for the current plan type; they must be set
        // before setAdapter, because getCount reads mRoomTypes directly.
        mRoomAdapter.mRoomTypes = getParentActivity().getFieldValueVector(mPlanType);
        listView.setDivider(null);
        listView.setDividerHeight(0);

        // add footer
        View listViewFooter = inflater.inflate(R.layout.fragment_room_selection_list_footer, listView, false);
        // The footer is added before the header, but the header still takes position 0 and the
        // footer the position after the last room.
        listView.addFooterView(listViewFooter);

        // add header
        View listViewHeader = inflater.inflate(R.layout.fragment_room_selection_list_header, listView, false);
        listView.addHeaderView(listViewHeader);

        mSelectedFloorTextView = listViewHeader.findViewById(R.id.selected_floor_text_view);
        TextView fragmentTitle = listViewHeader.findViewById(R.id.floor_text_view);

        // When the floor is fixed, both the floor title and value are hidden, so no click path to
        // the floor picker exists.
        if (!mCanChangeFloorType) {
            mSelectedFloorTextView.setVisibility(View.GONE);
            fragmentTitle.setVisibility(View.GONE);
        } else {
            mSelectedFloorTextView.setText(Floor.getFloorTypeName(mFloorType));
            View.OnClickListener onFloorTypeSelectionClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putSerializable("EXTRA_FLOOR_TYPE", CoreUtils.serializedFloorType(mFloorType));
                    args.putString("com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE", getString(R.string.SelectFloor));
                    Fragment frag = new FloorTypeSelectionFragment();
                    frag.setArguments(args);
                    // Setting this fragment as target, with the request code, is what routes the
                    // picked floor back to onActivityResult here.
                    frag.setTargetFragment(RoomTypeSelectionFragment.this, RequestCode_FloorTypeSelection);
                    FragmentsSliderUtil.replaceFragment(getLifecycleActivity(), frag, true, true, R.id.one_fragment_container);
                }
            };
            fragmentTitle.setOnClickListener(onFloorTypeSelectionClick);
            mSelectedFloorTextView.setOnClickListener(onFloorTypeSelectionClick);
        }

        final TextView changeRoomTypeTextView = listViewFooter.findViewById(R.id.change_room_type_text_view);
        // The footer names the other set, the one a tap switches to.
        if (mPlanType == PMPlanType.PMPlanTypeResidential)
            changeRoomTypeTextView.setText(getString(R.string.DisplayCommercialRoomTypes));
        else
            changeRoomTypeTextView.setText(getString(R.string.DisplayResidentialRoomTypes));

        changeRoomTypeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the plan type and relabels the footer with the set now hidden; for
                // example, residential becomes commercial and the label becomes
                // DisplayResidentialRoomTypes.
                if (mPlanType == PMPlanType.PMPlanTypeCommercial) {
                    changeRoomTypeTextView.setText(getResources().getString(R.string.DisplayCommercialRoomTypes));
                    mPlanType = PMPlanType.PMPlanTypeResidential;
                } else {
                    changeRoomTypeTextView.setText(getResources().getString(R.string.DisplayResidentialRoomTypes));
                    mPlanType = PMPlanType.PMPlanTypeCommercial;
                }
                mRoomAdapter.mRoomTypes = getParentActivity().getFieldValueVector(mPlanType);

                // save the current type of plan (residential/commercial) in shared preferences
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getLifecycleActivity()).edit();
                // Stored so the next onCreate opens on the same set.
                editor.putBoolean(SHARED_PREF_IS_PLAN_TYPE_RESIDENTIAL, mPlanType == PMPlanType.PMPlanTypeResidential);
                editor.apply();

                // The adapter's data was replaced directly, so the list must be told to redraw.
                mRoomAdapter.notifyDataSetChanged();
                listView.smoothScrollToPosition(0);
            }
        });
        listView.setAdapter(mRoomAdapter);

        // set item click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // omit the header / footer rows
                if (position > 0 && position != mRoomAdapter.getCount() + 1) {
                    // Maps list position to room index past the header; with 5 room types,
                    // positions 1 to 5 are rooms, 0 is the header and 6 the footer, so position 3
                    // picks index 2.
                    RoomTypeSelectionFragment.this.mRoomType = mRoomAdapter.getItem(position - 1).getValue();
                    // A host that takes the pick itself (the camera add-on's entry) gets it here.
                    if (getLifecycleActivity() instanceof RoomTypeAndFloorCallBacks) {
                        ((RoomTypeAndFloorCallBacks) getLifecycleActivity()).onRoomTypeSet(null, mRoomType);
                    } else {
                        // mRoomType is already set, so canCloseFragment will report it with
                        // RESULT_OK rather than a cancellation.
                        getLifecycleActivity().onBackPressed();
                    }
                }
            }
        });

        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs that the room type screen was shown.
        logEvent("CaptureRoomType::Show");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode_FloorTypeSelection
                && resultCode == Activity.RESULT_OK) {
            mFloorType = CoreUtils.deserializeFloorType(data.getSerializableExtra("EXTRA_FLOOR_TYPE"));
            if (mFloorType == null) {
                // With no usable floor in the result, the ground floor is used so the header
                // always has a floor name.
                mFloorType = FloorType.FloorTypeGround;
            }
            mSelectedFloorTextView.setText(Floor.getFloorTypeName(mFloorType));
        }
    }

    @Override
    public boolean canCloseFragment() {
        // Without a picked room the activity result is RESULT_CANCELED; with one, the room, floor
        // and plan type are sent under the same keys the arguments use.
        if (mRoomType != null) {
            Intent resultCallback = new Intent();
            resultCallback.putExtra("EXTRA_ROOM_TYPE", mRoomType);
            resultCallback.putExtra("EXTRA_FLOOR_TYPE", CoreUtils.serializedFloorType(mFloorType));
            resultCallback.putExtra("planType", CoreUtils.serializedPlanType(mPlanType));
            getLifecycleActivity().setResult(Activity.RESULT_OK, resultCallback);
        } else {
            getLifecycleActivity().setResult(Activity.RESULT_CANCELED);
        }
        // Returns true in both cases, so closing is never blocked.
        return true;
    }

    // ======================================================================== //
    // <b>RoomAdapter</b> - class private
    // ======================================================================== //

    /**
     * Private class - <b>RoomAdapter</b><br/>
     * Adapter which manages details for each room type in list view.
     */
    private class RoomAdapter extends BaseAdapter {

        /**
         * Assigned by the fragment, both at view creation and on each plan-type toggle.
         */
        private FieldValueVector mRoomTypes;
        private Context context;

        private RoomAdapter(Context context) {
            this.context = context;
        }

        @Override
        public FieldValue getItem(int position) {
            return mRoomTypes.get(position);
        }

        @Override
        public int getCount() {
            // The vector reports its size as a wider integer type, which is cast to fit the
            // adapter's int count.
            return (int) mRoomTypes.size();
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, since room types carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A recycled row reuses the TextView kept in its tag, so inflating and lookup happen
            // only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.item_selection_generic, null);
                holder.text = convertView.findViewById(R.id.text);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            FieldValue roomType = getItem(position);
            // Shows the room type's name in the current app language, taken from the second
            // element of the returned pair.
            holder.text.setText(roomType.fetchName(Localization.LanguageCode()).getSecond());

            return convertView;
        }

        private class ViewHolder {
            TextView text;
        }
    }
}
