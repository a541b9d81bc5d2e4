package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.dialogs.PhoneBindDialog;
import app.dialogs.VipDialog;
import app.info.UserHelperKt;

import kotlin.ResultKt;
import kotlin.Unit;

public final class DialogHelper {
    public static VipDialog currentDialog;
    public static final DialogHelper INSTANCE = new DialogHelper();

    public static final Unit showDialogIfNeeded() {
        Activity activity = ActivityTracker.INSTANCE.getCurrentActivity();
        if (activity != null && !UserHelperKt.hasPhone()) {
            new PhoneBindDialog(activity, () -> onPhoneBindConfirmed(activity)).show();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onPhoneBindConfirmed(Activity activity) {
        OneKeyLoginHelper.INSTANCE.startLogin(activity, true);
        return Unit.INSTANCE;
    }

    public static final void onDialogDismissed(DialogHelper helper, DialogInterface dialogInterface) {
        currentDialog = null;
    }

    public final void show(Context context) {
        Object result;
        try {
            VipDialog dialog = DialogHelper.currentDialog;
            Object value = dialog;
            if (value != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                DialogHelper helper = INSTANCE;
                VipDialog newDialog = new VipDialog(context, () -> showDialogIfNeeded());
                newDialog.setOnDismissListener(dialogInterface -> onDialogDismissed(helper, dialogInterface));
                newDialog.show();
                DialogHelper.currentDialog = newDialog;
                value = Unit.INSTANCE;
            }
            result = value;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
    }
}
