/*
 * Shows a centered dialog with close, next and login buttons, each of which ends by dismissing it.
 * Next and login both hand a block to ContextExtensionsKt.runIfLoggedIn. The next block opens
 * VipCenterActivity, and the login block calls OneKeyLoginHelper.startLogin with false. In both
 * cases dismiss runs as soon as runIfLoggedIn returns, whatever it did with the block.
 */
package app.dialogs;

import app.core.OneKeyLoginHelper;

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

import com.example.shortplay.databinding.DialogVipBefeforeBinding;
import com.example.shortplay.ui.activity.VipCenterActivity;

import app.ui.ContextExtensionsKt;
import app.ui.DimenUtils;

import kotlin.Unit;

public final class VipBeforeDialog extends Dialog {

    public final DialogVipBefeforeBinding binding;

    public VipBeforeDialog(@NonNull Context context) {
        super(context);

        binding = DialogVipBefeforeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // ---------------------------------------------------------
        // 窗口外观
        // ---------------------------------------------------------
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);

            // The window is full width with no side padding, so any horizontal margin has to come
            // from the layout itself. The bottom padding of 100 that follows lifts the content
            // above center.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // 下方 padding
            window.getDecorView().setPadding(0, 0, 0, (int) DimenUtils.dp(100));

            // 状态栏 & 导航栏使用浅色图标
            WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            // Passing false requests light-colored icons, as the comment above says.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }

        // ---------------------------------------------------------
        // 点击事件
        // ---------------------------------------------------------

        // 关闭按钮
        DimenUtils.setDebouncedClick(binding.ivClose, it -> {
            dismiss();
            return Unit.INSTANCE;
        });

        // 下一步 → 登录检查
        DimenUtils.setDebouncedClick(binding.tvNext, it -> {
            // The block opens VipCenterActivity through startActivityWithExtras. Whether it runs
            // is decided by runIfLoggedIn.
            ContextExtensionsKt.runIfLoggedIn(context, () -> {
                // 已登录 → 打开 VIP 中心
                ContextExtensionsKt.startActivityWithExtras(context, VipCenterActivity.class);
                return Unit.INSTANCE;
            });
            // Dismisses after runIfLoggedIn returns, regardless of whether the block ran.
            dismiss();
            return Unit.INSTANCE;
        });

        // 登录
        DimenUtils.setDebouncedClick(binding.tvLogin, it -> {
            ContextExtensionsKt.runIfLoggedIn(context, () -> {
                // Starts login with false as the second argument.
                OneKeyLoginHelper.INSTANCE.startLogin(context, false);
                return Unit.INSTANCE;
            });
            // Dismisses after runIfLoggedIn returns, regardless of whether the block ran.
            dismiss();
            return Unit.INSTANCE;
        });
    }
}
