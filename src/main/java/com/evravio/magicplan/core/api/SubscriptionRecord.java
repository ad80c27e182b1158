/*
 * Value type for one subscription, combining strings, enum values, a seat count, a
 * SubscriptionPrice and an optional cancel reason. equals and hashCode cover every field, and the
 * cancel reason is the only one allowed to be null. writeToParcel and the Parcel constructor must
 * stay in lockstep. Enums travel as ordinals, the price is written inline through its own
 * writeToParcel, and the optional reason is preceded by a presence byte.
 */
package com.evravio.magicplan.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/** Information associated to a subscription, be it active or not. */
@SuppressWarnings("all")
public final class SubscriptionRecord implements Parcelable {
    /**
     * Id of the subscription. Particular to the source.
     *
     */
    @Nonnull
    final String subscriptionId;

    /**
     * Where the subscription has been made.
     *
     */
    @Nonnull
    final SubscriptionSource source;

    /**
     * Formatted name of the source eg "Stripe"
     * 
     */
    @Nonnull
    final String sourceFormatted;

    /**
     * Level of service granted by the subscription.
     *
     */
    @Nonnull
    final SubscriptionTier tier;

    /**
     * Billing cycle of the subscription.
     *
     */
    @Nonnull
    final SubscriptionCycle billingCycle;

    /**
     * Reference information that is likely supposed to be displayed to the end user eg "**** **** **** 4242" or "cheque #22423423"
     *
     */
    @Nonnull
    final String reference;

    /**
     * Indicates how many users this particular record is good for.
     *
     */
    final int seatCount;

    /**
     * Status of the subscription.
     *
     */
    @Nonnull
    final SubscriptionStatus status;

    /**
     * Date at which the subscription started
     *
     */
    @Nonnull
    final String creationDate;

    /**
     * Date at which the subscription expires
     *
     */
    @Nonnull
    final String expirationDate;

    /**
     * Price details associated to this subscription
     *
     */
    @Nonnull
    final SubscriptionPrice price;

    /**
     * Reason the user supplied when cancelling the subscription, if any.
     *
     */
    @CheckForNull
    final SubscriptionUserCancelReason userCancelReason;

    /**
     * Stores the arguments as given, without validation or copies. Only userCancelReason may be
     * null, because equals, hashCode and writeToParcel dereference every other reference field.
     */
    public SubscriptionRecord(
            @Nonnull String subscriptionId,
            @Nonnull SubscriptionSource source,
            @Nonnull String sourceFormatted,
            @Nonnull SubscriptionTier tier,
            @Nonnull SubscriptionCycle billingCycle,
            @Nonnull String reference,
            int seatCount,
            @Nonnull SubscriptionStatus status,
            @Nonnull String creationDate,
            @Nonnull String expirationDate,
            @Nonnull SubscriptionPrice price,
            @CheckForNull SubscriptionUserCancelReason userCancelReason) {
        this.subscriptionId = subscriptionId;
        this.source = source;
        this.sourceFormatted = sourceFormatted;
        this.tier = tier;
        this.billingCycle = billingCycle;
        this.reference = reference;
        this.seatCount = seatCount;
        this.status = status;
        this.creationDate = creationDate;
        this.expirationDate = expirationDate;
        this.price = price;
        this.userCancelReason = userCancelReason;
    }

    @Nonnull
    public String getSubscriptionId() {
        return subscriptionId;
    }

    @Nonnull
    public SubscriptionSource getSource() {
        return source;
    }

    @Nonnull
    public String getSourceFormatted() {
        return sourceFormatted;
    }

    @Nonnull
    public SubscriptionTier getTier() {
        return tier;
    }

    @Nonnull
    public SubscriptionCycle getBillingCycle() {
        return billingCycle;
    }

    @Nonnull
    public String getReference() {
        return reference;
    }

    public int getSeatCount() {
        return seatCount;
    }

    @Nonnull
    public SubscriptionStatus getStatus() {
        return status;
    }

    @Nonnull
    public String getCreationDate() {
        return creationDate;
    }

    @Nonnull
    public String getExpirationDate() {
        return expirationDate;
    }

    @Nonnull
    public SubscriptionPrice getPrice() {
        return price;
    }

    @CheckForNull
    public SubscriptionUserCancelReason getUserCancelReason() {
        return userCancelReason;
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        if (!(obj instanceof SubscriptionRecord)) {
            return false;
        }
        SubscriptionRecord other = (SubscriptionRecord) obj;
        // Enum fields are compared with ==, since each constant is a single instance, while
        // strings and the price use equals. The last clause treats two null cancel reasons as
        // equal and a null on only one side as unequal.
        return this.subscriptionId.equals(other.subscriptionId)
            && this.source == other.source
            && this.sourceFormatted.equals(other.sourceFormatted)
            && this.tier == other.tier
            && this.billingCycle == other.billingCycle
            && this.reference.equals(other.reference)
            && this.seatCount == other.seatCount
            && this.status == other.status
            && this.creationDate.equals(other.creationDate)
            && this.expirationDate.equals(other.expirationDate)
            && this.price.equals(other.price)
            && ((this.userCancelReason == null && other.userCancelReason == null)
                || (this.userCancelReason != null && this.userCancelReason.equals(other.userCancelReason)));
    }

    @Override
    public int hashCode() {
        // Folds each field in declaration order with the same 17/31 scheme as SubscriptionPrice.
        // seatCount is added directly as an int, and a null cancel reason contributes 0.
        int result = 17;
        result = 31 * result + subscriptionId.hashCode();
        result = 31 * result + source.hashCode();
        result = 31 * result + sourceFormatted.hashCode();
        result = 31 * result + tier.hashCode();
        result = 31 * result + billingCycle.hashCode();
        result = 31 * result + reference.hashCode();
        result = 31 * result + seatCount;
        result = 31 * result + status.hashCode();
        result = 31 * result + creationDate.hashCode();
        result = 31 * result + expirationDate.hashCode();
        result = 31 * result + price.hashCode();
        result = 31 * result + (userCancelReason == null ? 0 : userCancelReason.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The nested price prints through its own toString, and an absent cancel reason prints as
        // null.
        return "SubscriptionRecord{"
                + "subscriptionId=" + subscriptionId + ","
                + "source=" + source + ","
                + "sourceFormatted=" + sourceFormatted + ","
                + "tier=" + tier + ","
                + "billingCycle=" + billingCycle + ","
                + "reference=" + reference + ","
                + "seatCount=" + seatCount + ","
                + "status=" + status + ","
                + "creationDate=" + creationDate + ","
                + "expirationDate=" + expirationDate + ","
                + "price=" + price + ","
                + "userCancelReason=" + userCancelReason
                + "}";
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SubscriptionRecord> CREATOR = new Parcelable.Creator<SubscriptionRecord>() {
        @Override
        public SubscriptionRecord createFromParcel(Parcel in) {
            return new SubscriptionRecord(in);
        }
        @Override
        public SubscriptionRecord[] newArray(int size) {
            return new SubscriptionRecord[size];
        }
    };
    /**
     * Every read below must match writeToParcel field for field and in the same order.
     */
    public SubscriptionRecord(Parcel in) {
        this.subscriptionId = in.readString();
        // The ordinal is mapped back through values(). An ordinal beyond the constant count throws
        // ArrayIndexOutOfBoundsException, and reordering constants changes the value that is read;
        // with the current order, ordinal 2 reads as STRIPE.
        this.source = SubscriptionSource.values()[in.readInt()];
        this.sourceFormatted = in.readString();
        this.tier = SubscriptionTier.values()[in.readInt()];
        this.billingCycle = SubscriptionCycle.values()[in.readInt()];
        this.reference = in.readString();
        this.seatCount = in.readInt();
        this.status = SubscriptionStatus.values()[in.readInt()];
        this.creationDate = in.readString();
        this.expirationDate = in.readString();
        // The price has no prefix of its own; its three strings are read straight from the current
        // position, matching the inline write in writeToParcel.
        this.price = new SubscriptionPrice(in);
        // A zero byte means there is no cancel reason and nothing else follows for it. Any other
        // byte is followed by the reason's ordinal.
        if (in.readByte() == 0) {
            this.userCancelReason = null;
        } else {
            this.userCancelReason = SubscriptionUserCancelReason.values()[in.readInt()];
        }
    }
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subscriptionId);
        // Enums are written as ordinals, not names, so both ends must share the same constant
        // order.
        dest.writeInt(this.source.ordinal());
        dest.writeString(this.sourceFormatted);
        dest.writeInt(this.tier.ordinal());
        dest.writeInt(this.billingCycle.ordinal());
        dest.writeString(this.reference);
        dest.writeInt(this.seatCount);
        dest.writeInt(this.status.ordinal());
        dest.writeString(this.creationDate);
        dest.writeString(this.expirationDate);
        // Writes the price's fields into this same parcel rather than as a nested Parcelable, so
        // no class name or marker precedes them.
        this.price.writeToParcel(dest, flags);
        // Presence byte is 0 for null; otherwise it is 1 followed by the ordinal. For example,
        // UNSATISFIED writes the byte 1 and then the int 1.
        if (this.userCancelReason == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.userCancelReason.ordinal());
        }
    }
}
