package com.altenor.studentassessment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): Robolectric, the host here, creates MyApplication from the manifest and
 * launches the launcher activity as Android does, with the API stand-in up on this machine and the
 * app pointed at it. The 3-second splash passes and the screen reached is saved as
 * target/screen.png. Run with: mvn -q test -Dtest=Start; with -Dusername=... -Dpassword=... it
 * also signs in on the Login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ApiStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        ShadowLooper.idleMainLooper();
        String username = System.getProperty("username");
        if (username != null && screen.findViewById(R.id.email) != null) {
            // Signs in as a person would on the Login screen; the device's time is automatic.
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
            ((EditText) screen.findViewById(R.id.email)).setText(username);
            ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.email_sign_in_button).performClick();
            ShadowLooper.idleMainLooper();
            final View form = screen.findViewById(R.id.login_form);
            ApiStandIn.await(() -> form.getWindowToken() == null || ShadowToast.getLatestToast() != null);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName()
                + (ShadowToast.getLatestToast() != null ? " (" + ShadowToast.getTextOfLatestToast() + ")" : "") + ", saved to " + out.getAbsolutePath()
                + "; API stand-in at " + ApiStandIn.server().baseUrl());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
