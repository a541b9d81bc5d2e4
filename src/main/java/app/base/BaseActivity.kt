/*
 * Base for the app's activities: onCreate calls setImmersive(false) right after the superclass,
 * and setLoading toggles one dialog per activity.
 */
package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.LoadingDialog
import app.ui.setImmersive

/**
 * The app's activity type: screens draw behind the system bars (each one pads itself from the
 * insets) and share one loading dialog.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created on first use; setLoading(false) before any show still creates it, then dismisses it.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersive(false)
    }

    /**
     * Shows the loading dialog while [loading] is true and hides it otherwise.
     */
    fun setLoading(loading: Boolean) {
        if (loading) loadingDialog.show() else loadingDialog.dismiss()
    }
}
