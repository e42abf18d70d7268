/*
 * Checks, under Robolectric, how the app's Java peers meet the Mono runtime, judging only by what
 * is logged under the monodroid tag. It covers activation of each peer with its constructor
 * signature, the handling of each native callback, and each peer keeping and releasing references.
 * Each test launches MainActivity through one controller field, drives a lifecycle step, fragment,
 * dialog, view or listener, then searches the joined log text. The last three tests call the
 * runtime directly: mismatched natives and activation arguments must be refused, and a subclass
 * must not be activated as its parent.
 */
package brarilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import mono.android.IGCUserPeer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own controller and launches
     * its own MainActivity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /** What the Mono stand-in logged since the test began. */
    private static String log() {
        // Messages are joined with newlines, so every search runs over the whole log of the test
        // run so far, not just the latest action.
        return ShadowLog.getLogsForTag("monodroid").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static int count(String text) {
        // The limit -1 keeps trailing empty pieces, so a match at the very end still counts:
        // "aXbX" split on "X" gives ["a","b",""], and 3 - 1 = 2. Pattern.quote makes dots,
        // parentheses and $ in the text match literally.
        return log().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /**
     * natives is a space-separated list. Each name must appear as "handled
     * brarilio.<peer>.<name>(", and the trailing parenthesis stops n_onCreate from being satisfied
     * by an n_onCreateView line.
     */
    private static void assertHandled(String peer, String natives) {
        for (String name : natives.split(" "))
            assertTrue(peer + "." + name, log().contains("handled brarilio." + peer + "." + name + "("));
    }

    private MainActivity launch() {
        // setup() drives the activity to resumed and visible, so every test starts from a running
        // MainActivity.
        return controller.setup().get();
    }

    @Test
    public void startActivatesMainActivityAndItsLifecycleReachesItsHandlers() {
        MainActivity activity = launch();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // One controller runs the configuration change and then destroy, so the four lifecycle
        // handlers checked below all fire on this launch.
        controller.configurationChange(landscape).destroy();

        // The activation line names the managed type, its empty constructor signature in
        // parentheses, and the Java class it was made for.
        assertTrue(log().contains("activated Zalbenex.EsuControl.Android.View.MainActivity, Zalbenex.EsuControl.Android () for brarilio.MainActivity"));
        assertHandled("MainActivity", "n_onCreate n_onPostCreate n_onConfigurationChanged n_onDestroy");
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void optionsItemKeysAndPermissionResultReachTheirHandlersAndReturnTheirResults() {
        MainActivity activity = launch();

        // clickMenuItem returns what the activity's item selection returned; false means the
        // handler left the home item unhandled.
        assertFalse(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // Back is tracked from down to up, and the up finishes the activity.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
        // The request code and permission are arbitrary; the call is made directly, and only the
        // handler line in the log is checked.
        activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {PackageManager.PERMISSION_GRANTED});

        assertHandled("MainActivity", "n_onOptionsItemSelected n_onKeyDown n_onKeyUp n_onRequestPermissionsResult");
    }

    @Test
    public void screensOpenInMainActivityWithAndWithoutALayoutId() throws Exception {
        MainActivity activity = launch();
        for (Class<?> screen : Arrays.asList(MenuView.class, HelpView.class, LegalView.class, LegalSubview.class,
                NetworkSettingsView.class, OutletDetailView.class)) {
            // Each screen is opened twice, once through its no-argument constructor and once
            // through its int constructor, so both activation signatures show up in the log.
            for (Fragment fragment : new Fragment[] {
                    (Fragment) screen.getConstructor().newInstance(),
                    (Fragment) screen.getConstructor(int.class).newInstance(42)}) {
                // replace removes the previous screen, so each fragment resumes alone in the
                // container.
                activity.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
                assertTrue(fragment.isResumed());
            }
            // The managed type name is built from the Java simple name, matching the name each
            // peer registers under.
            String type = "Zalbenex.EsuControl.Android.View." + screen.getSimpleName() + ", Zalbenex.EsuControl.Android";
            assertTrue(log().contains("activated " + type + " () for " + screen.getName()));
            assertTrue(log().contains("activated " + type + " (System.Int32, mscorlib) for " + screen.getName()));
        }
    }

    @Test
    public void outletConfigurationMenuReachesItsHandlersAndItsLayoutListenerEachLayoutPass() {
        MainActivity activity = launch();
        OutletConfigurationView outlets = new OutletConfigurationView();
        // Without this the fragment would not take part in the options menu, and its menu handlers
        // would never be logged.
        outlets.setHasOptionsMenu(true);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, outlets).commitNow();

        assertTrue(activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, new RoboMenu(activity)));
        // Item id 1 is clicked with nothing added to the menu; the returned false shows the item
        // was not consumed.
        assertFalse(shadowOf(activity).clickMenuItem(1));
        assertHandled("OutletConfigurationView", "n_onPrepareOptionsMenu n_onOptionsItemSelected");

        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new OutletConfigurationView_LayoutListener(outlets));
        // The listener's activation carries the fragment's managed type as its single constructor
        // argument.
        assertTrue(log().contains("(Zalbenex.EsuControl.Android.View.OutletConfigurationView, Zalbenex.EsuControl.Android) for brarilio.OutletConfigurationView_LayoutListener"));
        // Each pass requests a layout and idles the looper, which must log exactly one more
        // onGlobalLayout line with no base: 1 after the first pass, 2 after the second.
        for (int pass = 1; pass <= 2; pass++) {
            content.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pass, count("handled brarilio.OutletConfigurationView_LayoutListener.n_onGlobalLayout()V with no base"));
        }
    }

    @Test
    public void pinAssignmentShowsAsADialog() {
        MainActivity activity = launch();
        PinAssignmentDialogView dialog = new PinAssignmentDialogView();
        dialog.show(activity.getFragmentManager(), "pins");
        // show only queues the transaction; running it now creates and shows the dialog before the
        // checks.
        activity.getFragmentManager().executePendingTransactions();

        assertTrue(dialog.getDialog().isShowing());
        assertHandled("PinAssignmentDialogView", "n_onCreate n_onCreateView");
    }

    @Test
    public void pageIndicatorMadeFromCodeAndLayoutAttributesDrawsThroughItsHandler() {
        MainActivity activity = launch();
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        new PageIndicator(activity).draw(canvas);
        // An empty attribute set is enough to take the two-argument constructor and its longer
        // activation signature.
        new PageIndicator(activity, Robolectric.buildAttributeSet().build()).draw(canvas);

        assertTrue(log().contains("(Android.Content.Context, Mono.Android) for brarilio.PageIndicator"));
        assertTrue(log().contains("(Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android) for brarilio.PageIndicator"));
        // One draw per indicator gives two onDraw lines, and "by" requires that a base method was
        // found for each.
        assertEquals(2, count("handled brarilio.PageIndicator.n_onDraw(Landroid/graphics/Canvas;)V by"));
    }

    @Test
    public void everyPeerKeepsItsReferencesUntilCleared() {
        MainActivity activity = launch();
        // Every kind of peer in the app, the three base classes included, must keep and release
        // references the same way.
        List<IGCUserPeer> peers = Arrays.asList(activity, new crc64fd2b53fad4f7ba0d.ActivityView(),
                new crc64fd2b53fad4f7ba0d.FragmentView(), new crc64fd2b53fad4f7ba0d.DialogView(),
                new MenuView(), new HelpView(), new LegalView(), new LegalSubview(), new NetworkSettingsView(),
                new OutletConfigurationView(), new OutletDetailView(), new PinAssignmentDialogView(),
                new OutletConfigurationView_LayoutListener(), new PageIndicator(activity));
        for (IGCUserPeer peer : peers) {
            // The new object is reachable only through the peer's list, since the weak reference
            // does not hold it.
            WeakReference<Object> kept = add(peer);
            // Collecting first proves that the peer's hold alone keeps the object alive.
            collect(kept);
            assertNotNull(peer.getClass().getName(), kept.get());
            peer.monodroidClearReferences();
            // After clearing, the only path to the object is gone, so collection must empty the
            // weak reference.
            collect(kept);
            assertNull(peer.getClass().getName(), kept.get());
        }
    }

    private static WeakReference<Object> add(IGCUserPeer peer) {
        Object object = new Object();
        peer.monodroidAddReference(object);
        return new WeakReference<>(object);
    }

    private static void collect(WeakReference<Object> reference) {
        // System.gc is only a request, so it is called up to ten times, stopping once the
        // reference is cleared; the assertNull above can still fail if no collection happens.
        for (int i = 0; i < 10 && reference.get() != null; i++)
            System.gc();
    }

    @Test
    public void bindingRefusesALineThatNamesNoNative() {
        // Each expected error comes from the native bind inside register, which runs before the
        // base lookup is stored or anything is logged.
        assertThrows(NoSuchMethodError.class,
                () -> mono.android.Runtime.register("T, A", MenuView.class, "n_onResume:()V:GetOnResumeHandler\n"));
        assertThrows(LinkageError.class,
                () -> mono.android.Runtime.register("T, A", MainActivity.class, "n_onCreate:()V:GetOnCreateHandler\n"));
    }

    @Test
    public void activationRefusesArgumentsThatDisagreeWithTheSignature() {
        // An Int32 signature with no arguments, and an empty signature with one argument, must
        // both be refused as illegal arguments.
        assertThrows(IllegalArgumentException.class,
                () -> mono.android.TypeManager.Activate("T, A", "System.Int32, mscorlib", new Object(), new Object[0]));
        assertThrows(IllegalArgumentException.class,
                () -> mono.android.TypeManager.Activate("T, A", "", new Object(), new Object[] {1}));
    }

    @Test
    public void aSubclassOfAPeerIsNotActivatedAsItsParent() {
        MenuView subclass = new MenuView() {};
        // The anonymous subclass runs MenuView's constructor, yet no activation line may name the
        // subclass.
        assertFalse(log().contains("for " + subclass.getClass().getName()));
    }
}
