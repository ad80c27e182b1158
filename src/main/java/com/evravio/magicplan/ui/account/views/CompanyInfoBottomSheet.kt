/*
 * Bottom sheet that edits one part of a company profile at a time: its name, contact details or
 * address. show fills every field from the given address record and website, reveals only the
 * container for the chosen type, sets the title, and wires Save to pass that container's field
 * texts to the listener before hiding the keyboard and the sheet. The binding is created in
 * initView, which must have run before show or updateUi touch it.
 */
package com.evravio.magicplan.ui.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.CompanyInfoBottomSheetBinding
import com.evravio.magicplan.network.model.companyProfile.CompanyAddress
import com.evravio.magicplan.ui.account.interfaces.ICompanyProfileBottomSheetListener
import com.evravio.magicplan.ui.views.GenericBottomSheetView
import com.evravio.magicplan.util.UiUtil

class CompanyInfoBottomSheet: GenericBottomSheetView {

    companion object {
        /**
         * Selects which form container, title and listener callback show uses.
         */
        enum class CompanyBottomSheetType {
            NAME, CONTACT_INFO, ADDRESS
        }
    }

    //M# View Binding
    private lateinit var binding: CompanyInfoBottomSheetBinding

    //M# Vars
    var bottomSheetType: CompanyBottomSheetType = CompanyBottomSheetType.NAME
    /**
     * Optional; when null, Save still hides the sheet but nothing is passed on.
     */
    var listener: ICompanyProfileBottomSheetListener? = null

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {}

    override fun initView() {
        binding = CompanyInfoBottomSheetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Each call replaces the Save click handler, which captures this call's type, while listener
     * is read only at the moment Save is tapped.
     */
    fun show(bottomSheetType: CompanyBottomSheetType, companyAddress: CompanyAddress?, websiteUrl: String?) {
        this.bottomSheetType = bottomSheetType
        // All three forms are refilled, not just the visible one, so a hidden form never keeps
        // text from an earlier show.
        updateUi(companyAddress, websiteUrl)

        //M# Show only one form container per bottom sheet type
        binding.nameSheetContainer.visibility =
            if (bottomSheetType == CompanyBottomSheetType.NAME) VISIBLE else GONE
        binding.contactInfoSheetContainer.visibility =
            if (bottomSheetType == CompanyBottomSheetType.CONTACT_INFO) VISIBLE else GONE
        binding.addressSheetContainer.visibility =
            if (bottomSheetType == CompanyBottomSheetType.ADDRESS) VISIBLE else GONE
        binding.companyInfoSheetTitle.text = when(bottomSheetType) {
            CompanyBottomSheetType.NAME -> context.getString(R.string.Name)
            CompanyBottomSheetType.CONTACT_INFO -> context.getString(R.string.Contact)
            CompanyBottomSheetType.ADDRESS -> context.getString(R.string.Address)
        }
        binding.saveButton.setOnClickListener {
            when (bottomSheetType) {
                // Field texts reach the listener as non-null strings, empty when a field is blank,
                // even though the listener accepts nulls.
                CompanyBottomSheetType.NAME -> listener?.saveCompanyName(
                    binding.companyNameField.text.toString()
                )
                CompanyBottomSheetType.CONTACT_INFO -> listener?.saveCompanyContactInfo(
                    binding.emailField.text.toString(),
                    binding.websiteField.text.toString(),
                    binding.phoneField.text.toString(),
                    binding.faxField.text.toString(),
                )
                CompanyBottomSheetType.ADDRESS -> listener?.saveCompanyAddress(
                    binding.streetField.text.toString(),
                    binding.cityField.text.toString(),
                    binding.stateField.text.toString(),
                    binding.countryField.text.toString(),
                    binding.zipField.text.toString(),
                )
            }
            // Runs for every type, after the listener call has returned.
            UiUtil.hideKeyboard(context, this)
            hide()
        }

        super.show()
    }

    /**
     * With a null address every field is emptied except the website; company feeds the name field
     * and area feeds the state field.
     */
    private fun updateUi(companyAddress: CompanyAddress?, websiteUrl: String?) {
        //M# Update contact info
        binding.companyNameField.setText(companyAddress?.company)
        binding.emailField.setText(companyAddress?.email)
        binding.websiteField.setText(websiteUrl)
        binding.phoneField.setText(companyAddress?.phone)
        binding.faxField.setText(companyAddress?.fax)

        //M# Update address
        binding.streetField.setText(companyAddress?.address1)
        binding.cityField.setText(companyAddress?.city)
        binding.stateField.setText(companyAddress?.area)
        binding.countryField.setText(companyAddress?.country)
        binding.zipField.setText(companyAddress?.zip)
    }
}
