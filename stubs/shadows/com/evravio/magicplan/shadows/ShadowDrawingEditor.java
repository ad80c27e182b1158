// Stand-in, under Robolectric, for the core's photo markup editor (DrawingEditor, whose natives
// ShadowSwigJNI hands to a Drawing here) and for SwigUtils' renderer references, through which the
// core draws with the app's renderer. A Drawing keeps the shapes the user adds (strokes, segments,
// arrows, rectangles, circles, texts) in the photo's pixels, the one selected, and an undo state (the
// shapes before each change). It draws the photo fitted into the editor, and each shape plainly
// (lines, an outline or a fill, a text); after onDone its next drawing is the photo at its own size.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.DrawPathMode;
import com.evravio.magicplan.core.api.RendererInterface;
import com.evravio.magicplan.core.api.SwigUtils;
import com.evravio.magicplan.core.api.Vec2f;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShadowDrawingEditor {
    static final int STROKE = 0, SEGMENT = 1, ARROW = 2, RECTANGLE = 3, CIRCLE = 4, TEXT = 5;

    static final class Shape {
        final int kind;
        final double width; // the line's width (a text's font size), in the photo's pixels; 0 fills
        int color;
        final List<double[]> points = new ArrayList<>();
        String text = "";
        double textWidth, textHeight; // as last drawn

        Shape(int kind, double width, int color) {
            this.kind = kind;
            this.width = width;
            this.color = color;
        }

        Shape copy() {
            Shape copy = new Shape(kind, width, color);
            for (double[] p : points) copy.points.add(p.clone());
            copy.text = text;
            copy.textWidth = textWidth;
            copy.textHeight = textHeight;
            return copy;
        }

        /** left, top, right, bottom; a circle is its centre and a point of its edge. */
        double[] bounds() {
            double[] p = points.get(0);
            if (kind == CIRCLE) {
                double[] e = points.get(1);
                double r = Math.hypot(e[0] - p[0], e[1] - p[1]);
                return new double[] {p[0] - r, p[1] - r, p[0] + r, p[1] + r};
            }
            if (kind == TEXT) return new double[] {p[0], p[1], p[0] + textWidth, p[1] + textHeight};
            double[] b = {p[0], p[1], p[0], p[1]};
            for (double[] q : points) {
                b[0] = Math.min(b[0], q[0]); b[1] = Math.min(b[1], q[1]);
                b[2] = Math.max(b[2], q[0]); b[3] = Math.max(b[3], q[1]);
            }
            return b;
        }

        boolean holds(double[] p, double tolerance) {
            if (kind == STROKE || kind == SEGMENT || kind == ARROW) {
                for (int i = 0; i < points.size(); i++) {
                    double[] a = points.get(i), b = points.get(Math.min(i + 1, points.size() - 1));
                    double dx = b[0] - a[0], dy = b[1] - a[1], l = dx * dx + dy * dy;
                    double t = l == 0 ? 0 : Math.max(0, Math.min(1, ((p[0] - a[0]) * dx + (p[1] - a[1]) * dy) / l));
                    if (Math.hypot(a[0] + t * dx - p[0], a[1] + t * dy - p[1]) <= tolerance + width / 2) return true;
                }
                return false;
            }
            double[] b = bounds();
            return p[0] >= b[0] - tolerance && p[0] <= b[2] + tolerance && p[1] >= b[1] - tolerance && p[1] <= b[3] + tolerance;
        }
    }

    static final class Drawing {
        String path;
        double width, height, density = 1, scale = 1, panX, panY;
        double imageWidth, imageHeight;
        boolean export;
        int color = 0xff000000;
        double strokeWidth = -1; // the stroke tool's width while it is on
        List<Shape> shapes = new ArrayList<>();
        Shape selected;
        final Deque<List<Shape>> undo = new ArrayDeque<>();
        double[] last;
        int grabbed = -2; // the selected shape's point dragged, -1 the whole shape
        boolean changed;
        double pinchSpan, pinchScale;

        void init(String path, double width, double height) {
            this.path = path;
            this.width = width;
            this.height = height;
            imageWidth = imageHeight = 0;
        }

        /** The editor's pixels for one of the photo's. */
        double pixels() {
            return (imageWidth == 0 ? 1 : Math.min(width / imageWidth, height / imageHeight)) * scale;
        }

        double originX() {
            return width / 2 - imageWidth / 2 * pixels() + panX;
        }

        double originY() {
            return height / 2 - imageHeight / 2 * pixels() + panY;
        }

        double[] inPhoto(double x, double y) {
            return new double[] {(x - originX()) / pixels(), (y - originY()) / pixels()};
        }

        private void keepUndo() {
            List<Shape> state = new ArrayList<>();
            for (Shape shape : shapes) state.add(shape.copy());
            undo.push(state);
        }

        /** A new shape in the middle of what the editor shows, a quarter of its size, selected. */
        void add(int kind, double lineWidth) {
            keepUndo();
            double[] c = inPhoto(width / 2, height / 2);
            double l = Math.min(width, height) / 8 / pixels();
            Shape shape = new Shape(kind, lineWidth / pixels(), color);
            if (kind == RECTANGLE) {
                shape.points.add(new double[] {c[0] - l, c[1] - l});
                shape.points.add(new double[] {c[0] + l, c[1] + l});
            } else if (kind == CIRCLE || kind == TEXT) {
                shape.points.add(c);
                if (kind == CIRCLE) shape.points.add(new double[] {c[0] + l, c[1]});
            } else {
                shape.points.add(new double[] {c[0] - l, c[1]});
                shape.points.add(new double[] {c[0] + l, c[1]});
            }
            shapes.add(shape);
            selected = shape;
            strokeWidth = -1;
        }

        /** The next pans draw strokes of that width. */
        void addStroke(double lineWidth) {
            strokeWidth = lineWidth;
            selected = null;
        }

        void setText(String text) {
            if (isSelectionText()) selected.text = text;
        }

        void setColor(int color) {
            this.color = color;
            if (selected != null) {
                keepUndo();
                selected.color = color;
            }
        }

        boolean isSelectionText() {
            return selected != null && selected.kind == TEXT;
        }

        void deleteSelection() {
            if (selected == null) return;
            keepUndo();
            shapes.remove(selected);
            selected = null;
        }

        void undo() {
            if (undo.isEmpty()) return;
            shapes = undo.pop();
            selected = null;
        }

        private double tolerance() {
            return 24 * density / pixels();
        }

        /** A tap selects the shape on top under the finger, or none; it ends the stroke tool. */
        void onTouch(double x, double y) {
            double[] p = inPhoto(x, y);
            strokeWidth = -1;
            selected = null;
            for (Shape shape : shapes) {
                if (shape.holds(p, tolerance())) selected = shape;
            }
        }

        /**
         * A pan draws a stroke while the stroke tool is on; else it drags the selected shape (or one
         * of its points, a circle's by its edge) when it starts on it; else it moves a zoomed photo.
         */
        void onPan(double x, double y, int step) {
            double[] p = inPhoto(x, y);
            if (step == 0) {
                last = p;
                changed = false;
                grabbed = -2;
                if (strokeWidth < 0 && selected != null) {
                    for (int i = 0; i < selected.points.size() && selected.kind != STROKE && selected.kind != TEXT; i++) {
                        double[] q = selected.points.get(i);
                        if ((selected.kind != CIRCLE || i == 1) && Math.hypot(q[0] - p[0], q[1] - p[1]) <= tolerance()) grabbed = i;
                    }
                    if (grabbed == -2 && selected.holds(p, tolerance())) grabbed = -1;
                }
                return;
            }
            if (last == null || step == 2 && !changed) return;
            if (strokeWidth >= 0) {
                if (!changed) {
                    keepUndo();
                    selected = new Shape(STROKE, strokeWidth / pixels(), color);
                    selected.points.add(last);
                    shapes.add(selected);
                }
                selected.points.add(p);
            } else if (grabbed != -2) {
                if (!changed) keepUndo();
                for (int i = 0; i < selected.points.size(); i++) {
                    if (grabbed == -1 || grabbed == i) {
                        selected.points.get(i)[0] += p[0] - last[0];
                        selected.points.get(i)[1] += p[1] - last[1];
                    }
                }
            } else if (scale > 1) {
                panX += (p[0] - last[0]) * pixels();
                panY += (p[1] - last[1]) * pixels();
                p = inPhoto(x, y);
            }
            changed = true;
            last = step == 2 ? null : p;
        }

        /** A pinch zooms (from the whole photo shown to further in) by its spread's change. */
        void onPinch(double spanX, double spanY, int step) {
            double span = Math.hypot(spanX, spanY);
            if (step == 0) {
                pinchSpan = span;
                pinchScale = scale;
            } else if (pinchSpan > 0) {
                scale = Math.max(1, pinchScale * span / pinchSpan);
                if (scale == 1) panX = panY = 0;
            }
        }

        void onDone() {
            selected = null;
            strokeWidth = -1;
            export = true;
        }

        void render(RendererInterface renderer) {
            if (path == null || renderer == null) return;
            if (imageWidth == 0) {
                Vec2f size = renderer.loadImage(path);
                imageWidth = size.getX();
                imageHeight = size.getY();
            }
            boolean whole = export;
            export = false;
            double k = whole ? 1 : pixels(), ox = whole ? 0 : originX(), oy = whole ? 0 : originY();
            if (imageWidth > 0) renderer.drawImage(path, (float) ox, (float) oy, (float) (imageWidth * k), (float) (imageHeight * k));
            for (Shape shape : shapes) {
                renderer.setStrokeColor(shape.color);
                renderer.setFillColor(shape.color);
                renderer.setLineWidth((float) (shape.width * k));
                double[] a = shape.points.get(0), b = shape.points.get(shape.points.size() - 1);
                float ax = (float) (ox + a[0] * k), ay = (float) (oy + a[1] * k), bx = (float) (ox + b[0] * k), by = (float) (oy + b[1] * k);
                renderer.beginPath();
                if (shape.kind == TEXT) {
                    float size = (float) (shape.width * k);
                    renderer.drawText(shape.text, size, ax, ay, shape.color);
                    Vec2f box = renderer.getTextSize(shape.text, size);
                    shape.textWidth = box.getX() / k;
                    shape.textHeight = box.getY() / k;
                    continue;
                } else if (shape.kind == RECTANGLE) {
                    renderer.addRect(Math.min(ax, bx), Math.min(ay, by), Math.abs(bx - ax), Math.abs(by - ay));
                } else if (shape.kind == CIRCLE) {
                    renderer.addCircle(ax, ay, (float) Math.hypot(bx - ax, by - ay));
                } else {
                    renderer.moveToPoint(ax, ay);
                    for (double[] p : shape.points) renderer.lineToPoint((float) (ox + p[0] * k), (float) (oy + p[1] * k));
                    if (shape.kind == ARROW) {
                        double angle = Math.atan2(by - ay, bx - ax), head = shape.width * k * 5;
                        for (double side : new double[] {-0.5, 0.5}) {
                            renderer.moveToPoint(bx, by);
                            renderer.lineToPoint((float) (bx - head * Math.cos(angle + side)), (float) (by - head * Math.sin(angle + side)));
                        }
                    }
                }
                boolean filled = shape.width == 0 && (shape.kind == RECTANGLE || shape.kind == CIRCLE);
                renderer.drawPathWithMode(EnumSet.of(filled ? DrawPathMode.FILL : DrawPathMode.STROKE));
            }
            if (selected != null && !whole) {
                // The selection: a dashed frame round the shape.
                double[] s = selected.bounds();
                double m = 8 * density;
                renderer.save();
                renderer.setStrokeColor(0xff1e88e5);
                renderer.setLineWidth((float) (2 * density));
                renderer.setLineDash(new float[] {(float) (6 * density), (float) (4 * density)}, 0);
                renderer.beginPath();
                renderer.addRect((float) (ox + s[0] * k - m), (float) (oy + s[1] * k - m), (float) ((s[2] - s[0]) * k + 2 * m), (float) ((s[3] - s[1]) * k + 2 * m));
                renderer.drawPathWithMode(EnumSet.of(DrawPathMode.STROKE));
                renderer.restore();
            }
        }
    }

    // The renderers lent to the core (AndroidRenderer.withCppSwigBinding), by reference, until released.
    private static final Map<Long, RendererInterface> renderers = new HashMap<>();
    private static long nextRenderer = 1;

    static RendererInterface renderer(long ref) {
        return renderers.get(ref);
    }

    @Implements(SwigUtils.class)
    public static class ShadowSwigUtils {
        @Implementation
        protected static long ref(RendererInterface renderer) {
            renderers.put(nextRenderer, renderer);
            return nextRenderer++;
        }

        @Implementation
        protected static void release(long ref) {
            renderers.remove(ref);
        }

        @Resetter
        public static void reset() {
            renderers.clear();
        }
    }
}
