/*
 * Presents the AWS SDK with session credentials that can be switched at runtime. The key and token
 * passed to the constructor are never returned by the getters, which always read
 * currentCredentials instead. The current credentials are either the default list-plans bucket
 * keys from the preferences or the plan-and-bucket record kept by the native credentials helper.
 * The default is used whenever no valid, fresh record exists.
 */
package com.evravio.magicplan.network.s3;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AwsCredentials;
import com.evravio.magicplan.core.swig.CredentialsProviderHelper;
import com.evravio.magicplan.core.swig.CredentialsRecord;
import com.evravio.magicplan.network.Session;

public class MagicCredentialsProvider extends BasicSessionCredentials {

    private Credentials defaultCredentials = null;
    /**
     * The constructor sets this, so the getters can dereference it without a null check.
     */
    private Credentials currentCredentials = null;

    MagicCredentialsProvider(String accessKey, String secretKey, String sessionToken) {
        super(accessKey, secretKey, sessionToken);
        // Starts with the default list-plans bucket credentials selected.
        changeCurrentCredentials(null);
    }


    @Override
    public String getAWSAccessKeyId() {
        return currentCredentials.getAccessKeyId();
    }

    @Override
    public String getAWSSecretKey() {
        return currentCredentials.getSecretAccessKey();
    }

    @Override
    public String getSessionToken() {
        return currentCredentials.getSessionToken();
    }

    /**
     * Returns true whenever a plan ID is given, even if no usable record exists and the default
     * credentials end up selected.
     */
    boolean changeCurrentCredentials(@Nullable String planId, @Nullable String bucketName) {
        if (planId == null) {
            changeCurrentCredentials(null);
            return false;
        } else {
            changeCurrentCredentials(getCredentialsForBucket(planId, bucketName));
            return true;
        }
    }

    private void changeCurrentCredentials(@Nullable Credentials creds) {
        if (creds == null) {
            AwsCredentials defaultAws = AppPreferences.getListPlansBucketCredentials();
            if (defaultCredentials == null || defaultCredentials.getAccessKeyId() != defaultAws.getAccess()) {
                // The default credentials have an empty session token and no expiration.
                defaultCredentials = new Credentials(defaultAws.getAccess(), defaultAws.getSecret(), "", null);
            }
            currentCredentials = defaultCredentials;
        } else {
            currentCredentials = creds;
        }
    }

    void processGetCredentialsResponse(String response) {
        Session.processGetCredentialsResponse(response);
    }

    Credentials getCredentialsForBucket(String planId, String bucketName) {
        if (planId == null || bucketName == null) return null;
        // Null or empty IDs return null, which makes changeCurrentCredentials fall back to the
        // defaults.
        if (TextUtils.isEmpty(planId) || TextUtils.isEmpty(bucketName)) return null;

        CredentialsProviderHelper helper = CredentialsProviderHelper.Get();
        CredentialsRecord c = helper.getCredentialsRecord(planId, bucketName);
        if (!c.isValid())
            return null;

        // A record that needs renewal is deleted before returning null, so the next retrieval
        // requests fresh credentials instead of reusing it.
        if (c.shouldRequestNewCredentials()) {
            c.delete();
            return null;
        }

        return new Credentials(c.getAccessKey(), c.getSecretKey(), c.getSecurityToken(), null);
    }

}
