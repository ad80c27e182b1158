/*
 * Value type for a price, made of three strings: the raw value, the currency and the display text.
 * equals and hashCode both use all three fields. Parcelable support writes and reads them in one
 * fixed order, and SubscriptionRecord relies on that order when it embeds a price inline in its
 * own parcel.
 */
package com.evravio.magicplan.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Price associated to a subscription plan.
 */
@SuppressWarnings("all")
public final class SubscriptionPrice implements Parcelable {
    /**
     * Price value as a string (eg "12.99")
     *
     */
    @Nonnull
    final String value;

    /**
     * Price currency
     *
     */
    @Nonnull
    final String currency;

    /**
     * Formatted price, eg "$ 12,99 / mo"
     *
     */
    @Nonnull
    final String formatted;

    public SubscriptionPrice(
            @Nonnull String value,
            @Nonnull String currency,
            @Nonnull String formatted) {
        this.value = value;
        this.currency = currency;
        this.formatted = formatted;
    }

    @Nonnull
    public String getValue() {
        return value;
    }

    @Nonnull
    public String getCurrency() {
        return currency;
    }

    @Nonnull
    public String getFormatted() {
        return formatted;
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof SubscriptionPrice)) {
            return false;
        }
        SubscriptionPrice other = (SubscriptionPrice) obj;
        // The fields are dereferenced directly, so this relies on the constructor having received
        // non-null strings.
        return this.value.equals(other.value)
            && this.currency.equals(other.currency)
            && this.formatted.equals(other.formatted);
    }

    @Override
    public int hashCode() {
        // Uses the 17/31 scheme over the same three fields that equals compares, so equal prices
        // always produce equal hashes.
        int result = 17;
        result = 31 * result + value.hashCode();
        result = 31 * result + currency.hashCode();
        result = 31 * result + formatted.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SubscriptionPrice{"
                + "value=" + value + ","
                + "currency=" + currency + ","
                + "formatted=" + formatted
                + "}";
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SubscriptionPrice> CREATOR = new Parcelable.Creator<SubscriptionPrice>() {
        @Override
        public SubscriptionPrice createFromParcel(Parcel in) {
            return new SubscriptionPrice(in);
        }
        @Override
        public SubscriptionPrice[] newArray(int size) {
            return new SubscriptionPrice[size];
        }
    };
    /**
     * Reads value, currency and formatted in the order writeToParcel writes them; reordering one
     * side alone shifts every field. SubscriptionRecord also calls this constructor directly in
     * the middle of its own parcel.
     */
    public SubscriptionPrice(Parcel in) {
        this.value = in.readString();
        this.currency = in.readString();
        this.formatted = in.readString();
    }
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No length or marker is written, only the three strings back to back.
        dest.writeString(this.value);
        dest.writeString(this.currency);
        dest.writeString(this.formatted);
    }
}
