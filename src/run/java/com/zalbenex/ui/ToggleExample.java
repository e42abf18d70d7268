/*
 * Builds one Toggle with ON and OFF labels from an attribute set and drives it by hand, printing
 * its state instead of asserting anything. It is measured unconstrained and laid out at its
 * measured size, then tapped, dragged left and dragged right. Finally it is drawn into a bitmap
 * that is saved as a PNG; native graphics mode makes the pixels real.
 */
package com.zalbenex.ui;

import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Makes a Toggle, lays it out, taps and drags it, and saves a picture of it to target/toggle.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToggleExample {
    @Test
    public void run() throws IOException {
        Toggle toggle = new Toggle(Robolectric.buildActivity(Activity.class).setup().get(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.onText, "ON").addAttribute(R.attr.offText, "OFF").build());
        // UNSPECIFIED lets the Toggle pick its own size, and layout gives it exactly that, so the
        // width and height used by the touches and the bitmap are non-zero.
        toggle.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        toggle.layout(0, 0, toggle.getMeasuredWidth(), toggle.getMeasuredHeight());
        System.out.println("laid out " + toggle.getWidth() + "x" + toggle.getHeight() + ", checked: " + toggle.isChecked());

        // Every touch goes through the vertical middle so it lands inside the view.
        float y = toggle.getHeight() / 2f;
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, y, 0));
        System.out.println("tapped, checked: " + toggle.isChecked());

        // A 70 px move left, from 80 to 10; ToggleTest has drags of more than 50 px decide by
        // direction, so this one should leave the Toggle off.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, y, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        System.out.println("dragged left, checked: " + toggle.isChecked());

        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A 70 px move right, which by the same rule should turn the Toggle on again.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 80, y, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, y, 0));
        System.out.println("dragged right, checked: " + toggle.isChecked());

        // Runs whatever the state changes above left queued on the main looper before the picture
        // is drawn.
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(toggle.getWidth(), toggle.getHeight(), Bitmap.Config.ARGB_8888);
        toggle.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws; try-with-resources
        // closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/toggle.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/toggle.png");
    }
}
