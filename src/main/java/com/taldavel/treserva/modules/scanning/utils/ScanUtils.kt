/*
 * Prepares camera capture and cropping for scanned images. android11Capture calls createImageFile
 * to make an empty timestamped JPEG file in the app's external Pictures directory, wraps it in a
 * FileProvider content URI and launches the camera contract with that URI. The caller keeps the
 * returned URI to find the photo once the result arrives. startCameraWithUri then passes such a
 * URI to the CanHub cropper with a fixed set of options built fresh on each call.
 */
package com.taldavel.treserva.modules.scanning.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.taldavel.treserva.R

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ScanUtils {

    private const val FILE_FORMAT = ".jpg"
    private const val AUTHORITY_SUFFIX = ".fileprovider"
    private const val DATE_FORMAT = "yyyyMMdd_HHmmss"
    private const val FILE_NAMING_PREFIX = "JPEG_"
    private const val FILE_NAMING_SUFFIX = "_"

    /**
     * Returns the URI the camera writes to, or null if creating the file threw IOException, in
     * which case nothing is launched. Other exceptions are not caught, such as the
     * IllegalArgumentException FileProvider throws when the directory is not configured for the
     * authority.
     */
    @JvmStatic
    fun android11Capture(
        context: FragmentActivity,
        takePicture: ActivityResultLauncher<Uri>
    ): Uri? {
        var photoURI: Uri? = null
        try {
            // The authority is the package name plus .fileprovider, so it has to match the
            // provider declared for this app; createImageFile runs before the URI exists and may
            // throw.
            photoURI = FileProvider.getUriForFile(
                context,
                context.packageName + AUTHORITY_SUFFIX,
                createImageFile(context)
            )
            // Success or failure of the capture comes back through the launcher's result callback,
            // not through this method.
            takePicture.launch(photoURI)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return photoURI
    }

    /**
     * The file is created on disk at once; createTempFile adds a random number after the prefix,
     * giving names shaped like JPEG_yyyyMMdd_HHmmss_<number>.jpg.
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Two captures within one second share a timestamp, but the random part from
        // createTempFile still keeps their names distinct.
        val timeStamp: String =
            SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date())
        val imageFileName = FILE_NAMING_PREFIX + timeStamp + FILE_NAMING_SUFFIX
        // If external storage is unavailable this is null, and createTempFile then falls back to
        // the system temporary directory.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,  /* prefix */
            FILE_FORMAT,  /* suffix */
            storageDir /* directory */
        )
    }

    @JvmStatic
    fun startCameraWithUri(
        imageUri: Uri?,
        cropImage: ActivityResultLauncher<CropImageContractOptions>
    ) {

        // The cropper takes its options as fields of CropImageOptions (it has no border corner
        // offset). The image opens rotated 90 degrees and is saved as JPEG at quality 90.
        cropImage.launch(
            CropImageContractOptions(
                imageUri, CropImageOptions().apply {
                    scaleType = CropImageView.ScaleType.FIT_CENTER
                    cropShape = CropImageView.CropShape.RECTANGLE
                    guidelines = CropImageView.Guidelines.ON_TOUCH
                    // The 1:1 ratio only takes effect when fixAspectRatio is true; it is false
                    // below, so the crop window stays free-form.
                    aspectRatioX = 1
                    aspectRatioY = 1
                    maxZoom = 4
                    autoZoomEnabled = true
                    multiTouchEnabled = true
                    centerMoveEnabled = true
                    showCropOverlay = true
                    allowFlipping = true
                    snapRadius = 3f
                    touchRadius = 48f
                    initialCropWindowPaddingRatio = 0.1f
                    borderLineThickness = 3f
                    borderLineColor = Color.argb(170, 255, 255, 255)
                    borderCornerThickness = 2f
                    borderCornerLength = 14f
                    borderCornerColor = Color.WHITE
                    guidelinesThickness = 1f
                    guidelinesColor = Color.WHITE
                    backgroundColor = Color.argb(119, 0, 0, 0)
                    minCropWindowWidth = 24
                    minCropWindowHeight = 24
                    minCropResultWidth = 20
                    minCropResultHeight = 20
                    // These maxima leave the crop result effectively unbounded.
                    maxCropResultWidth = 99999
                    maxCropResultHeight = 99999
                    activityTitle = ""
                    activityMenuIconColor = 0
                    // With no custom output URI, the cropper decides where to save the cropped
                    // image.
                    customOutputUri = null
                    outputCompressFormat = Bitmap.CompressFormat.JPEG
                    outputCompressQuality = 90
                    // Zero request sizes mean no resizing, so RESIZE_INSIDE has no target and the
                    // output keeps its cropped size.
                    outputRequestWidth = 0
                    outputRequestHeight = 0
                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                    initialCropWindowRectangle = null
                    initialRotation = 90
                    allowCounterRotation = false
                    flipHorizontally = false
                    flipVertically = false
                    cropMenuCropButtonTitle = null
                    cropMenuCropButtonIcon = 0
                    allowRotation = true
                    noOutputImage = false
                    fixAspectRatio = false
                }
            )
        )
    }
}
