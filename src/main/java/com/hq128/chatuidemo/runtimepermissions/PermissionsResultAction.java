package com.hq128.chatuidemo.runtimepermissions;

/**
 * Told whether the permissions asked for were granted.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
