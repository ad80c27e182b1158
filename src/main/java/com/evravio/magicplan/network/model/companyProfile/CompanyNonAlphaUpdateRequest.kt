/*
 * Gson-mapped request body holding a company's website URL and address.
 */
package com.evravio.magicplan.network.model.companyProfile

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, and Gson leaves null fields out by default, so either one can be
 * left unset.
 */
class CompanyNonAlphaUpdateRequest(@SerializedName("website_url")
                                   var websiteUrl : String? = null,
                                   @SerializedName("address")
                                   var address: CompanyAddress? = null)
