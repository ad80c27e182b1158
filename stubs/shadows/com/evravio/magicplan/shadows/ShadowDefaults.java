// Stand-in, under Robolectric, for the native core's web-services settings (Defaults; libmagicplan
// is not built here): the flavour selected and the LOCAL end point given are kept (and saved state
// is restored by loadWebServicesState); every address answered is on this machine. Selecting LOCAL
// with an address also points the app preferences' web-service and cloud addresses at it.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.swig.Defaults;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Defaults.class)
public class ShadowDefaults {

    private static Defaults instance;
    private static Defaults.WebServicesFlavor flavor = Defaults.WebServicesFlavor.LOCAL;
    private static String localEndPoint = ShadowAppPreferences.LOCALHOST;
    private static Defaults.WebServicesFlavor savedFlavor;
    private static String savedEndPoint;
    private static boolean canChange = true;

    @Implementation
    protected static Defaults Get() {
        if (instance == null) {
            instance = new Defaults(1, false);
        }
        return instance;
    }

    @Implementation
    protected void selectWebServicesFlavor(Defaults.WebServicesFlavor endPointKey, String endPoint) {
        flavor = endPointKey;
        if (endPointKey == Defaults.WebServicesFlavor.LOCAL && endPoint != null && !endPoint.isEmpty()) {
            localEndPoint = endPoint;
            ShadowAppPreferences.setBaseUrl(endPoint);
        }
    }

    @Implementation
    protected Defaults.WebServicesFlavor getWebServicesFlavor() {
        return flavor;
    }

    /** No remote host is known here: every flavour is served by the stand-in on this machine. */
    @Implementation
    protected String getWebServicesEndPointForFlavor(Defaults.WebServicesFlavor endPointKey) {
        return localEndPoint;
    }

    @Implementation
    protected String getWebServicesEndPoint() {
        return getWebServicesEndPointForFlavor(flavor);
    }

    @Implementation
    protected String getMagicplanCloudURL() {
        return getWebServicesEndPoint() + "/cloud";
    }

    @Implementation
    protected String get3dViewerURL() {
        return getWebServicesEndPoint() + "/3dviewer";
    }

    @Implementation
    protected void saveWebServicesState() {
        savedFlavor = flavor;
        savedEndPoint = localEndPoint;
    }

    @Implementation
    protected void loadWebServicesState() {
        if (savedFlavor != null) {
            selectWebServicesFlavor(savedFlavor, savedEndPoint);
        }
    }

    @Implementation
    protected void clearWebServicesState() {
        savedFlavor = null;
        savedEndPoint = null;
        flavor = Defaults.WebServicesFlavor.LOCAL;
        localEndPoint = ShadowAppPreferences.LOCALHOST;
    }

    @Implementation
    protected void setCanChangeWebServicesState(boolean enableCanChange) {
        canChange = enableCanChange;
    }

    @Implementation
    protected boolean canChangeWebServicesState() {
        return canChange;
    }

    @Resetter
    public static void reset() {
        instance = null;
        flavor = Defaults.WebServicesFlavor.LOCAL;
        localEndPoint = ShadowAppPreferences.LOCALHOST;
        savedFlavor = null;
        savedEndPoint = null;
        canChange = true;
    }
}
