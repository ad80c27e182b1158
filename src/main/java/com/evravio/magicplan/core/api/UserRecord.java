/*
 * Holds the current user's profile: identity and contact strings, permission flags, optional
 * marketing answers, an industry set and a sync status. Every field is final, set once in the
 * constructor and returned as is by a getter. It defines no equals, hashCode or Parcelable
 * support, so two records with identical contents still compare unequal.
 */
package com.evravio.magicplan.core.api;

import java.util.HashSet;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

@SuppressWarnings("all")
public final class UserRecord {
    final String userId;
    @Nonnull final String email;
    @Nonnull final String currentWorkspaceId;
    @Nonnull final String firstName;
    @Nonnull final String lastName;
    @Nonnull final String phone;
    @Nonnull final String avatarUrl;
    final boolean receiveMarketingEmails;
    final boolean canChangeEmail;
    final boolean canChangePassword;
    @CheckForNull final MarketingIntent marketingIntent;
    @CheckForNull final MarketingUseCase marketingUseCase;
    /**
     * Boxed, so it has three states: true, false or null.
     */
    @CheckForNull final Boolean marketingTeam;
    /**
     * The set is stored by reference, so later changes made by the caller or through getIndustries
     * show up in this record.
     */
    @Nonnull final HashSet<UserIndustry> industries;
    @Nonnull final SyncStatus syncStatus;

    /**
     * Stores every value as passed, with no null checks or copies, so the non-null annotations are
     * a contract on the caller.
     */
    public UserRecord(
            @Nonnull String userId,
            @Nonnull String email,
            @Nonnull String currentWorkspaceId,
            @Nonnull String firstName,
            @Nonnull String lastName,
            @Nonnull String phone,
            @Nonnull String avatarUrl,
            boolean receiveMarketingEmails,
            boolean canChangeEmail,
            boolean canChangePassword,
            @CheckForNull MarketingIntent marketingIntent,
            @CheckForNull MarketingUseCase marketingUseCase,
            @CheckForNull Boolean marketingTeam,
            @Nonnull HashSet<UserIndustry> industries,
            @Nonnull SyncStatus syncStatus) {
        this.userId = userId;
        this.email = email;
        this.currentWorkspaceId = currentWorkspaceId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.avatarUrl = avatarUrl;
        this.receiveMarketingEmails = receiveMarketingEmails;
        this.canChangeEmail = canChangeEmail;
        this.canChangePassword = canChangePassword;
        this.marketingIntent = marketingIntent;
        this.marketingUseCase = marketingUseCase;
        this.marketingTeam = marketingTeam;
        this.industries = industries;
        this.syncStatus = syncStatus;
    }

    @Nonnull
    public String getUserId() {
        return userId;
    }

    @Nonnull
    public String getEmail() {
        return email;
    }

    @Nonnull
    public String getCurrentWorkspaceId() {
        return currentWorkspaceId;
    }

    @Nonnull
    public String getFirstName() {
        return firstName;
    }

    @Nonnull
    public String getLastName() {
        return lastName;
    }

    @Nonnull
    public String getPhone() {
        return phone;
    }

    @Nonnull
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean getReceiveMarketingEmails() {
        return receiveMarketingEmails;
    }

    public boolean getCanChangeEmail() {
        return canChangeEmail;
    }

    public boolean getCanChangePassword() {
        return canChangePassword;
    }

    @CheckForNull
    public MarketingIntent getMarketingIntent() {
        return marketingIntent;
    }

    @CheckForNull
    public MarketingUseCase getMarketingUseCase() {
        return marketingUseCase;
    }

    @CheckForNull
    public Boolean getMarketingTeam() {
        // Returns the boxed value; assigning it to a primitive boolean throws NullPointerException
        // when it is null.
        return marketingTeam;
    }

    @Nonnull
    public HashSet<UserIndustry> getIndustries() {
        return industries;
    }

    @Nonnull
    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    /**
     * String concatenation prints null for absent marketing values. The industries set prints in
     * HashSet iteration order, which is not defined.
     */
    @Override
    public String toString() {
        return "UserRecord{"
                + "userId=" + userId + ","
                + "email=" + email + ","
                + "currentWorkspaceId=" + currentWorkspaceId + ","
                + "firstName=" + firstName + ","
                + "lastName=" + lastName + ","
                + "phone=" + phone + ","
                + "avatarUrl=" + avatarUrl + ","
                + "receiveMarketingEmails=" + receiveMarketingEmails + ","
                + "canChangeEmail=" + canChangeEmail + ","
                + "canChangePassword=" + canChangePassword + ","
                + "marketingIntent=" + marketingIntent + ","
                + "marketingUseCase=" + marketingUseCase + ","
                + "marketingTeam=" + marketingTeam + ","
                + "industries=" + industries + ","
                + "syncStatus=" + syncStatus
                + "}";
    }
}
