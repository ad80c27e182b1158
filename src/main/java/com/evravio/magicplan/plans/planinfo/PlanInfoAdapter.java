/*
 * Feeds an expandable list with two kinds of group: first one group per floor of the plan, then
 * one group per symbol category from the SymbolStats. A group position below the floor count
 * indexes a floor; any other position minus the floor count indexes the category list. Floor
 * groups list their rooms with surface and main dimensions; category groups list each symbol with
 * its count. Both kinds share the same two row layouts, reused through view holders kept in each
 * view's tag.
 */
package com.evravio.magicplan.plans.planinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.SymbolStats;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;

import java.util.List;

public class PlanInfoAdapter extends BaseExpandableListAdapter {
	
	private Context context;
	private Plan plan;
	private SymbolStats planStats;
	
	public PlanInfoAdapter(Context context, Plan plan, SymbolStats planStats) {
		this.context = context;
		this.plan = plan;
		this.planStats = planStats;
	}

	/**
	 * Example: 2 floors and 3 categories give 5 groups, and group 3 maps to category index 1.
	 */
	@Override
	public int getGroupCount() {
		// There is as many groups as there are floors and symbol categories
		return plan.getFloorCount() + planStats.getCategories().size();
	}
	
	@Override
	public int getGroupType(int groupPosition) {
		// Type 0 is a floor group and type 1 a category group, matching the two types declared
		// below.
		return (groupPosition < plan.getFloorCount())? 0 : 1;
	}
	
	@Override
	public int getGroupTypeCount() {
		return 2;
	}
	
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return (groupPosition < plan.getFloorCount())? 0 : 1;
	}
	
	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition < plan.getFloorCount()) {
			// Returns the number of rooms in this floor
			return plan.getFloorAt(groupPosition).getRoomCount();
		} else {
			// Returns the number of symbol types in this category
			return planStats.getSymbolsByCategory(
					planStats.getCategories().get(groupPosition-plan.getFloorCount())).size();
		}
	}

	/**
	 * Items and ids are not used; rows are built directly from the plan and stats by position.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		
		View vi = convertView;
		
		if (vi == null) {
			// A new header view gets a holder stored in its tag; a recycled one already carries
			// its holder.
			vi = LayoutInflater.from(context)
					.inflate(R.layout.fragment_plan_info_floors_list_header, parent, false);
			
			GroupViewHolder gvh = new GroupViewHolder();
			gvh.roomName = (TextView) ((ViewGroup) vi).findViewById(R.id.floor_name);
			
			vi.setTag(gvh);
		}
		
		GroupViewHolder gvh = (GroupViewHolder) vi.getTag();
		
		// Fills the group information
		if (getGroupType(groupPosition) == 0) {
			Floor floor = plan.getFloorAt(groupPosition);
			gvh.roomName.setText(floor.getName());
		} else {
			String category = planStats.getCategories().get(groupPosition-plan.getFloorCount());
			gvh.roomName.setText(category);
		}
		
		return vi;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		
		if (vi == null) {
			vi = LayoutInflater.from(context)
					.inflate(R.layout.fragment_plan_info_floors_list_item, parent, false);
			
			ChildViewHolder cvh = new ChildViewHolder();
			cvh.roomName = (TextView) ((ViewGroup) vi).findViewById(R.id.room_name);
			cvh.surface = (TextView) ((ViewGroup) vi).findViewById(R.id.surface);
			cvh.dimensions = (TextView) ((ViewGroup) vi).findViewById(R.id.dimensions);
			
			vi.setTag(cvh);
		}
		
		ChildViewHolder cvh = (ChildViewHolder) vi.getTag();
		
		// Fill children information
		if (getChildType(groupPosition, childPosition) == 0) {
			Room room = plan.getFloorAt(groupPosition).getRoomAt(childPosition);
			
			// Room names serve as string resource entry names, so the row shows the localized
			// string with that name.
			int resource = context.getResources().getIdentifier(
					room.getName(), "string", context.getPackageName()); //$NON-NLS-1$
			cvh.roomName.setText(resource);
			cvh.surface.setText(getSurface(room.getSurface()));
			double[] dims = room.getMainDimensions();
			// Only the first two main dimensions are shown, as "a x b" in the current unit system.
			cvh.dimensions.setText(getDimensions(dims[0], dims[1]));
		} else {
			List<SymbolStats.SymbolCount> symbolsList = planStats.getSymbolsByCategory(
					planStats.getCategories().get(groupPosition-plan.getFloorCount()));
			SymbolStats.SymbolCount symbols = symbolsList.get(childPosition);
			// Symbol rows reuse the room layout: name in the first field, count in the surface
			// field and an emptied dimensions field.
			cvh.roomName.setText(symbols.symbol);
			cvh.surface.setText(String.valueOf(symbols.count));
			cvh.dimensions.setText(""); //$NON-NLS-1$
		}
		
		return vi;
	}

	
	/**
	 * Converts a surface held in square metres when the unit system is not metric, multiplying by
	 * the square-metre-to-square-foot factor. "%.0f" rounds to a whole number, so 12.6 in metric
	 * shows as 13 followed by the m2 string.
	 */
	private String getSurface(double surface) {
		// Unit system 1 is metric
		final boolean metric = Preferences.getUnitSystem() == 1;
		final double value = (metric)? surface :
			surface * Utils.m2Toft2(1);
		final String unit = (metric)?
				context.getString(R.string.m2) :
				context.getString(R.string.ft2);
		
		return String.format("%.0f %s", value, unit); //$NON-NLS-1$
	}

	
	private String getDimensions(double d1, double d2) {
		return (Preferences.getUnitSystem() == 1)? 
				Utils.getDistanceInMeters(d1) + " x " + Utils.getDistanceInMeters(d2) : //$NON-NLS-1$
				Utils.getDistanceInFeet(d1) + " x " + Utils.getDistanceInFeet(d2); //$NON-NLS-1$
	}

	
	/**
	 * Rows are display only and cannot be selected.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	
	/**
	 * Holds the three text fields of a child row so they are found once per inflated view.
	 */
	public static class ChildViewHolder {
		TextView roomName;
		TextView surface;
		TextView dimensions;
	}
	
	
	public static class GroupViewHolder {
		TextView roomName;
	}

}
