/*
 * Lists the room types, each tied to the string resource id of its display name. A static map from
 * that id back to the constant lets get turn a resource id into its room type. The map is filled
 * once, when the enum class is initialised.
 */
package com.evravio.magicplan.capture;

import com.evravio.magicplan.common.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum RoomType {
    PMRoomTypeKitchen(R.string.Kitchen),
    PMRoomTypeDiningRoom(R.string.Dining_Room),
    PMRoomTypeLivingRoom(R.string.Living_Room),
    PMRoomTypeHall(R.string.Hall),
    PMRoomTypeMasterBedroom(R.string.Master_Bedroom),
    PMRoomTypeBedroom(R.string.bedroom),
    PMRoomTypeBathroom(R.string.bathroom),
    PMRoomTypeCloset(R.string.Closet),
    PMRoomTypeStudy(R.string.Study),
    PMRoomTypeMusicRoom(R.string.Music_Room),
    PMRoomTypeBalcony(R.string.Balcony),
    PMRoomTypeGarage(R.string.Garage),
    PMRoomTypeCorridor(R.string.Corridor),
    PMRoomTypeLaundryRoom(R.string.Laundry_Room),
    PMRoomTypePlayroom(R.string.Playroom),
    PMRoomTypeFurnaceRoom(R.string.Furnace_Room),
    PMRoomTypeToilet(R.string.Toilet),
    PMRoomTypeVestibule(R.string.Vestibule),
    PMRoomTypeOther(R.string.Other),
    PMRoomTypeHatchedRoom(R.string.Hatched_Room),
    PMRoomTypeCellar(R.string.Cellar),
    PMRoomTypeWorkshop(R.string.Workshop),
    PMRoomTypeTrainingRoom(R.string.Training_Room),
    PMRoomTypeCafeteria(R.string.Cafeteria),
    PMRoomTypeMeetingRoom(R.string.Meeting_Room),
    PMRoomTypeConferenceRoom(R.string.Conference_Room),
    PMRoomTypeKitchenette(R.string.Kitchenette),
    PMRoomTypePrivateOffice(R.string.Private_Office),
    PMRoomTypeSharedOffice(R.string.Shared_Office),
    PMRoomTypeOpenSpace(R.string.Open_Space),
    PMRoomTypeStairway(R.string.Stairway),
    PMRoomTypeReception(R.string.Reception),
    PMRoomTypeLounge(R.string.Lounge),
    PMRoomTypeWaitingRoom(R.string.Waiting_Room),
    PMRoomTypeMaintenanceRoom(R.string.Maintenance_Room),
    PMRoomTypeStorage(R.string.Storage),
    PMRoomTypeArchives(R.string.Archives),
    PMRoomTypePhotocopyRoom(R.string.Photocopy_Room),
    PMRoomTypeLab(R.string.Lab),
    PMRoomTypeServerRoom(R.string.Server_Room),
    PMRoomTypeElevators(R.string.Elevator);
    /**
     * String resource id of the display name. It is also the key under which the constant is
     * stored in lookup.
     */
    public int resId;
    private static final Map<Integer,RoomType> lookup = new HashMap<Integer,RoomType>();

    static {
        // Runs after every constant has been constructed, so each resId is already set. If two
        // constants shared an id, the one declared later would replace the earlier one in the map.
        for(RoomType w : EnumSet.allOf(RoomType.class))
            lookup.put(w.resId, w);
    }

    private RoomType(int resId) {
        this.resId = resId;
    }

    /**
     * Returns null for an id that no constant uses, so callers must handle a missing result. The
     * int argument is boxed to Integer for the map lookup.
     */
    public static RoomType get(int resId) {
        return lookup.get(resId);
    }
};
