/*
 * Connects the native credentials interface to the Java S3 helpers. Each operation on the native
 * side turns into a static S3 call on the shared credentials provider, and overloads that take an
 * explicit provider are offered as well. Retrieving credentials fetches them for a plan and
 * bucket, and selecting them makes them the active credentials for the S3 client.
 */
package com.evravio.magicplan.network.s3;

import com.evravio.magicplan.core.swig.CredentialsProviderAdapter;

public class AndroidS3CredentialsProviderAdapter extends CredentialsProviderAdapter {
    /**
     * Created lazily by GetInstance and reused for every later call.
     */
    private static AndroidS3CredentialsProviderAdapter instance = null;

    public static AndroidS3CredentialsProviderAdapter GetInstance() {
        if (instance == null)
            instance = new AndroidS3CredentialsProviderAdapter();
        return instance;
    }

    private AndroidS3CredentialsProviderAdapter() {
    }


    @Override
    public boolean retrieveAndSelectCredentials(String planId, String bucketName) {
        // Delegates to the four-argument version with empty extension and date values.
        return this.retrieveAndSelectCredentials(planId, bucketName, "", "");
    }

    @Override
    public boolean retrieveAndSelectCredentials(String planId, String bucketName, String extensionRequested, String cdate) {
        // This variant goes through the expire-hash retrieval, not the plain retrieval used by
        // retrieveCredentials.
        boolean retrieved = S3.retrieveCredentialsForBucketExpireHashSync(S3.getCredentialsProvider(), planId, bucketName, extensionRequested, cdate);
        // Credentials are selected only after they have been retrieved successfully, so a failed
        // retrieval leaves the current selection unchanged.
        if (retrieved)
            selectCredentials(S3.getCredentialsProvider(), planId, bucketName);
        return retrieved;
    }

    public boolean retrieveAndSelectCredentials(MagicCredentialsProvider provider, String planId, String bucketName) {
        boolean retrieved = retrieveCredentials(provider, planId, bucketName);
        if (retrieved)
            selectCredentials(provider, planId, bucketName);
        return retrieved;
    }

    public boolean retrieveCredentials(MagicCredentialsProvider provider, String planId, String bucketName) {
        return S3.retrieveCredentialsForBucketSync(provider, planId, bucketName);
    }

    @Override
    public boolean retrieveCredentials(String planId, String bucketName) {
        return retrieveCredentials(S3.getCredentialsProvider(), planId, bucketName);
    }

    public boolean selectCredentials(MagicCredentialsProvider provider, String planId, String bucketName) {
        return S3.changeCurrentCredentials(provider, planId, bucketName);
    }

    @Override
    public boolean selectCredentials(String planId, String bucketName) {
        return selectCredentials(S3.getCredentialsProvider(), planId, bucketName);
    }

    @Override
    public void resetCredentials() {
        S3.resetCredentials();
    }


}
