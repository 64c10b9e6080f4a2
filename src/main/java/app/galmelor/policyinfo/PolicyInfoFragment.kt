/*
 * Acts as the passive view of an MVP screen for editing an insurance policy. Every button, field
 * and list click goes to the Moxy presenter, and the presenter answers through the show and
 * navigate methods here. The presenter is built lazily from the fragment arguments made by
 * createArguments. Camera access runs requestPermission, then permissionLauncher, then one of
 * three presenter callbacks. Deletion runs the confirm dialog, then presenter.deletePolicy, then
 * navigateBackWithResult, which publishes DeletedPolicyRequestCode before popping the back stack.
 */
package app.galmelor.policyinfo

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.base.BaseMvpFragment2
import app.car.mvp.PolicyData
import app.activity.contract.RequestPermissionContract
import app.binding2.PolicyInfoBinding
import app.base2.BottomSheetNavigator
import contract.GetContentContract
import dialog.AlertDialogBuilder
import app.ui.getTextOrEmpty
import app.ui.hideKeyboardFor
import app.ui.ext.addTrimmedTextListener
import app.ui.ext.createDatePicker
import app.ui.ext.setLayoutError
import app.ui.ext.setTextColorRes
import app.ui.ext.syncInputText
import app.ui.getErrorMessage
import app.ui.showToastMessage
import android.net.Uri
import android.provider.Settings
import app.ui.setTextWithoutHintAnimation
import app.ui.showToast
import app.ui.tintDrawable
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.galmelor.policy.info.GalmelorPolicyInfoPresenter

/**
 * Экран редактирования данных полиса ОСАГО.
 */
class PolicyInfoFragment : BaseMvpFragment2<PolicyInfoBinding>(), PolicyInfoView {

    /**
     * Moxy creates the presenter on first access and keeps it across recreation; restoreArguments
     * gets the bundle from createArguments, or an empty bundle if the fragment has no arguments.
     */
    private val presenter by moxyPresenter {
        App.appComponent().galmelorPolicyInfoPresenter().apply {
            restoreArguments(arguments ?: Bundle.EMPTY)
        }
    }

    // Результат выбора не обрабатывается.
    private val galleryLauncher = registerForActivityResult(GetContentContract()) { }

    /**
     * If the permission is granted, the capture flow starts again. After a refusal,
     * shouldShowRequestPermissionRationale returns false when Android will no longer show the
     * prompt, so the presenter gets the permanently denied callback; otherwise it gets the
     * ordinary denied callback.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) { granted ->
        if (granted) {
            presenter.onPhotoCaptureClick()
        } else {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                presenter.onCameraPermissionPermanentlyDenied()
            } else {
                presenter.onCameraPermissionDenied()
            }
        }
    }

    /**
     * Настройка тулбара, списка фото и полей ввода.
     */
    override fun View.onViewBound() {
        setupToolbar()
        // The adapter must be installed before showPhotoItems runs, because that method does
        // nothing if the list has no PhotoAdapter.
        setupPhotos()
        setupInputs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, so it exists before any result arrives; it
        // ignores the result bundle and only asks the presenter to retry.
        setFragmentResultListener(DeletedPhotoRequestCode) { _, _ ->
            presenterOf().onRetry()
        }
    }

    /**
     * Создание привязанного view-биндинга.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PolicyInfoBinding {
        // attachToParent is false because the fragment framework adds the root view to the
        // container itself.
        return PolicyInfoBinding.inflate(inflater, container, false)
    }

    /**
     * Отображение данных полиса.
     */
    override fun showPolicy(policy: PolicyData) {
        // One colour and one enabled flag, both taken from isEditable, are used for all three
        // fields.
        val textColor = if (policy.isEditable) R.color.colorTextPrimary else R.color.colorTextDisabled

        // A null value leaves its field unchanged, with its text, colour and enabled state as they
        // were. For example, series null and number "123" update only the number field.
        policy.series?.let { series ->
            binding.tilSeries.setTextWithoutHintAnimation(series)
            binding.tilSeries.editText?.setTextColorRes(textColor)
            binding.tilSeries.editText?.isEnabled=  policy.isEditable
        }

        policy.number?.let { number ->
            binding.tilNumber.setTextWithoutHintAnimation(number)
            binding.tilNumber.editText?.setTextColorRes(textColor)
            binding.tilNumber.editText?.isEnabled=  policy.isEditable
        }

        policy.endDate?.let { date ->
            binding.tilEndDate.setTextWithoutHintAnimation(date)
            binding.tilEndDate.editText?.setTextColorRes(textColor)
            binding.tilEndDate.editText?.isEnabled=  policy.isEditable
        }

        binding.groupStatus.isVisible = policy.hasStatus
    }

    /**
     * Отображение списка фото
     */
    override fun showPhotoItems(items: List<PhotoItemVo>) {
        (binding.rvPhotos.adapter as? PhotoAdapter)?.submitItems(items)
    }

    /**
     * Отображение просмотра внутри приложения.
     */
    override fun showPhoto(photo: PhotoVo) {
        // Nothing happens if the fragment is detached; otherwise the viewer replaces the whole
        // fragment_container in the activity, not a child container.
        val fragmentManager = activity?.supportFragmentManager ?: return
        with(fragmentManager.beginTransaction()) {
            // The four animations are, in order, enter and exit for opening, then pop enter and
            // pop exit for the Back press.
            setCustomAnimations(
                R.anim.photo_open_enter,
                R.anim.photo_open_exit,
                R.anim.photo_close_enter,
                R.anim.photo_close_exit,
            )
            replace(
                R.id.fragment_container,
                GalmelorPhotoFragment.newInstance(
                    photo.file?.absolutePath,
                    photo.previewUrl,
                    photo.downloadUrl,
                )
            )
            // This unnamed back stack entry lets Back bring this screen back in place of the
            // viewer.
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Отображение меню выбора серии полиса.
     */
    override fun showSeriesPopup() {
        val context = context ?: return
        // The popup is anchored to the series EditText; without that view, or without a context,
        // no menu is shown.
        PopupMenu(context, binding.tilSeries.editText ?: return).run {
            inflate(R.menu.menu_policy_series)
            setOnMenuItemClickListener { item ->
                val series = item.title ?: ""
                binding.tilSeries.setTextWithoutHintAnimation(series)
                presenterOf().onSeriesChanged(series.toString())
                true
            }
            show()
        }
    }

    /**
     * Отображение ошибки "серия полиса неверна".
     */
    override fun showPolicySeriesError(message: String) {
        binding.tilSeries.setLayoutError(message)
    }

    /**
     * Отображение предупреждения о серии полиса с подтверждением.
     */
    fun showSeriesWarning() {
        // The positive button runs the same save path as btnSave, so the three fields are read
        // again when it is pressed.
        val context = this.context ?: return
        AlertDialogBuilder(context)
            .setTitle(R.string.policy_warning_title)
            .setMessage(getString(R.string.policy_warning_message))
            .setPositiveButton(R.string.save) { _, _ ->
                onSaveClick(binding, requireView())
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    /**
     * Отображение ошибки "номер полиса неверен".
     */
    override fun showPolicyNumberError(message: String) {
        binding.tilNumber.setLayoutError(message)
    }

    /**
     * Отображение ошибки даты окончания полиса ОСАГО.
     */
    override fun showPolicyExpirationError(message: String) {
        binding.tilEndDate.setLayoutError(message)
    }

    override fun showEndDate(date: String) {
        binding.tilEndDate.syncInputText(date)
    }

    /**
     * Отображение календаря выбора даты для поля "дата окончания полиса".
     */
    override fun showCalendar() = with(createDatePicker()) {
        // The picked date goes to the presenter as it is. On dismiss, focusViewDelayed hides the
        // keyboard after a short delay.
        addOnPositiveButtonClickListener { date -> presenterOf().onExpirationDateSelected(date) }
        addOnDismissListener { focusViewDelayed() }
        // The picker is hosted in childFragmentManager, so it is tied to this fragment's
        // lifecycle.
        show(this@PolicyInfoFragment.childFragmentManager, null)
    }

    /**
     * Управление видимостью кнопки сохранения данных полиса ОСАГО.
     */
    override fun setSaveBtnVisibility(visible: Boolean) {
        // GONE also removes the button's space from the layout.
        binding.btnSave.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Отображение окна выбора способа загрузки фотографии.
     */
    override fun showLoading() {
        // It opens the bottom sheet in childFragmentManager; showContent closes it from the same
        // manager, so the two work as a pair.
        BottomSheetNavigator.show(childFragmentManager)
    }

    /**
     * Отображение окна выбора действия над изображением.
     */
    override fun showContent() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    /**
     * Отображение предложения выдать разрешение в настройках.
     */
    override fun showPermissionDeniedError() = showToast(
        requireActivity(),
        R.string.settings_request_permission
    )

    /**
     * Открытие экрана по данным [payload].
     */
    override fun showError(payload: Bundle) {
        val context = context ?: return
        // getErrorMessage turns the payload into text, which is shown as a toast; a detached
        // fragment shows nothing.
        context.showToastMessage(payload.getErrorMessage(context))
    }

    /**
     * Запуск внешнего активити.
     */
    override fun openChooser(intent: Intent) {
        // The result comes back through onActivityResult, which passes it to the presenter with
        // REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }

    /**
     * Отображение запроса на выдачу разрешения.
     */
    override fun requestPermission() {
        // The answer arrives in permissionLauncher's callback, not in onActivityResult.
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Закрытие клавиатуры.
     */
    override fun hideKeyboard() {
        view?.let {
            // The keyboard is closed using the window token of the fragment's root view; flags 0
            // means no special hide mode.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Запуск выбора файла.
     */
    override fun openGalleryPicker() {
        galleryLauncher.launch(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every request code is passed to the presenter without filtering, and super is not
        // called.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Отображение диалогового окна с подтверждением удаления данных о полисе.
     */
    override fun openDeletePolicyDialog() {
        // setCancelable(false) and setCanceledOnTouchOutside(false) mean only the two buttons can
        // close the dialog: the positive one deletes, the negative one only dismisses.
        val dialog = AlertDialogBuilder(requireActivity())
            .setTitle(R.string.galmelor_policy_details_delete_title)
            .setMessage(R.string.galmelor_policy_details_delete_message)
            .setPositiveButton(R.string.remove) { dialog, _ ->
                onDeletePolicyConfirmed(dialog)
            }
            .setNegativeButton(R.string.galmelor_policy_details_delete_cancel) { dialog, _ ->
                onCameraRationaleConfirmed(dialog)
            }
            .setCancelable(false)
            .create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Закрытие текущего окна
     */
    override fun navigateBack() {
        // This removes the top entry of the parent's back stack, so it assumes this screen was
        // added with addToBackStack.
        parentFragmentManager.popBackStack()
    }

    /**
     * Подтверждение удаления данных о полисе.
     */
    override fun openAppSettings() {
        // Opens the system details page for this app's package, where the user can grant the
        // camera permission by hand.
        val context = context ?: return
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }

    private fun onDeletePolicyConfirmed(dialog: DialogInterface) {
        // The delete request goes to the presenter before the dialog is dismissed.
        presenter.deletePolicy()
        dialog.dismiss()
    }

    /**
     * Отмена запроса разрешения.
     */
    private fun onCameraRationaleConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Передача результата об удалении полиса и закрытие экрана.
     */
    override fun navigateBackWithResult() {
        // The result is set before popping, so a listener for this key on the parent's manager
        // receives it. The bundle is empty because the key alone carries the meaning.
        setFragmentResult(
            DeletedPolicyRequestCode,
            Bundle.EMPTY
        )
        navigateBack()
    }

    /**
     * Настройка тулбара фрагмента
     */
    private fun setupToolbar() = binding.toolbar.run {
        // The navigation click goes to the presenter and does not pop the screen directly.
        setNavigationOnClickListener { onNavigationClick(it) }
        setTitle(getString(R.string.policy_info_title))
        context?.let {
            // The icon is tinted only while a context is available.
            navigationIcon?.tintDrawable(it, R.color.colorTextPrimary)
        }
    }

    /**
     * Настройка внешнего вида списка фотографий.
     */
    private fun setupPhotos() = binding.rvPhotos.run {
        // The list scrolls horizontally and is not reversed.
        layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
        // Any click reported by the adapter goes through PhotoClickFunction to
        // presenter.onItemClick.
        adapter = PhotoAdapter(PhotoClickFunction(presenter))
    }

    /**
     * Настройка внешнего вида и привязка обработчиков событий для полей экрана.
     */
    private fun setupInputs() = binding.run {
        btnScan.setOnClickListener { onScanClick(it) }
        tilSeries.editText?.setOnClickListener { onSeriesFieldClick(it) }
        // The number goes to the presenter on every trimmed text change. Series and end date are
        // not typed: their clicks open a popup or a calendar through the presenter.
        tilNumber.addTrimmedTextListener { presenterOf().onNumberChanged(it) }
        tilEndDate.editText?.setOnClickListener { onEndDateFieldClick(it) }

        // The binding is passed in because onSaveClick reads the three fields from it.
        btnSave.setOnClickListener { onSaveClick(this, it) }
        btnDelete.setOnClickListener { presenter.onDeleteClick() }
    }

    /**
     * Обработка нажатия на кнопку навигации тулбара.
     */
    private fun onNavigationClick(view: View) = presenter.onToolbarBackClick()

    /**
     * Обработка нажатия на кнопку сканирования.
     */
    private fun onScanClick(view: View) = presenter.onPhotoCaptureClick()


    /**
     * Вызов функции обработки клика по фотографии.
     */
    private class PhotoClickFunction(
        private val presenter: GalmelorPolicyInfoPresenter,
    ) : Function2<Any, Bundle, Unit> {

        // Both arguments go to the presenter unchanged.
        override fun invoke(item: Any, view: Bundle) = presenter.onItemClick(item, view)
    }

    /**
     * Обработка нажатия на поле серии полиса.
     */
    private fun onSeriesFieldClick(view: View) = presenter.onSeriesClick()

    /**
     * Вызов начала процедуры обработки нажатия на дату окончания полиса.
     */
    private fun onEndDateFieldClick(view: View) {
        presenter.onEndDateClick()
    }

    /**
     * Подготовка данных и вызов обработчика сохранения полиса.
     */
    private fun onSaveClick(binding: PolicyInfoBinding, view: View) = presenter.onSaveClick(
        binding.tilSeries.getTextOrEmpty(),
        binding.tilNumber.getTextOrEmpty(),
        binding.tilEndDate.getTextOrEmpty(),
    )

    /**
     * Доступ к презентеру экрана.
     */
    private fun presenterOf(): GalmelorPolicyInfoPresenter {
        // This returns the same instance as presenter, so the two are used interchangeably.
        return presenter
    }

    /**
     * Отложенный вызов [focusView] для корневого view фрагмента.
     */
    private fun focusViewDelayed() {
        // The call is posted to the root view's queue after FIX_KEYBOARD_FOCUS_DELAY ms; if the
        // view is already gone, nothing is scheduled.
        getView()?.let { viewManagerModel ->
            viewManagerModel.postDelayed(
                { focusView(viewManagerModel) },
                FIX_KEYBOARD_FOCUS_DELAY
            )
        }
    }

    /**
     * Работа с клавиатурой для переданного view.
     */
    private fun focusView(v: View) {
        (context ?: return).hideKeyboardFor(v)
    }

    companion object {
        /**
         * The photo-deletion key is private and is only listened for in onCreate.
         * DeletedPolicyRequestCode is public so other screens can listen for it.
         */
        private const val DeletedPhotoRequestCode = "deleted_photo_request_code"

        private const val REQUEST_CODE_SCAN = 2
        const val DeletedPolicyRequestCode = "deleted_policy_request_code"

        private const val FIX_KEYBOARD_FOCUS_DELAY = 100L

        /**
         * Fragments must be created this way, because the presenter reads its input from
         * arguments.
         */
        fun newInstance(vehiclePlate: String, policyId: Long) : PolicyInfoFragment {
            return PolicyInfoFragment().apply {
                arguments = createArguments(vehiclePlate, policyId)
            }
        }


        fun createArguments(vehiclePlate: String, policyId: Long): Bundle {
            // For example, createArguments("A123", 42L) gives a bundle with a String and a Long,
            // which the presenter receives through restoreArguments.
            return bundleOf("argument_vehicle_plate" to vehiclePlate,"argument_policy_id" to policyId,)
        }
    }
}
