/*
 * Lists nine user industry categories as plain enum constants.
 */
package com.evravio.magicplan.core.api;

@SuppressWarnings("all")
public enum UserIndustry {
    RENOVATION,

    CLAIM,

    CRIME,

    OTHER,

    PERSONAL,

    SURVEYS,

    REALESTATE,

    OTHER_LEGACY,

    OTHER_INVALID;
}
