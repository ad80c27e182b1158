/*
 * Uploads a plan's files to the plans bucket with AWS TransferUtility, optionally swapping each
 * image for a smaller JPEG copy first. addFiles selects credentials for the plan, builds one
 * TransferUtility and starts one upload per file. Each upload's listener adds to a shared counter
 * on any terminal state, and the export listener is called when the counter reaches the file
 * count. On the low-quality path, createTempFolder and compressImage write the copies into one
 * cache folder that mirrors the first file's remote directory.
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
import com.evravio.magicplan.core.model.CloudFile
import com.evravio.magicplan.core.swig.Defaults
import com.evravio.magicplan.core.swig.S3
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.network.NetworkHelper
import com.evravio.magicplan.network.s3.AndroidS3CredentialsProviderAdapter
import com.evravio.magicplan.network.s3.S3ClientFactory
import com.evravio.magicplan.util.BitmapUtil
import com.evravio.magicplan.util.Logger
import java.io.File
import java.lang.ref.WeakReference

/**
 * Utility class to export a file to the cloud.
 *
 * Uses AWS TransferUtility.
 */
object ExportUtility
{
    fun addFiles(contextReference : WeakReference<Context>,
                 planId : String,
                 isCloudActivated : Boolean,
                 cloudFiles : List<CloudFile>,
                 exportImageSettings: String?,
                 listener : WeakReference<IAsyncExportListener>)
    {
        // If the context is already collected, nothing is uploaded and the listener is never
        // called.
        val context = contextReference.get() ?: return

        val clientAndCredentials = S3ClientFactory.generateS3ClientAndCredentials()
        val credentialsProvider = AndroidS3CredentialsProviderAdapter.GetInstance()
        // Credentials are selected for this bucket and plan on the same client that the
        // TransferUtility below uploads with.
        credentialsProvider.retrieveAndSelectCredentials(clientAndCredentials.second, Defaults.Get().plansBucket.bucket, planId)
        val transferUtility = TransferUtility.builder().context(context).s3Client(clientAndCredentials.first).defaultBucket(Defaults.Get().plansBucket.bucket).build()

        // A one-element array lets the listener callbacks change the count shared across all
        // uploads.
        val countFileUploaded = intArrayOf(0)
        val cannedAccess = CannedAccessControlList.Private
        var tmpFolder = File("")
        if(exportImageSettings == swig.getPictureTypeLow()){
            // The folder comes from the first file's remote path only, so this path needs a
            // non-empty cloudFiles, and all compressed copies share one directory.
            tmpFolder = createTempFolder(context, cloudFiles.first().remotePath)
        }

        for (cloudFile in cloudFiles)
        {
            val metadata = ObjectMetadata()
            metadata.addUserMetadata(S3.GetLastModifiedKeyForMetadata(), NetworkHelper.INSTANCE.formatDoubleForWs(cloudFile.lastModificationDate))

            val transferObserver: TransferObserver
            if(exportImageSettings == swig.getPictureTypeLow()){
                // Compression runs on the calling thread, because Glide's submit().get() blocks.
                val file = compressImage(File(cloudFile.localPath), tmpFolder.path, context)
                transferObserver = transferUtility.upload(cloudFile.remotePath, file, metadata, cannedAccess)
            } else {
                transferObserver = transferUtility.upload(cloudFile.remotePath, File(cloudFile.localPath), metadata, cannedAccess)
            }

            transferObserver.setTransferListener(object : TransferListener
            {
                override fun onStateChanged(id: Int, state: TransferState?)
                {
                    // Completed, canceled and failed uploads all count. For example, with three
                    // files where one fails and two complete, the count reaches 3 and
                    // onAsyncExportDone still runs.
                    if (state == TransferState.COMPLETED || state == TransferState.CANCELED || state == TransferState.FAILED)
                    {
                        countFileUploaded[0]++
                        if (countFileUploaded[0] == cloudFiles.size)
                        {
                            // The listener is held weakly, so if it is gone the completion is
                            // dropped.
                            val exportListener = listener.get() ?: return
                            exportListener.onAsyncExportDone()
                        }
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long)
                {

                }

                override fun onError(id: Int, ex: Exception?)
                {
                    // Errors are only logged here, and completion counting depends on
                    // onStateChanged reporting a terminal state.
                    Logger.logException(ex)
                }
            })
        }
    }

    fun compressImage(file: File, tmpFolder : String,  ctx : Context): File {
        val bitmap = BitmapUtil.decodeBitmapFromFile(file.path)
        // The original file name is kept, including its separator. For example, a tmpFolder of
        // "/cache/plans/abc" and a file "/data/x/photo.png" give "/cache/plans/abc/photo.png".
        val fileStr = tmpFolder + file.path.substring(file.path.lastIndexOf(File.separator, file.path.length))
        val compressFile = File(fileStr)
        // Glide is asked for an 800 by 600 target size.
        var resizedBitmap = Glide.with(ctx)
                .asBitmap()
                .load(bitmap)
                .apply(RequestOptions().override(800, 600))
                .submit()
                .get()
        BitmapUtil.saveBitmapToFile(resizedBitmap, compressFile, Bitmap.CompressFormat.JPEG)
        bitmap.recycle()

        return compressFile
    }

    fun createTempFolder(context: Context, remotePath: String):File{
        // The path is cut up to and including its last slash. For example, "plans/abc/photo.jpg"
        // gives cacheDir/plans/abc/. With no slash, the substring is empty and the folder is the
        // cache directory itself.
        val tmpFolder = context.cacheDir.path +  File.separator + remotePath.substring(0, remotePath.lastIndexOf("/") + 1)
        val dir = File(tmpFolder)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
