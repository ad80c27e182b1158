/*
 * Reaches the signed-in user and workgroup state held in native code through static native
 * methods. The user record, user flags, profile fields, marketing answers and avatar bytes are
 * read or written there. Workgroups are read as a hierarchy or as the current one, switched by id,
 * and queried for their user references. One user listener is set with registerUserListener and
 * read back with getUserListener, and either side may be null.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class AppState {

    public static native void init();

    public static native boolean isSignedIn();

    @Nonnull
    public static native UserRecord getUser();

    public static native void setUser(@Nonnull UserRecord user);

    public static native boolean hasUserFlag(@Nonnull UserFlag flag);

    public static native boolean isUserAdminForCurrentWorkgroup();

    public static native boolean canSwitchWorkgroup();

    public static native void setUserProperties(@Nonnull String userId,
                                                @Nonnull String first,
                                                @Nonnull String last,
                                                @Nonnull String phone,
                                                boolean allowMarketingComm);

    /**
     * Each of the first three arguments may be null, which is why willingToReceive is a boxed
     * Boolean and not a boolean; industries must not be null, but it may be empty.
     */
    public static native void setUserMarketingProperties(@CheckForNull MarketingIntent marketingIntent,
                                                         @CheckForNull MarketingUseCase marketingUseCase,
                                                         @CheckForNull Boolean willingToReceive,
                                                         @Nonnull HashSet<UserIndustry> industries);

    /**
     * Null is allowed by the annotation, unlike the other setters here.
     */
    public static native void setUserAvatarData(@CheckForNull byte[] avatarData);
    
    @Nonnull
    public static native WorkgroupHierarchy getWorkgroupHierarchy();

    @Nonnull
    public static native WorkgroupInfo getCurrentWorkgroup();

    /**
     * The workgroup is chosen by its id string, not by a WorkgroupInfo value.
     */
    public static native void setCurrentWorkgroup(@Nonnull String workgroupId);

    @Nonnull
    public static native ArrayList<String> getUserRefsForWorkgroup(@Nonnull String workgroupId);

    /**
     * Accepts null; getUserListener below is annotated as able to return null.
     */
    public static native void registerUserListener(@CheckForNull UserListenerInterface listener);

    @CheckForNull
    public static native UserListenerInterface getUserListener();

    /**
     * Same handle wrapper as the other CppProxy classes: a private constructor that rejects a zero
     * reference and registers with NativeObjectManager.
     */
    public static final class CppProxy extends AppState {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
