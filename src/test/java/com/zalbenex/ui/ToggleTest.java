/*
 * Pins down the Toggle widget under Robolectric, with native graphics at xxhdpi, where density is
 * 3. The tests cover where labels, colours and drawables come from, and how taps, drags, cancels
 * and disabling change the checked state. They also cover measuring, the setChecked slide and
 * UnitConverter rounding. Visual checks draw the laid-out Toggle into a bitmap and look for exact
 * colours, either anywhere in one half of the columns for labels or at one pixel near each edge
 * for the slider and track. Touches go through dispatchTouchEvent at mid-height, and advance steps
 * the clock in 10 ms frames.
 */
package com.zalbenex.ui;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi") // labels wide enough that some of their pixels have the exact colour
public class ToggleTest {
    /**
     * Opaque colours that are also written into attributes below as #ffffff00, #ff00ffff and
     * #ffff00ff, so a matching pixel shows which attribute coloured it.
     */
    private static final int YELLOW = 0xffffff00, CYAN = 0xff00ffff, MAGENTA = 0xffff00ff;
    private static final int TRACK = 0xff37474f, SLIDER = 0xff1565c0; // the bundled drawables
    private static final int RED = 0xffcc0000, GREEN = 0xff669900; // holo_red_dark, holo_green_dark

    /**
     * A fresh launched activity for every test, since JUnit makes a new instance per test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Robolectric.AttributeSetBuilder labels() {
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.onText, "ON")
                .addAttribute(R.attr.offText, "OFF");
    }

    /** A context whose theme holds only the given styles. */
    private Context themed(int... styles) {
        // A theme from newTheme starts empty, so only the styles applied here are visible to the
        // Toggle.
        Resources.Theme theme = activity.getResources().newTheme();
        for (int style : styles) theme.applyStyle(style, true);
        // Overriding getTheme makes the Toggle resolve its theme attributes against exactly this
        // theme.
        return new ContextThemeWrapper(activity, 0) {
            @Override
            public Resources.Theme getTheme() {
                return theme;
            }
        };
    }

    private static Toggle layOut(Toggle toggle) {
        toggle.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        toggle.layout(0, 0, toggle.getMeasuredWidth(), toggle.getMeasuredHeight());
        return toggle;
    }

    private static Bitmap draw(Toggle toggle) {
        // The Toggle must already be laid out; with a zero width or height createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(toggle.getWidth(), toggle.getHeight(), Bitmap.Config.ARGB_8888);
        toggle.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether any pixel of the columns from fromX to toX has the colour. */
    private static boolean shows(Bitmap bitmap, int color, int fromX, int toX) {
        // Scans columns fromX up to but not including toX over every row, and compares exact ARGB
        // values, so blended edge pixels never match.
        for (int x = fromX; x < toX; x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color) return true;
        return false;
    }

    /** The colour left of the labels and the colour right of them: the slider's and the track's when off. */
    private static int[] ends(Bitmap bitmap) {
        // Samples x = 3 and x = width - 3 on the middle row. Off, they read slider then track; on,
        // track then slider, as the setChecked test expects.
        int y = bitmap.getHeight() / 2;
        return new int[] {bitmap.getPixel(3, y), bitmap.getPixel(bitmap.getWidth() - 3, y)};
    }

    private static void touch(Toggle toggle, int action, float x, float y) {
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Down at fromX, a single move to toX, then the end action at toX, so the Toggle sees one jump
     * of |toX - fromX| px.
     */
    private static void drag(Toggle toggle, float fromX, float toX, int endAction) {
        float y = toggle.getHeight() / 2f;
        touch(toggle, MotionEvent.ACTION_DOWN, fromX, y);
        touch(toggle, MotionEvent.ACTION_MOVE, toX, y);
        touch(toggle, endAction, toX, y);
    }

    /** Runs the frames of the next milliseconds, once the choreographer follows the clock. */
    private static void advance(int millis) {
        // Ten milliseconds per step, rounded up: advance(150) idles 15 times, and advance(155)
        // would idle 16 times, or 160 ms.
        for (int elapsed = 0; elapsed < millis; elapsed += 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void showsLabelsColoursAndDrawablesFromXmlAttributes() {
        // Colour resources given as drawables paint the slider and track in flat holo colours, so
        // the end samples match them exactly.
        AttributeSet attrs = labels()
                .addAttribute(R.attr.themeContrastColor, "#ffffff00")
                .addAttribute(R.attr.defaultTextColor, "#ff00ffff")
                .addAttribute(R.attr.backgroundDrawable, "@android:color/holo_red_dark")
                .addAttribute(R.attr.sliderDrawable, "@android:color/holo_green_dark")
                .build();
        Toggle toggle = layOut(new Toggle(activity, attrs));

        assertEquals("ON", toggle.getOnText());
        assertEquals("OFF", toggle.getOffText());
        Bitmap bitmap = draw(toggle);
        int half = bitmap.getWidth() / 2;
        // Off: the slider sample is green from sliderDrawable and the track sample is red from
        // backgroundDrawable.
        assertArrayEquals(new int[] {GREEN, RED}, ends(bitmap));
        // Off: the off label is highlighted, the on label in the default colour.
        assertTrue(shows(bitmap, YELLOW, 0, half));
        assertTrue(shows(bitmap, CYAN, half, bitmap.getWidth()));
    }

    @Test
    public void defaultStyleThenThemeGiveWhatXmlLeavesOutAndBundledDrawablesFillIn() {
        // The app's theme names the default style through zalbenexToggleStyle; the XML still wins.
        Toggle styled = layOut(new Toggle(activity, labels().addAttribute(R.attr.themeContrastColor, "#ffffff00").build()));
        Bitmap bitmap = draw(styled);
        int half = bitmap.getWidth() / 2;
        assertTrue(shows(bitmap, YELLOW, 0, half));
        assertTrue(shows(bitmap, 0xffb0bec5, half, bitmap.getWidth()));
        // No drawables were given in XML, so the bundled ones supply the end colours.
        assertArrayEquals(new int[] {SLIDER, TRACK}, ends(bitmap));

        // Without the default style, attributes come from the theme itself.
        bitmap = draw(layOut(new Toggle(themed(R.style.ZalbenexToggle), labels().build())));
        assertTrue(shows(bitmap, 0xffb0bec5, bitmap.getWidth() / 2, bitmap.getWidth()));

        // With neither, the labels fall back to white.
        bitmap = draw(layOut(new Toggle(themed(), labels().build())));
        assertTrue(shows(bitmap, 0xffffffff, bitmap.getWidth() / 2, bitmap.getWidth()));
    }

    @Test
    public void tapInsideTogglesAndReleaseOutsideDoesNot() {
        Toggle toggle = layOut(new Toggle(activity, labels().build()));
        float y = toggle.getHeight() / 2f;

        // Down and up at the same point inside the view count as a tap, which turns the Toggle on.
        touch(toggle, MotionEvent.ACTION_DOWN, 20, y);
        touch(toggle, MotionEvent.ACTION_UP, 20, y);
        assertTrue(toggle.isChecked());

        touch(toggle, MotionEvent.ACTION_DOWN, 20, y);
        // Released 5 px below the bottom edge, outside the view, so the tap is dropped and the
        // state stays on.
        touch(toggle, MotionEvent.ACTION_UP, 20, toggle.getHeight() + 5);
        assertTrue(toggle.isChecked());
    }

    @Test
    public void dragPastFiftyPixelsDecidesByDirection() {
        Toggle toggle = layOut(new Toggle(activity, labels().build()));

        // 55 px to the right turns the Toggle on; 55 px back to the left turns it off.
        drag(toggle, 5, 60, MotionEvent.ACTION_UP);
        assertTrue(toggle.isChecked());
        drag(toggle, 60, 5, MotionEvent.ACTION_UP);
        assertFalse(toggle.isChecked());
    }

    @Test
    public void shortDragsKeepTheStateSmallMovesAreTapsAndCancelUsesTheLastMove() {
        Toggle toggle = layOut(new Toggle(activity, labels().build()));

        drag(toggle, 5, 55, MotionEvent.ACTION_UP); // exactly 50px: no decision
        assertFalse(toggle.isChecked());
        drag(toggle, 20, 29, MotionEvent.ACTION_UP); // under 10px: a tap
        assertTrue(toggle.isChecked());

        // The Toggle is on here. A cancel at the move's point still applies the 55 px left drag
        // and turns it off.
        drag(toggle, 60, 5, MotionEvent.ACTION_CANCEL);
        assertFalse(toggle.isChecked());
        float y = toggle.getHeight() / 2f;
        // Down at 5 and a move to 40 give only 35 px, under the 50 px needed, so the state stays
        // off; had the cancel at 90 counted, an 85 px drag right would have turned it on.
        touch(toggle, MotionEvent.ACTION_DOWN, 5, y);
        touch(toggle, MotionEvent.ACTION_MOVE, 40, y);
        touch(toggle, MotionEvent.ACTION_CANCEL, 90, y); // the cancel's own point does not count
        assertFalse(toggle.isChecked());
    }

    @Test
    public void disabledConsumesTouchesChangesNothingAndIsFaded() {
        Toggle toggle = layOut(new Toggle(activity, labels().addAttribute(R.attr.disabledColor, "#ffff00ff").build()));
        toggle.setEnabled(false);

        // A disabled Toggle is faded to 0.4 alpha and returns to full alpha once enabled again.
        assertEquals(.4f, toggle.getAlpha(), 0f);
        // While disabled, onTouchEvent still returns true, so the touch is consumed without
        // toggling anything.
        assertTrue(toggle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0)));
        assertTrue(toggle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 20, 0)));
        assertFalse(toggle.isChecked());
        // Off and disabled: the on label takes the disabled colour.
        Bitmap bitmap = draw(toggle);
        assertTrue(shows(bitmap, MAGENTA, bitmap.getWidth() / 2, bitmap.getWidth()));

        toggle.setEnabled(true);
        assertEquals(1f, toggle.getAlpha(), 0f);
    }

    @Test
    public void measuresTwiceTheWidestLabelPlusSpacingAndPaddingFortyDpHigh() {
        // The one-argument constructor has no attribute set, so here the labels come from the
        // setters.
        Toggle toggle = new Toggle(activity);
        toggle.setOnText("ON");
        toggle.setOffText("STANDBY");
        toggle.setPaddingRelative(5, 0, 7, 0);
        TextPaint bold = new TextPaint();
        // Built like the label paint, since the expected width depends on it: 17 at density 3 is
        // 51 px, with fake bold, linear text and anti-aliasing.
        bold.setTextSize(17 * 3);
        bold.setFakeBoldText(true);
        bold.setLinearText(true);
        bold.setAntiAlias(true);
        // at density 3: spacing 24px, padding 2px
        int width = (int) bold.measureText("STANDBY") * 2 + 5 * 24 + 2 * 2 + 12;

        toggle.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(width, toggle.getMeasuredWidth());
        // The height is 40 dp times density 3.
        assertEquals(120, toggle.getMeasuredHeight());

        // AT_MOST caps the width at width/2 but leaves 120 px of height, which fits under the 200
        // px limit.
        toggle.measure(makeMeasureSpec(width / 2, AT_MOST), makeMeasureSpec(200, AT_MOST));
        assertEquals(width / 2, toggle.getMeasuredWidth());
        assertEquals(120, toggle.getMeasuredHeight());

        // EXACTLY imposes 500 px of width, and an AT_MOST of 30 cuts the 120 px height down to 30.
        toggle.measure(makeMeasureSpec(500, EXACTLY), makeMeasureSpec(30, AT_MOST));
        assertEquals(500, toggle.getMeasuredWidth());
        assertEquals(30, toggle.getMeasuredHeight());
    }

    @Test
    public void setCheckedSlidesToTheNewEndAndReversesFromWhereItIs() {
        ShadowChoreographer.setPaused(true); // frames follow the clock
        Toggle toggle = layOut(new Toggle(activity, labels().build()));

        toggle.setChecked(true);
        // 500 ms is enough for the slide to reach the on end: track on the left, slider on the
        // right.
        advance(500);
        assertArrayEquals(new int[] {TRACK, SLIDER}, ends(draw(toggle)));

        toggle.setChecked(false);
        // After 150 ms of sliding toward off, reversing leaves the slider between the two samples,
        // so both read track; the slide does not jump to an end.
        advance(150);
        toggle.setChecked(true);
        assertArrayEquals(new int[] {TRACK, TRACK}, ends(draw(toggle)));
        advance(500);
        // Given time, the reversed slide still reaches the on end.
        assertEquals(SLIDER, ends(draw(toggle))[1]);
    }

    @Test
    public void dpToPxRoundsUp() {
        // hdpi is density 1.5, so 0.5 dp is 0.75 px and becomes 1, and 1 dp is 1.5 px and becomes
        // 2: fractions round up.
        RuntimeEnvironment.setQualifiers("hdpi");
        assertEquals(1, UnitConverter.dpToPx(RuntimeEnvironment.getApplication(), .5f));
        assertEquals(2, UnitConverter.dpToPx(RuntimeEnvironment.getApplication(), 1f));
    }
}
