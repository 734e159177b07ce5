/*
 * Builds an AlertDialog whose items are the added options in the order they were added. Picking
 * item n runs the n-th action. The sheet appears only when show is called.
 */
package com.hc.friendtrack.ui.customerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** A list of options under a coloured title; choosing one runs its action. */
public class UIActionSheet {
    private final AlertDialog dialog;

    private UIActionSheet(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public interface OnOptionClickListener {
        void onClick();
    }

    public static class Builder {
        private final Context context;
        /**
         * options and actions are parallel lists: addOption appends to both, so the index "which"
         * in the click handler picks the action added together with that label.
         */
        private final List<String> options = new ArrayList<>();
        private final List<OnOptionClickListener> actions = new ArrayList<>();
        private TextView title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addOption(String option, OnOptionClickListener action) {
            options.add(option);
            actions.add(action);
            return this;
        }

        public Builder setTitle(String text, int colorRes) {
            title = new TextView(context);
            title.setText(text);
            title.setTextColor(ContextCompat.getColor(context, colorRes));
            // Padding is in pixels, so the title's spacing varies with screen density.
            title.setPadding(48, 32, 48, 32);
            return this;
        }

        /**
         * create copies the current options into an array, so options added afterwards do not
         * appear in this dialog.
         */
        public UIActionSheet create() {
            return new UIActionSheet(new AlertDialog.Builder(context).setCustomTitle(title)
                    .setItems(options.toArray(new String[0]), (d, which) -> actions.get(which).onClick())
                    .create());
        }
    }
}
