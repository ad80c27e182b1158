// Stand-in for ChipCloud (fiskurgit ChipCloud, served only from JitPack): adds one checkable chip
// per label to a view group, keeps their checked state by the select mode, colours them from the
// config and tells the listener. The chips are Material Components' Chip.
package fisk.chipcloud;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

public class ChipCloud {

    public enum SelectMode {
        multi,
        single,
        mandatory,
        none
    }

    private final Context context;
    private final ViewGroup layout;
    private final ChipCloudConfig config;
    private final List<Chip> chips = new ArrayList<>();
    private ChipListener listener;
    private boolean settingState;

    public ChipCloud(Context context, ViewGroup layout, ChipCloudConfig config) {
        this.context = context;
        this.layout = layout;
        this.config = config;
    }

    public void setListener(ChipListener listener) {
        this.listener = listener;
    }

    public void addChip(String label) {
        final Chip chip = new Chip(context);
        chip.setText(label);
        chip.setCheckable(config.selectMode != SelectMode.none);
        chip.setCheckedIconVisible(false);
        if (!config.useInsetPadding) {
            chip.setEnsureMinTouchTargetSize(false);
        }
        final int index = chips.size();
        chips.add(chip);
        applyColors(chip, false);
        chip.setOnCheckedChangeListener((button, checked) -> onCheckedChange(index, checked, !settingState));
        layout.addView(chip);
    }

    public void setChecked(int index) {
        if (index < 0 || index >= chips.size()) {
            return;
        }
        settingState = true;
        chips.get(index).setChecked(true);
        settingState = false;
    }

    private void onCheckedChange(int index, boolean checked, boolean userClick) {
        Chip chip = chips.get(index);
        if (!checked && config.selectMode == SelectMode.mandatory && userClick) {
            // A mandatory cloud keeps one chip checked: unchecking it by hand is undone.
            settingState = true;
            chip.setChecked(true);
            settingState = false;
            return;
        }
        applyColors(chip, checked);
        if (checked && (config.selectMode == SelectMode.single || config.selectMode == SelectMode.mandatory)) {
            boolean wasSetting = settingState;
            settingState = true;
            for (Chip other : chips) {
                if (other != chip && other.isChecked()) {
                    other.setChecked(false);
                }
            }
            settingState = wasSetting;
        }
        if (listener != null) {
            listener.chipCheckedChange(index, checked, userClick);
        }
    }

    private void applyColors(Chip chip, boolean checked) {
        Integer text = checked ? config.checkedTextColor : config.uncheckedTextColor;
        Integer background = checked ? config.checkedChipColor : config.uncheckedChipColor;
        if (text != null) {
            chip.setTextColor(text);
        }
        if (background != null) {
            chip.setChipBackgroundColor(ColorStateList.valueOf(background));
        }
    }
}
