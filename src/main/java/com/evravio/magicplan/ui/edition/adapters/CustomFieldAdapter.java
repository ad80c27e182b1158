/*
 * Lists Field labels and, in edit mode, shows a checkbox on each editable field so the user can
 * mark fields for deletion. Checkbox clicks add or remove the holder's current position in
 * listFieldsToDelete, which is kept in ascending order. A caller reads the marked positions with
 * getFieldsToDelete, removes fields with removeFieldAtIndex and resets the marks with
 * clearFieldsToDelete. The stored positions refer to the list as it was when each box was checked,
 * and removing a field shifts the indices of the fields after it.
 */
package com.evravio.magicplan.ui.edition.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomFieldAdapter extends RecyclerView.Adapter {

    private boolean isEditMode;

    private List<Field> fieldList;
    /**
     * Holds adapter positions of the checked fields, sorted ascending, with no field identity
     * attached.
     */
    private ArrayList<Integer> listFieldsToDelete = new ArrayList<>();

    public CustomFieldAdapter(List<Field> fields) {
        fieldList = fields;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_field, parent, false);
        final CustomFieldViewHolder customFieldViewHolder = new CustomFieldViewHolder(view);
        customFieldViewHolder.customFieldItemCheckbox.setOnClickListener(v -> {
            int position = customFieldViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (customFieldViewHolder.customFieldItemCheckbox.isChecked()) {
                    // Sorting after each add keeps the list ascending; checking 5 and then 2 gives
                    // [2, 5].
                    listFieldsToDelete.add(position);
                    Collections.sort(listFieldsToDelete);
                } else
                    listFieldsToDelete.remove(new Integer(position));
            }
        });
        return customFieldViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomFieldViewHolder customFieldViewHolder = (CustomFieldViewHolder) holder;
        customFieldViewHolder.customFieldItemName.setText(fieldList.get(position).getLabel());
        customFieldViewHolder.customFieldItemCheckbox.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        // Recycled holders keep their old checkbox state, so the checked state is restored from
        // the stored positions on every bind.
        customFieldViewHolder.customFieldItemCheckbox.setChecked(listFieldsToDelete.contains(customFieldViewHolder.getAdapterPosition()));

        // Fields that are not editable hide the checkbox even in edit mode, so they cannot be
        // marked.
        if (!fieldList.get(position).isEditable())
            customFieldViewHolder.customFieldItemCheckbox.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return fieldList.size();
    }

    public List<Integer> getFieldsToDelete() {
        // Returns the adapter's own list, not a copy, so later checkbox clicks change what the
        // caller holds.
        return listFieldsToDelete;
    }

    public void clearFieldsToDelete() {
        // Assigns a new list instead of emptying the old one, so a list obtained earlier from
        // getFieldsToDelete keeps its entries.
        listFieldsToDelete = new ArrayList<>();
    }

    private boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Rebinds every row so the checkboxes appear or hide at once.
        notifyDataSetChanged();
    }

    public void removeFieldAtIndex(Integer indexPath) {
        // intValue() selects remove(int), which removes by index. The adapter is not notified
        // here, so the caller must refresh the view.
        fieldList.remove(indexPath.intValue());
    }

    static class CustomFieldViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customFieldLayout)
        ConstraintLayout customFieldLayout;
        @BindView(R.id.customFieldItemName)
        TextView customFieldItemName;
        @BindView(R.id.customFieldItemCheckbox)
        CheckBox customFieldItemCheckbox;

        CustomFieldViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
