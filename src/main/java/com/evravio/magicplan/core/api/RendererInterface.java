/*
 * Declares a drawing surface and a proxy that forwards each drawing call to a native renderer. Per
 * its declarations, callers build a path with beginPath, moveToPoint, lineToPoint, curveToPoint
 * and the add calls, then paint it with drawPathWithMode, use it with clipPath, or hatch it with
 * drawHatched, while save and restore bracket changes to colours, line style and the coordinate
 * transformation. Images are loaded by URI, then referred to by name for sizing, drawing and
 * unloading. Each CppProxy method passes its native handle first and then its arguments unchanged
 * to a private native method of the same name with a native_ prefix, and it returns whatever that
 * method returns.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class RendererInterface {
    /**
     * Answered from native code in CppProxy; the boolean is returned without any Java-side logic.
     */
    public abstract boolean isStatic();

    /**
     * Returned as the native float with no range check in Java; it is declared alongside isStatic.
     */
    public abstract float getStaticDensity();

    /**
     * Operation codes run from 0 to 25 without gaps, one per drawing call, in the same order that
     * the abstract drawing methods below are declared, from beginPath to drawResourceImage. Calls
     * that only measure, load, unload, snapshot, save or render have no code, and neither do
     * drawTextAdvanced and drawImageInRect.
     */
    public static final int OP_BEGIN_PATH = 0;
    public static final int OP_CLOSE_PATH = 1;
    public static final int OP_DRAW_COLOR = 2;
    public static final int OP_SET_STROKE_COLOR = 3;
    public static final int OP_SET_FILL_COLOR = 4;
    /**
     * Pairs with setAlpha, which takes a float, unlike the colour setters above, which take an
     * int.
     */
    public static final int OP_SET_ALPHA = 5;
    /**
     * Pairs with drawPathWithMode, whose mode set may hold FILL, STROKE or both.
     */
    public static final int OP_DRAW_PATH_WITH_MODE = 6;
    public static final int OP_MOVE_TO = 7;
    public static final int OP_LINE_TO = 8;
    public static final int OP_CURVE_TO = 9;
    public static final int OP_ADD_RECT = 10;
    public static final int OP_ADD_ROUNDED_RECT = 11;
    public static final int OP_ADD_ARC = 12;
    public static final int OP_ADD_CIRCLE = 13;
    /**
     * Codes 14 and 15 pair with save and restore, which are meant to be called in matching pairs.
     */
    public static final int OP_SAVE = 14;
    public static final int OP_RESTORE = 15;
    public static final int OP_SET_LINE_WIDTH = 16;
    public static final int OP_SET_LINE_DASH = 17;
    public static final int OP_TRANSLATE = 18;
    /**
     * Pairs with scale(x, y), which takes separate horizontal and vertical factors.
     */
    public static final int OP_SCALE_XY = 19;
    public static final int OP_ROTATE = 20;
    public static final int OP_CLIP_PATH = 21;
    /**
     * Pairs with drawText, the simple form that takes a width and an int font.
     */
    public static final int OP_DRAW_TEXT = 22;
    public static final int OP_DRAW_HATCHED = 23;
    /**
     * Pairs with drawImage, which draws an image by the name it was loaded under, while code 25
     * takes a local URI directly.
     */
    public static final int OP_DRAW_IMAGE = 24;
    public static final int OP_DRAW_RESOURCE_IMAGE = 25;

    /** Begin a new path. */
    public abstract void beginPath();

    /** Close the current subpath. */
    public abstract void closePath();

    /** Draw the specified color. */
    public abstract void drawColor(int color);

    /** Set the color used to draw strokes. */
    public abstract void setStrokeColor(int color);

    /** Set the color used to draw fills. */
    public abstract void setFillColor(int color);

    /** Set the alpha value used to render. */
    public abstract void setAlpha(float alpha);

    /** Draw the current path filled and/or stroked, as given by the mode. */
    public abstract void drawPathWithMode(@Nonnull EnumSet<DrawPathMode> mode);

    /** Move the current drawing point to the value passed in. */
    public abstract void moveToPoint(float x, float y);

    /** Add a line segment to the current sub path. */
    public abstract void lineToPoint(float x, float y);

    /** Add a bezier curve to the current sub path, using two control points. */
    public abstract void curveToPoint(float control_x1, float control_y1, float control_x2, float control_y2, float x, float y);

    /** Add a rectangle to the current sub path. */
    public abstract void addRect(float x, float y, float width, float height);

    /** Add a rounded rectangle to the current sub path. */
    public abstract void addRoundedRect(float x, float y, float width, float height, float corner_radius_x, float corner_radius_y);

    /** Add an arc to the current sub path. */
    public abstract void addArc(float center_x, float center_y, float radius, float start_angle, float end_angle, boolean clockwise);

    /** Add a circle to the current sub path. */
    public abstract void addCircle(float center_x, float center_y, float radius);

    /** Save the graphics state. */
    public abstract void save();

    /** Restore the most recently saved graphics state. */
    public abstract void restore();

    /** Set the line width used for strokes. */
    public abstract void setLineWidth(float width);

    /** Set the line dash pattern used for strokes. */
    public abstract void setLineDash(@Nonnull float[] pattern, float phase);

    /** Add a translation to the current coordinate transformation. */
    public abstract void translate(float x, float y);

    /** Add a scale to the current coordinate transformation. */
    public abstract void scale(float x, float y);

    /** Add a rotation to the current coordinate transformation. */
    public abstract void rotate(float angle) ;

    /** Use the current path as a clipping path. */
    public abstract void clipPath();

    /** Draw a text at the specified position. */
    public abstract void drawText(@Nonnull String text, float x, float y, float width, int font);

    /** Draw a text inside the specified box with the given font settings. */
    public abstract void drawTextAdvanced(@Nonnull String text, float font_size, @Nonnull String font_name, float font_size_scale, @Nonnull EnumSet<TextFlag> flags, int text_alignment, float x, float y, float width, float height);

    /** Draw a hatched area. */
    public abstract void drawHatched(float spacing);

    /** Load the given image. */
    @Nonnull
    public abstract Vec2f loadImage(@Nonnull String uri);

    /** Unload an image previously loaded via loadImage. */
    public abstract void unloadImage(@Nonnull String name);

    /** Query the image size from an already loaded image. */
    @Nonnull
    public abstract Vec2f getImageSize(@Nonnull String name);

    /** Draw the referenced image within the rectangle passed in. */
    public abstract void drawImage(@Nonnull String name, float x, float y, float width, float height);

    /** Draw the image referenced by the local uri within the rectangle passed in. */
    public abstract void drawResourceImage(@Nonnull String local_uri, float x, float y, float width, float height);

    /** Take a snapshot of the drawn image. */
    public abstract void snapshotToImage(@Nonnull String handle);

    /** Draw the referenced image in the rectangle passed in, using the given flags. */
    public abstract void drawImageInRect(@Nonnull String name, @Nonnull EnumSet<ImageFlag> extra_flags, float x, float y, float width, float height, float inset);

    /** Returns the size of the text passed in with the given font size. */
    @Nonnull
    public abstract Vec2f getTextSize(@Nonnull String text, float font_size);

    /** Returns the size of the text passed in with the given font settings. */
    @Nonnull
    public abstract Vec2f getTextSizeAdvanced(@Nonnull String text, float font_size, @Nonnull String font_name, float font_size_scale, @Nonnull EnumSet<TextFlag> flags, float width);

    /** Save bitmap as png */
    public abstract void saveAsPng(@Nonnull String filename);

    /** Render the given data. */
    public abstract void render(@Nonnull byte[] view_mode);

    /**
     * Java side of a renderer that lives in native code, wrapping its handle. The constructor is
     * private, so no Java code outside this class can create one.
     */
    public static final class CppProxy extends RendererInterface
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Final, so every drawing call made through this proxy reaches the same native renderer.
         */
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // Checked before the field is set and before registration, so a proxy with a zero
            // handle never exists, and a failed construction leaves nothing registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Done last, so the native object manager sees only fully built proxies, which lets
            // the native renderer be released once this proxy is unreachable.
            NativeObjectManager.register(this, nativeRef);
        }
        /**
         * Static and keyed by the handle alone, so the native renderer can be destroyed without a
         * live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void beginPath()
        {
            // Starts a fresh path on the native side; the move, line, curve and add calls below
            // add to it until it is painted or clipped.
            native_beginPath(this.nativeRef);
        }
        private native void native_beginPath(long _nativeRef);

        @Override
        public void closePath()
        {
            // Closes only the current subpath; the path stays open for more subpaths until a new
            // beginPath.
            native_closePath(this.nativeRef);
        }
        private native void native_closePath(long _nativeRef);

        @Override
        public void drawColor(int color)
        {
            // The int colour passes through unchanged, and how its channels are laid out is
            // decided by native code.
            native_drawColor(this.nativeRef, color);
        }
        private native void native_drawColor(long _nativeRef, int color);

        @Override
        public void setStrokeColor(int color)
        {
            // Stroke and fill colours are kept as separate settings, so drawPathWithMode with both
            // modes can use two colours.
            native_setStrokeColor(this.nativeRef, color);
        }
        private native void native_setStrokeColor(long _nativeRef, int color);

        @Override
        public void setFillColor(int color)
        {
            native_setFillColor(this.nativeRef, color);
        }
        private native void native_setFillColor(long _nativeRef, int color);

        @Override
        public void setAlpha(float alpha)
        {
            // Alpha is not clamped in Java, so values outside any expected range reach native code
            // as given.
            native_setAlpha(this.nativeRef, alpha);
        }
        private native void native_setAlpha(long _nativeRef, float alpha);

        @Override
        public void drawPathWithMode(EnumSet<DrawPathMode> mode)
        {
            // The EnumSet object itself is handed to native code; an empty set is forwarded as is
            // and is not treated specially here.
            native_drawPathWithMode(this.nativeRef, mode);
        }
        private native void native_drawPathWithMode(long _nativeRef, EnumSet<DrawPathMode> mode);

        @Override
        public void moveToPoint(float x, float y)
        {
            // Sets the start point for the lineToPoint and curveToPoint calls that follow, with x
            // before y.
            native_moveToPoint(this.nativeRef, x, y);
        }
        private native void native_moveToPoint(long _nativeRef, float x, float y);

        @Override
        public void lineToPoint(float x, float y)
        {
            native_lineToPoint(this.nativeRef, x, y);
        }
        private native void native_lineToPoint(long _nativeRef, float x, float y);

        @Override
        public void curveToPoint(float control_x1, float control_y1, float control_x2, float control_y2, float x, float y)
        {
            // Arguments keep declaration order: first control point, second control point, then
            // the end point, six floats in all.
            native_curveToPoint(this.nativeRef, control_x1, control_y1, control_x2, control_y2, x, y);
        }
        private native void native_curveToPoint(long _nativeRef, float control_x1, float control_y1, float control_x2, float control_y2, float x, float y);

        @Override
        public void addRect(float x, float y, float width, float height)
        {
            // Origin first, then width and height; a zero or negative size is passed on without
            // checks.
            native_addRect(this.nativeRef, x, y, width, height);
        }
        private native void native_addRect(long _nativeRef, float x, float y, float width, float height);

        @Override
        public void addRoundedRect(float x, float y, float width, float height, float corner_radius_x, float corner_radius_y)
        {
            // The corner radii are given separately for x and y, so corners can be elliptical.
            native_addRoundedRect(this.nativeRef, x, y, width, height, corner_radius_x, corner_radius_y);
        }
        private native void native_addRoundedRect(long _nativeRef, float x, float y, float width, float height, float corner_radius_x, float corner_radius_y);

        @Override
        public void addArc(float center_x, float center_y, float radius, float start_angle, float end_angle, boolean clockwise)
        {
            // Angles and the clockwise flag are forwarded as given; their unit is not defined in
            // Java.
            native_addArc(this.nativeRef, center_x, center_y, radius, start_angle, end_angle, clockwise);
        }
        private native void native_addArc(long _nativeRef, float center_x, float center_y, float radius, float start_angle, float end_angle, boolean clockwise);

        @Override
        public void addCircle(float center_x, float center_y, float radius)
        {
            // A circle takes its centre and radius only, with no start angle, unlike addArc.
            native_addCircle(this.nativeRef, center_x, center_y, radius);
        }
        private native void native_addCircle(long _nativeRef, float center_x, float center_y, float radius);

        @Override
        public void save()
        {
            // Saved state is restored by the next restore call, so unmatched calls leave colours
            // or transforms changed for later drawing.
            native_save(this.nativeRef);
        }
        private native void native_save(long _nativeRef);

        @Override
        public void restore()
        {
            // Undoes settings made since the matching save, including translate, scale, rotate and
            // clipPath.
            native_restore(this.nativeRef);
        }
        private native void native_restore(long _nativeRef);

        @Override
        public void setLineWidth(float width)
        {
            // Sets the width for strokes from here on, until it is changed again or undone by
            // restore.
            native_setLineWidth(this.nativeRef, width);
        }
        private native void native_setLineWidth(long _nativeRef, float width);

        @Override
        public void setLineDash(float[] pattern, float phase)
        {
            // The pattern array itself goes to native code together with the phase; an empty array
            // is not rejected here.
            native_setLineDash(this.nativeRef, pattern, phase);
        }
        private native void native_setLineDash(long _nativeRef, float[] pattern, float phase);

        @Override
        public void translate(float x, float y)
        {
            // Translate, scale and rotate add to the current transformation, so their order
            // matters: translating before rotating places shapes differently from rotating first.
            native_translate(this.nativeRef, x, y);
        }
        private native void native_translate(long _nativeRef, float x, float y);

        @Override
        public void scale(float x, float y)
        {
            // The x and y factors are independent, so unequal values stretch the drawing along one
            // axis.
            native_scale(this.nativeRef, x, y);
        }
        private native void native_scale(long _nativeRef, float x, float y);

        @Override
        public void rotate(float angle)
        {
            // The angle is forwarded as given; its unit and direction are set by native code.
            native_rotate(this.nativeRef, angle);
        }
        private native void native_rotate(long _nativeRef, float angle);

        @Override
        public void clipPath()
        {
            // Uses the current path as the clip region, so this call should follow building a
            // path, and save before it lets restore remove the clip.
            native_clipPath(this.nativeRef);
        }
        private native void native_clipPath(long _nativeRef);

        @Override
        public void drawText(String text, float x, float y, float width, int font)
        {
            // The simple text call: a position, a width and an int font, forwarded in that order.
            native_drawText(this.nativeRef, text, x, y, width, font);
        }
        private native void native_drawText(long _nativeRef, String text, float x, float y, float width, int font);

        @Override
        public void drawTextAdvanced(String text, float font_size, String font_name, float font_size_scale, EnumSet<TextFlag> flags, int text_alignment, float x, float y, float width, float height)
        {
            // Ten arguments go through in declaration order: the text, font size, font name, size
            // scale and flags, then the int alignment and the box as x, y, width and height.
            native_drawTextAdvanced(this.nativeRef, text, font_size, font_name, font_size_scale, flags, text_alignment, x, y, width, height);
        }
        private native void native_drawTextAdvanced(long _nativeRef, String text, float font_size, String font_name, float font_size_scale, EnumSet<TextFlag> flags, int text_alignment, float x, float y, float width, float height);

        @Override
        public void drawHatched(float spacing)
        {
            // Spacing is the only parameter; which region gets hatched is decided by native code.
            native_drawHatched(this.nativeRef, spacing);
        }
        private native void native_drawHatched(long _nativeRef, float spacing);

        @Override
        public Vec2f loadImage(String uri)
        {
            // Returns the native Vec2f unchanged; a later getImageSize or unloadImage refers to
            // the image by name rather than by URI.
            return native_loadImage(this.nativeRef, uri);
        }
        private native Vec2f native_loadImage(long _nativeRef, String uri);

        @Override
        public void unloadImage(String name)
        {
            // Takes the name under which the image was loaded, as getImageSize and drawImage do.
            native_unloadImage(this.nativeRef, name);
        }
        private native void native_unloadImage(long _nativeRef, String name);

        @Override
        public Vec2f getImageSize(String name)
        {
            // Reads the size of an image that is already loaded; the Vec2f is returned as native
            // code gives it.
            return native_getImageSize(this.nativeRef, name);
        }
        private native Vec2f native_getImageSize(long _nativeRef, String name);

        @Override
        public void drawImage(String name, float x, float y, float width, float height)
        {
            // Draws by image name, whereas drawResourceImage below takes a local URI and needs no
            // prior loading call.
            native_drawImage(this.nativeRef, name, x, y, width, height);
        }
        private native void native_drawImage(long _nativeRef, String name, float x, float y, float width, float height);

        @Override
        public void drawResourceImage(String local_uri, float x, float y, float width, float height)
        {
            // The local URI reaches native code as is; the rectangle follows in x, y, width,
            // height order.
            native_drawResourceImage(this.nativeRef, local_uri, x, y, width, height);
        }
        private native void native_drawResourceImage(long _nativeRef, String local_uri, float x, float y, float width, float height);

        @Override
        public void snapshotToImage(String handle)
        {
            // The handle string names the snapshot on the native side; nothing is returned to
            // Java.
            native_snapshotToImage(this.nativeRef, handle);
        }
        private native void native_snapshotToImage(long _nativeRef, String handle);

        @Override
        public void drawImageInRect(String name, EnumSet<ImageFlag> extra_flags, float x, float y, float width, float height, float inset)
        {
            // Extra flags may mix the alignment and resize options of ImageFlag, and the inset
            // follows the rectangle as the last argument.
            native_drawImageInRect(this.nativeRef, name, extra_flags, x, y, width, height, inset);
        }
        private native void native_drawImageInRect(long _nativeRef, String name, EnumSet<ImageFlag> extra_flags, float x, float y, float width, float height, float inset);

        @Override
        public boolean isStatic()
        {
            // Queried from native code on each call and not cached in Java.
            return native_isStatic(this.nativeRef);
        }
        private native boolean native_isStatic(long _nativeRef);

        @Override
        public float getStaticDensity()
        {
            // Like isStatic, read fresh from native code each time.
            return native_getStaticDensity(this.nativeRef);
        }
        private native float native_getStaticDensity(long _nativeRef);

        @Override
        public Vec2f getTextSize(String text, float font_size)
        {
            // Measures text with a font size only; getTextSizeAdvanced below takes the full font
            // settings and a width.
            return native_getTextSize(this.nativeRef, text, font_size);
        }
        private native Vec2f native_getTextSize(long _nativeRef, String text, float font_size);

        @Override
        public Vec2f getTextSizeAdvanced(String text, float font_size, String font_name, float font_size_scale, EnumSet<TextFlag> flags, float width)
        {
            // Six arguments in declaration order, ending with the width; the measured size comes
            // back as a Vec2f.
            return native_getTextSizeAdvanced(this.nativeRef, text, font_size, font_name, font_size_scale, flags, width);
        }
        private native Vec2f native_getTextSizeAdvanced(long _nativeRef, String text, float font_size, String font_name, float font_size_scale, EnumSet<TextFlag> flags, float width);

        @Override
        public void saveAsPng(String filename)
        {
            // The filename string is forwarded unchanged, and file handling is left to native
            // code.
            native_saveAsPng(this.nativeRef, filename);
        }
        private native void native_saveAsPng(long _nativeRef, String filename);

        @Override
        public void render(byte[] view_mode)
        {
            // The byte array is handed over as is, and its layout is defined only on the native
            // side.
            native_render(this.nativeRef, view_mode);
        }
        private native void native_render(long _nativeRef, byte[] view_mode);
    }
}
