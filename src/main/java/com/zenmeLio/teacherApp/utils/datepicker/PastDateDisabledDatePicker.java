/*
 * A dialog-fragment date picker that opens on today and only allows dates from now to one year
 * ahead. Callers open it through showWithListener, and the chosen date reaches the listener with a
 * 1-based month.
 */
package com.zenmeLio.teacherApp.utils.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import com.zenmeLio.teacher.R;

import java.util.Calendar;

public final class PastDateDisabledDatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    final String tag = "PastDateDisabledDatePicker";
    com.zenmeLio.teacherApp.utils.listener.DateSelectListener listener = null;

    public PastDateDisabledDatePicker() {
        super();
    }

    /**
     * The listener is stored before show, so onDateSet has a target once the user picks a date.
     */
    public final void showWithListener(FragmentManager fragmentManager, String tag, com.zenmeLio.teacherApp.utils.listener.DateSelectListener listener) {
        this.listener = listener;
        show(fragmentManager, tag);
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        DatePickerDialog datePickerDialog;
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The themed constructor is used from Lollipop on, and older devices get the default
        // dialog style.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            datePickerDialog = new DatePickerDialog(getActivity(), R.style.style_date_picker_dialog, this, year, month, day);
        } else {
            datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
        }


        Calendar cl = Calendar.getInstance();
        // The upper bound is exactly one year from now. For example, opening the picker on 10
        // March allows dates up to 10 March of the next year.
        cl.add(Calendar.YEAR, 1);
        long maxDate = cl.getTimeInMillis();
        // The lower bound is one second before now, so today itself stays selectable.
        long minDate = System.currentTimeMillis() - 1000;

        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        return datePickerDialog;
    }


    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        view.setMinDate(System.currentTimeMillis()-1);
        // Calendar months are 0-based. Picking March gives 2 here, which is passed on as 3.
        listener.onDateSelected(year, month + 1, day);
    }
}
