/*
 * A form row that shows a color field's value as a swatch and edits it through a bottom sheet.
 * initForm must be called before the row is tapped; it stores the field and session, sets the
 * label and paints the swatch. Tapping the swatch hides the keyboard and stacks a scrim and a
 * ColorPickerSheetView on the activity's content view. The sheet calls onColorPicked, which writes
 * the color to the session as a hex string and repaints. The reset button writes "useDefault"
 * instead. generateFieldColor alone turns the stored string into fieldColor and the swatch
 * background.
 */
package com.evravio.magicplan.ui.edition.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.paris.Paris;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.edition.interfaces.IColorSelectedListener;

public class ColorPickerFieldView extends FrameLayout implements IColorSelectedListener {

    /**
     * Stored when the picker returns 0, and treated by generateFieldColor as "no color".
     */
    public static final String TRANSPARENT_HEX = "#00000000";
    private Field field;
    private FormSession formSession;
    private View colorValueLayout;
    /**
     * Opaque color shown on the swatch, or 0 when the value is transparent, "useDefault" or
     * shorter than 6 characters; passed to the sheet as its starting color.
     */
    private int fieldColor;

    public ColorPickerFieldView(@NonNull Context context) {
        super(context);
        init();
    }

    public ColorPickerFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPickerFieldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating into this view lets ButterKnife find the reset button and wire
        // onResetColorClick.
        View rootView = View.inflate(getContext(), R.layout.form_cell_color, this);
        ButterKnife.bind(this, rootView);
    }

    public void initForm(Field field, FormSession form) {
        this.field = field;
        this.formSession = form;

        TextView fieldName = findViewById(R.id.fieldName);
        colorValueLayout = findViewById(R.id.field_color_layout);

        fieldName.setText(field.getLabel());
        generateFieldColor(field, form);
        colorValueLayout.setOnClickListener(v -> {
            hideKeyboard();
            openColorPicker();
        });
    }

    private void hideKeyboard() {
        try {
            InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(getRootView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openColorPicker() {
        // Assumes the context is an Activity. The scrim and the sheet are added on top of the
        // content view, and the sheet removes both from it when hidden.
        ViewGroup rootView = (((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content));
        FrameLayout scrimLayout = new FrameLayout(getContext());
        scrimLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Paris.style(scrimLayout).apply(R.style.bottom_sheet_scrim);
        rootView.addView(scrimLayout);
        ColorPickerSheetView sheetView = new ColorPickerSheetView(getContext());
        sheetView.setScrim(scrimLayout);
        rootView.addView(sheetView);
        sheetView.show(this, field.getLabel(), fieldColor);

    }

    @Override
    public void onColorPicked(int color) {
        // Example: color 0xFF3366CC gives toHexString "ff3366cc"; substring(2) drops the alpha
        // byte, leaving "3366cc", and appending "ff" stores "3366ccff" in RRGGBBAA order.
        String value = ColorPickerFieldView.TRANSPARENT_HEX;
        if (color != 0) {
            value = Integer.toHexString(color);
            value = value.substring(2) + "ff";
        }
        formSession.setValue(field.getID(), swig.FormValueWithString(value));
        generateFieldColor(field, formSession);
    }

    private void generateFieldColor(Field field, FormSession formSession) {
        fieldColor = Color.argb(255, 255, 255, 255);
        String fieldValue = formSession.getValue(field.getID()).asString();
        // Example: "3366ccff" parses to red 0x33=51, green 0x66=102, blue 0xcc=204. Characters
        // after the sixth, such as a trailing alpha, are ignored, so the swatch is always opaque.
        // A leading "#" is stripped first.
        if (fieldValue.length() >= 6 && !fieldValue.equals(ColorPickerFieldView.TRANSPARENT_HEX) && !fieldValue.equals("useDefault")) {
            if (fieldValue.startsWith("#")) {
                fieldValue = fieldValue.replace("#", "");
            }
            int red = Integer.parseInt((String) fieldValue.subSequence(0, 2), 16);
            int green = Integer.parseInt((String) fieldValue.subSequence(2, 4), 16);
            int blue = Integer.parseInt((String) fieldValue.subSequence(4, 6), 16);

            fieldColor = Color.argb(255, red, green, blue);
            colorValueLayout.setBackgroundColor(fieldColor);
        } else {
            // fieldColor 0 makes the sheet open on white; the checkerboard shows that no color is
            // set.
            fieldColor = 0;
            colorValueLayout.setBackgroundResource(R.drawable.alpha_color_checkerboard);
        }
    }

    /**
     * "useDefault" is one of the values generateFieldColor treats as no color, so the swatch shows
     * the checkerboard afterwards.
     */
    @OnClick(R.id.resetColorButton)
    void onResetColorClick() {
        formSession.setValue(field.getID(), swig.FormValueWithString("useDefault"));
        generateFieldColor(field, formSession);
    }
}
