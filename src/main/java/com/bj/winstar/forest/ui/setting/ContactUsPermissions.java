/*
 * Guards ContactUsActivity.callPhone behind the CALL_PHONE runtime permission, using
 * PermissionsDispatcher helpers. requestCallPhone either calls straight through, or asks the
 * activity to show a rationale with a CallPhonePermissionRequest, or asks the system under request
 * code 0. The activity must forward its permission-result callback to onRequestPermissionsResult,
 * which only acts on that same code 0.
 */
package com.bj.winstar.forest.ui.setting;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ContactUsPermissions {
    private static final String[] CALL_PHONE_PERMISSIONS = new String[]{Manifest.permission.CALL_PHONE};

    /**
     * The checks run in a fixed order: a held permission wins first, then the rationale check, so
     * the system dialog appears only when no rationale is due.
     */
    static void requestCallPhone(ContactUsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CALL_PHONE_PERMISSIONS)) {
            target.callPhone();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CALL_PHONE_PERMISSIONS)) {
            target.requestCallPermission(new CallPhonePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, CALL_PHONE_PERMISSIONS, 0);
        }
    }

    static void onRequestPermissionsResult(ContactUsActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callPhone();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CALL_PHONE_PERMISSIONS)) {
                    target.showNeverAskHint();
                }
                break;
            default:
                break;
        }
    }

    private static final class CallPhonePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity alive. Once the
         * activity is gone, proceed() does nothing.
         */
        private final WeakReference<ContactUsActivity> weakTarget;

        private CallPhonePermissionRequest(ContactUsActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ContactUsActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, ContactUsPermissions.CALL_PHONE_PERMISSIONS, 0);
            }
        }

        /**
         * Empty, so declining the rationale ends the flow without any callback to the activity.
         */
        @Override
        public void cancel() {
        }
    }
}
