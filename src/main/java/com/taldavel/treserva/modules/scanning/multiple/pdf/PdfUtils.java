/*
 * Builds a multi-page PDF from a list of image URIs on a background thread and reports the saved
 * file to a listener. generatePDF starts a GeneratePDFAsync task. The task creates the PdfDocument
 * in onPreExecute. doInBackground draws one labelled page per URI, with the image compressed,
 * scaled inside the margins and centred, then writes the document to a fixed file in the app's
 * files directory. onPostExecute calls either the success or the failure callback and then closes
 * the document. Static helpers copy the bundled demo PDF asset into a temp file and shrink a
 * bitmap by re-encoding it as JPEG.
 */
package com.taldavel.treserva.modules.scanning.multiple.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.format.Formatter;
import android.util.Log;

import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.scanning.multiple.ScanningMultiConstants;
import com.taldavel.treserva.utils.FileUtils;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PdfUtils {

    private static final String TAG = PdfUtils.class.getName() + "scan";

    private static PdfUtils sInstance;

    private PdfUtils() { // private constructor
    }

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static PdfUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PdfUtils();
        }
        return sInstance;
    }

    /**
     * Asset path that getDemoFile copies from.
     */
    public final static String DEMO_PDF_PATH = "pdf/demo.pdf";

    /**
     * Called from onPostExecute, so on the main thread. Each generation calls exactly one of the
     * two methods.
     */
    public interface PDFUtilListener {
        void pdfGenerationSuccess(final File savedPDFFile);
        void pdfGenerationFailure(final Exception exception);
    }

    /**
     * Returns at once; the result arrives later through the listener. Each call runs its own task
     * with its own PdfDocument. AsyncTask.execute must be called on the main thread.
     */
    public final void generatePDF(final List<Uri> contentViews,
                                  final String filePath,
                                  final PDFUtilListener listener) {

        new GeneratePDFAsync(contentViews, filePath, listener).execute();
    }

    private class GeneratePDFAsync extends AsyncTask<Void, Void, File> {

        private PDFUtilListener mListener = null;

        private final List<Uri> uris;
        private final String mFilePath;

        /**
         * Created on the main thread in onPreExecute, filled and written in the background, and
         * closed in onPostExecute after the callback.
         */
        private PdfDocument pdfDocument;

        /**
         * Set only when doInBackground catches an exception. It stays null if saveFile returns
         * null on its own.
         */
        private Exception mException;

        public GeneratePDFAsync(final List<Uri> contentViews,
                                final String filePath,
                                final PDFUtilListener listener) {

            this.uris = contentViews;
            this.mFilePath = filePath;
            this.mListener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdfDocument = new PdfDocument();
        }

        /**
         * All pages must be finished before saveFile calls writeTo. Any exception is stored and
         * turned into a null result, which onPostExecute treats as failure.
         */
        @Override
        protected File doInBackground(Void... voids) {
            try {
                writePDFDocument();
                return saveFile();
            } catch (final Exception e) {
                Log.d(TAG, "doInBackground: ", e);
                mException = e;
                return null;
            }
        }

        /**
         * A null file means failure. The document is closed on both paths, after the file, if any,
         * has already been written.
         */
        @Override
        protected void onPostExecute(File savedPDFFile) {
            super.onPostExecute(savedPDFFile);
            if (savedPDFFile != null) {
                mListener.pdfGenerationSuccess(savedPDFFile);
                Log.d(TAG, "onPostExecute: " +
                        Formatter.formatShortFileSize(TreservaApplication.getContext(), savedPDFFile.length()));
            } else {
                mListener.pdfGenerationFailure(mException);
            }
            pdfDocument.close();
        }


        /**
         * Always writes to ImgToPDF/scan_file.pdf under getFilesDir(), so each run replaces the
         * previous output. mkdir creates only the last folder level, which is enough because the
         * files directory is its parent.
         */
        private File saveFile() throws IOException {
            if (pdfDocument == null) {
                Log.d("local-dev", "pdfDocument in 'saveFile' function is null");
                return null;
            }
            final File folder = new File(TreservaApplication.getContext().getFilesDir(), "ImgToPDF");
            if (!folder.exists()) {
                folder.mkdir();
            }
            final File filePath = new File(folder, "scan_file.pdf");
            try {
                // The finally block closes the stream even when writeTo throws. The IOException is
                // rethrown so that doInBackground records it for the failure callback.
                FileOutputStream os = new FileOutputStream(filePath);
                try {
                    pdfDocument.writeTo(os);
                } finally {
                    os.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
            Log.d(TAG, "'saveFile' function successfully done");
            return filePath;
        }

        private void writePDFDocument() throws IOException {


            // One page per URI, in list order. The page number given to the builder is the
            // zero-based index i. For 3 URIs, index 1 is labelled "Sida 2 av 3".
            for (int i = 0; i < uris.size(); i++) {

            String pageContentText = "Sida " + (i + 1) + " av " + uris.size();
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(ScanningMultiConstants.A4_width, ScanningMultiConstants.A4_height, i).create();
            final PdfDocument.Page page = pdfDocument.startPage(pageInfo);

            Paint paint = new Paint();
            // With RIGHT alignment, the x of 545 passed to drawText is where the label ends, 30
            // units below the top edge.
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(11f);
            paint.setColor(Color.rgb(0,0,0));

            Canvas canvas = page.getCanvas();
                canvas.drawText(pageContentText, 545, 30, paint);

            //PDF compression
            Uri compressedUris = superCompress(uris.get(i));

                // The image is compressed to a new file, decoded through the content resolver,
                // then scaled to fit inside 50-unit margins.
                Bitmap bmp = getResize(pageInfo, getBitmapFromUri(compressedUris));

                Paint paintImage = new Paint();
            paintImage.setTextAlign(Paint.Align.CENTER);
                // Centres the scaled bitmap with integer division. For example, a page 600 wide
                // and a bitmap 500 wide give a left edge of 50.
                canvas.drawBitmap(bmp, (ScanningMultiConstants.A4_width - bmp.getWidth()) / 2, (ScanningMultiConstants.A4_height - bmp.getHeight()) / 2, paintImage);

            pdfDocument.finishPage(page);
        }
        }

        /**
         * Treats the URI's path as a local file path and re-encodes the image as WEBP at quality
         * 100 with Compressor. Returns a file URI for the result, or null when an IOException is
         * caught.
         */
        private Uri superCompress(Uri uri) {
            File actualImageFile;
            try {
                actualImageFile = new File(uri.getPath());
                Log.d(TAG, "actualImageFile: " + FileUtils.getFileSize(actualImageFile));
                File compressedImageFile = new Compressor(TreservaApplication.getContext())
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setQuality(100)
                        .compressToFile(actualImageFile);
                return Uri.fromFile(compressedImageFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Fits the bitmap into the page less 100 units each way, keeping the aspect ratio, and scales
     * small images up as well as down. Example: a 600x800 page gives a 500x700 box. A 1000x2000
     * bitmap has a ratio of 0.5, and 500/700≈0.71 is greater than 0.5, so width becomes
     * 700*0.5=350 and the result is 350x700. If either box side is not positive, the bitmap is
     * returned as it is.
     */
    private Bitmap getResize(PdfDocument.PageInfo pageInfo, Bitmap bmp) {
        /** * Substract horizontal and vertical margins ( 2 x 50 = 100 ) */
        int height = pageInfo.getPageHeight() - 100;
        int width = pageInfo.getPageWidth() - 100;
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        float ratio;
        /** * Fit the bitmap inside the margins, keeping its aspect ratio */
        if (!(height > 0) || !(width > 0)) {
            return bmp;
        }
        ratio = (float) bmpWidth / bmpHeight;
        if ((float) width / (float) height > ratio) {
            width = (int) ((float) height * ratio);
        } else {
            height = (int) ((float) width / ratio);
        }
        return Bitmap.createScaledBitmap(bmp, width, height, true);
        }

    /**
     * Encodes as JPEG at quality 100. While the result is 1024 KB or more after integer division,
     * which means at least 1025*1024 bytes, it re-encodes at the current quality and then lowers
     * the quality by 10. The first retry therefore uses 100 again, then 90, 80 and so on. It
     * returns the last encoding, decoded back into a bitmap.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while ((baos.toByteArray().length / 1024) > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(bais, null, null);
    }


    /**
     * Each call creates a new temp file and copies the asset into it in 1 KB chunks. Any
     * exception, including a missing asset, yields null.
     */
    public static File getDemoFile() {
        try (InputStream inputStream = TreservaApplication.getContext().getAssets().open(DEMO_PDF_PATH)) {

            byte[] buffer = new byte[1024];
            final File tempFile = File.createTempFile("Demo", ".pdf");
            try (OutputStream outputStream = new FileOutputStream(tempFile)) {

                int read = 0;

                while((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }

            return tempFile;

        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Opens a read-only descriptor through the content resolver, decodes the whole image from it,
     * and closes the descriptor before returning.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                TreservaApplication.getContext().getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * Uses the same aspect-preserving fit as getResize, but against a caller-given box with no
     * margins. Example: a 400x200 bitmap in a 100x100 box has a ratio of 2, and 1 is not greater
     * than 2, so height becomes 50 and the result is 100x50.
     */
    private static Bitmap resize(Bitmap bmp, int maxWidth, int maxHeight){
        if (maxHeight > 0 && maxWidth > 0){
            float ratio = (float) bmp.getWidth() / (float) bmp.getHeight();
            if ((float) maxWidth / (float) maxHeight > ratio) {
                maxWidth = (int) ((float) maxHeight * ratio);
            } else {
                maxHeight = (int) ((float) maxWidth / ratio);
            }
            bmp = Bitmap.createScaledBitmap(bmp, maxWidth, maxHeight, true);
        }
        return bmp;
    }

    /**
     * The message is kept in its own field and appears only through toString, not through the
     * superclass message.
     */
    private static class APINotSupportedException extends Exception {
        private final String mErrorMessage;
        public APINotSupportedException(final String errorMessage) {
            mErrorMessage = errorMessage;
        }

        @Override
        public String toString() {
            return "APINotSupportedException{" +
                    "mErrorMessage='" + mErrorMessage + '\'' +
                    '}';
        }
    }

}
