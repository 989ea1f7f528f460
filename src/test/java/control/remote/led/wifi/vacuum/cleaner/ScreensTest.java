/*
 * Each test builds one screen, checks that its visible text holds a string resource, then presses
 * Back.
 */
package control.remote.led.wifi.vacuum.cleaner;

import static control.remote.led.wifi.vacuum.cleaner.Screens.assertOpened;
import static control.remote.led.wifi.vacuum.cleaner.Screens.screenText;
import static org.junit.Assert.assertTrue;

import control.remote.led.wifi.vacuum.cleaner.tutorial.TutorialOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tutorial, About us and closing screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void tutorialShowsTheHowToAndBackReturnsToTheRemote() {
        TutorialOneActivity tutorial = Robolectric.buildActivity(TutorialOneActivity.class).setup().get();
        // screenText puts each visible text view on its own line, so a contains check finds a
        // resource shown anywhere on the screen.
        assertTrue(screenText(tutorial).contains(tutorial.getString(R.string.tutorial_text)));
        tutorial.onBackPressed();
        assertOpened(tutorial, MainActivity.class);
    }

    @Test
    public void aboutShowsTheAppAndBackReturnsToTheRemote() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The joined form needs the app name and about_text as consecutive visible text views, in
        // that order.
        assertTrue(screenText(info).contains(info.getString(R.string.app_name) + "\n" + info.getString(R.string.about_text)));
        info.onBackPressed();
        assertOpened(info, MainActivity.class);
    }

    @Test
    public void backScreenSaysGoodbyeAndBackClosesIt() {
        BackScreen backScreen = Robolectric.buildActivity(BackScreen.class).setup().get();
        assertTrue(screenText(backScreen).contains(backScreen.getString(R.string.goodbye_text)));
        // BackScreen keeps the platform's default Back, which finishes the activity.
        backScreen.onBackPressed();
        assertTrue(backScreen.isFinishing());
    }
}
