/*
 * Runs the four-permission request that gates opening the map from WelcomeActivity, and sends each
 * outcome back to one of the activity's callbacks. requestLocationPermission calls openMap when
 * all permissions are held. It shows the rationale dialog with a LocationPermissionRequest when
 * the system says a rationale should be shown, and otherwise asks the system directly with request
 * code 17. The activity must forward its permission results to onLocationPermissionResult, which
 * reacts only to code 17.
 */
package com.bj.winstar.forest;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissions {
    /**
     * Requested together as one group. Both hasSelfPermissions and verifyPermissions require every
     * entry to be granted, so one refusal blocks openMap.
     */
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestLocationPermission(WelcomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            target.openMap();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
            target.showLocationRationale(new LocationPermissionRequest(target));

        } else {
            ActivityCompat.requestPermissions(target, locationPermissions, 17);
        }
    }

    static void onLocationPermissionResult(WelcomeActivity target, int requestCode, int[] grantResults) {
        if (requestCode == 17) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.openMap();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
                target.showLocationNeverAskToast();
            } else {
                target.showLocationDeniedDialog();

            }
        }
    }

    /**
     * The activity is held through a WeakReference, so both callbacks do nothing once it has been
     * collected.
     */
    private static final class LocationPermissionRequest implements PermissionRequest {
        private final WeakReference<WelcomeActivity> weakTarget;

        private LocationPermissionRequest(WelcomeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            WelcomeActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Uses the same code 17, so the result reaches onLocationPermissionResult.
            ActivityCompat.requestPermissions(target, locationPermissions, 17);
        }

        @Override
        public void cancel() {
            WelcomeActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showLocationDeniedDialog();

        }
    }
}
