/*
 * Sets the login layout and, on first creation only, adds one fragment to item_login_container. An
 * extra value other than login or download, in any letter case, leaves the container empty.
 */
package com.altenor.studentassessment.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.fragment.DownloadAppDataFragment;
import com.altenor.studentassessment.fragment.LoginFragment;

/**
 * Hosts either the login fragment or the app data download fragment,
 * chosen by the "fragment" intent extra.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // After a rotation or a restore, the fragment manager brings back the earlier fragment, so
        // adding one again here would stack a second copy.
        if (savedInstanceState == null) {
            // equalsIgnoreCase lets values such as "Login" or "LOGIN" match as well.
            if (getIntent().getExtras().getString("fragment").equalsIgnoreCase("login")) {
                LoginFragment fragment = new LoginFragment();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.item_login_container, fragment)
                        .commit();
            } else if (getIntent().getExtras().getString("fragment").equalsIgnoreCase("download")) {
                DownloadAppDataFragment fragment = new DownloadAppDataFragment();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.item_login_container, fragment)
                        .commit();
            }
        }
    }

}
