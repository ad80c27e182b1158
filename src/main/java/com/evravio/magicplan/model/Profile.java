/*
 * Holds one user profile's plan display settings and contact details, mapped to XML elements by
 * the Simple XML library and exposed through the overridden accessors of the SDK Profile base
 * class. Most settings are stored as raw ints. The overridden getters convert them to the base
 * class's enum types with swigToEnum, and saveToCloud turns them back into ints with swigValue.
 * Every setter stores its value and then calls the single registered OnProfileChangedListener, if
 * there is one. saveToCloud flattens the profile into a string map and sends it through Session
 * asynchronously, reporting the outcome to an OnProfileSavedListener.
 */
package com.evravio.magicplan.model;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.util.Session;
import com.evravio.magicplan.util.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, unknown elements in incoming XML are ignored. Because every field uses
 * required = false, a missing element leaves its field at its Java default: 0 for numbers, null
 * for strings unless the constructor sets one.
 */
@Root(strict = false)
public class Profile extends com.evravio.magicplan.sdk.swig.Profile implements Serializable {
    @Element(required = false)
    private String id;
    @Element(required = false)
    private String email;
    @Element(required = false)
    private String name;
    @Element(required = false)
    private int layout;
    @Element(required = false)
    private String disclaimer;
    @Element(required = false)
    private int roomNames;
    @Element(required = false)
    private String watermark;
    @Element(required = false)
    private float watermarkAlpha;

    @Element(required = false)
    private int scale;

    @Element(required = false)
    private int scaleRoomMetric;

    @Element(required = false)
    private int scaleFloorMetric;

    @Element(required = false)
    private int scaleRoomImperial;

    @Element(required = false)
    private int scaleFloorImperial;

    @Element(required = false)
    private int displayFloorDim;

    @Element(required = false)
    private int dimRoom;

    @Element(required = false)
    private int dimFloor;

    @Element(required = false)
    private int pictureSize;

    @Element(required = false)
    private int legend;

    @Element(required = false)
    private int displayTitleBlock;

    @Element(required = false)
    private int paperSize;

    @Element(required = false)
    private String contactName;

    @Element(required = false)
    private String contactEmail;

    @Element(required = false)
    private String contactPhone;

    @Element(required = false)
    private String contactPhoto;

    @Element(required = false)
    private String contactLogo;
    
    @Element(required = false)
    private int  lockFloorOrientation;

    /**
     * Transient, so Java serialization does not carry the listener; a deserialized copy notifies
     * nobody until setOnProfileChangedListener is called again.
     */
    transient OnProfileChangedListener onProfileChangedListener;

    public enum Dimensions implements Serializable {
        NONE,
        MAIN_ONLY,
        AREA_ONLY,
        MAIN_AND_AREA,
        SET_ONLY,
        MAIN_SET_ONLY,
        AREA_SET_ONLY,
        MAIN_AND_AREA_SET;
    }
    
    /**
     * FLOORS_AND_ROOMS is the only layout with a second drawable. The other two pass -1 as
     * img2ResId.
     */
    public enum PageLayout  implements Serializable {
        ALL_IN_ONE_PAGE(R.string.LayoutAll, R.drawable.layoutall, -1),
        ONE_FLOOR_PER_PAGE(R.string.LayoutOnePerPage, R.drawable.layoutone, -1),
        FLOORS_AND_ROOMS(R.string.LayoutFloorAndRooms, R.drawable.layoutone, R.drawable.layoutroom);

        public int value;
        public int stringResId;
        public int img1ResId;
        public int img2ResId;
        

        private PageLayout(int stringResId, int img1ResId, int img2ResId) {
            this.stringResId = stringResId;
            this.img1ResId = img1ResId;
            this.img2ResId = img2ResId;
        }

        /**
         * Indexes by declaration order, so get(2) returns FLOORS_AND_ROOMS. A value below 0 or
         * above 2 throws ArrayIndexOutOfBoundsException.
         */
        public static PageLayout get(int value) {
            return PageLayout.values()[value];
        }
    }
    
    /**
     * Pairs each room-name mode with its display string resource.
     */
    public enum RoomLabel implements Serializable {
        NONE(R.string.RoomNamesNone),
        MAIN_ONLY(R.string.RoomNamesMainOnly),
        ALL(R.string.RoomNamesAll);

        public int stringResId;

        private RoomLabel(int stringResId) {
            this.stringResId = stringResId;
        }
    }
    
    /**
     * Pairs each room-dimension mode with a string resource and a single drawable.
     */
    public enum RoomDimensions  implements Serializable {
        NONE(R.string.DimRoomNone, R.drawable.dimnone),
        MAIN_ONLY(R.string.DimRoomMainOnly, R.drawable.dimmain),
        SET_ONLY(R.string.DimRoomSetOnly, R.drawable.dimset),
        ALL(R.string.DimRoomAll, R.drawable.dimall);

        public int value;
        public int stringResId;
        public int imgResId;

        private RoomDimensions(int stringResId, int img1ResId ) {
            this.stringResId = stringResId;
            this.imgResId = img1ResId;
        }

        /**
         * Same ordinal lookup as PageLayout.get: get(3) returns ALL, and any index outside 0 to 3
         * throws.
         */
        public static RoomDimensions get(int value) {
            return RoomDimensions.values()[value];
        }
    }
    
    public enum Legend implements Serializable{
        NONE,
        AREA,
        ROOMS,
        AREA_AND_ROOMS;
    }

    

    public enum PaperSize  implements Serializable{
        US_LETTER,
        US_LEGAL,
        A4
    }

    /**
     * Presets three strings to empty. The getters already map null to "", so this mainly affects
     * toString and the raw field values.
     */
    public Profile() {
        watermark = "";
        contactPhoto = "";
        contactLogo = "";
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and passing null stops
     * notifications.
     */
    public void setOnProfileChangedListener(OnProfileChangedListener listener) {
        onProfileChangedListener = listener;
    }

    public String getId() {
        return id;
    }

    /**
     * Notifies on every call, even when the new id equals the old one, and only after the field is
     * written, so the listener sees the updated value.
     */
    public void setId(String id) {
        this.id = id;

        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    @Override
    public String getEmail() {
        // Null is reported as "", so callers such as saveToCloud never receive null from this
        // getter.
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;

        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    @Override
    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public void setName(String name) {
        this.name = name;

        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    /**
     * The stored int is interpreted as the base class's Layout swig value. setLayout performs no
     * range check, so an unmatched value only surfaces when swigToEnum is called here.
     */
    @Override
    public Layout getLayout() {
        return Layout.swigToEnum(layout);
    }

    public void setLayout(int layout) {
        this.layout = layout;

        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    @Override
    public String getDisclaimer() {
        return disclaimer == null ? "" : disclaimer;
    }

    @Override
    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;

        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    public int getScaleFloorMetric() {
    	return scaleFloorMetric;
    }
    
    public void setScaleFloorMetric(int scaleFloorMetric) {
    	this.scaleFloorMetric = scaleFloorMetric;
    	
    	if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }

    }
 
public int getScaleRoomMetric() {
   return scaleRoomMetric;
}

    public void setScaleRoomMetric(int scaleRoomMetric) {
    	this.scaleRoomMetric = scaleRoomMetric; 
    	
    	if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }

    }
    
    public int getScaleFloorImperial() {
    	return scaleFloorImperial;
    }
    
    public void setScaleFloorImperial(int scaleFloorImperial) {
    	this.scaleFloorImperial = scaleFloorImperial;
    	
    	if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }

    }
 
public int getScaleRoomImperial() {
   return scaleRoomImperial;
}

    public void setScaleRoomImperial(int scaleRoomImperial) {
    	this.scaleRoomImperial = scaleRoomImperial; 
    	
    	if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }

    }

    
    /**
     * Returns a plain int rather than a boolean; saveToCloud sends it as its decimal string.
     */
    public int getFloorOrientationLocked() {
        return lockFloorOrientation;
     }

     public void setFloorOrientationLocked(int lockFloorOrientation) {
         this.lockFloorOrientation = lockFloorOrientation; 
         
         if (onProfileChangedListener != null) {
             onProfileChangedListener.onProfileChanged(this);
         }

    }

	/**
	 * Stored as float and widened to double to satisfy the overridden signature, so 0.3f comes
	 * back as roughly 0.30000001192092896 rather than exactly 0.3.
	 */
	@Override
	public double getWatermarkAlpha() {
		return watermarkAlpha;
	}

	public void setWatermarkAlpha(float watermarkAlpha) {
		this.watermarkAlpha = watermarkAlpha;
		
		 if (onProfileChangedListener != null) {
	            onProfileChangedListener.onProfileChanged(this);
	        }

		} 

	
	@Override
	public String getWatermark() {
		return watermark == null ? "" : watermark;
	}

	@Override
	public void setWatermark(String watermark) {
		this.watermark = watermark;
		 if (onProfileChangedListener != null) {
	            onProfileChangedListener.onProfileChanged(this);
	        }		
	}
    
    @Override
    public Scale getScale()
    {
    	return Scale.swigToEnum(scale);

    }
    
    
    public void setScale(int scale)
    {
    	this.scale = scale;
    	 if (onProfileChangedListener != null) {
 	            onProfileChangedListener.onProfileChanged(this);

    }
    }
    

    /**
     * Reads the same roomNames field as getRoomNames, but without enum conversion, and
     * setRoomLabels writes that same field too.
     */
    public int getRoomLabels()
    {
    	return roomNames;  	
    	
    }
    
    
    public void setRoomLabels(int roomNames)
    {
    	this.roomNames = roomNames;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);

        }
    }
    
    
    @Override
    public DimFloor getDimFloor() {
        return DimFloor.swigToEnum(dimFloor);
    }

    public void setDimFloor(int dimFloor) {
        this.dimFloor = dimFloor;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }
    
    @Override
    public DimRoom getDimRoom() {
        return DimRoom.swigToEnum(dimRoom);
    }

    public void setDimRoom(int dimRoom) {
        this.dimRoom = dimRoom;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    
    @Override
    public PictureSize getPictureSize() {
        return PictureSize.swigToEnum(pictureSize);
    }

    public void setPictureSize(int pictureSize) {
        this.pictureSize = pictureSize;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }
    
    public int getDisplayBlockTitle() {
        return displayTitleBlock;
    }

    public void setDisplayBlockTitle(int displayTitleBlock) {
        this.displayTitleBlock = displayTitleBlock;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }
    
    /**
     * Inside this class the simple name Legend resolves to the nested Profile.Legend declared
     * above. The fully qualified name is needed to reach the base class's swig enum.
     */
    @Override
    public com.evravio.magicplan.sdk.swig.Profile.Legend getLegend() {
        return com.evravio.magicplan.sdk.swig.Profile.Legend.swigToEnum(legend);
    }

    public void setLegend(int legend) {
        this.legend = legend;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }
    
       

    @Override
    public com.evravio.magicplan.sdk.swig.Profile.PaperSize getPaperSize() {
        return com.evravio.magicplan.sdk.swig.Profile.PaperSize.swigToEnum(paperSize);
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }
    
    /**
     * This class declares no RoomNames, so Profile.RoomNames resolves to the nested type inherited
     * from the SDK base class.
     */
    @Override
    public RoomNames getRoomNames() {
        return Profile.RoomNames.swigToEnum(roomNames);
    }

    public void setRoomNames(int roomNames) {
        this.roomNames = roomNames;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }
     
    @Override
    public String getContactName() {
        return contactName == null ? "" : contactName;
    }

    @Override
    public void setContactName(String contactName) {
        this.contactName = contactName;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    @Override
    public String getContactEmail() {
        return contactEmail == null ? "" : contactEmail;
    }

    @Override
    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    @Override
    public String getContactPhone() {
        return contactPhone == null ? "" : contactPhone;
    }

    @Override
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    @Override
    public String getContactPhoto() {
        return contactPhoto == null ? "" : contactPhoto;
    }

    @Override
    public void setContactPhoto(String contactPhoto) {
        this.contactPhoto = contactPhoto;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }

    @Override
    public String getContactLogo() {
        return contactLogo == null ? "" : contactLogo;
    }

    @Override
    public void setContactLogo(String contactLogo) {
        this.contactLogo = contactLogo;
        if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
    }
    
    public int getDisplayFloorDim() {
		return displayFloorDim;
	}

	public void setDisplayFloorDim(int displayFloorDim) {
		this.displayFloorDim = displayFloorDim;
		if (onProfileChangedListener != null) {
            onProfileChangedListener.onProfileChanged(this);
        }
	}

	/**
	 * Prints the raw fields, so a null email or name appears as "null" here even though its getter
	 * returns "". The scale-per-unit, picture-size, title-block, display-floor-dim and
	 * orientation-lock fields are not included.
	 */
	@Override
    public String toString() {
        return "Profile [id=" + id + ", email=" + email + ", name=" + name + ", layout=" + layout
                + ", disclaimer=" + disclaimer + ", roomNames=" + roomNames + ", watermark="
                + watermark + ", watermarkAlpha=" + watermarkAlpha + ", scale=" + scale
                + ", dimFloor=" + dimFloor + ", dimRoom=" + dimRoom + ", legend=" + legend + ", paperSize=" + paperSize
                + ", contactName=" + contactName + ", contactEmail=" + contactEmail + ", contactPhone=" + contactPhone
                + ", contactPhoto=" + contactPhoto + ", contactLogo=" + contactLogo + "]";
    }

    /**
     * Called synchronously from every setter, on whatever thread invoked the setter.
     */
    public interface OnProfileChangedListener {
        void onProfileChanged(Profile profile);
    }


    /**
     * The listener must be non-null, since onPostExecute calls l.onSuccess() or l.onError()
     * without checking it. The method returns right after starting the task, and the outcome
     * arrives later through l.
     */
    public void saveToCloud(final OnProfileSavedListener l) {
    	
		// Keys are the field names expected by the save request, mostly lowercase, though the
		// scale and orientation keys keep camel case. String values come through the getters, so
		// null strings are sent as "", but id is sent as is and may be null.
		final Map<String, String> map = new HashMap<String, String>();
		map.put("id", getId());
		map.put("email", getEmail());
		// Each enum-typed getter converts the stored int through swigToEnum and back with
		// swigValue. The map therefore holds the swig value itself, for example "1", and an int
		// with no matching constant fails here before any request is made.
		map.put("layout",String.valueOf(getLayout().swigValue()));
		map.put("disclaimer", getDisclaimer());
		map.put("roomnames", String.valueOf(getRoomNames().swigValue()));
		map.put("watermark", getWatermark());
		// String.valueOf of the widened double, so an alpha of 0.5f is sent as "0.5".
		map.put("watermarkalpha", String.valueOf(getWatermarkAlpha()));
		map.put("scale", String.valueOf(getScale().swigValue()));
		map.put("scaleFloorMetric", String.valueOf(getScaleFloorMetric()));
		map.put("scaleRoomMetric", String.valueOf(getScaleRoomMetric()));
		map.put("scaleFloorImperial", String.valueOf(getScaleFloorImperial()));
		map.put("scaleRoomImperial", String.valueOf(getScaleRoomImperial()));
		map.put("displayfloordim", String.valueOf(getDisplayFloorDim()));
		map.put("dimroom", String.valueOf(getDimRoom().swigValue()));
		map.put("dimfloor", String.valueOf(getDimFloor().swigValue()));
		map.put("picturesize", String.valueOf(getPictureSize().swigValue())); 
		map.put("legend", String.valueOf(getLegend().swigValue()));
		map.put("displaytitleblock", String.valueOf(getDisplayBlockTitle()));
		map.put("papersize", String.valueOf(getPaperSize().swigValue()));
		map.put("contactname", getContactName());
		map.put("contactemail", getContactEmail());
		map.put("contactphone", getContactPhone());
		map.put("contactphoto", getContactPhoto());
		map.put("contactlogo", getContactLogo());
		map.put("lockFloorOrientation", String.valueOf(getFloorOrientationLocked()));
		
		// The request is built from a snapshot of the map. Setter calls made after this point are
		// not included in this save.
		Session.WebServiceRequest request = Session.getSaveProfileRequest(map);

		Session.WebServiceAsyncTask asyncTask = new Session.WebServiceAsyncTask() {
			@Override
			protected void onPostExecute(WebServiceResponse result) {
				// Only a non-null response with status 0 counts as success. A null result or any
				// other status goes to onError.
				if (result != null && result.getStatus() == 0) {
					// Logs the profile as it stands when the response arrives, which may differ
					// from what was sent if setters ran in between.
					Utils.Log.v(Profile.this.toString());
					l.onSuccess();
				} else {
					l.onError();
				}
			}
		};

		asyncTask.execute(request);

	}

    
    /**
     * Exactly one of these methods is called per saveToCloud call, from the task's onPostExecute.
     */
    public interface OnProfileSavedListener {
        public void onSuccess();
        public void onError();
    }
    
}
