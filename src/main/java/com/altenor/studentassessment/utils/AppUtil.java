package com.altenor.studentassessment.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.altenor.studentassessment.model.ApiResponseMessageModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static helpers shared by the screens and adapters.
 */
public class AppUtil {

    private static final String TAG = "AppUtil";

    public static boolean isEmptyStr(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNonEmptyStr(String str) {
        return !isEmptyStr(str);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the device takes its date and time from the network.
     */
    public static boolean isTimeAutomatic(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * Asks the user to turn on the automatic date and time; OK opens the date settings.
     */
    public static void openDateSettingDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Date & Time")
                .setMessage("Please turn on automatic date & time to continue.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                    }
                })
                .create()
                .show();
    }

    /**
     * Negative when date1 is before date2, zero when equal, positive when after. A null date
     * comes before any date.
     */
    public static int compareTo(Date date1, Date date2) {
        if (date1 == null && date2 == null) {
            return 0;
        }
        if (date1 == null) {
            return -1;
        }
        if (date2 == null) {
            return 1;
        }
        return date1.compareTo(date2);
    }

    /**
     * Posts an API error report (a JSON array string) to the errorLog endpoint. The request runs
     * on Retrofit's background thread, so this may be called from the main thread.
     */
    public static void sendMail(final String subject, String body) {
        JsonArray errorList = new Gson().fromJson(body, JsonArray.class);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        apiInterface.reportApiError(errorList).enqueue(new Callback<ApiResponseMessageModel>() {
            @Override
            public void onResponse(Call<ApiResponseMessageModel> call, Response<ApiResponseMessageModel> response) {
                Log.d(TAG, subject + " sent: " + response.code());
            }

            @Override
            public void onFailure(Call<ApiResponseMessageModel> call, Throwable t) {
                Log.e(TAG, subject + " not sent", t);
            }
        });
    }
}
