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

    @JvmStatic
    fun android11Capture(
        context: FragmentActivity,
        takePicture: ActivityResultLauncher<Uri>
    ): Uri? {
        // Stays null if the image file cannot be created, and the camera is then not launched.
        var photoURI: Uri? = null
        try {
            // The authority must match a FileProvider declared in the manifest. Otherwise
            // getUriForFile throws IllegalArgumentException, which this catch does not handle.
            photoURI = FileProvider.getUriForFile(
                context,
                context.packageName + AUTHORITY_SUFFIX,
                createImageFile(context)
            )
            takePicture.launch(photoURI)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        // Returned as soon as the camera is launched, before any photo is written to it.
        return photoURI
    }

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val timeStamp: String =
            SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date())
        val imageFileName = FILE_NAMING_PREFIX + timeStamp + FILE_NAMING_SUFFIX
        // This is app-specific external storage. getExternalFilesDir returns null when it is
        // unavailable, and createTempFile then uses the system temp directory.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a random number after the prefix, so two captures in the same second
        // still get distinct names, e.g. JPEG_<yyyyMMdd_HHmmss>_<random>.jpg.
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

        // Each setter overwrites its field, so the final setRequestedSize call is the one that
        // applies. The image opens rotated 90 degrees and is saved as JPEG at quality 90.
        cropImage.launch(
            CropImageContractOptions(
                imageUri, CropImageOptions()
            )
                .setScaleType(CropImageView.ScaleType.FIT_CENTER)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                .setAspectRatio(1, 1)
                .setMaxZoom(4)
                .setAutoZoomEnabled(true)
                .setMultiTouchEnabled(true)
                .setCenterMoveEnabled(true)
                .setShowCropOverlay(true)
                .setAllowFlipping(true)
                .setSnapRadius(3f)
                .setTouchRadius(48f)
                .setInitialCropWindowPaddingRatio(0.1f)
                .setBorderLineThickness(3f)
                .setBorderLineColor(Color.argb(170, 255, 255, 255))
                .setBorderCornerThickness(2f)
                .setBorderCornerOffset(5f)
                .setBorderCornerLength(14f)
                .setBorderCornerColor(Color.WHITE)
                .setGuidelinesThickness(1f)
                .setGuidelinesColor(R.color.white)
                .setBackgroundColor(Color.argb(119, 0, 0, 0))
                .setMinCropWindowSize(24, 24)
                .setMinCropResultSize(20, 20)
                .setMaxCropResultSize(99999, 99999)
                .setActivityTitle("")
                .setActivityMenuIconColor(0)
                .setOutputUri(null)
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setOutputCompressQuality(90)
                .setRequestedSize(0, 0)
                .setRequestedSize(0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                .setInitialCropWindowRectangle(null)
                .setInitialRotation(90)
                .setAllowCounterRotation(false)
                .setFlipHorizontally(false)
                .setFlipVertically(false)
                .setCropMenuCropButtonTitle(null)
                .setCropMenuCropButtonIcon(0)
                .setAllowRotation(true)
                .setNoOutputImage(false)
                .setFixAspectRatio(false)
        )
    }
}
