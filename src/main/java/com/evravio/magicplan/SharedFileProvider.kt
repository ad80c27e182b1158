/*
 * Empty androidx FileProvider subclass, a separate type from ShareFileProvider.
 */
package com.evravio.magicplan

import androidx.core.content.FileProvider

class SharedFileProvider : FileProvider()
