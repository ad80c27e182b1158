/*
 * Error callback taking an action string and the list of error strings; CloudService passes it to
 * the check, sign-in and auth calls.
 */
package com.evravio.magicplan.core.api;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public abstract class ErrorCallbackInterface {
    
    public abstract void run(
            @Nonnull String action,
            @Nonnull ArrayList<String> errors);
    
}
