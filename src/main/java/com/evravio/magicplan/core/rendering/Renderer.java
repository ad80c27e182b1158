/*
 * Decodes a binary command stream into Android Canvas drawing. render reads an int opcode, uses it
 * as an index into the static instructions table, and that command reads its own arguments from
 * the same ByteBuffer, so each command must consume exactly its argument bytes for the next opcode
 * to line up. Commands share the renderer's path, paint, current colors, alpha, lock flags and a
 * stack of saved color frames that mirrors canvas save/restore. loadImage decodes named bitmaps
 * asynchronously into a cache that the bitmap-file command later reads, and a listener is told
 * when each load finishes.
 */
package com.evravio.magicplan.core.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.util.GlideApp;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.Stack;

public class Renderer {
    public static final String TAG = "Renderer";

    /**
     * Saved color frames, one per SAVE and popped by RESTORE; getColorWithAlpha multiplies the
     * alpha of every frame still on the stack into each drawn color.
     */
    private Stack<Colors> mColors = new Stack<>();
    /**
     * Current opacity in 0..255, set by SET_ALPHA and reset to 255 at the start of each render.
     */
    private int mAlpha = 255;
    private int mStrokeColor;
    private int mFillColor;
    /**
     * Path shared by the commands: geometry commands append to it, draw and clip commands use it,
     * and BEGIN_PATH, DRAW_PATH_WITH_MODE and DRAW_TEXT reset it.
     */
    private Path mPath = new Path();
    /**
     * Shared paint; render does not reset the stroke width or dash effect set on it, so they carry
     * over to later renders until changed.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Needed for display density, for drawable resources in DRAW_BITMAP and for Glide in
     * loadImage; set through setContext.
     */
    private Context context = null;

    /**
     * Decoded bitmaps keyed by file path, filled by loadImage callbacks and read by
     * DRAW_BITMAP_FILE.
     */
    private Map<String, Bitmap> bitmapCache = new ArrayMap<>(1);
    private IRendererListener rendererListener = null;
    /**
     * While set, SET_STROKE_COLOR still consumes its argument but leaves mStrokeColor unchanged.
     */
    private boolean strokeColorIsLocked = false;
    private boolean fillColorIsLocked = false;
    /**
     * Only read while the fill lock is on: records whether the last SET_FILL_COLOR asked for a
     * zero-alpha fill, which DRAW_PATH_WITH_MODE then drops.
     */
    private boolean dontFill = false;

    /**
     * Opcode table: the int read from the buffer is the array index, so entries must keep their
     * order. Index 0 is BEGIN_PATH, and after 20 DRAW_BITMAP come CLOSE_PATH 21, DRAW_HATCHED 22,
     * SET_ALPHA 23, DRAW_BITMAP_FILE 24, LOCK_STROKE_COLOR 25, UNLOCK_STROKE_COLOR 26,
     * LOCK_FILL_COLOR 27 and UNLOCK_FILL_COLOR 28.
     */
    private static Instruction[] instructions = new Instruction[] {
            new Instruction() {
                @Override
                public String getLabel() {
                    return "BEGIN_PATH";
                }

                // Opcode 0, no arguments: clears the shared path so a new shape starts empty.
                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    renderer.mPath.reset();
                }
            },

            // 1  DRAW_PATH
            // arg0 : stroke color
            // arg1 : fill color
            new Instruction() {
                @Override
                public String getLabel() {
                    return "DRAW_PATH";
                }

                // Takes both colors from the buffer instead of the current state, so the locks do
                // not affect it. Fill is drawn before stroke so the outline lies on top. A color
                // of exactly 0 skips that pass, but any other value, even one with zero alpha,
                // still draws. The path is kept, so it can be drawn again.
                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    int sColor = buffer.getInt();
                    int fColor = buffer.getInt();
                    if (fColor != 0x00000000) {
                        renderer.mPaint.setColor(renderer.getColorWithAlpha(fColor));
                        renderer.mPaint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(renderer.mPath, renderer.mPaint);
                    }
                    if (sColor != 0x00000000) {
                        renderer.mPaint.setColor(renderer.getColorWithAlpha(sColor));
                        renderer.mPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawPath(renderer.mPath, renderer.mPaint);
                    }
                }
            },

            // 2 SET_STROKE_COLOR
            // arg0 : color
            new Instruction() {
                @Override
                public String getLabel() {
                    return "SET_STROKE_COLOR";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    // Read before the lock check so the buffer stays aligned with the next opcode
                    // in both cases.
                    int color = buffer.getInt();
                    if (!renderer.strokeColorIsLocked) {
                        renderer.mStrokeColor = color;
                    }
                }
            },

            // 3 SET_FILL_COLOR
            // arg0 : color
            new Instruction() {
                @Override
                public String getLabel() {
                    return "SET_FILL_COLOR";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    int color = buffer.getInt();
                    if (!renderer.fillColorIsLocked) {
                        renderer.mFillColor = color;
                    } else {
                        int alpha = renderer.getAlphaFromColor(color);
                        renderer.dontFill = alpha == 0;
                    }
                }
            },

            // 4  DRAW_PATH_WITH_MODE
            // arg0 : 0:fill, 1:stroke, 2:fill + stroke
            new Instruction() {
                @Override
                public String getLabel() {
                    return "DRAW_PATH_WITH_MODE";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    int mode = buffer.getInt();
                    // With the fill locked and a transparent fill requested, mode 0 draws nothing
                    // and mode 2 becomes stroke only. The early return also skips the path reset
                    // at the end, so that path stays for later commands.
                    if (renderer.fillColorIsLocked && renderer.dontFill) {
                        if (mode == 0) {
                            return;
                        } else {
                            mode = 1;
                        }
                    }

                    // Uses the current mFillColor and mStrokeColor, both passed through
                    // getColorWithAlpha; a mode other than 0, 1 or 2 draws nothing but still
                    // resets the path.
                    if (mode == 0 || mode == 2) {
                        renderer.mPaint.setColor(renderer.getColorWithAlpha(renderer.mFillColor));
                        renderer.mPaint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(renderer.mPath, renderer.mPaint);
                    }
                    if (mode == 1 || mode == 2) {
                        renderer.mPaint.setColor(renderer.getColorWithAlpha(renderer.mStrokeColor));
                        renderer.mPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawPath(renderer.mPath, renderer.mPaint);
                    }
                    // Unlike DRAW_PATH, this consumes the path so the next shape starts empty.
                    renderer.mPath.reset();
                }
            },

            // 5  MOVE_TO
            // arg0 : x
            // arg1 : y
            new Instruction() {
                @Override
                public String getLabel() {
                    return "MOVE_TO";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    // Coordinates are in the canvas's current space, after any TRANSLATE, SCALE or
                    // ROTATE in effect.
                    float x = buffer.getFloat();
                    float y = buffer.getFloat();
                    renderer.mPath.moveTo(x, y);
                }
            },

            // 6  LINE_TO
            // arg0 : x
            // arg1 : y
            new Instruction() {
                @Override
                public String getLabel() {
                    return "LINE_TO";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float x = buffer.getFloat();
                    float y = buffer.getFloat();
                    renderer.mPath.lineTo(x, y);
                }
            },

            // 7  CURVE_TO
            // arg0 : c1.x
            // arg1 : c1.y
            // arg2 : c2.x
            // arg3 : c2.y
            // arg4 : ep.x
            // arg5 : ep.y
            new Instruction() {
                @Override
                public String getLabel() {
                    return "CURVE_TO";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float c1x = buffer.getFloat();
                    float c1y = buffer.getFloat();
                    float c2x = buffer.getFloat();
                    float c2y = buffer.getFloat();
                    float epx = buffer.getFloat();
                    float epy = buffer.getFloat();
                    // Cubic Bezier from the current point, through the two control points, to the
                    // end point.
                    renderer.mPath.cubicTo(c1x, c1y, c2x, c2y, epx, epy);
                }
            },

            // 8  ADD_ARC
            // arg0 : x
            // arg1 : y
            // arg2 : r
            // arg3 : sa
            // arg4 : ea
            new Instruction() {
                @Override
                public String getLabel() {
                    return "ADD_ARC";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float x = buffer.getFloat();
                    float y = buffer.getFloat();
                    float r = buffer.getFloat();
                    float sa = buffer.getFloat();
                    float ea = buffer.getFloat();

                    RectF rectF = new RectF(x - r, y - r, x + r, y + r);
                    // Angles arrive in radians, while Path.arcTo takes a start and a sweep in
                    // degrees, so the sweep is ea - sa. For example, sa = 0 and ea = PI/2 give
                    // start 0 and sweep 90: a quarter of the circle of radius r around (x, y). If
                    // the path is not empty, arcTo adds a line from the current point to the start
                    // of the arc.
                    renderer.mPath.arcTo(rectF, (float) (sa * 180 / Math.PI), (float) ((ea - sa) * 180 / Math.PI));
                }
            },

            // 9  ADD_CIRCLE
            // arg0 : x
            // arg1 : y
            // arg2 : r
            new Instruction() {
                @Override
                public String getLabel() {
                    return "ADD_CIRCLE";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float x = buffer.getFloat();
                    float y = buffer.getFloat();
                    float r = buffer.getFloat();
                    // Added as its own closed contour, whatever the current point is.
                    renderer.mPath.addCircle(x, y, r, Path.Direction.CW);
                }
            },

            // 10 SAVE
            new Instruction() {
                @Override
                public String getLabel() {
                    return "SAVE";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    // Canvas state and color state are saved together, so one RESTORE undoes the
                    // transform, the clip and the colors.
                    canvas.save();
                    Colors colors = new Colors();
                    colors.strokeColor = renderer.mStrokeColor;
                    colors.fillColor = renderer.mFillColor;
                    colors.alpha = renderer.mAlpha;
                    renderer.mColors.push(colors);
                }
            },

            // 11 RESTORE
            new Instruction() {
                @Override
                public String getLabel() {
                    return "RESTORE";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    // The canvas is restored first; on an empty color stack pop throws, the
                    // exception is dropped and the colors stay as they are.
                    canvas.restore();
                    try {
                        Colors colors = renderer.mColors.pop();
                        renderer.mStrokeColor = colors.strokeColor;
                        renderer.mFillColor = colors.fillColor;
                        renderer.mAlpha = colors.alpha;
                    } catch(Exception ignored) { }
                }
            },

            // 12 SET_LINE_WIDTH
            // arg0 : width
            new Instruction() {
                @Override
                public String getLabel() {
                    return "SET_LINE_WIDTH";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float width = buffer.getFloat();
                    // Applies to the stroke passes of later draws and persists across render calls
                    // until set again.
                    renderer.mPaint.setStrokeWidth(width);
                }
            },

            // 13 SET_LINE_DASH
            // arg0 : arraysize
            // arg1[arraysize] : dash
            // arg2 : phase
            new Instruction() {
                @Override
                public String getLabel() {
                    return "SET_LINE_DASH";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    // All intervals and the phase are read even when dashing is turned off, which
                    // keeps the buffer aligned.
                    int count = buffer.getInt();
                    float[] intervals = new float[count];
                    for (int i = 0; i < count; i++) {
                        intervals[i] = buffer.getFloat();
                    }
                    float phase = buffer.getFloat();
                    // DashPathEffect needs at least two intervals, so a count of 0 or 1 turns
                    // dashing off instead; count 2 with 10 and 5 draws 10 units on and 5 off.
                    if (count >= 2) {
                        renderer.mPaint.setPathEffect(new DashPathEffect(intervals, phase));
                    } else {
                        renderer.mPaint.setPathEffect(null);
                    }
                }
            },

            // 14 TRANSLATE
            // arg0 : x
            // arg1 : y
            new Instruction() {
                @Override
                public String getLabel() {
                    return "TRANSLATE";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float x = buffer.getFloat();
                    float y = buffer.getFloat();
                    // Transforms accumulate on the canvas matrix until a RESTORE that matches an
                    // earlier SAVE.
                    canvas.translate(x, y);
                }
            },

            // 15 SCALE
            // arg0 : s
            new Instruction() {
                @Override
                public String getLabel() {
                    return "SCALE";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float s = buffer.getFloat();
                    // Uniform scale; SCALE_XY below takes a separate factor for each axis.
                    canvas.scale(s, s);
                }
            },

            // 16 SCALE_XY
            // arg0 : x
            // arg1 : y
            new Instruction() {
                @Override
                public String getLabel() {
                    return "SCALE_XY";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float x = buffer.getFloat();
                    float y = buffer.getFloat();
                    canvas.scale(x, y);
                }
            },

            // 17 ROTATE
            // arg0 : rad
            new Instruction() {
                @Override
                public String getLabel() {
                    return "ROTATE";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float rad = buffer.getFloat();
                    // Radians to degrees, so PI/2 becomes 90; positive angles turn clockwise on an
                    // Android canvas.
                    canvas.rotate((float) (rad * 180 / Math.PI));
                }
            },

            // 18 CLIP_PATH
            new Instruction() {
                @Override
                public String getLabel() {
                    return "CLIP_PATH";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    // Intersects the clip with the current path; the clip lasts until the canvas
                    // is restored, and the path is not reset.
                    canvas.clipPath(renderer.mPath);
                }
            },

            // 19 DRAW_TEXT
            // arg0 : string.length
            // arg1 : string
            // arg2 : scale
            // arg3 : x
            // arg4 : y
            // arg5 : 0xAARRGGBB
            new Instruction() {
                @Override
                public String getLabel() {
                    return "DRAW_TEXT";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    // Layout: int byte count, that many bytes of text, then scale, x, y and an
                    // ARGB color.
                    int l = buffer.getInt();
                    byte[] titleBytes = new byte[l];
                    for (int i = 0; i < l; i++) {
                        titleBytes[i] = buffer.get();
                    }
                    float scale = buffer.getFloat();
                    float x = buffer.getFloat();
                    float y = buffer.getFloat();
                    int color = buffer.getInt();

                    renderer.mPaint.setColor(renderer.getColorWithAlpha(color));
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String text = new String(titleBytes);

                    // scaledDensity follows the user's font size setting; without a context, sizes
                    // stay in raw units.
                    float baseDensity = renderer.context == null ? 1 : renderer.context.getResources().getDisplayMetrics().scaledDensity;
                    int padding = (int) (4 * baseDensity);
                    Rect bounds = new Rect();
                    // For scale above 1 the text is set at its final size. Otherwise it is laid
                    // out at scale * density * (100 / scale) = 100 * density, and the canvas is
                    // shrunk by ivf = scale / 100. Example: scale 0.5 and density 2 give f = 200,
                    // a text size of 200 and ivf 0.005, so glyphs come out 1 unit tall, the same
                    // as 0.5 * 2.
                    float f = scale > 1 ? 1 : (1.f / scale * 100);
                    float ivf = 1 / f;

                    renderer.mPaint.setStyle(Paint.Style.FILL);
                    renderer.mPaint.setTextSize(scale * baseDensity * f);
                    renderer.mPaint.getTextBounds(text, 0, text.length(), bounds);

                    // Clears any shape built earlier, because the baseline segment is built in the
                    // shared path.
                    renderer.mPath.reset();
                    canvas.save();
                    canvas.translate(x, y);
                    canvas.scale(ivf, ivf);
                    float dx = bounds.width() + padding, dy = bounds.height() + padding;
                    // These offsets put the glyph bounds padding/2 inside a box whose top-left
                    // corner is at (x, y); rdy works out to -bounds.top + padding/2. Example:
                    // bounds top -70, bottom 20 and left 5 with padding 4 give dy 94, rdy 72 and
                    // rdx -3.
                    float rdy = dy -(bounds.bottom * 1.0f + padding * 0.5f),
                          rdx = -(bounds.left * 1.f - padding * 0.5f);
                    renderer.mPath.moveTo(0, 0);
                    renderer.mPath.lineTo(dx, 0);
                    // The text follows the horizontal segment from (0, 0) to (dx, 0), shifted by
                    // the offsets.
                    canvas.drawTextOnPath(text, renderer.mPath, rdx, rdy, renderer.mPaint);
                    canvas.restore();
                    // Leaves the shared path empty afterwards as well.
                    renderer.mPath.reset();
                }
            },

            // 20 DRAW_BITMAP
            // arg0 : x - left
            // arg1 : y - top
            // arg2 : width
            // arg3 : height
            // (scaled by 1000 when any of them is below 1)
            // arg4 : filename size
            // arg5 : filename
            new Instruction() {
                @Override
                public String getLabel() {
                    return "DRAW_BITMAP";
                }

                // Draws a drawable resource chosen by name. Its arguments are the coordinates
                // first and then the name, the reverse of DRAW_BITMAP_FILE.
                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float x = buffer.getFloat();
                    float y = buffer.getFloat();
                    float w = buffer.getFloat();
                    float h = buffer.getFloat();
                    // Rect holds ints, so when any value is below 1 the coordinates are multiplied
                    // by 1000 and the canvas is shrunk by 1/1000 to keep the fractions. Example: x
                    // 0.25 and w 0.5 give a destination from 250 to 750, drawn at 0.25 to 0.75.
                    float scale = x < 1 || y < 1 || w < 1 || h < 1 ? 1000 : 1.f;
                    float ivf = 1 / scale;
                    // filename
                    int l = buffer.getInt();
                    byte[] fileNameBytes = new byte[l];
                    for (int i = 0; i < l; i++) {
                        fileNameBytes[i] = buffer.get();
                    }
                    String originalFileName = new String(fileNameBytes);
                    // Everything from the first ".png" on is dropped, so "door.png" becomes
                    // "door", to match a resource field name.
                    int extensionIndex = originalFileName.indexOf(".png");
                    String fileName = extensionIndex != -1 ? originalFileName.substring(0, extensionIndex) : originalFileName;

                    int resourceId = -1;
                    try {
                        // Looks the name up as a public static field of the drawable R class. An
                        // unknown name throws NoSuchFieldException, which is caught below, and
                        // nothing is drawn; the arguments have already been read, so the stream
                        // stays aligned.
                        Field field = com.evravio.magicplan.R.drawable.class.getField(fileName);
                        if (field != null) {
                            resourceId = field.getInt(com.evravio.magicplan.R.drawable.class);
                        }

                        // The resource is decoded on every call, with no caching. A null context
                        // throws here, and the exception is caught below.
                        Bitmap b = BitmapFactory.decodeResource(renderer.context.getResources(), resourceId);
                        if (b != null) {
                            Rect dst = new Rect((int) (x * scale), (int) (y * scale), (int) ((x + w) * scale), (int) ((y + h) * scale));
                            canvas.save();
                            canvas.scale(ivf, ivf);
                            canvas.drawBitmap(b, null, dst, null);
                            canvas.restore();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },

            // CLOSE_PATH
            new Instruction() {
                @Override
                public String getLabel() {
                    return "CLOSE_PATH";
                }

                // Joins the last point back to the start of the current contour.
                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    renderer.mPath.close();
                }
            },

            // DRAW_PATH_HATCHED
            // arg0 : scale
            new Instruction() {
                @Override
                public String getLabel() {
                    return "DRAW_HATCHED";
                }

                // Opcode 22: draws black diagonal hatching inside a temporary clip to the current
                // path, which the save/restore removes; the path itself is kept.
                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float scale = buffer.getFloat();
                    canvas.save();
                    canvas.clipPath(renderer.mPath);
                    RectF rectF = new RectF();
                    renderer.mPath.computeBounds(rectF, true);
                    Paint paint = new Paint();
                    // Width and spacing are divided by scale so they stay the same size on screen
                    // after the canvas scale; scale 3 gives width 1 and spacing 5. A separate
                    // Paint is used, so mPaint's dash and width do not apply.
                    paint.setStrokeWidth(3.f / scale);
                    // Opaque black, still faded by the current alpha and by the saved frames.
                    paint.setColor(renderer.getColorWithAlpha(0xff000000));
                    // Each line rises by the box height over the same horizontal distance, a 45
                    // degree slope. Starting left of the box by its width plus its height lets the
                    // slanted lines reach the box's left edge.
                    for (float x = rectF.left - rectF.width() - rectF.height(); x < rectF.right; x += 15.f / scale) {
                        canvas.drawLine(x, rectF.bottom, x + rectF.height(), rectF.top, paint);
                    }
                    canvas.restore();
                }
            },

            // SET_ALPHA
            // arg0 : alpha
            new Instruction() {
                @Override
                public String getLabel() {
                    return "SET_ALPHA";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    float a = buffer.getFloat();
                    // Multiplies by 255 and truncates, so 0.5 becomes 127.
                    renderer.mAlpha = (int) (a * 255.0f);
                }
            },

            // DRAW_BITMAP_FILE
            // arg0 : filename size
            // arg1 : filename
            // arg2 : x - left
            // arg3 : y - top
            // arg4 : width
            // arg5 : height
            new Instruction() {
                @Override
                public String getLabel() {
                    return "DRAW_BITMAP_FILE";
                }

                // Opcode 24: draws a bitmap that loadImage has already loaded; the filename comes
                // first, then the rectangle.
                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    int l = buffer.getInt();
                    byte[] fileNameBytes = new byte[l];
                    for (int i = 0; i < l; i++) {
                        fileNameBytes[i] = buffer.get();
                    }
                    String fileName = new String(fileNameBytes);
                    // The string must match the path given to loadImage exactly; a bitmap that is
                    // not loaded yet is skipped after the rectangle has been read.
                    Bitmap bitmap = renderer.bitmapCache.get(fileName);
                    float x = buffer.getFloat();
                    float y = buffer.getFloat();
                    float w = buffer.getFloat();
                    float h = buffer.getFloat();
                    if (bitmap != null) {
                        // The same 1000x scaling as DRAW_BITMAP keeps fractional coordinates
                        // through the int Rect.
                        float scale = x < 1 || y < 1 || w < 1 || h < 1 ? 1000 : 1.f;
                        float ivf = 1 / scale;
                        Rect dest = new Rect((int) (x * scale), (int) (y * scale), (int) ((x+w) * scale), (int) ((y+h) * scale));
                        canvas.save();
                        canvas.scale(ivf, ivf);
                        canvas.drawBitmap(bitmap, null, dest, null);
                        canvas.restore();
                    }
                }
            },

            // LOCK_STROKE_COLOR
            new Instruction() {
                @Override
                public String getLabel() {
                    return "LOCK_STROKE_COLOR";
                }

                // Opcodes 25 and 26 take no arguments; render does not reset the lock, so it lasts
                // across render calls until unlocked.
                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    renderer.strokeColorIsLocked = true;
                }
            },

            // UNLOCK_STROKE_COLOR
            new Instruction() {
                @Override
                public String getLabel() {
                    return "UNLOCK_STROKE_COLOR";
                }

                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    renderer.strokeColorIsLocked = false;
                }
            },

            // LOCK_FILL_COLOR
            new Instruction() {
                @Override
                public String getLabel() {
                    return "LOCK_FILL_COLOR";
                }

                // Locking also clears dontFill, so a value left over from an earlier lock does not
                // drop fills.
                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    renderer.fillColorIsLocked = true;
                    renderer.dontFill = false;
                }
            },

            // UNLOCK_FILL_COLOR
            new Instruction() {
                @Override
                public String getLabel() {
                    return "UNLOCK_FILL_COLOR";
                }

                // Unlocking leaves dontFill as it is; it is only read while the lock is on.
                @Override
                public void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer) {
                    renderer.fillColorIsLocked = false;
                }
            }
    };

    /**
     * Scales the color's own alpha by mAlpha and by each saved frame's alpha, all as fractions of
     * 255. Example: 0x80FF0000 (alpha 128) with mAlpha 127 and an empty stack gives 127/255 * 128
     * = 63.75, truncated to 63, so the result is 0x3FFF0000.
     */
    private int getColorWithAlpha(int color) {
        int a = color & 0xff000000;
        // The shift right copies the sign bit for alpha 128 and above, so the & 255 brings the
        // value back into 0..255.
        a = (a >> 24) & 255;
        double dAlpha = (double) mAlpha / 255.0;
        // Each saved frame holds the alpha that was current at its SAVE, and all of them multiply
        // in along with mAlpha.
        for (int i = 0; i < mColors.size(); i++) {
            Colors c = mColors.get(i);
            dAlpha *= ((double) c.alpha / 255.0);
        }
        int alpha = (int) (dAlpha * a);
        return (color & 0x00ffffff) | (alpha << 24);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Resets the path, the color stack, the alpha and the default colors (opaque 0xffff0000 fill,
     * 0xff0000ff stroke). It does not reset paint width, dash, locks or the canvas. It then runs
     * commands until the buffer is empty, each record being an int opcode followed by its
     * arguments.
     */
    public void render(ByteBuffer buffer, Canvas canvas) {
        // Values are read in the device's native byte order, so the producer must write them in
        // that order.
        buffer.order(ByteOrder.nativeOrder());

        mPath.reset();
        mColors.clear();
        mAlpha = 255;
        mFillColor = 0xffff0000;
        mStrokeColor = 0xff0000ff;

        while (buffer.hasRemaining()) {
            int index = buffer.getInt();
            try {
                instructions[index].execute(this, canvas, buffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Measures text the way DRAW_TEXT lays it out and returns the padded box width and height in
     * canvas units. The paint's text size is put back afterwards.
     */
    public PointF getTextSize(String text, float scale) {
        float oldsize = mPaint.getTextSize();
        float baseDensity = context == null ? 1 : context.getResources().getDisplayMetrics().scaledDensity;
        int padding = (int) (4 * baseDensity);

        float f = scale > 1 ? 1 : (1.f / scale * 100);
        float ivf = 1 / f;
        Rect bounds = new Rect();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(scale * baseDensity * f);
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        mPaint.setTextSize(oldsize);
        // Multiplying by ivf converts from the enlarged layout size back to canvas units, matching
        // the box DRAW_TEXT uses.
        return new PointF((bounds.width() + padding) * ivf, (bounds.height() + padding) * ivf);
    }

    /**
     * Uses density, not the scaledDensity used for text, and falls back to 1 without a context;
     * the warning is logged only when MPApplication.isDebug() returns true.
     */
    public float getDensityFromContext() {
        if (context != null) {
            return context.getResources().getDisplayMetrics().density;
        }
        if (MPApplication.isDebug()) {
            Log.w("MagicPlan", "You should set a context with Renderer.setContext()");
        }
        return 1.f;
    }

    /**
     * Starts an asynchronous load only when the path is not already cached. A later
     * DRAW_BITMAP_FILE with the same path draws the bitmap once the callback has stored it.
     */
    public void loadImage(final String path) {
        final Bitmap bitmap = bitmapCache.get(path);
        if (bitmap == null) {
            // Glide's memory and disk caches are both bypassed, so only bitmapCache keeps the
            // result.
            GlideApp.with(context)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(new File(path))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Runs when Glide delivers the bitmap; the listener is told after the
                            // cache holds it.
                            bitmapCache.put(path, resource);
                            if (rendererListener != null) {
                                rendererListener.onBitmapLoaded(path, resource);
                            }
                        }
                    });
        }
    }

    public Bitmap getBitmapFromCache(String path) {
        return bitmapCache.get(path);
    }

    /**
     * Recycles each cached bitmap before emptying the map, so bitmaps returned earlier by
     * getBitmapFromCache become unusable. An exception stops the recycling of the rest, but the
     * map is still cleared.
     */
    public void clearBitmapCache() {
        try {
            for (Bitmap b : bitmapCache.values()) {
                b.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bitmapCache.clear();
    }

    public void setRendererListener(IRendererListener rendererListener) {
        this.rendererListener = rendererListener;
    }

    /**
     * Returns the top byte of an ARGB color as 0..255; 0x80FFFFFF gives 128.
     */
    private int getAlphaFromColor(int color) {
        int a = color & 0xff000000;
        return (a >> 24) & 255;
    }

    /**
     * One drawing command: execute must read exactly its own arguments from the buffer, which sits
     * just past the opcode.
     */
    interface Instruction {
        String getLabel();
        void execute(Renderer renderer, Canvas canvas, ByteBuffer buffer);
    }

    /**
     * Snapshot taken by SAVE and put back by RESTORE.
     */
    static class Colors {
        public int alpha;
        public int strokeColor;
        public int fillColor;
    }

    /**
     * Called from loadImage's callback once a bitmap has been decoded and cached.
     */
    public interface IRendererListener {
        void onBitmapLoaded(String path, Bitmap bitmap);
    }
}
