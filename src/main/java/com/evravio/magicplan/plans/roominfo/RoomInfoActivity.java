/*
 * Shows the form for a room passed in the intent as "room" and checks edits to the "floor" field
 * before they are applied. onCreate sets mRoom and mPlan before super.onCreate, and
 * retrieveParameters reads both of them, so that order must be kept. The listener accepts a floor
 * choice only when the floor already exists in the plan or the plan has fewer than 5 floors. If
 * the plan is full, it shows a dialog instead. When a floor choice is accepted, the room is moved
 * through changeFloor as part of the check.
 */
package com.evravio.magicplan.plans.roominfo;

import android.os.Bundle;

import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.editor.form.FormActivity;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.sdk.model.FloorType;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.form.Field;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

/**
 * Activity for view and edit meta info of the room.
 * 
 * 
 */
public class RoomInfoActivity extends FormActivity {

    protected Room mRoom;
    protected Plan mPlan;

    /**
     * Use this result when the floor changed.
     */
    public final static int FLOOR_CHANGED = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.mRoom = (Room) getIntent().getSerializableExtra("room");
        // The plan is reached through the room's floor, so a room without a floor fails here.
        this.mPlan = mRoom.getFloor().getPlan();
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Listener listener = new Listener() {
            @Override
            public boolean canChange(Field field, String newValue) {
                // Any field other than "floor" may change freely.
                boolean result = true;
                if (field.getId().equals("floor")) {
                    result = false;
                    // The selected value's position in the field's list is used as an index into
                    // FloorType.values(). A value that is not found, or a position beyond the last
                    // type, leaves result false and rejects the edit.
                    int posInList = field.getPosInList(newValue);
                    if (posInList >= 0
                            && posInList < FloorType.values().length) {
                        FloorType unchangedFloor = FloorType.values()[posInList];

                        Floor existingFloor = mPlan
                                .getFloorByType(unchangedFloor.value);
                        // A new floor would have to be created, but the plan is full
                        if (existingFloor == null && mPlan.getFloorCount() >= 5) {
                            AlertDialogFragment dialog = new AlertDialogFragment();
                            dialog.setMessage(getString(R.string.CannotCreateFloor));
                            dialog.show(
                                    RoomInfoActivity.this
                                            .getSupportFragmentManager(),
                                    AlertDialogFragment.class.getName());
                        } else {
                            mRoom.changeFloor(unchangedFloor.value + 1); // 1-based: the ground floor (type 0) is 1
                            result = true;
                        }
                    }

                }
                return result;
            }

            @Override
            public boolean canChange(Field field) {
                // Changes without a new value are always allowed.
                return true;
            }
        };

        setListener(listener);

    }

    @Override
    protected void retrieveParameters() {
        // Gives the form the room as the symbol to edit and the plan name as its base path.
        mSymbolInstance = mRoom;
        mBasePath = mPlan.getName();
    }

}
