// Stand-in for a part of Tango's 3D reconstruction and dataset libraries (com.google.atap.tango,
// not served; the rest of them is in the tree): invalid arguments to the native reconstruction.
package com.google.atap.tango.reconstruction.exceptions;

public class TangoMeshProcessingInvalidException extends TangoMeshProcessingException {
    public TangoMeshProcessingInvalidException() {
        super("Invalid arguments to Tango mesh processing");
    }
}
