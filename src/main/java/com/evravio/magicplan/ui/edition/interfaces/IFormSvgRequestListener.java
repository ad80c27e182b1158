/*
 * Callback that receives the path of an SVG once it has loaded.
 */
package com.evravio.magicplan.ui.edition.interfaces;

public interface IFormSvgRequestListener {
    void onSvgLoaded(final String path);
}
