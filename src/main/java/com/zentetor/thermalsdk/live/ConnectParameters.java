package com.zentetor.thermalsdk.live;

/**
 * Options of {@link Camera#connect}; the defaults are used.
 */
public class ConnectParameters {
}
