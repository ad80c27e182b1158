/*
 * A bottom sheet view for editing a first and last name and handing the result to a listener.
 * Every constructor runs init, which inflates the layout and wires the two buttons. The caller
 * then sets a listener and can prefill the fields with setUserName. Validate sends both field
 * texts to changeName and then hides the sheet, while cancel only hides it. Each hide notifies
 * onHide.
 */
package com.evravio.magicplan.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evravio.magicplan.databinding.ViewChangeNameBinding

class ChangeNameBottomSheet : GenericBottomSheetView {

    private lateinit var binding: ViewChangeNameBinding
    private var listener: IChangeNameBottomSheetListener? = null
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Inflates with attachToRoot true, so the layout becomes a child of this view. Every
        // constructor runs this before anything else reads the lateinit binding.
        binding = ViewChangeNameBinding.inflate(LayoutInflater.from(context), this, true)
        binding.cancelNameButton.setOnClickListener {
            hide()
        }
        binding.validateNameButton.setOnClickListener {
            val firstName = binding.firstNameField.text.toString()
            val lastName = binding.lastNameField.text.toString()
            // Empty fields arrive as empty strings. With no listener set, the values are dropped
            // but the sheet still hides.
            listener?.changeName(firstName, lastName)
            hide()
        }
    }

    fun setListener(listener: IChangeNameBottomSheetListener) {
        this.listener = listener
    }

    fun setUserName(firstName: String?, lastName: String?) {
        // Clearing first means a null or empty argument leaves the field blank instead of keeping
        // text from an earlier call.
        binding.firstNameField.setText(null)
        binding.lastNameField.setText(null)
        if (!firstName.isNullOrEmpty()) {
            binding.firstNameField.setText(firstName)
        }
        if (!lastName.isNullOrEmpty()) {
            binding.lastNameField.setText(lastName)
        }
    }

    override fun hide() {
        super.hide()
        // Because both buttons call hide, a validate reaches the listener as changeName followed
        // by onHide.
        listener?.onHide()
    }

    interface IChangeNameBottomSheetListener {
        fun changeName(firstName: String, lastName: String)
        fun onHide()
    }
}
