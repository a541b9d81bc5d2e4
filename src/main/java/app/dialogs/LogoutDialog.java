/*
 * Shows a centered logout confirmation that cannot be cancelled. Confirm runs the callback and
 * then dismisses. Cancel only dismisses, so the callback runs only after a confirm tap. The window
 * setup matches AgreementDialog: full width, 42 of side padding and 50 of bottom padding, a
 * transparent background, and light system bar icons.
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

import com.example.shortplay.databinding.DialogLogoutSureBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.DimenUtils;

public final class LogoutDialog extends Dialog {

    /**
     * Raw Function0 taking no arguments, run once per debounced confirm tap.
     */
    public final Function0 callback;
    public final DialogLogoutSureBinding binding;

    public LogoutDialog(@NonNull Context context, @NonNull Function0 callback) {
        super(context);
        this.callback = callback;

        binding = DialogLogoutSureBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // 点击外部不可关闭
        setCancelable(false);

        // ---------------------------------------------------------
        // 窗口样式设置（宽度、padding、系统栏图标等）
        // ---------------------------------------------------------
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The 42 side insets narrow the full-width window. The 50 bottom inset lifts the card
            // above the exact center.
            window.getDecorView().setPadding(
                    (int)DimenUtils.dp(42),
                    0,
                    (int)DimenUtils.dp(42),
                    (int)DimenUtils.dp(50)
            );

            WindowInsetsControllerCompat insetsController =
                    WindowCompat.getInsetsController(window, window.getDecorView());

            insetsController.setAppearanceLightStatusBars(false);
            insetsController.setAppearanceLightNavigationBars(false);
        }

        // ---------------------------------------------------------
        // 点击事件
        // ---------------------------------------------------------

        // 确定
        DimenUtils.setDebouncedClick(binding.tvOk, it -> {
            // The callback runs before dismiss, while the dialog is still showing.
            callback.invoke();
            dismiss();
            return Unit.INSTANCE;
        });

        // 取消
        DimenUtils.setDebouncedClick(binding.tvNo, it -> {
            // Closes without calling the callback. With setCancelable(false), back presses and
            // outside taps do not close the dialog.
            dismiss();
            return Unit.INSTANCE;
        });
    }
}
