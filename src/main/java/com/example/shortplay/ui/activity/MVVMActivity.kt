package com.example.shortplay.ui.activity

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * A bound screen with the view model given as its second type argument, created on first use.
 */
abstract class MVVMActivity<VB : ViewBinding, VM : ViewModel> : BindActivity<VB>() {

    val viewModel: VM by lazy { invokeViewModel() }
}
