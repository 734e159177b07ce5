/*
 * Shows short toasts from any thread by posting them to the main looper.
 */
package com.hc.friendtrack.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hc.friendtrack.App;

public class ToastUtils {

    /** Shows the text on the main thread, whichever thread calls. */
    public static void showToast(String text) {
        // Posting defers the toast even for main-thread callers until the looper runs again.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getIntance(), text, Toast.LENGTH_SHORT).show());
    }
}
