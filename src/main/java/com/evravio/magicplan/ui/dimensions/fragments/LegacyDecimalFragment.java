/*
 * Numeric keypad page that edits a measurement it takes from its parent fragment in onCreateView,
 * together with the setting. onViewCreated binds the views and maps each key in keyTextViews to a
 * character that onDimensionKey pushes onto the measurement. onResume redraws the field and
 * selects it all, which enters clear-all mode. In that mode the next key starts a fresh value from
 * zero, backspace empties the value, and tapping the field leaves the mode. updateDisplay draws
 * the value through formatValue, which grays the leading part, and then draws the unit.
 */
package com.evravio.magicplan.ui.dimensions.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.dimensions.models.Measurement;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.ui.dimensions.views.DimEditText;

import java.math.BigDecimal;
import java.util.List;

/**
 * Keypad page that edits the parent LegacyDimensionsPickerFragment's measurement. It must be hosted by
 * that fragment, or getParent() fails its cast.
 */
public class LegacyDecimalFragment extends BaseFragment {

    /**
     * Base text size, captured on the first autoScaleTextViewText call; each later call restarts
     * from it, so shrinking does not compound.
     */
    private float mTextSize;
    @BindView(R.id.dot)
    TextView mDot;
    @BindView(R.id.uvalue)
    DimEditText mValue;
    @BindView(R.id.uunit)
    TextView mUnit;

    /**
     * The order matters: list positions 0 to 8 send digits 1 to 9, position 9 sends 0 and position
     * 10 sends the dot.
     */
    @BindViews({R.id.n1, R.id.n2, R.id.n3,
            R.id.n4, R.id.n5, R.id.n6,
            R.id.n7, R.id.n8, R.id.n9, R.id.n0, R.id.dot}) List<TextView> keyTextViews;
    private Measurement mMeasurement;
    /**
     * Set by selectAll and cleared by the first key, backspace or tap on the field that follows.
     */
    private boolean mClearAllMode;
    private Setting mSetting;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dimensions_picker_layout_metric_legacy, container, false);

        // Read here because onViewCreated and every key handler use these fields.
        mMeasurement = getParent().getMeasurement();
        mSetting = getParent().getSetting();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        logEvent("DimensionsDecimal::Show");

        // The dot is enabled for any non-imperial system, and for imperial only when the setting
        // index is above 1.
        boolean enableDotButton = mMeasurement.getSetting().system != Setting.System.IMPERIAL ||
                mMeasurement.getSetting().index > 1;
        enableDotButton(enableDotButton);

        for (TextView keyTextView : keyTextViews) {
            // Example: the view bound to R.id.n0 sits at position 9, so tapping it sends "0".
            int index = keyTextViews.indexOf(keyTextView);

            keyTextView.setOnClickListener(v -> {
                if (index < 9) {
                    onDimensionKey(Integer.toString(index + 1));
                } else if (index == 9) {
                    onDimensionKey("0");
                } else if (index == 10) {
                    onDimensionKey(".");
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDisplay();
        // Must follow updateDisplay, which moves the cursor to the end and would otherwise drop
        // the selection.
        selectAll();
    }

    public void onDimensionKey(String key) {
        if (mClearAllMode) {
            // Resets to zero so the key begins a new number instead of appending to the old one,
            // then turns the highlighted selection off.
            mMeasurement.setValueInMeters(0);
            mClearAllMode = false;
            mValue.enableSelection(false);
        }

        mMeasurement.push(key);
        updateDisplay();
    }

    @OnClick(R.id.backspace)
    void onBackspaceClick() {
        if (mClearAllMode) {
            // In clear-all mode backspace empties the whole value instead of removing one
            // character.
            mMeasurement.setValueInMeters(0);
            mClearAllMode = false;
        } else {
            mMeasurement.pop();
        }

        updateDisplay();
    }

    @OnClick(R.id.uvalue)
    void onValueClick() {
        mClearAllMode = false;
        // Puts the cursor at the end so later keys visibly append.
        mValue.setSelection(mValue.getText().length());
    }

    public void selectAll() {
        mValue.enableSelection(true);
        mValue.selectAll();

        mClearAllMode = true;
    }

    public void updateDisplay() {
        mValue.setText(formatValue(), TextView.BufferType.SPANNABLE);
        mUnit.setText(mSetting.getUnit(getLifecycleActivity()));
        mValue.setSelection(mValue.getText().length());
    }

    public void autoScaleTextViewText(TextView tv, int boundsWidth) {
        // A zero bounds width leaves the text size unchanged.
        if (boundsWidth == 0) {
            return;
        }

        String text = tv.getText().toString();
        if (mTextSize == 0) {
            mTextSize = tv.getTextSize();
        }
        // Restores the base size, then shrinks by 1px at a time until the text width plus the
        // horizontal padding fits within boundsWidth. The first width counts as at least mTextSize
        // pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tv.measure(0, 0);
        float textWidth = Math.max(mTextSize, tv.getPaint().measureText(text));
        while (textWidth + tv.getPaddingRight() + tv.getPaddingLeft() > boundsWidth) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() - 1);
            textWidth = tv.getPaint().measureText(text);
        }
    }

    /**
     * Grays the digits up to the measurement's decimal precision and leaves any extra trailing
     * digits in the default color. Example: "12.3400" has scale 4; with precision 2 that gives 7 -
     * (4 - 2) = 5, so "12.34" is gray. With scale 0 the whole string is gray.
     */
    public Spannable formatValue() {
        BigDecimal value = mMeasurement.getValueInCurrentUnit();
        SpannableString string = new SpannableString(value.toPlainString());

        int scaledDigitsCount = 0;
        if (value.scale() == 0) {
            scaledDigitsCount = string.length();
        } else {
            int decimalSeparatorsCount = mMeasurement.getDecimalPrecision(mSetting);
            scaledDigitsCount = string.length() - Math.max(0, value.scale() - decimalSeparatorsCount);
        }

        if (mMeasurement.getDecimalPrecision(mSetting) == 0 && value.scale() > 0) {
            // Don't color '.'
            scaledDigitsCount--;
        }

        string.setSpan(new ForegroundColorSpan(Color.GRAY), 0,
                scaledDigitsCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;
    }

    public void selectText() {
        // Unlike selectAll, this selects the text without entering clear-all mode.
        mValue.selectAll();
    }

    public LegacyDimensionsPickerFragment getParent() {
        return (LegacyDimensionsPickerFragment) getParentFragment();
    }

    void enableDotButton(boolean enable) {
        // Sets both enabled and clickable.
        mDot.setEnabled(enable);
        mDot.setClickable(enable);
    }
}
