/*
 * Shows the selectable values of one form field and returns the tapped value to the caller.
 * onCreate deserializes the field and form session from the intent extras, then reads the field's
 * values from the session into listField. It hands that same list to OptionPickerAdapter.
 * onOptionItemClick maps the tapped position back into listField and finishes with RESULT_OK,
 * putting the value under EXTRA_CURRENT_VALUE.
 */
package com.evravio.magicplan.ui.edition.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.FieldValue
import com.evravio.magicplan.core.swig.FieldValueVector
import com.evravio.magicplan.databinding.ActivityFormListDetailsBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.adapters.OptionPickerAdapter
import com.evravio.magicplan.ui.edition.interfaces.IOptionPickerListener

@StabilityInferred(parameters = 0)
class OptionPickerActivity : BaseActivity(), IOptionPickerListener {
    private lateinit var binding: ActivityFormListDetailsBinding
    private lateinit var listField: List<FieldValue>
    private lateinit var mFilteredValueVector: FieldValueVector
    private lateinit var mValue: String

    companion object {
        const val EXTRA_CURRENT_VALUE = "EXTRA_CURRENT_VALUE"
        const val EXTRA_SCREEN_NAME = "EXTRA_SCREEN_NAME"
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityFormListDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title is set only when a screen name is passed, while the up arrow is enabled either
        // way.
        if (intent.hasExtra(EXTRA_SCREEN_NAME)) {
            val screenName = intent.getStringExtra(EXTRA_SCREEN_NAME)
            initActionBar(screenName, true)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both extras are required, and a missing bundle or field throws through the !! operators.
        val mField = intent.extras!!.run { CoreUtils.deserializeField(getSerializable("EXTRA_FIELD")) }
        val mFormSession =
            intent.extras!!.run { CoreUtils.deserializeFormSession(getSerializable("EXTRA_FORM_SESSION")) }
        mValue = mFormSession.getValue(mField!!.id).asString()
        mFilteredValueVector = mFormSession.getFieldValues(mField)
        // Copying into a Kotlin list gives the adapter and the click handler one shared, indexable
        // order.
        listField = mFilteredValueVector.toMutableList()

        binding.optionPickerRecycler.adapter = OptionPickerAdapter(listField, this)
        binding.optionPickerRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    }

    override fun onOptionItemClick(position: Int) {
        // The position must index listField, the list the adapter was built from, so the returned
        // value matches the tapped row.
        val itemValue = listField[position].value
        val returnIntent = Intent().apply {
            // The caller reads the chosen value from the result intent under this key.
            putExtra(EXTRA_CURRENT_VALUE, itemValue)
        }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }
}
