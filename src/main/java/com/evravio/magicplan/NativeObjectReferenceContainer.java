/*
 * Process-wide static map from Long keys to objects; saving under a used key replaces the old
 * object, and absent keys return null.
 */
package com.evravio.magicplan;

import java.util.HashMap;

public class NativeObjectReferenceContainer {
	
	private static HashMap<Long, Object> objectHashMap = new HashMap<Long, Object>();
	
	public static Object getObject(Long key){
		return objectHashMap.get(key);
	}

	public static void removeObjectRef(Long key) {
		objectHashMap.remove(key);
	}

	public static void saveObjectRef(Object object, Long key) {
		objectHashMap.put(key, object);
	}
}
