/*
 * Callbacks reporting a plan download's file count, per-plan progress, network failure and
 * completion.
 */
package com.evravio.magicplan.ui.account.interfaces

interface IPlanDownloadListener {
    fun setDownloadFilesCount(fileCount: Int, planId: String)
    fun setDownloadProgress(progress: Int, planId: String)
    fun setDownloadNetworkError()
    fun finishDownload()
}
