package com.evravio.magicplan.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.view.MenuItem
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.tasks.Tasks
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/**
 * Avatar, logo and watermark images handling and saving operations
 */

object LocalImageUtil {
	var avatarUrl: String? = null
	var logoUrl: String? = null
	var watermarkUrl: String? = null

	/**
	 * Used to load avatar image
	 * */
	fun loadAvatarInMenu(menuItem: MenuItem, context: Context) {
		try {
			val user = AppState.getUser()
			val file = File(context.externalCacheDir, getFileNameByImageSource(ImageSource.IMAGE_AVATAR))
			val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
				override fun onLoadFailed(
					e: GlideException?, model: Any?,
					target: Target<Drawable>,
					isFirstResource: Boolean
				): Boolean {
					// Returning false lets Glide continue with its default failure handling.
					return false
				}

				// Callers must pass an Activity, because the icon is posted through runOnUiThread
				// on it.
				override fun onResourceReady(
					resource: Drawable, model: Any,
					target: Target<Drawable>?,
					dataSource: DataSource,
					isFirstResource: Boolean
				): Boolean {
					(context as Activity).runOnUiThread { menuItem.icon = resource }
					return false
				}

			}
			// The cached file wins, then the remote URL but only while the network is up, and
			// otherwise the placeholder.
			val source: Any? = when {
				file.exists() -> file
				URLUtil.isValidUrl(user.avatarUrl) && Utils.isNetworkAvailable(context) -> user.avatarUrl
				else -> getDefaultDrawableByImageSource(ImageSource.IMAGE_AVATAR, context)
			}
			// Glide refuses to start a load for a destroyed activity, so the method returns before
			// reaching it.
			if (context is Activity) {
				val activity: Activity = context
				if (activity.isDestroyed || activity.isFinishing) return
			}
			// submit() only fetches the image. The icon is set in onResourceReady, on the UI
			// thread. Both caches are skipped because each source reuses one file name, so a
			// replaced image would otherwise be served from cache.
			GlideApp.with(context)
				.asDrawable()
				.load(source)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.dontAnimate()
				.circleCrop()
				.skipMemoryCache(true)
				.listener(requestListener)
				.submit()
			// Refreshes the cached file in the background so later loads can read it locally.
			saveLocalImageFromUrl(ImageSource.IMAGE_AVATAR, context)
		} catch (e: Exception) {
			Utils.Log.d(String.format("Failed to load image for avatar"))
		}
	}

	/**
	 * Samples with 800 and 600 as the target size, then re-encodes as JPEG at quality 80. Closing
	 * a ByteArrayOutputStream has no effect, so toByteArray still returns the data.
	 */
	fun readResizedImageFileToByteBuffer(filepath: String): ByteArray {
		val bmp = BitmapUtil.decodeSampledBitmapFromFile(filepath, 800, 600)
		val stream = ByteArrayOutputStream()
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream)
		stream.flush()
		stream.close()
		return stream.toByteArray()
	}

	/**
	 * Used to load any image from path
	 * */
	fun loadImageFromPathInMenu(imageSource:ImageSource,filepath: String, menuItem: MenuItem, context: Context) {
		val file = File(filepath)
		try {
			val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
				override fun onLoadFailed(
					e: GlideException?,
					model: Any?,
					target: Target<Drawable>,
					isFirstResource: Boolean
				): Boolean {
					return false
				}

				override fun onResourceReady(
					resource: Drawable,
					model: Any,
					target: Target<Drawable>?,
					dataSource: DataSource,
					isFirstResource: Boolean
				): Boolean {
					(context as Activity).runOnUiThread { menuItem.icon = resource }
					return false
				}

			}
			// An empty path or a missing file falls back to this source's placeholder, which is
			// null for a watermark.
			val source: Any? = if (filepath.isNotEmpty() && file.exists()) Uri.fromFile(file) else getDefaultDrawableByImageSource(imageSource, context)
			if (context is Activity) {
				val activity: Activity = context
				if (activity.isDestroyed || activity.isFinishing) return
			}
			GlideApp.with(context)
				.asDrawable()
				.load(source)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.dontAnimate()
				.circleCrop()
				.skipMemoryCache(true)
				.listener(requestListener)
				.submit()
		} catch (e: Exception) {
			Utils.Log.d(String.format("Failed to load image from path %s", filepath))
		}
	}

	/**
	 * Used to load any image from path
	 * */
	fun loadImageFromPathInView(imageSource:ImageSource,filepath: String, imageView: ImageView, context: Context) {
		val file = File(filepath)
		try {
			val source: Any? = if (filepath.isNotEmpty() && file.exists()) Uri.fromFile(file) else getDefaultDrawableByImageSource(imageSource, context)
			if (context is Activity) {
				val activity: Activity = context
				if (activity.isDestroyed || activity.isFinishing) return
			}
			val request = GlideApp.with(context)
				.load(source)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.dontAnimate()
			// Watermarks keep their own shape. Avatar and logo are cropped to a circle.
			if(imageSource != ImageSource.IMAGE_WATERMARK)
				request.circleCrop().into(imageView)
			else request.into(imageView)
		} catch (e: Exception) {
			Utils.Log.d(String.format("Failed to load image from path %s", filepath))
		}
	}

	/**
	 * Used to load any image as a URL or from device memory
	 */
	fun loadImageInView(imageSource: ImageSource, imageView: ImageView, context: Context) {
		// A null URL becomes the string "null". That fails isValidUrl, so the placeholder is used.
		var data: Any? = getImageUrlByImageSource(imageSource).toString()
		val fileName = getFileNameByImageSource(imageSource)
		val file = File(context.externalCacheDir, fileName)
		when {
			file.exists() -> data = file
			!URLUtil.isValidUrl(data.toString()) -> data = getDefaultDrawableByImageSource(imageSource, context)
		}
		if (context is Activity) {
			val activity: Activity = context
			if (activity.isDestroyed || activity.isFinishing) return
		}
		val request = GlideApp.with(context)
			.load(data)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.skipMemoryCache(true)
			.dontAnimate()
		if(imageSource != ImageSource.IMAGE_WATERMARK)
			request.circleCrop().into(imageView)
		else request.into(imageView)
		clearGlideCache(context)
		// Only a load from the URL triggers a download into the cache file.
		if (data is String) saveLocalImageFromUrl(imageSource, context)
	}

	fun setImageFromUrl(imageSource: ImageSource, imageUrl: String?, context: Context) {
		// A null or invalid URL is ignored, and nothing is stored or downloaded.
		if (URLUtil.isValidUrl(imageUrl)) {
			// Local file for the image of this source
			val file =
				File(context.externalCacheDir, getFileNameByImageSource(imageSource))
			// Set new avatar data or logo or watermark images URL
			when (imageSource) {
				ImageSource.IMAGE_AVATAR -> {
					avatarUrl = imageUrl
				}
				ImageSource.IMAGE_LOGO -> logoUrl = imageUrl
				ImageSource.IMAGE_WATERMARK -> watermarkUrl = imageUrl
			}
			// An existing file is kept, so each source downloads once until deleteLocalImage
			// removes its file.
			if (!file.exists()) { // Check file existing
				// If there is no file, download and save image from URL
				saveLocalImageFromUrl(imageSource, context)
			}
		}
	}

	/**
	 * Used to save image headers from URL on device memory
	 */
	private fun saveLocalImageFromUrl(imageSource: ImageSource, context: Context) {
		// The returned Task is not kept, so callers cannot wait on this download or see it fail.
		val task: () -> Void? = {
			val imageUrl = getImageUrlByImageSource(imageSource)
			val filename = getFileNameByImageSource(imageSource)
			val openStream = imageUrl?.openConnection()?.getInputStream()
			val bitmapFromUrl = openStream.use { BitmapFactory.decodeStream(it) }
			BitmapUtil.saveBitmapToFile(
				bitmapFromUrl,
				File(context.externalCacheDir, filename),
				Bitmap.CompressFormat.JPEG
			)
			null
		}
		Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, task)
	}

	/**
	 * Saves image from image path to file locally
	 * @param imagePath path to the image
	 */
	fun saveLocalImageFromPath(imageSource: ImageSource, imagePath: String, context: Context) {
		// Stores a sampled JPEG copy under this source's fixed name. The file at imagePath is
		// deleted afterwards, so callers must not rely on it.
		val filename = getFileNameByImageSource(imageSource)
		BitmapUtil.saveBitmapToFile(
			BitmapUtil.decodeSampledBitmapFromFile(imagePath, 800, 600),
			File(context.externalCacheDir, filename),
			Bitmap.CompressFormat.JPEG
		)

		File(imagePath).delete()
	}

	/**
	 * Deletes all files with avatar, logo and watermark images header locally if they exists
	 */
	fun deleteAllLocalImages(context: Context) {
		deleteLocalImage(ImageSource.IMAGE_AVATAR, context)
		deleteLocalImage(ImageSource.IMAGE_LOGO, context)
		deleteLocalImage(ImageSource.IMAGE_WATERMARK, context)
		clearGlideCache(context)
	}

	/**
	 * Deletes all files of logo and watermark images of headers locally if they exists
	 */
	fun deleteLocalCompanyProfileImages(context: Context) {
		deleteLocalImage(ImageSource.IMAGE_WATERMARK, context)
		deleteLocalImage(ImageSource.IMAGE_LOGO, context)
		clearGlideCache(context)
	}

	/**
	 * Deletes selected image header locally if it exists
	 * @param imageSource enum type of image
	 */
	fun deleteLocalImage(imageSource: ImageSource, context: Context) {
		// Reset the stored data of this image source
		when (imageSource) {
			// The avatar lives in AppState, so it is cleared there, and only for a signed-in user.
			ImageSource.IMAGE_AVATAR -> deleteUserAvatarData()
			ImageSource.IMAGE_LOGO -> logoUrl = null
			ImageSource.IMAGE_WATERMARK -> watermarkUrl = null
		}
		val filename = getFileNameByImageSource(imageSource)
		val file = File(context.externalCacheDir, filename)
		file.delete()
	}

	/**
	 * Clears Glide disk cache in a separate thread
	 */
	private fun clearGlideCache(context: Context) {
		// Glide's clearDiskCache must not run on the main thread.
		val thread = Thread { //Clear the Glide cache asynchronously
			GlideApp.get(context).clearDiskCache()
		}
		thread.start()
	}

	/**
	 * @param imageSource enum type of image for file name forming
	 * @return name of corresponding image header file by its type
	 */
	private fun getFileNameByImageSource(imageSource: ImageSource): String {
		// Each source keeps one file in externalCacheDir, and every save overwrites it.
		return when(imageSource) {
			ImageSource.IMAGE_AVATAR -> "photo.jpg"
			ImageSource.IMAGE_LOGO -> "logo.jpg"
			ImageSource.IMAGE_WATERMARK -> "watermark.jpg"
		}
	}

	/**
	 * @param imageSource enum type of image for URL forming
	 * @return URL of corresponding image header URL by its type
	 */
	private fun getImageUrlByImageSource(imageSource: ImageSource): URL? {
		return when (imageSource) {
			ImageSource.IMAGE_AVATAR -> {
				val user = AppState.getUser()
				// Null or empty means no URL. A malformed value makes URL() throw
				// MalformedURLException.
				if (user.avatarUrl.isNullOrEmpty()) null else URL(user.avatarUrl)
			}
			ImageSource.IMAGE_LOGO -> if (logoUrl.isNullOrEmpty()) null else URL(logoUrl)
			ImageSource.IMAGE_WATERMARK -> if (watermarkUrl.isNullOrEmpty()) null else URL(watermarkUrl)
		}
	}

	/**
	 * @param imageSource enum type of image
	 * @return drawable by corresponding image header placeholder by its type
	 */
	private fun getDefaultDrawableByImageSource(imageSource: ImageSource, context: Context): Drawable? {
		return when (imageSource) {
			ImageSource.IMAGE_AVATAR -> ContextCompat.getDrawable(context, R.drawable.icon_default_avatar)
			ImageSource.IMAGE_LOGO -> ContextCompat.getDrawable(context, R.drawable.ic_logo_placeholder)
			// Watermarks have no placeholder, so Glide is given null.
			ImageSource.IMAGE_WATERMARK -> null
		}
	}

	/**
	 * Deletes all user avatar data locally
	 */
	private fun deleteUserAvatarData() {
		if (AppState.isSignedIn()) {
			AppState.setUserAvatarData(null)
		}
	}


	enum class ImageSource {
		IMAGE_AVATAR, IMAGE_LOGO, IMAGE_WATERMARK
	}
}
