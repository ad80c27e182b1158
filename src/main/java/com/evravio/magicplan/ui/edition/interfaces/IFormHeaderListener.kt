/*
 * Header callbacks that open an external page from an Intent, or open statistics.
 */
package com.evravio.magicplan.ui.edition.interfaces

import android.content.Intent

interface IFormHeaderListener {
    fun openAmazon(intent: Intent)
    fun openStatistics()
}
