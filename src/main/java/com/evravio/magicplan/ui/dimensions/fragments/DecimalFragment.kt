/*
 * Shows one measurement as an editable decimal field with a unit label, and writes every valid
 * edit back into the Measurement held by the parent DimensionsPickerFragment. onCreateView must
 * run first: it inflates the binding and reads the measurement and setting from the parent.
 * onViewCreated then fills the field and attaches a watcher that parses each edit, restoring the
 * previous text when the new text is not a number.
 */
package com.evravio.magicplan.ui.dimensions.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evravio.magicplan.core.extensions.isDouble
import com.evravio.magicplan.databinding.DimensionsPickerLayoutMetricBinding
import com.evravio.magicplan.ui.base.BaseFragment
import com.evravio.magicplan.ui.dimensions.models.Measurement
import com.evravio.magicplan.ui.dimensions.models.Setting

class DecimalFragment : BaseFragment() {

    private var measurement: Measurement? = null
    private var setting: Setting? = null

    private lateinit var binding: DimensionsPickerLayoutMetricBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DimensionsPickerLayoutMetricBinding.inflate(inflater, container, false)

        // With no parent fragment, both stay null, so later edits and display updates write or
        // show nothing.
        measurement = this.getParent()?.measurement
        setting = this.getParent()?.getSetting()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateDisplay()

        binding.uvalue.addTextChangedListener(object : TextWatcher {
            var previousString: String? = null
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Commas become dots, so "1,5" is kept as "1.5" and a restore writes back the dot
                // form.
                previousString = binding.uvalue.text?.toString()?.replace(",", ".")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val string = binding.uvalue.text?.toString()?.replace(",", ".")
                string?.let {
                    // An empty field, a lone "." or a lone "-" counts as 0.0 rather than being
                    // rejected, so partial entries like "-" on the way to "-2" are allowed.
                    if (it.isNotEmpty() && it != "." && it != "-") {
                        if (it.isDouble()) {
                            measurement?.updateValue(it.toDouble())
                        } else if (previousString != null) {
                            // Restore the last text when the input is not a number
                            binding.uvalue.setText(previousString);
                            // The caret returns to where the rejected edit began.
                            binding.uvalue.setSelection(start)
                        }
                    } else {
                        measurement?.updateValue(0.0)
                    }
                }
            }
        })
    }

    fun updateDisplay() {
        binding.uvalue.setText(formatValue())
        binding.uunit.text = setting?.getUnit(activity)
        // Moves the caret after the last character, so typing continues at the end of the shown
        // value.
        binding.uvalue.text?.length?.let {
            binding.uvalue.setSelection(it)
        }
    }

    fun formatValue(): String? {
        // toPlainString writes the number without exponent notation, for example "1000" rather
        // than "1E+3".
        return measurement?.valueInCurrentUnit?.toPlainString()
    }

    fun getParent(): DimensionsPickerFragment? {
        return parentFragment as DimensionsPickerFragment?
    }
}
