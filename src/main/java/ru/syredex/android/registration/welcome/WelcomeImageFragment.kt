/*
 * Shows one welcome page as a static drawable. newInstance stores the resource id in the
 * arguments, and setupViews reads it back and sets it on the image view.
 */
package ru.syredex.android.registration.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import app.fragment.base.BaseMvpFragment2
import app.binding2.WelcomeImageBinding

class WelcomeImageFragment : BaseMvpFragment2<WelcomeImageBinding>() {

    override fun setupViews() {
        // Without arguments the id is 0; the key must match the one newInstance writes.
        val imageResId = arguments?.getInt("extra_image_res_id") ?: 0
        binding.imageView.setImageResource(imageResId)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WelcomeImageBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance(@DrawableRes imageResId: Int) = WelcomeImageFragment().apply {
            arguments = bundleOf(
                "extra_image_res_id" to imageResId,
            )
        }
    }
}
