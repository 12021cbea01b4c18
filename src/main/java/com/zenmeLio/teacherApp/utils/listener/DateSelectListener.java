/*
 * Callback for a chosen date, which the date picker calls with a 1-based month.
 */
package com.zenmeLio.teacherApp.utils.listener;

public interface DateSelectListener {
    void onDateSelected(int year, int month, int day);
}
