/*
 * Keeps direct references to the views with ids in the R.layout.view_contextual_menu_phone layout,
 * whose root is a ConstraintLayout, so callers reach buttons, labels and menu containers through
 * fields instead of repeated lookups. inflate builds the view tree and passes its root to bind.
 * bind finds each required child by its R.id, wraps two included sub-layouts in their own binding
 * classes, and only then calls the private constructor. Because an instance is created only after
 * every lookup succeeds, every public field is non-null once a binding exists. If a view is
 * missing, bind throws a NullPointerException that names the resource id it could not find.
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
 * Implements ViewBinding so code that works with any binding can reach the root through getRoot.
 * Every field is final and set once by the private constructor, so a binding stays tied to the
 * single view tree it was built from. Inflating the layout again produces a new tree and needs a
 * new binding; the old one keeps pointing at the old views.
 */
public final class ViewContextualMenuPhoneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the same object that was passed to
   * bind, narrowed to ConstraintLayout by the cast in bind's return statement.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first view bind looks up. If the layout lacks this id, the exception names it
   * before any other id is checked, even when many others are missing too.
   */
  @NonNull
  public final CardView contextMenuToolbarPhone;

  /**
   * Most actions here come as three fields that share a prefix: an ImageView ending in
   * ButtonPhone, a CardView ending in ContainerPhone and a TextView ending in LabelPhone. Each of
   * the three is a separate lookup in bind, so the layout must give each one its own id. Renaming
   * one of them means changing both the field and its lookup.
   */
  @NonNull
  public final ImageView cornerDeleteButtonPhone;

  @NonNull
  public final CardView cornerDeleteContainerPhone;

  @NonNull
  public final TextView cornerDeleteLabelPhone;

  /**
   * Fields ending in MenuContainerPhone are looked up like any other view. bind does not check
   * that the nearby triples are really children of this container; it only checks that each id
   * exists somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout cornerMenuContainerPhone;

  /**
   * Same three-field pattern as the delete action above. Listeners set on the ImageView act only
   * on that view, not on its CardView or TextView, so a caller that wants a larger touch area has
   * to use the container field.
   */
  @NonNull
  public final ImageView cornerSetDiagonalButtonPhone;

  @NonNull
  public final CardView cornerSetDiagonalContainerPhone;

  @NonNull
  public final TextView cornerSetDiagonalLabelPhone;

  /**
   * This field is a ConstraintLayout, not an ImageView like the other ButtonPhone fields. The
   * chevron ImageView and the text TextView follow as separate fields. If the layout changes the
   * widget class behind this id, this field, its constructor parameter and its lookup in bind must
   * all change together, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout detailsButtonPhone;

  /**
   * Assigned from a generic lookup whose result type comes from this field's declared type. The
   * cast happens where bind assigns the result, so a view of another class with this id fails
   * there.
   */
  @NonNull
  public final ImageView detailsButtonPhoneChevron;

  @NonNull
  public final TextView detailsButtonPhoneText;

  /**
   * A second ConstraintLayout in the details group, separate from detailsButtonPhone. bind looks
   * up both independently, so removing either from the layout breaks binding even if the other is
   * still present.
   */
  @NonNull
  public final ConstraintLayout detailsLabelContainerPhone;

  @NonNull
  public final TextView detailsLabelPhone;

  /**
   * The door prefix starts a run of triples for add item, delete, duplicate, rotate and type, with
   * doorMenuContainerPhone placed among them by name order. Order in the field list says nothing
   * about how the views are nested in the layout.
   */
  @NonNull
  public final ImageView doorAddItemButtonPhone;

  @NonNull
  public final CardView doorAddItemContainerPhone;

  @NonNull
  public final TextView doorAddItemLabelPhone;

  @NonNull
  public final ImageView doorDeleteButtonPhone;

  @NonNull
  public final CardView doorDeleteContainerPhone;

  @NonNull
  public final TextView doorDeleteLabelPhone;

  @NonNull
  public final ImageView doorDuplicateButtonPhone;

  @NonNull
  public final CardView doorDuplicateContainerPhone;

  @NonNull
  public final TextView doorDuplicateLabelPhone;

  /**
   * Name order places this container between the duplicate and rotate triples. It is still a plain
   * ConstraintLayout reference with no tie in the code to the door fields around it.
   */
  @NonNull
  public final ConstraintLayout doorMenuContainerPhone;

  @NonNull
  public final ImageView doorRotateButtonPhone;

  @NonNull
  public final CardView doorRotateContainerPhone;

  @NonNull
  public final TextView doorRotateLabelPhone;

  /**
   * The last door triple. Like every other triple it is required, so a layout that leaves out one
   * of its three views cannot be bound at all.
   */
  @NonNull
  public final ImageView doorTypeButtonPhone;

  @NonNull
  public final CardView doorTypeContainerPhone;

  @NonNull
  public final TextView doorTypeLabelPhone;

  /**
   * This holds a nested binding object, not a View. bind finds the included root as a plain View
   * and wraps it with ViewEditorBackgroundShowBinding.bind. Callers reach the included views
   * through this object's own fields, and the included root through its getRoot.
   */
  @NonNull
  public final ViewEditorBackgroundShowBinding editorBackgroundContainer;

  /**
   * The floor group is split by name order: floorAddItem and floorMenuContainerPhone come first,
   * then the floorRoom fields, then floorRotate. The members of a prefix are therefore not always
   * next to each other in the field list.
   */
  @NonNull
  public final ImageView floorAddItemButtonPhone;

  @NonNull
  public final CardView floorAddItemContainerPhone;

  @NonNull
  public final TextView floorAddItemLabelPhone;

  @NonNull
  public final ConstraintLayout floorMenuContainerPhone;

  /**
   * The floorRoom prefix has add item, delete, duplicate and merge triples plus its own menu
   * container. bind checks them in this same order, so a missing floorRoom view is reported before
   * anything under the floorRotate prefix is looked at.
   */
  @NonNull
  public final ImageView floorRoomAddItemButtonPhone;

  @NonNull
  public final CardView floorRoomAddItemContainerPhone;

  @NonNull
  public final TextView floorRoomAddItemLabelPhone;

  @NonNull
  public final ImageView floorRoomDeleteButtonPhone;

  @NonNull
  public final CardView floorRoomDeleteContainerPhone;

  @NonNull
  public final TextView floorRoomDeleteLabelPhone;

  @NonNull
  public final ImageView floorRoomDuplicateButtonPhone;

  @NonNull
  public final CardView floorRoomDuplicateContainerPhone;

  @NonNull
  public final TextView floorRoomDuplicateLabelPhone;

  /**
   * A separate ConstraintLayout from floorMenuContainerPhone. Each menu container has its own id,
   * so a layout that merged the two into one view would lose one of the ids and bind would throw
   * for it.
   */
  @NonNull
  public final ConstraintLayout floorRoomMenuContainerPhone;

  /**
   * The merge action appears only under this prefix in the binding. Otherwise it follows the usual
   * ImageView, CardView and TextView layout of a triple.
   */
  @NonNull
  public final ImageView floorRoomMergeButtonPhone;

  @NonNull
  public final CardView floorRoomMergeContainerPhone;

  @NonNull
  public final TextView floorRoomMergeLabelPhone;

  /**
   * The name sorts after floorRoom, so this triple comes after all the floorRoom fields in the
   * field list, the constructor and bind. Keep to that order when adding fields near it.
   */
  @NonNull
  public final ImageView floorRotateButtonPhone;

  @NonNull
  public final CardView floorRotateContainerPhone;

  @NonNull
  public final TextView floorRotateLabelPhone;

  /**
   * A container with no prefix, separate from the prefixed ones. Like them it is required, and it
   * is typed as ConstraintLayout, so the view behind this id must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout menuContainerPhone;

  /**
   * The object prefix covers add item, delete, duplicate, edit shape and set distance triples,
   * with objectMenuContainerPhone placed by name between edit shape and set distance.
   */
  @NonNull
  public final ImageView objectAddItemButtonPhone;

  @NonNull
  public final CardView objectAddItemContainerPhone;

  @NonNull
  public final TextView objectAddItemLabelPhone;

  @NonNull
  public final ImageView objectDeleteButtonPhone;

  @NonNull
  public final CardView objectDeleteContainerPhone;

  @NonNull
  public final TextView objectDeleteLabelPhone;

  @NonNull
  public final ImageView objectDuplicateButtonPhone;

  @NonNull
  public final CardView objectDuplicateContainerPhone;

  @NonNull
  public final TextView objectDuplicateLabelPhone;

  /**
   * The edit shape triple. The ButtonPhone field is an ImageView, and the visible label is held
   * apart in the LabelPhone TextView.
   */
  @NonNull
  public final ImageView objectEditShapeButtonPhone;

  @NonNull
  public final CardView objectEditShapeContainerPhone;

  @NonNull
  public final TextView objectEditShapeLabelPhone;

  @NonNull
  public final ConstraintLayout objectMenuContainerPhone;

  /**
   * Name order places this triple after objectMenuContainerPhone. It is the last object view bind
   * checks before it moves on to the restoreWall fields.
   */
  @NonNull
  public final ImageView objectSetDistanceButtonPhone;

  @NonNull
  public final CardView objectSetDistanceContainerPhone;

  @NonNull
  public final TextView objectSetDistanceLabelPhone;

  /**
   * This prefix has just one action triple plus its container. The container sorts first by name,
   * so bind checks it before the restore views.
   */
  @NonNull
  public final ConstraintLayout restoreWallMenuContainerPhone;

  @NonNull
  public final ImageView restoreWallRestoreButtonPhone;

  @NonNull
  public final CardView restoreWallRestoreContainerPhone;

  @NonNull
  public final TextView restoreWallRestoreLabelPhone;

  /**
   * The room prefix repeats the add item, delete and duplicate triples and adds edit layout and
   * set size. Its menu container sits between those two by name.
   */
  @NonNull
  public final ImageView roomAddItemButtonPhone;

  @NonNull
  public final CardView roomAddItemContainerPhone;

  @NonNull
  public final TextView roomAddItemLabelPhone;

  @NonNull
  public final ImageView roomDeleteButtonPhone;

  @NonNull
  public final CardView roomDeleteContainerPhone;

  @NonNull
  public final TextView roomDeleteLabelPhone;

  @NonNull
  public final ImageView roomDuplicateButtonPhone;

  @NonNull
  public final CardView roomDuplicateContainerPhone;

  @NonNull
  public final TextView roomDuplicateLabelPhone;

  /**
   * A triple with the standard types. Its ids are distinct from those of the object edit shape
   * triple, so the two can be shown or hidden independently.
   */
  @NonNull
  public final ImageView roomEditLayoutButtonPhone;

  @NonNull
  public final CardView roomEditLayoutContainerPhone;

  @NonNull
  public final TextView roomEditLayoutLabelPhone;

  @NonNull
  public final ConstraintLayout roomMenuContainerPhone;

  /**
   * The last room triple. It comes right before separator in every sequence in this class.
   */
  @NonNull
  public final ImageView roomSetSizeButtonPhone;

  @NonNull
  public final CardView roomSetSizeContainerPhone;

  @NonNull
  public final TextView roomSetSizeLabelPhone;

  /**
   * Declared as plain View, so any widget class in the layout satisfies the lookup with no
   * narrower cast. Code using it can only call View methods unless it casts.
   */
  @NonNull
  public final View separator;

  /**
   * The shape prefix has add point, cancel and delete triples and a menu container that sorts
   * after them.
   */
  @NonNull
  public final ImageView shapeAddPointButtonPhone;

  @NonNull
  public final CardView shapeAddPointContainerPhone;

  @NonNull
  public final TextView shapeAddPointLabelPhone;

  /**
   * The cancel action appears only under this prefix. It is bound like the others, with an
   * ImageView, a CardView and a TextView.
   */
  @NonNull
  public final ImageView shapeCancelButtonPhone;

  @NonNull
  public final CardView shapeCancelContainerPhone;

  @NonNull
  public final TextView shapeCancelLabelPhone;

  @NonNull
  public final ImageView shapeDeleteButtonPhone;

  @NonNull
  public final CardView shapeDeleteContainerPhone;

  @NonNull
  public final TextView shapeDeleteLabelPhone;

  /**
   * The last shape field. Right after it, bind handles the second included sub-layout.
   */
  @NonNull
  public final ConstraintLayout shapeMenuContainerPhone;

  /**
   * Like editorBackgroundContainer, this stores a nested binding rather than a view. Its getRoot
   * returns the included view that bind found under the undoRedoPhone id.
   */
  @NonNull
  public final ViewUndoRedoEditorBinding undoRedoPhone;

  /**
   * The wall prefix starts with add corner, add item, add wall and delete triples. The
   * wallElevation, wallItem, wallMenu and wallSplitRoom fields follow it by name order, not as
   * part of one group.
   */
  @NonNull
  public final ImageView wallAddCornerButtonPhone;

  @NonNull
  public final CardView wallAddCornerContainerPhone;

  @NonNull
  public final TextView wallAddCornerLabelPhone;

  @NonNull
  public final ImageView wallAddItemButtonPhone;

  @NonNull
  public final CardView wallAddItemContainerPhone;

  @NonNull
  public final TextView wallAddItemLabelPhone;

  @NonNull
  public final ImageView wallAddWallButtonPhone;

  @NonNull
  public final CardView wallAddWallContainerPhone;

  @NonNull
  public final TextView wallAddWallLabelPhone;

  @NonNull
  public final ImageView wallDeleteButtonPhone;

  @NonNull
  public final CardView wallDeleteContainerPhone;

  @NonNull
  public final TextView wallDeleteLabelPhone;

  /**
   * The wallElevation prefix has an add item triple, two containers, and next and previous
   * controls. Those controls break the usual triple pattern.
   */
  @NonNull
  public final ImageView wallElevationAddItemButtonPhone;

  @NonNull
  public final CardView wallElevationAddItemContainerPhone;

  @NonNull
  public final TextView wallElevationAddItemLabelPhone;

  @NonNull
  public final ConstraintLayout wallElevationMenuContainerPhone;

  /**
   * A second ConstraintLayout under the wallElevation prefix, alongside
   * wallElevationMenuContainerPhone. Both are required, and bind does not check how they relate to
   * each other.
   */
  @NonNull
  public final ConstraintLayout wallElevationNavigationMenuContainerPhone;

  /**
   * Here the ButtonPhone field is a CardView, and the icon is a separate ImageView in the next
   * field. This is the reverse of the triples, where ButtonPhone is the ImageView. A listener
   * meant for the card should go on this field, not on the icon.
   */
  @NonNull
  public final CardView wallElevationNextButtonPhone;

  @NonNull
  public final ImageView wallElevationNextIconPhone;

  /**
   * Same CardView and ImageView pairing as the next control. Neither has a TextView label field.
   */
  @NonNull
  public final CardView wallElevationPreviousButtonPhone;

  @NonNull
  public final ImageView wallElevationPreviousIconPhone;

  /**
   * The wallItem prefix has add item, delete, duplicate and rotate triples. Its menu container
   * sorts between duplicate and rotate.
   */
  @NonNull
  public final ImageView wallItemAddItemButtonPhone;

  @NonNull
  public final CardView wallItemAddItemContainerPhone;

  @NonNull
  public final TextView wallItemAddItemLabelPhone;

  @NonNull
  public final ImageView wallItemDeleteButtonPhone;

  @NonNull
  public final CardView wallItemDeleteContainerPhone;

  @NonNull
  public final TextView wallItemDeleteLabelPhone;

  @NonNull
  public final ImageView wallItemDuplicateButtonPhone;

  @NonNull
  public final CardView wallItemDuplicateContainerPhone;

  @NonNull
  public final TextView wallItemDuplicateLabelPhone;

  /**
   * Separate from wallMenuContainerPhone, which comes later by name. The two containers share no
   * reference in this class.
   */
  @NonNull
  public final ConstraintLayout wallItemMenuContainerPhone;

  @NonNull
  public final ImageView wallItemRotateButtonPhone;

  @NonNull
  public final CardView wallItemRotateContainerPhone;

  @NonNull
  public final TextView wallItemRotateLabelPhone;

  /**
   * The wall prefix's own container. Name order puts it after every wallElevation and wallItem
   * field, although it belongs to the wall prefix.
   */
  @NonNull
  public final ConstraintLayout wallMenuContainerPhone;

  /**
   * The last wall-prefixed triple. Right after it come the window fields.
   */
  @NonNull
  public final ImageView wallSplitRoomButtonPhone;

  @NonNull
  public final CardView wallSplitRoomContainerPhone;

  @NonNull
  public final TextView wallSplitRoomLabelPhone;

  /**
   * The window prefix mirrors the door prefix: add item, delete, duplicate and type triples, with
   * a menu container between duplicate and type.
   */
  @NonNull
  public final ImageView windowAddItemButtonPhone;

  @NonNull
  public final CardView windowAddItemContainerPhone;

  @NonNull
  public final TextView windowAddItemLabelPhone;

  @NonNull
  public final ImageView windowDeleteButtonPhone;

  @NonNull
  public final CardView windowDeleteContainerPhone;

  @NonNull
  public final TextView windowDeleteLabelPhone;

  @NonNull
  public final ImageView windowDuplicateButtonPhone;

  @NonNull
  public final CardView windowDuplicateContainerPhone;

  @NonNull
  public final TextView windowDuplicateLabelPhone;

  @NonNull
  public final ConstraintLayout windowMenuContainerPhone;

  /**
   * The last window triple. It is checked in bind just before the wire views.
   */
  @NonNull
  public final ImageView windowTypeButtonPhone;

  @NonNull
  public final CardView windowTypeContainerPhone;

  @NonNull
  public final TextView windowTypeLabelPhone;

  /**
   * The wire prefix has add item, add point, delete and duplicate triples plus its container. The
   * wirePoint fields follow it by name order.
   */
  @NonNull
  public final ImageView wireAddItemButtonPhone;

  @NonNull
  public final CardView wireAddItemContainerPhone;

  @NonNull
  public final TextView wireAddItemLabelPhone;

  /**
   * An add point action, like the one under the shape prefix, but with distinct ids and fields, so
   * the two are bound separately.
   */
  @NonNull
  public final ImageView wireAddPointButtonPhone;

  @NonNull
  public final CardView wireAddPointContainerPhone;

  @NonNull
  public final TextView wireAddPointLabelPhone;

  @NonNull
  public final ImageView wireDeleteButtonPhone;

  @NonNull
  public final CardView wireDeleteContainerPhone;

  @NonNull
  public final TextView wireDeleteLabelPhone;

  @NonNull
  public final ImageView wireDuplicateButtonPhone;

  @NonNull
  public final CardView wireDuplicateContainerPhone;

  @NonNull
  public final TextView wireDuplicateLabelPhone;

  @NonNull
  public final ConstraintLayout wireMenuContainerPhone;

  /**
   * The last prefix: one delete triple and a container. The container is the last field, the last
   * constructor argument and the last lookup in bind.
   */
  @NonNull
  public final ImageView wirePointDeleteButtonPhone;

  @NonNull
  public final CardView wirePointDeleteContainerPhone;

  @NonNull
  public final TextView wirePointDeleteLabelPhone;

  @NonNull
  public final ConstraintLayout wirePointMenuContainerPhone;

  /**
   * Private, so the only way to get an instance is through bind, which calls this constructor only
   * after every lookup has returned a non-null view. Parameters follow the field order, and bind
   * passes them by position. Adding a view means adding a field, a parameter, an assignment, a
   * lookup and an argument at the same position. Many neighbouring parameters share a type, so a
   * shifted argument can still compile and silently swap two views.
   */
  private ViewContextualMenuPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contextMenuToolbarPhone, @NonNull ImageView cornerDeleteButtonPhone,
      @NonNull CardView cornerDeleteContainerPhone, @NonNull TextView cornerDeleteLabelPhone,
      @NonNull ConstraintLayout cornerMenuContainerPhone,
      @NonNull ImageView cornerSetDiagonalButtonPhone,
      @NonNull CardView cornerSetDiagonalContainerPhone,
      @NonNull TextView cornerSetDiagonalLabelPhone, @NonNull ConstraintLayout detailsButtonPhone,
      @NonNull ImageView detailsButtonPhoneChevron, @NonNull TextView detailsButtonPhoneText,
      @NonNull ConstraintLayout detailsLabelContainerPhone, @NonNull TextView detailsLabelPhone,
      @NonNull ImageView doorAddItemButtonPhone, @NonNull CardView doorAddItemContainerPhone,
      @NonNull TextView doorAddItemLabelPhone, @NonNull ImageView doorDeleteButtonPhone,
      @NonNull CardView doorDeleteContainerPhone, @NonNull TextView doorDeleteLabelPhone,
      @NonNull ImageView doorDuplicateButtonPhone, @NonNull CardView doorDuplicateContainerPhone,
      @NonNull TextView doorDuplicateLabelPhone, @NonNull ConstraintLayout doorMenuContainerPhone,
      @NonNull ImageView doorRotateButtonPhone, @NonNull CardView doorRotateContainerPhone,
      @NonNull TextView doorRotateLabelPhone, @NonNull ImageView doorTypeButtonPhone,
      @NonNull CardView doorTypeContainerPhone, @NonNull TextView doorTypeLabelPhone,
      @NonNull ViewEditorBackgroundShowBinding editorBackgroundContainer,
      @NonNull ImageView floorAddItemButtonPhone, @NonNull CardView floorAddItemContainerPhone,
      @NonNull TextView floorAddItemLabelPhone, @NonNull ConstraintLayout floorMenuContainerPhone,
      @NonNull ImageView floorRoomAddItemButtonPhone,
      @NonNull CardView floorRoomAddItemContainerPhone,
      @NonNull TextView floorRoomAddItemLabelPhone, @NonNull ImageView floorRoomDeleteButtonPhone,
      @NonNull CardView floorRoomDeleteContainerPhone, @NonNull TextView floorRoomDeleteLabelPhone,
      @NonNull ImageView floorRoomDuplicateButtonPhone,
      @NonNull CardView floorRoomDuplicateContainerPhone,
      @NonNull TextView floorRoomDuplicateLabelPhone,
      @NonNull ConstraintLayout floorRoomMenuContainerPhone,
      @NonNull ImageView floorRoomMergeButtonPhone, @NonNull CardView floorRoomMergeContainerPhone,
      @NonNull TextView floorRoomMergeLabelPhone, @NonNull ImageView floorRotateButtonPhone,
      @NonNull CardView floorRotateContainerPhone, @NonNull TextView floorRotateLabelPhone,
      @NonNull ConstraintLayout menuContainerPhone, @NonNull ImageView objectAddItemButtonPhone,
      @NonNull CardView objectAddItemContainerPhone, @NonNull TextView objectAddItemLabelPhone,
      @NonNull ImageView objectDeleteButtonPhone, @NonNull CardView objectDeleteContainerPhone,
      @NonNull TextView objectDeleteLabelPhone, @NonNull ImageView objectDuplicateButtonPhone,
      @NonNull CardView objectDuplicateContainerPhone, @NonNull TextView objectDuplicateLabelPhone,
      @NonNull ImageView objectEditShapeButtonPhone,
      @NonNull CardView objectEditShapeContainerPhone, @NonNull TextView objectEditShapeLabelPhone,
      @NonNull ConstraintLayout objectMenuContainerPhone,
      @NonNull ImageView objectSetDistanceButtonPhone,
      @NonNull CardView objectSetDistanceContainerPhone,
      @NonNull TextView objectSetDistanceLabelPhone,
      @NonNull ConstraintLayout restoreWallMenuContainerPhone,
      @NonNull ImageView restoreWallRestoreButtonPhone,
      @NonNull CardView restoreWallRestoreContainerPhone,
      @NonNull TextView restoreWallRestoreLabelPhone, @NonNull ImageView roomAddItemButtonPhone,
      @NonNull CardView roomAddItemContainerPhone, @NonNull TextView roomAddItemLabelPhone,
      @NonNull ImageView roomDeleteButtonPhone, @NonNull CardView roomDeleteContainerPhone,
      @NonNull TextView roomDeleteLabelPhone, @NonNull ImageView roomDuplicateButtonPhone,
      @NonNull CardView roomDuplicateContainerPhone, @NonNull TextView roomDuplicateLabelPhone,
      @NonNull ImageView roomEditLayoutButtonPhone,
      @NonNull CardView roomEditLayoutContainerPhone, @NonNull TextView roomEditLayoutLabelPhone,
      @NonNull ConstraintLayout roomMenuContainerPhone, @NonNull ImageView roomSetSizeButtonPhone,
      @NonNull CardView roomSetSizeContainerPhone, @NonNull TextView roomSetSizeLabelPhone,
      @NonNull View separator, @NonNull ImageView shapeAddPointButtonPhone,
      @NonNull CardView shapeAddPointContainerPhone, @NonNull TextView shapeAddPointLabelPhone,
      @NonNull ImageView shapeCancelButtonPhone, @NonNull CardView shapeCancelContainerPhone,
      @NonNull TextView shapeCancelLabelPhone, @NonNull ImageView shapeDeleteButtonPhone,
      @NonNull CardView shapeDeleteContainerPhone, @NonNull TextView shapeDeleteLabelPhone,
      @NonNull ConstraintLayout shapeMenuContainerPhone,
      @NonNull ViewUndoRedoEditorBinding undoRedoPhone,
      @NonNull ImageView wallAddCornerButtonPhone, @NonNull CardView wallAddCornerContainerPhone,
      @NonNull TextView wallAddCornerLabelPhone, @NonNull ImageView wallAddItemButtonPhone,
      @NonNull CardView wallAddItemContainerPhone, @NonNull TextView wallAddItemLabelPhone,
      @NonNull ImageView wallAddWallButtonPhone, @NonNull CardView wallAddWallContainerPhone,
      @NonNull TextView wallAddWallLabelPhone, @NonNull ImageView wallDeleteButtonPhone,
      @NonNull CardView wallDeleteContainerPhone, @NonNull TextView wallDeleteLabelPhone,
      @NonNull ImageView wallElevationAddItemButtonPhone,
      @NonNull CardView wallElevationAddItemContainerPhone,
      @NonNull TextView wallElevationAddItemLabelPhone,
      @NonNull ConstraintLayout wallElevationMenuContainerPhone,
      @NonNull ConstraintLayout wallElevationNavigationMenuContainerPhone,
      @NonNull CardView wallElevationNextButtonPhone,
      @NonNull ImageView wallElevationNextIconPhone,
      @NonNull CardView wallElevationPreviousButtonPhone,
      @NonNull ImageView wallElevationPreviousIconPhone,
      @NonNull ImageView wallItemAddItemButtonPhone,
      @NonNull CardView wallItemAddItemContainerPhone,
      @NonNull TextView wallItemAddItemLabelPhone, @NonNull ImageView wallItemDeleteButtonPhone,
      @NonNull CardView wallItemDeleteContainerPhone, @NonNull TextView wallItemDeleteLabelPhone,
      @NonNull ImageView wallItemDuplicateButtonPhone,
      @NonNull CardView wallItemDuplicateContainerPhone,
      @NonNull TextView wallItemDuplicateLabelPhone,
      @NonNull ConstraintLayout wallItemMenuContainerPhone,
      @NonNull ImageView wallItemRotateButtonPhone,
      @NonNull CardView wallItemRotateContainerPhone, @NonNull TextView wallItemRotateLabelPhone,
      @NonNull ConstraintLayout wallMenuContainerPhone, @NonNull ImageView wallSplitRoomButtonPhone,
      @NonNull CardView wallSplitRoomContainerPhone, @NonNull TextView wallSplitRoomLabelPhone,
      @NonNull ImageView windowAddItemButtonPhone, @NonNull CardView windowAddItemContainerPhone,
      @NonNull TextView windowAddItemLabelPhone, @NonNull ImageView windowDeleteButtonPhone,
      @NonNull CardView windowDeleteContainerPhone, @NonNull TextView windowDeleteLabelPhone,
      @NonNull ImageView windowDuplicateButtonPhone, @NonNull CardView windowDuplicateContainerPhone,
      @NonNull TextView windowDuplicateLabelPhone,
      @NonNull ConstraintLayout windowMenuContainerPhone,
      @NonNull ImageView windowTypeButtonPhone, @NonNull CardView windowTypeContainerPhone,
      @NonNull TextView windowTypeLabelPhone, @NonNull ImageView wireAddItemButtonPhone,
      @NonNull CardView wireAddItemContainerPhone, @NonNull TextView wireAddItemLabelPhone,
      @NonNull ImageView wireAddPointButtonPhone, @NonNull CardView wireAddPointContainerPhone,
      @NonNull TextView wireAddPointLabelPhone, @NonNull ImageView wireDeleteButtonPhone,
      @NonNull CardView wireDeleteContainerPhone, @NonNull TextView wireDeleteLabelPhone,
      @NonNull ImageView wireDuplicateButtonPhone, @NonNull CardView wireDuplicateContainerPhone,
      @NonNull TextView wireDuplicateLabelPhone,
      @NonNull ConstraintLayout wireMenuContainerPhone,
      @NonNull ImageView wirePointDeleteButtonPhone,
      @NonNull CardView wirePointDeleteContainerPhone,
      @NonNull TextView wirePointDeleteLabelPhone,
      @NonNull ConstraintLayout wirePointMenuContainerPhone) {
    // The constructor checks nothing. The @NonNull guarantee on each field rests on the null
    // checks in bind, not on anything here.
    this.rootView = rootView;
    this.contextMenuToolbarPhone = contextMenuToolbarPhone;
    this.cornerDeleteButtonPhone = cornerDeleteButtonPhone;
    this.cornerDeleteContainerPhone = cornerDeleteContainerPhone;
    this.cornerDeleteLabelPhone = cornerDeleteLabelPhone;
    this.cornerMenuContainerPhone = cornerMenuContainerPhone;
    this.cornerSetDiagonalButtonPhone = cornerSetDiagonalButtonPhone;
    this.cornerSetDiagonalContainerPhone = cornerSetDiagonalContainerPhone;
    this.cornerSetDiagonalLabelPhone = cornerSetDiagonalLabelPhone;
    this.detailsButtonPhone = detailsButtonPhone;
    this.detailsButtonPhoneChevron = detailsButtonPhoneChevron;
    this.detailsButtonPhoneText = detailsButtonPhoneText;
    this.detailsLabelContainerPhone = detailsLabelContainerPhone;
    this.detailsLabelPhone = detailsLabelPhone;
    this.doorAddItemButtonPhone = doorAddItemButtonPhone;
    this.doorAddItemContainerPhone = doorAddItemContainerPhone;
    this.doorAddItemLabelPhone = doorAddItemLabelPhone;
    this.doorDeleteButtonPhone = doorDeleteButtonPhone;
    this.doorDeleteContainerPhone = doorDeleteContainerPhone;
    this.doorDeleteLabelPhone = doorDeleteLabelPhone;
    this.doorDuplicateButtonPhone = doorDuplicateButtonPhone;
    this.doorDuplicateContainerPhone = doorDuplicateContainerPhone;
    this.doorDuplicateLabelPhone = doorDuplicateLabelPhone;
    this.doorMenuContainerPhone = doorMenuContainerPhone;
    this.doorRotateButtonPhone = doorRotateButtonPhone;
    this.doorRotateContainerPhone = doorRotateContainerPhone;
    this.doorRotateLabelPhone = doorRotateLabelPhone;
    this.doorTypeButtonPhone = doorTypeButtonPhone;
    this.doorTypeContainerPhone = doorTypeContainerPhone;
    this.doorTypeLabelPhone = doorTypeLabelPhone;
    // Stores the nested binding object made in bind, not the included view itself.
    this.editorBackgroundContainer = editorBackgroundContainer;
    this.floorAddItemButtonPhone = floorAddItemButtonPhone;
    this.floorAddItemContainerPhone = floorAddItemContainerPhone;
    this.floorAddItemLabelPhone = floorAddItemLabelPhone;
    this.floorMenuContainerPhone = floorMenuContainerPhone;
    this.floorRoomAddItemButtonPhone = floorRoomAddItemButtonPhone;
    this.floorRoomAddItemContainerPhone = floorRoomAddItemContainerPhone;
    this.floorRoomAddItemLabelPhone = floorRoomAddItemLabelPhone;
    this.floorRoomDeleteButtonPhone = floorRoomDeleteButtonPhone;
    this.floorRoomDeleteContainerPhone = floorRoomDeleteContainerPhone;
    this.floorRoomDeleteLabelPhone = floorRoomDeleteLabelPhone;
    this.floorRoomDuplicateButtonPhone = floorRoomDuplicateButtonPhone;
    this.floorRoomDuplicateContainerPhone = floorRoomDuplicateContainerPhone;
    this.floorRoomDuplicateLabelPhone = floorRoomDuplicateLabelPhone;
    this.floorRoomMenuContainerPhone = floorRoomMenuContainerPhone;
    this.floorRoomMergeButtonPhone = floorRoomMergeButtonPhone;
    this.floorRoomMergeContainerPhone = floorRoomMergeContainerPhone;
    this.floorRoomMergeLabelPhone = floorRoomMergeLabelPhone;
    this.floorRotateButtonPhone = floorRotateButtonPhone;
    this.floorRotateContainerPhone = floorRotateContainerPhone;
    this.floorRotateLabelPhone = floorRotateLabelPhone;
    this.menuContainerPhone = menuContainerPhone;
    this.objectAddItemButtonPhone = objectAddItemButtonPhone;
    this.objectAddItemContainerPhone = objectAddItemContainerPhone;
    this.objectAddItemLabelPhone = objectAddItemLabelPhone;
    this.objectDeleteButtonPhone = objectDeleteButtonPhone;
    this.objectDeleteContainerPhone = objectDeleteContainerPhone;
    this.objectDeleteLabelPhone = objectDeleteLabelPhone;
    this.objectDuplicateButtonPhone = objectDuplicateButtonPhone;
    this.objectDuplicateContainerPhone = objectDuplicateContainerPhone;
    this.objectDuplicateLabelPhone = objectDuplicateLabelPhone;
    this.objectEditShapeButtonPhone = objectEditShapeButtonPhone;
    this.objectEditShapeContainerPhone = objectEditShapeContainerPhone;
    this.objectEditShapeLabelPhone = objectEditShapeLabelPhone;
    this.objectMenuContainerPhone = objectMenuContainerPhone;
    this.objectSetDistanceButtonPhone = objectSetDistanceButtonPhone;
    this.objectSetDistanceContainerPhone = objectSetDistanceContainerPhone;
    this.objectSetDistanceLabelPhone = objectSetDistanceLabelPhone;
    this.restoreWallMenuContainerPhone = restoreWallMenuContainerPhone;
    this.restoreWallRestoreButtonPhone = restoreWallRestoreButtonPhone;
    this.restoreWallRestoreContainerPhone = restoreWallRestoreContainerPhone;
    this.restoreWallRestoreLabelPhone = restoreWallRestoreLabelPhone;
    this.roomAddItemButtonPhone = roomAddItemButtonPhone;
    this.roomAddItemContainerPhone = roomAddItemContainerPhone;
    this.roomAddItemLabelPhone = roomAddItemLabelPhone;
    this.roomDeleteButtonPhone = roomDeleteButtonPhone;
    this.roomDeleteContainerPhone = roomDeleteContainerPhone;
    this.roomDeleteLabelPhone = roomDeleteLabelPhone;
    this.roomDuplicateButtonPhone = roomDuplicateButtonPhone;
    this.roomDuplicateContainerPhone = roomDuplicateContainerPhone;
    this.roomDuplicateLabelPhone = roomDuplicateLabelPhone;
    this.roomEditLayoutButtonPhone = roomEditLayoutButtonPhone;
    this.roomEditLayoutContainerPhone = roomEditLayoutContainerPhone;
    this.roomEditLayoutLabelPhone = roomEditLayoutLabelPhone;
    this.roomMenuContainerPhone = roomMenuContainerPhone;
    this.roomSetSizeButtonPhone = roomSetSizeButtonPhone;
    this.roomSetSizeContainerPhone = roomSetSizeContainerPhone;
    this.roomSetSizeLabelPhone = roomSetSizeLabelPhone;
    this.separator = separator;
    this.shapeAddPointButtonPhone = shapeAddPointButtonPhone;
    this.shapeAddPointContainerPhone = shapeAddPointContainerPhone;
    this.shapeAddPointLabelPhone = shapeAddPointLabelPhone;
    this.shapeCancelButtonPhone = shapeCancelButtonPhone;
    this.shapeCancelContainerPhone = shapeCancelContainerPhone;
    this.shapeCancelLabelPhone = shapeCancelLabelPhone;
    this.shapeDeleteButtonPhone = shapeDeleteButtonPhone;
    this.shapeDeleteContainerPhone = shapeDeleteContainerPhone;
    this.shapeDeleteLabelPhone = shapeDeleteLabelPhone;
    this.shapeMenuContainerPhone = shapeMenuContainerPhone;
    // The second nested binding. Its fields belong to ViewUndoRedoEditorBinding and are reached
    // through this reference.
    this.undoRedoPhone = undoRedoPhone;
    this.wallAddCornerButtonPhone = wallAddCornerButtonPhone;
    this.wallAddCornerContainerPhone = wallAddCornerContainerPhone;
    this.wallAddCornerLabelPhone = wallAddCornerLabelPhone;
    this.wallAddItemButtonPhone = wallAddItemButtonPhone;
    this.wallAddItemContainerPhone = wallAddItemContainerPhone;
    this.wallAddItemLabelPhone = wallAddItemLabelPhone;
    this.wallAddWallButtonPhone = wallAddWallButtonPhone;
    this.wallAddWallContainerPhone = wallAddWallContainerPhone;
    this.wallAddWallLabelPhone = wallAddWallLabelPhone;
    this.wallDeleteButtonPhone = wallDeleteButtonPhone;
    this.wallDeleteContainerPhone = wallDeleteContainerPhone;
    this.wallDeleteLabelPhone = wallDeleteLabelPhone;
    this.wallElevationAddItemButtonPhone = wallElevationAddItemButtonPhone;
    this.wallElevationAddItemContainerPhone = wallElevationAddItemContainerPhone;
    this.wallElevationAddItemLabelPhone = wallElevationAddItemLabelPhone;
    this.wallElevationMenuContainerPhone = wallElevationMenuContainerPhone;
    this.wallElevationNavigationMenuContainerPhone = wallElevationNavigationMenuContainerPhone;
    this.wallElevationNextButtonPhone = wallElevationNextButtonPhone;
    this.wallElevationNextIconPhone = wallElevationNextIconPhone;
    this.wallElevationPreviousButtonPhone = wallElevationPreviousButtonPhone;
    this.wallElevationPreviousIconPhone = wallElevationPreviousIconPhone;
    this.wallItemAddItemButtonPhone = wallItemAddItemButtonPhone;
    this.wallItemAddItemContainerPhone = wallItemAddItemContainerPhone;
    this.wallItemAddItemLabelPhone = wallItemAddItemLabelPhone;
    this.wallItemDeleteButtonPhone = wallItemDeleteButtonPhone;
    this.wallItemDeleteContainerPhone = wallItemDeleteContainerPhone;
    this.wallItemDeleteLabelPhone = wallItemDeleteLabelPhone;
    this.wallItemDuplicateButtonPhone = wallItemDuplicateButtonPhone;
    this.wallItemDuplicateContainerPhone = wallItemDuplicateContainerPhone;
    this.wallItemDuplicateLabelPhone = wallItemDuplicateLabelPhone;
    this.wallItemMenuContainerPhone = wallItemMenuContainerPhone;
    this.wallItemRotateButtonPhone = wallItemRotateButtonPhone;
    this.wallItemRotateContainerPhone = wallItemRotateContainerPhone;
    this.wallItemRotateLabelPhone = wallItemRotateLabelPhone;
    this.wallMenuContainerPhone = wallMenuContainerPhone;
    this.wallSplitRoomButtonPhone = wallSplitRoomButtonPhone;
    this.wallSplitRoomContainerPhone = wallSplitRoomContainerPhone;
    this.wallSplitRoomLabelPhone = wallSplitRoomLabelPhone;
    this.windowAddItemButtonPhone = windowAddItemButtonPhone;
    this.windowAddItemContainerPhone = windowAddItemContainerPhone;
    this.windowAddItemLabelPhone = windowAddItemLabelPhone;
    this.windowDeleteButtonPhone = windowDeleteButtonPhone;
    this.windowDeleteContainerPhone = windowDeleteContainerPhone;
    this.windowDeleteLabelPhone = windowDeleteLabelPhone;
    this.windowDuplicateButtonPhone = windowDuplicateButtonPhone;
    this.windowDuplicateContainerPhone = windowDuplicateContainerPhone;
    this.windowDuplicateLabelPhone = windowDuplicateLabelPhone;
    this.windowMenuContainerPhone = windowMenuContainerPhone;
    this.windowTypeButtonPhone = windowTypeButtonPhone;
    this.windowTypeContainerPhone = windowTypeContainerPhone;
    this.windowTypeLabelPhone = windowTypeLabelPhone;
    this.wireAddItemButtonPhone = wireAddItemButtonPhone;
    this.wireAddItemContainerPhone = wireAddItemContainerPhone;
    this.wireAddItemLabelPhone = wireAddItemLabelPhone;
    this.wireAddPointButtonPhone = wireAddPointButtonPhone;
    this.wireAddPointContainerPhone = wireAddPointContainerPhone;
    this.wireAddPointLabelPhone = wireAddPointLabelPhone;
    this.wireDeleteButtonPhone = wireDeleteButtonPhone;
    this.wireDeleteContainerPhone = wireDeleteContainerPhone;
    this.wireDeleteLabelPhone = wireDeleteLabelPhone;
    this.wireDuplicateButtonPhone = wireDuplicateButtonPhone;
    this.wireDuplicateContainerPhone = wireDuplicateContainerPhone;
    this.wireDuplicateLabelPhone = wireDuplicateLabelPhone;
    this.wireMenuContainerPhone = wireMenuContainerPhone;
    this.wirePointDeleteButtonPhone = wirePointDeleteButtonPhone;
    this.wirePointDeleteContainerPhone = wirePointDeleteContainerPhone;
    this.wirePointDeleteLabelPhone = wirePointDeleteLabelPhone;
    // Last assignment; after this the binding is complete and no field changes again.
    this.wirePointMenuContainerPhone = wirePointMenuContainerPhone;
  }

  /**
   * Overrides ViewBinding's getRoot with a narrower return type, so callers get the
   * ConstraintLayout without casting. It returns the same object each time.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and attachToParent false. Without a parent, LayoutInflater has no container
   * to build layout parameters from, so the root's layout_ attributes in the XML are not turned
   * into LayoutParams. A caller that adds the root to a container later gets whatever parameters
   * addView supplies.
   */
  @NonNull
  public static ViewContextualMenuPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the parent is used to build the root's layout parameters even when the
   * root is not attached.
   */
  @NonNull
  public static ViewContextualMenuPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so LayoutInflater returns the layout root
    // itself. With true it would return the parent instead, and bind needs the ConstraintLayout
    // root.
    View root = inflater.inflate(R.layout.view_contextual_menu_phone, parent, false);
    // Attaching is done here by hand. attachToParent true with a null parent calls addView on null
    // and throws a NullPointerException, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs. If bind then throws for a missing view, the
    // inflated tree stays attached to parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView one after another, and builds the binding only if
   * all are found. rootView must be the root of this layout, or a view with the same ids and a
   * ConstraintLayout class. Any other view fails either at the first missing id or at the final
   * cast.
   */
  @NonNull
  public static ViewContextualMenuPhoneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. On failure it is the only record of which view was
    // missing, which is why it is declared outside the labeled block.
    int id;
    // The labeled block works as a single exit for failures. Every null check breaks out of it to
    // the throw below, while success returns from inside it, so code after the block runs only
    // when a lookup failed.
    missingId: {
      // The id is set before each lookup so that, if the lookup returns null, the following break
      // leaves the right id behind for the error message.
      id = R.id.contextMenuToolbarPhone;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees. If an
      // id occurs more than once, the first match found wins. The generic result takes this
      // variable's type, so a view of an unrelated class makes the implicit cast on this
      // assignment throw ClassCastException instead of returning null.
      CardView contextMenuToolbarPhone = ViewBindings.findChildViewById(rootView, id);
      // Only a null result leads to the error path. A view that exists but is gone or hidden still
      // counts as found.
      if (contextMenuToolbarPhone == null) {
        break missingId;
      }

      // From here on each view follows the same three steps: record the id, look it up, break on
      // null. Breaking skips every later lookup, so only the first missing view is reported. A
      // layout missing several ids shows them one at a time as each is fixed.
      id = R.id.cornerDeleteButtonPhone;
      ImageView cornerDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (cornerDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.cornerDeleteContainerPhone;
      CardView cornerDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (cornerDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.cornerDeleteLabelPhone;
      TextView cornerDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (cornerDeleteLabelPhone == null) {
        break missingId;
      }

      id = R.id.cornerMenuContainerPhone;
      ConstraintLayout cornerMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (cornerMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.cornerSetDiagonalButtonPhone;
      ImageView cornerSetDiagonalButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (cornerSetDiagonalButtonPhone == null) {
        break missingId;
      }

      id = R.id.cornerSetDiagonalContainerPhone;
      CardView cornerSetDiagonalContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (cornerSetDiagonalContainerPhone == null) {
        break missingId;
      }

      id = R.id.cornerSetDiagonalLabelPhone;
      TextView cornerSetDiagonalLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (cornerSetDiagonalLabelPhone == null) {
        break missingId;
      }

      // This lookup expects a ConstraintLayout where most ButtonPhone lookups expect an ImageView.
      // The expected class comes only from the declared variable type, so this line and the field
      // type must agree.
      id = R.id.detailsButtonPhone;
      ConstraintLayout detailsButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (detailsButtonPhone == null) {
        break missingId;
      }

      id = R.id.detailsButtonPhoneChevron;
      ImageView detailsButtonPhoneChevron = ViewBindings.findChildViewById(rootView, id);
      if (detailsButtonPhoneChevron == null) {
        break missingId;
      }

      id = R.id.detailsButtonPhoneText;
      TextView detailsButtonPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (detailsButtonPhoneText == null) {
        break missingId;
      }

      id = R.id.detailsLabelContainerPhone;
      ConstraintLayout detailsLabelContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabelContainerPhone == null) {
        break missingId;
      }

      id = R.id.detailsLabelPhone;
      TextView detailsLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabelPhone == null) {
        break missingId;
      }

      // The door lookups run in field order. For example, if the layout lacked
      // doorDeleteLabelPhone, the lookups through doorDeleteContainerPhone would pass, id would
      // then hold R.id.doorDeleteLabelPhone, and the null result would exit the block with that
      // id.
      id = R.id.doorAddItemButtonPhone;
      ImageView doorAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.doorAddItemContainerPhone;
      CardView doorAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.doorAddItemLabelPhone;
      TextView doorAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.doorDeleteButtonPhone;
      ImageView doorDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.doorDeleteContainerPhone;
      CardView doorDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.doorDeleteLabelPhone;
      TextView doorDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorDeleteLabelPhone == null) {
        break missingId;
      }

      id = R.id.doorDuplicateButtonPhone;
      ImageView doorDuplicateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorDuplicateButtonPhone == null) {
        break missingId;
      }

      id = R.id.doorDuplicateContainerPhone;
      CardView doorDuplicateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorDuplicateContainerPhone == null) {
        break missingId;
      }

      id = R.id.doorDuplicateLabelPhone;
      TextView doorDuplicateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorDuplicateLabelPhone == null) {
        break missingId;
      }

      id = R.id.doorMenuContainerPhone;
      ConstraintLayout doorMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.doorRotateButtonPhone;
      ImageView doorRotateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorRotateButtonPhone == null) {
        break missingId;
      }

      id = R.id.doorRotateContainerPhone;
      CardView doorRotateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorRotateContainerPhone == null) {
        break missingId;
      }

      id = R.id.doorRotateLabelPhone;
      TextView doorRotateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorRotateLabelPhone == null) {
        break missingId;
      }

      id = R.id.doorTypeButtonPhone;
      ImageView doorTypeButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorTypeButtonPhone == null) {
        break missingId;
      }

      id = R.id.doorTypeContainerPhone;
      CardView doorTypeContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorTypeContainerPhone == null) {
        break missingId;
      }

      id = R.id.doorTypeLabelPhone;
      TextView doorTypeLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (doorTypeLabelPhone == null) {
        break missingId;
      }

      // An included layout's root is looked up as a plain View, since only its nested binding
      // needs a narrower type.
      id = R.id.editorBackgroundContainer;
      View editorBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorBackgroundContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the view is found, before the remaining lookups. Any
      // exception it throws is not caught here, because the labeled block only reacts to null
      // results from this method's own lookups. The nested binding, not the raw view, is what gets
      // passed to the constructor.
      ViewEditorBackgroundShowBinding editorBackgroundBinding = ViewEditorBackgroundShowBinding.bind(editorBackgroundContainer);

      // Lookups resume with the floor prefix, in the same order as the fields, so the first
      // failure reported matches the first missing field in the declaration list.
      id = R.id.floorAddItemButtonPhone;
      ImageView floorAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.floorAddItemContainerPhone;
      CardView floorAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.floorAddItemLabelPhone;
      TextView floorAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.floorMenuContainerPhone;
      ConstraintLayout floorMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomAddItemButtonPhone;
      ImageView floorRoomAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomAddItemContainerPhone;
      CardView floorRoomAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomAddItemLabelPhone;
      TextView floorRoomAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomDeleteButtonPhone;
      ImageView floorRoomDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomDeleteContainerPhone;
      CardView floorRoomDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomDeleteLabelPhone;
      TextView floorRoomDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDeleteLabelPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomDuplicateButtonPhone;
      ImageView floorRoomDuplicateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDuplicateButtonPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomDuplicateContainerPhone;
      CardView floorRoomDuplicateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDuplicateContainerPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomDuplicateLabelPhone;
      TextView floorRoomDuplicateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomDuplicateLabelPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomMenuContainerPhone;
      ConstraintLayout floorRoomMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomMergeButtonPhone;
      ImageView floorRoomMergeButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomMergeButtonPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomMergeContainerPhone;
      CardView floorRoomMergeContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomMergeContainerPhone == null) {
        break missingId;
      }

      id = R.id.floorRoomMergeLabelPhone;
      TextView floorRoomMergeLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRoomMergeLabelPhone == null) {
        break missingId;
      }

      id = R.id.floorRotateButtonPhone;
      ImageView floorRotateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRotateButtonPhone == null) {
        break missingId;
      }

      id = R.id.floorRotateContainerPhone;
      CardView floorRotateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRotateContainerPhone == null) {
        break missingId;
      }

      id = R.id.floorRotateLabelPhone;
      TextView floorRotateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (floorRotateLabelPhone == null) {
        break missingId;
      }

      // The menu container without a prefix is checked between the floor and object views,
      // following name order.
      id = R.id.menuContainerPhone;
      ConstraintLayout menuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (menuContainerPhone == null) {
        break missingId;
      }

      // The object lookups check each triple member separately. A layout where the icon and label
      // share one view with a single id could not satisfy both the ImageView and the TextView
      // lookups.
      id = R.id.objectAddItemButtonPhone;
      ImageView objectAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.objectAddItemContainerPhone;
      CardView objectAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.objectAddItemLabelPhone;
      TextView objectAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.objectDeleteButtonPhone;
      ImageView objectDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.objectDeleteContainerPhone;
      CardView objectDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.objectDeleteLabelPhone;
      TextView objectDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectDeleteLabelPhone == null) {
        break missingId;
      }

      id = R.id.objectDuplicateButtonPhone;
      ImageView objectDuplicateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectDuplicateButtonPhone == null) {
        break missingId;
      }

      id = R.id.objectDuplicateContainerPhone;
      CardView objectDuplicateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectDuplicateContainerPhone == null) {
        break missingId;
      }

      id = R.id.objectDuplicateLabelPhone;
      TextView objectDuplicateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectDuplicateLabelPhone == null) {
        break missingId;
      }

      id = R.id.objectEditShapeButtonPhone;
      ImageView objectEditShapeButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectEditShapeButtonPhone == null) {
        break missingId;
      }

      id = R.id.objectEditShapeContainerPhone;
      CardView objectEditShapeContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectEditShapeContainerPhone == null) {
        break missingId;
      }

      id = R.id.objectEditShapeLabelPhone;
      TextView objectEditShapeLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectEditShapeLabelPhone == null) {
        break missingId;
      }

      id = R.id.objectMenuContainerPhone;
      ConstraintLayout objectMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.objectSetDistanceButtonPhone;
      ImageView objectSetDistanceButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectSetDistanceButtonPhone == null) {
        break missingId;
      }

      id = R.id.objectSetDistanceContainerPhone;
      CardView objectSetDistanceContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectSetDistanceContainerPhone == null) {
        break missingId;
      }

      id = R.id.objectSetDistanceLabelPhone;
      TextView objectSetDistanceLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (objectSetDistanceLabelPhone == null) {
        break missingId;
      }

      // The restoreWall container is checked before its restore triple because it sorts first by
      // name.
      id = R.id.restoreWallMenuContainerPhone;
      ConstraintLayout restoreWallMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (restoreWallMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.restoreWallRestoreButtonPhone;
      ImageView restoreWallRestoreButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (restoreWallRestoreButtonPhone == null) {
        break missingId;
      }

      id = R.id.restoreWallRestoreContainerPhone;
      CardView restoreWallRestoreContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (restoreWallRestoreContainerPhone == null) {
        break missingId;
      }

      id = R.id.restoreWallRestoreLabelPhone;
      TextView restoreWallRestoreLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (restoreWallRestoreLabelPhone == null) {
        break missingId;
      }

      // The room lookups follow; each id is distinct from the floorRoom ids checked earlier, so
      // both sets must exist in the layout.
      id = R.id.roomAddItemButtonPhone;
      ImageView roomAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.roomAddItemContainerPhone;
      CardView roomAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.roomAddItemLabelPhone;
      TextView roomAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.roomDeleteButtonPhone;
      ImageView roomDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.roomDeleteContainerPhone;
      CardView roomDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.roomDeleteLabelPhone;
      TextView roomDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomDeleteLabelPhone == null) {
        break missingId;
      }

      id = R.id.roomDuplicateButtonPhone;
      ImageView roomDuplicateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomDuplicateButtonPhone == null) {
        break missingId;
      }

      id = R.id.roomDuplicateContainerPhone;
      CardView roomDuplicateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomDuplicateContainerPhone == null) {
        break missingId;
      }

      id = R.id.roomDuplicateLabelPhone;
      TextView roomDuplicateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomDuplicateLabelPhone == null) {
        break missingId;
      }

      id = R.id.roomEditLayoutButtonPhone;
      ImageView roomEditLayoutButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomEditLayoutButtonPhone == null) {
        break missingId;
      }

      id = R.id.roomEditLayoutContainerPhone;
      CardView roomEditLayoutContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomEditLayoutContainerPhone == null) {
        break missingId;
      }

      id = R.id.roomEditLayoutLabelPhone;
      TextView roomEditLayoutLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomEditLayoutLabelPhone == null) {
        break missingId;
      }

      id = R.id.roomMenuContainerPhone;
      ConstraintLayout roomMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.roomSetSizeButtonPhone;
      ImageView roomSetSizeButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSizeButtonPhone == null) {
        break missingId;
      }

      id = R.id.roomSetSizeContainerPhone;
      CardView roomSetSizeContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSizeContainerPhone == null) {
        break missingId;
      }

      id = R.id.roomSetSizeLabelPhone;
      TextView roomSetSizeLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSizeLabelPhone == null) {
        break missingId;
      }

      // The variable is declared as View, so any widget class passes. Only a missing id can fail
      // this lookup.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The shape lookups run next, ending with shapeMenuContainerPhone, just before the second
      // included sub-layout.
      id = R.id.shapeAddPointButtonPhone;
      ImageView shapeAddPointButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeAddPointButtonPhone == null) {
        break missingId;
      }

      id = R.id.shapeAddPointContainerPhone;
      CardView shapeAddPointContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeAddPointContainerPhone == null) {
        break missingId;
      }

      id = R.id.shapeAddPointLabelPhone;
      TextView shapeAddPointLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeAddPointLabelPhone == null) {
        break missingId;
      }

      id = R.id.shapeCancelButtonPhone;
      ImageView shapeCancelButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeCancelButtonPhone == null) {
        break missingId;
      }

      id = R.id.shapeCancelContainerPhone;
      CardView shapeCancelContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeCancelContainerPhone == null) {
        break missingId;
      }

      id = R.id.shapeCancelLabelPhone;
      TextView shapeCancelLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeCancelLabelPhone == null) {
        break missingId;
      }

      id = R.id.shapeDeleteButtonPhone;
      ImageView shapeDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.shapeDeleteContainerPhone;
      CardView shapeDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.shapeDeleteLabelPhone;
      TextView shapeDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeDeleteLabelPhone == null) {
        break missingId;
      }

      id = R.id.shapeMenuContainerPhone;
      ConstraintLayout shapeMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (shapeMenuContainerPhone == null) {
        break missingId;
      }

      // Found as a plain View like editorBackgroundContainer, then wrapped below.
      id = R.id.undoRedoPhone;
      View undoRedoPhone = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoPhone == null) {
        break missingId;
      }
      // As with the first nested binding, any failure inside ViewUndoRedoEditorBinding.bind
      // propagates straight out of this method. The lookups after this line do not run in that
      // case.
      ViewUndoRedoEditorBinding undoRedoBinding = ViewUndoRedoEditorBinding.bind(undoRedoPhone);

      // The wall lookups resume, covering every wall-prefixed id in field order, through the
      // wallElevation, wallItem, wallMenu and wallSplitRoom views.
      id = R.id.wallAddCornerButtonPhone;
      ImageView wallAddCornerButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallAddCornerButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallAddCornerContainerPhone;
      CardView wallAddCornerContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallAddCornerContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallAddCornerLabelPhone;
      TextView wallAddCornerLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallAddCornerLabelPhone == null) {
        break missingId;
      }

      id = R.id.wallAddItemButtonPhone;
      ImageView wallAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallAddItemContainerPhone;
      CardView wallAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallAddItemLabelPhone;
      TextView wallAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.wallAddWallButtonPhone;
      ImageView wallAddWallButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallAddWallButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallAddWallContainerPhone;
      CardView wallAddWallContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallAddWallContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallAddWallLabelPhone;
      TextView wallAddWallLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallAddWallLabelPhone == null) {
        break missingId;
      }

      id = R.id.wallDeleteButtonPhone;
      ImageView wallDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallDeleteContainerPhone;
      CardView wallDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallDeleteLabelPhone;
      TextView wallDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallDeleteLabelPhone == null) {
        break missingId;
      }

      // wallElevation lookups include two ConstraintLayout containers. A ConstraintLayout subclass
      // in the layout also satisfies these lookups, since the assignment only needs the view to be
      // an instance of the declared type.
      id = R.id.wallElevationAddItemButtonPhone;
      ImageView wallElevationAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallElevationAddItemContainerPhone;
      CardView wallElevationAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallElevationAddItemLabelPhone;
      TextView wallElevationAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.wallElevationMenuContainerPhone;
      ConstraintLayout wallElevationMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallElevationNavigationMenuContainerPhone;
      ConstraintLayout wallElevationNavigationMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationNavigationMenuContainerPhone == null) {
        break missingId;
      }

      // This lookup expects a CardView, and the matching icon lookup after it expects an
      // ImageView. Swapping the ids in the layout would make both assignments throw
      // ClassCastException.
      id = R.id.wallElevationNextButtonPhone;
      CardView wallElevationNextButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationNextButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallElevationNextIconPhone;
      ImageView wallElevationNextIconPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationNextIconPhone == null) {
        break missingId;
      }

      id = R.id.wallElevationPreviousButtonPhone;
      CardView wallElevationPreviousButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationPreviousButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallElevationPreviousIconPhone;
      ImageView wallElevationPreviousIconPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallElevationPreviousIconPhone == null) {
        break missingId;
      }

      // The wallItem lookups run before wallMenuContainerPhone and wallSplitRoom, following name
      // order.
      id = R.id.wallItemAddItemButtonPhone;
      ImageView wallItemAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallItemAddItemContainerPhone;
      CardView wallItemAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallItemAddItemLabelPhone;
      TextView wallItemAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.wallItemDeleteButtonPhone;
      ImageView wallItemDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallItemDeleteContainerPhone;
      CardView wallItemDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallItemDeleteLabelPhone;
      TextView wallItemDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDeleteLabelPhone == null) {
        break missingId;
      }

      id = R.id.wallItemDuplicateButtonPhone;
      ImageView wallItemDuplicateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDuplicateButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallItemDuplicateContainerPhone;
      CardView wallItemDuplicateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDuplicateContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallItemDuplicateLabelPhone;
      TextView wallItemDuplicateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemDuplicateLabelPhone == null) {
        break missingId;
      }

      id = R.id.wallItemMenuContainerPhone;
      ConstraintLayout wallItemMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallItemRotateButtonPhone;
      ImageView wallItemRotateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemRotateButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallItemRotateContainerPhone;
      CardView wallItemRotateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemRotateContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallItemRotateLabelPhone;
      TextView wallItemRotateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallItemRotateLabelPhone == null) {
        break missingId;
      }

      id = R.id.wallMenuContainerPhone;
      ConstraintLayout wallMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallSplitRoomButtonPhone;
      ImageView wallSplitRoomButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallSplitRoomButtonPhone == null) {
        break missingId;
      }

      id = R.id.wallSplitRoomContainerPhone;
      CardView wallSplitRoomContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallSplitRoomContainerPhone == null) {
        break missingId;
      }

      id = R.id.wallSplitRoomLabelPhone;
      TextView wallSplitRoomLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wallSplitRoomLabelPhone == null) {
        break missingId;
      }

      // The window lookups run next, with the same triple checks as the door views and distinct
      // ids.
      id = R.id.windowAddItemButtonPhone;
      ImageView windowAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.windowAddItemContainerPhone;
      CardView windowAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.windowAddItemLabelPhone;
      TextView windowAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.windowDeleteButtonPhone;
      ImageView windowDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.windowDeleteContainerPhone;
      CardView windowDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.windowDeleteLabelPhone;
      TextView windowDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowDeleteLabelPhone == null) {
        break missingId;
      }

      id = R.id.windowDuplicateButtonPhone;
      ImageView windowDuplicateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowDuplicateButtonPhone == null) {
        break missingId;
      }

      id = R.id.windowDuplicateContainerPhone;
      CardView windowDuplicateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowDuplicateContainerPhone == null) {
        break missingId;
      }

      id = R.id.windowDuplicateLabelPhone;
      TextView windowDuplicateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowDuplicateLabelPhone == null) {
        break missingId;
      }

      id = R.id.windowMenuContainerPhone;
      ConstraintLayout windowMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowMenuContainerPhone == null) {
        break missingId;
      }

      id = R.id.windowTypeButtonPhone;
      ImageView windowTypeButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowTypeButtonPhone == null) {
        break missingId;
      }

      id = R.id.windowTypeContainerPhone;
      CardView windowTypeContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowTypeContainerPhone == null) {
        break missingId;
      }

      id = R.id.windowTypeLabelPhone;
      TextView windowTypeLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (windowTypeLabelPhone == null) {
        break missingId;
      }

      // The wire and wirePoint lookups are the last stretch. A failure here means every earlier
      // view was found.
      id = R.id.wireAddItemButtonPhone;
      ImageView wireAddItemButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireAddItemButtonPhone == null) {
        break missingId;
      }

      id = R.id.wireAddItemContainerPhone;
      CardView wireAddItemContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireAddItemContainerPhone == null) {
        break missingId;
      }

      id = R.id.wireAddItemLabelPhone;
      TextView wireAddItemLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireAddItemLabelPhone == null) {
        break missingId;
      }

      id = R.id.wireAddPointButtonPhone;
      ImageView wireAddPointButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireAddPointButtonPhone == null) {
        break missingId;
      }

      id = R.id.wireAddPointContainerPhone;
      CardView wireAddPointContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireAddPointContainerPhone == null) {
        break missingId;
      }

      id = R.id.wireAddPointLabelPhone;
      TextView wireAddPointLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireAddPointLabelPhone == null) {
        break missingId;
      }

      id = R.id.wireDeleteButtonPhone;
      ImageView wireDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.wireDeleteContainerPhone;
      CardView wireDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.wireDeleteLabelPhone;
      TextView wireDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireDeleteLabelPhone == null) {
        break missingId;
      }

      id = R.id.wireDuplicateButtonPhone;
      ImageView wireDuplicateButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireDuplicateButtonPhone == null) {
        break missingId;
      }

      id = R.id.wireDuplicateContainerPhone;
      CardView wireDuplicateContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireDuplicateContainerPhone == null) {
        break missingId;
      }

      id = R.id.wireDuplicateLabelPhone;
      TextView wireDuplicateLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireDuplicateLabelPhone == null) {
        break missingId;
      }

      id = R.id.wireMenuContainerPhone;
      ConstraintLayout wireMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wireMenuContainerPhone == null) {
        break missingId;
      }

      // The wirePoint views come last because their names sort after the other wire fields.
      id = R.id.wirePointDeleteButtonPhone;
      ImageView wirePointDeleteButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (wirePointDeleteButtonPhone == null) {
        break missingId;
      }

      id = R.id.wirePointDeleteContainerPhone;
      CardView wirePointDeleteContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wirePointDeleteContainerPhone == null) {
        break missingId;
      }

      id = R.id.wirePointDeleteLabelPhone;
      TextView wirePointDeleteLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (wirePointDeleteLabelPhone == null) {
        break missingId;
      }

      // The final lookup. Once it passes, every variable needed by the constructor is non-null.
      id = R.id.wirePointMenuContainerPhone;
      ConstraintLayout wirePointMenuContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (wirePointMenuContainerPhone == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all lookups pass. A root of another class
      // therefore fails here with ClassCastException, not with the missing-view message, and only
      // when every id was found. Arguments go by position in the constructor's parameter order,
      // with the two nested bindings in the slots of the included views.
      return new ViewContextualMenuPhoneBinding((ConstraintLayout) rootView, contextMenuToolbarPhone,
          cornerDeleteButtonPhone, cornerDeleteContainerPhone, cornerDeleteLabelPhone,
          cornerMenuContainerPhone, cornerSetDiagonalButtonPhone, cornerSetDiagonalContainerPhone,
          cornerSetDiagonalLabelPhone, detailsButtonPhone, detailsButtonPhoneChevron,
          detailsButtonPhoneText, detailsLabelContainerPhone, detailsLabelPhone,
          doorAddItemButtonPhone, doorAddItemContainerPhone, doorAddItemLabelPhone,
          doorDeleteButtonPhone, doorDeleteContainerPhone, doorDeleteLabelPhone,
          doorDuplicateButtonPhone, doorDuplicateContainerPhone, doorDuplicateLabelPhone,
          doorMenuContainerPhone, doorRotateButtonPhone, doorRotateContainerPhone,
          doorRotateLabelPhone, doorTypeButtonPhone, doorTypeContainerPhone, doorTypeLabelPhone,
          editorBackgroundBinding, floorAddItemButtonPhone, floorAddItemContainerPhone,
          floorAddItemLabelPhone, floorMenuContainerPhone, floorRoomAddItemButtonPhone,
          floorRoomAddItemContainerPhone, floorRoomAddItemLabelPhone, floorRoomDeleteButtonPhone,
          floorRoomDeleteContainerPhone, floorRoomDeleteLabelPhone, floorRoomDuplicateButtonPhone,
          floorRoomDuplicateContainerPhone, floorRoomDuplicateLabelPhone,
          floorRoomMenuContainerPhone, floorRoomMergeButtonPhone, floorRoomMergeContainerPhone,
          floorRoomMergeLabelPhone, floorRotateButtonPhone, floorRotateContainerPhone,
          floorRotateLabelPhone, menuContainerPhone, objectAddItemButtonPhone,
          objectAddItemContainerPhone, objectAddItemLabelPhone, objectDeleteButtonPhone,
          objectDeleteContainerPhone, objectDeleteLabelPhone, objectDuplicateButtonPhone,
          objectDuplicateContainerPhone, objectDuplicateLabelPhone, objectEditShapeButtonPhone,
          objectEditShapeContainerPhone, objectEditShapeLabelPhone, objectMenuContainerPhone,
          objectSetDistanceButtonPhone, objectSetDistanceContainerPhone,
          objectSetDistanceLabelPhone, restoreWallMenuContainerPhone, restoreWallRestoreButtonPhone,
          restoreWallRestoreContainerPhone, restoreWallRestoreLabelPhone, roomAddItemButtonPhone,
          roomAddItemContainerPhone, roomAddItemLabelPhone, roomDeleteButtonPhone,
          roomDeleteContainerPhone, roomDeleteLabelPhone, roomDuplicateButtonPhone,
          roomDuplicateContainerPhone, roomDuplicateLabelPhone, roomEditLayoutButtonPhone,
          roomEditLayoutContainerPhone, roomEditLayoutLabelPhone, roomMenuContainerPhone,
          roomSetSizeButtonPhone, roomSetSizeContainerPhone, roomSetSizeLabelPhone, separator,
          shapeAddPointButtonPhone, shapeAddPointContainerPhone, shapeAddPointLabelPhone,
          shapeCancelButtonPhone, shapeCancelContainerPhone, shapeCancelLabelPhone,
          shapeDeleteButtonPhone, shapeDeleteContainerPhone, shapeDeleteLabelPhone,
          shapeMenuContainerPhone, undoRedoBinding, wallAddCornerButtonPhone,
          wallAddCornerContainerPhone, wallAddCornerLabelPhone, wallAddItemButtonPhone,
          wallAddItemContainerPhone, wallAddItemLabelPhone, wallAddWallButtonPhone,
          wallAddWallContainerPhone, wallAddWallLabelPhone, wallDeleteButtonPhone,
          wallDeleteContainerPhone, wallDeleteLabelPhone, wallElevationAddItemButtonPhone,
          wallElevationAddItemContainerPhone, wallElevationAddItemLabelPhone,
          wallElevationMenuContainerPhone, wallElevationNavigationMenuContainerPhone,
          wallElevationNextButtonPhone, wallElevationNextIconPhone,
          wallElevationPreviousButtonPhone, wallElevationPreviousIconPhone,
          wallItemAddItemButtonPhone, wallItemAddItemContainerPhone, wallItemAddItemLabelPhone,
          wallItemDeleteButtonPhone, wallItemDeleteContainerPhone, wallItemDeleteLabelPhone,
          wallItemDuplicateButtonPhone, wallItemDuplicateContainerPhone, wallItemDuplicateLabelPhone,
          wallItemMenuContainerPhone, wallItemRotateButtonPhone, wallItemRotateContainerPhone,
          wallItemRotateLabelPhone, wallMenuContainerPhone, wallSplitRoomButtonPhone,
          wallSplitRoomContainerPhone, wallSplitRoomLabelPhone, windowAddItemButtonPhone,
          windowAddItemContainerPhone, windowAddItemLabelPhone, windowDeleteButtonPhone,
          windowDeleteContainerPhone, windowDeleteLabelPhone, windowDuplicateButtonPhone,
          windowDuplicateContainerPhone, windowDuplicateLabelPhone, windowMenuContainerPhone,
          windowTypeButtonPhone, windowTypeContainerPhone, windowTypeLabelPhone,
          wireAddItemButtonPhone, wireAddItemContainerPhone, wireAddItemLabelPhone,
          wireAddPointButtonPhone, wireAddPointContainerPhone, wireAddPointLabelPhone,
          wireDeleteButtonPhone, wireDeleteContainerPhone, wireDeleteLabelPhone,
          wireDuplicateButtonPhone, wireDuplicateContainerPhone, wireDuplicateLabelPhone,
          wireMenuContainerPhone, wirePointDeleteButtonPhone, wirePointDeleteContainerPhone,
          wirePointDeleteLabelPhone, wirePointMenuContainerPhone);
    }
    // Reached only through a break, when id holds the R.id of the view that was not found.
    // getResourceName turns it into a name of the form package:id/entry, which is more useful in a
    // crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing required view, so callers cannot tell it apart
    // by type from other null errors. The message built with concat is what distinguishes it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
