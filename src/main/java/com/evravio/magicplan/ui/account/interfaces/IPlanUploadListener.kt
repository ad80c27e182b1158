/*
 * Callbacks reporting a plan upload's file count, preparation and upload progress per plan,
 * network failure and completion.
 */
package com.evravio.magicplan.ui.account.interfaces

interface IPlanUploadListener {
    fun setUploadFilesCount(fileCount: Int, planId: String)
    fun setUploadProgress(progress: Int, planId: String)
    fun setUploadPrepareProgress(progress: Int, planId: String)
    fun setUploadNetworkError()
    fun finishUpload()
}
