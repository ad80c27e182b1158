package com.zentetor.thermalsdk.androidsdk.live.connectivity;

/**
 * The channel USB data belongs to.
 */
enum ProtocolType {
    FRAME,
    FILE_IO,
    CONFIGURATION
}
