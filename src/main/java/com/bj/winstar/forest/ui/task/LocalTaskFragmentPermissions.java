/*
 * Opens the map from LocalTaskFragment only once coarse location and wake lock are both held. When
 * they are not, showLocationWithCheck parks a LocationPermissionRequest in a static field and
 * either shows the rationale or asks under code 1; handlePermissionResult later grants that parked
 * request or shows one of two refusal dialogs, then clears it. A result is only useful after
 * showLocationWithCheck has run, since that is what fills the shared field.
 */
package com.bj.winstar.forest.ui.task;

import java.lang.ref.WeakReference;

/**
 * Runtime permission checks for {@link LocalTaskFragment}; request code 1.
 */
final class LocalTaskFragmentPermissions {
    /**
     * Single shared slot: a second check before the first result arrives overwrites it, so only
     * the latest request code is resumed.
     */
    private static permissions.dispatcher.GrantableRequest pendingCallback;
    private static final String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.WAKE_LOCK"};

    /**
     * The caller's requestCode is not the permission request code; it is carried through to
     * openMap. Example: a call with 7 and no permission stores 7, asks under code 1, and on grant
     * the callback calls openMap(7).
     */
    static void showLocationWithCheck(LocalTaskFragment localTaskFragment, int requestCode) {
        String[] required = locationPermissions;
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(localTaskFragment.getActivity(), required)) {
            localTaskFragment.openMap(requestCode);
            return;
        }
        pendingCallback = new LocationPermissionRequest(localTaskFragment, requestCode);
        // True when the user refused before without choosing never ask again, so the fragment
        // explains first and the parked callback lets it continue or cancel.
        if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(localTaskFragment, required)) {
            localTaskFragment.showLocationRationale(pendingCallback);
        } else {
            localTaskFragment.requestPermissions(required, 1);
        }
    }

    /**
     * Results under any code other than 1 are ignored and leave the parked callback in place.
     */
    static void handlePermissionResult(LocalTaskFragment localTaskFragment, int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                permissions.dispatcher.GrantableRequest callback = pendingCallback;
                if (callback != null) {
                    callback.grant();
                }
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(localTaskFragment, locationPermissions)) {
                localTaskFragment.showLocationNeverAskAgain();
            } else {
                localTaskFragment.showLocationDeniedDialog();
            }
            // Cleared on every code-1 result so a later grant cannot replay an old request.
            pendingCallback = null;
        }
    }

    /**
     * Holds the fragment weakly so the static field does not keep it alive; each action does
     * nothing once the fragment is gone.
     */
    private static final class LocationPermissionRequest implements permissions.dispatcher.GrantableRequest {
        private final WeakReference<LocalTaskFragment> fragmentRef;
        private final int requestCode;

        private LocationPermissionRequest(LocalTaskFragment localTaskFragment, int requestCode) {
            this.fragmentRef = new WeakReference<>(localTaskFragment);
            this.requestCode = requestCode;
        }

        /**
         * Asks again under code 1, so the answer returns through handlePermissionResult.
         */
        @Override
        public void proceed() {
            LocalTaskFragment localTaskFragment = this.fragmentRef.get();
            if (localTaskFragment != null) {
                localTaskFragment.requestPermissions(LocalTaskFragmentPermissions.locationPermissions, 1);
            }
        }

        /**
         * Falls back to the location-denied dialog.
         */
        @Override
        public void cancel() {
            LocalTaskFragment localTaskFragment = this.fragmentRef.get();
            if (localTaskFragment != null) {
                localTaskFragment.showLocationDeniedDialog();
            }
        }

        /**
         * Called from handlePermissionResult on a full grant and reopens the map with the code
         * saved at check time.
         */
        @Override
        public void grant() {
            LocalTaskFragment localTaskFragment = this.fragmentRef.get();
            if (localTaskFragment != null) {
                localTaskFragment.openMap(this.requestCode);
            }
        }
    }
}
