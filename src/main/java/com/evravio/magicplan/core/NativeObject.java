/*
 * Base class for objects backed by a native counterpart, identified by the pointer and tag pair
 * that subclasses set. The no-argument constructor asks the subclass to create its native object,
 * the handle constructor attaches an existing one and locks it, and finalization asks the subclass
 * to destroy it.
 */
package com.evravio.magicplan.core;

import com.evravio.magicplan.util.Logger;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class NativeObject implements Serializable{

	private static final long serialVersionUID = 1L;

	protected long mNativePointer = 0;
	protected long mNativePointerTag = 0;
	
	public NativeObject() {
		createNative();
	}
	
	public NativeObject(long handle) {
		assignNative(handle, true);
	}
	
	protected void finalize() throws Throwable {
		try {
			destroyNative();
		} catch (Exception e) {
			Logger.logException(e);
			// This shouldn't happen 
		}
        super.finalize();
    }
	
	/**
	 * Serialization is refused only when a native object is attached but not locked; with a zero
	 * pointer the default fields are written as they are.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		if ((mNativePointer != 0) && !isNativeLocked()) {
			throw new IOException("You have to call lockNative so that a native object can be serialized.");
		}
		stream.defaultWriteObject();
	}
    
	//
	// Protected stuff
	//
	
	protected abstract void createNative();
	protected abstract void destroyNative();
	
	protected void setNativeObject(long object, long objectTag) {
		mNativePointer = object;
		mNativePointerTag = objectTag;
	}

	public long getNativeObjectTag() {
		return mNativePointerTag;
	}

	public long getNativeObject() {
		return mNativePointer;
	}

	
	//
	// Extern
	//
	
	public native void assignNative(long handle, boolean lock);
	
	public void disposeNative() {
		nativeDisposeNative();
		mNativePointer = 0;
		mNativePointerTag = 0;
	}

	public native boolean isNativeLocked();
	public native void lockNative();
	public native void nativeDisposeNative();
}
