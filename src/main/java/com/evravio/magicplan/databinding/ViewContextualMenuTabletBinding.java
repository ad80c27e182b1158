/*
 * Binds the tablet contextual-menu layout, R.layout.view_contextual_menu_tablet, to typed
 * references. inflate builds the view tree and hands it to bind. bind looks up each required child
 * by its resource ID and is the only path to the private constructor, which stores the results in
 * public final fields. As a result, no instance exists unless every lookup succeeded, so callers
 * can read any field without a null check. Two children, editorBackgroundContainer and
 * undoRedoTablet, are wrapped in their own binding classes instead of being stored as plain views.
 * If any required child is absent, bind throws a NullPointerException naming the resource of the
 * first absent ID in lookup order.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * Holds one reference per required child view. Every field is final and set once in the
 * constructor, but the views they point at remain mutable and belong to the view tree. A reachable
 * binding keeps every one of these views reachable as well.
 */
public final class ViewContextualMenuTabletBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot(). Its type is ConstraintLayout because bind
   * casts the root it is given to that class, so a binding can only exist for a root of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The corner add-item entry has a container, icon and label but, unlike cornerDelete*, no
   * CardView field. cornerSetDiagonalButtonTablet is a CardView with no matching container, icon
   * or label. bind checks only that each ID exists somewhere below the root, not how these views
   * nest, so this class does not enforce the grouping the names suggest.
   */
  @NonNull
  public final ConstraintLayout cornerAddItemContainer;

  @NonNull
  public final ImageView cornerAddItemIcon;

  @NonNull
  public final TextView cornerAddItemLabel;

  @NonNull
  public final CardView cornerDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout cornerDeleteContainer;

  @NonNull
  public final ImageView cornerDeleteIcon;

  @NonNull
  public final TextView cornerDeleteLabel;

  @NonNull
  public final ConstraintLayout cornerMenuContainerTablet;

  @NonNull
  public final CardView cornerSetDiagonalButtonTablet;

  /**
   * The details fields mix two ImageViews (detailsChevron and detailsIcon), a label TextView and a
   * label container. All five are required, so a layout that drops the chevron makes bind throw
   * instead of leaving the field empty.
   */
  @NonNull
  public final CardView detailsButtonTablet;

  @NonNull
  public final ImageView detailsChevron;

  @NonNull
  public final ImageView detailsIcon;

  @NonNull
  public final ConstraintLayout detailsLabelContainerTablet;

  @NonNull
  public final TextView detailsLabelTablet;

  /**
   * Door entries follow the pattern used by most actions here: a CardView button, a
   * ConstraintLayout container, an ImageView icon and a TextView label, each looked up under its
   * own ID. The fields of one entry are independent references, and nothing in this class ties a
   * label to its button.
   */
  @NonNull
  public final CardView doorAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout doorAddItemContainer;

  @NonNull
  public final ImageView doorAddItemIcon;

  @NonNull
  public final TextView doorAddItemLabel;

  @NonNull
  public final CardView doorDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout doorDeleteContainer;

  @NonNull
  public final ImageView doorDeleteIcon;

  @NonNull
  public final TextView doorDeleteLabel;

  @NonNull
  public final CardView doorDuplicateButtonTablet;

  @NonNull
  public final ConstraintLayout doorDuplicateContainer;

  @NonNull
  public final ImageView doorDuplicateIcon;

  @NonNull
  public final TextView doorDuplicateLabel;

  /**
   * A second ImageView for the duplicate entry, separate from doorDuplicateIcon, and both IDs must
   * exist. The same extra icon appears in the floorRoom, object, room, wallItem, window and wire
   * duplicate entries.
   */
  @NonNull
  public final ImageView doorDuplicateMenuIcon;

  @NonNull
  public final ConstraintLayout doorMenuContainerTablet;

  /**
   * doorRotateButtonTablet and doorTypeButtonTablet are bound as bare CardViews with no container,
   * icon or label fields. Anything inside them is reachable only through these card references.
   */
  @NonNull
  public final CardView doorRotateButtonTablet;

  @NonNull
  public final CardView doorTypeButtonTablet;

  /**
   * Typed as another binding, not as a View. bind finds the child with this ID and passes it to
   * ViewEditorBackgroundShowBinding.bind, so callers reach the views inside it through that
   * object's own fields.
   */
  @NonNull
  public final ViewEditorBackgroundShowBinding editorBackgroundContainer;

  /**
   * floorAddItem* and floorRotate* are full button, container, icon and label sets, and
   * floorMenuContainerTablet is a separate container. The floorRoom* fields that follow have their
   * own IDs, so a floor entry and a floorRoom entry never share a view.
   */
  @NonNull
  public final CardView floorAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout floorAddItemContainer;

  @NonNull
  public final ImageView floorAddItemIcon;

  @NonNull
  public final TextView floorAddItemLabel;

  @NonNull
  public final ConstraintLayout floorMenuContainerTablet;

  /**
   * The floorRoom fields hold add-item, delete, duplicate and merge entries plus their own menu
   * container. Merge appears in no other group in this class, and like every other entry it is
   * required.
   */
  @NonNull
  public final CardView floorRoomAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout floorRoomAddItemContainer;

  @NonNull
  public final ImageView floorRoomAddItemIcon;

  @NonNull
  public final TextView floorRoomAddItemLabel;

  @NonNull
  public final CardView floorRoomDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout floorRoomDeleteContainer;

  @NonNull
  public final ImageView floorRoomDeleteIcon;

  @NonNull
  public final TextView floorRoomDeleteLabel;

  @NonNull
  public final CardView floorRoomDuplicateButtonTablet;

  @NonNull
  public final ConstraintLayout floorRoomDuplicateContainer;

  @NonNull
  public final ImageView floorRoomDuplicateIcon;

  @NonNull
  public final TextView floorRoomDuplicateLabel;

  @NonNull
  public final ImageView floorRoomDuplicateMenuIcon;

  @NonNull
  public final ConstraintLayout floorRoomMenuContainerTablet;

  @NonNull
  public final CardView floorRoomMergeButtonTablet;

  @NonNull
  public final ConstraintLayout floorRoomMergeContainer;

  @NonNull
  public final ImageView floorRoomMergeIcon;

  @NonNull
  public final TextView floorRoomMergeLabel;

  @NonNull
  public final CardView floorRotateButtonTablet;

  @NonNull
  public final ConstraintLayout floorRotateContainer;

  @NonNull
  public final ImageView floorRotateIcon;

  @NonNull
  public final TextView floorRotateLabel;

  /**
   * The unprefixed menu container, resolved only by R.id.menuContainerTablet. It is a different
   * view from prefixed containers such as doorMenuContainerTablet or topMenuContainerTablet, even
   * though their names overlap.
   */
  @NonNull
  public final ConstraintLayout menuContainerTablet;

  /**
   * The object fields hold add-item, delete, duplicate (with the extra menu icon), edit-shape and
   * set-distance entries, each a full four-view set, plus objectMenuContainerTablet.
   */
  @NonNull
  public final CardView objectAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout objectAddItemContainer;

  @NonNull
  public final ImageView objectAddItemIcon;

  @NonNull
  public final TextView objectAddItemLabel;

  @NonNull
  public final CardView objectDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout objectDeleteContainer;

  @NonNull
  public final ImageView objectDeleteIcon;

  @NonNull
  public final TextView objectDeleteLabel;

  @NonNull
  public final CardView objectDuplicateButtonTablet;

  @NonNull
  public final ConstraintLayout objectDuplicateContainer;

  @NonNull
  public final ImageView objectDuplicateIcon;

  @NonNull
  public final TextView objectDuplicateLabel;

  @NonNull
  public final ImageView objectDuplicateMenuIcon;

  @NonNull
  public final CardView objectEditShapeButtonTablet;

  @NonNull
  public final ConstraintLayout objectEditShapeContainer;

  @NonNull
  public final ImageView objectEditShapeIcon;

  @NonNull
  public final TextView objectEditShapeLabel;

  @NonNull
  public final ConstraintLayout objectMenuContainerTablet;

  @NonNull
  public final CardView objectSetDistanceButtonTablet;

  @NonNull
  public final ConstraintLayout objectSetDistanceContainer;

  @NonNull
  public final ImageView objectSetDistanceIcon;

  @NonNull
  public final TextView objectSetDistanceLabel;

  /**
   * restoreWallMenuContainerTablet and the restoreWallRestore* set are resolved by their own IDs,
   * independently of the wall* views further down. Dropping this group from the layout breaks bind
   * at these IDs, no matter whether the wall* views are present.
   */
  @NonNull
  public final ConstraintLayout restoreWallMenuContainerTablet;

  @NonNull
  public final CardView restoreWallRestoreButtonTablet;

  @NonNull
  public final ConstraintLayout restoreWallRestoreContainer;

  @NonNull
  public final ImageView restoreWallRestoreIcon;

  @NonNull
  public final TextView restoreWallRestoreLabel;

  /**
   * Most room entries are full four-view sets. roomRotate* and roomType*, however, have a
   * container, icon and label with no CardView field, so this binding offers no card reference for
   * those two.
   */
  @NonNull
  public final CardView roomAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout roomAddItemContainer;

  @NonNull
  public final ImageView roomAddItemIcon;

  @NonNull
  public final TextView roomAddItemLabel;

  @NonNull
  public final CardView roomDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout roomDeleteContainer;

  @NonNull
  public final ImageView roomDeleteIcon;

  @NonNull
  public final TextView roomDeleteLabel;

  @NonNull
  public final CardView roomDuplicateButtonTablet;

  @NonNull
  public final ConstraintLayout roomDuplicateContainer;

  @NonNull
  public final ImageView roomDuplicateIcon;

  @NonNull
  public final TextView roomDuplicateLabel;

  @NonNull
  public final ImageView roomDuplicateMenuIcon;

  @NonNull
  public final CardView roomEditLayoutButtonTablet;

  @NonNull
  public final ConstraintLayout roomEditLayoutContainer;

  @NonNull
  public final ImageView roomEditLayoutIcon;

  @NonNull
  public final TextView roomEditLayoutLabel;

  @NonNull
  public final ConstraintLayout roomMenuContainerTablet;

  @NonNull
  public final ConstraintLayout roomRotateContainer;

  @NonNull
  public final ImageView roomRotateIcon;

  @NonNull
  public final TextView roomRotateLabel;

  @NonNull
  public final CardView roomSetSizeButtonTablet;

  @NonNull
  public final ConstraintLayout roomSetSizeContainer;

  @NonNull
  public final ImageView roomSetSizeIcon;

  @NonNull
  public final TextView roomSetSizeLabel;

  @NonNull
  public final ConstraintLayout roomTypeContainer;

  @NonNull
  public final ImageView roomTypeIcon;

  @NonNull
  public final TextView roomTypeLabel;

  /**
   * The shape fields hold add-point, cancel and delete entries plus a menu container. Unlike most
   * other prefixes here, there is no add-item or duplicate entry.
   */
  @NonNull
  public final CardView shapeAddPointButtonTablet;

  @NonNull
  public final ConstraintLayout shapeAddPointContainer;

  @NonNull
  public final ImageView shapeAddPointIcon;

  @NonNull
  public final TextView shapeAddPointLabel;

  @NonNull
  public final CardView shapeCancelButtonTablet;

  @NonNull
  public final ConstraintLayout shapeCancelContainer;

  @NonNull
  public final ImageView shapeCancelIcon;

  @NonNull
  public final TextView shapeCancelLabel;

  @NonNull
  public final CardView shapeDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout shapeDeleteContainer;

  @NonNull
  public final ImageView shapeDeleteIcon;

  @NonNull
  public final TextView shapeDeleteLabel;

  @NonNull
  public final ConstraintLayout shapeMenuContainerTablet;

  /**
   * A container distinct from menuContainerTablet. Both are required, and each is found by its own
   * ID.
   */
  @NonNull
  public final ConstraintLayout topMenuContainerTablet;

  /**
   * Like editorBackgroundContainer, this is held as a ViewUndoRedoEditorBinding built from the
   * child with ID undoRedoTablet. The raw child view itself is not kept in any field of this
   * class.
   */
  @NonNull
  public final ViewUndoRedoEditorBinding undoRedoTablet;

  /**
   * The wall prefix covers three groups with disjoint IDs: the plain wall entries (add corner, add
   * item, add wall, delete, split room), wallElevation* and wallItem*. Alphabetical ordering
   * places wallMenuContainerTablet and wallSplitRoom* after the wallItem* fields.
   */
  @NonNull
  public final CardView wallAddCornerButtonTablet;

  @NonNull
  public final ConstraintLayout wallAddCornerContainer;

  @NonNull
  public final ImageView wallAddCornerIcon;

  @NonNull
  public final TextView wallAddCornerLabel;

  @NonNull
  public final CardView wallAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout wallAddItemContainer;

  @NonNull
  public final ImageView wallAddItemIcon;

  @NonNull
  public final TextView wallAddItemLabel;

  @NonNull
  public final CardView wallAddWallButtonTablet;

  @NonNull
  public final ConstraintLayout wallAddWallContainer;

  @NonNull
  public final ImageView wallAddWallIcon;

  @NonNull
  public final TextView wallAddWallLabel;

  @NonNull
  public final CardView wallDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout wallDeleteContainer;

  @NonNull
  public final ImageView wallDeleteIcon;

  @NonNull
  public final TextView wallDeleteLabel;

  /**
   * The wallElevation fields hold one add-item set and two containers (menu and navigation menu).
   * They also hold a next pair and a previous pair, each made of a CardView and an ImageView with
   * no label.
   */
  @NonNull
  public final CardView wallElevationAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout wallElevationAddItemContainer;

  @NonNull
  public final ImageView wallElevationAddItemIcon;

  @NonNull
  public final TextView wallElevationAddItemLabel;

  @NonNull
  public final ConstraintLayout wallElevationMenuContainerTablet;

  @NonNull
  public final ConstraintLayout wallElevationNavigationMenuContainerTablet;

  @NonNull
  public final CardView wallElevationNextButtonTablet;

  @NonNull
  public final ImageView wallElevationNextIcon;

  @NonNull
  public final CardView wallElevationPreviousButtonTablet;

  @NonNull
  public final ImageView wallElevationPreviousIcon;

  /**
   * The wallItem fields hold add-item, delete, duplicate (with its menu icon) and rotate entries,
   * all full sets, plus wallItemMenuContainerTablet.
   */
  @NonNull
  public final CardView wallItemAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout wallItemAddItemContainer;

  @NonNull
  public final ImageView wallItemAddItemIcon;

  @NonNull
  public final TextView wallItemAddItemLabel;

  @NonNull
  public final CardView wallItemDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout wallItemDeleteContainer;

  @NonNull
  public final ImageView wallItemDeleteIcon;

  @NonNull
  public final TextView wallItemDeleteLabel;

  @NonNull
  public final CardView wallItemDuplicateButtonTablet;

  @NonNull
  public final ConstraintLayout wallItemDuplicateContainer;

  @NonNull
  public final ImageView wallItemDuplicateIcon;

  @NonNull
  public final TextView wallItemDuplicateLabel;

  @NonNull
  public final ImageView wallItemDuplicateMenuIcon;

  @NonNull
  public final ConstraintLayout wallItemMenuContainerTablet;

  @NonNull
  public final CardView wallItemRotateButtonTablet;

  @NonNull
  public final ConstraintLayout wallItemRotateContainer;

  @NonNull
  public final ImageView wallItemRotateIcon;

  @NonNull
  public final TextView wallItemRotateLabel;

  @NonNull
  public final ConstraintLayout wallMenuContainerTablet;

  @NonNull
  public final CardView wallSplitRoomButtonTablet;

  @NonNull
  public final ConstraintLayout wallSplitRoomContainer;

  @NonNull
  public final ImageView wallSplitRoomIcon;

  @NonNull
  public final TextView wallSplitRoomLabel;

  /**
   * The window fields hold add-item, delete, duplicate (with its menu icon) and type entries.
   * Unlike doorTypeButtonTablet, the window type entry is a full four-view set.
   */
  @NonNull
  public final CardView windowAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout windowAddItemContainer;

  @NonNull
  public final ImageView windowAddItemIcon;

  @NonNull
  public final TextView windowAddItemLabel;

  @NonNull
  public final CardView windowDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout windowDeleteContainer;

  @NonNull
  public final ImageView windowDeleteIcon;

  @NonNull
  public final TextView windowDeleteLabel;

  @NonNull
  public final CardView windowDuplicateButtonTablet;

  @NonNull
  public final ConstraintLayout windowDuplicateContainer;

  @NonNull
  public final ImageView windowDuplicateIcon;

  @NonNull
  public final TextView windowDuplicateLabel;

  @NonNull
  public final ImageView windowDuplicateMenuIcon;

  @NonNull
  public final ConstraintLayout windowMenuContainerTablet;

  @NonNull
  public final CardView windowTypeButtonTablet;

  @NonNull
  public final ConstraintLayout windowTypeContainer;

  @NonNull
  public final ImageView windowTypeIcon;

  @NonNull
  public final TextView windowTypeLabel;

  /**
   * The wire fields hold add-item, add-point, delete and duplicate entries plus their container.
   * The wirePoint fields that follow form a separate group with only a delete entry and its own
   * container.
   */
  @NonNull
  public final CardView wireAddItemButtonTablet;

  @NonNull
  public final ConstraintLayout wireAddItemContainer;

  @NonNull
  public final ImageView wireAddItemIcon;

  @NonNull
  public final TextView wireAddItemLabel;

  @NonNull
  public final CardView wireAddPointButtonTablet;

  @NonNull
  public final ConstraintLayout wireAddPointContainer;

  @NonNull
  public final ImageView wireAddPointIcon;

  @NonNull
  public final TextView wireAddPointLabel;

  @NonNull
  public final CardView wireDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout wireDeleteContainer;

  @NonNull
  public final ImageView wireDeleteIcon;

  @NonNull
  public final TextView wireDeleteLabel;

  @NonNull
  public final CardView wireDuplicateButtonTablet;

  @NonNull
  public final ConstraintLayout wireDuplicateContainer;

  @NonNull
  public final ImageView wireDuplicateIcon;

  @NonNull
  public final TextView wireDuplicateLabel;

  @NonNull
  public final ImageView wireDuplicateMenuIcon;

  @NonNull
  public final ConstraintLayout wireMenuContainerTablet;

  @NonNull
  public final CardView wirePointDeleteButtonTablet;

  @NonNull
  public final ConstraintLayout wirePointDeleteContainer;

  @NonNull
  public final ImageView wirePointDeleteIcon;

  @NonNull
  public final TextView wirePointDeleteLabel;

  @NonNull
  public final ConstraintLayout wirePointMenuContainerTablet;

  /**
   * Private and reached only from bind, which has already null-checked every argument, so nothing
   * is checked here. Parameters are positional and many share a type. Swapping two CardViews,
   * ImageViews, TextViews or ConstraintLayouts still compiles but silently points a field at the
   * wrong view. Any change must keep the fields, these parameters, the assignments and the
   * argument list in bind in the same order.
   */
  private ViewContextualMenuTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cornerAddItemContainer, @NonNull ImageView cornerAddItemIcon,
      @NonNull TextView cornerAddItemLabel, @NonNull CardView cornerDeleteButtonTablet,
      @NonNull ConstraintLayout cornerDeleteContainer, @NonNull ImageView cornerDeleteIcon,
      @NonNull TextView cornerDeleteLabel, @NonNull ConstraintLayout cornerMenuContainerTablet,
      @NonNull CardView cornerSetDiagonalButtonTablet, @NonNull CardView detailsButtonTablet,
      @NonNull ImageView detailsChevron, @NonNull ImageView detailsIcon,
      @NonNull ConstraintLayout detailsLabelContainerTablet, @NonNull TextView detailsLabelTablet,
      @NonNull CardView doorAddItemButtonTablet, @NonNull ConstraintLayout doorAddItemContainer,
      @NonNull ImageView doorAddItemIcon, @NonNull TextView doorAddItemLabel,
      @NonNull CardView doorDeleteButtonTablet, @NonNull ConstraintLayout doorDeleteContainer,
      @NonNull ImageView doorDeleteIcon, @NonNull TextView doorDeleteLabel,
      @NonNull CardView doorDuplicateButtonTablet, @NonNull ConstraintLayout doorDuplicateContainer,
      @NonNull ImageView doorDuplicateIcon, @NonNull TextView doorDuplicateLabel,
      @NonNull ImageView doorDuplicateMenuIcon, @NonNull ConstraintLayout doorMenuContainerTablet,
      @NonNull CardView doorRotateButtonTablet, @NonNull CardView doorTypeButtonTablet,
      @NonNull ViewEditorBackgroundShowBinding editorBackgroundContainer,
      @NonNull CardView floorAddItemButtonTablet, @NonNull ConstraintLayout floorAddItemContainer,
      @NonNull ImageView floorAddItemIcon, @NonNull TextView floorAddItemLabel,
      @NonNull ConstraintLayout floorMenuContainerTablet,
      @NonNull CardView floorRoomAddItemButtonTablet,
      @NonNull ConstraintLayout floorRoomAddItemContainer,
      @NonNull ImageView floorRoomAddItemIcon, @NonNull TextView floorRoomAddItemLabel,
      @NonNull CardView floorRoomDeleteButtonTablet,
      @NonNull ConstraintLayout floorRoomDeleteContainer,
      @NonNull ImageView floorRoomDeleteIcon, @NonNull TextView floorRoomDeleteLabel,
      @NonNull CardView floorRoomDuplicateButtonTablet,
      @NonNull ConstraintLayout floorRoomDuplicateContainer,
      @NonNull ImageView floorRoomDuplicateIcon, @NonNull TextView floorRoomDuplicateLabel,
      @NonNull ImageView floorRoomDuplicateMenuIcon,
      @NonNull ConstraintLayout floorRoomMenuContainerTablet,
      @NonNull CardView floorRoomMergeButtonTablet,
      @NonNull ConstraintLayout floorRoomMergeContainer, @NonNull ImageView floorRoomMergeIcon,
      @NonNull TextView floorRoomMergeLabel, @NonNull CardView floorRotateButtonTablet,
      @NonNull ConstraintLayout floorRotateContainer, @NonNull ImageView floorRotateIcon,
      @NonNull TextView floorRotateLabel, @NonNull ConstraintLayout menuContainerTablet,
      @NonNull CardView objectAddItemButtonTablet,
      @NonNull ConstraintLayout objectAddItemContainer, @NonNull ImageView objectAddItemIcon,
      @NonNull TextView objectAddItemLabel, @NonNull CardView objectDeleteButtonTablet,
      @NonNull ConstraintLayout objectDeleteContainer, @NonNull ImageView objectDeleteIcon,
      @NonNull TextView objectDeleteLabel, @NonNull CardView objectDuplicateButtonTablet,
      @NonNull ConstraintLayout objectDuplicateContainer, @NonNull ImageView objectDuplicateIcon,
      @NonNull TextView objectDuplicateLabel, @NonNull ImageView objectDuplicateMenuIcon,
      @NonNull CardView objectEditShapeButtonTablet,
      @NonNull ConstraintLayout objectEditShapeContainer, @NonNull ImageView objectEditShapeIcon,
      @NonNull TextView objectEditShapeLabel, @NonNull ConstraintLayout objectMenuContainerTablet,
      @NonNull CardView objectSetDistanceButtonTablet,
      @NonNull ConstraintLayout objectSetDistanceContainer,
      @NonNull ImageView objectSetDistanceIcon, @NonNull TextView objectSetDistanceLabel,
      @NonNull ConstraintLayout restoreWallMenuContainerTablet,
      @NonNull CardView restoreWallRestoreButtonTablet,
      @NonNull ConstraintLayout restoreWallRestoreContainer,
      @NonNull ImageView restoreWallRestoreIcon, @NonNull TextView restoreWallRestoreLabel,
      @NonNull CardView roomAddItemButtonTablet, @NonNull ConstraintLayout roomAddItemContainer,
      @NonNull ImageView roomAddItemIcon, @NonNull TextView roomAddItemLabel,
      @NonNull CardView roomDeleteButtonTablet, @NonNull ConstraintLayout roomDeleteContainer,
      @NonNull ImageView roomDeleteIcon, @NonNull TextView roomDeleteLabel,
      @NonNull CardView roomDuplicateButtonTablet,
      @NonNull ConstraintLayout roomDuplicateContainer, @NonNull ImageView roomDuplicateIcon,
      @NonNull TextView roomDuplicateLabel, @NonNull ImageView roomDuplicateMenuIcon,
      @NonNull CardView roomEditLayoutButtonTablet,
      @NonNull ConstraintLayout roomEditLayoutContainer, @NonNull ImageView roomEditLayoutIcon,
      @NonNull TextView roomEditLayoutLabel, @NonNull ConstraintLayout roomMenuContainerTablet,
      @NonNull ConstraintLayout roomRotateContainer, @NonNull ImageView roomRotateIcon,
      @NonNull TextView roomRotateLabel, @NonNull CardView roomSetSizeButtonTablet,
      @NonNull ConstraintLayout roomSetSizeContainer, @NonNull ImageView roomSetSizeIcon,
      @NonNull TextView roomSetSizeLabel, @NonNull ConstraintLayout roomTypeContainer,
      @NonNull ImageView roomTypeIcon, @NonNull TextView roomTypeLabel,
      @NonNull CardView shapeAddPointButtonTablet,
      @NonNull ConstraintLayout shapeAddPointContainer, @NonNull ImageView shapeAddPointIcon,
      @NonNull TextView shapeAddPointLabel, @NonNull CardView shapeCancelButtonTablet,
      @NonNull ConstraintLayout shapeCancelContainer, @NonNull ImageView shapeCancelIcon,
      @NonNull TextView shapeCancelLabel, @NonNull CardView shapeDeleteButtonTablet,
      @NonNull ConstraintLayout shapeDeleteContainer, @NonNull ImageView shapeDeleteIcon,
      @NonNull TextView shapeDeleteLabel, @NonNull ConstraintLayout shapeMenuContainerTablet,
      @NonNull ConstraintLayout topMenuContainerTablet,
      @NonNull ViewUndoRedoEditorBinding undoRedoTablet,
      @NonNull CardView wallAddCornerButtonTablet,
      @NonNull ConstraintLayout wallAddCornerContainer, @NonNull ImageView wallAddCornerIcon,
      @NonNull TextView wallAddCornerLabel, @NonNull CardView wallAddItemButtonTablet,
      @NonNull ConstraintLayout wallAddItemContainer, @NonNull ImageView wallAddItemIcon,
      @NonNull TextView wallAddItemLabel, @NonNull CardView wallAddWallButtonTablet,
      @NonNull ConstraintLayout wallAddWallContainer, @NonNull ImageView wallAddWallIcon,
      @NonNull TextView wallAddWallLabel, @NonNull CardView wallDeleteButtonTablet,
      @NonNull ConstraintLayout wallDeleteContainer, @NonNull ImageView wallDeleteIcon,
      @NonNull TextView wallDeleteLabel, @NonNull CardView wallElevationAddItemButtonTablet,
      @NonNull ConstraintLayout wallElevationAddItemContainer,
      @NonNull ImageView wallElevationAddItemIcon, @NonNull TextView wallElevationAddItemLabel,
      @NonNull ConstraintLayout wallElevationMenuContainerTablet,
      @NonNull ConstraintLayout wallElevationNavigationMenuContainerTablet,
      @NonNull CardView wallElevationNextButtonTablet, @NonNull ImageView wallElevationNextIcon,
      @NonNull CardView wallElevationPreviousButtonTablet,
      @NonNull ImageView wallElevationPreviousIcon, @NonNull CardView wallItemAddItemButtonTablet,
      @NonNull ConstraintLayout wallItemAddItemContainer, @NonNull ImageView wallItemAddItemIcon,
      @NonNull TextView wallItemAddItemLabel, @NonNull CardView wallItemDeleteButtonTablet,
      @NonNull ConstraintLayout wallItemDeleteContainer, @NonNull ImageView wallItemDeleteIcon,
      @NonNull TextView wallItemDeleteLabel, @NonNull CardView wallItemDuplicateButtonTablet,
      @NonNull ConstraintLayout wallItemDuplicateContainer, @NonNull ImageView wallItemDuplicateIcon,
      @NonNull TextView wallItemDuplicateLabel, @NonNull ImageView wallItemDuplicateMenuIcon,
      @NonNull ConstraintLayout wallItemMenuContainerTablet,
      @NonNull CardView wallItemRotateButtonTablet,
      @NonNull ConstraintLayout wallItemRotateContainer, @NonNull ImageView wallItemRotateIcon,
      @NonNull TextView wallItemRotateLabel, @NonNull ConstraintLayout wallMenuContainerTablet,
      @NonNull CardView wallSplitRoomButtonTablet,
      @NonNull ConstraintLayout wallSplitRoomContainer, @NonNull ImageView wallSplitRoomIcon,
      @NonNull TextView wallSplitRoomLabel, @NonNull CardView windowAddItemButtonTablet,
      @NonNull ConstraintLayout windowAddItemContainer, @NonNull ImageView windowAddItemIcon,
      @NonNull TextView windowAddItemLabel, @NonNull CardView windowDeleteButtonTablet,
      @NonNull ConstraintLayout windowDeleteContainer, @NonNull ImageView windowDeleteIcon,
      @NonNull TextView windowDeleteLabel, @NonNull CardView windowDuplicateButtonTablet,
      @NonNull ConstraintLayout windowDuplicateContainer, @NonNull ImageView windowDuplicateIcon,
      @NonNull TextView windowDuplicateLabel, @NonNull ImageView windowDuplicateMenuIcon,
      @NonNull ConstraintLayout windowMenuContainerTablet,
      @NonNull CardView windowTypeButtonTablet, @NonNull ConstraintLayout windowTypeContainer,
      @NonNull ImageView windowTypeIcon, @NonNull TextView windowTypeLabel,
      @NonNull CardView wireAddItemButtonTablet, @NonNull ConstraintLayout wireAddItemContainer,
      @NonNull ImageView wireAddItemIcon, @NonNull TextView wireAddItemLabel,
      @NonNull CardView wireAddPointButtonTablet, @NonNull ConstraintLayout wireAddPointContainer,
      @NonNull ImageView wireAddPointIcon, @NonNull TextView wireAddPointLabel,
      @NonNull CardView wireDeleteButtonTablet, @NonNull ConstraintLayout wireDeleteContainer,
      @NonNull ImageView wireDeleteIcon, @NonNull TextView wireDeleteLabel,
      @NonNull CardView wireDuplicateButtonTablet,
      @NonNull ConstraintLayout wireDuplicateContainer, @NonNull ImageView wireDuplicateIcon,
      @NonNull TextView wireDuplicateLabel, @NonNull ImageView wireDuplicateMenuIcon,
      @NonNull ConstraintLayout wireMenuContainerTablet,
      @NonNull CardView wirePointDeleteButtonTablet,
      @NonNull ConstraintLayout wirePointDeleteContainer, @NonNull ImageView wirePointDeleteIcon,
      @NonNull TextView wirePointDeleteLabel,
      @NonNull ConstraintLayout wirePointMenuContainerTablet) {
    // Plain reference copies: the binding shares the view objects with the tree, so text,
    // visibility or listeners changed through a field act on the views in that tree.
    this.rootView = rootView;
    this.cornerAddItemContainer = cornerAddItemContainer;
    this.cornerAddItemIcon = cornerAddItemIcon;
    this.cornerAddItemLabel = cornerAddItemLabel;
    this.cornerDeleteButtonTablet = cornerDeleteButtonTablet;
    this.cornerDeleteContainer = cornerDeleteContainer;
    this.cornerDeleteIcon = cornerDeleteIcon;
    this.cornerDeleteLabel = cornerDeleteLabel;
    this.cornerMenuContainerTablet = cornerMenuContainerTablet;
    this.cornerSetDiagonalButtonTablet = cornerSetDiagonalButtonTablet;
    this.detailsButtonTablet = detailsButtonTablet;
    this.detailsChevron = detailsChevron;
    this.detailsIcon = detailsIcon;
    this.detailsLabelContainerTablet = detailsLabelContainerTablet;
    this.detailsLabelTablet = detailsLabelTablet;
    this.doorAddItemButtonTablet = doorAddItemButtonTablet;
    this.doorAddItemContainer = doorAddItemContainer;
    this.doorAddItemIcon = doorAddItemIcon;
    this.doorAddItemLabel = doorAddItemLabel;
    this.doorDeleteButtonTablet = doorDeleteButtonTablet;
    this.doorDeleteContainer = doorDeleteContainer;
    this.doorDeleteIcon = doorDeleteIcon;
    this.doorDeleteLabel = doorDeleteLabel;
    this.doorDuplicateButtonTablet = doorDuplicateButtonTablet;
    this.doorDuplicateContainer = doorDuplicateContainer;
    this.doorDuplicateIcon = doorDuplicateIcon;
    this.doorDuplicateLabel = doorDuplicateLabel;
    this.doorDuplicateMenuIcon = doorDuplicateMenuIcon;
    this.doorMenuContainerTablet = doorMenuContainerTablet;
    this.doorRotateButtonTablet = doorRotateButtonTablet;
    this.doorTypeButtonTablet = doorTypeButtonTablet;
    // Stores the nested binding created in bind, not the raw child view that was found under this
    // ID.
    this.editorBackgroundContainer = editorBackgroundContainer;
    this.floorAddItemButtonTablet = floorAddItemButtonTablet;
    this.floorAddItemContainer = floorAddItemContainer;
    this.floorAddItemIcon = floorAddItemIcon;
    this.floorAddItemLabel = floorAddItemLabel;
    this.floorMenuContainerTablet = floorMenuContainerTablet;
    this.floorRoomAddItemButtonTablet = floorRoomAddItemButtonTablet;
    this.floorRoomAddItemContainer = floorRoomAddItemContainer;
    this.floorRoomAddItemIcon = floorRoomAddItemIcon;
    this.floorRoomAddItemLabel = floorRoomAddItemLabel;
    this.floorRoomDeleteButtonTablet = floorRoomDeleteButtonTablet;
    this.floorRoomDeleteContainer = floorRoomDeleteContainer;
    this.floorRoomDeleteIcon = floorRoomDeleteIcon;
    this.floorRoomDeleteLabel = floorRoomDeleteLabel;
    this.floorRoomDuplicateButtonTablet = floorRoomDuplicateButtonTablet;
    this.floorRoomDuplicateContainer = floorRoomDuplicateContainer;
    this.floorRoomDuplicateIcon = floorRoomDuplicateIcon;
    this.floorRoomDuplicateLabel = floorRoomDuplicateLabel;
    this.floorRoomDuplicateMenuIcon = floorRoomDuplicateMenuIcon;
    this.floorRoomMenuContainerTablet = floorRoomMenuContainerTablet;
    this.floorRoomMergeButtonTablet = floorRoomMergeButtonTablet;
    this.floorRoomMergeContainer = floorRoomMergeContainer;
    this.floorRoomMergeIcon = floorRoomMergeIcon;
    this.floorRoomMergeLabel = floorRoomMergeLabel;
    this.floorRotateButtonTablet = floorRotateButtonTablet;
    this.floorRotateContainer = floorRotateContainer;
    this.floorRotateIcon = floorRotateIcon;
    this.floorRotateLabel = floorRotateLabel;
    this.menuContainerTablet = menuContainerTablet;
    this.objectAddItemButtonTablet = objectAddItemButtonTablet;
    this.objectAddItemContainer = objectAddItemContainer;
    this.objectAddItemIcon = objectAddItemIcon;
    this.objectAddItemLabel = objectAddItemLabel;
    this.objectDeleteButtonTablet = objectDeleteButtonTablet;
    this.objectDeleteContainer = objectDeleteContainer;
    this.objectDeleteIcon = objectDeleteIcon;
    this.objectDeleteLabel = objectDeleteLabel;
    this.objectDuplicateButtonTablet = objectDuplicateButtonTablet;
    this.objectDuplicateContainer = objectDuplicateContainer;
    this.objectDuplicateIcon = objectDuplicateIcon;
    this.objectDuplicateLabel = objectDuplicateLabel;
    this.objectDuplicateMenuIcon = objectDuplicateMenuIcon;
    this.objectEditShapeButtonTablet = objectEditShapeButtonTablet;
    this.objectEditShapeContainer = objectEditShapeContainer;
    this.objectEditShapeIcon = objectEditShapeIcon;
    this.objectEditShapeLabel = objectEditShapeLabel;
    this.objectMenuContainerTablet = objectMenuContainerTablet;
    this.objectSetDistanceButtonTablet = objectSetDistanceButtonTablet;
    this.objectSetDistanceContainer = objectSetDistanceContainer;
    this.objectSetDistanceIcon = objectSetDistanceIcon;
    this.objectSetDistanceLabel = objectSetDistanceLabel;
    this.restoreWallMenuContainerTablet = restoreWallMenuContainerTablet;
    this.restoreWallRestoreButtonTablet = restoreWallRestoreButtonTablet;
    this.restoreWallRestoreContainer = restoreWallRestoreContainer;
    this.restoreWallRestoreIcon = restoreWallRestoreIcon;
    this.restoreWallRestoreLabel = restoreWallRestoreLabel;
    this.roomAddItemButtonTablet = roomAddItemButtonTablet;
    this.roomAddItemContainer = roomAddItemContainer;
    this.roomAddItemIcon = roomAddItemIcon;
    this.roomAddItemLabel = roomAddItemLabel;
    this.roomDeleteButtonTablet = roomDeleteButtonTablet;
    this.roomDeleteContainer = roomDeleteContainer;
    this.roomDeleteIcon = roomDeleteIcon;
    this.roomDeleteLabel = roomDeleteLabel;
    this.roomDuplicateButtonTablet = roomDuplicateButtonTablet;
    this.roomDuplicateContainer = roomDuplicateContainer;
    this.roomDuplicateIcon = roomDuplicateIcon;
    this.roomDuplicateLabel = roomDuplicateLabel;
    this.roomDuplicateMenuIcon = roomDuplicateMenuIcon;
    this.roomEditLayoutButtonTablet = roomEditLayoutButtonTablet;
    this.roomEditLayoutContainer = roomEditLayoutContainer;
    this.roomEditLayoutIcon = roomEditLayoutIcon;
    this.roomEditLayoutLabel = roomEditLayoutLabel;
    this.roomMenuContainerTablet = roomMenuContainerTablet;
    this.roomRotateContainer = roomRotateContainer;
    this.roomRotateIcon = roomRotateIcon;
    this.roomRotateLabel = roomRotateLabel;
    this.roomSetSizeButtonTablet = roomSetSizeButtonTablet;
    this.roomSetSizeContainer = roomSetSizeContainer;
    this.roomSetSizeIcon = roomSetSizeIcon;
    this.roomSetSizeLabel = roomSetSizeLabel;
    this.roomTypeContainer = roomTypeContainer;
    this.roomTypeIcon = roomTypeIcon;
    this.roomTypeLabel = roomTypeLabel;
    this.shapeAddPointButtonTablet = shapeAddPointButtonTablet;
    this.shapeAddPointContainer = shapeAddPointContainer;
    this.shapeAddPointIcon = shapeAddPointIcon;
    this.shapeAddPointLabel = shapeAddPointLabel;
    this.shapeCancelButtonTablet = shapeCancelButtonTablet;
    this.shapeCancelContainer = shapeCancelContainer;
    this.shapeCancelIcon = shapeCancelIcon;
    this.shapeCancelLabel = shapeCancelLabel;
    this.shapeDeleteButtonTablet = shapeDeleteButtonTablet;
    this.shapeDeleteContainer = shapeDeleteContainer;
    this.shapeDeleteIcon = shapeDeleteIcon;
    this.shapeDeleteLabel = shapeDeleteLabel;
    this.shapeMenuContainerTablet = shapeMenuContainerTablet;
    this.topMenuContainerTablet = topMenuContainerTablet;
    // As with editorBackgroundContainer, the stored object is the binding bind created around the
    // undoRedoTablet child.
    this.undoRedoTablet = undoRedoTablet;
    this.wallAddCornerButtonTablet = wallAddCornerButtonTablet;
    this.wallAddCornerContainer = wallAddCornerContainer;
    this.wallAddCornerIcon = wallAddCornerIcon;
    this.wallAddCornerLabel = wallAddCornerLabel;
    this.wallAddItemButtonTablet = wallAddItemButtonTablet;
    this.wallAddItemContainer = wallAddItemContainer;
    this.wallAddItemIcon = wallAddItemIcon;
    this.wallAddItemLabel = wallAddItemLabel;
    this.wallAddWallButtonTablet = wallAddWallButtonTablet;
    this.wallAddWallContainer = wallAddWallContainer;
    this.wallAddWallIcon = wallAddWallIcon;
    this.wallAddWallLabel = wallAddWallLabel;
    this.wallDeleteButtonTablet = wallDeleteButtonTablet;
    this.wallDeleteContainer = wallDeleteContainer;
    this.wallDeleteIcon = wallDeleteIcon;
    this.wallDeleteLabel = wallDeleteLabel;
    this.wallElevationAddItemButtonTablet = wallElevationAddItemButtonTablet;
    this.wallElevationAddItemContainer = wallElevationAddItemContainer;
    this.wallElevationAddItemIcon = wallElevationAddItemIcon;
    this.wallElevationAddItemLabel = wallElevationAddItemLabel;
    this.wallElevationMenuContainerTablet = wallElevationMenuContainerTablet;
    this.wallElevationNavigationMenuContainerTablet =
        wallElevationNavigationMenuContainerTablet;
    this.wallElevationNextButtonTablet = wallElevationNextButtonTablet;
    this.wallElevationNextIcon = wallElevationNextIcon;
    this.wallElevationPreviousButtonTablet = wallElevationPreviousButtonTablet;
    this.wallElevationPreviousIcon = wallElevationPreviousIcon;
    this.wallItemAddItemButtonTablet = wallItemAddItemButtonTablet;
    this.wallItemAddItemContainer = wallItemAddItemContainer;
    this.wallItemAddItemIcon = wallItemAddItemIcon;
    this.wallItemAddItemLabel = wallItemAddItemLabel;
    this.wallItemDeleteButtonTablet = wallItemDeleteButtonTablet;
    this.wallItemDeleteContainer = wallItemDeleteContainer;
    this.wallItemDeleteIcon = wallItemDeleteIcon;
    this.wallItemDeleteLabel = wallItemDeleteLabel;
    this.wallItemDuplicateButtonTablet = wallItemDuplicateButtonTablet;
    this.wallItemDuplicateContainer = wallItemDuplicateContainer;
    this.wallItemDuplicateIcon = wallItemDuplicateIcon;
    this.wallItemDuplicateLabel = wallItemDuplicateLabel;
    this.wallItemDuplicateMenuIcon = wallItemDuplicateMenuIcon;
    this.wallItemMenuContainerTablet = wallItemMenuContainerTablet;
    this.wallItemRotateButtonTablet = wallItemRotateButtonTablet;
    this.wallItemRotateContainer = wallItemRotateContainer;
    this.wallItemRotateIcon = wallItemRotateIcon;
    this.wallItemRotateLabel = wallItemRotateLabel;
    this.wallMenuContainerTablet = wallMenuContainerTablet;
    this.wallSplitRoomButtonTablet = wallSplitRoomButtonTablet;
    this.wallSplitRoomContainer = wallSplitRoomContainer;
    this.wallSplitRoomIcon = wallSplitRoomIcon;
    this.wallSplitRoomLabel = wallSplitRoomLabel;
    this.windowAddItemButtonTablet = windowAddItemButtonTablet;
    this.windowAddItemContainer = windowAddItemContainer;
    this.windowAddItemIcon = windowAddItemIcon;
    this.windowAddItemLabel = windowAddItemLabel;
    this.windowDeleteButtonTablet = windowDeleteButtonTablet;
    this.windowDeleteContainer = windowDeleteContainer;
    this.windowDeleteIcon = windowDeleteIcon;
    this.windowDeleteLabel = windowDeleteLabel;
    this.windowDuplicateButtonTablet = windowDuplicateButtonTablet;
    this.windowDuplicateContainer = windowDuplicateContainer;
    this.windowDuplicateIcon = windowDuplicateIcon;
    this.windowDuplicateLabel = windowDuplicateLabel;
    this.windowDuplicateMenuIcon = windowDuplicateMenuIcon;
    this.windowMenuContainerTablet = windowMenuContainerTablet;
    this.windowTypeButtonTablet = windowTypeButtonTablet;
    this.windowTypeContainer = windowTypeContainer;
    this.windowTypeIcon = windowTypeIcon;
    this.windowTypeLabel = windowTypeLabel;
    this.wireAddItemButtonTablet = wireAddItemButtonTablet;
    this.wireAddItemContainer = wireAddItemContainer;
    this.wireAddItemIcon = wireAddItemIcon;
    this.wireAddItemLabel = wireAddItemLabel;
    this.wireAddPointButtonTablet = wireAddPointButtonTablet;
    this.wireAddPointContainer = wireAddPointContainer;
    this.wireAddPointIcon = wireAddPointIcon;
    this.wireAddPointLabel = wireAddPointLabel;
    this.wireDeleteButtonTablet = wireDeleteButtonTablet;
    this.wireDeleteContainer = wireDeleteContainer;
    this.wireDeleteIcon = wireDeleteIcon;
    this.wireDeleteLabel = wireDeleteLabel;
    this.wireDuplicateButtonTablet = wireDuplicateButtonTablet;
    this.wireDuplicateContainer = wireDuplicateContainer;
    this.wireDuplicateIcon = wireDuplicateIcon;
    this.wireDuplicateLabel = wireDuplicateLabel;
    this.wireDuplicateMenuIcon = wireDuplicateMenuIcon;
    this.wireMenuContainerTablet = wireMenuContainerTablet;
    this.wirePointDeleteButtonTablet = wirePointDeleteButtonTablet;
    this.wirePointDeleteContainer = wirePointDeleteContainer;
    this.wirePointDeleteIcon = wirePointDeleteIcon;
    this.wirePointDeleteLabel = wirePointDeleteLabel;
    this.wirePointMenuContainerTablet = wirePointMenuContainerTablet;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction. It is the same object on
   * every call and the same view bind received, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned tree is detached and the root's
   * layout_* attributes are not turned into LayoutParams. The caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ViewContextualMenuTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the attach
    // branch is skipped and no parent is ever touched.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static ViewContextualMenuTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, and this has two effects. A
    // non-null parent only supplies LayoutParams built from the layout file's attributes. The
    // inflater also returns the new root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.view_contextual_menu_tablet, parent, false);
    // When attachToParent is true and parent is null, the next line throws a NullPointerException
    // before any binding is made.
    if (attachToParent) {
      // Appends the root to parent's children using the LayoutParams set during inflation. Because
      // this happens before bind, a later missing-ID failure leaves the root attached to parent
      // with no binding returned.
      parent.addView(root);
    }
    // The same lookups run whether or not the root was attached.
    return bind(root);
  }

  /**
   * Wraps an existing tree whose root must be a ConstraintLayout containing every required ID.
   * Nothing is inflated here, so a tree inflated elsewhere can be bound too. Each successful call
   * returns a new object, so binding the same root twice gives two bindings pointing at the same
   * views.
   */
  @NonNull
  public static ViewContextualMenuTabletBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block used as a forward jump. Each failed lookup breaks out of it to the error
    // code after the block, while the success path returns from inside it. The lines after the
    // block therefore run only on failure.
    missingId: {
      // id is written before each lookup, so at a break it still holds the ID that just failed; it
      // is the only state carried out of the block. Example: with cornerAddItemContainer present
      // and cornerAddItemIcon absent, id becomes R.id.cornerAddItemIcon, the lookup returns null,
      // the break skips every later lookup, and the message names cornerAddItemIcon.
      id = R.id.cornerAddItemContainer;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, and returns null for a root that is not a ViewGroup. With such a root, this
      // first lookup already fails and cornerAddItemContainer is the ID reported.
      ConstraintLayout cornerAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (cornerAddItemContainer == null) {
        break missingId;
      }

      id = R.id.cornerAddItemIcon;
      ImageView cornerAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerAddItemIcon == null) {
        break missingId;
      }

      id = R.id.cornerAddItemLabel;
      TextView cornerAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (cornerAddItemLabel == null) {
        break missingId;
      }

      // The result type is inferred from the local's declared type. If the view with this ID is
      // not a CardView, the assignment fails with ClassCastException instead of the missing-view
      // NullPointerException.
      id = R.id.cornerDeleteButtonTablet;
      CardView cornerDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (cornerDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.cornerDeleteContainer;
      ConstraintLayout cornerDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (cornerDeleteContainer == null) {
        break missingId;
      }

      id = R.id.cornerDeleteIcon;
      ImageView cornerDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerDeleteIcon == null) {
        break missingId;
      }

      id = R.id.cornerDeleteLabel;
      TextView cornerDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (cornerDeleteLabel == null) {
        break missingId;
      }

      id = R.id.cornerMenuContainerTablet;
      ConstraintLayout cornerMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (cornerMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.cornerSetDiagonalButtonTablet;
      CardView cornerSetDiagonalButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (cornerSetDiagonalButtonTablet == null) {
        break missingId;
      }

      // Lookups follow the same alphabetical order as the fields. For example, with both
      // detailsChevron and wireDeleteIcon gone, the message names detailsChevron, and
      // wireDeleteIcon is only reported once detailsChevron is restored.
      id = R.id.detailsButtonTablet;
      CardView detailsButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (detailsButtonTablet == null) {
        break missingId;
      }

      id = R.id.detailsChevron;
      ImageView detailsChevron = ViewBindings.findChildViewById(rootView, id);
      if (detailsChevron == null) {
        break missingId;
      }

      id = R.id.detailsIcon;
      ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsIcon == null) {
        break missingId;
      }

      // This container and the label below are separate lookups, so finding the container says
      // nothing about whether its label is present.
      id = R.id.detailsLabelContainerTablet;
      ConstraintLayout detailsLabelContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabelContainerTablet == null) {
        break missingId;
      }

      id = R.id.detailsLabelTablet;
      TextView detailsLabelTablet = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabelTablet == null) {
        break missingId;
      }

      // Views are found regardless of visibility, because the search walks the tree rather than
      // what is drawn. A door entry set to GONE in the layout still binds, while one deleted from
      // the layout fails here.
      id = R.id.doorAddItemButtonTablet;
      CardView doorAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (doorAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.doorAddItemContainer;
      ConstraintLayout doorAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (doorAddItemContainer == null) {
        break missingId;
      }

      id = R.id.doorAddItemIcon;
      ImageView doorAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (doorAddItemIcon == null) {
        break missingId;
      }

      id = R.id.doorAddItemLabel;
      TextView doorAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (doorAddItemLabel == null) {
        break missingId;
      }

      id = R.id.doorDeleteButtonTablet;
      CardView doorDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (doorDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.doorDeleteContainer;
      ConstraintLayout doorDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (doorDeleteContainer == null) {
        break missingId;
      }

      id = R.id.doorDeleteIcon;
      ImageView doorDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (doorDeleteIcon == null) {
        break missingId;
      }

      id = R.id.doorDeleteLabel;
      TextView doorDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (doorDeleteLabel == null) {
        break missingId;
      }

      id = R.id.doorDuplicateButtonTablet;
      CardView doorDuplicateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (doorDuplicateButtonTablet == null) {
        break missingId;
      }

      id = R.id.doorDuplicateContainer;
      ConstraintLayout doorDuplicateContainer = ViewBindings.findChildViewById(rootView, id);
      if (doorDuplicateContainer == null) {
        break missingId;
      }

      id = R.id.doorDuplicateIcon;
      ImageView doorDuplicateIcon = ViewBindings.findChildViewById(rootView, id);
      if (doorDuplicateIcon == null) {
        break missingId;
      }

      id = R.id.doorDuplicateLabel;
      TextView doorDuplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (doorDuplicateLabel == null) {
        break missingId;
      }

      // Looked up separately from doorDuplicateIcon. If two views shared one ID, only the one the
      // search reaches first would be bound.
      id = R.id.doorDuplicateMenuIcon;
      ImageView doorDuplicateMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (doorDuplicateMenuIcon == null) {
        break missingId;
      }

      id = R.id.doorMenuContainerTablet;
      ConstraintLayout doorMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (doorMenuContainerTablet == null) {
        break missingId;
      }

      // Only the card is looked up for the rotate and type door actions; no container, icon or
      // label IDs are required for them.
      id = R.id.doorRotateButtonTablet;
      CardView doorRotateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (doorRotateButtonTablet == null) {
        break missingId;
      }

      id = R.id.doorTypeButtonTablet;
      CardView doorTypeButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (doorTypeButtonTablet == null) {
        break missingId;
      }

      // Found as a plain View because only its presence is checked here. The typed lookups inside
      // it are left to the nested binding built on the next line, which runs only after this null
      // check passes.
      id = R.id.editorBackgroundContainer;
      View editorBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorBackgroundContainer == null) {
        break missingId;
      }
      // Runs mid-sequence, and anything ViewEditorBackgroundShowBinding.bind throws is not caught
      // here. Such an exception leaves this method before the floor* and later lookups run, and
      // the caller sees it instead of this method's missing-ID message.
      ViewEditorBackgroundShowBinding editorBackgroundContainerBinding = ViewEditorBackgroundShowBinding.bind(editorBackgroundContainer);

      // Every lookup searches from rootView again rather than from an already-found container such
      // as floorMenuContainerTablet, so an ID only has to exist somewhere below the root. The cost
      // is one tree search per ID, so it pays to bind once per inflated tree and keep the result.
      id = R.id.floorAddItemButtonTablet;
      CardView floorAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (floorAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.floorAddItemContainer;
      ConstraintLayout floorAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorAddItemContainer == null) {
        break missingId;
      }

      id = R.id.floorAddItemIcon;
      ImageView floorAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorAddItemIcon == null) {
        break missingId;
      }

      id = R.id.floorAddItemLabel;
      TextView floorAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorAddItemLabel == null) {
        break missingId;
      }

      id = R.id.floorMenuContainerTablet;
      ConstraintLayout floorMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (floorMenuContainerTablet == null) {
        break missingId;
      }

      // Each ID is its own R.id constant. Names that look alike, such as floorAddItemIcon and
      // floorRoomAddItemIcon, are matched only against their own constant, never by prefix.
      id = R.id.floorRoomAddItemButtonTablet;
      CardView floorRoomAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.floorRoomAddItemContainer;
      ConstraintLayout floorRoomAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomAddItemContainer == null) {
        break missingId;
      }

      id = R.id.floorRoomAddItemIcon;
      ImageView floorRoomAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomAddItemIcon == null) {
        break missingId;
      }

      id = R.id.floorRoomAddItemLabel;
      TextView floorRoomAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomAddItemLabel == null) {
        break missingId;
      }

      id = R.id.floorRoomDeleteButtonTablet;
      CardView floorRoomDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.floorRoomDeleteContainer;
      ConstraintLayout floorRoomDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDeleteContainer == null) {
        break missingId;
      }

      id = R.id.floorRoomDeleteIcon;
      ImageView floorRoomDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDeleteIcon == null) {
        break missingId;
      }

      id = R.id.floorRoomDeleteLabel;
      TextView floorRoomDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDeleteLabel == null) {
        break missingId;
      }

      id = R.id.floorRoomDuplicateButtonTablet;
      CardView floorRoomDuplicateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDuplicateButtonTablet == null) {
        break missingId;
      }

      id = R.id.floorRoomDuplicateContainer;
      ConstraintLayout floorRoomDuplicateContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDuplicateContainer == null) {
        break missingId;
      }

      id = R.id.floorRoomDuplicateIcon;
      ImageView floorRoomDuplicateIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDuplicateIcon == null) {
        break missingId;
      }

      id = R.id.floorRoomDuplicateLabel;
      TextView floorRoomDuplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDuplicateLabel == null) {
        break missingId;
      }

      id = R.id.floorRoomDuplicateMenuIcon;
      ImageView floorRoomDuplicateMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDuplicateMenuIcon == null) {
        break missingId;
      }

      id = R.id.floorRoomMenuContainerTablet;
      ConstraintLayout floorRoomMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.floorRoomMergeButtonTablet;
      CardView floorRoomMergeButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomMergeButtonTablet == null) {
        break missingId;
      }

      id = R.id.floorRoomMergeContainer;
      ConstraintLayout floorRoomMergeContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomMergeContainer == null) {
        break missingId;
      }

      id = R.id.floorRoomMergeIcon;
      ImageView floorRoomMergeIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomMergeIcon == null) {
        break missingId;
      }

      id = R.id.floorRoomMergeLabel;
      TextView floorRoomMergeLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomMergeLabel == null) {
        break missingId;
      }

      id = R.id.floorRotateButtonTablet;
      CardView floorRotateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (floorRotateButtonTablet == null) {
        break missingId;
      }

      id = R.id.floorRotateContainer;
      ConstraintLayout floorRotateContainer = ViewBindings.findChildViewById(rootView, id);
      if (floorRotateContainer == null) {
        break missingId;
      }

      id = R.id.floorRotateIcon;
      ImageView floorRotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorRotateIcon == null) {
        break missingId;
      }

      id = R.id.floorRotateLabel;
      TextView floorRotateLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorRotateLabel == null) {
        break missingId;
      }

      // This container's own ID is required, so a layout that keeps its former children but drops
      // the container itself still fails here.
      id = R.id.menuContainerTablet;
      ConstraintLayout menuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (menuContainerTablet == null) {
        break missingId;
      }

      // To add an object action, insert a field, a constructor parameter and assignment, a lookup
      // block here and an argument in the return call, each at the same alphabetical position. A
      // lookup without a matching argument leaves its view unused; an argument without a lookup
      // does not compile.
      id = R.id.objectAddItemButtonTablet;
      CardView objectAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (objectAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.objectAddItemContainer;
      ConstraintLayout objectAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (objectAddItemContainer == null) {
        break missingId;
      }

      id = R.id.objectAddItemIcon;
      ImageView objectAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (objectAddItemIcon == null) {
        break missingId;
      }

      id = R.id.objectAddItemLabel;
      TextView objectAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (objectAddItemLabel == null) {
        break missingId;
      }

      id = R.id.objectDeleteButtonTablet;
      CardView objectDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (objectDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.objectDeleteContainer;
      ConstraintLayout objectDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (objectDeleteContainer == null) {
        break missingId;
      }

      id = R.id.objectDeleteIcon;
      ImageView objectDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (objectDeleteIcon == null) {
        break missingId;
      }

      id = R.id.objectDeleteLabel;
      TextView objectDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (objectDeleteLabel == null) {
        break missingId;
      }

      id = R.id.objectDuplicateButtonTablet;
      CardView objectDuplicateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (objectDuplicateButtonTablet == null) {
        break missingId;
      }

      id = R.id.objectDuplicateContainer;
      ConstraintLayout objectDuplicateContainer = ViewBindings.findChildViewById(rootView, id);
      if (objectDuplicateContainer == null) {
        break missingId;
      }

      id = R.id.objectDuplicateIcon;
      ImageView objectDuplicateIcon = ViewBindings.findChildViewById(rootView, id);
      if (objectDuplicateIcon == null) {
        break missingId;
      }

      id = R.id.objectDuplicateLabel;
      TextView objectDuplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (objectDuplicateLabel == null) {
        break missingId;
      }

      id = R.id.objectDuplicateMenuIcon;
      ImageView objectDuplicateMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (objectDuplicateMenuIcon == null) {
        break missingId;
      }

      id = R.id.objectEditShapeButtonTablet;
      CardView objectEditShapeButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (objectEditShapeButtonTablet == null) {
        break missingId;
      }

      id = R.id.objectEditShapeContainer;
      ConstraintLayout objectEditShapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (objectEditShapeContainer == null) {
        break missingId;
      }

      id = R.id.objectEditShapeIcon;
      ImageView objectEditShapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (objectEditShapeIcon == null) {
        break missingId;
      }

      id = R.id.objectEditShapeLabel;
      TextView objectEditShapeLabel = ViewBindings.findChildViewById(rootView, id);
      if (objectEditShapeLabel == null) {
        break missingId;
      }

      id = R.id.objectMenuContainerTablet;
      ConstraintLayout objectMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (objectMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.objectSetDistanceButtonTablet;
      CardView objectSetDistanceButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (objectSetDistanceButtonTablet == null) {
        break missingId;
      }

      id = R.id.objectSetDistanceContainer;
      ConstraintLayout objectSetDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (objectSetDistanceContainer == null) {
        break missingId;
      }

      id = R.id.objectSetDistanceIcon;
      ImageView objectSetDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (objectSetDistanceIcon == null) {
        break missingId;
      }

      id = R.id.objectSetDistanceLabel;
      TextView objectSetDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (objectSetDistanceLabel == null) {
        break missingId;
      }

      // There are no optional lookups in this method, since every block breaks on null. A layout
      // without the restore-wall views therefore makes every bind fail at this ID.
      id = R.id.restoreWallMenuContainerTablet;
      ConstraintLayout restoreWallMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (restoreWallMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.restoreWallRestoreButtonTablet;
      CardView restoreWallRestoreButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (restoreWallRestoreButtonTablet == null) {
        break missingId;
      }

      id = R.id.restoreWallRestoreContainer;
      ConstraintLayout restoreWallRestoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (restoreWallRestoreContainer == null) {
        break missingId;
      }

      id = R.id.restoreWallRestoreIcon;
      ImageView restoreWallRestoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (restoreWallRestoreIcon == null) {
        break missingId;
      }

      id = R.id.restoreWallRestoreLabel;
      TextView restoreWallRestoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (restoreWallRestoreLabel == null) {
        break missingId;
      }

      // bind only reads the tree. Text, icons or listeners set on these views before or after
      // binding are left as they are.
      id = R.id.roomAddItemButtonTablet;
      CardView roomAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (roomAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.roomAddItemContainer;
      ConstraintLayout roomAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomAddItemContainer == null) {
        break missingId;
      }

      id = R.id.roomAddItemIcon;
      ImageView roomAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomAddItemIcon == null) {
        break missingId;
      }

      id = R.id.roomAddItemLabel;
      TextView roomAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomAddItemLabel == null) {
        break missingId;
      }

      id = R.id.roomDeleteButtonTablet;
      CardView roomDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (roomDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.roomDeleteContainer;
      ConstraintLayout roomDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomDeleteContainer == null) {
        break missingId;
      }

      id = R.id.roomDeleteIcon;
      ImageView roomDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomDeleteIcon == null) {
        break missingId;
      }

      id = R.id.roomDeleteLabel;
      TextView roomDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomDeleteLabel == null) {
        break missingId;
      }

      id = R.id.roomDuplicateButtonTablet;
      CardView roomDuplicateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (roomDuplicateButtonTablet == null) {
        break missingId;
      }

      id = R.id.roomDuplicateContainer;
      ConstraintLayout roomDuplicateContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomDuplicateContainer == null) {
        break missingId;
      }

      id = R.id.roomDuplicateIcon;
      ImageView roomDuplicateIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomDuplicateIcon == null) {
        break missingId;
      }

      id = R.id.roomDuplicateLabel;
      TextView roomDuplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomDuplicateLabel == null) {
        break missingId;
      }

      id = R.id.roomDuplicateMenuIcon;
      ImageView roomDuplicateMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomDuplicateMenuIcon == null) {
        break missingId;
      }

      id = R.id.roomEditLayoutButtonTablet;
      CardView roomEditLayoutButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (roomEditLayoutButtonTablet == null) {
        break missingId;
      }

      id = R.id.roomEditLayoutContainer;
      ConstraintLayout roomEditLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomEditLayoutContainer == null) {
        break missingId;
      }

      id = R.id.roomEditLayoutIcon;
      ImageView roomEditLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomEditLayoutIcon == null) {
        break missingId;
      }

      id = R.id.roomEditLayoutLabel;
      TextView roomEditLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomEditLayoutLabel == null) {
        break missingId;
      }

      id = R.id.roomMenuContainerTablet;
      ConstraintLayout roomMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (roomMenuContainerTablet == null) {
        break missingId;
      }

      // No button lookup for room rotate: the sequence goes from roomMenuContainerTablet straight
      // to this container, icon and label, and roomType further down does the same.
      id = R.id.roomRotateContainer;
      ConstraintLayout roomRotateContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomRotateContainer == null) {
        break missingId;
      }

      id = R.id.roomRotateIcon;
      ImageView roomRotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomRotateIcon == null) {
        break missingId;
      }

      id = R.id.roomRotateLabel;
      TextView roomRotateLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomRotateLabel == null) {
        break missingId;
      }

      id = R.id.roomSetSizeButtonTablet;
      CardView roomSetSizeButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSizeButtonTablet == null) {
        break missingId;
      }

      id = R.id.roomSetSizeContainer;
      ConstraintLayout roomSetSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSizeContainer == null) {
        break missingId;
      }

      id = R.id.roomSetSizeIcon;
      ImageView roomSetSizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSizeIcon == null) {
        break missingId;
      }

      id = R.id.roomSetSizeLabel;
      TextView roomSetSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSizeLabel == null) {
        break missingId;
      }

      id = R.id.roomTypeContainer;
      ConstraintLayout roomTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeContainer == null) {
        break missingId;
      }

      id = R.id.roomTypeIcon;
      ImageView roomTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeIcon == null) {
        break missingId;
      }

      id = R.id.roomTypeLabel;
      TextView roomTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeLabel == null) {
        break missingId;
      }

      // Example for a tree missing only shapeCancelLabel: the lookups through shapeCancelIcon
      // succeed, then id becomes R.id.shapeCancelLabel and the null result breaks out. The
      // shapeDelete*, wall*, window* and wire* lookups never run.
      id = R.id.shapeAddPointButtonTablet;
      CardView shapeAddPointButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (shapeAddPointButtonTablet == null) {
        break missingId;
      }

      id = R.id.shapeAddPointContainer;
      ConstraintLayout shapeAddPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (shapeAddPointContainer == null) {
        break missingId;
      }

      id = R.id.shapeAddPointIcon;
      ImageView shapeAddPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (shapeAddPointIcon == null) {
        break missingId;
      }

      id = R.id.shapeAddPointLabel;
      TextView shapeAddPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (shapeAddPointLabel == null) {
        break missingId;
      }

      id = R.id.shapeCancelButtonTablet;
      CardView shapeCancelButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (shapeCancelButtonTablet == null) {
        break missingId;
      }

      id = R.id.shapeCancelContainer;
      ConstraintLayout shapeCancelContainer = ViewBindings.findChildViewById(rootView, id);
      if (shapeCancelContainer == null) {
        break missingId;
      }

      id = R.id.shapeCancelIcon;
      ImageView shapeCancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (shapeCancelIcon == null) {
        break missingId;
      }

      id = R.id.shapeCancelLabel;
      TextView shapeCancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (shapeCancelLabel == null) {
        break missingId;
      }

      id = R.id.shapeDeleteButtonTablet;
      CardView shapeDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (shapeDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.shapeDeleteContainer;
      ConstraintLayout shapeDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (shapeDeleteContainer == null) {
        break missingId;
      }

      id = R.id.shapeDeleteIcon;
      ImageView shapeDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (shapeDeleteIcon == null) {
        break missingId;
      }

      id = R.id.shapeDeleteLabel;
      TextView shapeDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (shapeDeleteLabel == null) {
        break missingId;
      }

      id = R.id.shapeMenuContainerTablet;
      ConstraintLayout shapeMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (shapeMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.topMenuContainerTablet;
      ConstraintLayout topMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (topMenuContainerTablet == null) {
        break missingId;
      }

      // Handled like editorBackgroundContainer. The child is null-checked as a plain View, then
      // wrapped in its own binding, and that binding, not the child, is what reaches the
      // constructor.
      id = R.id.undoRedoTablet;
      View undoRedoTablet = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoTablet == null) {
        break missingId;
      }
      // If this nested bind throws, the wall*, window* and wire* lookups after it never run.
      ViewUndoRedoEditorBinding undoRedoTabletBinding = ViewUndoRedoEditorBinding.bind(undoRedoTablet);

      // Apart from assigning id and one local, the blocks have no side effects. Reordering them
      // would change only which missing ID is reported first, not the result on success.
      id = R.id.wallAddCornerButtonTablet;
      CardView wallAddCornerButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallAddCornerButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallAddCornerContainer;
      ConstraintLayout wallAddCornerContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallAddCornerContainer == null) {
        break missingId;
      }

      id = R.id.wallAddCornerIcon;
      ImageView wallAddCornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallAddCornerIcon == null) {
        break missingId;
      }

      id = R.id.wallAddCornerLabel;
      TextView wallAddCornerLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallAddCornerLabel == null) {
        break missingId;
      }

      id = R.id.wallAddItemButtonTablet;
      CardView wallAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallAddItemContainer;
      ConstraintLayout wallAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallAddItemContainer == null) {
        break missingId;
      }

      id = R.id.wallAddItemIcon;
      ImageView wallAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallAddItemIcon == null) {
        break missingId;
      }

      id = R.id.wallAddItemLabel;
      TextView wallAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallAddItemLabel == null) {
        break missingId;
      }

      id = R.id.wallAddWallButtonTablet;
      CardView wallAddWallButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallAddWallButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallAddWallContainer;
      ConstraintLayout wallAddWallContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallAddWallContainer == null) {
        break missingId;
      }

      id = R.id.wallAddWallIcon;
      ImageView wallAddWallIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallAddWallIcon == null) {
        break missingId;
      }

      id = R.id.wallAddWallLabel;
      TextView wallAddWallLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallAddWallLabel == null) {
        break missingId;
      }

      id = R.id.wallDeleteButtonTablet;
      CardView wallDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallDeleteContainer;
      ConstraintLayout wallDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallDeleteContainer == null) {
        break missingId;
      }

      id = R.id.wallDeleteIcon;
      ImageView wallDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallDeleteIcon == null) {
        break missingId;
      }

      id = R.id.wallDeleteLabel;
      TextView wallDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallDeleteLabel == null) {
        break missingId;
      }

      id = R.id.wallElevationAddItemButtonTablet;
      CardView wallElevationAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallElevationAddItemContainer;
      ConstraintLayout wallElevationAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationAddItemContainer == null) {
        break missingId;
      }

      id = R.id.wallElevationAddItemIcon;
      ImageView wallElevationAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationAddItemIcon == null) {
        break missingId;
      }

      id = R.id.wallElevationAddItemLabel;
      TextView wallElevationAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationAddItemLabel == null) {
        break missingId;
      }

      // Two containers are required back to back: the elevation menu container and the elevation
      // navigation menu container. Each has its own ID and neither is derived from the other.
      id = R.id.wallElevationMenuContainerTablet;
      ConstraintLayout wallElevationMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.wallElevationNavigationMenuContainerTablet;
      ConstraintLayout wallElevationNavigationMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationNavigationMenuContainerTablet == null) {
        break missingId;
      }

      // The next and previous controls are looked up as a card and an icon each, with no label or
      // container. Both pairs are required.
      id = R.id.wallElevationNextButtonTablet;
      CardView wallElevationNextButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationNextButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallElevationNextIcon;
      ImageView wallElevationNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationNextIcon == null) {
        break missingId;
      }

      id = R.id.wallElevationPreviousButtonTablet;
      CardView wallElevationPreviousButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationPreviousButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallElevationPreviousIcon;
      ImageView wallElevationPreviousIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationPreviousIcon == null) {
        break missingId;
      }

      // A view with this ID that is a ViewGroup other than ConstraintLayout would pass the null
      // check. It would then fail the implicit cast on assignment to the container local below.
      id = R.id.wallItemAddItemButtonTablet;
      CardView wallItemAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallItemAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallItemAddItemContainer;
      ConstraintLayout wallItemAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallItemAddItemContainer == null) {
        break missingId;
      }

      id = R.id.wallItemAddItemIcon;
      ImageView wallItemAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallItemAddItemIcon == null) {
        break missingId;
      }

      id = R.id.wallItemAddItemLabel;
      TextView wallItemAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallItemAddItemLabel == null) {
        break missingId;
      }

      id = R.id.wallItemDeleteButtonTablet;
      CardView wallItemDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallItemDeleteContainer;
      ConstraintLayout wallItemDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDeleteContainer == null) {
        break missingId;
      }

      id = R.id.wallItemDeleteIcon;
      ImageView wallItemDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDeleteIcon == null) {
        break missingId;
      }

      id = R.id.wallItemDeleteLabel;
      TextView wallItemDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDeleteLabel == null) {
        break missingId;
      }

      id = R.id.wallItemDuplicateButtonTablet;
      CardView wallItemDuplicateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDuplicateButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallItemDuplicateContainer;
      ConstraintLayout wallItemDuplicateContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDuplicateContainer == null) {
        break missingId;
      }

      id = R.id.wallItemDuplicateIcon;
      ImageView wallItemDuplicateIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDuplicateIcon == null) {
        break missingId;
      }

      id = R.id.wallItemDuplicateLabel;
      TextView wallItemDuplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDuplicateLabel == null) {
        break missingId;
      }

      id = R.id.wallItemDuplicateMenuIcon;
      ImageView wallItemDuplicateMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDuplicateMenuIcon == null) {
        break missingId;
      }

      id = R.id.wallItemMenuContainerTablet;
      ConstraintLayout wallItemMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallItemMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.wallItemRotateButtonTablet;
      CardView wallItemRotateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallItemRotateButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallItemRotateContainer;
      ConstraintLayout wallItemRotateContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallItemRotateContainer == null) {
        break missingId;
      }

      id = R.id.wallItemRotateIcon;
      ImageView wallItemRotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallItemRotateIcon == null) {
        break missingId;
      }

      id = R.id.wallItemRotateLabel;
      TextView wallItemRotateLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallItemRotateLabel == null) {
        break missingId;
      }

      // Because IDs are ordered alphabetically, this lookup comes after every wallItem* ID. A
      // missing wall menu container is therefore reported only once all wallItem* views are
      // present.
      id = R.id.wallMenuContainerTablet;
      ConstraintLayout wallMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.wallSplitRoomButtonTablet;
      CardView wallSplitRoomButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wallSplitRoomButtonTablet == null) {
        break missingId;
      }

      id = R.id.wallSplitRoomContainer;
      ConstraintLayout wallSplitRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (wallSplitRoomContainer == null) {
        break missingId;
      }

      id = R.id.wallSplitRoomIcon;
      ImageView wallSplitRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (wallSplitRoomIcon == null) {
        break missingId;
      }

      id = R.id.wallSplitRoomLabel;
      TextView wallSplitRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (wallSplitRoomLabel == null) {
        break missingId;
      }

      // The window type entry is looked up as a full four-view set, while the door type action
      // above requires only its card.
      id = R.id.windowAddItemButtonTablet;
      CardView windowAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (windowAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.windowAddItemContainer;
      ConstraintLayout windowAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowAddItemContainer == null) {
        break missingId;
      }

      id = R.id.windowAddItemIcon;
      ImageView windowAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowAddItemIcon == null) {
        break missingId;
      }

      id = R.id.windowAddItemLabel;
      TextView windowAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowAddItemLabel == null) {
        break missingId;
      }

      id = R.id.windowDeleteButtonTablet;
      CardView windowDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (windowDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.windowDeleteContainer;
      ConstraintLayout windowDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowDeleteContainer == null) {
        break missingId;
      }

      id = R.id.windowDeleteIcon;
      ImageView windowDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowDeleteIcon == null) {
        break missingId;
      }

      id = R.id.windowDeleteLabel;
      TextView windowDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowDeleteLabel == null) {
        break missingId;
      }

      id = R.id.windowDuplicateButtonTablet;
      CardView windowDuplicateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (windowDuplicateButtonTablet == null) {
        break missingId;
      }

      id = R.id.windowDuplicateContainer;
      ConstraintLayout windowDuplicateContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowDuplicateContainer == null) {
        break missingId;
      }

      id = R.id.windowDuplicateIcon;
      ImageView windowDuplicateIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowDuplicateIcon == null) {
        break missingId;
      }

      id = R.id.windowDuplicateLabel;
      TextView windowDuplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowDuplicateLabel == null) {
        break missingId;
      }

      id = R.id.windowDuplicateMenuIcon;
      ImageView windowDuplicateMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowDuplicateMenuIcon == null) {
        break missingId;
      }

      id = R.id.windowMenuContainerTablet;
      ConstraintLayout windowMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (windowMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.windowTypeButtonTablet;
      CardView windowTypeButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (windowTypeButtonTablet == null) {
        break missingId;
      }

      id = R.id.windowTypeContainer;
      ConstraintLayout windowTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowTypeContainer == null) {
        break missingId;
      }

      id = R.id.windowTypeIcon;
      ImageView windowTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowTypeIcon == null) {
        break missingId;
      }

      id = R.id.windowTypeLabel;
      TextView windowTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTypeLabel == null) {
        break missingId;
      }

      // wire* and wirePoint* share a prefix but no IDs. A missing wirePoint view is reported only
      // after all wire* lookups pass, because wirePoint* sorts after them.
      id = R.id.wireAddItemButtonTablet;
      CardView wireAddItemButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wireAddItemButtonTablet == null) {
        break missingId;
      }

      id = R.id.wireAddItemContainer;
      ConstraintLayout wireAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (wireAddItemContainer == null) {
        break missingId;
      }

      id = R.id.wireAddItemIcon;
      ImageView wireAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (wireAddItemIcon == null) {
        break missingId;
      }

      id = R.id.wireAddItemLabel;
      TextView wireAddItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (wireAddItemLabel == null) {
        break missingId;
      }

      id = R.id.wireAddPointButtonTablet;
      CardView wireAddPointButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wireAddPointButtonTablet == null) {
        break missingId;
      }

      id = R.id.wireAddPointContainer;
      ConstraintLayout wireAddPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (wireAddPointContainer == null) {
        break missingId;
      }

      id = R.id.wireAddPointIcon;
      ImageView wireAddPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (wireAddPointIcon == null) {
        break missingId;
      }

      id = R.id.wireAddPointLabel;
      TextView wireAddPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (wireAddPointLabel == null) {
        break missingId;
      }

      id = R.id.wireDeleteButtonTablet;
      CardView wireDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wireDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.wireDeleteContainer;
      ConstraintLayout wireDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (wireDeleteContainer == null) {
        break missingId;
      }

      id = R.id.wireDeleteIcon;
      ImageView wireDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (wireDeleteIcon == null) {
        break missingId;
      }

      id = R.id.wireDeleteLabel;
      TextView wireDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (wireDeleteLabel == null) {
        break missingId;
      }

      id = R.id.wireDuplicateButtonTablet;
      CardView wireDuplicateButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wireDuplicateButtonTablet == null) {
        break missingId;
      }

      id = R.id.wireDuplicateContainer;
      ConstraintLayout wireDuplicateContainer = ViewBindings.findChildViewById(rootView, id);
      if (wireDuplicateContainer == null) {
        break missingId;
      }

      id = R.id.wireDuplicateIcon;
      ImageView wireDuplicateIcon = ViewBindings.findChildViewById(rootView, id);
      if (wireDuplicateIcon == null) {
        break missingId;
      }

      id = R.id.wireDuplicateLabel;
      TextView wireDuplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (wireDuplicateLabel == null) {
        break missingId;
      }

      id = R.id.wireDuplicateMenuIcon;
      ImageView wireDuplicateMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (wireDuplicateMenuIcon == null) {
        break missingId;
      }

      id = R.id.wireMenuContainerTablet;
      ConstraintLayout wireMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (wireMenuContainerTablet == null) {
        break missingId;
      }

      id = R.id.wirePointDeleteButtonTablet;
      CardView wirePointDeleteButtonTablet = ViewBindings.findChildViewById(rootView, id);
      if (wirePointDeleteButtonTablet == null) {
        break missingId;
      }

      id = R.id.wirePointDeleteContainer;
      ConstraintLayout wirePointDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (wirePointDeleteContainer == null) {
        break missingId;
      }

      id = R.id.wirePointDeleteIcon;
      ImageView wirePointDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (wirePointDeleteIcon == null) {
        break missingId;
      }

      id = R.id.wirePointDeleteLabel;
      TextView wirePointDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (wirePointDeleteLabel == null) {
        break missingId;
      }

      // The last lookup. Reaching the return call means every required ID resolved to a non-null
      // view.
      id = R.id.wirePointMenuContainerTablet;
      ConstraintLayout wirePointMenuContainerTablet = ViewBindings.findChildViewById(rootView, id);
      if (wirePointMenuContainerTablet == null) {
        break missingId;
      }

      // The cast is the last check: a tree with every ID present but a root that is not a
      // ConstraintLayout fails here with ClassCastException, after all lookups. Arguments must
      // match the constructor's parameter order exactly, with the two nested bindings passed in
      // place of the raw views found for them.
      return new ViewContextualMenuTabletBinding((ConstraintLayout) rootView, cornerAddItemContainer,
          cornerAddItemIcon, cornerAddItemLabel, cornerDeleteButtonTablet, cornerDeleteContainer,
          cornerDeleteIcon, cornerDeleteLabel, cornerMenuContainerTablet, cornerSetDiagonalButtonTablet,
          detailsButtonTablet, detailsChevron, detailsIcon, detailsLabelContainerTablet,
          detailsLabelTablet, doorAddItemButtonTablet, doorAddItemContainer, doorAddItemIcon,
          doorAddItemLabel, doorDeleteButtonTablet, doorDeleteContainer, doorDeleteIcon, doorDeleteLabel,
          doorDuplicateButtonTablet, doorDuplicateContainer, doorDuplicateIcon, doorDuplicateLabel,
          doorDuplicateMenuIcon, doorMenuContainerTablet, doorRotateButtonTablet, doorTypeButtonTablet,
          editorBackgroundContainerBinding, floorAddItemButtonTablet, floorAddItemContainer,
          floorAddItemIcon, floorAddItemLabel, floorMenuContainerTablet, floorRoomAddItemButtonTablet,
          floorRoomAddItemContainer, floorRoomAddItemIcon, floorRoomAddItemLabel,
          floorRoomDeleteButtonTablet, floorRoomDeleteContainer, floorRoomDeleteIcon,
          floorRoomDeleteLabel, floorRoomDuplicateButtonTablet, floorRoomDuplicateContainer,
          floorRoomDuplicateIcon, floorRoomDuplicateLabel, floorRoomDuplicateMenuIcon,
          floorRoomMenuContainerTablet, floorRoomMergeButtonTablet, floorRoomMergeContainer,
          floorRoomMergeIcon, floorRoomMergeLabel, floorRotateButtonTablet, floorRotateContainer,
          floorRotateIcon, floorRotateLabel, menuContainerTablet, objectAddItemButtonTablet,
          objectAddItemContainer, objectAddItemIcon, objectAddItemLabel, objectDeleteButtonTablet,
          objectDeleteContainer, objectDeleteIcon, objectDeleteLabel, objectDuplicateButtonTablet,
          objectDuplicateContainer, objectDuplicateIcon, objectDuplicateLabel, objectDuplicateMenuIcon,
          objectEditShapeButtonTablet, objectEditShapeContainer, objectEditShapeIcon,
          objectEditShapeLabel, objectMenuContainerTablet, objectSetDistanceButtonTablet,
          objectSetDistanceContainer, objectSetDistanceIcon, objectSetDistanceLabel,
          restoreWallMenuContainerTablet, restoreWallRestoreButtonTablet, restoreWallRestoreContainer,
          restoreWallRestoreIcon, restoreWallRestoreLabel, roomAddItemButtonTablet, roomAddItemContainer,
          roomAddItemIcon, roomAddItemLabel, roomDeleteButtonTablet, roomDeleteContainer, roomDeleteIcon,
          roomDeleteLabel, roomDuplicateButtonTablet, roomDuplicateContainer, roomDuplicateIcon,
          roomDuplicateLabel, roomDuplicateMenuIcon, roomEditLayoutButtonTablet, roomEditLayoutContainer,
          roomEditLayoutIcon, roomEditLayoutLabel, roomMenuContainerTablet, roomRotateContainer,
          roomRotateIcon, roomRotateLabel, roomSetSizeButtonTablet, roomSetSizeContainer, roomSetSizeIcon,
          roomSetSizeLabel, roomTypeContainer, roomTypeIcon, roomTypeLabel, shapeAddPointButtonTablet,
          shapeAddPointContainer, shapeAddPointIcon, shapeAddPointLabel, shapeCancelButtonTablet,
          shapeCancelContainer, shapeCancelIcon, shapeCancelLabel, shapeDeleteButtonTablet,
          shapeDeleteContainer, shapeDeleteIcon, shapeDeleteLabel, shapeMenuContainerTablet,
          topMenuContainerTablet, undoRedoTabletBinding, wallAddCornerButtonTablet,
          wallAddCornerContainer, wallAddCornerIcon, wallAddCornerLabel, wallAddItemButtonTablet,
          wallAddItemContainer, wallAddItemIcon, wallAddItemLabel, wallAddWallButtonTablet,
          wallAddWallContainer, wallAddWallIcon, wallAddWallLabel, wallDeleteButtonTablet,
          wallDeleteContainer, wallDeleteIcon, wallDeleteLabel, wallElevationAddItemButtonTablet,
          wallElevationAddItemContainer, wallElevationAddItemIcon, wallElevationAddItemLabel,
          wallElevationMenuContainerTablet, wallElevationNavigationMenuContainerTablet,
          wallElevationNextButtonTablet, wallElevationNextIcon, wallElevationPreviousButtonTablet,
          wallElevationPreviousIcon, wallItemAddItemButtonTablet, wallItemAddItemContainer,
          wallItemAddItemIcon, wallItemAddItemLabel, wallItemDeleteButtonTablet,
          wallItemDeleteContainer, wallItemDeleteIcon, wallItemDeleteLabel, wallItemDuplicateButtonTablet,
          wallItemDuplicateContainer, wallItemDuplicateIcon, wallItemDuplicateLabel,
          wallItemDuplicateMenuIcon, wallItemMenuContainerTablet, wallItemRotateButtonTablet,
          wallItemRotateContainer, wallItemRotateIcon, wallItemRotateLabel, wallMenuContainerTablet,
          wallSplitRoomButtonTablet, wallSplitRoomContainer, wallSplitRoomIcon, wallSplitRoomLabel,
          windowAddItemButtonTablet, windowAddItemContainer, windowAddItemIcon, windowAddItemLabel,
          windowDeleteButtonTablet, windowDeleteContainer, windowDeleteIcon, windowDeleteLabel,
          windowDuplicateButtonTablet, windowDuplicateContainer, windowDuplicateIcon,
          windowDuplicateLabel, windowDuplicateMenuIcon, windowMenuContainerTablet,
          windowTypeButtonTablet, windowTypeContainer, windowTypeIcon, windowTypeLabel,
          wireAddItemButtonTablet, wireAddItemContainer, wireAddItemIcon, wireAddItemLabel,
          wireAddPointButtonTablet, wireAddPointContainer, wireAddPointIcon, wireAddPointLabel,
          wireDeleteButtonTablet, wireDeleteContainer, wireDeleteIcon, wireDeleteLabel,
          wireDuplicateButtonTablet, wireDuplicateContainer, wireDuplicateIcon, wireDuplicateLabel,
          wireDuplicateMenuIcon, wireMenuContainerTablet, wirePointDeleteButtonTablet,
          wirePointDeleteContainer, wirePointDeleteIcon, wirePointDeleteLabel,
          wirePointMenuContainerTablet);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName returns the
    // full package:type/entry name, so a missing doorDeleteIcon gives a name ending in
    // :id/doorDeleteIcon.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than returning null, so no partly filled binding
    // ever reaches a caller. The message is "Missing required view with ID: " followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
