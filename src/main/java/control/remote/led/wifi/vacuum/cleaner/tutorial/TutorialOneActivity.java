/*
 * Shows the how-to layout and, on Back, starts MainActivity in an emptied task and then finishes
 * itself.
 */
package control.remote.led.wifi.vacuum.cleaner.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import control.remote.led.wifi.vacuum.cleaner.MainActivity;
import control.remote.led.wifi.vacuum.cleaner.R;

/** The how-to screen. Back goes to MainActivity, as OptionsActivity's Back does. */
public class TutorialOneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_one);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // New-task with clear-task drops every activity already in the task, so the tutorial and
        // whatever led to it are not left beneath the remote.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
