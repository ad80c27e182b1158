/*
 * Enumerates the two workgroup kinds, WORKSPACE and TEAM.
 */
package com.evravio.magicplan.core.api;

public enum WorkgroupType {
    WORKSPACE,
    TEAM
}
