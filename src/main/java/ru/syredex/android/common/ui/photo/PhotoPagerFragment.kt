/*
 * Shows a swipeable pager of photo urls with a toolbar, a page indicator and a download button,
 * all set up from a PhotoPagerArgs parcel stored under "args_key". The page fragments are created
 * on the child fragment manager and report back through it. Result 1 records a local file path for
 * a url in links, and result 0 shows or hides the controls. The share menu item is visible only
 * while the current page's url has a stored path, and this is recomputed on every page change and
 * every new link. Downloads are handed to the download manager, and write storage permission is
 * requested first only below Android 10.
 */
package ru.syredex.android.common.ui.photo

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.viewpager.widget.ViewPager
import qrscan.AppSettingsContract
import app.activity.contract.RequestPermissionContract
import app.binding2.PhotoPagerBinding
import dialog.AlertDialogBuilder
import app.fragment.base.BaseMvpFragment2
import app.photo.viewer.ImagePagerAdapter as PhotoPagerAdapter
import app.ui.enqueueDownload
import app.ui.logMessage
import app.ui.shouldShowRationale
import app.ui.showToast
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import java.io.File

class PhotoPagerFragment : BaseMvpFragment2<PhotoPagerBinding>() {

    companion object {}

    /**
     * The type picks the toolbar title and the analytics event logged when the screen opens.
     */
    enum class Type(val value: String) : Parcelable {

        FINE("fine"),
        POLICY("policy");

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Parcels by enum name, not by value, so createFromParcel must read it back with
            // valueOf.
            dest.writeString(name)
        }

        companion object {

            @JvmField
            @Suppress("unused", "RedundantVisibilityModifier")
            public val CREATOR: Parcelable.Creator<Type> = ParcelCreator()

            fun fromValue(value: String): Type {
                // Any unknown value falls back to FINE instead of throwing.
                return values().find { it.value == value } ?: FINE
            }
        }

        class ParcelCreator : Parcelable.Creator<Type> {
            /**
             * Throws if the parcel holds null or a name that matches no constant.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Type>(size)
        }
    }

    /**
     * The result is ignored, so returning from settings does not retry the download by itself.
     */
    private val appSettingsLauncher = registerForActivityResult(AppSettingsContract()) { }
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) { isGranted ->
        if (isGranted) {
            onPermissionGranted()
        } else {
            val currentActivity = activity
            // With no activity, or when shouldShowRationale returns false, the denial branch
            // differs: only the second case gets the plain toast, and the first is offered the
            // settings dialog.
            val isDenied = currentActivity != null &&
                !shouldShowRationale(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (isDenied) {
                showOpenSettingsDialog()
            } else {
                showPermissionDenied()
            }
        }
    }

    private lateinit var adapter: PhotoPagerAdapter

    private var controlsHidden = false
    private var shareFilePath: String? = null
    /**
     * Maps a photo url to the local file path its page reported, which is what gets shared.
     */
    private val links = HashMap<String, String>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoPagerBinding {
        return PhotoPagerBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        links.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()
        @Suppress("DEPRECATION")
        val args = requireNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", PhotoPagerArgs::class.java)
            } else {
                bundle.getParcelable("args_key") as? PhotoPagerArgs
            }
        )
        with(binding.toolbar) {
            title = titleFor(args)
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.menu_share_photo)
            setOnMenuItemClickListener(::onOptionsItemSelected)
        }
        binding.downloadButton.setOnClickListener(::onDownloadClick)
        // Built on childFragmentManager, so page results arrive at the listener registered on that
        // same manager below.
        adapter = PhotoPagerAdapter(childFragmentManager).apply {
            setUrls(args.photos)
        }
        binding.vpContainer.run {
            // Keeps up to three pages on each side of the current one alive, so their share links
            // can arrive before the user swipes to them.
            offscreenPageLimit = 3
            adapter = this@PhotoPagerFragment.adapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = onPageChanged()
            })
            // No animation, so the pager opens directly on the requested photo.
            setCurrentItem(args.position, false)
        }
        with(binding.pageIndicator) {
            setupViewPager(binding.vpContainer)
            // Hidden for zero or one photo, where there are no pages to indicate.
            isGone = this@PhotoPagerFragment.adapter.count <= 1
        }
        with(childFragmentManager) {
            // Bound to viewLifecycleOwner, so results are delivered only while this view exists.
            setFragmentResultListener("pager_request_key", viewLifecycleOwner, ::onPagerResult)
        }
        args.type.trackTypeEvent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> shareImage()
        }
        // Returns true for every item, so all menu clicks count as handled here.
        return true
    }

    private fun titleFor(args: PhotoPagerArgs): String {
        val titleRes = when (args.type) {
            Type.POLICY -> R.string.photo_pager_title_policy
            Type.FINE -> R.string.photo_pager_title_fines
        }
        return App.appComponent().productTracker().getString(titleRes)
    }

    private fun Type.trackTypeEvent() {
        val event = when (this) {
            Type.FINE -> R.string.logs_screen_file_fine
            Type.POLICY -> R.string.logs_screen_file_police
        }
        event.trackEvent()
    }

    private fun putLink(url: String, link: String) = links.run {
        put(url, link)
        updateShareMenu()
    }

    private fun updateShareMenu() = with(binding) {
        // For example, if a link arrives for url A while page B is shown, shareFilePath stays null
        // and share stays hidden until the user swipes to A.
        shareFilePath = links[adapter.getUrl(vpContainer.currentItem)]
        toolbar.menu.findItem(R.id.action_share).isVisible = (shareFilePath != null)
    }

    private fun downloadImage() {
        val downloadManager = App.appComponent().downloadManager()
        val url = adapter.getUrl(binding.vpContainer.currentItem)
        // The file name is the last path segment of the url, so a url ending in /img/b.png saves
        // as b.png, with "photo.jpg" used when there is no segment.
        downloadManager.enqueueDownload(url, Uri.parse(url).lastPathSegment ?: "photo.jpg")
    }

    private fun openAppSettings() {
        appSettingsLauncher.launch(null)
    }

    private fun showOpenSettingsDialog() {
        // With no activity, no dialog is shown at all.
        activity?.let {
            AlertDialogBuilder(it)
                .setTitle(R.string.error_write_store_permission_denied_title)
                .setMessage(R.string.error_write_store_permission_denied_desc)
                .setPositiveButton(R.string.permission_request_btn_retry) { di, _ ->
                    openAppSettings()
                    di.dismiss()
                }
                .setNegativeButton(R.string.permission_request_btn_cancel) { di, _ ->
                    showPermissionDenied()
                    di.dismiss()
                }
                .setCancelable(false)
                .create()
                .apply { setCanceledOnTouchOutside(false) }
        }?.show()
    }

    private fun showPermissionDenied() {
        context?.let { showToast(it, R.string.error_write_store_permission_denied_title) }
    }

    private fun onPermissionGranted() = downloadImage()

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDownloadClick(view: View) {
        R.string.logs_screen_photo_download.trackEvent()
        val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // From Android 10 (Q) onward, no runtime permission is checked or requested before the
        // download.
        val isGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(requireContext(), storagePermission) == PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            downloadImage()
        } else {
            permissionLauncher.launch(storagePermission)
        }
    }

    // Result key 1 carries a share link for a photo url, 0 is a tap on the photo
    @Suppress("UNUSED_PARAMETER")
    private fun onPagerResult(requestKey: String, bundle: Bundle) = when (bundle.getInt("pager_extra_key")) {
        1 -> {
            // Missing extras become empty strings rather than null.
            val url = bundle.getString("pager_extra_url", "")
            val link = bundle.getString("pager_extra_link", "")
            putLink(url, link)
        }
        0 -> toggleControls()
        else -> Unit
    }

    /**
     * let captures the old state. For example, when hidden is false the flag becomes true and all
     * three views fade to alpha 0 over 200 ms, and the next tap fades them back to 1.
     */
    private fun toggleControls() = controlsHidden.let { hidden ->
        controlsHidden = !hidden
        // Only alpha changes, so hidden controls keep their layout space and remain clickable.
        val alpha = if (hidden) 1f else 0f
        ObjectAnimator.ofFloat(binding.toolbar, View.ALPHA, alpha).setDuration(200).start()
        ObjectAnimator.ofFloat(binding.pageIndicator, View.ALPHA, alpha).setDuration(200).start()
        ObjectAnimator.ofFloat(binding.downloadButton, View.ALPHA, alpha).setDuration(200).start()
    }

    private fun onPageChanged() {
        updateShareMenu()
    }

    private fun shareImage() {
        R.string.logs_screen_photo_share.trackEvent()
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            // Lets the app picked in the chooser read the attached content uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        val context = requireContext()
        // With no stored path, the intent is still sent, just without EXTRA_STREAM.
        intent.attachImage(context, shareFilePath)
        val chooser = Intent.createChooser(intent, getString(R.string.photo_pager_share_title))
        startActivity(chooser)
    }

    private fun @receiver:StringRes Int.trackEvent() {
        App.appComponent().analyticsManager().logEvent(this)
    }

    private fun Intent.attachImage(context: Context, filePath: String?) = filePath?.let { path ->
        try {
            val file = File(path)
            // The authority must match the FileProvider declared for this package, or
            // getUriForFile throws, and that error is caught below.
            val providerAuthority = "${context.applicationContext.packageName}.fileProvider"
            val uri = FileProvider.getUriForFile(context, providerAuthority, file)
            context.grantUriPermission(context.applicationContext.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(android.content.Intent.EXTRA_STREAM, uri)
        } catch (e: Exception) {
            logMessage(6, "Couldn't attach image file to intent!")
        }
    }
}
