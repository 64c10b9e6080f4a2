/*
 * Base activity that inflates a ViewBinding in onCreate, makes its root the content view, then
 * calls onContentReady with the saved state.
 */
package ru.syredex.android.common.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import moxy.MvpAppCompatActivity

abstract class BindingActivity<B : ViewBinding> : MvpAppCompatActivity() {

    /**
     * Assigned only inside onCreate, so reading it before super.onCreate returns throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B

    abstract fun inflateBinding(): B

    protected open fun onContentReady(savedInstanceState: Bundle?) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        onContentReady(savedInstanceState)
    }
}
