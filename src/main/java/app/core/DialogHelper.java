/*
 * Shows a single shared VIP dialog whose callback may follow it with a phone-binding dialog on the
 * current activity, and confirming that dialog starts one-key login. The shown VIP dialog is kept
 * in a static field until it is dismissed, so repeated show calls reuse it instead of stacking new
 * ones.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.dialogs.PhoneBindDialog;
import app.dialogs.VipDialog;
import app.info.UserHelperKt;

import kotlin.Unit;

public final class DialogHelper {
    public static VipDialog currentDialog;
    public static final DialogHelper INSTANCE = new DialogHelper();

    public static final Unit showDialogIfNeeded() {
        Activity activity = ActivityTracker.INSTANCE.getCurrentActivity();
        // Nothing is shown when no activity is resumed or when hasPhone reports that a phone is
        // already bound.
        if (activity != null && !UserHelperKt.hasPhone()) {
            new PhoneBindDialog(activity, () -> onPhoneBindConfirmed(activity)).show();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onPhoneBindConfirmed(Activity activity) {
        OneKeyLoginHelper.INSTANCE.startLogin(activity, true);
        return Unit.INSTANCE;
    }

    public static final void onDialogDismissed(DialogInterface dialogInterface) {
        // Clearing the field lets the next show call build a fresh dialog.
        currentDialog = null;
    }

    public final void show(Context context) {
        try {
            VipDialog dialog = DialogHelper.currentDialog;
            if (dialog != null) {
                // A kept dialog that is hidden but not yet dismissed is shown again.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                VipDialog newDialog = new VipDialog(context, () -> showDialogIfNeeded());
                newDialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
                newDialog.show();
                DialogHelper.currentDialog = newDialog;
            }
        } catch (Throwable e) {
        }
    }
}
