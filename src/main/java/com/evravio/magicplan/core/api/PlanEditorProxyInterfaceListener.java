/*
 * Callback with a single method, onInvalidate, that implementers override to react to an
 * invalidation.
 */
package com.evravio.magicplan.core.api;

public abstract class PlanEditorProxyInterfaceListener {

    public abstract void onInvalidate();

}
