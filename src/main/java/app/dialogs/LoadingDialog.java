/*
 * Shows a transparent-background dialog whose loading animation is tied to visibility. The show
 * listener starts it and the dismiss listener stops it. Because Dialog keeps one listener of each
 * kind, a caller that sets its own show or dismiss listener replaces these, and the animation is
 * then no longer started or stopped.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;

import com.example.shortplay.databinding.DialogLoadingBinding;

public final class LoadingDialog extends Dialog {

    public final DialogLoadingBinding binding;

    public LoadingDialog(@NonNull Context context) {
        super(context);

        binding = DialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT)
            );
        }

        // 启动动画
        setOnShowListener(dialog -> binding.loadingView.start());

        // 停止动画
        setOnDismissListener(dialog -> binding.loadingView.stop());
    }
}
