/*
 * Holds the custom maps-receive permission name as a string constant.
 */
package com.evravio.magicplan.common;

public final class Manifest {
	public static final class permission {
	    public static final String MAPS_RECEIVE="com.evravio.magicplan.permission.MAPS_RECEIVE";
	}
}
