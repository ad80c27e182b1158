/*
 * Abstract contract for an in-app messaging turbo module: subclasses implement the bridge methods
 * JavaScript calls and use the two final emit helpers to push events back under fixed event names.
 * Only getMessages answers asynchronously, through its Promise; the other bridge methods return
 * nothing to the caller.
 */
package io.customer.reactnative.sdk;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeCustomerIOMessagingInAppSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeCustomerIOMessagingInApp";

  public NativeCustomerIOMessagingInAppSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull
  String getName() {
    return NAME;
  }

  protected final void emitOnInAppEventReceived(ReadableMap event) {
    // Events emitted while no callback is attached are discarded, not buffered, as in the other
    // emitter below.
    if (mEventEmitterCallback != null) {
      mEventEmitterCallback.invoke("onInAppEventReceived", event);
    }
  }

  protected final void emitSubscribeToMessagesChanged(ReadableMap event) {
    if (mEventEmitterCallback != null) {
      mEventEmitterCallback.invoke("subscribeToMessagesChanged", event);
    }
  }

  @ReactMethod
  public abstract void dismissMessage();

  /**
   * The topic may be null, and the result reaches JavaScript only when the implementation resolves
   * or rejects the promise.
   */
  @ReactMethod
  public abstract void getMessages(@Nullable String topic, Promise promise);

  @ReactMethod
  public abstract void markMessageDeleted(ReadableMap message);

  @ReactMethod
  public abstract void markMessageOpened(ReadableMap message);

  @ReactMethod
  public abstract void markMessageUnopened(ReadableMap message);

  @ReactMethod
  public abstract void setupInboxListener();

  /**
   * The action name may be null, so a click can be reported without a named action.
   */
  @ReactMethod
  public abstract void trackMessageClicked(ReadableMap message, @Nullable String actionName);
}
