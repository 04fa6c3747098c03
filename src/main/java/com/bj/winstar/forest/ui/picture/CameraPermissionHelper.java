package com.bj.winstar.forest.ui.picture;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 相机权限的检查与请求
 */
final class CameraPermissionHelper {
  /**
   * Each flow has its own array and request code (11 for photo, 12 for video), so results can be
   * routed back to the matching action.
   */
  private static final String[] cameraPermissionsForPhoto = {Manifest.permission.CAMERA};
  private static final String[] cameraPermissionsForVideo = {Manifest.permission.CAMERA};

  /**
   * If the camera is already granted, takePhoto runs at once. Otherwise the rationale is
   * shown first, or the permission is requested directly with code 11.
   */
  static void checkCameraForPhoto(PictureTableWriteActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, cameraPermissionsForPhoto)) {
      activity.takePhoto();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissionsForPhoto)) {
      activity.showCameraRationale(new PermissionRequestD(activity));
    } else {
      ActivityCompat.requestPermissions(activity, cameraPermissionsForPhoto, 11);
    }
  }

  static void checkCameraForVideo(PictureTableWriteActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, cameraPermissionsForVideo)) {
      activity.recordVideo();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissionsForVideo)) {
      activity.showCameraRationale(new PermissionRequestE(activity));
    } else {
      ActivityCompat.requestPermissions(activity, cameraPermissionsForVideo, 12);
    }
  }

  /**
   * Results are matched by request code, and unknown codes are ignored. On denial,
   * showCameraDenied runs only when the system says no rationale should be shown. Otherwise
   * nothing happens.
   */
  static void onCameraPermissionResult(PictureTableWriteActivity activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 11:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.takePhoto();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissionsForPhoto)) {
          activity.showCameraDenied();
        }
        break;
      case 12:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.recordVideo();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissionsForVideo)) {
          activity.showCameraDenied();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly so a pending rationale does not keep a finished activity alive. proceed()
   * asks again with code 11 only if the activity still exists. cancel() does nothing.
   */
  private static final class PermissionRequestD implements PermissionRequest {
    private final WeakReference<PictureTableWriteActivity> activityRef;

    private PermissionRequestD(PictureTableWriteActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
      PictureTableWriteActivity activity = activityRef.get();
      if (activity == null) return;
      ActivityCompat.requestPermissions(activity, cameraPermissionsForPhoto, 11);
    }

    @Override
    public void cancel() {
    }
  }


  private static final class PermissionRequestE implements PermissionRequest {
    private final WeakReference<PictureTableWriteActivity> activityRef;

    private PermissionRequestE(PictureTableWriteActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
      PictureTableWriteActivity activity = activityRef.get();
      if (activity == null) return;
      ActivityCompat.requestPermissions(activity, cameraPermissionsForVideo, 12);
    }

    @Override
    public void cancel() {
    }
  }
}
