package com.evravio.magicplan.core.api;

/**
 * Use-case answers passed, or null, to AppState.setUserMarketingProperties; NOT_SURE is a chosen
 * answer, distinct from null.
 */
public enum MarketingUseCase {

    NOT_SURE,

    HOBBY,

    WORK,

    EDUCATION

}
