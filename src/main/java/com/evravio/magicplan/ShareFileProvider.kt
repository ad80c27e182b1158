/*
 * Empty subclass; all of its behaviour comes from androidx FileProvider.
 */
package com.evravio.magicplan

import androidx.core.content.FileProvider

class ShareFileProvider : FileProvider()
