package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.dialogs.PhoneBindDialog;
import app.dialogs.VipDialog;
import app.info.UserHelperKt;

import results.KotlinUnit;
import results.Result;
import results.ResultKt;

public final class DialogHelper {
    public static VipDialog currentDialog;
    public static final DialogHelper INSTANCE = new DialogHelper();

    public static final KotlinUnit showDialogIfNeeded() {
        Activity activity = ActivityTracker.INSTANCE.getCurrentActivity();
        if (activity != null && !UserHelperKt.isPhoneBound()) {
            new PhoneBindDialog(activity, () -> onPhoneBindConfirmed(activity)).show();
        }
        return KotlinUnit.INSTANCE;
    }

    public static final KotlinUnit onPhoneBindConfirmed(Activity activity) {
        PageNavigator.INSTANCE.open(activity, true);
        return KotlinUnit.INSTANCE;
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
                value = KotlinUnit.INSTANCE;
            }
            result = Result.of(value);
        } catch (Throwable e) {
            result = Result.of(ResultKt.createFailure(e));
        }
        Result.finish(result);
    }
}
