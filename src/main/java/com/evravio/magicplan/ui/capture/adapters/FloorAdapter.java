/*
 * Supplies the floor-type values of the floor field to a list, filtered by the app mode for no
 * plan type, and shows each one as its name in the current language in a generic selection row.
 * When the given plan is the selected plan, the plan removes the floor types it already has from
 * the vector before anything is shown. getSelectedFloorIndex turns the stored floor-type number
 * into a list row that sits one past the item's position, which matches a list with one header row
 * above the items.
 */
package com.evravio.magicplan.ui.capture.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.environment.Localization;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanIdentification;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;

// Adapter listing the floor types that can be chosen
public class FloorAdapter extends BaseAdapter {

    private Context context;
    private @Nullable FieldValueVector floorTypes;
    /**
     * Compared as a string against each value's getValue(), so the values are expected to be the
     * decimal form of this number.
     */
    private Integer selectedFloorType;

    public FloorAdapter(Context context, PlanData plan, String selectedPlanId, Integer selectedFloorType) {
        super();
        this.context = context;
        this.selectedFloorType = selectedFloorType;
        Field f = SymbolManager.get().getField(swig.getFieldFloor());
        int appModeOption = PlanIdentification.GetAppMode(PMPlanType.PMPlanTypeNone);

        if (f != null) {
            // When the floor field is missing, floorTypes stays null and getCount reports zero
            // rows.
            floorTypes = f.getFilteredValues(appModeOption, "");
            floorTypes = floorTypes != null ? floorTypes : new FieldValueVector();
        }
        if (plan != null && plan.getPlanId().equals(selectedPlanId)) {
            plan.removeExistingFloorTypeFromVector(floorTypes);
        }
    }

    /**
     * Returns the match position plus one, or size plus one when nothing matches. Example: values
     * "3","5","7" with 5 selected stop at i=1 and return 2. A null vector returns 1.
     * selectedFloorType must be non-null when there are values, because toString() is called on
     * it.
     */
    public int getSelectedFloorIndex() {
        int i=0;
        if (floorTypes != null) {
            for (i = 0 ; i< floorTypes.size() ; i++) {
                if (floorTypes.get(i).getValue().equals(selectedFloorType.toString())) {
                    break;
                }
            }
        }
        return ++i;
    }

    @Override
    public FieldValue getItem(int position) {
        // Position is counted without any header row, so callers with a header must subtract one
        // first.
        return floorTypes.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return floorTypes == null ? 0 : floorTypes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Row views are reused: the holder kept in the view's tag saves a new findViewById on
        // recycled rows.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selection_generic, null);
            viewHolder.text= (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // fetchName returns a pair, and its second element is the label text.
        viewHolder.text.setText(getItem(position).fetchName(Localization.LanguageCode()).getSecond());
        return convertView;
    }

    private class ViewHolder {
        TextView text;
    }
}
