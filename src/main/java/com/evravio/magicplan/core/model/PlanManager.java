/*
 * Static JNI interface over a native registry of plans keyed by id. It lists, creates, loads,
 * unloads, renames and removes plans, handles local ids, and builds file lists for cloud transfer.
 * migrationPostProcess is the only method written in Java; it looks the plan up through the
 * generated PlanManager singleton and renders its bitmap with the current app context.
 */
package com.evravio.magicplan.core.model;

import androidx.annotation.Nullable;

import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.util.Storage;

import java.util.ArrayList;

public class PlanManager {

	public static native void init(String planDir);

	public static native void listPlans();

	public static native int getPlansCount();

	/**
	 * Annotated nullable, so callers must handle the case where no plan name exists at the index.
	 */
	@Nullable
	public static native String getPlanAt(int index);

	public static native boolean showCloudPlans(boolean show);

	public static native String createPlan(Plan.PlanType planType);

	public static native Plan loadPlan(String planId);

	public static native void unloadPlan(String planId);

	public static native void unloadPlans();

	public static native Plan getPlan(String planId);

	public static native String getPlanId(Plan plan);

	public static native boolean renamePlan(String oldName, String newName);

	public static native boolean removePlan(String name);

	public static native String getPlanName(String plan);

	public static native String getPlanPath(String plan);

	public static native String generateLocalPlanId(String name);

	public static native boolean isLocalId(String name);

	public static native void generatePlanMeta(String planId);

	public static native boolean willOverwriteRemoteChanges(String planId);

	public static native void refresh();

	public static native void fillFilesToDownload(String sourcePlanId, String destinationPlanId, ArrayList<CloudFile> fileList);

	public static native int fillFilesToUpload(String planId, ArrayList<CloudFile> fileList);

	/**
	 * Works from the id alone: it fetches the plan again through the generated singleton and
	 * passes it, the id and the current app to Storage.generatePlanBitmap.
	 */
	public static void migrationPostProcess(String plandId, Plan plan) {
        Storage.generatePlanBitmap(com.evravio.magicplan.core.swig.PlanManager.Instance().getPlan(plandId), plandId, Session.sCurrentApp.get());
	}

    public static native int duplicateFloorIntoPlan(String sourcePlan, String targetPlan, Floor floor, int floorType);
}
