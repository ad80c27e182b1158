/*
 * Enumerates nine Bluetooth device kinds, with Unknown listed first.
 */
package com.evravio.magicplan.ui.dimensions.laser;

public enum BleDeviceType {
    Unknown,
    Stanley,
    StanleyTLM99,
    Disto,
    DistoX,
    Bosch100C,
    Bosch120C,
    Bosch50C,
    BoschPlr
}
