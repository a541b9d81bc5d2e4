/*
 * Shows a consent dialog that cannot be cancelled, with two tappable links in its body text and
 * two buttons that report the user's choice. The constructor does all the work. It inflates the
 * layout and styles the window. It wires each button to pass true or false to the callback before
 * closing. It then builds the linked text. The links are ClickableSpan objects, and they only
 * respond because the text view gets LinkMovementMethod at the end.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.example.shortplay.databinding.DialogAgreementBinding;

import app.ui.DimenUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AgreementDialog extends Dialog {

    /**
     * Raw Function1 holding the constructor's callback. The confirm button passes it true and the
     * decline button passes it false.
     */
    public final Function1 callback;
    public final DialogAgreementBinding binding;

    public AgreementDialog(@NonNull Context context, @NonNull Function1<? super Boolean, Unit> callback) {
        super(context);
        this.callback = callback;

        binding = DialogAgreementBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // 点击外部不可关闭
        setCancelable(false);

        // ---------------------------------------------------------
        // 基础 UI 处理
        // ---------------------------------------------------------
        Window window = getWindow();
        // All window styling below is skipped if getWindow returns null.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams lp = window.getAttributes();
            // The window fills the screen width. The decor padding then insets the card by 42 on
            // each side and adds 50 at the bottom, which lifts it above the exact center.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.getDecorView().setPadding(
                    (int)DimenUtils.dp(42), 0, (int)DimenUtils.dp(42), (int)DimenUtils.dp(50)
            );

            WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            // Passing false for both requests light-colored status and navigation bar icons.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }

        // ---------------------------------------------------------
        // 按钮事件
        // ---------------------------------------------------------
        DimenUtils.setDebouncedClick(binding.tvOk, it -> {
            // The callback fires before dismiss. Because the dialog is not cancelable, this button
            // and the decline button are the only ways this code closes it.
            callback.invoke(true);
            dismiss();
            return Unit.INSTANCE;
        });

        DimenUtils.setDebouncedClick(binding.tvNo, it -> {
            callback.invoke(false);
            dismiss();
            return Unit.INSTANCE;
        });

        // ---------------------------------------------------------
        // 文本（可点击链接）
        // ---------------------------------------------------------
        TextView tv = binding.tvContent;

        // The plain lead-in text comes first. The two linked titles are appended with a joiner
        // between them, and the closing sentence goes last.
        SpannableStringBuilder builder = new SpannableStringBuilder("请你务必审慎阅读、充分理解用户协议和隐私政策各条款，包括但不限于用户注意事项、用户行为规范以及为了向你提供服务而收集、使用、存储你个人信息的情况等。你可阅读");

        // -------- 用户协议 --------
        SpannableString service = new SpannableString("《示例用户服务协议》");
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended right after it, so
        // the following "和" does not become part of the link.
        service.setSpan(new ServiceAgreementSpan(context), 0, service.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(service);

        builder.append("和");

        // -------- 隐私协议 --------
        SpannableString privacy = new SpannableString("《示例隐私权政策》");
        privacy.setSpan(new PrivacyPolicySpan(context), 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(privacy);

        builder.append("了解详细信息。如你同意，请点击下方按钮开始接受我们的服务。");

        tv.setText(builder);
        // Without LinkMovementMethod the TextView ignores taps on a ClickableSpan, so neither link
        // would open.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
