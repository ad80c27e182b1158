/*
 * Runs AR room capture inside Unity and overlays a door and window catalog picker on the Unity
 * player view. onCreate restores the room from the intent. Each onUnityLoaded call either
 * bootstraps the AR scene or, once bootstrapped, sends the config, the translations for the Canvas
 * object and the unit setting. Catalog lists are read lazily from the intent bundle and feed both
 * the picker and the symbol names used for translations. Picker selections and deletions go back
 * to ArManager as JSON messages.
 */
package com.evravio.magicplan.ui.arcapture.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.ui.arcapture.interfaces.IArCatalogListener
import com.evravio.magicplan.ui.arcapture.models.ArCatalogItem
import com.evravio.magicplan.ui.arcapture.models.UnityCatalogItemMessage
import com.evravio.magicplan.ui.arcapture.models.UnityDeleteCatalogItemMessage
import com.evravio.magicplan.ui.arcapture.views.ArCatalogView

/**
 * This is the activity for magicplan Unity AR capture
 */
class UnityCaptureActivity : UnityBaseActivity(), IArCatalogListener {

    companion object {
        const val TYPE_WINDOOR_SYMBOL_CHANGED = 2
    }

    /**
     * Filled in onCreate from the EXTRA_ROOM extra through CoreUtils; the non-null assertion makes
     * onCreate throw if deserialization yields null.
     */
    private lateinit var room: PMRoom
    /**
     * Created on the first catalog request and kept attached to the Unity player view so later
     * requests reuse it.
     */
    private var catalogView: ArCatalogView? = null
    /**
     * The four catalog lists are loaded together by initCatalogIfNeeded and stay null when the
     * intent carries no catalog bundle.
     */
    private var doorsCatalog: List<ArCatalogItem>? = null
    private var windowsCatalog: List<ArCatalogItem>? = null
    private var outletsCatalog: List<ArCatalogItem>? = null
    private var heatersCatalog: List<ArCatalogItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val roomBinary = intent.getSerializableExtra("EXTRA_ROOM")
        room = CoreUtils.deserializeRoom(roomBinary)!!
    }

    /**
     * Catalogs are loaded on the calling thread before the view work is posted to the UI thread.
     */
    override fun showCatalogForWallItem(guid: String, isDoor: Boolean, isDoubleDoor: Boolean, subtype: String) {
        initCatalogIfNeeded()
        showCatalogUi(guid, isDoor, isDoubleDoor, subtype)
    }


    private fun showCatalogUi(guid: String, isDoor: Boolean, isDoubleDoor: Boolean, subtype: String) {
        runOnUiThread {
            if (catalogView == null) {
                catalogView = ArCatalogView(this)
                val unityPlayer = mUnityPlayer.view as FrameLayout
                unityPlayer.addView(catalogView)
                catalogView?.hostListener = this
                // The view gets catalogs only when both door and window lists exist, and it
                // receives them as new mutable copies; outlets and heaters are not passed in.
                if (doorsCatalog != null && windowsCatalog != null) {
                    catalogView?.setCatalogs(doorsCatalog!!.toMutableList(), windowsCatalog!!.toMutableList())
                }
            }

            catalogView?.visibility = View.VISIBLE
            catalogView?.showCategoryAndItem(isDoor, subtype)
        }
    }

    /**
     * Hides the view without removing it, so the same view and its catalogs are reused next time.
     */
    override fun closeCatalog() {
        runOnUiThread {
            catalogView?.visibility = View.GONE
        }
    }

    override fun selectItem(item: ArCatalogItem) {
        // A null itemId is sent as an empty string.
        val unityMessage = UnityCatalogItemMessage(TYPE_WINDOOR_SYMBOL_CHANGED, item.isDoor(), item.itemId ?: "")
        val messageString = gson.toJson(unityMessage)
        UnitySendMessage("ArManager", UNITY_NATIVE_METHOD, messageString)
    }

    override fun deleteItem() {
        // Uses the same symbol-change type as selectItem, with an empty item id.
        val unityMessage = UnityDeleteCatalogItemMessage(TYPE_WINDOOR_SYMBOL_CHANGED, "")
        val messageString = gson.toJson(unityMessage)
        UnitySendMessage("ArManager", UNITY_NATIVE_METHOD, messageString)
    }

    /**
     * A call before bootstrapping sends the AR bootstrap; every later call treats json as the list
     * of translation keys for the Canvas object.
     */
    override fun onUnityLoaded(json: String) {
        if (!hasBootstrapped) {
            // Bootstrap scene not loaded yet
            sendBootstrapMessage(true)
        } else {
            // Scene ready, send init config
            sendInitConfig()
            // Generate localization
            sendTranslations("Canvas", json)
            // Enable imperial units if selected by user
            enableImperialUnitsIfNeeded()
        }
    }

    override fun sendAnalyticsEvent(eventName: String?) {
        // Disabled
    }

    override fun sendArTexture(texture: ByteArray?, length: Int, width: Int, height: Int) {
        // Disabled
    }

    /**
     * Merges all four catalogs into one id-to-name map; a null catalog adds nothing, and for a
     * duplicate id the name from the later list wins, in the order doors, windows, outlets,
     * heaters.
     */
    override fun getMapSymbolIdAndName(): ArrayMap<String, String> {
        val symbolsMap = ArrayMap<String, String>()
        initCatalogIfNeeded()

        doorsCatalog?.forEach {
            symbolsMap[it.itemId] = it.itemName
        }

        windowsCatalog?.forEach {
            symbolsMap[it.itemId] = it.itemName
        }

        outletsCatalog?.forEach {
            symbolsMap[it.itemId] = it.itemName
        }

        heatersCatalog?.forEach {
            symbolsMap[it.itemId] = it.itemName
        }

        return symbolsMap
    }

    private fun initCatalogIfNeeded() {
        val catalogs = intent.getBundleExtra(EXTRA_CATALOGS_BUNDLE)

        // doorsCatalog doubles as the loaded flag, so if the bundle lacks the doors list, all four
        // lists are read again on every call.
        if (catalogs != null && doorsCatalog == null) {

            doorsCatalog = catalogs.getParcelableArrayList(EXTRA_DOORS_CATALOG)
            windowsCatalog = catalogs.getParcelableArrayList(EXTRA_WINDOWS_CATALOG)
            outletsCatalog = catalogs.getParcelableArrayList(EXTRA_OUTLETS_CATALOG)
            heatersCatalog = catalogs.getParcelableArrayList(EXTRA_HEATERS_CATALOG)
        }
    }
}
