package com.evravio.magicplan.core.api;

/**
 * Each value names one entry in secure storage. It is stored, read, checked and cleared on its
 * own.
 */
public enum SecureStorageField {
  ACCESS_TOKEN,
  REFRESH_TOKEN,
  DEVICE_ID;
}
