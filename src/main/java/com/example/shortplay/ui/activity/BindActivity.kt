package com.example.shortplay.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity

/**
 * A screen whose content is the view binding given as its first type argument.
 */
abstract class BindActivity<VB : ViewBinding> : BaseActivity() {

    val binding: VB by lazy { invokeViewBinding() }

    /**
     * Sets up the views; runs once the binding is the content view.
     */
    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
