/*
 * Opens PDFOpener for the title in the pdfFileName system property, or Example when that is unset.
 * It prints the dialog's title and message or the latest toast, then the page count, and saves the
 * drawn screen as a PNG. It relies on PDFOpenerTest.open() to wait for the load, then waits a
 * further second for rendering; NATIVE graphics mode is what makes the drawing produce real
 * pixels.
 */
package com.telleza.electricalgroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The start: plays the app's chapter list, which starts PDFOpener with the chapter's title, under
// Robolectric. Run it with: mvn test -Dtest=Start -DpdfFileName="3. सेल और बैट्री"
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        PDFOpener opener = PDFOpenerTest.open(System.getProperty("pdfFileName", "Example"));
        // Let the renderer thread draw the pages before the screen is saved.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // A dialog means the network check failed; otherwise the connection toast is printed, or
        // null if none was shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                    + " / " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        } else {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("PDF pages: " + PDFOpenerTest.pageCount(opener));

        View screen = opener.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which under Maven is the
        // project folder.
        try (OutputStream out = new FileOutputStream("target/PDFOpener.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/PDFOpener.png");
    }
}
