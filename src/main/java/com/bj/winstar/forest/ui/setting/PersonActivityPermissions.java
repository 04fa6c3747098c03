/*
 * Runs the location permission flow for PersonActivity using PermissionsDispatcher helpers.
 * checkLocationPermissions either calls openMeasure directly, or shows a rationale, or sends a
 * system request. The activity's result callback must be passed to onRequestPermissionsResult to
 * finish the flow. On the rationale path the activity gets a LocationPermissionRequest, whose
 * proceed and cancel lead back into the same request code and the same denial dialog.
 */
package com.bj.winstar.forest.ui.setting;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Requests coarse location and WAKE_LOCK together for PersonActivity under request code 8. Both
 * must be granted before openMeasure runs.
 */
final class PersonActivityPermissions {
    /**
     * The two permissions are checked as a group: hasSelfPermissions and verifyPermissions pass
     * only when every entry is granted. So granting location alone still counts as a denial, and
     * an empty result array also fails verifyPermissions.
     */
    private static final String[] LOCATION_WAKELOCK_PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WAKE_LOCK};

    static void checkLocationPermissions(PersonActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_WAKELOCK_PERMISSIONS)) {
            target.openMeasure();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_WAKELOCK_PERMISSIONS)) {
            target.showLocationRationale(new LocationPermissionRequest(target));
        } else {
            // This code must match case 8 below and the code used in LocationPermissionRequest.proceed.
            ActivityCompat.requestPermissions(target, LOCATION_WAKELOCK_PERMISSIONS, 8);
        }
    }

    /**
     * Code 8 has three outcomes. If all are granted it calls openMeasure. If denied with no
     * rationale left, because the user chose not to be asked again, it calls
     * showPermissionNeverAsk. Any other denial calls showLocationDeniedDialog. Other request codes
     * are ignored.
     */
    static void onRequestPermissionsResult(PersonActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 8:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openMeasure();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_WAKELOCK_PERMISSIONS)) {
                    target.showPermissionNeverAsk();
                } else {
                    target.showLocationDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    private static final class LocationPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity alive. proceed() re-sends
         * code 8, and cancel() calls showLocationDeniedDialog.
         */
        private final WeakReference<PersonActivity> weakTarget;

        private LocationPermissionRequest(PersonActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PersonActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, LOCATION_WAKELOCK_PERMISSIONS, 8);
            }
        }

        @Override
        public void cancel() {
            PersonActivity target = this.weakTarget.get();
            if (target != null) {
                target.showLocationDeniedDialog();
            }
        }
    }
}
