/*
 * An imperial length input that reads the parent picker fragment's Measurement and sets up to
 * three NumberPickers (feet, inches and fraction) from its values. Feet-and-inches or inches-only
 * mode is fixed when the view is created. Every picker change goes through onValueChange, which
 * reads all the pickers and writes them back with setValueInImperial. The feet and inches pickers
 * show a sliding 200-value window, rebuilt whenever scrolling stops. The binding and mode are set
 * in onCreateView, which must run before updateDisplay or any picker setup.
 */
package com.evravio.magicplan.ui.dimensions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker

import com.evravio.magicplan.databinding.DimensionsPickerFragmentImperialBinding
import com.evravio.magicplan.ui.base.BaseFragment
import com.evravio.magicplan.ui.dimensions.models.Measurement

class ImperialFragment : BaseFragment(), NumberPicker.OnValueChangeListener {
    private lateinit var binding: DimensionsPickerFragmentImperialBinding
    private var mode: Mode? = null
    private var measurement: Measurement? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DimensionsPickerFragmentImperialBinding.inflate(inflater, container, false)

        measurement = parent?.measurement
        // Index 0 selects feet mode. Any other index, or a null measurement or setting, gives
        // inches-only mode.
        mode = if (measurement?.setting?.index == 0) Mode.FEET else Mode.INCHES
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPickers()
    }

    /**
     * Lets the parent re-sync the pickers after the measurement changes elsewhere; the
     * measurement's imperial digits are refreshed before the pickers are rebuilt.
     */
    fun updateDisplay() {
        measurement?.refreshImperialDigits()
        setPickers()
    }

    private fun setPickers() {
        if (mode == Mode.FEET) {
            setFeetPicker()
        } else {
            // In inches mode the feet picker is hidden, and onValueChange passes 0 feet.
            binding.feetPicker.visibility = View.GONE
        }
        setInchesPicker()
        setFractionPicker()
    }

    private fun setFeetPicker() {
        val numberPicker: NumberPicker = binding.feetPicker
        setPickerLimit(numberPicker, Mode.FEET)

        binding.feetPicker.wrapSelectorWheel = false
        binding.feetPicker.setOnValueChangedListener(this)
        binding.feetPicker.setOnScrollListener { numberPicker, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                // When scrolling stops, the window is rebuilt from the measurement's current feet
                // value, so it can follow the value past 100.
                setPickerLimit(numberPicker, Mode.FEET)
            }
        }
        measurement?.feet?.let {
            binding.feetPicker.value = it
        }
    }

    private fun setInchesPicker() {
        binding.inchesPicker.wrapSelectorWheel = false
        binding.inchesPicker.setOnValueChangedListener(this)

        if (mode == Mode.FEET) {
            // In feet mode the inches picker runs only from 0 to 11, labelled with a double
            // apostrophe, and uses no sliding window.
            val inches = Array(12) {
                String.format("%d%s", 0 + it, "''")
            }
            binding.inchesPicker.displayedValues = inches
            binding.inchesPicker.minValue = 0
            binding.inchesPicker.maxValue = 11
        } else {
            val numberPicker: NumberPicker = binding.inchesPicker
            setPickerLimit(numberPicker, Mode.INCHES)
            binding.inchesPicker.setOnScrollListener { numberPicker, scrollState ->
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    setPickerLimit(numberPicker, Mode.INCHES)
                }
            }
        }
        measurement?.inches?.let {
            binding.inchesPicker.value = it
        }
    }

    // Shows a window of 200 values that slides up once the current value exceeds 100
    private fun setPickerLimit(picker: NumberPicker, mode: Mode) {
        val valueFromPicker = if (mode === Mode.FEET) measurement?.feet ?: 0 else measurement?.inches ?: 0
        // For example, 150 gives min 50 and max 249, with labels 50' to 249'. Any value of 100 or
        // less gives 0 to 199.
        val min = if (valueFromPicker > 100) valueFromPicker - 100 else 0
        val max = min + 199
        val valuesReal = Array(200) {
            val title = if (mode === Mode.FEET) "'" else "''"
            String.format("%d%s", min + it, title)
        }
        // The labels array always has exactly max - min + 1 entries, so each value in the range
        // has one label.
        picker.displayedValues = valuesReal
        picker.minValue = min
        picker.maxValue = max
    }

    fun setFractionPicker() {
        val denominatorValue = measurement?.denominatorValue
        denominatorValue?.let {
            if (it > 0) {
                // There is one label per numerator, from 0 to denominator - 1. A null or zero
                // denominator leaves the fraction picker unchanged.
                val decimalValues = Array(it) { index ->
                    val fraction = Measurement.getSimplifiedFraction(index, it)
                    String.format("%d/%d", fraction[0], fraction[1])
                }
                // Labels are cleared before the range changes, so the new range is never paired
                // with the previous denominator's labels.
                binding.fractionPicker.displayedValues = null
                binding.fractionPicker.minValue = 0
                binding.fractionPicker.maxValue = it - 1
                binding.fractionPicker.displayedValues = decimalValues
                binding.fractionPicker.wrapSelectorWheel = false
                binding.fractionPicker.setOnValueChangedListener(this)
                measurement?.numerator?.let {
                    binding.fractionPicker.value = it
                }
            }
        }
    }

    // Listeners
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // All three pickers are read whichever one fired, so the measurement always receives a
        // complete value. The fraction value is the numerator index.
        val feet = if (mode === Mode.FEET) binding.feetPicker.value else 0
        val inches = binding.inchesPicker.value
        val fraction = binding.fractionPicker.value
        measurement?.setValueInImperial(feet, inches, fraction)
    }

    /**
     * Helper
     */
    val parent: DimensionsPickerFragment?
        get() = parentFragment as DimensionsPickerFragment?

    private enum class Mode {
        FEET, INCHES
    }
}
