/*
 * Holds the app's custom permission name as a string constant.
 */
package com.evravio.magicplan;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.evravio.magicplan.permission.MAPS_RECEIVE";
    }
}
