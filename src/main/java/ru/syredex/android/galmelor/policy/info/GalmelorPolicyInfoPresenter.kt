/*
 * Runs a screen for one stored GALMELOR policy: it loads the policy by id, shows its series, number,
 * end date and attached photos, lets the user edit and save those three fields, attach photos from
 * a camera or gallery, and delete the policy. restoreArguments must be called first, since it sets
 * vehiclePlate and starts the load. Until the loaded PolicyDto is cached in policy, saving,
 * deleting, retrying and photo file creation do nothing. The loaded values are the baseline the
 * save button is compared against, and a successful save reloads them. Photos go through a file
 * made in advance by createPhotoIntent, which the activity result fills or deletes before the list
 * is rebuilt.
 */
package ru.syredex.android.galmelor.policy.info

import analytics.AnalyticsManager
import app.car.mvp.PolicyData
import app.permission.DatabaseItemLoader
import app.galmelor.policyinfo.PhotoHeaderItem
import app.galmelor.policyinfo.PhotoVo
import app.galmelor.policyinfo.PolicyInfoView
import app.policy.data.GalmelorPolicyEntity as PolicyDto
import app.ui.DateFormatter
import app.ui.ext.buildPolicyFile
import app.ui.ext.listImageFiles
import app.ui.ignoreError
import app.ui.stripWhitespace
import app.galmelor.policyinfo.PhotoItemVo
import validation.checkNotBlank
import validation.isNotBlankOrInvoke
import validation.validateTenDigits
import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import java.io.File
import java.io.IOException
import java.util.UUID
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class GalmelorPolicyInfoPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val getGalmelorPolicyUseCase: DatabaseItemLoader,
    private val deleteGalmelorPolicyUseCase: DeleteGalmelorPolicyUseCase,
    private val editGalmelorPolicyUseCase: EditGalmelorPolicyUseCase
) : BasePresenter<PolicyInfoView>() {

    /**
     * Set only by restoreArguments, and reading it earlier throws
     * UninitializedPropertyAccessException. It is passed to the attachment helpers and to both use
     * cases.
     */
    lateinit var vehiclePlate: String
    /**
     * Policy as last loaded. It is null until the first load succeeds, and its fields are the
     * baseline for updateSaveEnabled.
     */
    private var policy: PolicyDto? = null
    /**
     * Target file made by the latest createPhotoIntent call: the camera writes into it, a gallery
     * pick is copied into it, and a cancelled result deletes it.
     */
    private var photoFile: File? = null
    /**
     * Current edited values, seeded from the loaded policy and updated by the change callbacks.
     */
    private var series: String? = null
    private var number: String? = null
    private var expirationDate: Long? = null

    private fun logScreenOpened() {
        analyticsManager.logEvent(R.string.analytics_screen_policy_info)
    }

    /**
     * Fetches the policy by id, caches it along with the editable baseline, and pushes a
     * PolicyData to the view. It also runs after each successful save to refresh that baseline. On
     * failure the content is shown and the error is only passed to ignoreError.
     */
    private fun loadPolicy(id: Long) {
        interact(getGalmelorPolicyUseCase, id, {
            onStart(false)
            onSuccess(false, { loaded -> (loaded as PolicyDto).let {
                policy = it
                series = it.series
                number = it.number
                expirationDate = it.expirationDate

                // A null end date stays null. Otherwise it becomes day.month.year text, the same
                // pattern savePolicyChanges parses back.
                val dateEndFormatted = it.expirationDate?.let { end ->
                    DateFormatter.format(end, "dd.MM.yyyy")
                }
                // Any non-null status counts as archived, whatever its value.
                val isArchived = it.status != null
                val isRsa = PolicyKind.fromValue(it.source) == PolicyKind.RSA

                viewState.showPolicy(PolicyData(
                    it.series,
                    it.number,
                    dateEndFormatted,
                    isArchived,
                    isRsa
                ))

                showFiles(it)
            } })
            onError(false, {
                viewState.showContent()
                it.ignoreError()
            })
        })
    }

    /**
     * Builds the list in a fixed order: the remote preview first, only when previewUrl is set,
     * then one item per local image file for this plate and policy, then the optional add-photo
     * header.
     */
    private fun showFiles(policy: PolicyDto) {
        val photoVos = mutableListOf<PhotoItemVo>()
        policy.previewUrl?.let {
            photoVos.add(PhotoVo(previewUrl = it, downloadUrl = policy.downloadUrl))
        }
        val files =
            policy.listImageFiles(context, vehiclePlate).map { file -> PhotoVo(file = file) }
        photoVos.addAll(files)
        viewState.showPhotoItems(appendPhotoHeader(photoVos))
    }

    // The add-photo item is offered only while fewer than four attachments are shown
    private fun appendPhotoHeader(list: List<PhotoItemVo>): List<PhotoItemVo> {
        // Example: a preview plus two local files gives three items, so the header is added as a
        // fourth; four items get no header.
        if (list.size < 4) {
            return list + PhotoHeaderItem
        }

        return list
    }

    fun onRetry() {
        // Rebuilds only the photo list from the cached policy. Nothing is reloaded, and nothing
        // happens before the first load.
        policy?.let { showFiles(it) }
    }

    fun restoreArguments(arguments: Bundle) {
        // A missing id reads as 0 and a missing plate as an empty string. The plate must be set
        // before loadPolicy runs, because showFiles reads it.
        val id = arguments.getLong("argument_policy_id")
        vehiclePlate = arguments.getString("argument_vehicle_plate") ?: ""
        loadPolicy(id)
    }

    fun onCameraPermissionPermanentlyDenied() {
        viewState.openAppSettings()
    }

    fun onToolbarBackClick() {
        viewState.navigateBack()
    }

    fun onCameraPermissionDenied() {
        viewState.showPermissionDeniedError()
    }

    fun onSeriesChanged(series: String) {
        this.series = series
        updateSaveEnabled()
    }

    fun onNumberChanged(text: String) {
        number = text

        // Ten or more characters hide the keyboard, but the text is still stored and compared like
        // any other edit.
        if (text.length >= 10) {
            viewState.hideKeyboard()
        }
        updateSaveEnabled()
    }

    fun onExpirationDateSelected(time: Long) {
        expirationDate = time

        viewState.showEndDate(
            DateFormatter.format(time, "dd.MM.yyyy")
        )
        updateSaveEnabled()
    }

    private fun updateSaveEnabled() {
        // Enabled when any edited value differs from the loaded one. For example, changing the
        // number and then typing the original back disables the button again.
        val enabled = policy?.series != series || policy?.number != number
                || policy?.expirationDate != expirationDate
        viewState.setSaveBtnVisibility(enabled)
    }

    fun onSaveClick(series: String, number: String, expirationDate: String) {
        // All three validators run first and are combined afterwards, so every invalid field shows
        // its own error at once; a && chain would stop at the first failure.
        val validSeries = validateSeries(series)
        val validNumber = validateNumber(number)
        val validExpirationDate = validateExpirationDate(expirationDate)

        val validateIsSuccess = listOf(validSeries, validNumber, validExpirationDate)
            .all { it }

        if (validateIsSuccess) {
            // The submitted strings are saved, not the values tracked by the change callbacks.
            savePolicyChanges(series, number, expirationDate)
        }
    }

    fun onPhotoGalleryClick() {
        viewState.openGalleryPicker()
    }

    fun onPhotoCaptureClick() {
        viewState.openChooser(createPhotoIntent())
    }

    fun onItemClick(item: Any, bundle: Bundle) {
        // The add-photo header only asks the view for a permission, and item types other than
        // these two are ignored.
        when (item) {
            is PhotoHeaderItem -> viewState.requestPermission()
            is PhotoVo -> showAttachment(item)
        }
    }

    private fun showAttachment(photo: PhotoVo) {
        viewState.showPhoto(photo)
    }

    fun onEndDateClick() {
        viewState.showCalendar()
    }

    fun onSeriesClick() {
        viewState.showSeriesPopup()
    }

    fun onDeleteClick() {
        viewState.openDeletePolicyDialog()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code of the photo chooser
        if (requestCode == 2) {
            handlePhotoResult(resultCode, data)
        }
    }

    private fun handlePhotoResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            // A result without a data Uri copies nothing. A returned Uri is copied into the
            // prepared file.
            Activity.RESULT_OK -> data?.let {
                try {
                    it.data?.let { uri ->
                        copyUriToFile(context, uri)
                    }
                } catch (throwable: Throwable) {
                    // Any failure while reading or writing, including a Uri that cannot be opened,
                    // is swallowed and reported with a generic message.
                    throwable.ignoreError()
                    showErrorMessage()
                }
            }

            else -> photoFile?.delete()
        }
        // The list is rebuilt after every result, whether it succeeded, failed or was cancelled.
        policy?.let { showFiles(it) }
    }

    private fun copyUriToFile(context: Context, uri: Uri): File? {
        // For content Uris the extension comes from the resolver's MIME type, so image/png gives
        // png and an unknown type gives an empty string. Other Uris take the extension from the
        // path.
        val fileExtension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(context.contentResolver.getType(uri)).orEmpty()
        } else {
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path ?: "")).toString())
        }

        // The extension is only used when no file was prepared; an existing photoFile keeps its
        // jpg name whatever was picked.
        val copyFile = photoFile ?: createPhotoFile(context, fileExtension)
        val inputStream = context.contentResolver.openInputStream(uri)

        // If the stream or the file is null nothing is written, and the file, possibly empty, is
        // still returned.
        inputStream?.use { input ->
            copyFile?.outputStream()?.use { output ->
                input.copyTo(output)
            }
        }

        return copyFile
    }

    private fun showErrorMessage() {
        viewState.showError(bundleOf("error_message" to context.getString(R.string.message_smth_went_wrong)))
    }

    /**
     * Creates the target file first so its content Uri can be handed to every camera app. It then
     * wraps a gallery picker in a chooser, with the camera intents as extra initial choices.
     */
    private fun createPhotoIntent(): Intent {
        val type = "image/*"
        val photoFile = createPhotoFile(context, "jpg")
        this.photoFile = photoFile
        val uri = photoFile?.let {
            // The authority must match a FileProvider declared by the app, otherwise getUriForFile
            // throws IllegalArgumentException.
            FileProvider.getUriForFile(
                context,
                "${context.applicationContext.packageName}.fileProvider",
                it
            )
        }
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val cameraIntents = context.packageManager.queryIntentActivities(captureIntent, 0)
            .map { camera ->
                Intent(captureIntent).apply {
                    component = ComponentName(camera.activityInfo.packageName, camera.activityInfo.name)
                    setPackage(camera.activityInfo.packageName)
                    putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
            }

        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).setType(type)
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(type))

        return Intent.createChooser(
            galleryIntent,
            context.getString(R.string.message_choose_photo)
        ).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())
        }
    }

    /**
     * Returns null when no policy is loaded or on IOException. Otherwise it makes the policy's
     * attachment directory if needed and creates an empty file with a random UUID name, so
     * repeated captures do not collide.
     */
    private fun createPhotoFile(context: Context, extension: String): File? =
        try {
            policy?.let {
                val attachmentDir =
                    this.context.buildPolicyFile(vehiclePlate, it.series, it.number)
                        .also { dir -> if (!dir.exists()) dir.mkdirs() }

                val fileName = "${UUID.randomUUID()}.$extension"
                File(attachmentDir, fileName).also { file -> file.createNewFile() }
            }
        } catch (e: IOException) {
            null
        }

    private fun savePolicyChanges(
        seriesText: String,
        numberText: String,
        expirationDateText: String
    ) {
        // Nothing happens before a policy is loaded.
        policy?.let { loaded ->
            // The plate is sent with whitespace stripped. An end date that does not parse as
            // day.month.year is sent as 0L.
            interact(
                editGalmelorPolicyUseCase,
                EditGalmelorPolicyUseCase.Params(
                    vehiclePlate = vehiclePlate.stripWhitespace(),
                    oldPolicy = loaded,
                    newSeries = seriesText,
                    newNumber = numberText,
                    newExpirationDate = DateFormatter.parse(
                        expirationDateText,
                        "dd.MM.yyyy"
                    )?.time ?: 0L
                )
            ) {
                onSuccess(false, {
                    viewState.setSaveBtnVisibility(false)
                    // Reloading replaces policy and the baseline fields, so the save button then
                    // compares against the saved values.
                    loadPolicy(loaded.id)
                })
            }
        }
    }

    fun deletePolicy() {
        // The loaded id, plate, series and number are all passed to the delete use case. On
        // completion the view navigates back with a result.
        policy?.let {
            interact(
                deleteGalmelorPolicyUseCase,
                DeleteGalmelorPolicyUseCase.Params(
                    it.id, vehiclePlate, it.series, it.number
                )
            ) {
                onSuccess(
                    false,
                    {
                        viewState.navigateBackWithResult()
                    }
                )
            }
        }
    }

    /**
     * Empty and wrong-length input each show their own error text, and the result tells
     * onSaveClick whether the number passed.
     */
    private fun validateNumber(numberText: String): Boolean {
        return validateTenDigits(
            numberText,
            onEmptyError = {
                viewState.showPolicyNumberError(
                    context.getString(R.string.error_empty_galmelor_number)
                )
            },
            onWrongLengthError = {
                viewState.showPolicyNumberError(
                    context.getString(R.string.error_incorrect_galmelor_number)
                )
            }
        )
    }

    private fun validateSeries(seriesText: String): Boolean {
        // A blank series shows the empty-series error and yields false.
        return seriesText.isNotBlankOrInvoke {
            viewState.showPolicySeriesError(
                context.getString(R.string.error_empty_galmelor_series)
            )
        }
    }

    private fun validateExpirationDate(expirationDateText: String): Boolean {
        // Only emptiness is checked here; the format is met only when savePolicyChanges parses the
        // text.
        return expirationDateText.checkNotBlank(
            onCheckFailed = {
                viewState.showPolicyExpirationError(
                    context.getString(R.string.error_empty_galmelor_expiration_date)
                )
            }
        )
    }

    override fun onFirstViewAttach() {
        // Moxy calls this once, on the first view attach, so the screen is logged once rather than
        // on every reattach.
        logScreenOpened()
    }
}
