/*
 * A bottom sheet view for editing a phone number and reporting it to a listener. Every constructor
 * inflates the layout and wires the buttons. setPhoneNumber prefills the field, validate passes
 * the text to changePhone and hides, and cancel only hides. Every hide then calls onHide.
 */
package com.evravio.magicplan.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evravio.magicplan.databinding.ViewChangePhoneBinding

class ChangePhoneBottomSheet : GenericBottomSheetView {

    private lateinit var binding: ViewChangePhoneBinding
    private var listener: IChangePhoneBottomSheetListener? = null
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
        binding = ViewChangePhoneBinding.inflate(LayoutInflater.from(context), this, true)
        binding.cancelPhoneButton.setOnClickListener {
            hide()
        }
        binding.validatePhoneButton.setOnClickListener {
            val phoneNumber = binding.phoneNumberField.text.toString()
            // The text is passed as typed, and an empty field gives an empty string. With no
            // listener set, the number is dropped but the sheet still hides.
            listener?.changePhone(phoneNumber)
            hide()
        }
    }

    fun setListener(listener: IChangePhoneBottomSheetListener) {
        this.listener = listener
    }

    fun setPhoneNumber(phoneNumber: String?) {
        // Clearing first keeps a null or empty argument from leaving an earlier number in the
        // field.
        binding.phoneNumberField.setText(null)
        if (!phoneNumber.isNullOrEmpty()) {
            binding.phoneNumberField.setText(phoneNumber)
        }
    }

    override fun hide() {
        super.hide()
        // After a validate, the listener gets changePhone first and then onHide.
        listener?.onHide()
    }

    interface IChangePhoneBottomSheetListener {
        fun changePhone(phoneNumber: String)
        fun onHide()
    }
}
