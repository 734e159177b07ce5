package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/** Stand-in for the kongzue dialog library's layout dialog, on android.app.Dialog. */
public class CustomDialog {
    private final Dialog dialog;

    private CustomDialog(Context context) {
        dialog = new Dialog(context);
    }

    public static CustomDialog show(Context context, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        onBindView.onBind(customDialog, view);
        customDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.dialog.setContentView(view);
        customDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.dialog.show();
        return customDialog;
    }

    public void doDismiss() { dialog.dismiss(); }

    public interface OnBindView {
        void onBind(CustomDialog dialog, View rootView);
    }
}
