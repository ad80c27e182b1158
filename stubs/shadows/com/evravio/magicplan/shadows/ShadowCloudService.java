// Stand-in, under Robolectric, for the native core's cloud service (libMagicCore is not built
// here): signing out ends the session's user state.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.CloudService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CloudService.class)
public class ShadowCloudService {
    @Implementation
    protected static void signOut() {
        ShadowAppState.signOut();
    }
}
