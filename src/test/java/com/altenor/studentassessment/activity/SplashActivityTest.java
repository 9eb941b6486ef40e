/*
 * Drives the app from launch: the splash screen starts the login screen on a timer and finishes
 * itself, and the login screen it opens shows the email form. Robolectric's main looper is
 * advanced by hand, so the timer fires only when the test idles it.
 */
package com.altenor.studentassessment.activity;

import android.content.Intent;
import android.view.View;

import com.altenor.studentassessment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void newUserGoesFromSplashToLoginForm() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Two seconds in, nothing has been started yet, so the splash delay is longer than two
        // seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // One more second, three in all, is enough for the hand-off to LoginActivity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The login screen is built from the very intent the splash sent, so any extras it carries
        // reach it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        View form = login.findViewById(R.id.login_form);
        assertNotNull(form);
        assertEquals(View.VISIBLE, login.findViewById(R.id.email).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.password).getVisibility());
        assertNotNull(login.findViewById(R.id.email_sign_in_button));
    }
}
