/*
 * Constants whose values are read from native code through AnalyticsJNI when the interface is
 * initialized.
 */
package com.evravio.magicplan.sdk.analytics;

public interface AnalyticsConstants {
  public final static String APPANALYTICS_DEFAULT_STRING = AnalyticsJNI.APPANALYTICS_DEFAULT_STRING_get();
  public final static int APPANALYTICS_DEFAULT_VALUE = AnalyticsJNI.APPANALYTICS_DEFAULT_VALUE_get();
}
