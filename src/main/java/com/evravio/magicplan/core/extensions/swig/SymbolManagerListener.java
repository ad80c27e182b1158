/*
 * Callback type whose implementers receive a single argument-less completion notification,
 * carrying no result or error.
 */
package com.evravio.magicplan.core.extensions.swig;

public interface SymbolManagerListener {
    void onDone();
}
