/*
 * Holds a byte array reference in a public field, without copying.
 */
package com.evravio.magicplan.util;

public class ByteArrayWrapper {

    public byte [] bytes;

    public ByteArrayWrapper(byte [] bytes) {
        this.bytes = bytes;
    }

}
