/*
 * Checks MainMenuActivity, the screen the launcher opens: its full-screen look and three button
 * labels, where Start, Tutorial and More apps lead, and the exit dialog on Back. Where an
 * interstitial is filled, the screen change waits until that ad is dismissed or closed; tearDown
 * switches both fill flags off.
 */
package control.remote.led.wifi.vacuum.cleaner;

import static control.remote.led.wifi.vacuum.cleaner.Screens.assertOpened;
import static control.remote.led.wifi.vacuum.cleaner.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import control.remote.led.wifi.vacuum.cleaner.tutorial.TutorialOneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @After
    public void tearDown() {
        Screens.noAdFill();
    }

    private static MainMenuActivity menu() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    @Test
    public void launcherOpensTheMenuFullScreenWithThreeWords() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launch entry, which must name this activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();

        assertFalse(menu.getSupportActionBar().isShowing());
        // The full-screen bit must be set in the window's layout flags, and the action bar must be
        // hidden.
        assertNotEquals(0, menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(menu.getString(R.string.start), ((TextView) menu.findViewById(R.id.btnmainmenustart)).getText());
        assertEquals(menu.getString(R.string.Tutorial), ((TextView) menu.findViewById(R.id.btnmainmenututorial)).getText());
        assertEquals(menu.getString(R.string.MoreApps), ((TextView) menu.findViewById(R.id.btnmainmenumoreapps)).getText());
    }

    @Test
    public void startOpensTheRemoteAtOnceWhenNoAdFills() {
        MainMenuActivity menu = menu();
        menu.findViewById(R.id.btnmainmenustart).performClick();
        assertOpened(menu, MainActivity.class);
    }

    @Test
    public void startOpensTheRemoteOnlyWhenTheShownAdIsDismissed() {
        // With a filled ad, Start shows it first: nothing is started and the menu does not finish
        // until 5000 ms later, when the shown ad is dismissed.
        com.facebook.ads.InterstitialAd.fillForTests = true;
        MainMenuActivity menu = menu();

        menu.findViewById(R.id.btnmainmenustart).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        idleFor(5000);
        assertOpened(menu, MainActivity.class);
    }

    @Test
    public void tutorialOpensTheTutorial() {
        MainMenuActivity menu = menu();
        menu.findViewById(R.id.btnmainmenututorial).performClick();
        assertOpened(menu, TutorialOneActivity.class);
    }

    @Test
    public void moreAppsSearchesTheStoreAndFallsBackToTheWebPage() {
        MainMenuActivity menu = menu();
        // More apps first searches the store app by the devid publisher. When that intent is
        // refused and only a browser answers, the developer web page opens instead; the first
        // getNextStartedActivity call has already consumed the store intent.
        String devid = menu.getString(R.string.devid);
        menu.findViewById(R.id.btnmainmenumoreapps).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://search?q=pub:" + devid), store.getData());

        String page = "https://play.google.com/store/apps/dev?id=" + devid;
        Screens.onlyBrowserAnswers(page);
        menu.findViewById(R.id.btnmainmenumoreapps).performClick();
        assertEquals(Uri.parse(page), shadowOf(menu).getNextStartedActivity().getData());
    }

    /**
     * Back on the menu does not leave; it shows the exit dialog, which this returns.
     */
    private static AlertDialog exitDialog(MainMenuActivity menu) {
        menu.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backAsksFirstAndNoKeepsTheMenu() {
        MainMenuActivity menu = menu();
        Dialog dialog = exitDialog(menu);
        // Neither the Back key nor a touch outside dismisses the dialog, so only its buttons end
        // it.
        dialog.onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The idle lets the dismissal run; No then leaves the menu open and starts nothing.
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void yesGoesToTheBackScreenAtOnceWhenNoAdFills() {
        MainMenuActivity menu = menu();
        // Yes with no ad filled opens BackScreen and finishes the menu.
        exitDialog(menu).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertOpened(menu, BackScreen.class);
    }

    @Test
    public void yesGoesToTheBackScreenOnlyWhenTheAdMobAdIsClosed() {
        // Only the AdMob flag is set, so the other network still gets no fill; Yes then opens
        // nothing until 5000 ms have passed, and then BackScreen opens.
        com.google.android.gms.ads.InterstitialAd.fillForTests = true;
        MainMenuActivity menu = menu();

        exitDialog(menu).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertNull(shadowOf(menu).getNextStartedActivity());

        idleFor(5000);
        assertOpened(menu, BackScreen.class);
    }
}
