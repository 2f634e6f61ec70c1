// Replacement for fragmentviewbindingdelegate-kt (not served): a property delegate that binds a
// fragment's view on first use, keeps the binding, and drops it when the view is destroyed.
package com.zhuinden.fragmentviewbindingdelegatekt

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        // Once the fragment is created, watch each of its views and forget the binding when that
        // view's lifecycle is destroyed.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /** The binding of the current view, made from requireView() on first use. */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = fragment.requireView()
        // A binding of an earlier view (e.g. read after that view was destroyed) is not reused.
        binding?.takeIf { it.root === view }?.let { return it }
        return viewBindingFactory(view).also { binding = it }
    }

    companion object {
        /** For Java callers: FragmentViewBindingDelegate.viewBinding(this, Binding::bind). */
        @JvmStatic
        fun <T : ViewBinding> viewBinding(fragment: Fragment, viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
            FragmentViewBindingDelegate(fragment, viewBindingFactory)

        /** The same, under the name some decompiled Java callers use. */
        @JvmStatic
        fun <T : ViewBinding> create(fragment: Fragment, viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
            FragmentViewBindingDelegate(fragment, viewBindingFactory)
    }
}

/** `private val binding by viewBinding(FragmentXBinding::bind)` */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)
