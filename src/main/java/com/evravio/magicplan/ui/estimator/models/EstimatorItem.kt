/*
 * Describes one row of the estimator list. Its kind is an integer type code, taken from the
 * wrapped symbol instance or set later by the secondary constructors and setIs methods. The init
 * block sorts a symbol instance into floor, room, task, module or article, and setEstimatedObject
 * copies display values from an estimated object into plain fields. Callers set the many flags
 * after construction, and equals and hashCode use them to decide when two rows count as the same
 * item.
 */
package com.evravio.magicplan.ui.estimator.models

import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.swig

@Suppress("unused")
class EstimatorItem(
    val symbolInstance: SymbolInstance?,
    val symbolInstanceUid: String?
) {

    /**
     * Read-only outside the class. It is assigned in init, then may be overwritten by a secondary
     * constructor body or by one of the setIs methods.
     */
    var type = TYPE_ARTICLE
        private set

    var uid: String? = null
    var section = -1
    var hasAlternateItems = false
    var isCustomSymbol = false
    var isNewlyAdded = false
    var isTaskHighlighted = false
    var isSelected = false
    var shouldDisplaySeparator = true
    var quantity: String? = null
    var isTaxOrRebate = false
    var isModule = false
    var estimatedObjectModuleSubObjectsCount = 0
    var isOptional = false
    var isTask = false
    var isSubTask = false
    var parentUid: String? = null
    var isInSelectMode = false
    var isFirstGroupedTask = false
    var isLastGroupedTask = false
    var isGroupedTask = false
    var isGroupedTaskActive = false
    var inactiveTaskUid: String? = null
    var trade: EstimatorTrade? = null
    var isInactive = false

    /**
     * Set only through setEstimatedObject, so the copied display fields below are filled from this
     * same object.
     */
    var estimatedObject: EstimatedObject? = null
        private set
    var estimatedObjectLabel: String? = ""
    var estimatedObjectIsQuantityWarning: Boolean? = false
    var estimatedObjectFormattedPrice = ""
    var estimatedObjectFormattedUnitPrice = ""
    var estimatedObjectFormattedQuantity = ""

    var currentPlan: PlanData? = null
    var currentFloor: Floor? = null
    var currentRoom: PMRoom? = null

    /**
     * Delegating to the primary constructor with nulls runs init first, which sets
     * TYPE_ITEM_DELETED_SYMBOL; this body then replaces that type with the given one.
     */
    constructor(estimatedObject: EstimatedObject, type: Int) : this(null, null) {
        this.setEstimatedObject(estimatedObject)
        this.type = type
    }

    constructor(type: Int) : this(null, null) {
        this.type = type
    }

    /**
     * Runs for every constructor, before any secondary constructor body. The floor cast is tried
     * before the room cast, and isTask before isModule, so a symbol flagged as both task and
     * module becomes TYPE_TASK.
     */
    init {
        if (symbolInstance != null && symbolInstance.symbol != null) {
            val floor = swig.CastSymbolInstanceToFloor(symbolInstance)
            val room = swig.CastSymbolInstanceToRoom(symbolInstance)
            if (floor != null) {
                type = TYPE_FLOOR
                currentFloor = floor
            } else if (room != null) {
                type = TYPE_ROOM
                currentRoom = room
            } else {
                type = when {
                    symbolInstance.symbol.isTask -> TYPE_TASK
                    symbolInstance.symbol.isModule -> TYPE_MODULE
                    else -> TYPE_ARTICLE
                }
            }
            // Evaluated only when a symbol exists; items without one keep isCustomSymbol false.
            isCustomSymbol = SymbolManager.isCustom(symbolInstance.symbol.id)
        } else {
            // No symbol behind this item
            type = TYPE_ITEM_DELETED_SYMBOL
        }
    }

    /**
     * True for types 0, 1, 5 and 11. Because of this, equals treats two distinct header instances
     * as never equal.
     */
    fun isHeader(): Boolean {
        return type == TYPE_FLOOR || type == TYPE_ROOM || type == TYPE_TITLE || type == TYPE_PLAN
    }

    fun isAddItemButton(): Boolean {
        return type == TYPE_ADD_ITEM
    }

    fun isMenu(): Boolean {
        return type == TYPE_MODULE_MENU
    }

    fun isFloorView(): Boolean {
        return type == TYPE_FLOOR_VIEW
    }

    fun isTrade(): Boolean {
        return type == TYPE_TRADE
    }

    /**
     * Copies the object's label, warning flag, formatted price, unit price, quantity and
     * sub-object count at call time. The fields do not follow later changes to the object until
     * this is called again.
     */
    fun setEstimatedObject(estimatedObject: EstimatedObject) {
        this.estimatedObject = estimatedObject
        this.estimatedObjectLabel = estimatedObject.label
        this.estimatedObjectIsQuantityWarning = estimatedObject.isQuantityWarningOn
        this.estimatedObjectFormattedPrice = estimatedObject.formattedPrice
        this.estimatedObjectFormattedUnitPrice = estimatedObject.formattedUnitPrice
        this.estimatedObjectFormattedQuantity = estimatedObject.formattedQuantity
        this.estimatedObjectModuleSubObjectsCount = estimatedObject.subObjects.size
    }


    fun setIsTrade() {
        this.type = TYPE_TRADE
    }

    fun setIsPlan() {
        this.type = TYPE_PLAN
    }

    fun setIsAddItem() {
        this.type = TYPE_ADD_ITEM
    }

    fun setIsMenu() {
        this.type = TYPE_MODULE_MENU
    }

    /**
     * Marks the row inactive and forces TYPE_TASK, so equals can tell two inactive tasks apart by
     * inactiveTaskUid.
     */
    fun setIsInactiveTask() {
        this.isInactive = true
        this.type = TYPE_TASK
    }


    /**
     * Returns the first non-null name among floor, room and plan. An estimated object's label is
     * used only for TYPE_TITLE rows; otherwise the result is null.
     */
    fun getHeaderTitle(): String? {
        return when {
            currentFloor != null -> {
                currentFloor?.name
            }
            currentRoom != null -> {
                currentRoom?.name
            }
            currentPlan != null -> {
                currentPlan?.name
            }
            type == TYPE_TITLE && estimatedObject != null -> {
                estimatedObject?.label
            }
            else -> {
                null
            }
        }
    }

    /**
     * Checks run in order, and the first decisive one wins. Any two add-item rows, or any two
     * floor-view rows, are equal. Two headers are unequal unless they are the same instance.
     * Type-specific checks come next, then the shared field comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EstimatorItem

        if (type == TYPE_ADD_ITEM && other.type == TYPE_ADD_ITEM) return true
        if (type == TYPE_FLOOR_VIEW && other.type == TYPE_FLOOR_VIEW) return true

        if (isHeader() && other.isHeader()) return false

        when {
            type == TYPE_MODULE_MENU && other.type == TYPE_MODULE_MENU -> {
                if (isTaxOrRebate != other.isTaxOrRebate)
                    return false
                if (isModule != other.isModule)
                    return false

            }
            type == TYPE_MODULE && other.type == TYPE_MODULE -> {
                // Two modules with the same uid count as different when their collapsed states
                // differ; with different uids, the uid check below decides.
                if (estimatedObject?.isCollapsed != other.estimatedObject?.isCollapsed && uid == other.uid)
                    return false
            }
            type == TYPE_TASK && other.type == TYPE_TASK -> {
                // Applies only when both tasks are inactive; then differing inactiveTaskUid values
                // make them unequal.
                if (isInactive && other.isInactive && inactiveTaskUid != other.inactiveTaskUid) {
                    return false
                }
                if (isSelected != other.isSelected)
                    return false
                if (estimatedObjectIsQuantityWarning != other.estimatedObjectIsQuantityWarning)
                    return false
            }
        }

        if (isGroupedTask != other.isGroupedTask)
            return false
        if (isGroupedTaskActive != other.isGroupedTaskActive)
            return false

        // Trade rows compare their EstimatorTrade by data-class value, that is, by id and name.
        if (isTrade() && other.isTrade() && trade != other.trade)
            return false


        if (symbolInstance != other.symbolInstance) return false
        if (symbolInstanceUid != other.symbolInstanceUid) return false
        if (type != other.type) return false
        if (currentFloor != other.currentFloor) return false
        if (currentRoom != other.currentRoom) return false
        if (isSubTask != other.isSubTask) return false
        if (uid != other.uid) return false
        if (section != other.section) return false
        if (hasAlternateItems != other.hasAlternateItems) return false
        if (isSelected != other.isSelected) return false
        if (isInactive != other.isInactive) return false

        return true
    }

    /**
     * Hashes only fields that equals also compares, so equal items hash alike. Add-item and
     * floor-view rows hash to their type codes, 6 and 8, which matches equals treating all rows of
     * each of those types as equal.
     */
    override fun hashCode(): Int {
        if (type == TYPE_ADD_ITEM || type == TYPE_FLOOR_VIEW) return type
        var result = symbolInstance?.hashCode() ?: 0
        result = 31 * result + (symbolInstanceUid?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + (currentFloor?.hashCode() ?: 0)
        result = 31 * result + (currentRoom?.hashCode() ?: 0)
        result = 31 * result + isSubTask.hashCode()
        result = 31 * result + section
        result = 31 * result + hasAlternateItems.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isInactive.hashCode()
        return result
    }


    /**
     * Integer codes stored in type. The setIs methods and constructors assign them, and isHeader
     * and equals compare against them.
     */
    companion object {
        const val TYPE_FLOOR = 0
        const val TYPE_ROOM = 1
        const val TYPE_MODULE = 2
        const val TYPE_TASK = 3
        const val TYPE_ARTICLE = 4
        const val TYPE_TITLE = 5
        const val TYPE_ADD_ITEM = 6
        const val TYPE_MODULE_MENU = 7
        const val TYPE_FLOOR_VIEW = 8
        const val TYPE_TRADE = 10
        const val TYPE_PLAN = 11
        const val TYPE_ITEM_DELETED_SYMBOL = 12
    }

}
