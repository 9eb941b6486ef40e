/*
 * Robolectric tests for AppUtil. One test switches the global automatic-time setting off and on
 * and checks isTimeAutomatic against it. It then clicks the positive button of the dialog from
 * openDateSettingDialog and checks that the next started activity asks for date settings. The
 * other test checks the sign compareTo gives for two dates, for equal dates and for a null first
 * date.
 */
package com.altenor.studentassessment.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @Test
    public void automaticTimeGateFollowsTheDeviceSettingAndItsDialogOpensDateSettings() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        assertFalse(AppUtil.isTimeAutomatic(activity));
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // The application context is passed here to show that the check reads the same global
        // setting whatever Context it is given.
        assertTrue(AppUtil.isTimeAutomatic(RuntimeEnvironment.getApplication()));

        AppUtil.openDateSettingDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the button's click handling finish on the main looper before the started activity
        // is read from the shadow.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_DATE_SETTINGS, next.getAction());
    }

    @Test
    public void compareToIsNegativeWhenTheFirstDateIsEarlierAndTakesNullAsEarliest() {
        Date earlier = new Date(1000);
        Date later = new Date(2000);
        assertTrue(AppUtil.compareTo(earlier, later) < 0);
        assertTrue(AppUtil.compareTo(later, earlier) > 0);
        assertEquals(0, AppUtil.compareTo(later, new Date(2000)));
        // A null first date counts as earlier than any date.
        assertTrue(AppUtil.compareTo(null, later) < 0);
    }
}
