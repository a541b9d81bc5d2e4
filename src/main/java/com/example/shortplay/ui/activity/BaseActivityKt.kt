@file:JvmName("BaseActivityKt")

package com.example.shortplay.ui.activity

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.ParameterizedType

/*
* 利用反射调用VB的inflate获取VB
*/
fun <VB : ViewBinding> AppCompatActivity.invokeViewBinding(): VB =
    ((javaClass.genericSuperclass as ParameterizedType)
        .actualTypeArguments.filterIsInstance<Class<*>>()[0].getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, layoutInflater) as VB)

/**
 * 反射实例化ViewModel
 */
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> ViewModelStoreOwner.invokeViewModel(): VM =
    ViewModelProvider(this).get(
        (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments
            .filterIsInstance<Class<VM>>()[1]
    )
