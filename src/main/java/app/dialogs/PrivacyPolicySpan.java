/*
 * Link span that opens the privacy policy page in WebActivity when tapped. It draws its text in a
 * fixed color with no underline.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.shortplay.ui.activity.WebActivity;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final Context context;

    public PrivacyPolicySpan(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Starts the page using the context captured at construction.
        WebActivity.Companion.start(context, "https://app.example/agreement/privacy-6-18.html");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // super.updateDrawState first applies the default link color and underline, and these two
        // lines then override both.
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#7A482E"));
    }
}
