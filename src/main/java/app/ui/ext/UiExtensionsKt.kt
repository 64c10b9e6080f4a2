/*
 * Kotlin extensions for TextInputLayout errors and text sync, debounced input listening, theming,
 * pickers, dialogs, cache file paths, date formatting and window insets. syncInputText,
 * setLayoutError and addTrimmedTextListener all reset the layout's error state, and the first two
 * call adjustErrorPadding to re-pad the error row. buildPolicyFile, buildVehicleDir and
 * listImageFiles share one "Transport/<plate>" layout under the chosen cache directory.
 */
package app.ui.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import api.InternalServerException
import ru.syredex.android.R
import app.ui.getColorCompat
import app.ui.ignoreError
import app.ui.setTextWithoutHintAnimation
import app.ui.stripWhitespace
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.policy.data.GalmelorPolicyEntity as PolicyDto

/**
 * Assigns the error only when it differs, then re-pads the error row. Null clears it and turns
 * error mode off.
 */
fun TextInputLayout.setLayoutError(error: String?) {
    if (error != null) {
        if (this.error != error) this.error = error
        this.adjustErrorPadding()
    } else {
        this.error = null
        isErrorEnabled = false
    }
}

/**
 * For example, "a[b]c".replaceAfterBefore("[", "]") gives "b". A missing delimiter leaves that
 * side of the string unchanged.
 */
fun String.replaceAfterBefore(after: String, before: String): String =
    substringAfter(after).substringBefore(before)

/**
 * Reaches into Material's internal error TextView, drops its font padding, and sets its
 * grandparent's top padding to 0 and bottom to Material's error padding. Any failure, including a
 * missing view, goes to ignoreError.
 */
fun TextInputLayout.adjustErrorPadding() {
    try {
        val errorView = findViewById<TextView>(com.google.android.material.R.id.textinput_error)!!
        errorView.includeFontPadding = false
        errorView.parent.parent.let { parent ->
            if (parent is ViewGroup) {
                val padding = resources.getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_textinput_error_bottom_padding)
                parent.setPadding(parent.paddingLeft, 0, parent.paddingRight, padding)
            }
        }
    } catch (e: Exception) {
        ignoreError(e)
    }
}

/**
 * Replaces the text only when it differs, clearing any error. Null empties the field but keeps an
 * existing error and re-pads it.
 */
fun TextInputLayout.syncInputText(newValue: String?) {
    if (newValue != null) {
        val current = editText?.text?.toString()
        if (current != newValue) {
            setTextWithoutHintAnimation(newValue)
            error = null
            isErrorEnabled = false
        }
    } else {
        editText?.text?.clear()
        if (!error.isNullOrBlank()) adjustErrorPadding()
    }
}


/**
 *  Добавляет к URI сегмент пути "profile"
 */
val String.uriProfile: String
    get() = Uri.parse(this)
        .buildUpon()
        .appendPath("profile")
        .toString()

/**
 * Builds a new Calendar at this date shifted by whole years. For example, yearsDiff -18 moves
 * 2024-05-01 to 2006-05-01.
 */
fun Date.toCalendar(yearsDiff: Int) = Calendar
    .getInstance()
    .also { it.time = this }
    .apply { add(Calendar.YEAR, yearsDiff) }

/**
 * The block fires after the 300 ms debounce and only while the layout has focus, so text set
 * without focus is not reported. The error is cleared on every firing.
 */
fun TextInputLayout.addTrimmedTextListener(block: (String) -> kotlin.Unit) {
    editText?.addTextChangedListener(
        DebouncedTextWatcher {
            editText?.let { text ->
                if (hasFocus()) block(
                    text.text.toString().trim()
                )
                error = null
                isErrorEnabled = false
            }
        }
    )
}

/**
 * Only the first character changes, title-cased in the default locale; "abc" becomes "Abc".
 */
fun String.capitalize(): String =
    replaceFirstChar {
        if (it.isLowerCase())
            it.titlecase(Locale.getDefault())
        else it.toString()
    }

fun TextView.setBackgroundTintRes(@ColorRes id: Int) = run {
    backgroundTintList = ContextCompat.getColorStateList(context, id)
}

fun TextView.setTextColorRes(@ColorRes id: Int) = setTextColor(context.getColorCompat(id))

/**
 * Does nothing while the fragment has no context or activity.
 */
fun <T : Fragment> T.statusBarColorRes(@ColorRes id: Int) {
    context?.also { ctx ->
        activity?.window?.statusBarColor = ctx.getColorCompat(id)
    }
}

/**
 * getDimension already returns pixels, so PX units keep the size from being scaled again.
 */
fun TextView.sizeDims(@DimenRes id: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(id))
}

fun Context.createBottomSheetDialog(view: View?, secondVariant: Boolean = false): Dialog {
    // Both numbers are passed as the BottomSheetDialog theme; the flag selects between them.
    val theme = if (secondVariant) 2132083010 else 2132083011
    return BottomSheetDialog(this, theme).apply {
        this.setCanceledOnTouchOutside(false)
        // When shown, the parent of view is treated as the sheet container, expanded and made
        // non-draggable. A null view or parent skips this.
        setOnShowListener { dialogInterface ->
            (view?.parent as View?)?.also { parentContainer ->
                BottomSheetBehavior.from(parentContainer).apply {
                    setState(BottomSheetBehavior.STATE_EXPANDED)
                    setDraggable(false)
                }
            }
        }
    }
}

/**
 * Opens on today in calendar mode, limited by calendarConstraints.
 */
fun newDatePicker() = MaterialDatePicker.Builder.datePicker()
    .setTitleText(R.string.sign_up_choose_first_date_title)
    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
    .setCalendarConstraints(calendarConstraints())
    .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
    .setTheme(R.style.NoKeyboardDatePickerDialogTheme)
    .build()


/**
 * Ends the range at the current moment, so the picker offers no months after the current one.
 */
fun calendarConstraints(): CalendarConstraints {
    val today = Calendar.getInstance().timeInMillis
    return CalendarConstraints.Builder()
        .setEnd(today)
        .build()
}


/**
 * Only InternalServerException yields "error_message" with its inner error message; anything else
 * gives the shared empty Bundle.
 */
fun Throwable.errorBundle(): Bundle = when (this) {
    is InternalServerException -> bundleOf("error_message" to this.error.message)
    else -> Bundle.EMPTY
}

/**
 * Uses the external cache when storage is mounted, otherwise the internal cache. For example,
 * plate "A1", series "XX" and number "7" resolve to Transport/A1/XX7, with series and number
 * joined directly.
 */
fun Context.buildPolicyFile(vehiclePlate: String, policySeries: String, policyNumber: String): File =
    File(
        cacheDir.let { cache ->
            if (run { Environment.getExternalStorageState() } == Environment.MEDIA_MOUNTED)
                externalCacheDir
            else
                cache
        },
        "Transport${File.separator}${vehiclePlate.stripWhitespace()}${File.separator}$policySeries$policyNumber"
    )

/**
 * Same root choice as buildPolicyFile, stopping at the vehicle directory.
 */
fun Context.buildVehicleDir(vehiclePlate: String): File =
    File(
        cacheDir.let { cache ->
            if (run { Environment.getExternalStorageState() } == Environment.MEDIA_MOUNTED)
                externalCacheDir
            else
                cache
        },
        "Transport${File.separator}${vehiclePlate.stripWhitespace()}"
    )

/**
 * Matches .jpg, .jpeg and .png by case-sensitive suffix. When listFiles returns null, such as for
 * a missing directory, the result is an empty array.
 */
fun PolicyDto.listImageFiles(context: Context, vehiclePlate: String): Array<File> = context
    .buildPolicyFile(vehiclePlate, series, number)
    .listFiles { _, name ->
        name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
    } ?: emptyArray()


fun FragmentTransaction.withDefaultAnimations(): FragmentTransaction = this.setCustomAnimations(
    R.anim.slide_in,
    R.anim.slide_out,
    R.anim.slide_back_in,
    R.anim.slide_back_out
)

/**
 * Formats the day, the month name in the Russian locale and the year into
 * R.string.russian_template. Null gives "".
 */
fun Resources.formatRussianTimestamp(timestamp: Long?): String {
    return if (timestamp != null) {
        val date = Date(timestamp)
        val calendar = Calendar.getInstance().apply { time = date }
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = SimpleDateFormat("MMMM", Locale("ru")).format(date)
        val year = calendar.get(Calendar.YEAR)
        getString(R.string.russian_template, day, month, year)
    } else ""
}

/**
 * Both modes draw a transparent status bar and apply system-bar insets as margins on rootView.
 * true lays content behind the status bar with a top margin of 0; false lets the decor fit and
 * uses the status-bar height as the top margin.
 */
fun Activity.changeFullscreen(
    statusEnabled: Boolean,
    rootView: View,
) {
    if (statusEnabled) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, windowsInset ->
            windowsInset.getInsets(WindowInsetsCompat.Type.systemBars())
                .also { sysBar ->
                    v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = sysBar.left
                        bottomMargin = sysBar.bottom
                        rightMargin = sysBar.right
                        topMargin = 0
                    }
                }
            // Consuming the insets stops them from reaching child views, so the margins are not
            // applied twice.
            WindowInsetsCompat.CONSUMED
        }
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, true)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, windowsInset ->
            windowsInset.getInsets(WindowInsetsCompat.Type.systemBars())
                .also { sysBar ->
                    val topInsets = windowsInset.getInsets(WindowInsetsCompat.Type.statusBars())
                    v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = sysBar.left
                        bottomMargin = sysBar.bottom
                        topMargin = topInsets.top
                        rightMargin = sysBar.right
                    }
                }
            WindowInsetsCompat.CONSUMED
        }
    }
}
