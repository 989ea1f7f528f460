package control.remote.led.wifi.vacuum.cleaner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** The closing screen after a confirmed exit from the main menu. Back closes it. */
public class BackScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_screen);
    }
}
