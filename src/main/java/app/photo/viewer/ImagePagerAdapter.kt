/*
 * A fragment pager adapter over a list of image URLs, in which each page is a new
 * ImageViewerFragment built for its URL. setUrls replaces the whole list and then notifies the
 * pager.
 */
package app.photo.viewer

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as I_2

class ImagePagerAdapter(fm: FragmentManager) : I_2(fm, 1) {
    private val urls = mutableListOf<String>()

    override fun getCount(): Int = urls.size

    fun getUrl(pos: Int): String {
        return urls[pos]
    }

    override fun getItem(pos: Int): ImageViewerFragment {
        return ImageViewerFragment.newInstance(urls[pos])
    }

    fun setUrls(urls: List<String>) {
        this.urls.clear()
        this.urls.addAll(urls)

        notifyDataSetChanged()
    }
}
