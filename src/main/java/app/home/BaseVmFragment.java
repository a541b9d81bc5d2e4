package app.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.binding.BaseViewBinding;
import k4.KotlinIntrinsics;

import com.example.shortplay.ui.fragment.BaseFragmentKt;

public abstract class BaseVmFragment<VB extends BaseViewBinding, VM extends ViewModel> extends BaseBindingFragment<VB> {
    public  ViewModel viewModel;


    /**
     * Throws until onCreate has assigned the view model, so it cannot be used earlier in the
     * lifecycle.
     */
    public final VM getViewModel() {
        if (this.viewModel == null) {
            KotlinIntrinsics.throwUninitialized("viewModel");
        }
        return (VM) this.viewModel;
    }

    public final void setViewModel(VM viewModel) {
        KotlinIntrinsics.checkParameterNotNull(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The view model is assigned only after super.onCreate, and only from here on may
        // getViewModel be called.
        setViewModel((VM)BaseFragmentKt.invokeViewModel(this));

    }


}
