package com.evravio.magicplan.core.api;

/** Base interface meant to be implemented by the host to trigger a user sign-in. */
@SuppressWarnings("all")
public abstract class SignInCallbackInterface {
    /** Triggers the sign-in. */
    public abstract void run();
}
