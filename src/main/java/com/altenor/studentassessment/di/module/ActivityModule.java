/*
 * Dagger module that hands a stored Activity or Context to the object graph. Whichever constructor
 * is called sets one field and leaves the other null, and each provider returns its field as
 * stored.
 */
package com.altenor.studentassessment.di.module;

import android.app.Activity;
import android.content.Context;

import com.altenor.studentassessment.di.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Activity mActivity;
    private Context mContext;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    public ActivityModule(Context fragment) {
        mContext = fragment;
    }

    @ActivityContext
    @Provides
    Context provideContext() {
        return mActivity;
    }

    @Provides
    Activity provideActivity() {
        return mActivity;
    }
    @Provides
    Context provideFragment() {
        return mContext;
    }
}
