/*
 * Turns USB connector failure kinds into ErrorCode objects through the inherited ErrorCategory
 * support. The numeric code of each kind is its enum ordinal, and getMessage maps that number back
 * to the constant and its text. createErrorCode is the entry point the connector code uses.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import com.zentetor.thermalsdk.ErrorCategory;
import com.zentetor.thermalsdk.ErrorCode;

import org.jetbrains.annotations.Nullable;

/*package*/ final class UsbConnectorErrorCategory extends ErrorCategory {

    /**
     * Ordinals are the stored codes, so reordering or inserting constants changes the number of
     * every code after that point.
     */
    public enum Errc {
        OK,
        CANT_INIT_SYSTEM_USB_SERVICE,
        CANT_OPEN_USB_DEVICE,
        UNABLE_TO_CLAIM_INTERFACE,
        ALREADY_CONNECTED,
        INCORRECT_USB_STATE,
        INVALID_PARAMETERS,
        CANT_SEND_DATA,
        USB_PERMISSIONS_NOT_GRANTED_FOR_DEVICE,
        GENERAL_IO_ERROR,
        INVALID_USB_REFERENCE
    }

    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static UsbConnectorErrorCategory singletonInstance;

    private UsbConnectorErrorCategory() {
    }

    @Override
    protected String getMessage(int errorValue) {
        // errorValue indexes Errc.values() directly; a number outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException.
        return getMessage(Errc.values()[errorValue]);
    }

    private String getMessage(Errc errc) {
        String message;
        // Every current constant has a case, so the default text appears only for a constant added
        // without one.
        switch (errc) {
        case OK:
            // OK maps to an empty message.
            message = "";
            break;
        case CANT_INIT_SYSTEM_USB_SERVICE:
            message = "Can't init SystemService (USB_SERVICE)";
            break;
        case CANT_OPEN_USB_DEVICE:
            message = "Can't open USB device. Make sure you have proper access permissions.";
            break;
        case UNABLE_TO_CLAIM_INTERFACE:
            message = "Unable to claim interface. Make sure you have proper access permissions, " +
                    "then close connection and try again.";
            break;
        case ALREADY_CONNECTED:
            message = "Connection is already open.";
            break;
        case GENERAL_IO_ERROR:
            message = "General IO exception occurred. See LogCat output for details.";
            break;
        case CANT_SEND_DATA:
            message = "Can't send data, IO exception occurred. disconnect and re-connect.";
            break;
        case INVALID_PARAMETERS:
            message = "Provided parameters where invalid";
            break;
        case INCORRECT_USB_STATE:
            message = "Usb state is invalid, disconnect and re-connect";
            break;
        case USB_PERMISSIONS_NOT_GRANTED_FOR_DEVICE:
            message = "Usb permission is not granted for this device";
            break;
        case INVALID_USB_REFERENCE:
            message = "Invalid usb reference";
            break;
        default:
            message = "Unknown error";
        }
        return message;
    }

    public static UsbConnectorErrorCategory getInstance() {
        if (singletonInstance == null) {
            singletonInstance = new UsbConnectorErrorCategory();
        }
        return singletonInstance;
    }

    @Nullable
    public static ErrorCode createErrorCode(@Nullable UsbConnectorErrorCategory.Errc errc) {
        ErrorCode errorCode;
        if (errc == null) {
            errorCode = null;
        } else {
            errorCode = getInstance().createErrorCode(errc.ordinal());
        }
        return errorCode;
    }
}
