/*
 * Runs the whole app once as a single Robolectric test and prints a trace instead of asserting
 * anything. MainActivity is launched, every screen fragment is stacked onto the content view, and
 * the pin dialog is shown. A page indicator and a layout listener are then attached and the
 * content is drawn. Menu, back-key and permission callbacks follow, then a configuration change
 * and destroy. After each action, step prints its result and only the monodroid log lines that
 * action added.
 */
package brarilio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Android (Robolectric here) launches MainActivity; then this stands in for the
 * managed navigation, which is not in this repository, and sets each screen going in it. Each step
 * prints what came back and what the Mono stand-in logged.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Number of monodroid log entries already echoed; step starts after it, so each step shows
     * only what it caused.
     */
    private int printed;

    private void step(String what, Object result) {
        System.out.println(what + (result == null ? "" : " -> " + result));
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("monodroid");
        // subList assumes the log only grows between steps; it throws if the log ever holds fewer
        // entries than printed.
        for (ShadowLog.LogItem item : log.subList(printed, log.size()))
            System.out.println("    monodroid: " + item.msg);
        printed = log.size();
    }

    @Test
    public void start() {
        // setup() runs create, start, postCreate, resume and visible, so the activity is running
        // before any fragment is added.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        step("launch MainActivity", activity.getLocalClassName());

        OutletConfigurationView outlets = new OutletConfigurationView();
        // Set before the fragment is added, so the options-menu preparation later in the run also
        // reaches this fragment.
        outlets.setHasOptionsMenu(true);
        for (Fragment screen : new Fragment[] {new MenuView(), new HelpView(), new LegalView(), new LegalSubview(),
                new NetworkSettingsView(), outlets, new OutletDetailView()}) {
            // add, not replace, so every screen stays stacked in the container; commitNow runs the
            // transaction at once, which makes the isResumed check on the next line meaningful.
            activity.getFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
            step("open " + screen.getClass().getSimpleName(), screen.isResumed() ? "resumed" : "not resumed");
        }

        PinAssignmentDialogView pins = new PinAssignmentDialogView();
        pins.show(activity.getFragmentManager(), "pins");
        // show only queues the transaction; running it here creates the dialog, so getDialog() on
        // the next line is not null.
        activity.getFragmentManager().executePendingTransactions();
        step("show PinAssignmentDialogView", pins.getDialog().isShowing() ? "showing" : "not showing");

        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new OutletConfigurationView_LayoutListener(outlets));
        content.addView(new PageIndicator(activity), new ViewGroup.LayoutParams(100, 20));
        // Idling runs the pending layout pass, which fires the new layout listener and gives
        // content a size; createBitmap below throws on a zero width or height, so this must come
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        content.draw(new Canvas(Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888)));
        step("add PageIndicator and LayoutListener, lay out and draw", null);

        // The printed value is the boolean onPreparePanel returns for the options panel, with a
        // fresh empty RoboMenu.
        step("prepare options menu", activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, new RoboMenu(activity)));
        step("select options item", shadowOf(activity).clickMenuItem(android.R.id.home));
        // Down and up are sent as separate events, so both key handlers run and each result is
        // printed.
        step("key down back", activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        step("key up back", activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Called directly, without a prior permission request; only its delivery to the activity's
        // handler shows in the log.
        activity.onRequestPermissionsResult(1, new String[] {"android.permission.ACCESS_FINE_LOCATION"}, new int[] {PackageManager.PERMISSION_GRANTED});
        step("permission result", null);

        // A copy of the current configuration, so orientation is the only field that differs.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        step("configuration change", null);
        // Destroy runs last because nothing can be driven on the activity afterwards; the printed
        // state confirms it ended.
        controller.destroy();
        step("destroy", activity.isDestroyed() ? "destroyed" : "alive");
    }
}
