/*
 * Supplies one RecyclerView item per PDF page. The constructor opens a PdfRenderer on the caller's
 * descriptor and builds a ViewPdfBitmapPool from it using the screen density. Each bound item
 * takes its page bitmap from the pool and then reports its index to loadMore. clear closes the
 * renderer and empties the pool, while the descriptor remains the caller's to close.
 */
package com.taldavel.treserva.features.viewpdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.utils.CheckUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;

public class ViewPdfAdapter extends RecyclerView.Adapter<ViewPdfAdapter.PDFPageViewHolder> {

    /**
     * Public so the activity can check for null; it stays null when the descriptor cannot be
     * parsed.
     */
    public PdfRenderer pdfRenderer;
    private ViewPdfBitmapPool bitmapPool = null;
    
    public ViewPdfAdapter(ParcelFileDescriptor pfDescriptor, Context context) {

        // An IOException is printed and not rethrown, which leaves both the renderer and the pool
        // null.
        try {
            pdfRenderer = new PdfRenderer(pfDescriptor);
            // ARGB_8888 uses four bytes per pixel; the density is passed so the pool can size its
            // bitmaps for the screen.
            bitmapPool = new ViewPdfBitmapPool(pdfRenderer, Bitmap.Config.ARGB_8888, context.getResources().getDisplayMetrics().densityDpi);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public PDFPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_page_item, parent, false);
        return new PDFPageViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(PDFPageViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // The item count is the renderer's page count, so a one-page PDF produces a single list
        // item.
        return CheckUtils.isNull(pdfRenderer.getPageCount()) ? 0 : pdfRenderer.getPageCount();
    }

    /**
     * The activity calls this from closePdf after it has closed the descriptor.
     */
    public void clear() {
        if (pdfRenderer != null)
            pdfRenderer.close();
        if (bitmapPool != null)
            bitmapPool.bitmaps.clear();
    }

    public class PDFPageViewHolder extends RecyclerView.ViewHolder {
        View view;

        public PDFPageViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        /**
         * Looks up the page view on every bind because the holder stores only its root view.
         */
        public void bind(int pageIndex) {
            PhotoView pageImgView = view.findViewById(R.id.pageImgView);
            pageImgView.setImageBitmap(bitmapPool.getPage(pageIndex));
            // Runs after the page bitmap is set, so every bound position is reported to the pool.
            bitmapPool.loadMore(pageIndex);
        }
    }
}
