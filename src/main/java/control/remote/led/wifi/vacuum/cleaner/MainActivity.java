/*
 * Runs a full-screen screen that shows one of three remote images, with a side context menu and
 * interstitial ads. onCreate builds the menu, starts a Facebook interstitial load, wires the
 * buttons and restores the saved remote image. The menu callback then sends positions 1 to 6 to
 * settings, remote cycling, the store page, the tutorial, the info screen and sharing. The stored
 * "changeremote" value (1 to 3) is shared by whatremoteshow and the cycle in onMenuItemClick. The
 * stored "clickcount" is shared by the remote button, which counts up, and the alert dialog, which
 * resets it.
 */
package control.remote.led.wifi.vacuum.cleaner;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import control.remote.led.wifi.vacuum.cleaner.tutorial.TutorialOneActivity;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Also acts as the context menu's item listener, so menu taps arrive in onMenuItemClick as list
 * indexes.
 */
public class MainActivity extends AppCompatActivity implements OnMenuItemClickListener {

    private FragmentManager fragmentManager;

    private ContextMenuDialogFragment mMenuDialogFragment;

    /**
     * Used for a short buzz on each counted remote-button click.
     */
    Vibrator vibrate;

    /**
     * Most recently built alert; dialogalert replaces it each time it runs.
     */
    AlertDialog alerta;

    /**
     * Reassigned with a new PrefManager in several places. The dialog buttons use whichever
     * instance is current, and whatremoteshow already sets one during onCreate.
     */
    private PrefManager pref;

    /**
     * Primary interstitial: created in facebookLoad and loaded again after each dismissal.
     */
    private com.facebook.ads.InterstitialAd fbinterstitialAd;

    /**
     * Checked for null before each use in the remote cycle, because it only exists once admobLoad
     * has run.
     */
    private InterstitialAd admobInterstitialAd;

    /**
     * Created once in buttonremotecontrol and released in onDestroy.
     */
    private MediaPlayer beepplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android refuses them once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must precede btnoptions, buttonremotecontrol and whatremoteshow, which all look up views
        // from this layout.
        setContentView(R.layout.activity_main);

        vibrate = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        fragmentManager = getSupportFragmentManager();

        initMenuFragment();

        // Has to follow initMenuFragment, since the fragment object is only created there.
        mMenuDialogFragment.setItemClickListener(this);

        // Start the Facebook load early so an interstitial may be ready by the first remote
        // change; admobInterstitialAd stays null until a Facebook error triggers admobLoad.
        facebookLoad();

        btnoptions();

        buttonremotecontrol();

        whatremoteshow();
    }

    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        // The float pixel dimension is truncated to int for the library's action bar size.
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        // Taps outside the menu do not dismiss it.
        menuParams.setClosableOutside(false);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
    }

    /**
     * The order of the add calls below sets the positions onMenuItemClick switches on: close 0,
     * settings 1, change remote 2, more apps 3, tutorial 4, about 5, share 6. Inserting or
     * reordering items shifts every case.
     */
    private List<MenuObject> getMenuObjects() {

        List<MenuObject> menuObjects = new ArrayList<>();

        // Has only an icon and no title; position 0 has no case in onMenuItemClick, so it triggers
        // no action there.
        MenuObject close = new MenuObject();
        close.setResource(R.drawable.close);
        close.setDividerColor(R.color.yellow);

        MenuObject settings = new MenuObject(getResources().getString(R.string.Settings));
        settings.setResource(R.drawable.settings);
        settings.setDividerColor(R.color.yellow);

        MenuObject changeremote = new MenuObject(getResources().getString(R.string.changeremote));
        changeremote.setResource(R.drawable.autorenew);
        changeremote.setDividerColor(R.color.yellow);

        MenuObject moreapps = new MenuObject(getResources().getString(R.string.MoreApps));
        moreapps.setResource(R.drawable.gift);
        moreapps.setDividerColor(R.color.yellow);

        MenuObject maintutorial = new MenuObject(getResources().getString(R.string.Tutorial));
        maintutorial.setResource(R.drawable.book_open);
        maintutorial.setDividerColor(R.color.yellow);

        MenuObject aboutus = new MenuObject(getResources().getString(R.string.AboutUs));
        aboutus.setResource(R.drawable.information_outline);
        aboutus.setDividerColor(R.color.yellow);

        MenuObject shareapp = new MenuObject(getResources().getString(R.string.ShareApp));
        shareapp.setResource(R.drawable.share_variant);
        shareapp.setDividerColor(R.color.yellow);

        menuObjects.add(close);
        menuObjects.add(settings);
        menuObjects.add(changeremote);
        menuObjects.add(moreapps);
        menuObjects.add(maintutorial);
        menuObjects.add(aboutus);
        menuObjects.add(shareapp);

        return menuObjects;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        if (id == R.id.context_menu) {
            // Shows the menu only when no fragment is found under the library's tag, so repeated
            // taps don't stack copies.
            if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                mMenuDialogFragment.show(fragmentManager, "ContextMenuDialogFragment");
            }
        }

        // The superclass result is returned for every item, including the menu button.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        // Any position without a case, such as 0 for the close item, does nothing here.
        switch (position) {
            case 1:
                startActivity(new Intent(getBaseContext(), OptionsActivity.class));
                // This screen is closed after the settings screen starts.
                finish();
                break;
            case 2:
                final ImageView imageremote = findViewById(R.id.imageView);

                pref = new PrefManager(getApplicationContext());
                // Reads the saved remote index that whatremoteshow also uses.
                int changeremote = pref.getInt("changeremote");

                // Cycle to the next remote image, showing an interstitial if one is ready
                switch (changeremote){
                    // Worked cycle: stored 1 shows remo2 and saves 2; the next tap shows remo3 and
                    // saves 3; the one after shows remo1 and saves 1. A stored value outside 1 to
                    // 3 matches no case, so neither the image nor the ads change.
                    case 1:

                        // Every path, including the catch, advances the index and image. An
                        // exception from any ad call therefore never stops the switch.
                        try {
                            // Facebook is tried first; AdMob is consulted only when no Facebook ad
                            // is loaded.
                            if (fbinterstitialAd.isAdLoaded()) {
                                fbinterstitialAd.show();
                                pref.setInt("changeremote", 2);
                                imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo2));
                            } else {
                                // Null means no Facebook error has happened yet, so no AdMob ad
                                // exists and the switch happens without one.
                                if (admobInterstitialAd == null) {
                                    pref.setInt("changeremote", 2);
                                    imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo2));
                                } else {
                                    if (admobInterstitialAd.isLoaded()) {
                                        admobInterstitialAd.show();
                                        pref.setInt("changeremote", 2);
                                        imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo2));
                                    } else {
                                        pref.setInt("changeremote", 2);
                                        imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo2));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            pref.setInt("changeremote", 2);
                            imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo2));
                        }

                        break;
                    case 2:


                        try {
                            if (fbinterstitialAd.isAdLoaded()) {
                                fbinterstitialAd.show();
                                pref.setInt("changeremote", 3);
                                imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo3));
                            } else {
                                if (admobInterstitialAd == null) {
                                    pref.setInt("changeremote", 3);
                                    imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo3));
                                } else {
                                    if (admobInterstitialAd.isLoaded()) {
                                        admobInterstitialAd.show();
                                        pref.setInt("changeremote", 3);
                                        imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo3));
                                    } else {
                                        pref.setInt("changeremote", 3);
                                        imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo3));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            pref.setInt("changeremote", 3);
                            imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo3));
                        }


                        break;
                    // Wraps back to the first remote, closing the three-step cycle.
                    case 3:


                        try {
                            if (fbinterstitialAd.isAdLoaded()) {
                                fbinterstitialAd.show();
                                pref.setInt("changeremote", 1);
                                imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo1));
                            } else {
                                if (admobInterstitialAd == null) {
                                    pref.setInt("changeremote", 1);
                                    imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo1));
                                } else {
                                    if (admobInterstitialAd.isLoaded()) {
                                        admobInterstitialAd.show();
                                        pref.setInt("changeremote", 1);
                                        imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo1));
                                    } else {
                                        pref.setInt("changeremote", 1);
                                        imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo1));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            pref.setInt("changeremote", 1);
                            imageremote.setImageDrawable(getResources().getDrawable(R.drawable.remo1));
                        }
                        break;
                }
                break;
            case 3:


                try {
                    // The market URI opens a store app. If no activity handles it,
                    // ActivityNotFoundException sends the same package id to the web store page
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case 4:
                // Same destination as the tutorial button in btnoptions, and this screen is closed
                // likewise.
                startActivity(new Intent(getBaseContext(), TutorialOneActivity.class));
                finish();
                break;
            case 5:
                startActivity(new Intent(getBaseContext(), InfoActivity.class));
                finish();
                break;
            case 6:

                String title = getString(R.string.app_name);
                // Store link for this app's own package, used as the shared text's second
                // argument.
                String text = "https://play.google.com/store/apps/details?id=" + getPackageName();

                Intent sintent = new Intent(Intent.ACTION_SEND);
                // NEW_TASK lets the chooser's target start in its own task.
                sintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sintent.setType("text/plain");
                sintent.putExtra(Intent.EXTRA_SUBJECT, title);
                // share_text is a format string; the app name fills its first placeholder and the
                // store link its second.
                sintent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.share_text), title, text));

                // A chooser titled with menu_share lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(sintent, getString(R.string.menu_share)));
                break;
        }
    }

    /**
     * Two of the three buttons (options and change remote) open the same context menu, guarded
     * like onOptionsItemSelected; the third starts the tutorial.
     */
    public void btnoptions(){
        FancyButton btnmainoptions = findViewById(R.id.btnoptions);
        FancyButton btnmaintutorial = findViewById(R.id.btnmaintutorial);
        FancyButton btnmainchangeremote = findViewById(R.id.btnmainchangeremote);

        btnmainoptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                    mMenuDialogFragment.show(fragmentManager, "ContextMenuDialogFragment");
                }
            }
        });

        btnmaintutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built on the base context rather than the activity.
                Intent i = new Intent(getBaseContext(), TutorialOneActivity.class);
                startActivity(i);
                finish();
            }
        });

        btnmainchangeremote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                    mMenuDialogFragment.show(fragmentManager, "ContextMenuDialogFragment");
                }
            }
        });
    }

    public void buttonremotecontrol(){
        final Button buttonremotecontrol = findViewById(R.id.buttonremotecontrol);
        // One player is created per onCreate and reused for every click instead of being rebuilt
        // per tap.
        beepplayer = MediaPlayer.create(this, R.raw.beep);

        buttonremotecontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pref = new PrefManager(getApplicationContext());
                int countclick = pref.getInt("clickcount");

                // Worked example: from a stored 0, clicks one to five each save the next count (1
                // to 5), beep and buzz. The sixth click finds 5 and opens the dialog without
                // beeping. Only the dialog buttons bring the count back to 0.
                if (countclick == 5){

                    dialogalert();

                }else {
                    countclick = countclick + 1;
                    pref.setInt("clickcount", countclick);

                    // Calling start again after playback completes plays the clip from the
                    // beginning.
                    beepplayer.start();
                    // Vibrates for 50 milliseconds.
                    vibrate.vibrate(50);
                }

            }
        });
    }

    /**
     * Both dialog buttons reset the click count to 0, so counting starts over whichever is chosen.
     */
    public void dialogalert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Non-cancelable, so back or outside taps cannot close it; one of the two buttons has to
        // be pressed, and both reset the counter.
        builder.setMessage(getResources().getString(R.string.textalert))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {

                        // The counter is reset before the menu opens, so the next remote click
                        // beeps again.
                        pref.setInt("clickcount", 0);

                        dialog.cancel();

                        // Same duplicate-menu guard as in btnoptions.
                        if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                            mMenuDialogFragment.show(fragmentManager, "ContextMenuDialogFragment");
                        }

                    }
                })
                .setNegativeButton(getResources().getString(R.string.tryagain), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        pref.setInt("clickcount", 0);

                        dialog.cancel();
                    }
                });
        alerta = builder.create();
        alerta.show();
    }

    /**
     * Shows the saved remote. Any stored value other than 1, 2 or 3 leaves the layout's default
     * image in place.
     */
    private void whatremoteshow(){
        final ImageView remoteimage = findViewById(R.id.imageView);

        pref = new PrefManager(getApplicationContext());
        int changeremote = pref.getInt("changeremote");

        switch (changeremote){
            case 1:
                remoteimage.setImageDrawable(getResources().getDrawable(R.drawable.remo1));
                break;
            case 2:
                remoteimage.setImageDrawable(getResources().getDrawable(R.drawable.remo2));
                break;
            case 3:
                remoteimage.setImageDrawable(getResources().getDrawable(R.drawable.remo3));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK clears the current task before the main menu starts, so back
        // from there won't return here.
        Intent intent = new Intent ( getApplicationContext(), MainMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Creates the Facebook interstitial, attaches its listener, then starts the first load.
     */
    private void facebookLoad() {

        fbinterstitialAd = new com.facebook.ads.InterstitialAd(this, IdAds.getInstance().FACEBOOKINTERSELECTREMOTE);
        // Registers the given hash string as a test device with the Facebook SDK.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        fbinterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads a new ad as soon as one is closed, so the next remote change may show
                // another.
                fbinterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to AdMob when the Facebook interstitial fails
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
        // The load starts only after the listener is attached, so a failure still reaches onError
        // and admobLoad.
        fbinterstitialAd.loadAd();
    }

    private void admobLoad() {

        // Each Facebook error builds a new AdMob interstitial, replacing any earlier one in
        // admobInterstitialAd.
        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(IdAds.getInstance().ADMOBINTERSELECTREMOTE);
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a replacement after each closed AdMob ad, like the Facebook dismissal
                // handler.
                requestNewInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

        });

        // Starts the first AdMob load right after setup.
        requestNewInterstitial();
    }

    /**
     * Uses admobInterstitialAd directly; both callers run only after admobLoad has assigned it.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitialAd.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {

        // The Facebook ad and the beep player are freed here when they exist; the AdMob
        // interstitial is not touched.
        if (fbinterstitialAd != null) fbinterstitialAd.destroy();
        if (beepplayer != null) beepplayer.release();
        super.onDestroy();
    }
}
