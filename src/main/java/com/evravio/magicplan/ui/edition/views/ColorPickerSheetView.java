/*
 * A bottom sheet for picking a color with a hue/saturation wheel, a value slider, a saved history
 * and preset swatches. init inflates the layout, binds the views and loads the history.
 * show(listener, title, preset) must then be called: it seeds the wheel and slider, links them to
 * each other and to the presets, and loads the presets. selectedColor is the shared state. The
 * slider and swatch taps update it, and validate sends it to the listener and then saves it in the
 * history. When hidden, the sheet removes its scrim and itself from the parent.
 */
package com.evravio.magicplan.ui.edition.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.edition.adapters.ColorAdapter;
import com.evravio.magicplan.ui.edition.interfaces.IColorSelectedListener;
import com.evravio.magicplan.ui.views.GenericBottomSheetView;
import com.evravio.magicplan.util.Preferences;
import android.os.AsyncTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ColorPickerSheetView extends GenericBottomSheetView {

    /**
     * Maximum number of colors kept in the saved history.
     */
    private static final int HISTORY_SIZE = 10;

    @BindView(R.id.colorPickerView)
    HSVColorWheel colorPickerView;

    @BindView(R.id.colorShadeSlider)
    HSVValueSlider colorShadeSlider;

    @BindView(R.id.titleLabel)
    TextView titleLabel;

    @BindView(R.id.historyTitle)
    TextView historyTitle;

    @BindView(R.id.historyRecyclerView)
    RecyclerView historyRecyclerView;

    @BindView(R.id.presetsRecyclerView)
    RecyclerView presetsRecyclerView;

    private IColorSelectedListener listener;
    private ColorAdapter presetsAdapter;
    /**
     * The value delivered on validate. show sets it from the preset, and the slider listener and
     * swatch taps change it; the wheel listener never sets it directly.
     */
    private int selectedColor;

    /**
     * Shared by the history and preset adapters. A tapped swatch moves the wheel and slider to
     * that color without notifying the slider (false), and becomes the selection.
     */
    private IColorSelectedListener listColorsListener = new IColorSelectedListener() {
        @Override
        public void onColorPicked(int color) {
            colorPickerView.setColor(color);
            colorShadeSlider.setColor(color, false);
            selectedColor = color;
        }
    };

    public ColorPickerSheetView(@NonNull Context context) {
        super(context);
        init();
    }

    public ColorPickerSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPickerSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View rootView = View.inflate(getContext(), R.layout.view_color_picker_sheet, this);
        ButterKnife.bind(this, rootView);
        initHistory();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // The parent is the content view the field row added this sheet to; the scrim is removed
        // along with the sheet.
        ViewGroup view = (ViewGroup) getParent();
        if (view != null) {
            view.removeView(scrim);
            view.removeView(this);
        }
    }

    public void show(IColorSelectedListener listener, String title, int presetColor) {
        super.show();
        selectedColor = presetColor;
        // A preset of 0 (no color) opens the picker on white.
        if (selectedColor == 0) {
            selectedColor = Color.WHITE;
        }
        this.listener = listener;

        titleLabel.setText(title);

        colorPickerView.setColor(selectedColor);

        colorShadeSlider.setColor(selectedColor, false);

        colorPickerView.setListener(integer -> {
            if (presetsAdapter != null) {
                presetsAdapter.setSelectedColor(integer);
            }
            colorShadeSlider.setColor(integer, true);
        });

        colorShadeSlider.setListener(integer -> {
            // With the slider in its transparent position the selection becomes Color.TRANSPARENT
            // (0), which the field row stores as the transparent hex.
            if (colorShadeSlider.isSelectingTransparentColor()) {
                integer = Color.TRANSPARENT;
            }
            if (presetsAdapter != null) {
                presetsAdapter.setSelectedColor(integer);
            }
            selectedColor = integer;
            colorPickerView.setColorForPointer(selectedColor);
        });

        initPresets();

    }

    @OnClick(R.id.validateButton)
    void onValidateClick() {
        // Relies on show having set the listener; the color is delivered before it is saved in the
        // history.
        listener.onColorPicked(selectedColor);
        addColorToHistory(selectedColor);
        hide();
    }

    @OnClick(R.id.cancelButton)
    void onCancelClick() {
        hide();
    }

    private void initHistory() {
        List<Integer> history = getHistory();
        ColorAdapter adapter = new ColorAdapter(listColorsListener, history);
        historyRecyclerView.setAdapter(adapter);

        // History is read once in init, so a color added on validate appears only in a newly
        // created sheet.
        if (adapter.getItemCount() == 0) {
            historyTitle.setVisibility(GONE);
            historyRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Example: history [A, B, C] and B validated gives [B, A, C]. With 10 entries and a new color,
     * the oldest is dropped to stay at HISTORY_SIZE.
     */
    private void addColorToHistory(int color) {
        List<Integer> history = getHistory();
        if (history.contains(color)) {
            // The cast selects remove(Object); remove(int) would treat the color as an index.
            history.remove((Integer) color);
        }
        history.add(0, color);
        if (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }


        // Serializing and saving run on a thread pool, off the UI thread.
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
            String historyString = new Gson().toJson(history);
            Preferences.setString(getContext(), "PREF_COLOR_PICKER_HISTORY", historyString);
            return null;
        });
    }

    private List<Integer> getHistory() {
        String json = Preferences.getString(getContext(), "PREF_COLOR_PICKER_HISTORY");
        // No saved history yields an empty, mutable list that addColorToHistory can add to.
        if (json == null) {
            return new ArrayList<>();
        } else {
            Type listType = new TypeToken<ArrayList<Integer>>(){}.getType();
            return new Gson().fromJson(json, listType);
        }

    }

    private void initPresets() {
        List<Integer> presets = new ArrayList<>();
        // Each preset value is parsed with Color.parseColor, which throws on an unparseable
        // string. If the presets field is absent, presetsAdapter stays null and the listeners skip
        // it.
        Field colorPresetsField = SymbolManager.get().getField(swig.getFieldColorPresets());
        if (colorPresetsField != null) {
            for (int i = 0; i < colorPresetsField.getValueCount(); i++) {
                String value = colorPresetsField.getValueAt(i).getValue();
                int color = Color.parseColor(value);
                presets.add(color);
            }
            presetsAdapter = new ColorAdapter(listColorsListener, presets);
            presetsAdapter.setSelectedColor(selectedColor);
            presetsRecyclerView.setAdapter(presetsAdapter);
        }
    }
}
