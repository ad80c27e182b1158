/*
 * Opens system time and date pickers for a form field and reports the chosen value as text through
 * FormTimeUpdateListener. Each companion function reads the field's current value from the
 * FormSession and parses it with the caller's SimpleDateFormat pattern to seed the picker, falling
 * back to the current moment when that fails. On confirmation the picked value is formatted with
 * the same pattern and passed to the listener. The added Delete button passes an empty string
 * instead. Nothing is written to the session here, so storing the value is left to the listener.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

open class BaseFieldDateBuilder : AbstractFormFieldBuilder() {
    /**
     * Callback shared by both dialogs. It receives the formatted value, or an empty string when
     * the user deletes the value or when formatting fails.
     */
    interface FormTimeUpdateListener {
        fun changeValue(newValue: String)
    }

    companion object {
        @JvmStatic fun createTimeDialog(
            context: Context,
            stringFormat: String,
            field: Field,
            formSession: FormSession,
            formTimeUpdateListener:FormTimeUpdateListener
        ) {
            val currentValue = formSession.getValue(field.id).asString()
            var date: Date = Date()
            try {
                // A parse failure, a pattern that SimpleDateFormat rejects, or a null result
                // (turned into an exception by !!) all land in the catch, which leaves date at the
                // current time.
                date = SimpleDateFormat(stringFormat).parse(currentValue)!!
            } catch (e: Exception) {
                // keep the current time when the stored value can't be parsed
            }
            val mcurrentTime = Calendar.getInstance() as GregorianCalendar
            mcurrentTime.time = date

            val mTimePicker: TimePickerDialog
            // Only the hour and minute come from the picker, and the date part is fixed so the
            // output depends on the time alone. GregorianCalendar counts months from 0, so month 1
            // here is February. Picking 14:30 with the pattern "HH:mm" yields "14:30".
            val mTimeSetListener = TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                val year = 2000
                val month = 1
                val day = 1
                val gregorianOutputDate = GregorianCalendar(year, month, day, selectedHour, selectedMinute)
                try {
                    val simpleDateFormat = SimpleDateFormat(stringFormat)
                    formTimeUpdateListener.changeValue(simpleDateFormat.format(gregorianOutputDate.time))
                } catch (e: Exception) {
                    formTimeUpdateListener.changeValue("")
                }
            }

            // Passing false turns off the 24-hour view, so the picker shows AM/PM while the output
            // still follows stringFormat.
            mTimePicker = TimePickerDialog(
                context,
                AlertDialog.THEME_HOLO_LIGHT,
                mTimeSetListener,
                mcurrentTime[Calendar.HOUR_OF_DAY],
                mcurrentTime[Calendar.MINUTE],
                false
            )
            // show() has to come first, because AlertDialog creates its buttons when it is shown
            // and getButton returns null before that.
            mTimePicker.show()

            mTimePicker.getButton(AlertDialog.BUTTON_POSITIVE).setText(context.getString(R.string.Done))
            mTimePicker.getButton(AlertDialog.BUTTON_NEGATIVE).setText(context.getString(R.string.Cancel))
            val buttonNeutral = mTimePicker.getButton(AlertDialog.BUTTON_NEUTRAL)
            buttonNeutral.visibility = View.VISIBLE
            buttonNeutral.text = context.getString(R.string.Delete)
            // A listener set directly on the button replaces the dialog's own click handling, so
            // the dialog must be dismissed explicitly after clearing.
            buttonNeutral.setOnClickListener {
                formTimeUpdateListener.changeValue("")
                mTimePicker.dismiss()
            }
        }

        @JvmStatic fun createDateDialog(
            context: Context,
            stringFormat: String,
            field: Field,
            formSession: FormSession,
            formDateUpdateListener:FormTimeUpdateListener
        ) {
            val currentValue = formSession.getValue(field.id).asString()
            var date: Date = Date()
            try {
                date  = SimpleDateFormat(stringFormat).parse(currentValue)!!

            } catch (e: Exception) {
                // keep the current date when the stored value can't be parsed
            }
            var mcurrentDate = Calendar.getInstance() as GregorianCalendar
            mcurrentDate.time = date
            val mDatePicker: DatePickerDialog
            // DatePickerDialog and GregorianCalendar both count months from 0, so selectedMonth
            // passes through unchanged; choosing the third month gives 2. The time of day in the
            // output is midnight.
            val mDateSetListener = DatePickerDialog.OnDateSetListener { datePicker, selectedYear, selectedMonth, selectedDay ->
                val gregorianOutputDate = GregorianCalendar(selectedYear, selectedMonth, selectedDay)
                try {
                    val simpleDateFormat = SimpleDateFormat(stringFormat)
                    formDateUpdateListener.changeValue(simpleDateFormat.format(gregorianOutputDate.time))
                } catch (e: Exception) {
                    formDateUpdateListener.changeValue("")
                }
            }
            // Seeded from the parsed stored value, so reopening the picker shows the last saved
            // day.
            mDatePicker = DatePickerDialog(
                context,
                AlertDialog.THEME_HOLO_LIGHT,
                mDateSetListener,
                mcurrentDate[Calendar.YEAR],
                mcurrentDate[Calendar.MONTH],
                mcurrentDate[Calendar.DAY_OF_MONTH]
            )
            mDatePicker.show()

            mDatePicker.getButton(AlertDialog.BUTTON_POSITIVE).setText(context.getString(R.string.Done))
            mDatePicker.getButton(AlertDialog.BUTTON_NEGATIVE).setText(context.getString(R.string.Cancel))
            val buttonNeutral = mDatePicker.getButton(AlertDialog.BUTTON_NEUTRAL)
            buttonNeutral.visibility = View.VISIBLE
            buttonNeutral.text = context.getString(R.string.Delete)
            buttonNeutral.setOnClickListener {
                formDateUpdateListener.changeValue("")
                mDatePicker.dismiss()
            }
        }
    }
}
