/*
 * Implements S3UploaderInterface by passing bucket, key and local path to S3.addFile and returning
 * its Boolean result.
 */
package com.evravio.magicplan.network.s3

import com.evravio.magicplan.core.api.S3UploaderInterface

class AndroidS3Uploader : S3UploaderInterface() {
    override fun upload(bucket: String, s3path: String, localPath: String): Boolean {
        return S3.addFile(bucket, s3path, localPath, 0.0, false)
    }
}
