package com.evravio.magicplan.util;

import android.content.Context;

public interface ContextProvider {
    /**
     * Implementers supply a Context that callers can pass to Android APIs, such as the Preferences
     * helpers.
     */
    Context getActivityContext();
}
