/*
 * Status flags held in the EnumSet of ProjectInfoItem.status, so a project can carry several at
 * once, for example IS_CLOUD together with HAS_REMOTE_CHANGES.
 */
package com.evravio.magicplan.core.api;

public enum ProjectStatus {

    IS_LOCAL,

    IS_CLOUD,

    IS_SAMPLE_PROJECT,

    IS_FREE_PROJECT,

    IS_LOCKED,

    IS_IN_CONFLICT,

    HAS_LOCAL_CHANGES,

    HAS_REMOTE_CHANGES,

    HAS_OUTDATED_SYMBOLS

}
