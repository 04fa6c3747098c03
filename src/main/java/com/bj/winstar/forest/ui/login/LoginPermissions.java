/*
 * Runs the runtime permission flow for the login screen: requestPermissions either reports success
 * at once, asks the activity to explain first, or asks the system directly, and
 * handlePermissionResult turns the system's answer into one of three activity callbacks. The
 * rationale path hands the activity a StoragePermissionRequest whose proceed and cancel continue
 * the same flow. Every system request uses one request code, so results carrying any other code
 * are ignored.
 */
package com.bj.winstar.forest.ui.login;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Storage and location are requested together. Only when all four are granted does
 * onPermissionsGranted run.
 */
final class LoginPermissions {
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Shared by the direct request and by proceed, and matched in handlePermissionResult.
     */
    private static final int REQUEST_REQUIRED_PERMISSIONS = 2;

    static void requestPermissions(LoginActivity target) {
        // Checked first so no dialog or system prompt appears when everything is already granted.
        if (PermissionUtils.hasSelfPermissions(target, REQUIRED_PERMISSIONS)) {
            target.onPermissionsGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, REQUIRED_PERMISSIONS)) {
            target.showStorageRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, REQUIRED_PERMISSIONS, REQUEST_REQUIRED_PERMISSIONS);
        }
    }

    static void handlePermissionResult(LoginActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUIRED_PERMISSIONS:
                // verifyPermissions needs every entry in grantResults to be granted; a single
                // denial among the four falls to the branches below.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionsGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, REQUIRED_PERMISSIONS)) {
                    target.showNeverAskHint();
                } else {
                    target.showPermissionsDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {
        /**
         * The weak reference lets the activity be collected while the rationale dialog still holds
         * this request; proceed and cancel then return without doing anything.
         */
        private final WeakReference<LoginActivity> weakTarget;

        private StoragePermissionRequest(LoginActivity target) {
            this.weakTarget = new WeakReference<LoginActivity>(target);
        }

        @Override
        public void proceed() {
            LoginActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, LoginPermissions.REQUIRED_PERMISSIONS, REQUEST_REQUIRED_PERMISSIONS);
        }

        @Override
        public void cancel() {
            LoginActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showPermissionsDeniedDialog();
        }
    }
}
