/*
 * Runs the coarse-location and WAKE_LOCK permission flow for SettingFragment, ending in
 * openMeasure once both are granted. checkLocationPermissions either calls through, or shows a
 * rationale with a LocationPermissionRequest, or asks the system. The fragment must pass its
 * result callback to onRequestPermissionsResult.
 */
package com.bj.winstar.forest.ui.setting;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Fragment version of the location and WAKE_LOCK request, using code 13. The code must match case
 * 13 below and the code in LocationPermissionRequest.proceed.
 */
final class SettingFragmentPermissions {
    private static final String[] LOCATION_WAKELOCK_PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WAKE_LOCK};

    static void checkLocationPermissions(SettingFragment target) {
        // The granted check needs a Context, so it goes through getActivity(). The rationale check
        // and the request go through the fragment itself, so the result comes back to the
        // fragment's own callback.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), LOCATION_WAKELOCK_PERMISSIONS)) {
            target.openMeasure();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_WAKELOCK_PERMISSIONS)) {
            target.showLocationRationale(new LocationPermissionRequest(target));
        } else {
            target.requestPermissions(LOCATION_WAKELOCK_PERMISSIONS, 13);
        }
    }

    /**
     * A denial with no rationale left calls showNeverAskToast, and any other denial calls
     * showMultiLocationRationale. Codes other than 13 are ignored.
     */
    static void onRequestPermissionsResult(SettingFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openMeasure();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_WAKELOCK_PERMISSIONS)) {
                    target.showNeverAskToast();
                } else {
                    target.showMultiLocationRationale();
                }
                break;
            default:
                break;
        }
    }

    private static final class LocationPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep a gone fragment alive. cancel() shows the same
         * rationale as a plain denial.
         */
        private final WeakReference<SettingFragment> weakTarget;

        private LocationPermissionRequest(SettingFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        /**
         * Does nothing if the fragment has already been collected. Otherwise it requests again
         * from the fragment under code 13.
         */
        @Override
        public void proceed() {
            SettingFragment target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(LOCATION_WAKELOCK_PERMISSIONS, 13);
            }
        }

        @Override
        public void cancel() {
            SettingFragment target = this.weakTarget.get();
            if (target != null) {
                target.showMultiLocationRationale();
            }
        }
    }
}
