// Stand-in for a part of Tango's 3D reconstruction and dataset libraries (com.google.atap.tango,
// not served; the rest of them is in the tree): a failed return code of the native
// reconstruction (0 is success).
package com.google.atap.tango.reconstruction.exceptions;

public class TangoMeshProcessingException extends RuntimeException {
    public static final int SUCCESS = 0;
    public static final int INVALID = -2;

    public TangoMeshProcessingException(String message) {
        super(message);
    }

    public static void throwTangoExceptionIfNeeded(int code) {
        if (code == INVALID) {
            throw new TangoMeshProcessingInvalidException();
        }
        if (code != SUCCESS) {
            throw new TangoMeshProcessingException("Tango mesh processing failed with code " + code);
        }
    }
}
