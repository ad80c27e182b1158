package com.evravio.magicplan.core.api;

/**
 * Set through ProjectManager.setProjectFilter. ANY covers both LOCAL and CLOUD projects.
 */
public enum ProjectFilter {

    /**
     * Show only local projects
     */
    LOCAL,

    /**
     * Show only cloud projects
     */
    CLOUD,

    /**
     * Show any project
     */
    ANY

}
