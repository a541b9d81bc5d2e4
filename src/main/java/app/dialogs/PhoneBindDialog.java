/*
 * Shows a dialog with a bind-phone image and a close icon over a transparent background. Padding
 * of 100 at the bottom raises the content. Tapping the image only runs callbacks and leaves the
 * dialog open, while the close icon only dismisses. Both use plain click listeners rather than the
 * debounced helper used by the other dialogs.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;

import com.example.shortplay.databinding.DialogPhoneBindBinding;

import kotlin.jvm.functions.Function0;

import app.ui.DimenUtils;

public final class PhoneBindDialog extends Dialog {

    public final DialogPhoneBindBinding binding;

    public PhoneBindDialog(
            @NonNull Context context,
            @NonNull Function0 callbacks
    ) {
        super(context);

        binding = DialogPhoneBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT)
            );
            window.getDecorView().setPadding(
                    0,
                    0,
                    0,
                    (int) DimenUtils.dp(100)
            );
        }

        // Each tap calls callbacks directly, and nothing closes the dialog here.
        binding.ivPhoneBind.setOnClickListener(
                v -> callbacks.invoke()
        );

        binding.ivClose.setOnClickListener(
                v -> dismiss()
        );
    }
}
