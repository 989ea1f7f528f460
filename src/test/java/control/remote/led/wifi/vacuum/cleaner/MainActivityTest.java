/*
 * Drives MainActivity, the remote screen. It checks which remote image the stored "changeremote"
 * value selects, how the remote button counts presses in "clickcount" up to an alert, and what
 * each of the seven context menu rows does. The PrefManager here uses the test application's
 * package name, as the activity's does, so a test can preset values before building the screen or
 * read them after. Ad fill stays off unless a test turns it on, and tearDown turns it off again.
 */
package control.remote.led.wifi.vacuum.cleaner;

import static control.remote.led.wifi.vacuum.cleaner.Screens.assertOpened;
import static control.remote.led.wifi.vacuum.cleaner.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import control.remote.led.wifi.vacuum.cleaner.tutorial.TutorialOneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefManager pref = new PrefManager(app);

    @After
    public void tearDown() {
        Screens.noAdFill();
    }

    private static MainActivity remote() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Names the shown remote by the drawable resource its image was built from, for example
     * R.drawable.remo2.
     */
    private static int shownRemote(MainActivity remote) {
        return shadowOf(((ImageView) remote.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Idling at zero first runs work already posted, such as a pending fragment commit; the result
     * is null when no menu is open.
     */
    private static Fragment shownMenu(MainActivity remote) {
        idleFor(0);
        return remote.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG);
    }

    /** Opens the context menu from its button and taps the row at that position. */
    private static void tapMenuRow(MainActivity remote, int position) {
        // Menu rows sit at even child indices of the menu view, so row n is child 2n; the closing
        // idle runs whatever the tap posted.
        remote.findViewById(R.id.btnoptions).performClick();
        ((ViewGroup) shownMenu(remote).getView()).getChildAt(2 * position).performClick();
        idleFor(0);
    }

    @Test
    public void showsTheStoredRemoteAndLeavesTheLayoutsForOtherValues() {
        // 3 shows remo3, while 7 lies outside 1 to 3 and leaves the image the layout starts with,
        // remo1.
        pref.setInt("changeremote", 3);
        assertEquals(R.drawable.remo3, shownRemote(remote()));

        pref.setInt("changeremote", 7);
        assertEquals(R.drawable.remo1, shownRemote(remote()));
    }

    @Test
    public void fivePressesBeepAndVibrateThenTheSixthShowsTheAlert() {
        // The beep gets media info, 100 ms long with no prepare delay, so the shadow player can
        // prepare it; the listener keeps every player created, and the first is the beep.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        final List<MediaPlayer> beeps = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.add(player));
        MainActivity remote = remote();

        // Presses 1 to 5 each start the beep and store the new count; the 1000 ms idle outlasts
        // the 100 ms beep, so each press is seen starting it afresh.
        for (int press = 1; press <= 5; press++) {
            remote.findViewById(R.id.buttonremotecontrol).performClick();
            assertTrue(beeps.get(0).isPlaying());
            assertEquals(press, pref.getInt("clickcount"));
            idleFor(1000);
        }
        // After five presses the last vibration asked for lasted 50 ms.
        assertEquals(50, shadowOf(remote.getSystemService(Vibrator.class)).getMilliseconds());

        // The sixth press finds the count at 5: there is no beep, the count stays 5 and the alert
        // with textalert shows instead.
        remote.findViewById(R.id.buttonremotecontrol).performClick();
        assertFalse(beeps.get(0).isPlaying());
        assertEquals(5, pref.getInt("clickcount"));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(remote.getString(R.string.textalert), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void alertButtonsResetTheCountAndSettingsOpensTheMenu() {
        MainActivity remote = remote();
        // Presetting the count to 5 reaches the limit in one press. Either alert button sets the
        // count back to 0, and only the positive one then opens the menu.
        pref.setInt("clickcount", 5);
        remote.findViewById(R.id.buttonremotecontrol).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertEquals(0, pref.getInt("clickcount"));
        assertNull(shownMenu(remote));

        pref.setInt("clickcount", 5);
        remote.findViewById(R.id.buttonremotecontrol).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals(0, pref.getInt("clickcount"));
        assertTrue(shownMenu(remote).isVisible());
    }

    /**
     * Each of the three openers (the options button, the change remote button and the context_menu
     * item) shows the same seven-row menu. Running all three again while it is open keeps that one
     * fragment. The outside touch leaves it up, and only row 0 closes it; nothing is started and
     * the screen does not finish.
     */
    @Test
    public void eachOpenerShowsOneMenuThatOnlyItsCloseRowCloses() {
        MainActivity remote = remote();
        Runnable[] openers = {
            () -> remote.findViewById(R.id.btnoptions).performClick(),
            () -> remote.findViewById(R.id.btnmainchangeremote).performClick(),
            () -> remote.onOptionsItemSelected(new RoboMenuItem(R.id.context_menu)),
        };
        for (Runnable opener : openers) {
            opener.run();
            Fragment menu = shownMenu(remote);
            assertEquals(7, ((ViewGroup) menu.getView()).getChildCount() / 2);
            for (Runnable again : openers) {
                again.run();
            }
            assertSame(menu, shownMenu(remote));
            assertEquals(1, remote.getSupportFragmentManager().getFragments().size());

            ((ContextMenuDialogFragment) menu).getDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            assertTrue(((ContextMenuDialogFragment) menu).getDialog().isShowing());

            ((ViewGroup) menu.getView()).getChildAt(0).performClick();
            assertNull(shownMenu(remote));
        }
        assertFalse(remote.isFinishing());
        assertNull(shadowOf(remote).getNextStartedActivity());
    }

    @Test
    public void settingsRowOpensTheChannels() {
        MainActivity remote = remote();
        // Row 1 is Settings: it opens OptionsActivity and finishes the remote.
        tapMenuRow(remote, 1);
        assertOpened(remote, OptionsActivity.class);
    }

    @Test
    public void changeRemoteRowGoesFromOneToTwoAndKeepsIt() {
        MainActivity remote = remote();
        // Row 2 moves remote 1 to 2 both on screen and in the stored value, and a screen built
        // afterwards reads 2 back.
        tapMenuRow(remote, 2);
        assertEquals(R.drawable.remo2, shownRemote(remote));
        assertEquals(2, pref.getInt("changeremote"));
        assertEquals(R.drawable.remo2, shownRemote(remote()));
    }

    @Test
    public void changeRemoteRowWrapsFromThreeToOne() {
        // From 3 the change wraps round to 1 instead of going on to 4.
        pref.setInt("changeremote", 3);
        MainActivity remote = remote();
        tapMenuRow(remote, 2);
        assertEquals(R.drawable.remo1, shownRemote(remote));
        assertEquals(1, pref.getInt("changeremote"));
    }

    @Test
    public void changeRemoteRowShowsAReadyAdAndLoadsTheNextOnceItIsDismissed() {
        com.facebook.ads.InterstitialAd.fillForTests = true;
        MainActivity remote = remote();
        // fbinterstitialAd is private, so it is read by reflection; with fill on, its first load
        // has run by the time setup returns.
        com.facebook.ads.InterstitialAd ad = ReflectionHelpers.getField(remote, "fbinterstitialAd");
        assertTrue(ad.isAdLoaded());

        // Showing the ad clears its loaded flag, yet the remote switches to remo2 at once without
        // waiting for the ad.
        tapMenuRow(remote, 2);
        assertFalse(ad.isAdLoaded());
        assertEquals(R.drawable.remo2, shownRemote(remote));

        // At 5000 ms the shown ad is dismissed and the activity asks for the next one, whose
        // posted load also runs within this idle.
        idleFor(5000);
        assertTrue(ad.isAdLoaded());
    }

    @Test
    public void rateRowOpensTheStorePageAndFallsBackToTheWebPage() {
        MainActivity remote = remote();
        // Row 3 first tries the store app's details page for this package.
        tapMenuRow(remote, 3);
        Intent store = shadowOf(remote).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());

        // Each getNextStartedActivity call takes the next recorded start, so the store intent is
        // already consumed. Once the store intent is refused, the activity falls back to the web
        // page that a browser answers.
        String page = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        Screens.onlyBrowserAnswers(page);
        tapMenuRow(remote, 3);
        assertEquals(Uri.parse(page), shadowOf(remote).getNextStartedActivity().getData());
    }

    @Test
    public void tutorialRowAndButtonOpenTheTutorial() {
        MainActivity remote = remote();
        // Row 4 and the tutorial button lead to the same screen; a second activity is built
        // because the first has finished.
        tapMenuRow(remote, 4);
        assertOpened(remote, TutorialOneActivity.class);

        remote = remote();
        remote.findViewById(R.id.btnmaintutorial).performClick();
        assertOpened(remote, TutorialOneActivity.class);
    }

    @Test
    public void aboutRowOpensAboutUs() {
        MainActivity remote = remote();
        // Row 5 opens InfoActivity, the About us screen.
        tapMenuRow(remote, 5);
        assertOpened(remote, InfoActivity.class);
    }

    @Test
    public void shareRowOffersTheAppNameAndStoreLink() {
        MainActivity remote = remote();
        // Row 6 starts a chooser titled menu_share around a plain text send intent. Its subject is
        // the app name, and its text fills share_text with the name and the store web page.
        tapMenuRow(remote, 6);
        Intent chooser = shadowOf(remote).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(remote.getString(R.string.menu_share), chooser.getStringExtra(Intent.EXTRA_TITLE));

        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String name = remote.getString(R.string.app_name);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(name, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(remote.getString(R.string.share_text, name, "https://play.google.com/store/apps/details?id=" + app.getPackageName()),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backReturnsToTheMainMenu() {
        MainActivity remote = remote();
        // Back on the remote goes to MainMenuActivity and finishes this screen.
        remote.onBackPressed();
        assertOpened(remote, MainMenuActivity.class);
    }
}
