/*
 * Assembles the AR capture catalogs into one Bundle. Each private builder looks up a fixed list of
 * symbol ids in the shared SymbolManager and turns every symbol it finds into an ArCatalogItem.
 * buildArCatalog then stores the four resulting lists under string keys, with single and double
 * doors merged into one list. If SymbolManager.get() returns null, every builder returns an empty
 * list, so the Bundle still carries all four keys, each with an empty list. Each list keeps the
 * order of its id array, minus any ids whose lookup fails.
 */
package com.evravio.magicplan.ui.arcapture.utils

import android.os.Bundle

import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.ui.arcapture.models.ArCatalogItem

import java.util.ArrayList

object ARCatalogHelper {

    /**
     * Single doors are added first and double doors are appended after them, so the doors entry
     * holds both groups in that order; double doors have no key of their own.
     */
    fun buildArCatalog(): Bundle {
        val doorItems = buildDoorsCatalog()
        doorItems.addAll(buildDoubleDoorsCatalog())
        val bundle = Bundle().apply {
            putParcelableArrayList("EXTRA_DOORS_CATALOG", doorItems)
            putParcelableArrayList("EXTRA_WINDOWS_CATALOG", buildWindowsCatalog())
            putParcelableArrayList("EXTRA_OUTLETS_CATALOG", buildOutletsCatalog())
            putParcelableArrayList("EXTRA_HEATERS_CATALOG", buildHeatersCatalog())
        }
        return bundle
    }

    private fun buildDoubleDoorsCatalog(): ArrayList<ArCatalogItem> {
        val listItems = ArrayList<ArCatalogItem>()
        // run makes the manager the receiver, so `this` in the loop is the SymbolManager handed to
        // addSymbolToCatalog. A null manager skips the block and the list stays empty.
        SymbolManager.get()?.run {
            val doorsCatalogItems = arrayListOf(
                "doorfrench",
                "doorslidingglass",
                "doorbypass",
                "doordoublefolding",
                "doordoublehinged",
                "doordoublesliding"
            )
            doorsCatalogItems.forEach { item -> addSymbolToCatalog(item, this, listItems) }
        }
        return listItems
    }

    private fun buildWindowsCatalog(): ArrayList<ArCatalogItem> {
        val listItems = ArrayList<ArCatalogItem>()
        SymbolManager.get()?.run {
            val windowsCatalogItems = arrayListOf(
                "windowawning",
                "windowcasement",
                "windowfixed",
                "windowfrench",
                "windowhopper",
                "windowhung",
                "windowsliding"
            )
            windowsCatalogItems.forEach { item -> addSymbolToCatalog(item, this, listItems) }
        }
        return listItems
    }

    private fun buildDoorsCatalog(): ArrayList<ArCatalogItem> {
        val listItems = ArrayList<ArCatalogItem>()
        SymbolManager.get()?.run {
            val doorsCatalogItems = arrayListOf(
                "doorhinged",
                "doorfolding",
                "doorglass",
                "dooropening",
                "doorpocket",
                "doorswing"
            )
            doorsCatalogItems.forEach { item -> addSymbolToCatalog(item, this, listItems) }
        }
        return listItems
    }

    private fun buildOutletsCatalog(): ArrayList<ArCatalogItem> {
        val listItems = ArrayList<ArCatalogItem>()
        SymbolManager.get()?.run {
            // The ids mix ".eu"-suffixed and plain forms. Each id is looked up exactly as written,
            // and any id for which getSymbol returns null is dropped without affecting the others.
            val outletsCatalogItems = arrayListOf(
                "outlet.eu",
                "outlet2.eu",
                "outletswitch.eu",
                "outlet2switch.eu",
                "outletdata.eu",
                "pushbutton.eu",
                "antenna.eu",
                "bell.eu",
                "buzzer.eu",
                "singleoutlet",
                "duplexoutlet",
                "switch",
                "switch.eu",
                "2wayswitch",
                "switch2pole.eu",
                "datacable",
                "tvcable",
                "thermostat"
            )
            outletsCatalogItems.forEach { item -> addSymbolToCatalog(item, this, listItems) }
        }
        return listItems
    }

    private fun buildHeatersCatalog(): ArrayList<ArCatalogItem> {
        val listItems = ArrayList<ArCatalogItem>()
        SymbolManager.get()?.run {
            val heatersCatalogItems = arrayListOf(
                "portableheater",
                "heatpump",
                "towel.radiator.toilet",
                "watertankoil",
                "watertankelectrical",
                "watertankgas",
                "watertankgaswall",
                "radiatorwater",
                "radiatorelectrical"
            )
            heatersCatalogItems.forEach { item -> addSymbolToCatalog(item, this, listItems) }
        }
        return listItems
    }

    /**
     * Appends one item made from the symbol's id and name, plus the id string that was looked up,
     * so the caller's key is stored alongside symbol.id. A null lookup adds nothing. Repeating an
     * id in the input would add the same symbol twice.
     */
    private fun addSymbolToCatalog(
        symbolId: String,
        symbolManager: SymbolManager,
        listItems: ArrayList<ArCatalogItem>
    ) {
        val symbol = symbolManager.getSymbol(symbolId)
        if (symbol != null) {
            listItems.add(ArCatalogItem(symbol.id, symbol.name, symbolId))
        }
    }
}
