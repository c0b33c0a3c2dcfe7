// Stand-in for the PdfDocument of pdfium-android, whose native PDFium libraries can't load on the
// JVM: it holds the document that Apache PDFBox parsed.
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument {
    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }
}
