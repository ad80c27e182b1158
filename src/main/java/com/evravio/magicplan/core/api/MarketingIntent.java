/*
 * Intent answers passed, or null, as the first argument of AppState.setUserMarketingProperties;
 * NOT_SURE is an explicit answer, distinct from passing null.
 */
package com.evravio.magicplan.core.api;

public enum MarketingIntent {

    NOT_SURE,

    SKETCH,

    REPORT,

    ESTIMATE
}
