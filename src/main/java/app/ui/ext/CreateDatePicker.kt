package app.ui.ext

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import ru.syredex.android.R

/** A calendar picker for a date from today on, such as a policy's end date; today is preselected. */
fun createDatePicker(): MaterialDatePicker<Long> = MaterialDatePicker.Builder.datePicker()
    .setTitleText(R.string.sign_up_choose_first_date_title)
    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
    .setCalendarConstraints(
        CalendarConstraints.Builder()
            .setStart(MaterialDatePicker.todayInUtcMilliseconds())
            .setValidator(DateValidatorPointForward.now())
            .build()
    )
    .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
    .setTheme(R.style.NoKeyboardDatePickerDialogTheme)
    .build()
