/*
 * Runs LoadingActivity on the test's main looper and moves its clock with idleFor. Each stage is
 * checked by its check box and the latest toast, and the end by the views shown. Each test builds
 * a fresh activity, and tearDown turns both ad fill flags off so a filled ad cannot reach the next
 * test.
 */
package control.remote.led.wifi.vacuum.cleaner;

import static control.remote.led.wifi.vacuum.cleaner.Screens.assertOpened;
import static control.remote.led.wifi.vacuum.cleaner.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @After
    public void tearDown() {
        Screens.noAdFill();
    }

    private static LoadingActivity loading() {
        return Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    private static boolean ticked(LoadingActivity loading, int checkBox) {
        return ((CheckBox) loading.findViewById(checkBox)).isChecked();
    }

    /**
     * The finished state needs all four at once: the config box ticked, the progress bar hidden,
     * and the gif and the OK button shown.
     */
    private static boolean finished(LoadingActivity loading) {
        return ticked(loading, R.id.checkBoxLoadAppliConfig)
                && loading.findViewById(R.id.progressbar1).getVisibility() == View.INVISIBLE
                && loading.findViewById(R.id.loadGif).getVisibility() == View.VISIBLE
                && loading.findViewById(R.id.btnloadok).getVisibility() == View.VISIBLE;
    }

    @Test
    public void threeStagesTickTheirBoxesInTurnThenOkOpensTheRemote() {
        LoadingActivity loading = loading();
        assertEquals(loading.getString(R.string.loaddrivers), ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, loading.findViewById(R.id.btnloadok).getVisibility());

        // At 10.5 s the drivers box has ticked but connecting has not, so the first stage ends by
        // then.
        idleFor(10500);
        assertTrue(ticked(loading, R.id.checkBoxLoadDrivers));
        assertFalse(ticked(loading, R.id.checkBoxLoadConnecting));
        assertEquals(loading.getString(R.string.loadconecting), ShadowToast.getTextOfLatestToast());

        // Connecting is still open at 29.5 s in total and ticked at 30.5 s, so its end falls
        // within that second.
        idleFor(19000);
        assertFalse(ticked(loading, R.id.checkBoxLoadConnecting));
        idleFor(1000);
        assertTrue(ticked(loading, R.id.checkBoxLoadConnecting));
        assertFalse(ticked(loading, R.id.checkBoxLoadAppliConfig));
        assertEquals(loading.getString(R.string.loadapplyconfig), ShadowToast.getTextOfLatestToast());

        // Ten more seconds, 40.5 s in all, end the config stage and reveal the OK button.
        idleFor(10000);
        assertTrue(finished(loading));
        assertEquals(loading.getString(R.string.loadapplyconfigok), ShadowToast.getTextOfLatestToast());

        loading.findViewById(R.id.btnloadok).performClick();
        assertOpened(loading, MainActivity.class);
    }

    @Test
    public void aShownAdHoldsTheFinishUntilItIsDismissed() {
        com.facebook.ads.InterstitialAd.fillForTests = true;
        LoadingActivity loading = loading();

        // At 41 s connecting has ticked but config has not, although with no ad it ended by 40.5
        // s; the filled ad being shown holds it.
        idleFor(41000);
        assertTrue(ticked(loading, R.id.checkBoxLoadConnecting));
        assertFalse(ticked(loading, R.id.checkBoxLoadAppliConfig));
        assertNotEquals(View.VISIBLE, loading.findViewById(R.id.btnloadok).getVisibility());

        // Five more seconds cover the time a shown ad stays up before it is dismissed, after which
        // the finish goes ahead.
        idleFor(5000);
        assertTrue(finished(loading));
    }

    @Test
    public void backWarnsAndReturnsToTheRemote() {
        LoadingActivity loading = loading();
        // Back does not wait for the stages: it toasts a warning, opens MainActivity and finishes
        // the loading screen.
        loading.onBackPressed();
        assertEquals(loading.getString(R.string.loaddriversbackpresset), ShadowToast.getTextOfLatestToast());
        assertOpened(loading, MainActivity.class);
    }
}
