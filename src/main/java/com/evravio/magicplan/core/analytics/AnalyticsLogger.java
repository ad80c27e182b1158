package com.evravio.magicplan.core.analytics;

import com.evravio.magicplan.core.swig.MapStringStringIterator;

import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation of {@link com.evravio.magicplan.core.swig.AnalyticsLogger} that can be used to
 * forward C++ created event to third party services.
 * 
 */
public class AnalyticsLogger extends com.evravio.magicplan.core.swig.AnalyticsLogger {

    /**
     * Created lazily on the first GetInstance call, and the same instance is returned afterwards.
     */
    private static AnalyticsLogger sInstance;

    public static AnalyticsLogger GetInstance() {
        if (sInstance == null) {
            sInstance = new AnalyticsLogger();
        }
        return sInstance;
    }

    /**
     * Forwards event name to logEvent method of Analytics.
     */
    @Override
    public void logEvent(String eventName) {
        // Goes through Analytics, so native events respect the same disabled gate as Java events.
        Analytics.logEvent(eventName);
    }

    @Override
    public void logEventWithProperties(EventWithProperties eventAndParams) {
        // Copies the native string map into a Java map before forwarding. The iterator starts at
        // the first entry and is advanced by next().
        Map<String, String> parameters = new HashMap<String, String>();
        for (MapStringStringIterator params = new MapStringStringIterator(eventAndParams.getProperties());
                params.hasNext(); params.next()) {
            parameters.put(params.getKey(), params.getValue());
        }

        Analytics.logEvent(eventAndParams.getEventName(), parameters);
    }

}
