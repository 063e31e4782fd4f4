/*
 * Image helpers built on BitmapFactory and file streams. loadScaledBitmap decodes a file
 * downsampled by a power of two and turned upright from its EXIF orientation tag. createImageFile
 * picks a timestamped PNG path in a folder of the app's external cache, and saveBitmap writes a
 * bitmap to a given file as PNG. On failure, loadScaledBitmap returns null and saveBitmap returns
 * normally; both only print the stack trace.
 */
package app.di

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import app.main.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageUtils {
    @JvmStatic
    fun loadScaledBitmap(bitmapFile: File): Bitmap? {
        var newBitmap: Bitmap? = null
        try {
            val o: BitmapFactory.Options = BitmapFactory.Options()
            // The first pass decodes only the header, which fills outWidth and outHeight without
            // allocating pixels.
            o.inJustDecodeBounds = true
            FileInputStream(bitmapFile).use { BitmapFactory.decodeStream(it, null, o) }

            // Find the correct scale value. It should be the power of 2.
            val size = 350
            var widthTmp = o.outWidth
            var heightTmp = o.outHeight
            var scale = 1

            @Suppress("CascadeIf")
            while (true) {
                // Doubles the sample size while one more halving would keep both sides at least
                // 350. Example: for 4000x3000 the scale becomes 8, giving about 500x375, because
                // at 16 the width would drop to 250. An unreadable header leaves outWidth
                // negative, so the scale stays 1.
                if (widthTmp / scale / 2 < size || heightTmp / scale / 2 < size) {
                    break
                }
                scale *= 2
            }

            val o2: BitmapFactory.Options = BitmapFactory.Options()
            o2.inSampleSize = scale
            val bitmap = FileInputStream(bitmapFile).use {
                BitmapFactory.decodeStream(it, null, o2)
            }
            val path = bitmapFile.getPath()
            if (bitmap != null && path != null) {
                try {
                    val ei = ExifInterface(path)
                    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    val matrix = android.graphics.Matrix()
                    matrix.postRotate(0F)
                    // Only the three rotation tags change the matrix. Every other orientation
                    // value, including the mirrored ones, leaves the bitmap unrotated.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90F)
                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180F)
                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270F)
                    }
                    newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    newBitmap = bitmap
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stays null when the file can't be opened or the pixels fail to decode.
        return newBitmap
    }

    @JvmStatic
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        var imageFileStr = ""
        val cacheFile = File(context.getExternalCacheDir(), context.getResources().getString(R.string.app_name))

        if (!cacheFile.exists()) {
            cacheFile.mkdir()
        }

        // The name has one-second resolution, so two calls within the same second yield the same
        // path. Only the path is built here; the file itself is not created.
        imageFileStr += (cacheFile.getAbsolutePath() + File.separator + timeStamp + ".png")

        return File(imageFileStr)
    }

    @JvmStatic
    fun saveBitmap(dest: File, bitmap: Bitmap) {
        try {
            FileOutputStream(dest).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
