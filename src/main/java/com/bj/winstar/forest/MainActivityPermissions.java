/*
 * Runs the phone-state permission request for MainActivity and sends each outcome back to one of
 * the activity's callbacks. requestPhoneStatePermission calls the granted callback when the
 * permission is already held. It shows the rationale dialog with a PhoneStatePermissionRequest
 * when the system says a rationale should be shown, and otherwise asks the system directly with
 * request code 3. The activity must forward its permission results to
 * onPhoneStatePermissionResult, which reacts only to code 3.
 */
package com.bj.winstar.forest;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissions {
    private static final String[] phoneStatePermissions = new String[]{Manifest.permission.READ_PHONE_STATE};

    static void requestPhoneStatePermission(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, phoneStatePermissions)) {
            target.onPhoneStatePermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, phoneStatePermissions)) {
            target.showPhoneStateRationale(new PhoneStatePermissionRequest(target));

        } else {
            ActivityCompat.requestPermissions(target, phoneStatePermissions, 3);
        }
    }

    static void onPhoneStatePermissionResult(MainActivity target, int requestCode, int[] grantResults) {
        // After a refusal, a false rationale flag means the user chose not to be asked again, so
        // only a toast is shown. Otherwise the denied dialog offers another try.
        if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onPhoneStatePermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, phoneStatePermissions)) {
                target.showPhoneStateNeverAskToast();
            } else {
                target.showPhoneStateDeniedDialog();

            }
        }
    }

    /**
     * The activity is held through a WeakReference, so both callbacks do nothing once it has been
     * collected.
     */
    private static final class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private PhoneStatePermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Uses the same code 3, so the result reaches onPhoneStatePermissionResult.
            ActivityCompat.requestPermissions(target, phoneStatePermissions, 3);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showPhoneStateDeniedDialog();

        }
    }
}
