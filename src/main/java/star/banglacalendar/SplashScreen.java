/*
 * Shows a logo, then its text, with a popup animation for three seconds, then opens the calendar
 * activity and finishes itself. onCreate hides both views and schedules the switch. onResume
 * animates the logo at once and the text 2000 ms later.
 */
package star.banglacalendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class SplashScreen extends AppCompatActivity {

    ImageView imgSplashLogo;
    TextView txtSplashLogo;

    /**
     * Milliseconds before the calendar activity opens.
     */
    private static int SPLASH_TIME_OUT = 3000;
    Animation animSplashLogo,animSplashText;

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        imgSplashLogo = (ImageView) findViewById(R.id.imgSplashLogo);
        txtSplashLogo = (TextView) findViewById(R.id.txtSplashLogo);
        // Both views stay hidden until their popup animations start.
        imgSplashLogo.setVisibility(View.INVISIBLE);
        txtSplashLogo.setVisibility(View.INVISIBLE);

        // The same animation resource is loaded twice, so each view gets its own Animation
        // instance.
        animSplashLogo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_info_popup);
        animSplashText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_info_popup);



        // Scheduled once, in onCreate, so the calendar opens 3000 ms after creation however often
        // onResume runs.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(SplashScreen.this, calendar.class);
                startActivity(i);

                // Finishing removes the splash from the back stack, so back from the calendar does
                // not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both views are made visible whether or not the delayed text runnable has run yet.
        imgSplashLogo.setVisibility(View.VISIBLE);
        txtSplashLogo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        imgSplashLogo.setVisibility(View.VISIBLE);
        imgSplashLogo.startAnimation(animSplashLogo);

        // Every onResume posts another runnable. The 2000 ms delay is shorter than the 3000 ms
        // timeout, so the name pops up before the calendar opens.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // Skips the text animation once the activity is finishing, for example after the
                // switch to the calendar.
                if (isFinishing())

                    return;
                txtSplashLogo.setVisibility(View.VISIBLE);
                txtSplashLogo.startAnimation(animSplashText);
            }
        }, 2000);
    }
}
