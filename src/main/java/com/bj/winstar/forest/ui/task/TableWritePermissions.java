/*
 * Guards TableWriteActivity's photo and video actions behind the camera permission. startCapture
 * resumes with takePhoto under code 14 and startRecording with recordVideo under code 15; each
 * either acts at once, shows the rationale with a request object, or asks directly. Unlike a
 * parked-callback design, no state is kept between asking and answering: handlePermissionResult
 * picks the action from the request code alone. A refusal calls onCameraPermissionDenied only when
 * no rationale can be shown any more; a refusal that can still be explained does nothing until the
 * user retries.
 */
package com.bj.winstar.forest.ui.task;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

/**
 * Runtime camera permission checks for {@link TableWriteActivity}; request codes 14 and 15.
 */
final class TableWritePermissions {
    /**
     * Both lists hold just the camera permission; each flow checks and asks with its own array.
     */
    private static final String[] capturePermissions = {"android.permission.CAMERA"};
    private static final String[] recordPermissions = {"android.permission.CAMERA"};

    /**
     * Calls takePhoto when the permission is held. Otherwise it shows the rationale or asks
     * under code 14.
     */
    static void startCapture(TableWriteActivity tableWriteActivity) {
        String[] required = capturePermissions;
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(tableWriteActivity, required)) {
            tableWriteActivity.takePhoto();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(tableWriteActivity, required)) {
            // A fresh request object is built on every call, so nothing from an earlier attempt
            // carries over.
            tableWriteActivity.showCameraRationale(new CapturePermissionRequest(tableWriteActivity));
        } else {
            ActivityCompat.requestPermissions(tableWriteActivity, required, 14);
        }
    }

    /**
     * Follows the same flow as startCapture, but resumes with recordVideo and uses code
     * 15.
     */
    static void startRecording(TableWriteActivity tableWriteActivity) {
        String[] required = recordPermissions;
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(tableWriteActivity, required)) {
            tableWriteActivity.recordVideo();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(tableWriteActivity, required)) {
            tableWriteActivity.showCameraRationale(new RecordPermissionRequest(tableWriteActivity));
        } else {
            ActivityCompat.requestPermissions(tableWriteActivity, required, 15);
        }
    }

    /**
     * Codes other than 14 and 15 fall through without effect. Example: code 15 with every result
     * granted calls recordVideo; code 15 refused while a rationale can still be shown calls
     * nothing.
     */
    static void handlePermissionResult(TableWriteActivity tableWriteActivity, int requestCode, int[] grantResults) {
        if (requestCode == 14) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                tableWriteActivity.takePhoto();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(tableWriteActivity, capturePermissions)) {
                tableWriteActivity.onCameraPermissionDenied();
            }
        } else if (requestCode == 15) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                tableWriteActivity.recordVideo();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(tableWriteActivity, recordPermissions)) {
                tableWriteActivity.onCameraPermissionDenied();
            }
        }
    }

    /**
     * The weak reference lets the activity be collected while the rationale is showing. proceed() asks
     * again under code 15 only if the activity still exists.
     */
    private static final class RecordPermissionRequest implements permissions.dispatcher.PermissionRequest {
        private final WeakReference<TableWriteActivity> activityRef;

        private RecordPermissionRequest(TableWriteActivity tableWriteActivity) {
            this.activityRef = new WeakReference<>(tableWriteActivity);
        }

        @Override
        public void proceed() {
            TableWriteActivity tableWriteActivity = this.activityRef.get();
            if (tableWriteActivity != null) {
                ActivityCompat.requestPermissions(tableWriteActivity, TableWritePermissions.recordPermissions, 15);
            }
        }

        /**
         * Declining the rationale is a no-op here; the user can retry by starting the recording
         * again.
         */
        @Override
        public void cancel() {
        }
    }

    /**
     * Mirror of RecordPermissionRequest for photos: proceed() asks under code 14 only while the
     * weakly held activity still exists, and cancel() does nothing.
     */
    private static final class CapturePermissionRequest implements permissions.dispatcher.PermissionRequest {
        private final WeakReference<TableWriteActivity> activityRef;

        private CapturePermissionRequest(TableWriteActivity tableWriteActivity) {
            this.activityRef = new WeakReference<>(tableWriteActivity);
        }

        @Override
        public void proceed() {
            TableWriteActivity tableWriteActivity = this.activityRef.get();
            if (tableWriteActivity != null) {
                ActivityCompat.requestPermissions(tableWriteActivity, TableWritePermissions.capturePermissions, 14);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
