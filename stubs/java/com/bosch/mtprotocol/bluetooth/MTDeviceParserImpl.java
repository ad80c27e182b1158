// Stand-in for Bosch's MTDeviceParserImpl (the GLM MTProtocol SDK, a vendor jar not on any
// registry): reads the display name from the advertised name (or, lacking it, from the
// complete/short local name in the scan record). A device with a name is connectable.
package com.bosch.mtprotocol.bluetooth;

import java.nio.charset.StandardCharsets;

public class MTDeviceParserImpl implements MTDeviceParser {
    private static final int AD_SHORT_LOCAL_NAME = 0x08;
    private static final int AD_COMPLETE_LOCAL_NAME = 0x09;

    private final String displayName;

    public MTDeviceParserImpl(String name, byte[] scanRecord) {
        this.displayName = name != null ? name : localName(scanRecord);
    }

    private static String localName(byte[] record) {
        if (record == null) {
            return null;
        }
        String shortName = null;
        int i = 0;
        while (i < record.length) {
            int length = record[i] & 0xFF;
            if (length == 0 || i + length >= record.length) {
                break;
            }
            int type = record[i + 1] & 0xFF;
            String value = new String(record, i + 2, length - 1, StandardCharsets.UTF_8);
            if (type == AD_COMPLETE_LOCAL_NAME) {
                return value;
            }
            if (type == AD_SHORT_LOCAL_NAME) {
                shortName = value;
            }
            i += length + 1;
        }
        return shortName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean isConnectable() {
        return displayName != null && !displayName.isEmpty();
    }
}
