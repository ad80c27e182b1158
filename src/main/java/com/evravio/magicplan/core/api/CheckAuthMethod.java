/*
 * Immutable value holding a type string and an SSO URL string; CloudService.checkAuthMethod hands
 * it to its success callback through CheckAuthMethodCallbackInterface.run.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

public final class CheckAuthMethod {
    
    public CheckAuthMethod(
            @Nonnull String type,
            @Nonnull String ssoUrl) {
        this.type = type;
        this.ssoUrl = ssoUrl;
    }
    
    @Nonnull
    public String getType() {
        return type;
    }
    
    @Nonnull
    public String getSsoUrl() {
        return ssoUrl;
    }
    
    @Override
    public String toString() {
        return "CheckAuthMethod{type=" + type + ",ssoUrl=" + ssoUrl + "}";
    }
    
    /**
     * Final fields are set only in the constructor.
     */
    final String type;
    
    final String ssoUrl;
    
}
