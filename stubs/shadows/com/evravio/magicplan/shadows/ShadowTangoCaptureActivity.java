// Stand-in, under Robolectric, for the Tango capture's room builder (the two natives of
// capture.TangoCaptureActivity, in the native core; libmagicplan is not built here).
// Each plane comes as 10 doubles in the area description (Z up): its origin, its orientation
// (w, x, y, z; the plane's Z axis is its normal) and where the device stood when it was taken.
// A wall is a line on the ground, its normal turned towards the device; a wall taken along the
// one before it (within 15 degrees) continues it. Corners are where consecutive walls meet, and,
// from three walls on, where the last meets the first. The wall count goes back through the boxed
// nbWalls, as the native writes it. Wall shapes (4 corners each, upper left, upper right, lower
// right, lower left) stand from the floor to the ceiling once both heights are known. A wall is
// not valid when it faces the last wall taken (a wall between them was skipped). Once the capture
// is finished and the walls close, the room's outline is the corners, and the room goes on its
// floor.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.capture.TangoCaptureActivity;
import com.evravio.magicplan.core.model.Room;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Implements(TangoCaptureActivity.class)
public class ShadowTangoCaptureActivity extends ShadowActivity {
    private static final double SAME_WALL_COS = Math.cos(Math.toRadians(15));
    private static final double FACING_COS = Math.cos(Math.toRadians(30));

    // A wall on the ground: a point of it and its unit normal, towards the device
    private static double[] wall(List<Double> plane, int at) {
        double ox = plane.get(at), oy = plane.get(at + 1);
        double w = plane.get(at + 3), x = plane.get(at + 4), y = plane.get(at + 5), z = plane.get(at + 6);
        double cx = plane.get(at + 7), cy = plane.get(at + 8);
        double nx = 2 * (x * z + w * y), ny = 2 * (y * z - w * x);
        if (!Double.isFinite(nx) || !Double.isFinite(ny) || Math.hypot(nx, ny) < 1e-6) {
            // No orientation: the wall faces the device
            nx = cx - ox;
            ny = cy - oy;
        }
        double length = Math.hypot(nx, ny);
        nx /= length;
        ny /= length;
        if (nx * (cx - ox) + ny * (cy - oy) < 0) {
            nx = -nx;
            ny = -ny;
        }
        return new double[] {ox, oy, nx, ny};
    }

    private static double dot(double[] a, double[] b) {
        return a[2] * b[2] + a[3] * b[3];
    }

    // Where two walls meet, or null when they run side by side
    private static double[] meet(double[] a, double[] b) {
        double det = a[2] * b[3] - a[3] * b[2];
        if (Math.abs(det) < 1e-6) {
            return null;
        }
        double ca = a[2] * a[0] + a[3] * a[1], cb = b[2] * b[0] + b[3] * b[1];
        return new double[] {(ca * b[3] - cb * a[3]) / det, (a[2] * cb - b[2] * ca) / det};
    }

    @Implementation
    protected boolean isCurrentWallValid(ArrayList<Double> lastValidWallArray, ArrayList<Double> lastWallArray) {
        if (lastValidWallArray == null || lastWallArray == null) {
            return true;
        }
        return dot(wall(lastValidWallArray, 0), wall(lastWallArray, 0)) > -FACING_COS;
    }

    @Implementation
    protected double[] updateRoomConstruction(ArrayList<Double> planTransforms, ArrayList<Double> floorTransform,
                                              ArrayList<Double> ceilingTransform, double ceilingHeight, Room room,
                                              boolean finished, Integer nbWalls) {
        List<double[]> walls = new ArrayList<>();
        for (int at = 0; at + 10 <= planTransforms.size(); at += 10) {
            double[] wall = wall(planTransforms, at);
            if (walls.isEmpty() || dot(walls.get(walls.size() - 1), wall) < SAME_WALL_COS) {
                walls.add(wall);
            }
        }
        int count = walls.size();
        setBoxed(nbWalls, count);

        // corners[i]: where wall i meets wall i + 1 (the last one meets the first)
        double[][] corners = new double[count][];
        for (int i = 0; i < count; i++) {
            if (i < count - 1 || count >= 3) {
                corners[i] = meet(walls.get(i), walls.get((i + 1) % count));
            }
        }

        if (finished && room != null && count >= 3) {
            List<double[]> outline = new ArrayList<>();
            for (double[] corner : corners) {
                if (corner != null) {
                    outline.add(corner);
                }
            }
            if (outline.size() == count) {
                long floor = room.getFloor() == null ? 0 : room.getFloor().getNativeObject();
                ShadowSwigJNI.putCapturedRoomOutline(room.getNativeObject(), floor, outline);
            }
        }

        Double floorZ = floorTransform == null ? null : floorTransform.get(2);
        Double topZ = ceilingTransform != null ? ceilingTransform.get(2)
                : floorZ != null && ceilingHeight > 0 && ceilingHeight != Double.MAX_VALUE ? floorZ + ceilingHeight : null;
        if (floorZ == null || topZ == null) {
            return null;
        }
        List<double[]> shapes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double[] from = corners[(i + count - 1) % count], to = corners[i];
            if (i == 0 && count < 3) {
                from = null;
            }
            if (from != null && to != null) {
                shapes.add(new double[] {from[0], from[1], topZ, to[0], to[1], topZ,
                        to[0], to[1], floorZ, from[0], from[1], floorZ});
            }
        }
        if (shapes.isEmpty()) {
            return null;
        }
        double[] edges = new double[shapes.size() * 12];
        for (int i = 0; i < shapes.size(); i++) {
            System.arraycopy(shapes.get(i), 0, edges, i * 12, 12);
        }
        return edges;
    }

    // The native writes the count into the Integer it is handed; the shared cached boxes are left alone
    private static void setBoxed(Integer box, int value) {
        if (box == null || box == Integer.valueOf(box.intValue())) {
            return;
        }
        try {
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            unsafe.putInt(box, unsafe.objectFieldOffset(Integer.class.getDeclaredField("value")), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
