/*
 * Shows a field's possible values as a segmented grid, where tapping a segment writes that value
 * into the FormSession under the field's ID. getItemViewType and getSpanSize decide how many
 * columns each cell spans from the number of values, so a layout manager can arrange them two or
 * three to a row. Each bind reads the session's current value to mark the matching segment
 * selected. selectedPos remembers the selected row, so a click can redraw both the old and the new
 * selection.
 */
package com.evravio.magicplan.ui.edition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.swig;

public class SegmentAdapter extends RecyclerView.Adapter<SegmentAdapter.SegmentViewHolder> {

    public static final int VIEW_TYPE_TWO_ROW_ITEM = 1;
    public static final int VIEW_TYPE_THREE_ROW_ITEM = 0;
    private FieldValueVector values;
    private Field field;
    private FormSession formSession;
    /**
     * Stays -1 until a bind finds the selected value or the user taps a segment.
     */
    private int selectedPos = -1;

    public SegmentAdapter(FieldValueVector values, Field field, FormSession formSession){
        this.values= values;
        this.field= field;
        this.formSession= formSession;
    }

    @Override
    public int getItemViewType(int position) {
        // Two or four values are laid two to a row; any other count is laid three to a row.
        int numberFitsInRow;
        if(values.size()==2 || values.size()==4)
            numberFitsInRow = 2;
        else
            numberFitsInRow = 3;

        int totalRows = (int) (Math.ceil((float) values.size() / numberFitsInRow));
        // Example with 5 values: three to a row gives 2 rows, and the count is odd. Positions 3
        // and 4 take this branch with span 3, filling the last row, while positions 0 to 2 span 2.
        // With 2 values there is a single row of two, so both reach the final branch and span 3.
        if (totalRows > 1  &&  values.size()%2!=0 &&  (position == values.size()-1 || position == values.size()-2))
        {
            return VIEW_TYPE_TWO_ROW_ITEM;
        }
        else if (totalRows > 1 || numberFitsInRow != 2 )
        {
            return VIEW_TYPE_THREE_ROW_ITEM;
        }
        else{
            return VIEW_TYPE_TWO_ROW_ITEM;
        }
    }

    /**
     * Columns taken out of the builder's 6: items laid two to a row take 3, three to a row take 2.
     */
    public int getSpanSize(int position) {
        return getItemViewType(position) == VIEW_TYPE_TWO_ROW_ITEM ? 3 : 2;
    }

    @NonNull
    @Override
    public SegmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SegmentViewHolder holder = new SegmentViewHolder(LayoutInflater.from(parent.getContext()), parent);
        holder.itemView.setOnClickListener(v ->{
            FieldValue value = values.get(holder.getAdapterPosition());
            formSession.setValue(field.getID(), swig.FormValueWithString(value.getValue()));
            // The old selection is redrawn before selectedPos moves, so its highlight is cleared
            // and the newly tapped item is then drawn as selected.
            notifyItemChanged(selectedPos);
            selectedPos = holder.getAdapterPosition();
            notifyItemChanged(selectedPos);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SegmentViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // The selection is decided from the session's value, not from selectedPos, so it stays
        // correct however rows are rebound.
        String selectedValue = formSession.getValue(field.getID()).asString();
        holder.valueTextView.setText(values.get(position).getName());
        holder.itemView.setSelected(selectedValue.equals(values.get(position).getValue()));
        // Binding the selected row records its position, so the first click after display can
        // redraw and unmark it.
        selectedPos=holder.itemView.isSelected()?position:selectedPos;
        holder.valueTextView.setTextColor(ContextCompat.getColor(context,holder.itemView.isSelected()? android.R.color.white:R.color.blue_100));
    }

    @Override
    public int getItemCount() {
        // The item count is size(), the number of values actually held.
        return (int)values.size();
    }

    static class SegmentViewHolder extends RecyclerView.ViewHolder {
        TextView valueTextView;
        private SegmentViewHolder(LayoutInflater layoutInflater, ViewGroup root) {
            super(layoutInflater.inflate(R.layout.item_form_segment, root, false));
            valueTextView = itemView.findViewById(R.id.value_text_view);
        }
    }
}
