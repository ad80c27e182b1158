/*
 * Native-backed object that refreshes its cached id from getId each time the native pointer and
 * tag are set.
 */
package com.evravio.magicplan.core;

public abstract class NativeObjectWithId extends NativeObject {

    private static final long serialVersionUID = 1L;

    protected String mNativeId;

    @Override
    protected void setNativeObject(long object, long objectTag) {
        super.setNativeObject(object, objectTag);
        mNativeId = getId();
    }

    public abstract String getId();

}
