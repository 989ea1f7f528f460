/*
 * Picking a channel shows a toast and reaches LoadingActivity through PreLoadingActivity, and Back
 * opens MainActivity in an emptied task.
 */
package control.remote.led.wifi.vacuum.cleaner;

import static control.remote.led.wifi.vacuum.cleaner.Screens.assertOpened;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    @Test
    public void channelPickOpensTheLoadingScreenThroughPreLoading() {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.findViewById(R.id.channel07).performClick();
        // The toast carries the picked channel's number, 7 for channel07.
        assertEquals("Channel 7 Select - Loading ...", ShadowToast.getTextOfLatestToast());

        Intent preLoading = assertOpened(options, PreLoadingActivity.class);
        // PreLoadingActivity is built from the very intent captured above and must itself start
        // LoadingActivity and finish, which proves both hops.
        assertOpened(Robolectric.buildActivity(PreLoadingActivity.class, preLoading).setup().get(), LoadingActivity.class);
    }

    @Test
    public void backReturnsToTheRemote() {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.onBackPressed();
        // The platform clears the task only when the new-task flag comes with the clear-task one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                assertOpened(options, MainActivity.class).getFlags());
    }
}
