/*
 * Robolectric tests that start PDFOpener with a chapter title in the pdfFileName extra and check
 * the results: which asset PDFView opened, how many pages it shows, whether a toast or an error
 * dialog reports the network, and how the banner and the Back-button interstitial behave. Every
 * test goes through open(), which builds the activity and waits out the background PDF load, so
 * the assertions see a settled screen; Start reuses open() and pageCount(). Tests that need no
 * network call disconnect() before open(), because the checks run while open() sets up the
 * activity and drains the main looper.
 */
package com.telleza.electricalgroup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PDFOpenerTest {

    // Starts PDFOpener as the app's chapter list does, and lets what it started finish.
    static PDFOpener open(String title) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFOpener.class)
                .putExtra("pdfFileName", title);
        // setup() runs create, start, resume and visible, so onCreate has read the title and begun
        // loading before the wait below.
        PDFOpener opener = Robolectric.buildActivity(PDFOpener.class, intent).setup().get();
        PDFView pdfView = opener.findViewById(R.id.pdfViewer);
        // The document is parsed on a background thread; the view stays recycled where nothing loads.
        for (int i = 0; i < 500 && !pdfView.isRecycled() && pdfView.getPageCount() == 0; i++) {
            // Each idle runs callbacks that the loader thread posted to the main looper, which is
            // where the page count gets set.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs whatever the final round left queued, such as the stubbed ad loads,
        // which post their results to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return opener;
    }

    static int pageCount(PDFOpener opener) {
        return ((PDFView) opener.findViewById(R.id.pdfViewer)).getPageCount();
    }

    /**
     * With no active network, getActiveNetworkInfo() returns null, which the ad stub's load treats
     * as offline, so neither ad loads.
     */
    private static void disconnect() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // The assets that PDFView opened, by the copies it makes in the cache folder.
    private static String[] openedAssets(PDFOpener opener) {
        return opener.getCacheDir().list((dir, name) -> name.endsWith(".pdf"));
    }

    @Test
    public void titlesOpenTheirOwnPdf() throws Exception {
        // Each pair is a title and the asset it must open; the third pair shows that the asset's
        // name is not the title's number.
        String[][] titlesAndAssets = {
                {"Example", "1.pdf"},
                {"14. Electrical Important Symbol", "SYMBOL.pdf"},
                {"15. अर्द्धचालक डायोड", "14.pdf"},
        };
        for (String[] titleAndAsset : titlesAndAssets) {
            // The cache is emptied before each title, because copies left by the previous title
            // would otherwise be listed too.
            for (File copy : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
                copy.delete();
            }
            PDFOpener opener = open(titleAndAsset[0]);
            // PDFView copies an asset to its name plus -pdfview.pdf, so 1.pdf gives
            // 1.pdf-pdfview.pdf; exactly one such name proves which asset opened, and the title
            // serves as the failure message.
            assertArrayEquals(titleAndAsset[0], new String[] {titleAndAsset[1] + "-pdfview.pdf"}, openedAssets(opener));
            assertEquals(1, pageCount(opener));
        }
    }

    @Test
    public void unknownTitleLoadsNothing() throws Exception {
        // A title that matches no chapter leaves the view empty without closing the activity.
        PDFOpener opener = open("18. Not a chapter");
        assertEquals(0, openedAssets(opener).length);
        assertEquals(0, pageCount(opener));
        assertFalse(opener.isFinishing());
    }

    @Test
    public void connectedNetworkShowsToast() throws Exception {
        open("Example");
        // Robolectric's default network counts as connected, so the toast shows and no dialog
        // does.
        assertEquals("Internet Connected", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkShowsErrorDialogThatOnlyCloseLeaves() throws Exception {
        disconnect();
        PDFOpener opener = open("Example");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("You Cannot Use This App Without Internet Connection.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The PDF still loads behind the dialog; only the toast is withheld.
        assertEquals(1, pageCount(opener));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Back leaves the dialog showing and the activity running; only the positive button below
        // finishes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(opener.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the click run before isFinishing() is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opener.isFinishing());
    }

    @Test
    public void bannerShowsPlaceholderOnceLoaded() throws Exception {
        PDFOpener opener = open("Example");
        // The AdView stub paints its background PLACEHOLDER_COLOR only once its load has run, so
        // this colour shows that the banner loaded.
        ColorDrawable banner = (ColorDrawable) opener.findViewById(R.id.adView).getBackground();
        assertEquals(AdView.PLACEHOLDER_COLOR, banner.getColor());
    }

    @Test
    public void backWithLoadedAdShowsItAndFinishesOnceClosed() throws Exception {
        PDFOpener opener = open("Example");
        // With an interstitial loaded, Back shows the ad instead of finishing.
        opener.onBackPressed();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(opener.isFinishing());

        // Backing out of the ad dismisses it, and the stub's dismiss listener calls onAdClosed,
        // which is where the activity finishes.
        ad.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertTrue(opener.isFinishing());
    }

    @Test
    public void backWithNoAdLoadedFinishesAtOnce() throws Exception {
        // Offline, the interstitial never loads, so Back finishes straight away.
        disconnect();
        PDFOpener opener = open("Example");
        opener.onBackPressed();
        assertTrue(opener.isFinishing());
    }
}
