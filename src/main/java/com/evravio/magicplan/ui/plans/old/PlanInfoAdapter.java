package com.evravio.magicplan.ui.plans.old;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.AreaAndMainDimensionsValues;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FloorInformation;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.util.Logger;

import java.util.List;

/**
 * This is Adapter for RecyclerView that represents list of plan info items with different ViewTypes.
 */
public class PlanInfoAdapter extends RecyclerView.Adapter<PlanInfoAdapter.AbstractViewHolder> {
    /* Constants */
    private static final int VIEW_TYPE_FLOOR = 0;
    /**
     * View types must stay in step with getItemViewType and onCreateViewHolder. Only Floor items
     * map to VIEW_TYPE_FLOOR, and every other item maps to VIEW_TYPE_ROOM.
     */
    private static final int VIEW_TYPE_ROOM = 1;
    /* Fields */
    private List<SymbolInstance> floorRoomList;
    private PlanData planData;

    /**
     * Constructor to create new PlanInfoAdapter.
     *
     * @param floorRoomList List<SymbolInstance>, that represents Info model of the plan.
     * @param planData PlanData, that represents info about loaded plan.
     */
    public PlanInfoAdapter(List<SymbolInstance> floorRoomList, PlanData planData) {
        // The list is kept by reference, so items the caller changes in it show up at the next
        // bind. The adapter itself never notifies RecyclerView of such changes.
        this.floorRoomList = floorRoomList;
        this.planData = planData;
    }

    /**
     * Called when RecyclerView needs a new {@link AbstractViewHolder} of the given type to represent an item.
     * This new ViewHolder should be constructed with a new View that can represent the items of the
     * given type. You can either create a new View manually or inflate it from an XML layout file.
     * @param parent The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    @NonNull
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_FLOOR gets the room layout.
        if (viewType == VIEW_TYPE_FLOOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_floor, parent, false);
            return new FloorViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_room, parent, false);
        return new RoomViewHolder(view);
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     * @param holder AbstractViewHolder, that represents items holder.
     * @param position Integer, that represents position of the element in the list.
     */
    @Override
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
        // This type check must match getItemViewType. That match is what makes the holder casts
        // below valid.
        if (floorRoomList.get(position) instanceof Floor) {
            FloorViewHolder floorHolder = (FloorViewHolder) holder;
            Floor floor = (Floor) floorRoomList.get(position);
            // planData.getFloorInformation fills this object. The surface and volume sums are read
            // from it, while the perimeters and wall surfaces come straight from the floor.
            FloorInformation floorInformation = new FloorInformation();
            FloorType floorType = getFloorType(floor);
            // getFloorType returns null when the lookup threw. In that case no field of the floor
            // row is set.
            if (floorType != null) {
                planData.getFloorInformation(floorInformation, floorType);
                floorHolder.floorName.setText(floor.getName());

                floorHolder.surfaceWithoutWallsValue.setText(swig.FormatArea(floorInformation.getSurfaceWithoutWallsSum()));
                floorHolder.surfaceWithWallsValue.setText(swig.FormatArea(floorInformation.getSurfaceWithWallsSum()));
                floorHolder.surfaceWithInteriorWallsValue.setText(swig.FormatArea(floorInformation.getSurfaceWithInteriorWallsSum()));
                floorHolder.volumeValue.setText(swig.FormatVolume(floorInformation.getVolumeSum()));
                // The ground perimeter leaves out the width of DTF openings, whereas the ceiling
                // line below uses the full perimeter.
                floorHolder.floorGroundPerimeterValue.setText(swig.FormatDistance(floor.computePerimeterWithoutDTFOpeningsWidth()));
                floorHolder.floorCeilingValue.setText(swig.FormatDistance(floor.computePerimeter()));
                floorHolder.floorWallsWithOpeningValue.setText(swig.FormatArea(floor.computeWallsSurface()));
                floorHolder.floorWallsWithoutOpeningValue.setText(swig.FormatArea(floor.computeWallsSurfaceWithoutOpenings()));
            }
        } else if (floorRoomList.get(position) instanceof PMRoom) {
            RoomViewHolder roomHolder = (RoomViewHolder) holder;
            //Init room values and fill room section
            PMRoom room = (PMRoom) floorRoomList.get(position);
            // computeAreaAndMainDimensions fills these values. Dim1 is shown as the width and dim2
            // as the length.
            AreaAndMainDimensionsValues values = new AreaAndMainDimensionsValues();
            room.computeAreaAndMainDimensions(values);
            roomHolder.roomWidthValue.setText(swig.FormatDistance(values.getDim1()));
            roomHolder.roomLengthValue.setText(swig.FormatDistance(values.getDim2()));
            roomHolder.roomNameValue.setText(room.getName());
            roomHolder.roomVolumeValue.setText(swig.FormatVolume(room.computeVolume()));
            roomHolder.roomGroundValue.setText(swig.FormatArea(room.computeArea()));
            roomHolder.roomWallsWithOpeningValue.setText(swig.FormatArea(room.computeWallsSurface()));
            roomHolder.roomWallsWithoutOpeningValue.setText(swig.FormatArea(room.computeWallsSurfaceWithoutOpenings()));
            roomHolder.roomDoorsValue.setText(swig.FormatArea(room.computeDoorsSurface()));
            roomHolder.roomWindowsValue.setText(swig.FormatArea(room.computeWindowsSurface()));
            roomHolder.roomGroundPerimeterValue.setText(swig.FormatDistance(room.computePerimeterWithoutDTFOpeningsWidth()));
            roomHolder.roomCeilingPerimeterValue.setText(swig.FormatDistance(room.computePerimeter()));
        }
    }

    /**
     * Any exception from the floor type lookup is logged and turned into null, so one floor that
     * fails does not abort binding of the list.
     */
    private FloorType getFloorType(Floor floor) {
        try {
            return floor.getFloorType();
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Return the view type of the item at <code>position</code>.
     * @param position Integer, that represents position of the element in the list.
     * @return The type of the view of the element at <code>position</code>.
     */
    @Override
    public int getItemViewType(int position) {
        // Everything that is not a Floor, including items that are not a PMRoom, falls through to
        // VIEW_TYPE_ROOM.
        if (floorRoomList.get(position) instanceof Floor) {
            return VIEW_TYPE_FLOOR;
        } else {
            return VIEW_TYPE_ROOM;
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return floorRoomList.size();
    }

    /**
     * Abstract RecyclerView.ViewHolder with initialized ButterKnife.
     */
    public static abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

        public AbstractViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This is RecyclerView item that represents Floor View.
     */
    public static class FloorViewHolder extends AbstractViewHolder {
        /* Fields */
        @BindView(R.id.floorName)
        TextView floorName;
        @BindView(R.id.surfaceWithoutWallsValue)
        TextView surfaceWithoutWallsValue;
        @BindView(R.id.surfaceWithWallsValue)
        TextView surfaceWithWallsValue;
        @BindView(R.id.surfaceWithInteriorWallsValue)
        TextView surfaceWithInteriorWallsValue;
        @BindView(R.id.volumeValue)
        TextView volumeValue;
        @BindView(R.id.floorGroundPerimeterValue)
        TextView floorGroundPerimeterValue;
        @BindView(R.id.floorCeilingValue)
        TextView floorCeilingValue;
        @BindView(R.id.floorWallsWithOpeningValue)
        TextView floorWallsWithOpeningValue;
        @BindView(R.id.floorWallsWithoutOpeningValue)
        TextView floorWallsWithoutOpeningValue;
        @BindView(R.id.symbolCategory)
        TextView symbolCategory;

        /**
         * Constructor to create new FloorViewHolder.
         *
         * @param itemView View, that represents item's view.
         */
        public FloorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * This is RecyclerView item that represents Room View.
     */
    public static class RoomViewHolder extends AbstractViewHolder {
        /* Fields */
        @BindView(R.id.roomNameValue)
        TextView roomNameValue;
        @BindView(R.id.roomWidthValue)
        TextView roomWidthValue;
        @BindView(R.id.roomLengthValue)
        TextView roomLengthValue;
        @BindView(R.id.roomDimensionsSeparator)
        View roomDimensionsSeparator;
        @BindView(R.id.roomVolumeValue)
        TextView roomVolumeValue;
        @BindView(R.id.roomGroundValue)
        TextView roomGroundValue;
        @BindView(R.id.roomWallsWithOpeningValue)
        TextView roomWallsWithOpeningValue;
        @BindView(R.id.roomWallsWithoutOpeningValue)
        TextView roomWallsWithoutOpeningValue;
        @BindView(R.id.roomDoorsValue)
        TextView roomDoorsValue;
        @BindView(R.id.roomWindowsValue)
        TextView roomWindowsValue;
        @BindView(R.id.roomGroundPerimeterValue)
        TextView roomGroundPerimeterValue;
        @BindView(R.id.roomCeilingPerimeterValue)
        TextView roomCeilingPerimeterValue;

        /**
         * Constructor to create new RoomViewHolder.
         *
         * @param itemView View, that represents item's view.
         */
        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
