// Stand-in for the RxPermissions copy bundled in PictureSelector 2.x (com.luck.picture.lib.permissions),
// not the real library: on subscribe it emits true when every permission is granted; otherwise it asks
// for them with ActivityCompat.requestPermissions (request code REQUEST_CODE, answered to the Activity's
// onRequestPermissionsResult) and emits false.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    public static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                    return Observable.just(false);
                }
            }
            return Observable.just(true);
        });
    }
}
