/*
 * Shows a flat list of EstimatorItem objects as estimator rows: plan, floor and room headers,
 * trade headers, modules, tasks, add-item buttons and one shared floor-view container.
 * getItemViewType sorts each item into a row kind, and onCreateViewHolder inflates the row and
 * attaches click handlers that forward to IEstimatorListListener. onBindViewHolder fills each row
 * from the item and from adapter state. That state includes select mode, listSelectedItems, the
 * pending highlight animators and the drag fields. A drag runs in order: a long press calls
 * startDragAndDrop, the touch helper calls onItemMove for each step, and onItemDropped or
 * onDragAndDropCanceled ends it.
 */
package com.evravio.magicplan.ui.estimator.adapters

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.EstimatedObject
import com.evravio.magicplan.core.swig.FloorInformation
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorFloorViewListener
import com.evravio.magicplan.ui.estimator.interfaces.IEstimatorListListener
import com.evravio.magicplan.ui.estimator.models.EstimatorItem
import com.evravio.magicplan.ui.estimator.viewModels.EstimatorTasksListViewModel
import com.evravio.magicplan.ui.estimator.views.EstimatorFloorView
import com.evravio.magicplan.ui.estimator.views.EstimatorFloorViewContainer
import com.evravio.magicplan.ui.views.IItemTouchHelperAdapter
import com.evravio.magicplan.ui.views.IOnStartDragListener
import com.evravio.magicplan.util.DisplayInfoUtil
import java.util.Collections

/**
 * onItemMove swaps entries of listItems in place with Collections.swap, so any list passed in here
 * or to updateItems must be mutable at runtime.
 */
class EstimatorAdapter(
   context: Context,
   private val listener: IEstimatorListListener,
   private var listItems: List<EstimatorItem>
) : RecyclerView.Adapter<EstimatorAdapter.AbstractViewHolder>(), IItemTouchHelperAdapter {
   /**
    * Created once and handed to every floor-view row, so all floor-view rows show this one view
    * instance. The layout params make it fill the row width and wrap its height as a RecyclerView
    * child.
    */
   private val floorViewContainer: EstimatorFloorViewContainer = EstimatorFloorViewContainer(context).apply {
      layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
   }
   /**
    * Set by enableDragAndDrop. While it is null, startDragAndDrop still records the source item
    * and lifts the view, but no drag is handed to the touch helper.
    */
   private var dragStartListener: IOnStartDragListener? = null
   /**
    * Item recorded when a drag starts, and kept until a drop reports the move.
    */
   private var dropFromItem: EstimatorItem? = null
   /**
    * Target of the most recent swap that onItemMove accepted; onItemDropped reports the move only
    * once this is set.
    */
   private var dropToItem: EstimatorItem? = null
   /**
    * Row lifted by 4 dp during a drag; its elevation goes back to 0 when the drag ends or is
    * cancelled.
    */
   private var draggedView: View? = null
   /**
    * Read once at construction; onBindViewHolder, initFloorViewContainer and scrollToRoom ask
    * DisplayInfoUtil again instead.
    */
   private val isTablet: Boolean = DisplayInfoUtil.isDeviceTablet()
   private val leftTabletPadding: Int = context.resources.getDimensionPixelSize(R.dimen.margin_xlarge)
   /**
    * Every highlight fade that has been started, so cancelPendingAnimations can stop them all
    * together.
    */
   private var animationList = mutableListOf<ValueAnimator>()
   /**
    * Module rows can only start a drag while this equals "GROUP_BY_ROOM"; setGroupByMode changes
    * it.
    */
   private var groupByMode = "GROUP_BY_ROOM"

   var isInRoomMode = false
   /**
    * When true, module and task clicks toggle selection instead of opening the item, menus are
    * hidden, and header and add-item clicks do nothing. Rows show the change only after they are
    * rebound.
    */
   var isInSelectMode = false
   /**
    * Set by scrollToRoom, on tablets only, to the section of the room header it scrolls to.
    */
   var headerSection = -1
   /**
    * Selection is matched by symbolInstanceUid and not by object identity. While the list is not
    * empty, drag icons are hidden and startDragAndDrop does nothing.
    */
   val listSelectedItems = mutableListOf<EstimatorItem>()

   /**
    * The container itself is made non-clickable. hostListener goes to the container and
    * floorViewListener goes to the EstimatorFloorView inside it. On phones the container also gets
    * its smartphone layout, once for each call.
    */
   fun initFloorViewContainer(hostListener: IEstimatorFloorViewListener?, floorViewListener: IEstimatorFloorViewListener?) {
      floorViewContainer.isClickable = false
      floorViewContainer.hostListener = hostListener
      val estimatorFloorView: EstimatorFloorView = floorViewContainer.findViewById(R.id.floorView)
      estimatorFloorView.hostListener = floorViewListener
      if (!DisplayInfoUtil.isDeviceTablet()) {
         floorViewContainer.initSmartphoneUi()
      }
   }

   override fun getItemCount() = listItems.size

   /**
    * The order of the checks decides the row kind. Trade comes first. Then a header, or any item
    * that has a currentPlan, becomes a header row. An active item that is not a floor view becomes
    * a module or a task depending on isTask. Any inactive item becomes a task row. Only an active
    * floor-view item reaches TYPE_FLOOR_VIEW. Example: an inactive item with isFloorView true
    * matches the isInactive branch and is shown as a task.
    */
   override fun getItemViewType(position: Int): Int {
      val item = listItems[position]

      return when {
         item.isTrade() -> {
            TYPE_TRADE
         }
         item.isHeader() || item.currentPlan != null -> {
            TYPE_HEADER
         }
         item.isAddItemButton() -> {
            TYPE_ADD_ITEM
         }
         !item.isInactive && !item.isFloorView() -> {
            if (!item.isTask) {
               TYPE_MODULE
            } else {
               TYPE_TASK
            }
         }
         item.isInactive -> {
            TYPE_TASK
         }
         else -> {
            TYPE_FLOOR_VIEW
         }
      }
   }

   /**
    * Each click handler reads holder.adapterPosition when the click happens instead of keeping the
    * bind position, so it stays correct after moves and recycling. The >= 0 checks skip clicks on
    * rows that currently have no position.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
      return when (viewType) {
         TYPE_HEADER -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_estimator_header, parent, false)
            val holder = HeaderViewHolder(view)
            // Room headers pass the item to onRoomClick; floor headers pass only their position to
            // onFloorClick. Plan headers and other header types react to nothing.
            holder.itemView.setOnClickListener {
               if (holder.adapterPosition >= 0 && !isInSelectMode) {
                  if (listItems[holder.adapterPosition].type == EstimatorItem.TYPE_ROOM) {
                     listener.onRoomClick(listItems[holder.adapterPosition])
                  } else if (listItems[holder.adapterPosition].type == EstimatorItem.TYPE_FLOOR) {
                     listener.onFloorClick(holder.adapterPosition)
                  }
               }
            }
            holder
         }
         TYPE_MODULE -> {
            return createModuleView(parent)
         }
         TYPE_TASK -> {
            return createTaskView(parent)
         }
         TYPE_ADD_ITEM -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_estimator_add_item, parent, false)
            val holder = AddItemViewHolder(view)
            holder.itemView.setOnClickListener {
               if (holder.adapterPosition >= 0 && !isInSelectMode) {
                  // The same add-button layout serves two actions; isTaxOrRebate decides whether
                  // the taxes/rebate flow or the normal add-item flow opens.
                  if (listItems[holder.adapterPosition].isTaxOrRebate) {
                     listener.onAddTaxesOrRebateClick(listItems[holder.adapterPosition])
                  } else {
                     listener.onAddItemClick(listItems[holder.adapterPosition])
                  }
               }
            }
            holder
         }
         TYPE_TRADE -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_estimator_trade_header, parent, false)
            val holder = TradeViewHolder(view)
            // Has no position or select-mode check, so a tap on a trade header always calls
            // onTradeReset.
            holder.itemView.setOnClickListener {
               listener.onTradeReset()
            }
            holder
         }
         // Nothing is inflated here; the holder wraps the shared container created with the
         // adapter.
         TYPE_FLOOR_VIEW -> FloorViewHolder(floorViewContainer)
         TYPE_EMPTY_ESTIMATOR -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_estimator_empty, parent, false)
            val holder = EmptyEstimatorViewHolder(view)
            holder.emptyButton.setOnClickListener {
               listener.onAddItem()
            }
            holder
         }
         else -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_estimator_add_item, parent, false)
            view.visibility = View.GONE
            AddItemViewHolder(view)
         }
      }
   }

   /**
    * Builds a module row. A click in select mode flips the checkbox directly and toggles the item
    * in the selection. Outside select mode it stops pending highlight fades and opens the item.
    */
   private fun createModuleView(parent: ViewGroup): ModuleViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_estimator_module_new, parent, false)
      val holder = ModuleViewHolder(view)
      holder.itemView.setOnClickListener {
         if (holder.adapterPosition >= 0) {
            if (isInSelectMode) {
               holder.moduleSelect.isChecked = !holder.moduleSelect.isChecked
               onItemSelected(listItems[holder.adapterPosition])
            } else {
               cancelPendingAnimations()
               listener.onItemClick(listItems[holder.adapterPosition], holder.adapterPosition)
            }
         }
      }
      // Drags start only in select mode and with rooms as the grouping. The handler returns false,
      // so the long click is not reported as consumed.
      holder.itemView.setOnLongClickListener {
         if (holder.adapterPosition >= 0 && isInSelectMode && groupByMode == "GROUP_BY_ROOM") {
            startDragAndDrop(listItems[holder.adapterPosition], holder)
         }
         false
      }
      // Opens the per-item menu. It is ignored in select mode, where the menu icon is also hidden.
      holder.moduleMenu.setOnClickListener {
         if (holder.adapterPosition >= 0 && !isInSelectMode) {
            cancelPendingAnimations()
            showMenu(parent, it, holder.adapterPosition)
         }
      }

      return holder
   }

   /**
    * Builds a task row. Outside select mode a click on an inactive task does nothing, and its add
    * control calls onAddInactiveTaskClick instead.
    */
   private fun createTaskView(parent: ViewGroup): TaskViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_estimator_task_new, parent, false)
      val holder = TaskViewHolder(view)
      holder.itemView.setOnClickListener {
         if (holder.adapterPosition >= 0) {
            if (isInSelectMode) {
               holder.taskSelect.isChecked = !holder.taskSelect.isChecked
               onItemSelected(listItems[holder.adapterPosition])
            } else {
               cancelPendingAnimations()
               if(!listItems[holder.adapterPosition].isInactive) {
                  listener.onItemClick(listItems[holder.adapterPosition], holder.adapterPosition)
               }
            }
         }
      }
      holder.taskAdd.setOnClickListener {
         if (holder.adapterPosition >= 0) {
            cancelPendingAnimations()
            listener.onAddInactiveTaskClick(listItems[holder.adapterPosition], holder.adapterPosition)
         }
      }
      // The linked-task bar reports the tapped item to onLinkedTaskClick, even in select mode.
      holder.linkedTaskLayout.setOnClickListener {
         if (holder.adapterPosition >= 0) {
            cancelPendingAnimations()
            listener.onLinkedTaskClick(listItems[holder.adapterPosition])
         }
      }
      holder.taskOptional.setOnClickListener {
         if (holder.adapterPosition >= 0 && !isInSelectMode) {
            cancelPendingAnimations()
            listener.onEditItemClick(listItems[holder.adapterPosition])
         }
      }
      // Unlike module rows, task rows do not need select mode to start a drag; sub-tasks never
      // start one.
      holder.itemView.setOnLongClickListener {
         if (holder.adapterPosition >= 0 && !listItems[holder.adapterPosition].isSubTask) {
            startDragAndDrop(listItems[holder.adapterPosition], holder)
         }
         false
      }
      holder.taskMenu.setOnClickListener {
         if (holder.adapterPosition >= 0 && !isInSelectMode) {
            cancelPendingAnimations()
            showMenu(parent, it, holder.adapterPosition)
         }
      }
      // The warning icon opens the edit flow in any mode, while the optional label above is
      // ignored in select mode.
      holder.taskWarning.setOnClickListener {
         if (holder.adapterPosition >= 0) {
            cancelPendingAnimations()
            listener.onEditItemClick(listItems[holder.adapterPosition])
         }
      }

      return holder
   }

   /**
    * Adds only the entries that apply to the item. A click is dispatched by comparing the clicked
    * MenuItem with the stored references; entries that were never added stay null and cannot
    * match. Example: an active task without alternates gets Edit, Create custom module, Photos and
    * notes, and Remove. An inactive custom-symbol module gets only Edit.
    */
   private fun showMenu(parent: ViewGroup, anchor: View, position: Int) {
      val popupMenu = PopupMenu(parent.context, anchor)
      var itemDetails: MenuItem? = null
      var itemReplace: MenuItem? = null
      var itemRemove: MenuItem? = null
      var itemCreate: MenuItem ? = null
      var itemPhotosNotes: MenuItem? = null

      // Edit appears for tasks, sub-tasks and custom symbols.
      if (listItems[position].isTask || listItems[position].isSubTask || listItems[position].isCustomSymbol || (listItems[position].isModule && (listItems[position].estimatedObject?.price ?: 0.0) > 0.0 && listItems[position].isCustomSymbol)) {
         itemDetails = popupMenu.menu.add(parent.context?.getString(R.string.Edit))

         // Modules get Edit but never the create-module or photos-and-notes entries.
         if (!listItems[position].isModule) {
            itemCreate = popupMenu.menu.add(parent.context?.getString(R.string.CreateCustomModule))
            itemPhotosNotes = popupMenu.menu.add(parent.context?.getString(R.string.FormTabTitle_PhotosAndNotes))
         }
      }

      if (listItems[position].hasAlternateItems) {
         itemReplace = popupMenu.menu.add(parent.context?.getString(R.string.Replace))
      }

      // Inactive items get no Remove entry.
      if (!listItems[position].isInactive) {
         itemRemove = popupMenu.menu.add(parent.context?.getString(R.string.estimatorMenuRemove))
      }

      popupMenu.setOnMenuItemClickListener {
         when (it) {
            itemDetails -> {
               listener.onEditItemClick(listItems[position])
            }
            itemReplace -> {
               listener.onReplaceItemClick(listItems[position])
            }
            itemRemove -> {
               listener.onDeleteItemClick(listItems[position])
            }
            itemCreate -> {
               listener.onCreateModuleItemClick(listItems[position])
            }
            itemPhotosNotes -> {
               listener.onPhotosNotesItemClick(listItems[position])
            }
         }

         // Reports every menu click as handled.
         return@setOnMenuItemClickListener true
      }

      popupMenu.show()
   }

   /**
    * The row kind is worked out again from the position. Add-item, floor-view and fallback rows
    * need no binding.
    */
   override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
      val item = listItems[position]
      when (getItemViewType(position)) {
         TYPE_HEADER -> bindHeaderHolder(holder as HeaderViewHolder, item)
         TYPE_MODULE ->  bindModuleHolder(holder as ModuleViewHolder, item)
         TYPE_TASK -> bindTaskHolder(holder as TaskViewHolder, item)
         TYPE_TRADE -> {
            val tradeHolder = holder as TradeViewHolder
            // The !! needs every trade item to carry a non-null trade.
            tradeHolder.tradeName.text = item.trade!!.name
         }
      }

      // Only the left padding is replaced and the other sides are read back from the view, so
      // binding the same view many times does not add padding up.
      if (DisplayInfoUtil.isDeviceTablet()) {
         holder.itemView.setPadding(leftTabletPadding, holder.itemView.paddingTop, holder.itemView.paddingRight,
            holder.itemView.paddingBottom)
      }
   }

   /**
    * When the item has no estimatedObject the method returns before touching any view, and the row
    * keeps whatever its last binding set.
    */
   private fun bindTaskHolder(holder: TaskViewHolder, item: EstimatorItem) {
      if (item.estimatedObject == null) {
         return
      }

      holder.taskSelect.visibility = if (isInSelectMode) View.VISIBLE else View.GONE
      holder.taskMenu.visibility = if (!isInSelectMode) View.VISIBLE else View.GONE
      // The drag icon shows only in select mode with nothing selected, which is the same condition
      // startDragAndDrop needs.
      holder.taskDragIcon.visibility = if (isInSelectMode && listSelectedItems.size == 0) View.VISIBLE else View.GONE

      val selectedItem = listSelectedItems.find { it.symbolInstanceUid == item.symbolInstanceUid }
      holder.taskSelect.isChecked = selectedItem != null
      holder.taskName.text = item.estimatedObjectLabel
      holder.taskWarning.visibility = if (item.estimatedObjectIsQuantityWarning == true) View.VISIBLE else View.GONE
      holder.taskAdd.visibility = if (item.isInactive) View.VISIBLE else View.GONE
      // Inactive tasks turn grey, lose prices and menu, and show the add control set just above.
      if (item.isInactive) {
         holder.taskName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.warm_grey))
         holder.taskPrice.visibility = View.GONE
         holder.taskPricePerUnit.visibility = View.GONE
         holder.taskPricingModel.visibility = View.GONE
         holder.taskMenu.visibility = View.GONE
         holder.taskMarginLayout.visibility = if (item.isSubTask) View.VISIBLE else View.GONE
      } else {
         holder.taskName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
         holder.taskPrice.visibility = View.VISIBLE
         holder.taskPrice.text = item.estimatedObjectFormattedPrice
         // Unit price and pricing model are shown on tablets only; the text is set either way.
         holder.taskPricePerUnit.visibility = if (isTablet) View.VISIBLE else View.GONE
         holder.taskPricePerUnit.text = item.estimatedObjectFormattedUnitPrice
         holder.taskPricingModel.visibility = if (isTablet) View.VISIBLE else View.GONE
         holder.taskPricingModel.text = item.estimatedObjectFormattedQuantity
         holder.taskMarginLayout.visibility = if (item.isSubTask) View.VISIBLE else View.GONE
      }

      // Both connector bars are shown for every grouped task. The first task then hides the "last"
      // bar and the last task hides the "first" bar. Example: a middle task keeps both bars, and a
      // task that is both first and last hides both.
      holder.linkedTaskLayout.visibility = if (item.isGroupedTask) View.VISIBLE else View.GONE
      holder.linkedTaskLast.visibility = if (item.isGroupedTask) View.VISIBLE else View.GONE
      holder.linkedTaskFirst.visibility = if (item.isGroupedTask) View.VISIBLE else View.GONE

      // Colors every child of the linked bar: primary color for an active group, grey otherwise.
      if (item.isGroupedTaskActive) {
         val color = ContextCompat.getColor(holder.itemView.context, R.color.color_primary)
         holder.linkedTaskLayout.children.forEach { it.setBackgroundColor(color) }
      } else {
         val color = ContextCompat.getColor(holder.itemView.context, R.color.warm_grey)
         holder.linkedTaskLayout.children.forEach { it.setBackgroundColor(color) }
      }

      if (item.isFirstGroupedTask) {
         holder.linkedTaskLast.visibility = View.GONE
      }

      if (item.isLastGroupedTask) {
         holder.linkedTaskFirst.visibility = View.GONE
      }

      // Backgrounds are chosen in priority order. A newly added row flashes the highlight color
      // and then fades to white. After that come inactive, highlighted, selected, sub-task,
      // quantity-warning and finally white. isNewlyAdded is cleared so the flash plays only on the
      // first bind.
      if (item.isNewlyAdded) {
         holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.estimator_task_highlight))
         animateNewlyItemBackground(holder.itemView)
         item.isNewlyAdded = false
      } else if (item.isInactive) {
         holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.color.backgroundColor)
      } else {
         // The highlight needs the warning flag to be exactly false. A null warning skips the
         // highlight and falls through to the branches below.
         if (item.isTaskHighlighted && item.estimatedObjectIsQuantityWarning == false) {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.color.estimator_task_highlight)
         } else if (item.isSelected) {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.color.estimator_selected_item_main)
         } else if (item.isSubTask) {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.color.estimator_selected_item_other)
         } else if (item.estimatedObjectIsQuantityWarning == true) {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.color.estimator_warning_background)
         } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
         }
      }
      // Must run after taskWarning's visibility has been set, because a visible warning takes the
      // place of the optional label.
      holder.taskOptional.visibility =
         if (item.isOptional && holder.taskWarning.visibility != View.VISIBLE) View.VISIBLE else View.GONE
      // Alpha is set in both branches so a recycled row never keeps the dimming of an earlier
      // optional item.
      if (item.isOptional) {
         holder.itemView.alpha = 0.6f
      } else {
         holder.itemView.alpha = 1.0f
      }
   }

   /**
    * Like bindTaskHolder, this returns early without an estimatedObject and leaves the row as it
    * was.
    */
   private fun bindModuleHolder(holder: ModuleViewHolder, item: EstimatorItem) {
      if(item.estimatedObject == null) {
         return
      }

      // The total price is hidden when the object has no symbol.
      if(item.estimatedObject?.`object`?.symbol == null) {
         holder.moduleTotalPrice.visibility = View.GONE
      } else {
         holder.moduleTotalPrice.visibility = View.VISIBLE
      }
      val amount = item.estimatedObject?.price

      holder.moduleSelect.visibility = if (isInSelectMode) View.VISIBLE else View.GONE
      holder.moduleMenu.visibility = if (!isInSelectMode) View.VISIBLE else View.GONE
      holder.moduleDragIcon.visibility = if (isInSelectMode && listSelectedItems.size == 0) View.VISIBLE else View.GONE

      val selectedItem = listSelectedItems.find { it.symbolInstanceUid == item.symbolInstanceUid }
      holder.moduleSelect.isChecked = selectedItem != null
      holder.moduleName.text = if (item.estimatedObject != null) item.estimatedObjectLabel else ""
      holder.moduleTotalPrice.text = item.estimatedObjectFormattedPrice

      holder.moduleWarning.visibility = if (item.estimatedObjectIsQuantityWarning == true) View.VISIBLE else View.GONE

      val subItems = item.estimatedObject?.`object`?.symbol?.subItems
      val size = subItems?.size ?: 0
      val tasksLabel = if (size > 1) {
         holder.itemView.context.getString(R.string.Tasks)
      } else {
         holder.itemView.context.getString(R.string.Task)
      }
      // The detail line is the formattedDetails text of the estimated object.
      holder.moduleTaskCount.text = item.estimatedObject?.formattedDetails
      if (item.isNewlyAdded) {
         holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.estimator_task_highlight))
         animateNewlyItemBackground(holder.itemView)
         item.isNewlyAdded = false
      }
      // The !! holds because of the early return. A selected item outside select mode gets the
      // main selection color, an expanded module gets the secondary color, and every other module
      // gets a transparent background.
      if (item.isSelected && !isInSelectMode) {
         holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.estimator_selected_item_main))
      } else if (!item.estimatedObject!!.isCollapsed) {
         holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.estimator_selected_item_other))
      } else {
         holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.transparent))
      }

		// Reset in both branches because holders are recycled.
		if (item.isOptional) {
			holder.itemView.alpha = 0.6f
		} else {
			holder.itemView.alpha = 1.0f
		}
   }

   /**
    * The area shown depends on the header type: floor headers use the floor's surface without
    * walls for its floorType, room headers use the room's wall surface, and plan headers use the
    * whole plan's surface without walls. Each value is formatted with swig.FormatArea. A missing
    * floor, room or plan gives an empty text.
    */
   private fun bindHeaderHolder(holder: HeaderViewHolder, item: EstimatorItem) {
      holder.headerLabel.text = item.getHeaderTitle()

      // Header types: a floor, a room or the whole plan; any other type shows no
      // surface.
      when (item.type) {
         // floor header
         EstimatorItem.TYPE_FLOOR -> {
            holder.headerSurface.text =
               if (item.currentFloor != null) {
                  val floorInformation = FloorInformation()
                  item.currentFloor!!.plan.getFloorInformation(floorInformation, item.currentFloor!!.floorType)
                  swig.FormatArea(floorInformation.surfaceWithoutWallsSum)
               } else {
                  ""
               }

            holder.headerLabel.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_color))
            holder.headerLabel.typeface = Typeface.DEFAULT_BOLD
         }
         // room header
         EstimatorItem.TYPE_ROOM -> {
            holder.headerSurface.text = if (item.currentRoom != null) swig.FormatArea(item.currentRoom!!.computeWallsSurface()) else ""
            holder.headerLabel.typeface = Typeface.DEFAULT
         }
         // whole plan header
         EstimatorItem.TYPE_PLAN -> {
            holder.headerSurface.text =
               if (item.currentPlan != null) {
                  val floorInformation = FloorInformation()
                  item.currentPlan!!.getFloorInformation(floorInformation)
                  swig.FormatArea(floorInformation.surfaceWithoutWallsSum)
               } else {
                  ""
               }

            holder.headerLabel.typeface = Typeface.DEFAULT_BOLD
         }
         else -> {
            holder.headerSurface.text = null
            holder.headerLabel.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_color))
            holder.headerLabel.typeface = Typeface.DEFAULT_BOLD
         }
      }

      // Each header total comes from the listener for that item.
      holder.headerTotalPrice.text = listener.getTotalPriceForItem(item)

      // On phones the separator and surface are hidden. Nothing here makes them visible again, so
      // on tablets they keep the layout's visibility.
      if (!isTablet) {
         holder.headerSeparator.visibility = View.GONE
         holder.headerSurface.visibility = View.GONE
      }
   }

   /**
    * Fades the background from the highlight color to white. It waits ANIMATION_DELAY (4.5 s) and
    * then runs for ANIMATION_DURATION (0.5 s), so the row is white about 5 s after binding. Each
    * animator is kept so that a tap can cancel it.
    */
   private fun animateNewlyItemBackground(view: View) {
      val colorFrom = ContextCompat.getColor(view.context, R.color.estimator_task_highlight)
      val colorTo = ContextCompat.getColor(view.context, R.color.white)
      val animator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)

      animator.duration = ANIMATION_DURATION
      animator.startDelay = ANIMATION_DELAY
      animator.addUpdateListener { animator -> view.setBackgroundColor(animator.animatedValue as Int) }
      animationList.add(animator)
      animator.start()
   }

   /**
    * Called before any action that leaves or covers the list. A cancelled fade stops where it is;
    * if it had not started, the row keeps its highlight.
    */
   private fun cancelPendingAnimations() {
      animationList.forEach {
         it.cancel()
      }
      animationList.clear()
   }

   /**
    * Does not rebind, so checkboxes and drag icons update only on the next bind.
    */
   fun clearSelectedItemsList() {
      listSelectedItems.clear()
   }

   /**
    * Toggles the item's membership by symbolInstanceUid. An item without a uid is ignored and the
    * listener is not told.
    */
   private fun onItemSelected(estimatorItem: EstimatorItem) {
      if (estimatorItem.symbolInstanceUid != null) {
         val item = listSelectedItems.find { it.symbolInstanceUid == estimatorItem.symbolInstanceUid }
         if (item != null) {
            listSelectedItems.remove(item)
         } else {
            listSelectedItems.add(estimatorItem)
         }

         listener.onItemSelected(estimatorItem)
      }
   }

   fun subscribeFloorViewToViewModel(lifecycleOwner: LifecycleOwner, viewModel: EstimatorTasksListViewModel) {
      floorViewContainer.subscribeToViewModel(lifecycleOwner, viewModel)
   }

   fun enableTouchOnFloorView() {
      floorViewContainer.setFloorViewClickable(true)
   }

   /**
    * Finds the first item whose estimated object has the same object uid and returns that item's
    * room. A null object or uid, or no match, gives null.
    */
   fun getRoom(estimatedObject: EstimatedObject?): PMRoom? {
      val objectUid = estimatedObject?.`object`?.uid
      val estimatorItem = listItems.find { objectUid != null && it.estimatedObject?.`object`?.uid == objectUid }

      return estimatorItem?.currentRoom
   }

   /**
    * Replaces the list reference and rebinds every row, then asks the listener to refresh.
    * listSelectedItems is left as it is.
    */
   fun updateItems(listNewItems: List<EstimatorItem>) {
      listItems = listNewItems
      notifyDataSetChanged()
      listener.refreshView()
   }

   /**
    * Drags start only when nothing is selected. The source item and view are recorded before the
    * drag listener is called, and the row is lifted by 4 dp.
    */
   private fun startDragAndDrop(item: EstimatorItem, holder: AbstractViewHolder) {
      if (listSelectedItems.isEmpty()) {
         dropFromItem = item
         dragStartListener?.onStartDrag(holder)
         draggedView = holder.itemView
         draggedView?.translationZ = DisplayInfoUtil.convertDpToPixel(4f, draggedView!!.context)
      }
   }

   /**
    * A swap is accepted only when the target is a module or task row (types 1 up to 4, exclusive)
    * and both items share the same non-null parentUid. Neither item may be a sub-task. Example: a
    * task at 5 and a task at 6 under the same parent swap, while a header target at type 0 is
    * refused. dropToItem tracks the last accepted target.
    */
   override fun onItemMove(fromPosition: Int, toPosition: Int) {
      val fromItem = listItems[fromPosition]
      val toItem = listItems[toPosition]
      val type = getItemViewType(toPosition)

      if (type in (TYPE_MODULE until TYPE_ADD_ITEM) && fromItem.parentUid != null && fromItem.parentUid == toItem.parentUid && !fromItem.isSubTask && !toItem.isSubTask) {
         Collections.swap(listItems, fromPosition, toPosition)
         notifyItemMoved(fromPosition, toPosition)
         dropToItem = toItem
      }
   }

   /**
    * The move is reported with the original source and the last target only when both exist; both
    * fields are then cleared. The cancel clean-up runs after every drop.
    */
   override fun onItemDropped() {
      if (dropFromItem != null && dropToItem != null) {
         listener.onItemMoved(dropFromItem!!, dropToItem!!)
         dragStartListener?.onDropped()
         dropFromItem = null
         dropToItem = null
      }

      onDragAndDropCanceled()
   }

   /**
    * Runs after every drop, successful or not. It tells the listener, calls the interface's own
    * handling and lowers the dragged row.
    */
   override fun onDragAndDropCanceled() {
      listener.onDragDropCanceled()
      super.onDragAndDropCanceled()
      draggedView?.translationZ = 0f
      draggedView = null
   }

   fun enableDragAndDrop(listener: IOnStartDragListener) {
      this.dragStartListener = listener
   }

   /**
    * Finds the room header with this room uid and scrolls so it sits at the top. The cast needs a
    * LinearLayoutManager. A null uid or no matching header leaves the list where it is.
    */
   fun scrollToRoom(recyclerView: RecyclerView, currentRoomUid: String?) {
      if (currentRoomUid != null) {
         val roomItem = listItems.find { it.isHeader() && it.currentRoom?.uid == currentRoomUid }
         if (roomItem != null) {
            if (DisplayInfoUtil.isDeviceTablet()) {
               headerSection = roomItem.section
            }
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val offset = 0
            linearLayoutManager.scrollToPositionWithOffset(listItems.indexOf(roomItem), offset)
         }
      }
   }

   /**
    * Changing the grouping also makes the floor view clickable again.
    */
   fun setGroupByMode(groupBy: String) {
      groupByMode = groupBy
      floorViewContainer.setFloorViewClickable(true)
   }

   /**
    * Uses equals for both the identity check and the contents check, so two items count as the
    * same row only when they are equal.
    */
   private inner class EstimatorItemsDiffCallback(private val listOldItems: List<EstimatorItem>, private val listNewItems: List<EstimatorItem>) : DiffUtil.Callback() {
      override fun getOldListSize(): Int {
         return listOldItems.size
      }

      override fun getNewListSize(): Int {
         return listNewItems.size
      }

      override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
         return listOldItems[oldItemPosition] == listNewItems[newItemPosition]
      }

      override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
         return listOldItems[oldItemPosition] == listNewItems[newItemPosition]
      }
   }

   abstract class AbstractViewHolder(view: View) : RecyclerView.ViewHolder(view)

   class AddItemViewHolder(view: View) : AbstractViewHolder(view)

   class EmptyEstimatorViewHolder(view: View) : AbstractViewHolder(view) {
      val emptyButton: Button = itemView.findViewById(R.id.emptyButton)
   }

   class HeaderViewHolder(view: View) : AbstractViewHolder(view) {
      val headerLabel: TextView = itemView.findViewById(R.id.headerLabel)
      val headerSurface: TextView = itemView.findViewById(R.id.headerSurface)
      val headerTotalPrice: TextView = itemView.findViewById(R.id.headerTotalPrice)
      val headerSeparator: View = itemView.findViewById(R.id.headerSeparator)
   }

   /**
    * Looks up each child view once, when the holder is created, so binding does no view searches.
    */
   class TaskViewHolder(view: View) : AbstractViewHolder(view) {
      val taskName: TextView = itemView.findViewById(R.id.taskName)
      val taskPricePerUnit: TextView = itemView.findViewById(R.id.taskPricePerUnit)
      val taskPricingModel: TextView = itemView.findViewById(R.id.taskPricingModel)
      val taskPrice: TextView = itemView.findViewById(R.id.taskPrice)
      val taskAdd: TextView = itemView.findViewById(R.id.taskAdd)
      val taskMarginLayout: ViewGroup = itemView.findViewById(R.id.taskMarginLayout)
      val linkedTaskLayout: ViewGroup = itemView.findViewById(R.id.linkedTaskLayout)
      val linkedTaskFirst: View = itemView.findViewById(R.id.linkedTaskFirst)
      val linkedTaskLast: View = itemView.findViewById(R.id.linkedTaskLast)
      val taskWarning: ImageView = itemView.findViewById(R.id.taskWarning)
      val taskSelect: CheckBox = itemView.findViewById(R.id.taskSelect)
      val taskOptional: TextView = itemView.findViewById(R.id.taskOptional)
      val taskMenu: ImageView = itemView.findViewById(R.id.taskMenu)
      val taskDragIcon: View = itemView.findViewById(R.id.taskDragIcon)
   }

   class ModuleViewHolder(view: View) : AbstractViewHolder(view) {
      val moduleName: TextView = itemView.findViewById(R.id.moduleName)
      val moduleTotalPrice: TextView = itemView.findViewById(R.id.moduleTotalPrice)
      val moduleSelect: CheckBox = itemView.findViewById(R.id.moduleSelect)
      val moduleWarning: ImageView = itemView.findViewById(R.id.moduleWarning)
      val moduleMenu: ImageView = itemView.findViewById(R.id.moduleMenu)
      val moduleTaskCount: TextView = itemView.findViewById(R.id.moduleTaskCount)
      val moduleDragIcon: View = itemView.findViewById(R.id.moduleDragIcon)
   }

   class FloorViewHolder(view: View) : AbstractViewHolder(view)

   class TradeViewHolder(view: View) : AbstractViewHolder(view) {
      val tradeName: TextView = itemView.findViewById(R.id.tradeName)
   }

   /**
    * The type numbers have gaps. onItemMove depends on their order, because the range from
    * TYPE_MODULE up to TYPE_ADD_ITEM covers only module and task rows.
    */
   companion object {
      private const val TYPE_HEADER = 0
      private const val TYPE_MODULE = 1
      private const val TYPE_TASK = 2
      private const val TYPE_ADD_ITEM = 4
      private const val TYPE_FLOOR_VIEW = 6
      private const val TYPE_TRADE = 8
      private const val TYPE_EMPTY_ESTIMATOR = 9

      /**
       * In milliseconds; the fade starts 4500 ms after binding and lasts 500 ms.
       */
      private const val ANIMATION_DURATION = 500L
      private const val ANIMATION_DELAY = 4500L
   }
}
