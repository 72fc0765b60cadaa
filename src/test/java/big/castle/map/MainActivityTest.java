/*
 * Drives MainActivity under Robolectric and checks what it does: the dialogs it shows, its toasts,
 * the intents it starts and the files it writes to the emulated external storage. Buttons are
 * reached as children of the scroll view's first child. Work posted to the main looper runs only
 * when idle() drains it, so every click and dialog press is followed by idle(). The install tests
 * serve a zip at localhost:8080/map.zip from an in-process HttpServer; when no server is running
 * there, the download fails.
 */
package big.castle.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance for each method, so each test gets its own activity,
     * already created, started, resumed and visible.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 2: Install, 3: Guide, 4: More maps
    private void click(int button) {
        ((ViewGroup) activity.binding.scrollView.getChildAt(0)).getChildAt(button).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * Each call consumes the oldest started intent not yet read, so consecutive checks see
     * consecutive launches.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private void install(String zip) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        byte[] bytes = Files.readAllBytes(Paths.get(zip));
        // The declared length matches the body, so the downloader sees a real content length and
        // publishes progress.
        server.createContext("/map.zip", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            install();
        } finally {
            server.stop(0);
        }
    }

    private void install() throws InterruptedException {
        click(2);
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.mProgressBar));
        // The download runs on a real thread. This loop polls up to 500 times at 10 ms, about five
        // seconds, until the app toasts its result, and idles each round so the task's posted
        // callbacks run.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(activity.mProgressBar.isShowing());
    }

    @Test
    public void mainScreenShowsHeaderAndShare() {
        ViewGroup content = (ViewGroup) activity.binding.scrollView.getChildAt(0);
        assertSame(activity.findViewById(R.id.img), content.getChildAt(0));
        Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertNotNull(bar.getMenu().findItem(R.id.action_share));
    }

    @Test
    public void scrollingMovesHeaderByHalfAlsoAfterRestore() {
        activity.binding.scrollView.scrollTo(0, 100);
        // A scroll to y 100 puts the header at translationY 50, half the scroll. Getting the same
        // value after recreate shows that the offset survives a rebuilt activity.
        assertEquals(50f, activity.binding.img.getTranslationY(), 0);
        controller.recreate();
        assertEquals(50f, controller.get().binding.img.getTranslationY(), 0);
    }

    @Test
    public void installExtractsWorldThenOffersLaunch() throws Exception {
        install("stubs/maps/map.zip");
        File world = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/world");
        assertEquals("LevelName big castle\n", new String(Files.readAllBytes(new File(world, "level.txt").toPath())));
        assertEquals(activity.getString(R.string.toast_map_installed), ShadowToast.getTextOfLatestToast());
        // The app is expected to show the launch dialog with the empty tag, which is how it is
        // looked up here and in the failure test.
        assertTrue(activity.getFragmentManager().findFragmentByTag("") instanceof LaunchDialogFragment);
    }

    @Test
    public void failedDownloadToastsWithNoDialog() throws Exception {
        // No server is listening on 8080 here, so opening the connection fails and the downloader
        // returns false.
        install();
        assertEquals("Check INTERNET connection, not installed", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void installFailsOnEntryOutsideWorldsFolder() throws Exception {
        install("src/test/resources/escape.zip");
        // The check expects escape.zip to aim an entry at games/com.mojang/escaped.txt, which the
        // downloader's canonical-path test rejects before anything is written.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "games/com.mojang/escaped.txt").exists());
    }

    @Test
    public void launchOpensMinecraftOrItsStorePage() {
        new LaunchDialogFragment().show(activity.getFragmentManager(), "");
        idle();
        // Minecraft is not yet known to the shadow package manager, so there is no launch intent
        // and yes falls back to the market page.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.mojang.minecraftpe", started());

        ComponentName minecraft = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter on an activity of the package is what makes
        // getLaunchIntentForPackage return an intent naming that activity.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(minecraft);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(minecraft, filter);
        new LaunchDialogFragment().show(activity.getFragmentManager(), "");
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(minecraft, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void guideShowsHowTo() {
        click(3);
        assertEquals("Guide", shadowOf(dialog()).getTitle());
        assertEquals(activity.getString(R.string.how_to), shadowOf(dialog()).getMessage());
    }

    @Test
    public void moreMapsOpensStoreSearch() {
        click(4);
        assertEquals("market://search?q=pub:Sample Developer", started());
    }

    @Test
    public void shareSendsStoreLink() {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("store/apps/details?id=big.castle.map"));
    }

    @Test
    public void backOffersMoreMapsOrFinishes() {
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.ext_title), shadowOf(dialog()).getTitle());
        // The exit dialog's positive button opens the developer's store search, and its neutral
        // button finishes the activity.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://search?q=pub:Sample Developer", started());
        activity.onBackPressed();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideActivityShowsGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView text = (TextView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(guide.getString(R.string.how_to), text.getText().toString());
    }
}
