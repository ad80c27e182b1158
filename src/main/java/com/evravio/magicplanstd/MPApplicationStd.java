/*
 * Application subclass for this build whose isDebug reports false unconditionally.
 */
package com.evravio.magicplanstd;

import com.evravio.magicplan.MPApplication;

public class MPApplicationStd extends MPApplication
{
    public static boolean isDebug() {
        return false;
    }
}
