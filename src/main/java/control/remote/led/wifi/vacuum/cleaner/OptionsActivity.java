/*
 * Offers sixteen channel buttons. Choosing any of them shows a toast naming that channel and moves
 * on to PreLoadingActivity, while back returns to MainActivity. onCreate binds each button from
 * the layout and then calls buttonlistener to attach the click handlers, so the binding has to
 * come first. Both the channel handlers and back finish this screen, so it does not stay behind
 * the next one.
 */
package control.remote.led.wifi.vacuum.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import br.com.bloder.magic.view.MagicButton;

import com.sdsmdg.tastytoast.TastyToast;

public class OptionsActivity extends AppCompatActivity {
    /**
     * One field per channel button, channel01 to channel16. Each is filled by findViewById in
     * onCreate and then used once, by buttonlistener.
     */
    MagicButton channel01;
    MagicButton channel02;
    MagicButton channel03;
    MagicButton channel04;
    MagicButton channel05;
    MagicButton channel06;
    MagicButton channel07;
    MagicButton channel08;
    MagicButton channel09;
    MagicButton channel10;
    MagicButton channel11;
    MagicButton channel12;
    MagicButton channel13;
    MagicButton channel14;
    MagicButton channel15;
    MagicButton channel16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags are set before setContentView, because window
        // features can't be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_options);
        // Each field reads the view with the matching id. If an id were missing from the layout,
        // findViewById would return null and the later setMagicButtonClickListener call on that
        // field would fail.
        channel01 = findViewById(R.id.channel01);
        channel02 = findViewById(R.id.channel02);
        channel03 = findViewById(R.id.channel03);
        channel04 = findViewById(R.id.channel04);
        channel05 = findViewById(R.id.channel05);
        channel06 = findViewById(R.id.channel06);
        channel07 = findViewById(R.id.channel07);
        channel08 = findViewById(R.id.channel08);
        channel09 = findViewById(R.id.channel09);
        channel10 = findViewById(R.id.channel10);
        channel11 = findViewById(R.id.channel11);
        channel12 = findViewById(R.id.channel12);
        channel13 = findViewById(R.id.channel13);
        channel14 = findViewById(R.id.channel14);
        channel15 = findViewById(R.id.channel15);
        channel16 = findViewById(R.id.channel16);

        // Runs after all sixteen lookups, because each listener is set directly on its field.
        buttonlistener();

    }

    /**
     * Attaches sixteen handlers with the same shape: toast, intent, start, finish. Only the
     * channel number in the toast differs. The intent carries no extras, so PreLoadingActivity
     * receives the same intent whichever channel was picked.
     */
    public void buttonlistener(){
        channel01.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The long toast is built with the application context rather than this activity,
                // which is finished a few lines later.
                TastyToast.makeText(getApplicationContext(), "Channel 1 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                // Explicit intent naming PreLoadingActivity, so no other app is asked to handle
                // it.
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                // Finishing removes the options screen, so back navigation from the next screen
                // does not return here.
                finish();
            }
        });
        channel02.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 2 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel03.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 3 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel04.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 4 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel05.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 5 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel06.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 6 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel07.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 7 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel08.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 8 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel09.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 9 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        // Fields and ids are zero-padded to two digits, but the toast uses the plain number; for
        // example channel10 shows "Channel 10" and channel09 shows "Channel 9".
        channel10.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 10 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel11.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 11 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel12.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 12 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel13.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 13 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel14.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 14 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        channel15.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 15 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });
        // Last handler. Adding a channel takes a new field, a lookup in onCreate and a block here,
        // all using the same id.
        channel16.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(getApplicationContext(), "Channel 16 Select - Loading ...", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
                Intent i = new Intent(OptionsActivity.this, PreLoadingActivity.class);
                startActivity(i);
                finish();
            }
        });

    }
    /**
     * Back goes to MainActivity instead of the previous screen. NEW_TASK with CLEAR_TASK empties
     * the task first, so MainActivity becomes its only activity and any screens stacked below this
     * one are dropped.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
