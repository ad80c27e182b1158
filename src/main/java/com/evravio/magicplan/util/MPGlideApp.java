/*
 * Extends AppGlideModule without overriding anything, so it adds no options or components.
 */
package com.evravio.magicplan.util;

import com.bumptech.glide.module.AppGlideModule;

public class MPGlideApp extends AppGlideModule{
}
