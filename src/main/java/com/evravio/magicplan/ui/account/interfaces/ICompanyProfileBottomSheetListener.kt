/*
 * Callback contract through which the company profile bottom sheet hands edited name, contact or
 * address values back for saving.
 */
package com.evravio.magicplan.ui.account.interfaces

interface ICompanyProfileBottomSheetListener {
    fun saveCompanyName(companyName: String?)
    fun saveCompanyContactInfo(email: String?, website: String?, phone: String?, fax: String?)
    fun saveCompanyAddress(
        street: String?,
        city: String?,
        province: String?,
        country: String?,
        zip: String?
    )
}
