/*
 * Hosts an ImageGridFragment that fills the activity's content area, and adds no logic of its own.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Activity for select images
 */

public class ImageGridActivity extends FragmentActivity {
    private final static String TAG = "ImageGridActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only when none tagged ImageGridActivity is present, so a fragment
        // the manager restores after recreation does not get a second copy on top.
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            ImageGridFragment fragent = new ImageGridFragment();
            transaction.add(android.R.id.content, fragent, TAG);
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Defers to FragmentActivity, which passes results on to its fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
