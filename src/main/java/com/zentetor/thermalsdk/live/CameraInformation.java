/*
 * Carries a camera's identification and capability details, such as name, serial number, firmware
 * revision and sensor width and height, as an immutable value built field by field through its
 * Builder. Only the name is checked by build, which throws IllegalStateException when it was never
 * set, while every other string may stay null and width and height default to zero. Equality,
 * hashing and the text form each cover all thirteen fields.
 */
package com.zentetor.thermalsdk.live;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class CameraInformation implements Cloneable {
    /**
     * Builder.build refuses to create an instance while this is null.
     */
    @NotNull
    public final String name;
    public final String displayName;
    public final String description;
    public final String serialNumber;
    public final String osImageKitName;
    public final String swCombinationVersion;
    public final String confKitName;
    public final String article;
    public final String date;
    /**
     * Width and height are plain ints with no range check; zero is what the Builder and the
     * default constructor leave when unset.
     */
    public final int width;
    public final int height;
    public final String firmwareRevision;
    public final String hwType;

    /**
     * Default constructor is for internal use only
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    CameraInformation() {
        // Unlike AdapterInfo, every string here is left null and both dimensions zero.
        this.name = null;
        this.displayName = null;
        this.description = null;
        this.serialNumber = null;
        this.osImageKitName = null;
        this.swCombinationVersion = null;
        this.confKitName = null;
        this.article = null;
        this.date = null;
        this.width = 0;
        this.height = 0;
        this.firmwareRevision = null;
        this.hwType = null;
    }

    CameraInformation(String name,
                      String displayName,
                      String description,
                      String serialNumber,
                      String osImageKitName,
                      String swCombinationVersion,
                      String confKitName,
                      String article,
                      String date,
                      int width,
                      int height,
                      String firmwareRevision,
                      String hwType) {
        // Stores each argument as given, with no null or range checks; the name check lives only
        // in Builder.build.
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.serialNumber = serialNumber;
        this.osImageKitName = osImageKitName;
        this.swCombinationVersion = swCombinationVersion;
        this.confKitName = confKitName;
        this.article= article;
        this.date = date;
        this.width = width;
        this.height = height;
        this.firmwareRevision = firmwareRevision;
        this.hwType = hwType;
    }


    private static void throwIfNull(String fieldName, Object val) {
        // Throws IllegalStateException whose message starts with the field name, so a null name
        // gives "name object is not allowed to be null"; non-null values pass silently.
        if (val == null)
            throw new IllegalStateException(fieldName + " object is not allowed to be null");
    }

    @Override
    public boolean equals(Object obj) {
        // The same object is equal at once; null or any other class is not, since getClass is
        // compared exactly.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CameraInformation that = (CameraInformation) obj;

        // The int dimensions are compared before the eleven strings, each string via
        // Objects.equals so two null fields count as equal.
        if (width != that.width)
            return false;
        if (height != that.height)
            return false;
        if (!Objects.equals(name, that.name))
            return false;
        if (!Objects.equals(displayName, that.displayName))
            return false;
        if (!Objects.equals(description, that.description))
            return false;
        if (!Objects.equals(serialNumber, that.serialNumber))
            return false;
        if (!Objects.equals(osImageKitName, that.osImageKitName))
            return false;
        if (!Objects.equals(swCombinationVersion, that.swCombinationVersion))
            return false;
        if (!Objects.equals(confKitName, that.confKitName))
            return false;
        if (!Objects.equals(article, that.article))
            return false;
        if (!Objects.equals(date, that.date))
            return false;
        if (!Objects.equals(firmwareRevision, that.firmwareRevision))
            return false;
        return Objects.equals(hwType, that.hwType);

    }

    @Override
    public int hashCode() {
        // Objects.hash boxes width and height and accepts null strings, hashing over the same
        // thirteen fields that equals compares.
        return Objects.hash(
                name, displayName, description, serialNumber, osImageKitName,
                swCombinationVersion, confKitName, article, date, width, height, firmwareRevision, hwType);
    }

    @Override
    public String toString() {
        // Null strings print as null inside quotes, for example name='null', while
        // firmwareRevision and hwType are printed without quotes.
        return "CameraInformation{" +
                "name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", description='" + description + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", oSImagekitName='" + osImageKitName + '\'' +
                ", sWCombinationVersion='" + swCombinationVersion + '\'' +
                ", confKitName='" + confKitName + '\'' +
                ", article='" + article + '\'' +
                ", date='" + date + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", firmwareRevision=" + firmwareRevision +
                ", hwType=" + hwType +
                '}';
    }

    /**
     * Collects values through chained setters that return this, so calls can come in any order and
     * a later call to the same setter replaces the earlier value.
     */
    public static class Builder {
        private String name;
        private String displayName;
        private String description;
        private String serialNumber;
        private String osImageKitName;
        private String swCombinationVersion;
        private String confKitName;
        private String article;
        private String date;
        /**
         * Unset dimensions stay at the int default of zero.
         */
        private int width;
        private int height;
        private String firmwareRevision;
        private String hwType;

        /**
         * Accepts null; only name is later checked.
         */
        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder displayName(String val) {
            displayName = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder serialNumber(String val) {
            serialNumber = val;
            return this;
        }

        public Builder osImageKitName(String val) {
            osImageKitName = val;
            return this;
        }

        public Builder swCombinationVersion(String val) {
            swCombinationVersion = val;
            return this;
        }

        public Builder confKitName(String val) {
            confKitName = val;
            return this;
        }

        public Builder article(String val) {
            article = val;
            return this;
        }

        public Builder date(String val) {
            date = val;
            return this;
        }

        public Builder width(int val) {
            width = val;
            return this;
        }

        public Builder height(int val) {
            height = val;
            return this;
        }

        public Builder firmwareRevision(String val) {
            firmwareRevision = val;
            return this;
        }

        public Builder hwType(String val) {
            hwType = val;
            return this;
        }

        /**
         * Validates name before constructing, so a Builder with only width and height set throws
         * IllegalStateException and nothing is built; the Builder keeps its values, so build can
         * be called again once name is set.
         */
        public CameraInformation build() {
            throwIfNull("name", name);
            return new CameraInformation(name, displayName, description, serialNumber, osImageKitName, swCombinationVersion, confKitName, article, date, width, height, firmwareRevision, hwType);
        }
    }
}
