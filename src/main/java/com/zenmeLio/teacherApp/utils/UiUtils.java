package com.zenmeLio.teacherApp.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.widget.EditText;

public final class UiUtils {

    public static void startActivity(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static String getTrimmedText(AppCompatEditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    // The date field's text in the one form every attendance call sends (as the date picker writes it).
    public static String formatDate(AppCompatEditText dateField) {
        return getTrimmedText(dateField);
    }
}
