/*
 * A Dialog holding only a default ProgressBar, which spins without end; callers show and dismiss
 * it.
 */
package com.hc.friendtrack.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner shown while the app waits for the backend. */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
