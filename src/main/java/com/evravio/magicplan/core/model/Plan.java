/*
 * Java handle for a native floor plan: metadata, address, wall thicknesses, floors and saving are
 * native calls. Java adds the picture path, the date, the type conversion and floor lookups. The
 * plan's directory is the parent of its native file name, and both the picture path and the date
 * are taken from that directory. Floors are reached by index through getFloorCount and getFloorAt,
 * which the lookup and removal helpers loop over.
 */
package com.evravio.magicplan.core.model;

import android.graphics.Bitmap;

import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.util.Storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Plan extends SymbolInstance implements Serializable {
    private Date mDate;

    public static final int MAX_FLOORS = 5;

    /**
     * getPlanAbsolutePath and load both append PLAN_FILE_NAME to a plan directory path.
     */
    public static final String META_INFO = "meta.xml", PLAN_FILE_NAME = "plan.xml";
    public static final String TAG = Plan.class.getSimpleName();

    public native void createNative();

    public native void destroyNative();

    public native String getPlanId();

    public native String getVersion();

    public native boolean isSamplePlan();

    public native boolean hasEmbeddedSymbols();

    public static native void patchXmlForCsiExport(String path);

    public native String getName();

    public native void setName(String name);

    public native String getNotes();

    public native void setNotes(String notes);

    public native String getCsiCase();

    public native void setCsiCase(String csiCase);

    public native String getCsiAuthor();

    public native void setCsiAuthor(String csiAuthor);

    public native String getCsiDate();

    public native void setCsiDate(String csiDate);

    public native double getLatitude();

    public native double getLongitude();

    public native int getCreditStatus();

    public native void setCreditStatus(int status);

    public native void setLatitude(double latitude);

    public native void setLongitude(double longitude);

    public native void setAltitude(double altitude);

    public native String getStreet();

    public native void setStreet(String street);

    public native String getPostalCode();

    public native void setPostalCode(String postalCode);

    public native String getCountry();

    public native void setCountry(String country);

    public native String getAdminArea();

    public native void setAdminArea(String adminArea);

    public native String getCity();

    public native void setCity(String city);

    public native String getUrl();

    public native void setUrl(String url);


    public native int getCurrentFloorType();

    public native int getObjectsCountForRating();
    public native double getSurface();

    public native Stats getPlanStats();

    public enum PMPlanCredit {
        PMPlanCreditNone,
        PMPlanCreditTrue,
        PMPlanCreditFailed
    }

    /**
     * Each value is the native type code, equal to the ordinal minus one: None -1, Residential 0,
     * Commercial 1, Count 2. getType and setType depend on this offset.
     */
    public enum PlanType {
        PMPlanTypeNone(-1),
        PMPlanTypeResidential(0),
        PMPlanTypeCommercial(1),
        PMPlanTypeCount(2);

        public int value;

        PlanType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public native String getNativePicture();


    public native void setNativePicture(String picture);

    /**
     * An empty native name or plan.png both resolve to plan.jpg, and plan.png is also rewritten to
     * plan.jpg in the native record. For a plan at dir/plan.xml with no picture name, the result
     * is dir/plan.jpg. Only the path is built, and the file need not exist.
     */
    public File getPicture() {
        String fileName = getNativePicture();
        if (fileName.equals("plan.png")) {
            setNativePicture("plan.jpg");
        }
        if (fileName.length() == 0 || fileName.equals("plan.png")) {
            fileName = "plan.jpg";
        }
        return new File(getDirectory().getAbsolutePath() + File.separator + fileName);
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to the getPicture path, replacing any existing file.
     * Any exception makes it return false, and try-with-resources closes the stream in both cases.
     */
    public boolean setPicture(Bitmap img) {
        File planDirectory = getDirectory();

        File planImage = getPicture();

        try (FileOutputStream out = new FileOutputStream(planImage)) {
            img.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the plan directory's last-modified time, formatted as day, short month and year in the
     * default locale. A missing directory gives 0 from lastModified, so the epoch date is shown.
     */
    public String getDate() {
        File planDirectory = getDirectory();
        long date = planDirectory.lastModified();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        return simpleDateFormat.format(new Date(date));
    }

    public native String getFileName();

    protected native int nativeGetType();

    protected native void nativeSetType(int type);

    /**
     * Adds one to the native code to get the enum index: native 0 gives index 1,
     * PMPlanTypeResidential, and -1 gives PMPlanTypeNone. A code outside -1 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public PlanType getType() {
        int value = nativeGetType();
        return Plan.PlanType.values()[value + 1];
    }

    /**
     * The inverse of getType: PMPlanTypeCommercial has ordinal 2, so native type 1 is stored.
     */
    public void setType(PlanType type) {
        nativeSetType(type.ordinal() - 1);
    }

    public native void setPlanId(String planId);

    public native void setFileName(String fileName);

    public native int getFloorCount();

    public native Floor getFloorAt(int index);

    public native String getBasePath();

    public native void setExteriorWallThikness(double thickness);

    public native double getExteriorWallThickness();

    public native void setInteriorWallThickness(double thickness);

    public native double getInteriorWallThickness();

    private native Floor nativeGetFloorByType(int type);

    /**
     * Scans the floors in index order and returns the first floor whose type matches, or null if
     * none does.
     */
    public Floor getFloorByType(int type) {
        for (int i = 0; i < getFloorCount(); i++) {
            Floor floor = getFloorAt(i);
            if (floor.getType() == type) {
                return floor;
            }
        }
        return null;
    }

    public native Floor duplicateFloor(Floor floor);

    /**
     * Records this plan on the floor before the native add, so getPlan works on floors added this
     * way.
     */
    public void addFloor(Floor floor) {
        floor.setPlan(this);
        addNativeFloor(floor);
    }

    public void addFloorWithType(Floor floor, int type) {
        floor.setType(type);
        addFloor(floor);
    }

    public native void addNativeFloor(Floor floor);

    public native void removeFloor(Floor floor);

    public native boolean doesFloorExists(int type);

    public native void upgrade();

    public native void purgeUnreferencedImageFiles();

    public native int getRoomCount();

    /**
     * Returns null when the native file name has no directory part.
     */
    private File getDirectory() {
        return new File(getFileName()).getParentFile();
    }

    public native int getMainFloorIndex();

    /**
     * Returns null for a plan with no floors, without asking native code for a main floor index.
     */
    public Floor getMainFloor() {
        if (getFloorCount() == 0) {
            return null;
        }
        return getFloorAt(getMainFloorIndex());
    }

    /**
     * Compares with ==, so a floor is found only when getFloorAt returns that same Java object;
     * otherwise the result is -1.
     */
    public int getFloorIndex(Floor floor) {
        for (int i = 0; i < getFloorCount(); i++) {
            if (getFloorAt(i) == floor) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Plan name Kitchen gives the private documents directory, then Kitchen, then plan.xml.
     */
    public static String getPlanAbsolutePath(String planName) {
        return com.evravio.magicplan.core.swig.FileSystem.getPrivateDocumentsDir() + File.separatorChar + planName + File.separator + PLAN_FILE_NAME;
    }

    public native String toXML();

    public native String getId();

    public native boolean save();

    private native boolean nativeLoad(String fullpath);

    /** The plan saved in a plans directory (its plan.xml). */
    public static Plan load(File planDirectory) {
        Plan plan = new Plan();
        plan.nativeLoad(new File(planDirectory, PLAN_FILE_NAME).getAbsolutePath());
        return plan;
    }

    /** What the older plans pager shows of a saved plan. */
    public static class PlanMetaInfo implements Serializable {
        public String planId;
        public int creditStatus;
        public String name;
        public String picture;
        public int type;
        public String addressLine;
        public String city;
        public String adminArea;
        public String country;
    }

    /** Activated once a token was spent on it, as the old session layer knows it. */
    public boolean isActivated() {
        return com.evravio.magicplan.util.Session.isThePlanActivated(getId(), getCreditStatus());
    }

    public native void clearEmptyFloors();

    public void removeEmptyFloors() {
        // Walks from the last index down, so removing a floor never shifts an index that is still
        // to be visited.
        for (int i = getFloorCount() - 1; i >= 0; --i) {
            Floor floor = getFloorAt(i);
            if (floor.getRoomCount() == 0) {
                removeFloor(floor);
            }
        }
    }
}
