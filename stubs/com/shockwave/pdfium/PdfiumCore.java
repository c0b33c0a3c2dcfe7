// Stand-in for the PdfiumCore of pdfium-android, whose native PDFium libraries can't load on the
// JVM: Apache PDFBox parses and renders the documents.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfiumCore {
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return new PdfDocument(Loader.loadPDF(in.readAllBytes(), password));
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        // No page is opened: the index itself is returned, whereas the library returns a native
        // page pointer.
        return pageIndex;
    }

    // The page's width and height in points, as it stands once turned by its rotation.
    private static float[] pagePoints(PDPage page) {
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 == 0
                ? new float[] {box.getWidth(), box.getHeight()}
                : new float[] {box.getHeight(), box.getWidth()};
    }

    public Size getPageSize(PdfDocument doc, int pageIndex) {
        float[] points = pagePoints(doc.document.getPage(pageIndex));
        return new Size((int) (points[0] * densityDpi / 72), (int) (points[1] * densityDpi / 72));
    }

    // Draws the page, scaled to drawSizeX by drawSizeY pixels with its corner at startX, startY,
    // into the bitmap; what falls outside the bitmap is cut off.
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float[] points = pagePoints(doc.document.getPage(pageIndex));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        // The renderer clears the page to this colour before drawing on it.
        graphics.setBackground(Color.WHITE);
        graphics.translate(startX, startY);
        PDFRenderer renderer = new PDFRenderer(doc.document);
        renderer.setAnnotationsFilter(annotation -> renderAnnot);
        renderer.renderPageToGraphics(pageIndex, graphics, drawSizeX / points[0], drawSizeY / points[1]);
        graphics.dispose();
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException ignored) {
            // Nothing is left to release.
        }
    }
}
