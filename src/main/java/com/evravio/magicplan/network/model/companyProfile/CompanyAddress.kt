/*
 * Holds a company's contact and postal details read from JSON by Gson. Every field is optional and
 * mapped to its wire name.
 */
package com.evravio.magicplan.network.model.companyProfile

import com.google.gson.annotations.SerializedName

class CompanyAddress(
        @SerializedName("company")
        var company: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("phone")
        var phone: String? = null,

        @SerializedName("fax")
        var fax: String? = null,

        @SerializedName("address_1")
        var address1: String? = null,

        @SerializedName("address_2")
        var address2: String? = null,

        @SerializedName("address_3")
        var address3: String? = null,

        @SerializedName("city")
        var city: String? = null,

        @SerializedName("zip")
        var zip: String? = null,

        @SerializedName("area")
        var area: String? = null,

        @SerializedName("country")
        var country: String? = null

) {

        /**
         * True only when all eleven fields are null or "". A field holding only spaces still makes
         * the address non-empty, and CompanyProfileResponse.isEmpty relies on this check.
         */
        fun isEmpty(): Boolean {
                return company.isNullOrEmpty() &&
                        email.isNullOrEmpty() &&
                        phone.isNullOrEmpty() &&
                        fax.isNullOrEmpty() &&
                        address1.isNullOrEmpty() &&
                        address2.isNullOrEmpty() &&
                        address3.isNullOrEmpty() &&
                        city.isNullOrEmpty() &&
                        zip.isNullOrEmpty() &&
                        area.isNullOrEmpty() &&
                        country.isNullOrEmpty()
        }

}
