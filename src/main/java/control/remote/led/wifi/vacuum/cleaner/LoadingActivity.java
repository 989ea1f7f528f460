/*
 * Shows a full-screen loading screen that runs three timed stages on one circular progress bar
 * while an interstitial ad loads in the background, ticking a checkbox after each stage. onCreate
 * starts the Facebook ad load first and then stage one, and each stage's completion callback
 * starts the next, so the stages always run in the order loading1, loading2, loading3. When stage
 * three ends, it shows whichever interstitial is ready: Facebook first, and AdMob only if Facebook
 * reported an error. Closing that ad, or having no ad, runs a shared finish step that reveals the
 * OK button. btnok wires that button to open MainActivity, and Back also goes there with a cleared
 * task.
 */
package control.remote.led.wifi.vacuum.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sdsmdg.tastytoast.TastyToast;
import com.xdja.progressbarlibrary.NiceProgressBar;

import mehdi.sakout.fancybuttons.FancyButton;

import pl.droidsonroids.gif.GifTextView;

public class LoadingActivity extends AppCompatActivity {




    Button btnloadok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView below, or Android throws;
        // FLAG_FULLSCREEN also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_loading);


        // The ad load starts before the stages so the ad has the length of all three stages to
        // arrive before loading3 checks whether it is ready.
        facebookLoad();

        loading1();


    }


    public void loading1(){


        // The same progressbar1 view is reused by all three stages; each stage sets new colours,
        // duration and listener on it before show() runs it again.
        final NiceProgressBar progressBar1= findViewById(R.id.progressbar1);


        final CheckBox checkBoxLoadDrivers= findViewById(R.id.checkBoxLoadDrivers);

        // setTextMax(100) with showWithPercent gives a percent label; the durations are 10000,
        // 20000 and 10000 across the stages, so stage two takes as long as stages one and three
        // together.
        progressBar1.setTextMax(100)
                .showWithPercent(true)
                .SetAnimationDuration(10000)
                .setTextColor(getResources().getColor(R.color.black))
                .setDefaultWheelColor(getResources().getColor(R.color.cornflowerblue))
                .setWheelColor(getResources().getColor(R.color.darkseagreen))
                .setProgressBarListener(new NiceProgressBar.ProgressBarListener() {
                    @Override
                    public void onProgressBarStart() {
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.loaddrivers), TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                    }

                    @Override
                    public void onProgressBarComplete() {
                        checkBoxLoadDrivers.setChecked(true);
                        // Stage two starts only from this completion callback, which keeps the
                        // checkboxes ticking in order.
                        loading2();
                    }
                }).show();

    }



    public void loading2(){


        final NiceProgressBar progressBar1= findViewById(R.id.progressbar1);


        final CheckBox checkBoxLoadConnecting= findViewById(R.id.checkBoxLoadConnecting);

        progressBar1.setTextMax(100)
                .showWithPercent(true)
                .SetAnimationDuration(20000)
                .setTextColor(getResources().getColor(R.color.black))
                .setDefaultWheelColor(getResources().getColor(R.color.yellow))
                .setWheelColor(getResources().getColor(R.color.greenyellow))
                .setProgressBarListener(new NiceProgressBar.ProgressBarListener() {
                    @Override
                    public void onProgressBarStart() {
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.loadconecting), TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                    }

                    @Override
                    public void onProgressBarComplete() {
                        checkBoxLoadConnecting.setChecked(true);
                        // Stage three is started the same way, from the end of stage two.
                        loading3();
                    }
                }).show();

    }


    public void loading3(){

        // The views are fetched once and held final so the anonymous listener below can reach them
        // when the animation ends.
        final NiceProgressBar progressBar1= findViewById(R.id.progressbar1);


        final CheckBox checkBoxLoadAppliConfig= findViewById(R.id.checkBoxLoadAppliConfig);
        final GifTextView loadGif= findViewById(R.id.loadGif);
        final FancyButton btnloadok= findViewById(R.id.btnloadok);


        progressBar1.setTextMax(100)
                .showWithPercent(true)
                .SetAnimationDuration(10000)
                .setTextColor(getResources().getColor(R.color.red))
                .setDefaultWheelColor(getResources().getColor(R.color.blanchedalmond))
                .setWheelColor(getResources().getColor(R.color.green))
                .setProgressBarListener(new NiceProgressBar.ProgressBarListener() {
                    @Override
                    public void onProgressBarStart() {
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.loadapplyconfig), TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                    }

                    @Override
                    public void onProgressBarComplete() {

                        // Checks run in a fixed order: a loaded Facebook ad, then whether AdMob
                        // was ever created, then whether the AdMob ad has loaded.
                        try {

                            // When a Facebook ad is shown, the finish step is left to
                            // onInterstitialDismissed instead of running here.
                            if (fbinterstitialAd.isAdLoaded()) {
                                fbinterstitialAd.show();
                            } else if (admobInterstitialAd == null){
                                // admobInterstitialAd is only created after a Facebook error, so null
                                // means Facebook has not failed but is not ready. The stage
                                // finishes with no ad. The same finish step appears in five places
                                // and they must be kept in step.
                                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.loadapplyconfigok), TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                                checkBoxLoadAppliConfig.setChecked(true);
                                progressBar1.setVisibility(View.INVISIBLE);
                                loadGif.setVisibility(View.VISIBLE);
                                btnloadok.setVisibility(View.VISIBLE);
                            btnok();

                            } else {

                                // A loaded AdMob ad is shown and its onAdClosed runs the finish
                                // step.
                                if (admobInterstitialAd.isLoaded()) {
                                    admobInterstitialAd.show();

                                }
                                else{
                                    // The AdMob ad exists but has not loaded yet, so the stage
                                    // finishes without an ad; an ad that loads later is not shown
                                    // here.
                                    TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.loadapplyconfigok), TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                                    checkBoxLoadAppliConfig.setChecked(true);
                                    progressBar1.setVisibility(View.INVISIBLE);
                                    loadGif.setVisibility(View.VISIBLE);
                                    btnloadok.setVisibility(View.VISIBLE);
                                    btnok();

                                }

                            }
                        }catch(Exception e){

                            // Any exception thrown while checking or showing the ads falls back to
                            // the same finish step, so the OK button still appears.
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.loadapplyconfigok), TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                            checkBoxLoadAppliConfig.setChecked(true);
                            progressBar1.setVisibility(View.INVISIBLE);
                            loadGif.setVisibility(View.VISIBLE);
                            btnloadok.setVisibility(View.VISIBLE);
                            btnok();

                        }








                    }
                }).show();

    }


    /**
     * btnok only attaches the click listener; each caller makes the button visible first.
     */
    public void btnok(){
        FancyButton btnloadok= findViewById(R.id.btnloadok);

        btnloadok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LoadingActivity.this,MainActivity.class);
                startActivity(intent);
                // Finishing removes the loading screen, so pressing Back in MainActivity does not
                // return to it.
                finish();

            }
        });

    }

    @Override
    public void onBackPressed() {

        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.loaddriversbackpresset), TastyToast.LENGTH_LONG, TastyToast.ERROR).show();





        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so MainActivity starts as
        // the only activity in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();


    }


    //loads the Facebook interstitial; falls back to AdMob on error
    private void facebookLoad() {
        // The placement id comes from the IdAds singleton.
        fbinterstitialAd = new com.facebook.ads.InterstitialAd(this, IdAds.getInstance().FACEBOOKINTERDRIVERLOAD);
        // Registers the given device hash with the Facebook SDK as a test device, so that device
        // receives test ads.
        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER");
        fbinterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {


            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                final NiceProgressBar progressBar1= findViewById(R.id.progressbar1);


                final CheckBox checkBoxLoadAppliConfig= findViewById(R.id.checkBoxLoadAppliConfig);
                final GifTextView loadGif= findViewById(R.id.loadGif);
                final FancyButton btnloadok= findViewById(R.id.btnloadok);


                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.loadapplyconfigok), TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                checkBoxLoadAppliConfig.setChecked(true);
                progressBar1.setVisibility(View.INVISIBLE);
                loadGif.setVisibility(View.VISIBLE);
                btnloadok.setVisibility(View.VISIBLE);
                btnok();
            }

            @Override
            public void onError(Ad ad, AdError adError) {


                // A Facebook error is the only place AdMob is created, which is why loading3
                // treats a null admobInterstitialAd as "Facebook did not fail".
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
        });
        // Loading is asynchronous, and the result reaches only the listener set above; onAdLoaded
        // does nothing, and loading3 polls isAdLoaded instead.
        fbinterstitialAd.loadAd();
    }


    //InterstitialAd facebook
    private com.facebook.ads.InterstitialAd fbinterstitialAd;






    //InterstitialAd admob, used when the Facebook ad fails
    private InterstitialAd admobInterstitialAd;

    /**
     * The unit id and listener are set before requestNewInterstitial starts the load, so the close
     * callback is already in place when the ad arrives.
     */
    private void admobLoad() {
        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(IdAds.getInstance().ADMOBINTERDRIVERLOAD);
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {


                final NiceProgressBar progressBar1= findViewById(R.id.progressbar1);


                final CheckBox checkBoxLoadAppliConfig= findViewById(R.id.checkBoxLoadAppliConfig);
                final GifTextView loadGif= findViewById(R.id.loadGif);
                final FancyButton btnloadok= findViewById(R.id.btnloadok);


                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.loadapplyconfigok), TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                checkBoxLoadAppliConfig.setChecked(true);
                progressBar1.setVisibility(View.INVISIBLE);
                loadGif.setVisibility(View.VISIBLE);
                btnloadok.setVisibility(View.VISIBLE);
                btnok();

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        // A default request with no targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitialAd.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {

        // The null check covers a destroy that comes before facebookLoad assigned the field; only
        // the Facebook ad is destroyed here.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();

        }
        super.onDestroy();
    }



}
