package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

/**
 * Instances of this type are what Services.registerSecureStorageService accepts.
 */
public abstract class SecureStorageServiceInterface {

    public abstract void store(@Nonnull SecureStorageField field, @Nonnull java.lang.String value);

    @Nonnull
    public abstract java.lang.String read(@Nonnull SecureStorageField field);

    public abstract boolean exists(@Nonnull SecureStorageField field);

    public abstract void clear(@Nonnull SecureStorageField field);
}
