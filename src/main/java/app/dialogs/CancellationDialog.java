/*
 * Shows a centered dialog with a submit button and a close button. Submit only runs the callback
 * and leaves the dialog open. The close button only dismisses and never runs the callback.
 * setCancelable(false) is not called here, so a back press can also close the dialog without
 * invoking the callback.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.example.shortplay.databinding.DialogCancellationBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.DimenUtils;

public final class CancellationDialog extends Dialog {

    /**
     * Raw Function0, run once per debounced submit tap.
     */
    public final Function0 callback;
    public final DialogCancellationBinding binding;

    public CancellationDialog(@NonNull Context context, @NonNull Function0 callback) {
        super(context);
        this.callback = callback;

        binding = DialogCancellationBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Side padding of 24 narrows the full-width window. With no bottom padding, the card
            // stays vertically centered.
            window.getDecorView().setPadding(
                    (int)DimenUtils.dp(24), 0, (int)DimenUtils.dp(24), 0
            );

            WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(window, window.getDecorView());

            // Passing false requests light-colored system bar icons.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }

        // -----------------------------
        // 提交按钮
        // -----------------------------
        DimenUtils.setDebouncedClick(
                binding.tvSubmit,
                view -> {
                    // There is no dismiss here, so the dialog stays visible after the callback
                    // returns.
                    callback.invoke();
                    return Unit.INSTANCE;
                }
        );

        // -----------------------------
        // 关闭按钮
        // -----------------------------
        DimenUtils.setDebouncedClick(
                binding.ivClose,
                view -> {
                    dismiss();
                    return Unit.INSTANCE;
                }
        );
    }
}
