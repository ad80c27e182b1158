/*
 * Exposes version 4 random UUID generation to React Native JavaScript as a native module that
 * returns each value synchronously.
 */
package com.evravio.magicplan

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.util.UUID

class UuidModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String {
    return "UuidModule"
  }

  /**
   * Blocking synchronous mode returns the string directly to JavaScript instead of through a
   * promise or callback.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  fun uuid_v4(): String {
    // Formats as 36 characters: lowercase hex digits in 8-4-4-4-12 groups separated by hyphens.
    return UUID.randomUUID().toString()
  }
}
