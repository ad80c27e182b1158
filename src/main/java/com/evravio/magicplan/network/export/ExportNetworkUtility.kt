/*
 * Uploads a plan's cloud files to the plans S3 bucket through the AWS TransferUtility and tells a
 * listener once every upload has ended. If the low picture setting is chosen, addFiles first sends
 * each file through compressImage into a cache folder made by createTempFolder. All transfer
 * listeners share one counter, and that counter decides when the export is done.
 */
package com.evravio.magicplan.network.export

import android.content.Context
import android.graphics.Bitmap

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.model.CloudFile
import com.evravio.magicplan.core.swig.S3
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.network.NetworkHelper
import com.evravio.magicplan.network.s3.AndroidS3CredentialsProviderAdapter
import com.evravio.magicplan.network.s3.S3ClientFactory
import com.evravio.magicplan.util.BitmapUtil
import com.evravio.magicplan.util.Logger

import java.io.File
import java.lang.ref.WeakReference

object ExportNetworkUtility {

    fun addFiles(contextReference: WeakReference<Context>, planId : String, cloudFiles : List<CloudFile>, exportImageSettings : String?,
                 listener: WeakReference<IAsyncExportListener>) {
        contextReference.get()?.let {
            val clientPair = S3ClientFactory.generateS3ClientAndCredentials()
            // Credentials for this bucket and plan are selected on the client's credentials object
            // before the client is handed to TransferUtility.
            AndroidS3CredentialsProviderAdapter.GetInstance().retrieveAndSelectCredentials(clientPair.second, AppPreferences.getPlansBucket(), planId)

            val transferUtility = TransferUtility.builder()
                    .context(it)
                    .s3Client(clientPair.first)
                    .defaultBucket(AppPreferences.getPlansBucket())
                    .build()

            // All listeners below share this counter, which counts uploads that have reached a
            // final state.
            var completedTransferJobs = 0
            val cannedAcl = CannedAccessControlList.Private
            var tempFolder = File("")
            if (exportImageSettings == swig.getPictureTypeLow()) {
                // All compressed copies go into one folder taken from the first file's remote
                // path, so cloudFiles must not be empty here, because first() throws on an empty
                // list.
                tempFolder = createTempFolder(it, cloudFiles.first().remotePath)
            }
            for (file in cloudFiles) {
                val objMetadata = ObjectMetadata()
                // Each upload carries its own file's last modification date as S3 user metadata.
                objMetadata.addUserMetadata(S3.GetLastModifiedKeyForMetadata(), NetworkHelper.INSTANCE.formatDoubleForWs(file.lastModificationDate))

                var observer: TransferObserver
                val localFile = File(file.localPath)

                if (exportImageSettings == swig.getPictureTypeLow()) {
                    val compressedFile = compressImage(localFile, tempFolder.path, it)
                    observer = transferUtility.upload(file.remotePath, compressedFile, objMetadata, cannedAcl)
                } else {
                    observer = transferUtility.upload(file.remotePath, File(file.localPath), objMetadata, cannedAcl)

                }
                observer.setTransferListener(object : TransferListener {
                    override fun onStateChanged(id: Int, state: TransferState?) {
                        // Cancelled and failed uploads count as finished too. With 3 files where 2
                        // complete and 1 fails, the done callback fires on the third final state.
                        if (state == TransferState.COMPLETED || state == TransferState.CANCELED || state == TransferState.FAILED) {
                            completedTransferJobs++
                            if (completedTransferJobs == cloudFiles.size) {
                                listener.get()?.onAsyncExportDone()
                            }
                        }
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    }

                    override fun onError(id: Int, ex: Exception?) {
                        Logger.logException(ex)
                    }
                })
            }
        }

    }

    /**
     * Decodes the file, asks Glide for an 800x600 target size and writes the result as JPEG into
     * tmpFolder under the same file name. submit().get() blocks the calling thread until Glide
     * delivers the bitmap.
     */
    fun compressImage (file: File, tmpFolder: String, ctx: Context) : File {
        val image =  BitmapUtil.decodeBitmapFromFile(file.path)
        val lastPathSeparatorIndex = file.path.lastIndexOf(File.separator, file.path.length)
        // The leading separator is kept, so /data/x/photo.jpg gives /photo.jpg, which is appended
        // directly to tmpFolder.
        val compressedFileName = file.path.substring(lastPathSeparatorIndex)
        val compressedFile = File(tmpFolder + compressedFileName)

        val bitmapToSave = Glide.with(ctx)
            .asBitmap()
            .load(image)
            .apply(RequestOptions().override(800, 600))
            .submit().get()

        BitmapUtil.saveBitmapToFile(bitmapToSave, compressedFile, Bitmap.CompressFormat.JPEG)
        image.recycle()

        return compressedFile
    }

    fun createTempFolder(context: Context, remotePath: String) : File {
        // Keeps the remote path up to and including its last slash, under the cache dir. For
        // example, plans/abc/photo.jpg gives <cache>/plans/abc/. With no slash, lastIndexOf
        // returns -1 and the folder is the cache dir itself.
        val filePath = context.cacheDir.path + File.separator + remotePath.substring(0, remotePath.lastIndexOf("/") + 1)
        val compressedImagesFolder = File(filePath)
        if (!compressedImagesFolder.exists()) {
            compressedImagesFolder.mkdirs()
        }
        return compressedImagesFolder
    }

}
