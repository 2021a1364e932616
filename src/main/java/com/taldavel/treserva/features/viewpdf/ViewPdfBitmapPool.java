package com.taldavel.treserva.features.viewpdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.util.SparseArray;

/**
 * Renders the pages of a PDF to bitmaps at the screen's density and keeps the pages around the
 * one last shown, so scrolling to the next page finds it ready.
 */
public class ViewPdfBitmapPool {

    /**
     * PDF sizes are in points, 72 to the inch.
     */
    private static final int POINTS_PER_INCH = 72;
    private static final int PAGES_AHEAD = 1;
    private static final int PAGES_BEHIND = 1;

    /**
     * Rendered pages by page index.
     */
    public final SparseArray<Bitmap> bitmaps = new SparseArray<>();
    private final PdfRenderer mRenderer;
    private final Bitmap.Config mConfig;
    private final int mDensityDpi;

    public ViewPdfBitmapPool(PdfRenderer renderer, Bitmap.Config config, int densityDpi) {
        mRenderer = renderer;
        mConfig = config;
        mDensityDpi = densityDpi;
    }

    public Bitmap getPage(int index) {
        Bitmap bitmap = bitmaps.get(index);
        if (bitmap == null) {
            bitmap = renderPage(index);
            bitmaps.put(index, bitmap);
        }
        return bitmap;
    }

    /**
     * Renders the pages after the index ahead of time and lets go of those far from it.
     */
    public void loadMore(int index) {
        for (int i = bitmaps.size() - 1; i >= 0; i--) {
            int page = bitmaps.keyAt(i);
            if (page < index - PAGES_BEHIND || page > index + PAGES_AHEAD) {
                bitmaps.removeAt(i);
            }
        }
        int last = Math.min(index + PAGES_AHEAD, mRenderer.getPageCount() - 1);
        for (int page = index + 1; page <= last; page++) {
            getPage(page);
        }
    }

    private Bitmap renderPage(int index) {
        // The renderer allows one open page at a time.
        try (PdfRenderer.Page page = mRenderer.openPage(index)) {
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * mDensityDpi / POINTS_PER_INCH,
                    page.getHeight() * mDensityDpi / POINTS_PER_INCH, mConfig);
            // Pages are rendered onto what is there; a PDF page is white paper.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }
}
