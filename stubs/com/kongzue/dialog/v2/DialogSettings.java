package com.kongzue.dialog.v2;

/** Stand-in for the kongzue dialog library's global settings. */
public class DialogSettings {
    /**
     * Read by no dialog in these stubs; in the library it picks the dialogs' look.
     */
    public static int style;
}
