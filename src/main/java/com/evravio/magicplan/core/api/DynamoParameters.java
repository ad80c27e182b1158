/*
 * Immutable record of twelve strings describing the language, device, operating system, locale,
 * timezone, app mode and IP address, returned by
 * DynamoParametersProviderServiceInterface.getDynamoParameters. The constructor, the fields and
 * toString all list the values in the same order, and each has a plain getter.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

public final class DynamoParameters {
    
    /**
     * All twelve parameters are Strings, so two swapped arguments, for example osName and
     * osVersion, still compile and silently store the wrong values.
     */
    public DynamoParameters(
            @Nonnull String languageCode,
            @Nonnull String machineName,
            @Nonnull String modelName,
            @Nonnull String countryName,
            @Nonnull String osName,
            @Nonnull String osVersion,
            @Nonnull String localeName,
            @Nonnull String deviceName,
            @Nonnull String timezone,
            @Nonnull String deviceId,
            @Nonnull String appMode,
            @Nonnull String ip) {
        this.languageCode = languageCode;
        this.machineName = machineName;
        this.modelName = modelName;
        this.countryName = countryName;
        this.osName = osName;
        this.osVersion = osVersion;
        this.localeName = localeName;
        this.deviceName = deviceName;
        this.timezone = timezone;
        this.deviceId = deviceId;
        this.appMode = appMode;
        this.ip = ip;
    }
    
    @Nonnull
    public String getLanguageCode() {
        return languageCode;
    }
    
    @Nonnull
    public String getMachineName() {
        return machineName;
    }
    
    @Nonnull
    public String getModelName() {
        return modelName;
    }
    
    @Nonnull
    public String getCountryName() {
        return countryName;
    }
    
    @Nonnull
    public String getOsName() {
        return osName;
    }
    
    @Nonnull
    public String getOsVersion() {
        return osVersion;
    }
    
    @Nonnull
    public String getLocaleName() {
        return localeName;
    }
    
    @Nonnull
    public String getDeviceName() {
        return deviceName;
    }
    
    @Nonnull
    public String getTimezone() {
        return timezone;
    }
    
    @Nonnull
    public String getDeviceId() {
        return deviceId;
    }
    
    @Nonnull
    public String getAppMode() {
        return appMode;
    }
    
    @Nonnull
    public String getIp() {
        return ip;
    }
    
    @Override
    public String toString() {
        // Prints every field in declaration order with its name, for example
        // "DynamoParameters{languageCode=en,...,ip=...}".
        return "DynamoParameters{languageCode=" + languageCode + ",machineName=" + machineName + ",modelName="
                + modelName + ",countryName=" + countryName + ",osName=" + osName + ",osVersion=" + osVersion
                + ",localeName=" + localeName + ",deviceName=" + deviceName + ",timezone=" + timezone + ",deviceId="
                + deviceId + ",appMode=" + appMode + ",ip=" + ip + "}";
    }
    
    /**
     * Package-private final fields, readable directly from this package and assigned only in the
     * constructor.
     */
    final String languageCode;
    
    final String machineName;
    
    final String modelName;
    
    final String countryName;
    
    final String osName;
    
    final String osVersion;
    
    final String localeName;
    
    final String deviceName;
    
    final String timezone;
    
    final String deviceId;
    
    final String appMode;
    
    final String ip;
    
}
