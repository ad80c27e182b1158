/*
 * Lists the floors of a plan held by the host activity, with a first row that starts a new room.
 * onAttach takes the plan and two callback interfaces from the activity, and onResume builds a
 * fresh adapter over that plan. Tapping a floor row selects it and shows its button bar; tapping
 * the selected row again opens the floor in the assembly screen. The button bar opens, duplicates,
 * edits or deletes that floor. Delete asks for confirmation first, then removes the floor, saves
 * the plan and refreshes the list.
 */
package com.evravio.magicplan.plans.description;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evravio.magicplan.capture.FloorSelectionFragment;
import com.evravio.magicplan.ui.capture.interfaces.NewRoomCallBacks;
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.activities.AppAssemblyActivity;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.sdk.base.BaseFragment;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.edition.fragments.FormFragment;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.ui.views.rendering.FloorView;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

public class PlanDescriptionFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
	private ViewGroup mainView;

	private ListView mFloors;

	private Plan mPlan;

	private NewRoomCallBacks iNewRoom;
	private PlanDescriptionCallBacks iPlanDescription;
	public boolean creatingRoom = false;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host activity must implement both PlanDescriptionCallBacks and NewRoomCallBacks, or
		// these casts throw at attach time. The plan is read once here, and every later step works
		// on that same object.
		iPlanDescription = (PlanDescriptionCallBacks) activity;
		iNewRoom = (NewRoomCallBacks) activity;
		mPlan = iPlanDescription.getPlan();
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mainView = (ViewGroup) inflater.inflate(R.layout.fragment_plans_description, container, false);
		mFloors = (ListView) mainView.findViewById(R.id.floors);
		
		getActivity().getWindow().setSoftInputMode(3);
		
		mFloors.setOnItemClickListener(this);
		return mainView;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		FloorAdapter adapter=(FloorAdapter)mFloors.getAdapter();
		
		// The first case works because VIEW_TYPE_NEW is 0, which is also the row index of the
		// "new" row.
		switch(position)
		{
		case FloorAdapter.VIEW_TYPE_NEW:
		{
			iNewRoom.onAddRoomRequest(null);
			break;
		}
		default:
			// The first tap on a row only selects it. A second tap on the same row opens its floor
			// and clears the selection. For example, tapping row 2 sets the selection to 2 and
			// shows floor 1's buttons; tapping row 2 again calls openFloor(floor 1) and sets the
			// selection to -1.
			if (adapter.selection.getSelectedItem() == position)
			{
					openFloor(mPlan.getFloorAt(position - 1));
					adapter.selection.setSelectedItem(-1);
			} else
			{
				adapter.selection.setSelectedItem(position);
			}
			break;
		}
		// Redraws the rows so that each button bar's visibility and activated state follow the new
		// selection.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// A new adapter is built on each resume, so the selection resets to -1 and the row count
		// is re-read from the plan. This picks up floors that were added or changed while another
		// screen was in front.
		mFloors.setAdapter(new FloorAdapter(getActivity(), mPlan));

		FloorAdapter adapter = (FloorAdapter) mFloors.getAdapter();

		adapter.notifyDataSetChanged();
	}

	/** A room captured on a new floor of the type picked, as the room screen reads them. */
	public void addFloor(int floorType)
	{
		Intent intent = new Intent(getActivity(), PrepareNewRoomActivity.class);
		// The host activity must be a BaseActivity. Its AR capture intent is passed as the next
		// step after preparation, and the int floor type is converted with swigToEnum before it is
		// serialized.
		intent.putExtra(PrepareNewRoomActivity.EXTRA_NEXT_INTENT, ((BaseActivity) getActivity()).getArCaptureIntent());
		intent.putExtra(PrepareNewRoomActivity.EXTRA_ACTION, PrepareNewRoomActivity.REQUEST_CODE_START_CAPTURE);
		intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(new PlanData(mPlan.getNativeObject(), false)));
		intent.putExtra("EXTRA_FLOOR_TYPE", CoreUtils.serializedFloorType(FloorType.swigToEnum(floorType)));
		startActivity(intent);
	}

	public void openFloor(Floor floor)
	{
		Intent intent = new Intent(getActivity(), AppAssemblyActivity.class);
		intent.putExtra("floor", CoreUtils.serializedFloor(floor.toSwig()));
		// The result is requested through the activity, so the result for code 101 is delivered to
		// the activity's onActivityResult, not to this fragment.
		getActivity().startActivityForResult(intent, 101);
	}

	/**
	 * Holds the highlighted row index, where -1 means no row is selected.
	 */
	private interface FloorsAdapterSelection
	{
		public int getSelectedItem();

		public void setSelectedItem(int value);
	}

	private class FloorAdapter extends BaseAdapter
	{
		public static final int VIEW_TYPE_NEW = 0;
		public static final int VIEW_TYPE_ITEM = 1;

		FloorsAdapterSelection selection = new FloorsAdapterSelection()
		{
			private int sel = -1;

			public int getSelectedItem()
			{
				return sel;
			}

			public void setSelectedItem(int value)
			{
				// Clears the activated state on the old row before marking the new one. getChildAt
				// indexes the views currently attached to the list, so the index is checked
				// against the child count first.
				if (sel != -1 && sel < mFloors.getChildCount())
					mFloors.getChildAt(sel).setActivated(false);
				sel = value;
				if (sel != -1 && sel < mFloors.getChildCount())
					mFloors.getChildAt(sel).setActivated(true);
			}
		};

		private Context mContext;
		private Plan mPlan;

		public FloorAdapter(Context context, Plan plan)
		{
			this.mPlan = plan;
			this.mContext = context;
		}

		@Override
		public int getCount()
		{
			// Adds one row for the "new" entry, so a plan with no floors still shows a single row.
			return mPlan.getFloorCount() + 1;
		}

		public int getSelectedItem()
		{
			return selection.getSelectedItem();
		}

		public void setSelectedItem(int value)
		{
			selection.setSelectedItem(value);
		}

		@Override
		public Object getItem(int position)
		{
			// Expects a floor index, not a row index, which is why every caller passes position -
			// 1.
			return mPlan.getFloorAt(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public int getViewTypeCount()
		{
			return 2;
		}

		@Override
		public int getItemViewType(int position)
		{
			// Row 0 is always the "new" row, and every later row shows a floor.
			return position == 0 ? VIEW_TYPE_NEW : VIEW_TYPE_ITEM;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			switch (getItemViewType(position))
			{
				case VIEW_TYPE_NEW:
					// The "new" row is inflated fresh on every call, and convertView is ignored.
					convertView = LayoutInflater.from(mContext).inflate(R.layout.floors_list_new, null);
					break;

				case VIEW_TYPE_ITEM:
					// A holder is built only for a freshly inflated item view. Because there are
					// two view types, the list recycles only item views into this branch, so a
					// recycled view already carries its holder in its tag.
					if (convertView == null)
					{
						convertView = LayoutInflater.from(mContext).inflate(R.layout.floors_list_item, null);

						final ViewHolder vh = new ViewHolder();

						vh.floorName = (TextView) convertView.findViewById(R.id.floorName);
						vh.floorView = (FloorView) convertView.findViewById(R.id.floorview);
						vh.floorsButtonBarLayout = (LinearLayout) convertView.findViewById(R.id.floors_bar_layout);
						vh.openButtonLayout = (ViewGroup) convertView.findViewById(R.id.open_button_layout);
						vh.duplicateButtonLayout = (ViewGroup) convertView.findViewById(R.id.duplicate_button_layout);
						vh.editButtonLayout = (ViewGroup) convertView.findViewById(R.id.edit_button_layout);
						vh.deleteButtonLayout = (ViewGroup) convertView.findViewById(R.id.delete_button_layout);
						vh.openTextView = (TextView) convertView.findViewById(R.id.open_text_view);
						vh.duplicateTextView = (TextView) convertView.findViewById(R.id.duplicate_text_view);
						vh.editTextView = (TextView) convertView.findViewById(R.id.edit_text_view);
						vh.deleteTextView = (TextView) convertView.findViewById(R.id.delete_text_view);

						convertView.setTag(vh);
					}

					convertView.setActivated(position == getSelectedItem());
					
					final ViewHolder vh = (ViewHolder) convertView.getTag();
					
					convertView.setSelected(false);

					if (getItemViewType(position) == VIEW_TYPE_ITEM)
					{
						// Converts the row to a floor index, so row 1 shows floor 0.
						Floor floor = (Floor) getItem(position - 1);

						vh.floorView.getRenderer().setContext(mContext);
						vh.floorView.setFloor(floor.toSwig());
						vh.floorView.setClickable(false);
						vh.floorView.computeDefaultScaleAndOffset();
						vh.floorView.invalidate();

						vh.floorName.setText(floor.getName());
						// Only the selected row shows its open, duplicate, edit and delete bar.
						vh.floorsButtonBarLayout.setVisibility(getSelectedItem() == position ? View.VISIBLE : View.GONE);
					}

					// Try to resize text with fixed sized views
					vh.openTextView.post(new Runnable() {
						public void run() {
							Utils.fitText(vh.openTextView);
							Utils.fitText(vh.duplicateTextView);
							Utils.fitText(vh.editTextView);
							Utils.fitText(vh.deleteTextView);
						}});
					
					// Listeners are set again on every bind because each one captures this call's
					// position. Without this, a recycled view would act on the floor it showed
					// before.
					vh.openButtonLayout.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							openFloor(mPlan.getFloorAt(position - 1));
						}
					});

					vh.duplicateButtonLayout.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							// Passes the plan type, the floor to copy and the plan itself to
							// FloorSelectionFragment, which replaces the fragment in the bottom
							// container.
							Bundle args = new Bundle();
							args.putSerializable("planType", mPlan.getType());
							args.putSerializable("duplicateFloor", mPlan.getFloorAt(position - 1));
							args.putSerializable("plan", mPlan);

							Fragment fragment = Fragment.instantiate(getActivity(), FloorSelectionFragment.class.getName(),
									args);
							FragmentsSliderUtil.replaceFragment(getActivity(), fragment, true, false,
									R.id.bottom_fragment_container);
						}
					});

					vh.editButtonLayout.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							// The edit form gets the floor wrapped as a native Floor and the
							// plan's base path. EXTRA_FLOOR_POSITION receives the row position,
							// which is the floor index plus one.
							SymbolInstance sf = mPlan.getFloorAt(position - 1);
							if (sf != null)
							{
								Intent intent = new Intent(getActivity(), OneFragmentActivity.class);
								intent.putExtra("fragmentClass", FormFragment.class);
								String basePath = mPlan.getBasePath();
								intent.putExtra("basePath", basePath);
								intent.putExtra("symbolInstance", CoreUtils.serializedSymbolInstance(new com.evravio.magicplan.core.swig.Floor(sf.getNativeObject(), false)));
								intent.putExtra(FormFragment.EXTRA_EDIT_TYPE, FormFragment.SYMBOL_EDIT_FLOOR);
								intent.putExtra(FormFragment.EXTRA_FLOOR_POSITION, position);
								intent.putExtra("plan", CoreUtils.serializedPlanData(new PlanData(mPlan.getNativeObject(), false)));
								startActivity(intent);
							}
						}
					});

					vh.deleteButtonLayout.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							AlertDialogFragment alert = new AlertDialogFragment();

							alert.setListener(new AlertDialogFragment.Listener()
							{
								public void onOk()
								{
									// The floor is looked up by index when OK is pressed. It is
									// then removed, the plan is saved, and the list is refreshed
									// so the row count drops by one.
									mPlan.removeFloor(mPlan.getFloorAt(position - 1));
									mPlan.save();
									notifyDataSetChanged();
								}
							});

							Bundle args = new Bundle();
							args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.Delete_Floor) + " ?");
							args.putString(AlertDialogFragment.PARAM_OK, getString(R.string.Yes));
							args.putString(AlertDialogFragment.PARAM_CANCEL, getString(R.string.No));
							alert.setArguments(args);
							alert.show(getActivity().getSupportFragmentManager(), null);
						}
					});

					break;
			}

			return convertView;
		}

		/**
		 * Caches the child views of a floor row, so recycled rows skip repeated findViewById
		 * lookups.
		 */
		private class ViewHolder
		{
			TextView floorName;
			FloorView floorView;
			ViewGroup floorsButtonBarLayout;
			ViewGroup openButtonLayout;
			ViewGroup duplicateButtonLayout;
			ViewGroup editButtonLayout;
			ViewGroup deleteButtonLayout;
			
			//Needed to fit text size
			TextView openTextView;
			TextView duplicateTextView;
			TextView editTextView;
			TextView deleteTextView;
		}
	}

}
