/*
 * Two defaults read from native code once, when this interface first initializes.
 */
package com.evravio.magicplan.core.swig.analytics;

public interface AnalyticsConstants 
{
	public final static String APPANALYTICS_DEFAULT_STRING = AnalyticsJNI.APPANALYTICS_DEFAULT_STRING_get();
	public final static int APPANALYTICS_DEFAULT_VALUE = AnalyticsJNI.APPANALYTICS_DEFAULT_VALUE_get();
}
