/*
 * Stores and reads the logged-in user's id, email and type in the injected SharedPreferences, and
 * clearSessionData removes all three to end the session.
 */
package com.altenor.studentassessment.utils;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "StudentAssessment";
    private static final String EMAIL = "email";
    private static final String USER_ID = "user_id";
    private static final String USER_TYPE = "user_type";

    private SharedPreferences mSharedPreferences;

    @Inject
    public SharedPrefManager(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public boolean saveIdAndEmail(String userId, String email, String user_type) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.putString(EMAIL, email);
        editor.putString(USER_TYPE, user_type);
        // apply writes asynchronously, so the returned true says nothing about whether the disk
        // write succeeded.
        editor.apply();
        return true;
    }

    public String getUserId() {
        // Returns an empty string, not null, when nothing was saved or after clearing.
        return mSharedPreferences.getString(USER_ID, "");
    }

    public String getUserType() {
        return mSharedPreferences.getString(USER_TYPE, "");
    }

    public void clearSessionData() {

        // Each removal is its own edit and apply, so the three keys are cleared one after another
        // rather than in one commit.
        mSharedPreferences.edit().remove(USER_ID).apply();
        mSharedPreferences.edit().remove(EMAIL).apply();
        mSharedPreferences.edit().remove(USER_TYPE).apply();
    }
}
