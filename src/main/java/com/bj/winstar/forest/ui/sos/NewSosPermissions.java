/*
 * Runtime permission gate for NewSosFragment. Each check method runs the fragment's action at once
 * if the permission is already held. Otherwise it asks the fragment to show a rationale when the
 * system says one is due, or else requests the permission with a fixed request code. The fragment
 * must forward its permission results to onRequestPermissionsResult, which maps codes 4, 6, 7 and
 * 5 back to location, photo, video and SMS handling. The rationale callbacks hold the fragment
 * only through a WeakReference and reissue the same request code when the user proceeds.
 */
package com.bj.winstar.forest.ui.sos;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewSosPermissions {
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION"};
    private static final String[] SMS_PERMISSIONS = new String[]{Manifest.permission.SEND_SMS};
    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA};
    private static final String[] CAMERA_ALT_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA};

    /**
     * Holds the request for code 5 across a permission round trip. It is read and cleared only in
     * the code 5 branch, and being static it is shared by every fragment instance.
     */
    private static GrantableRequest pendingPermissionRequest;


    static void startCameraWithPermissionCheck(NewSosFragment target) {
        // The order of checks matters: a held permission runs the action directly, and a rationale
        // is preferred over a bare system request.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), NewSosPermissions.CAMERA_PERMISSIONS)) {
            target.takePhoto();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, NewSosPermissions.CAMERA_PERMISSIONS)) {
            target.showCameraRationale(new NewSosPermissions.CameraPermissionRequest(target));
        } else {
            // Code 6 must match case 6 in onRequestPermissionsResult and
            // CameraPermissionRequest.proceed; changing one without the others leaves the result
            // unhandled.
            target.requestPermissions(NewSosPermissions.CAMERA_PERMISSIONS, 6);
        }
    }

    static void startCameraAltWithPermissionCheck(NewSosFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), NewSosPermissions.CAMERA_ALT_PERMISSIONS)) {
            target.recordVideo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, NewSosPermissions.CAMERA_ALT_PERMISSIONS)) {
            target.showCameraRationale(new NewSosPermissions.CameraAltPermissionRequest(target));
        } else {
            // Code 7 ties this request to case 7 and CameraAltPermissionRequest.proceed, which
            // both lead to recordVideo.
            target.requestPermissions(NewSosPermissions.CAMERA_ALT_PERMISSIONS, 7);
        }
    }

    static void locateWithPermissionCheck(NewSosFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), NewSosPermissions.LOCATION_PERMISSIONS)) {
            target.openLocationPicker();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, NewSosPermissions.LOCATION_PERMISSIONS)) {
            target.showLocationRationale(new NewSosPermissions.LocationPermissionRequest(target));
        } else {
            // Code 4 ties this request to case 4 and LocationPermissionRequest.proceed, which both
            // lead to openLocationPicker.
            target.requestPermissions(NewSosPermissions.LOCATION_PERMISSIONS, 4);
        }
    }

    /**
     * Request codes not listed fall through the switch and are ignored. For each listed code, a
     * denial calls the fragment's "never" handler only when the system would no longer show a
     * rationale.
     */
    static void onRequestPermissionsResult(NewSosFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.recordVideo();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, NewSosPermissions.CAMERA_ALT_PERMISSIONS)) {
                    target.onCameraPermissionNever();
                }
                break;
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, NewSosPermissions.CAMERA_PERMISSIONS)) {
                    target.onCameraPermissionNever();
                }
                break;
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = pendingPermissionRequest;
                    if (request != null) {
                        request.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, NewSosPermissions.SMS_PERMISSIONS)) {
                    target.onSmsPermissionNever();
                }

                // Cleared after both grant and denial, so a later result cannot grant a request
                // left over from an earlier one.
                pendingPermissionRequest = null;
                break;

            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openLocationPicker();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, NewSosPermissions.LOCATION_PERMISSIONS)) {
                    target.onLocationPermissionNever();
                } else {
                    // Unlike the camera cases, a plain location denial shows the multi-rationale
                    // UI, the same path LocationPermissionRequest.cancel takes.
                    target.showLocationMultiRationale();
                }
                break;
        }
    }

    /**
     * Rationale callback for video. Proceeding requests code 7 again, while cancelling does
     * nothing, so declining leaves the video action unrun.
     */
    private static final class CameraAltPermissionRequest implements PermissionRequest {
        private final WeakReference<NewSosFragment> fragmentRef;

        private CameraAltPermissionRequest(NewSosFragment target) {
            this.fragmentRef = new WeakReference<>(target);
        }

        public void proceed() {
            // The fragment may have been collected while the rationale was shown; in that case
            // proceeding does nothing.
            NewSosFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.requestPermissions(NewSosPermissions.CAMERA_ALT_PERMISSIONS, 7);
            }
        }

        public void cancel() {
        }
    }

    /**
     * Rationale callback for photos. Proceeding requests code 6 again, while cancelling does
     * nothing.
     */
    private static final class CameraPermissionRequest implements PermissionRequest {
        private final WeakReference<NewSosFragment> fragmentRef;

        private CameraPermissionRequest(NewSosFragment target) {
            this.fragmentRef = new WeakReference<>(target);
        }

        public void proceed() {
            NewSosFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.requestPermissions(NewSosPermissions.CAMERA_PERMISSIONS, 6);
            }
        }

        public void cancel() {
        }
    }

    private static final class LocationPermissionRequest implements PermissionRequest {
        private final WeakReference<NewSosFragment> fragmentRef;

        private LocationPermissionRequest(NewSosFragment target) {
            this.fragmentRef = new WeakReference<>(target);
        }

        public void proceed() {
            NewSosFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.requestPermissions(NewSosPermissions.LOCATION_PERMISSIONS, 4);
            }
        }

        public void cancel() {
            // Declining the location rationale leads to showLocationMultiRationale, the same as a
            // location denial for which a rationale is still due.
            NewSosFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.showLocationMultiRationale();
        }

    }
}
