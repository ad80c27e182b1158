/*
 * Declares a single no-argument callback for reacting to dimension settings changes.
 */
package com.evravio.magicplan.ui.dimensions.interfaces;

public interface IDimensionSettingsChangeListener {

	public void onDimensionSettingsChange();
}
