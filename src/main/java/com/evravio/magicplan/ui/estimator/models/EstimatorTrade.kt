/*
 * Holds a trade's id and name; it is parcelable, and EstimatorItem.equals uses its value equality.
 */
package com.evravio.magicplan.ui.estimator.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EstimatorTrade(val id: String, val name: String) : Parcelable
