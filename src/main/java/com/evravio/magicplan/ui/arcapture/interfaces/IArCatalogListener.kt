/*
 * Declares two callbacks: one receives a selected ArCatalogItem, the other takes no arguments.
 */
package com.evravio.magicplan.ui.arcapture.interfaces

import com.evravio.magicplan.ui.arcapture.models.ArCatalogItem

interface IArCatalogListener {
    fun selectItem (item: ArCatalogItem)
    fun deleteItem()
}
