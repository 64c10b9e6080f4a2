/*
 * Plays full-screen stories: a ViewPager2 shows one story page per adapter item, and a
 * StoriesProgressView draws the segmented timer above it. The presenter, built from the Parcelable
 * under "args_key", pushes durations, count, stories, background and start index into the view.
 * Taps on the progress view move the pager one page without animation, and every page change goes
 * back to presenter.onPageSelected. Other fragments can pause, resume, skip or reverse the timer
 * by posting fragment results with the keys "pause_story", "resume_story", "skip_story" and
 * "reverse_story". The adapter must exist before onViewBound attaches it, so it is created in
 * onCreate.
 */
package stories

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import app.binding2.FragmentStoriesBinding
import app.ui.getErrorMessage
import app.ui.showToastMessage
import app.fragment.base.BaseMvpFragment2
import fullscreen.stories.FullscreenStoryAdapter as FullscreenStoriesAdapter
import ru.syredex.android.common.entities.FullscreenStory
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.storiesfullscreen.FullScreenStoriesArgs
import ru.syredex.android.storiesfullscreen.FullscreenStoriesPresenter
import ru.syredex.android.storiesfullscreen.view.StoriesProgressView

internal class StoriesFragment : BaseMvpFragment2<FragmentStoriesBinding>(), StoriesView,
    StoriesProgressView.Listener {

    private val presenter: FullscreenStoriesPresenter by moxyPresenter {
        App.appComponent().fullscreenStoriesPresenter().also {
            val bundle = requireArguments()
            // From API 33 the typed getParcelable is used; older releases use the untyped call
            // plus a safe cast, so a value of another type becomes null.
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("args_key", FullScreenStoriesArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("args_key") as? FullScreenStoriesArgs
            }
            // Missing or mistyped arguments make requireNotNull throw IllegalArgumentException
            // while the presenter is being created.
            it.setArguments(requireNotNull(args))
        }
    }

    /**
     * Created once per fragment instance in onCreate, so it outlives view recreation and is
     * reattached to each new pager.
     */
    private lateinit var adapter: FullscreenStoriesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = FullscreenStoriesAdapter(requireActivity())
        // These listeners are registered on the parent fragment manager with this fragment as
        // lifecycle owner, so results are delivered only while it is at least started.
        listenPauseStory()
        listenResumeStory()
        listenSkipStory()
        listenReverseStory()
    }

    override fun onResume() {
        super.onResume()
        // The presenter re-pushes its state on every resume, not only on first display.
        presenter.updateViewState()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoriesBinding {
        return FragmentStoriesBinding.inflate(inflater, container, false)
    }

    override fun setStoriesDuration(durations: List<*>) {
        // Each element is cast to Long?, so any non-null element of another type throws
        // ClassCastException.
        binding.progressView.setStoriesDuration(durations.map { it as Long? })
    }

    override fun resumeStory() {
        binding.progressView.resume()
    }

    override fun setProgressColor(index: Int?, duration: Int?) {
        binding.progressView.startStory(index, duration)
    }

    override fun startStoriesAt(index: Int) {
        binding.progressView.startAt(index)
    }

    override fun destroyStories() {
        binding.progressView.clear()
    }

    override fun View.onViewBound() {
        setupPager()
        bindListener()
    }

    fun pauseStory() {
        binding.progressView.pause()
    }

    fun skipStory() {
        binding.progressView.skip()
    }

    fun reverseStory() {
        binding.progressView.reverse()
    }

    override fun showStories(stories: List<*>) {
        // Elements that are not FullscreenStory are silently dropped, so the page count can differ
        // from the value given to setStoriesCount.
        adapter.updateStories(stories.filterIsInstance<FullscreenStory>())
    }

    override fun setStoriesCount(count: Int) {
        binding.progressView.setStoriesCount(count)
    }

    fun closeScreen() {
        requireActivity().finish()
    }

    override fun showError(payload: Bundle) {
        val context = requireActivity()
        context.showToastMessage(payload.getErrorMessage(requireContext()))
        // Any error closes the whole screen after the toast.
        requireActivity().finish()
    }

    override fun startStories() {
        binding.progressView.restart()
    }

    override fun showLoading() {
        binding.viewPager.isVisible = false
        binding.pbLoading.isVisible = true
    }

    override fun setBackground(color: Int, secondColor: Int?) {
        // With one colour the status bar takes that colour; with two, a left-to-right gradient is
        // drawn and the bars are made transparent over it.
        if (secondColor == null) {
            binding.container.setBackgroundColor(color)
            requireActivity().window.statusBarColor = color
        } else {
            val drawable =
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(color, secondColor)
                )
            binding.container.background = drawable
            applyWindowBackground(drawable)
        }
    }

    override fun showContent() {
        binding.viewPager.isVisible = true
        binding.pbLoading.isVisible = false
    }

    override fun onNext() {
        handleTap(StoriesProgressView.Direction.NEXT)
    }

    override fun onPrevious() {
        handleTap(StoriesProgressView.Direction.PREV)
    }

    fun bindListener() {
        binding.progressView.setStoriesListener(this)
    }

    private fun setupPager() {
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through setPage.
        binding.viewPager.isUserInputEnabled = false
        addPageListener()
    }

    private fun handleTap(direction: StoriesProgressView.Direction) {
        val page = binding.viewPager.currentItem
        // With three items lastPage is 2: NEXT on page 2 and PREV on page 0 do nothing. With no
        // items lastPage is -1, so NEXT never moves.
        val lastPage = adapter.itemCount - 1
        when (direction) {
            StoriesProgressView.Direction.NEXT -> stepForward(page, lastPage)
            StoriesProgressView.Direction.PREV -> stepBack(page, 0)
        }
    }

    private fun stepForward(page: Int, lastPage: Int) {
        if (page < lastPage) setPage(page + 1)
    }

    private fun stepBack(page: Int, firstPage: Int) {
        if (page > firstPage) setPage(page - 1)
    }

    private fun setPage(page: Int) {
        // Jumps without a scroll animation; onPageSelected still fires and reaches the presenter.
        binding.viewPager.setCurrentItem(page, false)
    }

    private fun addPageListener() {
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter.onPageSelected(position)
            }
        })
    }

    private fun listenPauseStory() {
        setFragmentResultListener("pause_story") { _, _ ->
            pauseStory()
        }
    }

    private fun listenResumeStory() {
        setFragmentResultListener("resume_story") { _, _ ->
            resumeStory()
        }
    }

    private fun listenSkipStory() {
        setFragmentResultListener("skip_story") { _, _ ->
            skipStory()
        }
    }

    private fun listenReverseStory() {
        setFragmentResultListener("reverse_story") { _, _ ->
            reverseStory()
        }
    }

    // Draws the gradient behind transparent system bars.
    private fun applyWindowBackground(drawable: GradientDrawable) {
        with(requireActivity()) {
            window.run {
                // Without this flag the status and navigation bar colours set below are not
                // applied.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(
                    this@with,
                    android.R.color.transparent
                )
                navigationBarColor = ContextCompat.getColor(
                    this@with,
                    android.R.color.transparent
                )
                setBackgroundDrawable(drawable)
            }
        }
    }
}
