/*
 * Describes one room shape as a list of Vec2f vertices, a list of indices and a suggestion flag,
 * each stored exactly as passed to the constructor. The indices are boxed Short values, so if they
 * are used as positions in the vertex list they can reach at most position 32767. The getters
 * return the stored lists themselves, so edits through them change this room.
 */
package com.evravio.magicplan.core.api;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public final class CoreRoomPlanRoom {

    final ArrayList<Vec2f> vertices;
    final ArrayList<Short> indices;
    final boolean suggestedByMagicplan;

    public CoreRoomPlanRoom(@Nonnull ArrayList<Vec2f> _vertices,
                            @Nonnull ArrayList<Short> _indices,
                            boolean _suggestedByMagicplan) {
        vertices = _vertices;
        indices = _indices;
        suggestedByMagicplan = _suggestedByMagicplan;
    }

    @Nonnull
    public ArrayList<Vec2f> getVertices() {
        return vertices;
    }

    @Nonnull
    public ArrayList<Short> getIndices() {
        return indices;
    }

    public boolean getSuggestedByMagicplan() {
        return suggestedByMagicplan;
    }

    @Override public String toString() {
        return "CoreRoomPlanRoom{" +
                "vertices=" + vertices +
                ",indices=" + indices +
                ",suggestedByMagicplan=" + suggestedByMagicplan +
                "}";
    }
}
