package com.zentetor.thermalsdk.image;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for an object containing either the current displayed image or a thumbnail.
 * Created internally but can be accessed by API from an {@link ImageBase}.
 *
 * @param <T> This will be of type <b>android.graphics.Bitmap</b> when using this
 *            together with the Android SDK.
 */
public abstract class Bitmap<T>
{
	/**
	 * The underlying Bitmap object
	 */
	protected T mBitmap;
	/**
	 * The underlying ImageBuffer object
	 */
	protected JavaImageBuffer mImageBuffer;

	/**
	 * Internal constructor
	 * @param bitmap the Bitmap
	 * @param buffer the ImageBuffer
	 */
	protected Bitmap(@NotNull T bitmap, @NotNull JavaImageBuffer buffer) {
		// Both references are stored as given, so the caller and this object share the same bitmap
		// and buffer instances.
		this.mBitmap = bitmap;
		this.mImageBuffer = buffer;
	}

	/**
	 * Internal constructor.
	 * @param buffer the ImageBuffer
	 */
	protected Bitmap(@NotNull JavaImageBuffer buffer) {
		// This constructor leaves mBitmap null, so getBitMap returns null until a subclass assigns
		// the field.
		mBitmap = null;
		mImageBuffer = buffer;
	}

	/**
	 * Create from a platform specific image object of type 'T', without an {@link ImageBuffer}.
	 * @param bitmap Platform specific image object (E.g.: android.graphics.Bitmap)
	 */
	public Bitmap(@NotNull T bitmap) {
		// The buffer is passed as null, so getBuffer returns null for every object built through
		// this constructor.
		this(bitmap, null);
	}

	/**
	 * Internal method, allocates the bitmap data.
	 */
	protected abstract void allocateBitmap();

	/**
	 * Internal method, allocates the bitmap data based on the specified size and format.
	 */
	protected abstract void allocateBitmap(int width, int height, JavaImageBuffer.Format format);

	/**
	 * Get the width of the image.
	 *
	 * @return Integer with the width in pixels.
	 */
	public abstract int getWidth();

	/**
	 * Get the height of the image.
	 *
	 * @return Integer with the height in pixels.
	 */
	public abstract int getHeight();

	/**
	 * Get the total number of bytes allocated for this Bitmap.
	 * @return long with the number of bytes
	 */
	public abstract long getAllocationByteCount();

	/**
	 * Recycles the underlying image buffer.
	 */
	public abstract void recycle();

	/**
	 * When using the Android SDK, this method will return a android.graphics.Bitmap object.
	 *
	 * @return Raw bitmap object to be used with the Google API
	 */
	public T getBitMap()
	{
		return mBitmap;
	}

	/**
	 * Get the internal {@link ImageBuffer}.
	 *
	 * @return ImageBuffer object.
	 */
	public JavaImageBuffer getBuffer()
	{
		return mImageBuffer;
	}
}
