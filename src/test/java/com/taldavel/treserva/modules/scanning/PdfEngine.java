/*
 * Writes and reads back a minimal PDF, so that the app's PdfDocument and PdfRenderer calls work
 * under Robolectric shadows. Document gives each page a canvas over a white bitmap and keeps each
 * page's info and bitmap in two parallel lists. On writeTo it stores each bitmap as a JPEG image
 * object, with a cross-reference table at the end. Renderer reads such a file back: it takes the
 * page sizes from the MediaBox entries and the images from the DCTDecode streams through
 * pageImages, and RendererPage draws one image over a destination bitmap. Both patterns match
 * writeTo's exact spacing and key order, so other PDFs are not recognised.
 */
package com.taldavel.treserva.modules.scanning;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's PDF engine, which Robolectric 4.18.1 does not have: PdfDocument's natives are
 * missing (nativeCreateDocument gives 0, so startPage throws "document is closed!") and
 * PdfRenderer stops in ParcelFileDescriptor.detachFd with NoSuchMethodError
 * FileDescriptor.getOwnerId$. Here a page is drawn into a bitmap and written as one JPEG image
 * per PDF page, and the renderer draws those images back.
 */
final class PdfEngine {

    /**
     * Matches only page dictionaries in writeTo's exact layout, with group 1 the width and group 2
     * the height. Object 2 is not matched because its type is /Pages, and the following "s" breaks
     * "/Page /Parent".
     */
    private static final Pattern MEDIA_BOX = Pattern.compile("/Type /Page /Parent 2 0 R /MediaBox \\[0 0 (\\d+) (\\d+)]");
    /**
     * The match ends just after the newline that opens a JPEG stream, so end() is the offset of
     * the first image byte and group 1 is its byte count.
     */
    private static final Pattern IMAGE = Pattern.compile("/Filter /DCTDecode /Length (\\d+) >>\nstream\n");

    private PdfEngine() {
    }

    /** The page images of a PDF this engine wrote, in page order. */
    static List<Bitmap> pageImages(byte[] pdf) {
        List<Bitmap> images = new ArrayList<>();
        // ISO-8859-1 turns each byte into one char at the same index, so the match offsets can be
        // used directly as offsets into pdf.
        Matcher image = IMAGE.matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        while (image.find()) {
            // Decodes exactly Length bytes from the start of the stream; decodeByteArray adds null
            // for bytes it cannot decode.
            images.add(BitmapFactory.decodeByteArray(pdf, image.end(), Integer.parseInt(image.group(1))));
        }
        return images;
    }

    /**
     * Shadow of PdfDocument; mInfos and mPages are parallel, so index i holds page i's info and
     * its bitmap, and both lists only grow.
     */
    @Implements(PdfDocument.class)
    public static class Document {

        private final List<PdfDocument.PageInfo> mInfos = new ArrayList<>();
        private final List<Bitmap> mPages = new ArrayList<>();

        /**
         * The body is empty, so the real constructor, with its native document creation, does not
         * run.
         */
        @Implementation
        protected void __constructor__() {
        }

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            // Each page starts as a white bitmap of the page's width and height, so areas the app
            // leaves undrawn are white in the JPEG.
            Bitmap page = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            mInfos.add(info);
            mPages.add(page);
            // The Page constructor is not public, so reflection is used; the Canvas draws into the
            // bitmap kept in mPages, which is what writeTo later encodes.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, new Canvas(page)),
                    ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        /**
         * Nothing to do here, because drawing already went straight into the page bitmap.
         */
        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        /**
         * No resources are held, so closing does nothing and writeTo keeps working after it.
         */
        @Implementation
        protected void close() {
        }

        /** Objects: 1 catalog, 2 pages, then for each page its page, contents and image. */
        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // The file is built in memory first, so each object's byte offset can be read from
            // pdf.size() for the xref table.
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            List<Integer> offsets = new ArrayList<>();
            StringBuilder kids = new StringBuilder();
            // Object numbers follow from the write order: page i's page object is 3+3i, its
            // contents 4+3i and its image 5+3i. With two pages the kids are "3 0 R 6 0 R " and the
            // images are objects 5 and 8.
            for (int i = 0; i < mPages.size(); i++) {
                kids.append(3 + 3 * i).append(" 0 R ");
            }
            write(pdf, "%PDF-1.4\n");
            object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>", new byte[0]);
            object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + mPages.size() + " >>", new byte[0]);
            for (int i = 0; i < mPages.size(); i++) {
                int width = mInfos.get(i).getPageWidth();
                int height = mInfos.get(i).getPageHeight();
                object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "]"
                        + " /Resources << /XObject << /Im0 " + (5 + 3 * i) + " 0 R >> >> /Contents " + (4 + 3 * i)
                        + " 0 R >>", new byte[0]);
                // Scales the unit-square image to fill the page and paints it. For a 595 by 842
                // page this reads "q 595 0 0 842 0 0 cm /Im0 Do Q".
                byte[] contents = ("q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.ISO_8859_1);
                object(pdf, offsets, "<< /Length " + contents.length + " >>", contents);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // JPEG at quality 90, so the pixels read back differ a little from those drawn.
                mPages.get(i).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                object(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size()
                        + " >>", jpeg.toByteArray());
            }
            // The offset of the xref keyword, which startxref must point to.
            int xref = pdf.size();
            // The table starts with the free entry for object 0, so its size is one more than the
            // number of objects written.
            write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                // Each entry is exactly 20 bytes: ten digits, a space, five digits, a space, "n",
                // a space and a newline.
                write(pdf, String.format("%010d 00000 n \n", offset));
            }
            write(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
            // Copies the finished buffer to the caller's stream in one go; out is not closed here.
            pdf.writeTo(out);
        }

        /** A dictionary object, or with stream bytes a stream object. */
        private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] stream) {
            // The offset is recorded before the header is written, and the object number is the
            // list's new size. Numbers therefore run from 1 in call order and line up with the
            // xref entries.
            offsets.add(pdf.size());
            // An empty byte array is what selects a plain dictionary object; any bytes make it a
            // stream object.
            write(pdf, offsets.size() + " 0 obj\n" + dictionary + (stream.length == 0 ? "" : "\nstream\n"));
            pdf.write(stream, 0, stream.length);
            write(pdf, stream.length == 0 ? "\nendobj\n" : "\nendstream\nendobj\n");
        }

        private static void write(ByteArrayOutputStream pdf, String text) {
            // ISO-8859-1 writes one byte per char, so the offsets match the text's length;
            // everything written here is ASCII.
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            pdf.write(bytes, 0, bytes.length);
        }
    }

    /**
     * Shadow of PdfRenderer, which keeps the page sizes and images of one file written by
     * Document.
     */
    @Implements(PdfRenderer.class)
    public static class Renderer {

        /**
         * The real renderer, passed to each Page so that its shadow can find this Renderer.
         */
        @RealObject
        private PdfRenderer mReal;
        /**
         * Holds width and height per page in page order, parallel to mImages.
         */
        private final List<int[]> mSizes = new ArrayList<>();
        private List<Bitmap> mImages;

        /** Reads the document; the caller keeps and closes the descriptor. */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // Reads from the descriptor's current position to its end.
            byte[] pdf = new FileInputStream(input.getFileDescriptor()).readAllBytes();
            Matcher page = MEDIA_BOX.matcher(new String(pdf, StandardCharsets.ISO_8859_1));
            while (page.find()) {
                mSizes.add(new int[]{Integer.parseInt(page.group(1)), Integer.parseInt(page.group(2))});
            }
            mImages = pageImages(pdf);
            // Rejects a file with no matched page, or one whose counts of page dictionaries and
            // JPEG streams differ, such as a PDF whose pages were not laid out by
            // Document.writeTo.
            if (mSizes.isEmpty() || mImages.size() != mSizes.size()) {
                throw new IOException("not a PDF of this engine");
            }
        }

        @Implementation
        protected int getPageCount() {
            return mSizes.size();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Builds the real Page through its non-public constructor; the index is not checked
            // here, so a bad index fails later, in getWidth or render.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, mReal), ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
        }
    }

    /**
     * Shadow of PdfRenderer.Page that looks up its size and image in the parent renderer's lists
     * by index.
     */
    @Implements(PdfRenderer.Page.class)
    public static class RendererPage {

        private Renderer mRenderer;
        private int mIndex;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shadow.extract gives the Renderer shadow of the real renderer, whose lists were
            // filled in its constructor.
            mRenderer = Shadow.extract(renderer);
            mIndex = index;
        }

        @Implementation
        protected int getWidth() {
            return mRenderer.mSizes.get(mIndex)[0];
        }

        @Implementation
        protected int getHeight() {
            return mRenderer.mSizes.get(mIndex)[1];
        }

        /** The page's image over the whole bitmap (what the app asks for: no clip, no matrix). */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // A null source rect takes the whole image, which is scaled to fill the destination. A
            // 100 by 50 destination therefore gets the image stretched to 100 by 50, whatever the
            // page's proportions.
            new Canvas(destination).drawBitmap(mRenderer.mImages.get(mIndex), null,
                    new Rect(0, 0, destination.getWidth(), destination.getHeight()), null);
        }

        @Implementation
        protected void close() {
        }
    }
}
