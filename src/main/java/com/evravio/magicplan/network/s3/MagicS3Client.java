/*
 * S3 client that applies the app's endpoint settings from S3 right after the SDK client is
 * constructed.
 */
package com.evravio.magicplan.network.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;

public class MagicS3Client extends AmazonS3Client {
    MagicS3Client(AWSCredentials credentials, ClientConfiguration s3Config) {
        super(credentials, s3Config);
        S3.applyEndpoint(this);
    }
}
