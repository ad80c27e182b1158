// Stand-in for ChipCloud's ChipCloud (com.github.fiskurgit:ChipCloud, jitpack only): adds a
// toggleable chip per label to a view group and reports check changes by index.
package fisk.chipcloud;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ToggleButton;

public class ChipCloud {
    public enum SelectMode { multi, single, close, none }

    private final Context context;
    private final ViewGroup layout;
    private final ChipCloudConfig config;
    private ChipListener listener;

    public ChipCloud(Context context, ViewGroup layout, ChipCloudConfig config) {
        this.context = context;
        this.layout = layout;
        this.config = config;
    }

    public void setListener(ChipListener listener) {
        this.listener = listener;
    }

    public <T> void addChip(T label) {
        final int index = layout.getChildCount();
        ToggleButton chip = new ToggleButton(context);
        chip.setText(String.valueOf(label));
        chip.setTextOn(String.valueOf(label));
        chip.setTextOff(String.valueOf(label));
        if (!config.useInsetPadding) {
            chip.setPadding(0, 0, 0, 0);
        }
        style(chip, false);
        chip.setOnClickListener(v -> {
            if (config.selectMode == SelectMode.none) {
                chip.setChecked(false);
                return;
            }
            onChecked(index, chip.isChecked(), true);
        });
        layout.addView(chip);
    }

    public void setChecked(int index) {
        ToggleButton chip = (ToggleButton) layout.getChildAt(index);
        chip.setChecked(true);
        onChecked(index, true, false);
    }

    private void onChecked(int index, boolean checked, boolean userClick) {
        ToggleButton chip = (ToggleButton) layout.getChildAt(index);
        style(chip, checked);
        if (checked && config.selectMode == SelectMode.single) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                ToggleButton other = (ToggleButton) layout.getChildAt(i);
                if (i != index && other.isChecked()) {
                    other.setChecked(false);
                    style(other, false);
                    if (listener != null) {
                        listener.chipCheckedChange(i, false, false);
                    }
                }
            }
        }
        if (listener != null) {
            listener.chipCheckedChange(index, checked, userClick);
        }
    }

    private void style(ToggleButton chip, boolean checked) {
        chip.setBackgroundColor(checked ? config.checkedChipColor : config.uncheckedChipColor);
        chip.setTextColor(checked ? config.checkedTextColor : config.uncheckedTextColor);
    }
}
