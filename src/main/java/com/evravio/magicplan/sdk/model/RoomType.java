/*
 * Lists room types, each tied to a string resource that holds its display name. A static map built
 * once from all constants lets callers turn a string resource id back into its RoomType. The key
 * is the resource id, not an ordinal or position.
 */
package com.evravio.magicplan.sdk.model;

import com.evravio.magicplan.sdk.R;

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
	 * Android string resource id for the room's display name; it is also the key used by get.
	 */
	public int resId;
	private RoomType(int resId) {
		this.resId = resId;
	}
	
	private static final Map<Integer,RoomType> lookup = new HashMap<Integer,RoomType>();
	static {
		// EnumSet iterates in declaration order, so if two constants shared a resource id, the
		// later one would win in the map.
		for (RoomType roomType : EnumSet.allOf(RoomType.class))
			lookup.put(roomType.resId, roomType);
	}
	
	/**
	 * Expects a string resource id such as R.string.Kitchen and returns null for any id no
	 * constant uses.
	 */
	public static RoomType get(int value) {
		return lookup.get(value);
	}
}
