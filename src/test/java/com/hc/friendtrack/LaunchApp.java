/*
 * Resolves the launcher activity from the package manager's launch intent and loads its class by
 * name, so the test follows whatever the manifest declares rather than naming a screen. After
 * start, print walks the decor view recursively, and the whole window is drawn into a bitmap that
 * is saved as a PNG.
 */
package com.hc.friendtrack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (see README): opens the launcher activity, prints its texts, saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        backend();
        Intent launcher = App.getIntance().getPackageManager().getLaunchIntentForPackage(App.getIntance().getPackageName());
        Activity screen = start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's laid-out size, so start must already have measured and
        // laid out the window; a width or height of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch-screen.png");
    }

    /**
     * Invisible or gone subtrees are skipped entirely. A TextView with empty text prints its hint
     * in brackets, so empty input fields still show their purpose. Because TextView subclasses
     * such as buttons and edit texts take the first branch, only ViewGroups are descended into.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
