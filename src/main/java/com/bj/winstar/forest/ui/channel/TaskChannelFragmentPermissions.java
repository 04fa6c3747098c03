/*
 * Gates the fragment's locate call behind the coarse-location and wake-lock permissions.
 * locateWithPermissionCheck does one of three things: it runs locate at once, shows a rationale
 * carrying a LocatePermissionRequest, or asks the system directly. The system's answer comes back
 * through onRequestPermissionsResult, which the fragment has to forward here. The request and the
 * result handling use the same REQUEST_LOCATE code, so changing one without the other leaves
 * results unhandled.
 */
package com.bj.winstar.forest.ui.channel;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs the location permission flow for TaskChannelFragment. locate runs only once all
 * permissions in PERMISSIONS are granted.
 */
final class TaskChannelFragmentPermissions {

    private static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.WAKE_LOCK,
    };
    /**
     * This request code is passed to requestPermissions and matched in onRequestPermissionsResult;
     * any other code is ignored there.
     */
    private static final int REQUEST_LOCATE = 16;

    static void locateWithPermissionCheck(TaskChannelFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSIONS)) {
            target.locate();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showLocationRationale(new LocatePermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSIONS, REQUEST_LOCATE);
        }
    }

    /**
     * Handles only REQUEST_LOCATE. A refusal where no rationale may be shown gets the never-ask
     * hint; any other refusal falls back to showLocationDeniedDialog.
     */
    static void onRequestPermissionsResult(TaskChannelFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locate();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                    target.showNeverAskHint();

                } else {

                    target.showLocationDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    private static final class LocatePermissionRequest implements PermissionRequest {
        /**
         * The fragment is held weakly so an open rationale dialog does not keep a destroyed
         * fragment reachable. Both callbacks do nothing once the fragment has been collected.
         */
        private final WeakReference<TaskChannelFragment> fragmentRef;

        private LocatePermissionRequest(TaskChannelFragment target) {
            this.fragmentRef = new WeakReference <TaskChannelFragment>(target);
        }

        @Override
        public void proceed() {
            TaskChannelFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.requestPermissions(PERMISSIONS, REQUEST_LOCATE);
        }

        @Override
        public void cancel() {
            TaskChannelFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.showLocationDeniedDialog();
        }
    }
}
