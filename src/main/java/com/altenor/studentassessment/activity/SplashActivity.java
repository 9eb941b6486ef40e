package com.altenor.studentassessment.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.altenor.studentassessment.R;

public class SplashActivity extends AppCompatActivity {

    // Splash screen timer
    private static int SPLASH_TIME_OUT = 3000;

    /**
     * SharedPreferences declare
     */
    private SharedPreferences profile;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        /**
         * SharedPreferences Define
         */
        profile = getSharedPreferences("StudentAssessment", Context.MODE_PRIVATE);

        /**
         * Run SplashScreen for SPLASH_TIME_OUT Time in millisecond
         */
        playSplash();

    }

    /**
     * This Method plays SplashScreen for SPLASH_TIME_OUT millisecond
     * if user id is present then it will directly go to MainScreen
     * else it will redirect to LoginScreen
     */
    private void playSplash() {

        // The Handler uses the main thread's looper. After 3000 ms it opens the next screen and
        // finishes this one, so back does not return to the splash.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // A missing user_id and an empty one both count as not logged in. Any other stored
                // value skips login.
                if (!"".equals(profile.getString("user_id", ""))) {
                    Intent i = new Intent(SplashActivity.this, ItemListActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                    // LoginActivity reads this extra in onCreate and cannot start without it.
                    i.putExtra("fragment", "login");
                    startActivity(i);
                }

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Left before the delay ran out: the next screen is not opened.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
