/*
 * Runs before the next draw to load the story image into the center view at its measured width.
 */
package fullscreen.stories

import android.view.View
import databinding.FullscreenStoryBinding
import extensions.loadImage
import ru.syredex.android.common.entities.FullscreenStory

class ImageSizeRunnable(
    private val view: View,
    private val binding: FullscreenStoryBinding,
    private val story: FullscreenStory,
) : Runnable {

    override fun run() = with(binding) {
        val targetWidth = ivCenter.measuredWidth
        // A zero width means the view is not measured yet; the image is then not loaded at all.
        if (targetWidth != 0) {
            ivCenter.loadImage(story.imageUrl, targetWidth, 0, true)
        }
    }
}
