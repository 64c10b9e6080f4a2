/*
 * Shows a dialog listing ways to contact support: activities that handle mailto, one fixed
 * social-network entry, and installed messengers taken from a package-to-link map. Showing the
 * dialog starts loadShareTargets, which runs the queries and repository.prepareReport off the main
 * thread. Back on the main thread it stores the report file and subject id, hides the progress
 * view and fills the grid adapter. A tap either opens the entry's url or sends a mail intent to
 * the exact activity that was tapped, then dismisses the dialog. packageManager is set in
 * onAttach, so it is ready before the queries read it.
 */
package ru.syredex.android.support

import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import app.resolve.ResolveInfoAdapter
import app.resolve.ResolveInfoWrapper
import app.ui.AppRateManager
import app.ui.copyToClipboard
import utils.getApplicationInfoOrNull
import app.ui.getDrawableCompat
import app.ui.ignoreError
import extensions.orThrow
import utils.buildSupportMessage
import dialog.AlertDialogBuilder
import presenter.SingleResultPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class SupportDialogFragment : DialogFragment(), AdapterView.OnItemClickListener {

    /**
     * Created in onCreateDialog and empty until the load succeeds, so taps before then find no
     * item and only dismiss.
     */
    private var adapter: ResolveInfoAdapter? = null
    private lateinit var packageManager: PackageManager
    private lateinit var progressBar: View
    /**
     * Stays null until prepareReport succeeds; in that case the mail intent is sent without an
     * attachment.
     */
    private var attachmentFile: File? = null
    /**
     * Written inside the map on the io thread and read in onItemClick on the main thread; it stays
     * 0 if the report never arrives.
     */
    private var subjectId: Int = 0
    /**
     * Disposed in onDestroy, so a load still running cannot reach the views of a destroyed dialog.
     */
    private val disposables = DisposableBag()
    private val repository = App.appComponent().supportReportProvider()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        packageManager = context.packageManager
    }

    /**
     * When there is no activity, the null result is passed to orThrow together with a
     * NullPointerException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = activity?.let { activity ->
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_support, FrameLayout(activity), false)
        val grid = dialogView.requireViewById<GridView>(R.id.grid)
        progressBar = dialogView.requireViewById<View>(R.id.progress)
        grid.onItemClickListener = this
        adapter = ResolveInfoAdapter(activity)
        grid.adapter = adapter

        val dialog = AlertDialogBuilder(activity)
            .setTitle(R.string.support)
            .setView(dialogView)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The load waits until the dialog is shown, so progressBar and adapter are already
        // assigned when onSuccess runs.
        dialog.setOnShowListener { loadShareTargets() }
        dialog
    }.orThrow(NullPointerException("Activity is null"))

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Mail entries from queryMailApps have an empty url, and every other entry has a non-empty
     * one, so url emptiness decides between the two branches.
     */
    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        val arguments = arguments
        val fromRate = arguments?.getBoolean("from_rate") ?: false

        val item = adapter?.getItem(position)
        if (item != null) {
            if (item.url.isNotEmpty()) {
                try {
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                    startActivity(viewIntent)
                } catch (e: ActivityNotFoundException) {
                    // When no activity handles the primary scheme, for example when the app is not
                    // installed, the alternative url is opened instead. That second start is not
                    // guarded, and an empty alternative does nothing.
                    if (item.alternativeUrl.isNotEmpty()) {
                        val altViewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(item.alternativeUrl))
                        startActivity(altViewIntent)
                    }
                }

                val context = context
                if (context != null) {
                    // A view intent carries no text, so the support message is placed on the
                    // clipboard for the user to paste.
                    copyToClipboard(context, buildSupportMessage(context, subjectId, fromRate))
                    Toast.makeText(context, R.string.push_copy_complete, Toast.LENGTH_SHORT).show()
                }
            } else {
                val context = context
                if (context != null) {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.data = Uri.parse("mailto:")
                    try {
                        // FileProvider.getUriForFile throws IllegalArgumentException for a file
                        // outside its configured paths. That is recorded and the mail still goes
                        // out without an attachment.
                        attachmentFile?.let { file ->
                            val authority = "${context.packageName}.fileProvider"
                            val attachmentUri = FileProvider.getUriForFile(context, authority, file)
                            this@SupportDialogFragment.context?.grantUriPermission(
                                this@SupportDialogFragment.context?.applicationContext?.packageName, attachmentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                            sendIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
                        }
                    } catch (e: IllegalArgumentException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        ignoreError(e)
                    }
                    // The optional body comes from arguments written by createArgs, and an empty
                    // string adds no extra.
                    val text = arguments?.getString(EXTRA_TEXT).orEmpty()
                    if (text.isNotEmpty()) {
                        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                    }

                    sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, buildSupportMessage(context, subjectId, fromRate))
                    // Targets the exact activity that resolved mailto, so no chooser appears.
                    sendIntent.setClassName(item.packageName, item.className)
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    startActivity(sendIntent)
                }
            }

            // Если отправляем отзыв из диалога оценки, то нужно сохранить статус оценки
            if (fromRate) {
                // The result tells a listener on the same request key that feedback came from the
                // rate flow.
                setFragmentResult("request_sending_report", Bundle.EMPTY)
                AppRateManager.setRated(true)
            }
        }
        // Runs in every case, including a missing item or a failed url start with no alternative.
        dismiss()
    }

    private fun loadShareTargets() {
        // The app queries run first, then the report is prepared, and both results are paired so a
        // single onSuccess receives them together.
        disposables.add(allApps
            .flatMap { apps ->
                repository.prepareReport().map { pair ->
                    subjectId = pair.second
                    Pair<File?, List<ResolveInfoWrapper>>(pair.first, apps)
                }.onErrorReturn { e ->
                    ignoreError(e)
                    Pair(null, apps)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SingleResultPresenter<Pair<File?, List<ResolveInfoWrapper>>>() {
                override fun onSuccess(pair: Pair<File?, List<ResolveInfoWrapper>>) {
                    attachmentFile = pair.first
                    progressBar.visibility = View.INVISIBLE
                    adapter?.addItems(pair.second)
                    adapter?.notifyDataSetChanged()
                }

                // On failure the progress view stays visible and the grid stays empty.
                override fun onError(e: Throwable) {
                    ignoreError(e)
                }
            }))
    }

    /**
     * Built anew on each read and called inside fromCallable, so the package queries run on the io
     * scheduler. The concatenation order is also the order of the grid.
     */
    private val allApps: Single<List<ResolveInfoWrapper>>
        get() = Single.fromCallable { queryMailApps() + queryVkApps() + queryMessengerApps() }

    /**
     * Flags of 0 return every activity that resolves a mailto SENDTO, and each gets an empty url
     * to mark it as mail.
     */
    private fun queryMailApps(): List<ResolveInfoWrapper> {
        val mailIntent = Intent(Intent.ACTION_SENDTO)
        mailIntent.data = Uri.parse("mailto:")
        val activities = packageManager.queryIntentActivities(mailIntent, 0)

        val result = ArrayList<ResolveInfoWrapper>(activities.size)
        for (info in activities) {
            val appTitle =  info.loadLabel(packageManager).toString()
            val appIcon =  info.loadIcon(packageManager)
            val packageName = info.activityInfo.packageName
            val className = info.activityInfo.name
            result.add(ResolveInfoWrapper(appTitle, appIcon, packageName, className, ""))
        }

        return result
    }

    /**
     * Only packages that getApplicationInfoOrNull finds produce an entry, and a detached fragment
     * yields an empty list.
     */
    private fun queryMessengerApps(): List<ResolveInfoWrapper> {
        val messengerApps = ArrayList<ResolveInfoWrapper>()
        for ((packageName, url) in contactLinks) {
            val result = context
                ?.getApplicationInfoOrNull(packageName)
                ?.let { applicationInfo ->
                    ResolveInfoWrapper(
                        title = applicationInfo.loadLabel(packageManager).toString(),
                        icon = applicationInfo.loadIcon(packageManager),
                        url = url
                    )
                }
            if (result != null) {
                messengerApps.add(result)
            }
        }

        return messengerApps
    }

    /**
     * Added without an install check, so it appears whenever a context exists.
     */
    private fun queryVkApps(): List<ResolveInfoWrapper> {
        val context = context
        return if (context != null) {
            listOf(
                ResolveInfoWrapper(
                    title = context.getString(R.string.support_channel_vk),
                    icon = context.getDrawableCompat(R.drawable.ic_vk_logo_tile),
                    url = getVkUrl(context),
                    alternativeUrl = "https://vk.com/im?media=&sel=-10000000",
                )
            )
        } else {
            emptyList()
        }
    }

    /**
     * Uses the app scheme only when the package is installed and the web link otherwise. Either
     * way onItemClick still has the web alternative to fall back on.
     */
    private fun getVkUrl(context: Context): String {
        return if (context.getApplicationInfoOrNull("com.vkontakte.android") != null)
            "vk://vk.com/im?media=&sel=-10000000"
        else
            "https://vk.com/im?media=&sel=-10000000"
    }

    companion object {

        /**
         * Argument key for the mail body read in onItemClick.
         */
        const val EXTRA_TEXT = "EXTRA_TEXT"

        /**
         * mapOf keeps insertion order, so messengers appear in this order. Two packages share one
         * link, and both are listed if both are installed.
         */
        private val contactLinks = mapOf(
            "org.telegram.messenger" to "tg://resolve?domain=ExampleSupportBot",
            "org.thunderdog.challegram" to "tg://resolve?domain=ExampleSupportBot",
            "com.viber.voip" to "viber://pa?chatURI=examplesupport",
            "com.whatsapp" to "https://wa.me/70000000000",
        )

        /**
         * JvmOverloads gives Java callers overloads with zero, one or two arguments.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(text: String = "", fromRate: Boolean = false) = SupportDialogFragment().apply {
            arguments = createArgs(text, fromRate)
        }

        /**
         * The "from_rate" key must match the one read in onItemClick, and a missing key reads as
         * false there.
         */
        fun createArgs(text: String = "", fromRate: Boolean = false): Bundle = bundleOf(
            EXTRA_TEXT to text,
            "from_rate" to fromRate
        )
    }
}
