/*
 * Builds an S3 client and the credentials provider it uses, and returns both as a pair.
 */
package com.evravio.magicplan.network.s3

import com.amazonaws.ClientConfiguration

object S3ClientFactory { // Object replacement for static methods
    /**
     * 3 * 60 * 1000 = 180000 ms, or three minutes, used for both the socket and the connection
     * timeout.
     */
    private const val TIMEOUT = 3 * 60 * 1000

    fun generateS3ClientAndCredentials(): Pair<MagicS3Client, MagicCredentialsProvider> {
        val conf = ClientConfiguration().apply {
            maxErrorRetry = 5
            socketTimeout = TIMEOUT
            connectionTimeout = TIMEOUT
        }
        
        val basicAWSCredentials = MagicCredentialsProvider(null, null, null)
        val s3client = MagicS3Client(basicAWSCredentials, conf)
        
        return Pair(s3client, basicAWSCredentials)
    }
}
