/*
 * Shows imperial length pickers for a Measurement owned by the parent
 * LegacyDimensionsPickerFragment and writes changes back to it. The measurement's setting picks
 * feet-and-inches mode or inches-only mode. setPickers fills each NumberPicker's range and labels
 * from the measurement's current values. Any change on any picker stores the combined value in the
 * measurement through onValueChange. updateDisplay lets the caller refresh the measurement's
 * digits and redraw after an outside change.
 */
package com.evravio.magicplan.ui.dimensions.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.dimensions.models.Measurement;

public class LegacyImperialFragment extends BaseFragment implements NumberPicker.OnValueChangeListener {

  /**
   * Upper bound of the feet picker, which shows labels 0' through 399'.
   */
  public static final int MAX_FEET = 399;
  /**
   * Used only in inches-only mode; in feet mode inches stop at 11.
   */
  public static final int MAX_INCHES = 399;

  private Measurement mMeasurement;
  private NumberPicker mFeetPicker;
  private NumberPicker mInchesPicker;
  private NumberPicker mFractionPicker;

  private Mode mMode;

  @NonNull
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    final ViewGroup root = (ViewGroup) inflater.inflate(
        R.layout.dimensions_picker_fragment_imperial_legacy, container, false);

    mFeetPicker = root.findViewById(R.id.feet);
    mInchesPicker = root.findViewById(R.id.inches);
    mFractionPicker = root.findViewById(R.id.fraction);

    // The cast in getParent assumes this fragment is always nested in a
    // LegacyDimensionsPickerFragment; the measurement must be read before setPickers uses it.
    LegacyDimensionsPickerFragment parent = getParent();
    mMeasurement = parent.getMeasurement();
    // Setting index 0 shows feet and inches, any other index shows inches only
    mMode = mMeasurement.getSetting().index == 0
        ? Mode.FEET : Mode.INCHES;

    setPickers();
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    logEvent("DimensionsImperial::Show");
  }

  /**
   * Refreshing the measurement's imperial digits first makes the pickers read current values, not
   * those from the last setPickers call.
   */
  public void updateDisplay() {
    mMeasurement.refreshImperialDigits();
    setPickers();
  }

  private void setPickers() {
    if (mMode == Mode.FEET) {
      setFeetPicker();
    } else {
      // In inches-only mode the feet picker is hidden, and onValueChange treats feet as 0.
      mFeetPicker.setVisibility(View.GONE);
    }

    setInchesPicker();
    setFractionPicker();
  }

  public void setFeetPicker() {
    String displayedValues[] = new String[MAX_FEET + 1];
    for (int i = 0; i <= MAX_FEET; i++) {
      displayedValues[i] = String.format("%d%s", i, "'");
    }
    mFeetPicker.setDisplayedValues(displayedValues);
    mFeetPicker.setMinValue(0);
    mFeetPicker.setMaxValue(MAX_FEET);
    mFeetPicker.setWrapSelectorWheel(false);
    mFeetPicker.setOnValueChangedListener(this);
    mFeetPicker.setValue(mMeasurement.getFeet());
    // Reapplying the same layout params makes the picker lay itself out again after its labels
    // change.
    mFeetPicker.setLayoutParams(mFeetPicker.getLayoutParams());
  }

  public void setInchesPicker() {
    // In feet mode inches wrap into feet, so 0 to 11 (12 values); inches-only mode allows 0 to
    // 399.
    int max = mMode == Mode.FEET ? 11 : MAX_INCHES;
    String[] displayedValues = new String[max + 1];
    for (int i = 0; i <= max; i++) {
      displayedValues[i] = String.format("%d%s", i, "''");
    }
    mInchesPicker.setDisplayedValues(displayedValues);
    mInchesPicker.setMinValue(0);
    mInchesPicker.setMaxValue(max);
    mInchesPicker.setWrapSelectorWheel(false);
    mInchesPicker.setOnValueChangedListener(this);
    mInchesPicker.setValue(mMeasurement.getInches());
    mInchesPicker.setLayoutParams(mInchesPicker.getLayoutParams());
  }

  public void setFractionPicker() {
    int denominator = mMeasurement.getDenominatorValue();
    // With a denominator of 0 or less, the fraction picker keeps its previous range and labels.
    if (denominator > 0) {
      // One label per numerator 0 to denominator-1; for a denominator of 8 that is 8 entries, each
      // built from the fraction helper for (i, 8).
      String displayedValues[] = new String[denominator];
      for (int i = 0; i < denominator; i++) {
        int[] fraction = Measurement.getSimplifiedFraction(i, denominator);
        displayedValues[i] = String.format("%d/%d", fraction[0], fraction[1]);
      }
      // Labels are cleared before the range changes because NumberPicker rejects a label array
      // shorter than the range; a new, larger denominator would otherwise fail against the old
      // labels.
      mFractionPicker.setDisplayedValues(null);
      mFractionPicker.setMinValue(0);
      mFractionPicker.setMaxValue(denominator - 1);
      mFractionPicker.setDisplayedValues(displayedValues);
      mFractionPicker.setWrapSelectorWheel(false);
      mFractionPicker.setOnValueChangedListener(this);
      mFractionPicker.setValue(mMeasurement.getNumerator());
    }
    mFractionPicker.setLayoutParams(mFractionPicker.getLayoutParams());
  }

  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    // All three pickers are read together, so changing any one stores the full length; in
    // inches-only mode the hidden feet picker is ignored.
    int feet = mMode == Mode.FEET ? mFeetPicker.getValue() : 0;
    mMeasurement.setValueInImperial(feet, mInchesPicker.getValue(),
        mFractionPicker.getValue());
  }

  public LegacyDimensionsPickerFragment getParent() {
    return (LegacyDimensionsPickerFragment) getParentFragment();
  }

  private enum Mode {
    FEET, INCHES
  }
}
