/*
 * Runs two independent runtime-permission flows for PersonInfoActivity: storage, which ends in
 * pickImage, and camera, which ends in takePhoto. Each check method either calls straight through,
 * or shows a rationale with its request object, or asks the system. The activity must pass its
 * result callback to onRequestPermissionsResult, which tells the flows apart only by request code:
 * 9 for storage and 10 for camera.
 */
package com.bj.winstar.forest.ui.setting;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonInfoActivityPermissions {
    /**
     * Read and write are requested together, and verifyPermissions needs every entry granted.
     * Granting only one of them therefore leaves the storage flow denied.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * A held permission is checked before the rationale, so takePhoto runs at once when the camera
     * is already granted. The system dialog appears only when no rationale is due.
     */
    static void checkCameraPermission(PersonInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.takePhoto();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
            target.showCameraRationale(new CameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 10);
        }
    }

    /**
     * Granted storage goes on to pickImage, while the camera flow goes on to
     * takePhoto.
     */
    static void checkStoragePermission(PersonInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.pickImage();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.showStorageRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, 9);
        }
    }

    /**
     * Each case mirrors its check method: granted results continue the flow. A denial triggers a
     * callback only when no rationale can be shown any more, that is, when the user has chosen not
     * to be asked again. A denial that can still be explained does nothing, and an empty
     * grantResults array fails verifyPermissions. Codes other than 9 and 10 are ignored.
     */
    static void onRequestPermissionsResult(PersonInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                }
                break;
            case 10:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                    target.onCameraNeverAskAgain();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly. proceed() re-requests storage with code 9, and cancel() does nothing, so
     * declining the rationale ends the flow silently.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<PersonInfoActivity> weakTarget;

        private StoragePermissionRequest(PersonInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PersonInfoActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PersonInfoActivityPermissions.STORAGE_PERMISSIONS, 9);
            }
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Mirrors StoragePermissionRequest for the camera, using code 10. cancel() likewise does nothing.
     */
    private static final class CameraPermissionRequest implements PermissionRequest {
        private final WeakReference<PersonInfoActivity> weakTarget;

        private CameraPermissionRequest(PersonInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PersonInfoActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PersonInfoActivityPermissions.CAMERA_PERMISSIONS, 10);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
