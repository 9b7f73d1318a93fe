/*
 * Keeps a date field's value in the text form that DateUtils.format produces, and sends it to the
 * view on setup and after each picker choice.
 */
package com.valmebex.mobpay.form.field

import app.convert.isTrue
import app.market.util.DateUtils
import java.util.Calendar
import java.util.Date

class DatePresenter :
    FieldValidator<DateFieldContract>() {

    override fun setUp() {
        view?.setTitle(field.label)
        val parsed = DateUtils.parse(field.value)
        // Reformats the stored value at once, so what is shown matches later picker output.
        field.value = DateUtils.format(parsed)
        view?.setDisplayText(field.value)
        view?.setNote(field.note)
        view?.setEditable(field.editable.isTrue())
    }

    fun openDatePicker() {
        val calendar = Calendar.getInstance()
        // With no parsable value, the picker opens on today's date.
        calendar.time = DateUtils.parse(field.value) ?: Date()
        view?.showDatePicker(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun updateDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        updateValue(DateUtils.format(calendar.time) ?: "")
        view?.setDisplayText(field.value)
    }
}
