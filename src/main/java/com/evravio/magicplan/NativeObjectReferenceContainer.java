package com.evravio.magicplan;

import java.util.HashMap;

public class NativeObjectReferenceContainer {
	
	/**
	 * Entries stay reachable until removeObjectRef is called; saving under an existing key
	 * replaces the earlier object.
	 */
	private static HashMap<Long, Object> objectHashMap = new HashMap<Long, Object>();
	
	public static Object getObject(Long long1){
		return objectHashMap.get(long1);
	}

	public static void removeObjectRef(Long long1) {
		objectHashMap.remove(long1);
	}

	public static void saveObjectRef(Object object, Long long1) {
		objectHashMap.put(long1, object);
	}
}
