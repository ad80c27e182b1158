/*
 * Abstract base for a React Native turbo module registered under a fixed name, whose subclasses
 * push log events to JavaScript through the inherited event emitter callback.
 */
package io.customer.reactnative.sdk;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeCustomerIOLoggingSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeCustomerIOLogging";

  public NativeCustomerIOLoggingSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull
  String getName() {
    return NAME;
  }

  protected final void emitOnCioLogEvent(ReadableMap event) {
    // With no emitter callback attached, the event is dropped rather than queued.
    if (mEventEmitterCallback != null) {
      mEventEmitterCallback.invoke("onCioLogEvent", event);
    }
  }
}
