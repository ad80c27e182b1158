/*
 * Immutable holder for a parsed Dynamo response: an int status, a message string and a map of
 * string values, built by the DynamoCompat process methods.
 */
package com.evravio.magicplan.core.api;

import java.util.HashMap;

import javax.annotation.Nonnull;

public final class DynamoResponse {
    
    public DynamoResponse(
            int status,
            @Nonnull String message,
            @Nonnull HashMap<String, String> values) {
        this.status = status;
        this.message = message;
        // The map is stored as given, without copying.
        this.values = values;
    }
    
    final public int getStatus() {
        return status;
    }
    
    @Nonnull
    final public String getMessage() {
        return message;
    }
    
    /**
     * Returns the stored HashMap itself, so changes a caller makes to it are seen by every other
     * holder of this response.
     */
    @Nonnull
    final public HashMap<String, String> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "DynamoResponse{status=" + status + ",message=" + message + ",values=" + values + "}";
    }

    final int status;
    
    final String message;
    
    final HashMap<String, String> values;
    
}
