/*
 * Success callback for CloudService.checkAuthMethod, which receives the CheckAuthMethod result.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

public abstract class CheckAuthMethodCallbackInterface {
    
    public abstract void run(
            @Nonnull CheckAuthMethod authMethod);
    
}
