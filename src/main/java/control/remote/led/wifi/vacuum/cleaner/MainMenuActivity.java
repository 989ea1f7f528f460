/*
 * Shows the main menu with start, tutorial and more-apps buttons, and puts an interstitial ad in
 * front of both leaving for the main screen and exiting the app. onCreate starts loading two
 * Facebook interstitials, one for the start button and one for the exit dialog. Only when a
 * Facebook ad reports an error is the matching AdMob interstitial created and loaded as a
 * fallback. Click handlers show whichever ad is ready, and when an ad is shown its dismiss or
 * close listener does the navigation instead. Every navigation finishes this activity.
 */
package control.remote.led.wifi.vacuum.cleaner;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import control.remote.led.wifi.vacuum.cleaner.tutorial.TutorialOneActivity;

import mehdi.sakout.fancybuttons.FancyButton;

public class MainMenuActivity extends AppCompatActivity {

    /**
     * Start-button Facebook ad, created by facebookLoad during onCreate, so it is already set
     * before any button can be clicked.
     */
    private com.facebook.ads.InterstitialAd fbinterstitialAd;
    private com.facebook.ads.InterstitialAd fbinterstitialAdExit;
    /**
     * AdMob fallback for the start button. It stays null until the Facebook start ad reports an
     * error, and the start handler reads null as "no fallback yet".
     */
    private InterstitialAd admobInterstitialAd;
    /**
     * AdMob fallback for the exit dialog, created only from the Facebook exit ad's error callback,
     * like the start fallback.
     */
    private InterstitialAd admobInterstitialAdExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and the fullscreen flags come before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_main_menu);

        // Both ads start loading as soon as the menu appears, so they have time to become ready
        // before the user taps start or back.
        facebookLoadExit();
        facebookLoad();
        // Listeners are attached after setContentView, because the findViewById lookups need the
        // inflated layout.
        btnoptions();

    }

    private void btnoptions() {
        FancyButton start = findViewById(R.id.btnmainmenustart);
        FancyButton tutorial = findViewById(R.id.btnmainmenututorial);
        FancyButton moreapps = findViewById(R.id.btnmainmenumoreapps);

        // Tries the Facebook ad first, then the AdMob fallback, and opens MainActivity directly
        // when neither can be shown. If an ad is shown, nothing more happens here: its dismiss or
        // close callback opens MainActivity. An exception from the ad objects drops to the same
        // direct navigation, so a broken ad does not block the button.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (fbinterstitialAd.isAdLoaded()) {
                        fbinterstitialAd.show();
                    } else {
                        // Null means the Facebook ad has not failed yet, so there is no fallback
                        // to try and the user goes straight on instead of waiting.
                        if (admobInterstitialAd == null) {
                            Intent intent = new Intent(getBaseContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            if (admobInterstitialAd.isLoaded()) {
                                admobInterstitialAd.show();
                            } else {
                                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                                startActivity(intent);
                                finish();                            }
                        }
                    }

                } catch (Exception e) {
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // The tutorial opens at once, with no ad in front of it.
        tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), TutorialOneActivity.class);
                startActivity(intent);
                finish();
            }
        });

        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: URI is handled by an installed store app. If no activity can take
                // it, the catch retries with the Play Store web address, which a browser can open.
                // Both URIs use the devid string resource.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:" + getResources().getString(R.string.devid))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=" + getResources().getString(R.string.devid))));

                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Exit asks for confirmation first. Because setCancelable(false) is set, back or a tap
        // outside won't close the dialog, so the user has to pick yes or no.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.exitdialog));
        builder.setCancelable(false);

        builder.setPositiveButton(getResources()
                        .getString(R.string.exitdialogyes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        try {
                            // Same cascade as the start button, but it ends at BackScreen.
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                            // BackScreen becomes the only screen and back cannot return to the
                            // menu.
                            if (fbinterstitialAdExit.isAdLoaded()) {

                                fbinterstitialAdExit.show();

                            } else {
                                if (admobInterstitialAdExit == null) {
                                    Intent intent = new Intent(MainMenuActivity.this, BackScreen.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    if (admobInterstitialAdExit.isLoaded()) {
                                        admobInterstitialAdExit.show();
                                    } else {
                                        Intent intent = new Intent(MainMenuActivity.this, BackScreen.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Intent intent = new Intent(MainMenuActivity.this, BackScreen.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                });

        builder.setNegativeButton(getResources()
                        .getString(R.string.exitdialogno),
                new DialogInterface.OnClickListener() {
                    // Nothing to do here: the dialog closes itself when a button is pressed,
                    // leaving the user on the menu.
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        builder.show();

    }

    private void facebookLoad() {
        fbinterstitialAd = new com.facebook.ads.InterstitialAd(this, IdAds.getInstance().FACEBOOKINTERMAINMENU);
        // Registers a test device id with the Facebook SDK, so that device receives test ads.
        AdSettings.addTestDevice("eae6d3cd-7b6e-420e-99fb-492e152c0aef");
        fbinterstitialAd.setAdListener(new InterstitialAdListener() {
            // When a shown start ad is dismissed, this is where the start navigation finishes.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                admobLoad();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        fbinterstitialAd.loadAd();
    }

    /**
     * Creates the start fallback, whose close callback opens MainActivity just as the Facebook
     * path does. A failed load is ignored, so isLoaded stays false and the click handler navigates
     * directly.
     */
    private void admobLoad() {

        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(IdAds.getInstance().ADMOBINTERMAINMENU);
        admobInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

        });
        requestNewInterstitial();
    }

    /**
     * Sends a default ad request for the start fallback. It must run after setAdUnitId, which
     * admobLoad sets first.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // Releases the start Facebook ad when the activity is destroyed, after a null check.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Exit-dialog counterpart of facebookLoad. Dismissal ends at BackScreen with the task cleared,
     * and an error starts admobLoadExit.
     */
    private void facebookLoadExit() {

        fbinterstitialAdExit = new com.facebook.ads.InterstitialAd(this, IdAds.getInstance().FACEBOOKINTEREXIT);
        AdSettings.addTestDevice("eae6d3cd-7b6e-420e-99fb-492e152c0aef");
        fbinterstitialAdExit.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(MainMenuActivity.this, BackScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                admobLoadExit();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        fbinterstitialAdExit.loadAd();

    }

    /**
     * Creates the AdMob exit fallback. Its close callback clears the task and opens BackScreen,
     * like the other exit paths.
     */
    private void admobLoadExit() {
        admobInterstitialAdExit = new InterstitialAd(this);
        admobInterstitialAdExit.setAdUnitId(IdAds.getInstance().ADMOBINTEREXIT);
        admobInterstitialAdExit.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(MainMenuActivity.this, BackScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

        });
        requestNewInterstitialExit();
    }

    private void requestNewInterstitialExit() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitialAdExit.loadAd(adRequest);
    }

}
