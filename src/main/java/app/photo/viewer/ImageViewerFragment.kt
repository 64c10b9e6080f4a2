/*
 * Shows one remote image full-screen in a zoomable view. It loads the image through Picasso from
 * the "url" argument, which newInstance stores and onViewCreated requires. When the bitmap arrives
 * it is displayed, the loading indicator is hidden, and saveImage writes it as a JPEG into an
 * "Images" cache folder off the main thread. The file path is then reported back through the
 * "pager_request_key" fragment result. The save subscription is kept in disposable and disposed in
 * onDestroy.
 */
package app.photo.viewer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.ui.ignoreError
import utils.applySchedulers
import extensions.orThrow
import io.reactivex.rxjava3.core.Single as s_2
import io.reactivex.rxjava3.disposables.Disposable as c_2
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.widget.TouchImageView
import java.io.File
import java.io.FileOutputStream

class ImageViewerFragment : Fragment(R.layout.photo_frg_image_viewer) {
    private val picasso: Picasso = App.appComponent().imageLoader()
    private var disposable: c_2? = null
    // Kept in a field so the target stays referenced while the image loads
    private lateinit var target: Target

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pbLoading = ViewCompat.requireViewById<View>(view, R.id.pb_loading)
        val ivImage = ViewCompat.requireViewById<TouchImageView>(view, R.id.iv_image)

        // A missing argument throws IllegalArgumentException here, so the fragment has to be built
        // with newInstance.
        val url = arguments?.getString("url").orThrow(IllegalArgumentException("Url is null"))

        target = object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }

            // On failure only the spinner is hidden and the image stays empty; the error is handed
            // to ignoreError only when Picasso supplies one.
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                pbLoading.visibility = View.GONE

                if (e != null) {
                    ignoreError(e)
                }
            }

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                ivImage.setImageBitmap(bitmap)
                ivImage.setZoom(1.0f)

                pbLoading.visibility = View.GONE

                // Saving starts only after a successful load, so a failed load writes no file and
                // sends no result.
                saveImage(bitmap, url)
            }
        }

        picasso.cancelRequest(target)
        picasso.load(url)
            .resize(1920, 1080)
            .onlyScaleDown()
            .centerInside()
            .into(target)

        ivImage.setOnClickListener {
            // A tap sends extra 0 with no URL, unlike the save result, which sends 1 together with
            // the URL and the file path.
            setFragmentResult("pager_request_key", bundleOf("pager_extra_key" to 0))
        }
    }

    /**
     * Returns null when the fragment is detached or the folder cannot be created; mkdirs returns
     * false for an existing folder, so exists() is checked as well.
     */
    private fun getImagesDirPath(): String? {
        val context = context
        return if (context != null) {
            val extCacheDir = context.externalCacheDir
            // Prefers the external cache and falls back to the internal cacheDir when
            // externalCacheDir is null.
            val cacheDir = File(extCacheDir ?: context.cacheDir, "Images")
            if (cacheDir.mkdirs() || cacheDir.exists()) cacheDir.absolutePath else null
        } else {
            null
        }
    }

    // Stores the loaded bitmap as a JPEG in the cache and reports the file path
    private fun saveImage(bitmap: Bitmap, url: String) {
        // With no folder, nothing is saved and no result is sent.
        val path = getImagesDirPath()
        if (path != null) {
            disposable = s_2.fromCallable {
                bitmap
            }.map {
                val file = File(path, Uri.parse(url).pathSegments.last())
                val fos = FileOutputStream(file)
                it.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                file
            }.applySchedulers()
                .subscribe({
                    // Runs on the main thread and passes the saved file's path along with the
                    // original URL.
                    setFragmentResult(
                        "pager_request_key",
                        bundleOf(
                            "pager_extra_key" to 1,
                            "pager_extra_url" to url,
                            "pager_extra_link" to it.path
                        )
                    )
                }, {
                    // Write or encoding errors go only to ignoreError, and no result is sent.
                    ignoreError(it)
                })
        }
    }

    companion object {
        fun newInstance(url: String): ImageViewerFragment {
            return ImageViewerFragment().apply {
                arguments = bundleOf("url" to url)
            }
        }
    }
}
