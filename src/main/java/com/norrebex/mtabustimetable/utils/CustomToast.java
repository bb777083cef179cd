/*
 * Makes and shows the toast in one static call, so callers never hold on to the Toast object.
 */
package com.norrebex.mtabustimetable.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast; isLong picks Toast.LENGTH_LONG over Toast.LENGTH_SHORT.
 */
public class CustomToast {

    public static void show(Context context, String text, boolean isLong) {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
