/*
 * Edits one room's fields through the shared form screen. The room is rebuilt from the serialized
 * "symbolInstance" argument, and the room's plan becomes the form's plan. A field listener records
 * when the "floor" field changes. On close, the room's old type, label and name, its index on the
 * floor and any new floor value are returned to the activity as an OK result.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.edition.fragments.FormFragment;
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener;

public class RoomInfoFragment extends FormFragment {

    protected PMRoom mRoom;
    private boolean hasChanged = false;
    private int newFloorValue;

    public RoomInfoFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If the room has no floor, or the floor has no plan, the activity is finished and the
        // base view is still returned, so mPlan stays unset on that path.
        mRoom = CoreUtils.deserializeRoom(getArguments().getSerializable("symbolInstance"));
        if (mRoom.getFloor() == null || mRoom.getFloor().getPlan() == null) {
            getLifecycleActivity().finish();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mPlan = mRoom.getFloor().getPlan();
        setListener(new IFieldChangeListener() {
            @Override
            public boolean canChange(Field field) {
                return true;
            }

            @Override
            public boolean canChange(Field field, String value) {
                // Every change is accepted. A change to the floor field also records the chosen
                // floor and flags the selected object to be unselected.
                if (field.getID().equals("floor")) {
                    hasChanged = true;
                    FieldValue floorValue = SymbolManager.get().getField(swig.getFieldFloor()).getValue(value);
                    // The chosen entry's stored value must parse as an int, or Integer.parseInt
                    // throws NumberFormatException. For example, a stored "0" becomes 0 here and
                    // is sent as 1 on close.
                    newFloorValue = Integer.parseInt(floorValue.getValue());

                    shouldUnselectObject = true;
                }
                return true;
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("RoomInfo::Show");
    }

    @Override
    public void updateAllCells(boolean reload) {
        super.updateAllCells(reload);
    }

    @Override
    public boolean canCloseFragment() {

        Intent intent = new Intent();

        intent.putExtra("EXTRA_OLD_ROOM_TYPE", mRoom.getRoomType());
        intent.putExtra("EXTRA_OLD_ROOM_LABEL", mRoom.getRawLabel());
        intent.putExtra("EXTRA_OLD_ROOM_NAME", mRoom.getName());
        // The index stays Integer.MAX_VALUE if no room on the floor has this room's uid. If
        // several rooms match, the last one wins.
        int index = Integer.MAX_VALUE;

        for (int i = 0; i < mRoom.getFloor().getRoomCount(); i++) {
            if (mRoom.getFloor().getRoomAt(i).getUid().equals(mRoom.getUid())) {
                index = i;
            }
        }
        intent.putExtra("EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX", index);

        if (hasChanged) {
            // The floor value is sent one higher than the parsed value.
            intent.putExtra("EXTRA_NEW_FLOOR_VALUE", newFloorValue + 1);

        } else {
            // The base close check and the label fill-in run only when the floor did not change. A
            // floor change closes right away with the result.
            if (!super.canCloseFragment()) {
                return false;
            }
            updateRoomName();
        }
        getLifecycleActivity().setResult(Activity.RESULT_OK, intent);

        return true;
    }


    @Override
    public boolean save() {
        boolean saved = super.save();
        getParentActivity().startPlanAutoSync(mPlan);
        return saved;
    }

    private void updateRoomName() {
        // An empty raw label is filled from the room's name.
        if (mRoom.getRawLabel().isEmpty()) {
            mRoom.setRawLabel(mRoom.getName());
        }
    }
}
