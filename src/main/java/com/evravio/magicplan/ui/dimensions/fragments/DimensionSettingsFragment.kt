/*
 * Runs a dialog where the user picks a length unit from three tabs (metric, feet, inches) and a
 * display precision for one measurement. When nested in a DimensionsPickerFragment it reads the
 * measurement and current setting from that parent; otherwise it builds them from the
 * "valueInMeters" and "setting" arguments. A tab tap runs onUnitSelected, which chooses a default
 * Setting, fetches that unit's list and rebuilds the NumberPicker through initPicker; turning the
 * wheel then updates newSetting. Save hands newSetting to the parent or to Preferences and
 * notifies listeners, while cancel only notifies.
 */
package com.evravio.magicplan.ui.dimensions.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.DimensionsPickerLayoutSettingsBinding
import com.evravio.magicplan.ui.dimensions.interfaces.IDimensionSettingsChangeListener
import com.evravio.magicplan.ui.dimensions.models.Measurement
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.util.Preferences
import kotlin.math.pow

class DimensionSettingsFragment : DialogFragment() {

    private var listener: IDimensionSettingsChangeListener? = null
    private var settingsChangeListener: OnSettingsChangeListener? = null
    private var setting: Setting? = null
    /**
     * Pending choice that Save applies; setting keeps the value the dialog opened with so the
     * wheel can return to it.
     */
    private var newSetting: Setting? = null
    private lateinit var measurement: Measurement
    private lateinit var binding: DimensionsPickerLayoutSettingsBinding
    private lateinit var settingPicker: NumberPicker
    private lateinit var fixedPart: TextView
    /**
     * List order must match the positions onUnitSelected and updateUnitTabUi use: 0 metric, 1
     * feet, 2 inches.
     */
    lateinit var listUnitTabs: List<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DimensionsPickerLayoutSettingsBinding.inflate(inflater, container, false)

        if (parent != null) {
            parent!!.measurement?.let {
                measurement = it
            }
            setting = parent!!.getSetting()
        } else {
            // Standalone use needs both arguments, because requireArguments throws when no bundle
            // was supplied.
            measurement = Measurement(
                requireArguments().getDouble("valueInMeters"),
                requireArguments().getSerializable("setting") as Setting
            )
            setting = measurement.setting
        }

        newSetting = setting
        fixedPart = binding.fixedPart
        fixedPart.visibility = if (setting?.system == Setting.System.IMPERIAL) View.VISIBLE else View.GONE
        settingPicker = binding.setting
        return binding.root
    }

    fun setDimensionSettingsChangeListener(listener: IDimensionSettingsChangeListener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listUnitTabs = listOf(binding.metricButton, binding.feetButton, binding.inchesButton)

        for (i in listUnitTabs.indices) {
            listUnitTabs[i].setOnClickListener {
                onUnitSelected(i)
            }
        }

        // Maps the opening setting to a tab: metric to 0, imperial index 0 to 1, imperial index 1
        // to 2; any other combination selects no tab, so the picker is left unfilled.
        if (setting?.system == Setting.System.METRIC)
            onUnitSelected(0)
        else if (setting?.system == Setting.System.IMPERIAL && setting?.index == 0)
            onUnitSelected(1)
        else if (setting?.system == Setting.System.IMPERIAL && setting?.index == 1)
            onUnitSelected(2)

        binding.cancelSettingsButton.setOnClickListener { this.onCancelClick() }
        binding.saveSettingsButton.setOnClickListener { this.onSaveClick() }
    }

    /**
     * Builds one wheel label per entry in settings, in the array's key order, so wheel position i
     * stands for settings.keyAt(i).
     */
    private fun initPicker(settings: SparseArray<Setting>) {
        val valuesWithLabels = settings.size()
        val displayedValues = arrayOfNulls<String>(valuesWithLabels)

        for (i in 0 until valuesWithLabels) {
            if (newSetting?.system == Setting.System.METRIC) {
                // Each metric label is the same measurement formatted at that entry's precision,
                // so the user compares the actual value at each option.
                displayedValues[i] = settings.get(settings.keyAt(i))?.let {
                    Measurement.getStringValueWithUnit(
                        requireActivity(),
                        measurement.valueInMeters, it, false
                    )
                }

                fixedPart.visibility = View.GONE
            } else {
                // Imperial precision is shown as a fraction of an inch: 0, 1/2, 1/4, ...
                displayedValues[i] = if (i == 0)
                    "0"
                else
                    String.format("1/%d", 2.toDouble().pow(i.toDouble()).toInt())

                fixedPart.visibility = View.VISIBLE

                val measurementCopy = Measurement(measurement)
                newSetting?.let { measurementCopy.setting = it }

                // Imperial index 0 shows the fixed text "1' 1''", and any other index shows "1''".
                if (newSetting?.index == 0)
                    fixedPart.text = String.format("%d' %d''", 1, 1)
                else
                    fixedPart.text = String.format("%d''", 1)
            }
        }

        // Clearing the labels before changing the range keeps a leftover array from the previous
        // unit from being paired with a range of a different size.
        settingPicker.displayedValues = null
        settingPicker.minValue = 0
        settingPicker.maxValue = settings.size() - 1
        settingPicker.displayedValues = displayedValues
        settingPicker.wrapSelectorWheel = false
        // newSetting follows the wheel; an untouched wheel keeps the precision it shows.
        settingPicker.setOnValueChangedListener { _, _, newVal ->
            newSetting = settings.get(settings.keyAt(newVal))
        }
        // The wheel shows the saved setting when it is in this unit's list, else the tab default.
        if (settings.indexOfValue(setting) >= 0) newSetting = setting
        // If newSetting is not in the list, indexOfValue gives -1; with wrapping off, NumberPicker
        // clamps that to 0, the first entry.
        val index = settings.indexOfValue(newSetting)
        settingPicker.value = index
    }

    private fun onCancelClick() {
        popBackStack()
        dialog?.cancel()
    }

    /**
     * Runs for the Cancel button and for any other cancellation of the dialog, and the listener is
     * told to refresh even though no setting changed.
     */
    override fun onCancel(dialog: DialogInterface){
        super.onCancel(dialog)
        listener?.onDimensionSettingsChange()
        settingsChangeListener?.onCancel()
    }

    /**
     * A nested dialog lets the parent store the choice; a standalone one persists it, applies it
     * to its own measurement and reports onSave.
     */
    private fun onSaveClick() {
        if (parent != null) {
            parent?.setSetting(newSetting)
        } else {
            Preferences.setUnitAndPrecision(newSetting)
            newSetting?.let { measurement.setting = it }
            settingsChangeListener?.onSave()
        }

        // After notifying, the buttons are hidden so the saved state cannot be submitted again.
        if (listener != null) {
            listener?.onDimensionSettingsChange()
            binding.cancelSettingsButton.visibility = View.GONE
            binding.saveSettingsButton.visibility = View.GONE
        }

        popBackStack()
        // The dialog is dismissed, not cancelled, so onCancel does not run after a save.
        dialog?.dismiss()
    }

    /**
     * Every tab tap resets newSetting to that unit's default, so a precision chosen under another
     * tab is discarded.
     */
    private fun onUnitSelected(position: Int) {
        when (position) {
            0 -> newSetting = Setting._0_00m
            1 -> newSetting = Setting.f_i_4
            2 -> newSetting = Setting.i_4
        }
        val settings: SparseArray<Setting> =
             if (newSetting?.system == Setting.System.IMPERIAL)
                // The inches tab requests imperial list 1 and the feet tab requests list 0.
                Setting.getImperialSettings(if (position == 2) 1 else 0)
            else
                Setting.getMetricSettings()

        initPicker(settings)
        updateUnitTabUi(position)
    }

    private fun updateUnitTabUi(position: Int) {
        for (i in listUnitTabs.indices) {
            // Passing 0 to setBackgroundResource removes the background from the tabs that are not
            // selected.
            listUnitTabs[i].setBackgroundResource(if (i == position) R.drawable.tab_selected_background else 0)
        }
    }

    /**
     * Null when the dialog is not nested inside another fragment.
     */
    val parent: DimensionsPickerFragment?
        get() {
            if (parentFragment == null) return null
            return parentFragment as DimensionsPickerFragment?
        }

    private fun popBackStack() {
        // A nested dialog asks the parent to show its dimension view again instead of popping the
        // back stack.
        if (parent != null) {
            parent?.loadDimensionFragment(true)
        } else if (fragmentManager != null) {
            requireFragmentManager().popBackStack()
        }
    }

    fun setOnSettingsChangeListener(listener: OnSettingsChangeListener?) {
        settingsChangeListener = listener
    }

    /**
     * onSave is reported only in standalone use, while onCancel is reported on every cancellation.
     */
    interface OnSettingsChangeListener {
        fun onSave()
        fun onCancel()
    }

    companion object {
        const val EXTRA_FROM_PREFERENCES = "EXTRA_FROM_PREFERENCES"
    }

}
