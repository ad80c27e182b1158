// Stand-in, under Robolectric, for the native core's app state (libMagicCore is not built here):
// the signed-in user is the one last set, until CloudService.signOut() clears it; the registered
// user listener hears of each change. Signed out, the user is a blank record; signed in, the user's
// current workspace (the current workgroup) is the session's current one. The user's own changes to
// the profile are kept at once and sent to the cloud (ShadowCloudService.sendUser); the onboarding
// answers are kept on the user, who has then done the qualification flow, and sent to the cloud
// too, which hands both back at the next sign-in. The user's flags are those the cloud's user record
// gives at sign-in (none for a new user). The user administers the
// current workgroup when it is one of the workspaces the session's hierarchy holds as the user's own.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.api.MarketingIntent;
import com.evravio.magicplan.core.api.MarketingUseCase;
import com.evravio.magicplan.core.api.SyncStatus;
import com.evravio.magicplan.core.api.UserFlag;
import com.evravio.magicplan.core.api.UserIndustry;
import com.evravio.magicplan.core.api.UserListenerInterface;
import com.evravio.magicplan.core.api.UserRecord;
import com.evravio.magicplan.core.api.WorkgroupInfo;
import com.evravio.magicplan.core.api.WorkgroupType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashSet;

@Implements(AppState.class)
public class ShadowAppState {
    private static UserRecord user;
    private static UserListenerInterface listener;

    @Implementation
    protected static void init() {
    }

    @Implementation
    protected static boolean isSignedIn() {
        return user != null;
    }

    /** The signed-in user's current workspace is the session's current one. */
    @Implementation
    protected static UserRecord getUser() {
        if (user != null && !user.getCurrentWorkspaceId().equals(ShadowSwigJNI.currentWorkspaceId)) {
            UserRecord u = user;
            user = new UserRecord(u.getUserId(), u.getEmail(), ShadowSwigJNI.currentWorkspaceId, u.getFirstName(), u.getLastName(), u.getPhone(),
                    u.getAvatarUrl(), u.getReceiveMarketingEmails(), u.getCanChangeEmail(), u.getCanChangePassword(), u.getMarketingIntent(),
                    u.getMarketingUseCase(), u.getMarketingTeam(), u.getIndustries(), u.getSyncStatus());
        }
        return user != null ? user : new UserRecord("", "", "", "", "", "", "", false, false, false,
                null, null, null, new HashSet<>(), SyncStatus.UP_TO_DATE);
    }

    @Implementation
    protected static WorkgroupInfo getCurrentWorkgroup() {
        return new WorkgroupInfo(getUser().getCurrentWorkspaceId(), "", WorkgroupType.WORKSPACE);
    }

    @Implementation
    protected static boolean isUserAdminForCurrentWorkgroup() {
        return ShadowSwigJNI.ownsWorkspace(getCurrentWorkgroup().getId());
    }

    @Implementation
    protected static void setUser(UserRecord record) {
        user = record;
        if (listener != null) {
            listener.userInfoChanged();
        }
    }

    @Implementation
    protected static void setUserProperties(String userId, String first, String last, String phone, boolean allowMarketingComm) {
        UserRecord u = getUser();
        setUser(new UserRecord(u.getUserId(), u.getEmail(), u.getCurrentWorkspaceId(), first, last, phone, u.getAvatarUrl(),
                allowMarketingComm, u.getCanChangeEmail(), u.getCanChangePassword(), u.getMarketingIntent(),
                u.getMarketingUseCase(), u.getMarketingTeam(), u.getIndustries(), u.getSyncStatus()));
        ShadowCloudService.sendUser(user);
    }

    /** The onboarding answers are kept on the user; once they are, the qualification flow is done. */
    @Implementation
    protected static void setUserMarketingProperties(MarketingIntent intent, MarketingUseCase useCase, Boolean team, HashSet<UserIndustry> industries) {
        UserRecord u = getUser();
        setUser(new UserRecord(u.getUserId(), u.getEmail(), u.getCurrentWorkspaceId(), u.getFirstName(), u.getLastName(), u.getPhone(),
                u.getAvatarUrl(), u.getReceiveMarketingEmails(), u.getCanChangeEmail(), u.getCanChangePassword(), intent, useCase, team,
                industries, u.getSyncStatus()));
        qualifiedUsers.add(u.getUserId());
        ShadowCloudService.sendUser(user);
        if (listener != null) {
            listener.userFlagHasChanged();
        }
    }

    private static final java.util.Set<String> qualifiedUsers = new java.util.HashSet<>();

    /** Whether the user has done the qualification flow, as the cloud's user record says at sign-in. */
    static void setQualified(String userId, boolean done) {
        if (done) qualifiedUsers.add(userId); else qualifiedUsers.remove(userId);
    }

    private static final java.util.Map<String, java.util.Set<UserFlag>> userFlags = new java.util.HashMap<>();

    /** The user's other flags, as the cloud's user record says at sign-in. */
    static void setFlags(String userId, java.util.Set<UserFlag> flags) {
        userFlags.put(userId, flags);
    }

    @Implementation
    protected static boolean hasUserFlag(UserFlag flag) {
        if (user != null && userFlags.getOrDefault(user.getUserId(), new HashSet<>()).contains(flag)) return true;
        return flag == UserFlag.QUALIFICATION_FLOW_DONE && user != null && qualifiedUsers.contains(user.getUserId());
    }

    @Implementation
    protected static void registerUserListener(UserListenerInterface userListener) {
        listener = userListener;
    }

    @Implementation
    protected static UserListenerInterface getUserListener() {
        return listener;
    }

    /** The user's customer references with an export partner: the stand-in user holds none. */
    @Implementation
    protected static java.util.ArrayList<String> getUserRefsForWorkgroup(String workgroupId) {
        return new java.util.ArrayList<>();
    }

    static void signOut() {
        user = null;
        if (listener != null) {
            listener.userSignedOut();
        }
    }

    @Resetter
    public static void reset() {
        user = null;
        listener = null;
        qualifiedUsers.clear();
        userFlags.clear();
    }
}
