package control.remote.led.wifi.vacuum.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened after a channel pick. It hands on to LoadingActivity and finishes, so Back from the
 * loading screen does not return here.
 */
public class PreLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoadingActivity.class));
        finish();
    }
}
