/*
 * Shares one S3 client built by S3ClientFactory on first access and drops its credentials
 * provider.
 */
package com.evravio.magicplan.network.s3

import com.amazonaws.services.s3.AmazonS3Client

object AutoSyncS3Client {
    val client: AmazonS3Client by lazy {
        S3ClientFactory.generateS3ClientAndCredentials().first
    }
}
