/*
 * Answers whether the device currently has an active network, using the ConnectivityManager
 * fetched once from the application context at construction.
 */
package com.altenor.studentassessment.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altenor.studentassessment.di.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CheckConnection {

    private Context mContext;
    private ConnectivityManager cm;

    @Inject
    public CheckConnection(@ApplicationContext Context mContext) {
        this.mContext = mContext;
        cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network; a network still
        // connecting also counts as connected here.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
