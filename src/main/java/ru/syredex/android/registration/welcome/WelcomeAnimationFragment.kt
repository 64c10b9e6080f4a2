/*
 * Shows one welcome page as an animation loaded from an asset path. newInstance stores the path in
 * the arguments, and setupViews reads it back and passes it to the animation view.
 */
package ru.syredex.android.registration.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.fragment.base.BaseMvpFragment2
import app.binding2.WelcomeAnimationBinding
import ui.getOrDefault

class WelcomeAnimationFragment : BaseMvpFragment2<WelcomeAnimationBinding>() {

    override fun setupViews() {
        // The key must match the one newInstance writes.
        val assetPath = arguments?.getString("extra_image_asset_path").getOrDefault()!!
        binding.animationView.setAnimation(assetPath)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WelcomeAnimationBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance(assetPath: String) = WelcomeAnimationFragment().apply {
            arguments = bundleOf(
                "extra_image_asset_path" to assetPath,
            )
        }
    }
}
