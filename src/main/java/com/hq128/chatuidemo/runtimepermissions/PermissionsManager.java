/*
 * Process-wide helper that finds which of the app's manifest permissions are not yet granted and
 * asks the system for them in one request. Actions that have to wait are kept in a shared pending
 * list. Nothing answers them until notifyPermissionsChange is called with the request's result.
 * That call then gives every waiting action the same answer and empties the list.
 */
package com.hq128.chatuidemo.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the manifest names and tells the waiting actions the answer.
 */
public class PermissionsManager {

    /**
     * Single shared instance, so the pending list survives between the request and the later
     * result call.
     */
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    /**
     * Actions waiting for the current request; guarded by the synchronized methods.
     */
    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares no permissions, which counts
            // as nothing missing.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app itself is always installed
        }
        // Nothing missing: the action is answered at once and never enters the pending list.
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pending.add(action);
        // Only the missing permissions are asked for; request code 1 is fixed.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // An interrupted permission dialog reports empty arrays; the pending actions are then
        // kept, not answered.
        if (permissions.length == 0 || results.length == 0) {
            return;
        }
        String denied = null;
        // The first denied permission wins: for results {granted, denied, denied} the answer is
        // onDenied with the second permission.
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        // All waiting actions get one answer, even ones added by an earlier request.
        for (PermissionsResultAction action : pending) {
            if (denied == null) {
                action.onGranted();
            } else {
                action.onDenied(denied);
            }
        }
        pending.clear();
    }
}
