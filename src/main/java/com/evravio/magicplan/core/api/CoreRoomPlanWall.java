/*
 * Describes one wall segment from its begin point to its end point, with two independent flags,
 * willBeImported and a suggestion flag, which the constructor stores as given. Instances appear in
 * the wall list of CoreRoomPlanFloor. The fields are final and the Vec2f references are assigned
 * directly, so the wall shares the point objects it was built with.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

public final class CoreRoomPlanWall {

    final Vec2f begin;
    final Vec2f end;
    final boolean willBeImported;
    final boolean suggestedByMagicplan;

    public CoreRoomPlanWall(@Nonnull Vec2f _begin,
                            @Nonnull Vec2f _end,
                            boolean _willBeImported,
                            boolean _suggestedByMagicplan) {
        begin = _begin;
        end = _end;
        willBeImported = _willBeImported;
        suggestedByMagicplan = _suggestedByMagicplan;
    }

    @Nonnull
    public Vec2f getBegin() {
        return begin;
    }

    @Nonnull
    public Vec2f getEnd() {
        return end;
    }

    public boolean getWillBeImported() {
        return willBeImported;
    }

    public boolean getSuggestedByMagicplan() {
        return suggestedByMagicplan;
    }

    @Override public String toString() {
        return "CoreRoomPlanWall{" +
                "begin=" + begin +
                ",end=" + end +
                ",willBeImported=" + willBeImported +
                ",suggestedByMagicplan=" + suggestedByMagicplan +
                "}";
    }
}
