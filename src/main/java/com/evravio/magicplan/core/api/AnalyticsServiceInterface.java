package com.evravio.magicplan.core.api;

import java.util.HashMap;

import javax.annotation.Nonnull;

public abstract class AnalyticsServiceInterface {

    /**
     * Records the identity of the users.
     *
     * @param userId User unique identifier
     * @param traits User traits
     */
    public abstract void identify(@Nonnull String userId, @Nonnull HashMap<String, String> traits);

    /**
     * Property values are strings only, so numbers and flags must be converted to text first.
     */
    public abstract void track(@Nonnull String event, @Nonnull HashMap<String, String> properties);

    public abstract void screen(@Nonnull String name, @Nonnull HashMap<String, String> properties);

    public abstract void reset();
}
