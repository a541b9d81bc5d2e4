/*
 * Base fragment that obtains its view model through invokeViewModel right after the superclass
 * onCreate. It keeps the model for getViewModel; the setter rejects null.
 */
package app.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

import com.example.shortplay.ui.activity.BaseActivityKt;

public abstract class BaseVmFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseBindingFragment<VB> {
    private ViewModel viewModel;


    public final VM getViewModel() {
        // Reading before onCreate has assigned the model throws an uninitialized-property
        // exception instead of returning null.
        if (this.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return (VM) this.viewModel;
    }

    public final void setViewModel(VM viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setViewModel(BaseActivityKt.invokeViewModel(this));

    }


}
