/*
 * Gives an upload task a Context, a return to project level, and progress hiding.
 */
package com.evravio.magicplan.ui.edition.interfaces

import android.content.Context

interface UploadCustomSymbolsTaskListener {
    fun getPlanEditorContext(): Context
    fun attemptToReturnToProjectLevel()
    fun hideProgress()
}
