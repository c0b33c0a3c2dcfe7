/*
 * Shows a banner ad, preloads an interstitial ad and checks connectivity, then loads a bundled PDF
 * asset chosen by exact match of the "pdfFileName" intent extra against chapter titles. With no
 * active network, a dialog that cannot be dismissed lets the user only close the activity. The
 * interstitial field is filled by prepareAd in onCreate and read by onBackPressed, so prepareAd
 * must run first. Back shows the interstitial when loaded and finishes once it closes; otherwise
 * the default back behaviour runs.
 */
package com.telleza.electricalgroup;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class PDFOpener extends AppCompatActivity {
    PDFView myPDFViewer;
    private AdView mAdView;

    /**
     * Created in prepareAd; onBackPressed dereferences it without a null check.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfopener);
    //Banner Add
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        //  InterstitialAds
        prepareAd();
        ///// Internet Connection Checker
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnectedOrConnecting.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnectedOrConnecting()) {
            Toast.makeText(this, "Internet Connected", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            // Non-cancelable, so back or an outside tap cannot dismiss it; only Close, which
            // finishes the activity. show() does not block, so the PDF loading below still runs
            // behind the dialog.
            builder.setCancelable(false);
            builder.setMessage("You Cannot Use This App Without Internet Connection.");
            builder.setTitle("Error");
            builder.show();
        }

        //initialize
        myPDFViewer = findViewById(R.id.pdfViewer);
        //intent

        String pdfName = getIntent().getStringExtra("pdfFileName");

        // pick the asset that belongs to the chosen chapter title
        if(pdfName.equals("Example")){
            myPDFViewer.fromAsset("1.pdf").load();

        }
        // These are independent ifs, not else-if. "Example" and chapter 1 both map to 1.pdf. A
        // title that matches none leaves the viewer empty.
        if(pdfName.equals("1. विद्युत अभिधारना")){
            myPDFViewer.fromAsset("1.pdf").load();


       }if(pdfName.equals("2. विद्युत का मूल")){
            myPDFViewer.fromAsset("2.pdf").load();
       }if(pdfName.equals("3. सेल और बैट्री")){
            myPDFViewer.fromAsset("3.pdf").load();
       }if(pdfName.equals("4. चुंबक और वैद्युत चुम्बकत्व")){
            myPDFViewer.fromAsset("4.pdf").load();
       }if(pdfName.equals("5. प्रत्यावर्ती धारा और बहुकला प्रणाली")){
            myPDFViewer.fromAsset("5.pdf").load();
        }if(pdfName.equals("6. वैद्युत मापक यंत्र")){
            myPDFViewer.fromAsset("6.pdf").load();
       }if(pdfName.equals("7. दिष्ट धारा जनित्र")){
            myPDFViewer.fromAsset("7.pdf").load();
        }if(pdfName.equals("8. डी. सी. मोटर")){
            myPDFViewer.fromAsset("8.pdf").load();
        }if(pdfName.equals("9. परिणामित्र")){
            myPDFViewer.fromAsset("9.pdf").load();
       }if(pdfName.equals("10. प्रत्यावर्तक")){
            myPDFViewer.fromAsset("10.pdf").load();
       }if(pdfName.equals("11. प्रदीप्ति")){
          myPDFViewer.fromAsset("11.pdf").load();
       }if(pdfName.equals("12. अचालक, विद्युत तार, केबल और विद्युत उपकरण")){
          myPDFViewer.fromAsset("12.pdf").load();
       }if(pdfName.equals("13. विद्युत उत्पादन, पारेषण और वितरण")){
          myPDFViewer.fromAsset("13.pdf").load();
     }if(pdfName.equals("14. Electrical Important Symbol")){
       // Chapter 14 uses SYMBOL.pdf, so from chapter 15 on the asset number is one below the title
       // number, e.g. "16. लॉजिक परिपथ" loads 15.pdf.
       myPDFViewer.fromAsset("SYMBOL.pdf").load();
       }if(pdfName.equals("15. अर्द्धचालक डायोड")){
        myPDFViewer.fromAsset("14.pdf").load();
       }if(pdfName.equals("16. लॉजिक परिपथ")){
        myPDFViewer.fromAsset("15.pdf").load();
        }if(pdfName.equals("17. डिजिटल पद्धति")){
        myPDFViewer.fromAsset("16.pdf").load();
    }



    }
    public void prepareAd(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading is asynchronous, so isLoaded stays false until it finishes and an early back
        // press takes the default path.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

            // The activity finishes only in onAdClosed, so the user leaves after dismissing the
            // ad.
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });

        } else {
            // Runs when no ad is ready and gives the normal back behaviour.
            super.onBackPressed();

        }
    }
}
