// Stand-in for Tango's service library (not served): the older depth data callback's type. No
// depth comes in this form here; point clouds come as TangoPointCloudData.
package com.google.atap.tangoservice;

public class TangoXyzIjData {
}
