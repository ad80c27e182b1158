/*
 * Immutable pair of an access string and a secret string, returned by
 * AppPreferences.getListPlansBucketCredentials and set once in the constructor.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

public final class AwsCredentials {
    
    public AwsCredentials(
            @Nonnull String access,
            @Nonnull String secret) {
        this.access = access;
        this.secret = secret;
    }
    
    @Nonnull
    public String getAccess() {
        return access;
    }
    
    @Nonnull
    public String getSecret() {
        return secret;
    }
    
    @Override
    public String toString() {
        return "AwsCredentials{access=" + access + ",secret=" + secret + "}";
    }
    
    /**
     * Package-private and final, so code in this package can read the fields directly but nothing
     * can reassign them.
     */
    final String access;
    
    final String secret;
    
}
