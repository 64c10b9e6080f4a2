/*
 * Gives a ViewPager2 one fragment per fullscreen story, built from the story and its index;
 * updateStories replaces the list and notifies changes through DiffUtil.
 */
package fullscreen.stories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.diff.ItemsDiffCallback
import ru.syredex.android.common.entities.FullscreenStory

class FullscreenStoryAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

    private val stories: MutableList<FullscreenStory> = mutableListOf()

    override fun getItemCount() = stories.size

    override fun createFragment(position: Int): Fragment {
        return FullscreenStoryFragment.create(stories[position], position)
    }

    fun updateStories(newStories: List<FullscreenStory>) {
        // The diff is computed before the list is cleared, because the callback is handed the live
        // stories list.
        val diffCallback = ItemsDiffCallback(stories, newStories)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        stories.clear()
        stories.addAll(newStories)

        // Dispatching only after the new items are in place keeps getItemCount in step with the
        // notified changes.
        diffResult.dispatchUpdatesTo(this)
    }
}
