/*
 * Empty class whose only content is the constants it inherits.
 */
package com.evravio.magicplan.core.swig.analytics;

public class Analytics implements AnalyticsConstants 
{
	
}
