/*
 * Native-backed form instance that exposes only its public native creation and destruction hooks.
 */
package com.evravio.magicplan.core.model.form;

import com.evravio.magicplan.core.NativeObject;

public class FormInstance extends NativeObject
{
    public native void createNative();
    public native void destroyNative();
}
