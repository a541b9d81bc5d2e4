/*
 * Lets a fragment subclass name its ViewBinding once, as a type argument. onCreateView finds that
 * class by reflection, inflates it into the container without attaching it, and keeps it in
 * binding. onViewCreated then hands over to setupViews, so binding is always set before setupViews
 * runs.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose view is the binding given as the first type argument of its direct superclass,
 * made through the binding's static inflate(LayoutInflater, ViewGroup, boolean).
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
        private set

    /**
     * Sets up the views; runs once the binding's root is this fragment's view.
     */
    abstract fun setupViews(savedInstanceState: Bundle?)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the direct superclass is read, so the binding type must be passed right there. The
        // first Class among its type arguments is taken and its static inflate is called with a
        // null receiver.
        binding = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
            .filterIsInstance<Class<*>>()[0]
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
    }
}
