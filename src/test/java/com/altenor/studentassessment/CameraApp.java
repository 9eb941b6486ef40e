package com.altenor.studentassessment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's camera app for tests that take photos or videos through the app's FileProvider.
 */
public final class CameraApp {

    private CameraApp() {
    }

    /**
     * Call in @Before. Robolectric gives Environment's external storage and its public directories
     * two different temp folders; FileProvider keeps the roots it first read in a static cache, which
     * would still hold an earlier test's folder.
     */
    public static void install() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Answers the camera intent the activity started last: checks its action, writes content where
     * its EXTRA_OUTPUT points and returns RESULT_OK. Returns the written file.
     */
    public static File answer(Activity activity, String action, byte[] content) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.altenor.studentassessment.provider", output.getAuthority());
        // provider_paths.xml names the external storage root "external".
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return file;
    }

    /**
     * The rest of the device the punches read: the permissions granted, automatic time, a GPS fix
     * at lat/lon, the IMEI, and Picasso's provider, which the system starts with the app.
     */
    public static void device(double lat, double lon, String imei) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.altenor.studentassessment.com.squareup.picasso");
    }

    public static byte[] jpeg() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }
}
