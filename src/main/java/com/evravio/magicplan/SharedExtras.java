/*
 * Holds the string keys for intent extras passed between screens; each constant's value is the
 * same text as its name, so a key written on one side matches the one read on the other.
 */
package com.evravio.magicplan;

public class SharedExtras {
    public static final String EXTRA_SHOULD_OPEN_LOGIN = "EXTRA_SHOULD_OPEN_LOGIN";
    public static final String EXTRA_SHOULD_OPEN_TRANSFER_DIALOG = "EXTRA_SHOULD_OPEN_TRANSFER_DIALOG";
    public static final String EXTRA_SHOULD_REFRESH_PLANS = "EXTRA_SHOULD_REFRESH_PLANS";
    public static final String EXTRA_SHOULD_DISPLAY_WORKSPACE_HINT = "EXTRA_SHOULD_DISPLAY_WORKSPACE_HINT";
    public static final String EXTRA_IMPORT_PLAN = "EXTRA_IMPORT_PLAN";
    public static final String EXTRA_SHARED_PLAN = "EXTRA_SHARED_PLAN";
    public static final String EXTRA_SHOULD_UPDATE_WORKSPACES = "EXTRA_SHOULD_UPDATE_WORKSPACES";
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    public static final String EXTRA_PLAN = "EXTRA_PLAN";
    public static final String EXTRA_PLAN_ID = "EXTRA_PLAN_ID";
    public static final String EXTRA_SHOW_TITLE = "EXTRA_SHOW_TITLE";

    /**
     * Has no fields to set; the class holds only static constants.
     */
    public SharedExtras() {
    }
}
