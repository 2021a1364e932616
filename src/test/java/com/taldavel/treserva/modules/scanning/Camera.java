package com.taldavel.treserva.modules.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.taldavel.treserva.AppDriver;

import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The device's side of a scan under Robolectric: the camera app and the cropper's screen are not
 * there, so these answer the app's requests to them as they would, with pictures made here.
 */
final class Camera {

    private Camera() {
    }

    /**
     * Lets the app use the camera. FileProvider keeps the folders it serves in a static cache, so
     * an earlier test's storage is dropped from it first.
     */
    static void allow(Activity host) throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Answers the camera request the host made last: a picture of one colour in its file. */
    static void takePicture(Activity host, int color) throws IOException {
        ShadowActivity.IntentForResult request = nextRequest(host);
        assertNotNull("no camera request", request);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri target = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = host.getContentResolver().openOutputStream(target)) {
            out.write(jpeg(color, 40, 30));
        }
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, null);
        AppDriver.idle();
    }

    /**
     * Answers the crop request the host made last, as the cropper's screen does on "crop": the
     * cropped picture in a new file, handed back in its result. Returns the picture's address.
     */
    static Uri crop(Activity host, int color) throws IOException {
        ShadowActivity.IntentForResult request = nextRequest(host);
        assertNotNull("no crop request", request);
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        Uri source = request.intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)
                .getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        byte[] picture = jpeg(color, 30, 30);
        File file = File.createTempFile("cropped", ".jpg", host.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        Uri cropped = FileProvider.getUriForFile(host, host.getPackageName() + ".fileprovider", file);
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(
                source, cropped, null, new float[8], new Rect(5, 0, 35, 30), 90, new Rect(0, 0, 40, 30), 1));
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, result);
        AppDriver.idle();
        return cropped;
    }

    /** The host's last request for a result, taken off the started activities too. */
    private static ShadowActivity.IntentForResult nextRequest(Activity host) {
        shadowOf(host.getApplication()).getNextStartedActivity();
        return shadowOf(host).getNextStartedActivityForResult();
    }

    static byte[] read(Activity host, Uri picture) throws IOException {
        try (InputStream in = host.getContentResolver().openInputStream(picture)) {
            return in.readAllBytes();
        }
    }

    private static byte[] jpeg(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }

    /** The message of the dialog showing last, or null. */
    static String message() {
        Dialog dialog = AppDriver.latestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
