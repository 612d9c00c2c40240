/*
 * Robolectric tests for the splash delay, the first-use privacy dialog and its links, choosing
 * locked apps, and exiting with the back key. Before each test the cached installed-app list is
 * cleared and two ordinary packages are registered with the shadow package manager. The helpers
 * read state back from the screens' RecyclerViews, the selected-app database and the H5 page, so
 * each check covers both the UI and what was stored.
 */
package com.rallalio.childrenlock;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.childrenlock.bean.AppInfo;
import com.rallalio.childrenlock.bean.InstalledAppManager;
import com.rallalio.childrenlock.bean.dao.SelectedAppDatabaseManager;
import com.rallalio.childrenlock.dialog.CoustermDialog;
import com.rallalio.childrenlock.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest extends TestSupport {

    @Before
    public void freshProcess() {
        // Clears the singleton's list so no cached scan leaks from an earlier test.
        InstalledAppManager.getInstalledManagerInstance().setAppInfoList(null);
        install("com.example.a", "Alpha", 0);
        install("com.example.b", "Beta", 0);
    }

    @Test
    public void splashOpensMainAfterThreeSecondsAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms the splash is still open; the next 100 ms reach 3000 ms, which starts
        // MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyDialogDeclineFinishesAgreeStoresFlagAndScansApps() throws Exception {
        // Two system-flagged packages, one expected to be kept and one dropped, show that the scan
        // does not filter on the system flag alone.
        install("android.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        install("android.dialer", "电话", ApplicationInfo.FLAG_SYSTEM);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining the privacy dialog closes the app.
        dialog(main).requireView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InstalledAppManager apps = InstalledAppManager.getInstalledManagerInstance();
        // An empty list lets the wait below detect when the scan has filled it.
        apps.setAppInfoList(new ArrayList<>());
        dialog(main).requireView().findViewById(R.id.tv_sure).performClick();
        assertFalse(new SPUtils(main, "use").getBoolean("firstUse", true));
        idleUntil(() -> !apps.getAppInfoList().isEmpty());
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps.getAppInfoList()) {
            names.add(app.appName);
        }
        assertTrue(names.containsAll(asList("Alpha", "Beta", "电话")));
        assertFalse(names.contains("Sys"));
        // After agreeing, a new home screen shows no dialog.
        assertNull(dialog(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void privacyDialogLinksOpenServerPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView content = dialog(main).requireView().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The privacy link gets its URL from an asynchronous load, so it is tapped repeatedly
        // until the started intent carries one.
        idleUntil(() -> {
            links[1].onClick(content);
            return shadowOf(main).getNextStartedActivity().getStringExtra("url") != null;
        });
        // Span 0 is the agreement and span 1 is privacy; the privacy title here is "隐私协议", unlike
        // the account screen's "隐私政策".
        links[0].onClick(content);
        assertEquals("用户协议 https://docs.example/agreement.html", page(shadowOf(main).getNextStartedActivity()));
        links[1].onClick(content);
        assertEquals("隐私协议 https://docs.example/privacy.html", page(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void homeGridShowsChosenAppsAddTileOpensChooserLongPressDeletes() {
        // Skips the privacy dialog so the home grid is reachable.
        notFirstUse();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        assertEquals(asList(), labels(main, R.id.recycleView));
        ((View) main.findViewById(R.id.appAdd).getParent()).performClick();
        AddAppActivity add = Robolectric.buildActivity(AddAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        cell(add, R.id.hasInstalledRecycle, "Alpha").performClick();
        cell(add, R.id.hasInstalledRecycle, "Beta").performClick();
        add.findViewById(R.id.imgBack).performClick();
        assertTrue(add.isFinishing());
        // Resuming makes the home grid reload its apps from storage.
        home.pause().resume();
        assertEquals(asList("Alpha", "Beta"), labels(main, R.id.recycleView));
        // A long press removes the app both from the grid and from the database.
        cell(main, R.id.recycleView, "Alpha").performLongClick();
        assertEquals(asList("Beta"), labels(main, R.id.recycleView));
        assertEquals(asList("com.example.b"), stored());
        // The database manager returns the same instance on every call.
        assertSame(SelectedAppDatabaseManager.getInstance().getAppDatabase(), SelectedAppDatabaseManager.getInstance().getAppDatabase());
    }

    @Test
    public void chooserStoresEachAppOnceAndTapOnChosenRemovesIt() {
        AddAppActivity add = Robolectric.buildActivity(AddAppActivity.class).setup().get();
        cell(add, R.id.hasInstalledRecycle, "Alpha").performClick();
        // A second tap on an already chosen app adds nothing; the stored order follows the first
        // taps.
        cell(add, R.id.hasInstalledRecycle, "Alpha").performClick();
        cell(add, R.id.hasInstalledRecycle, "Beta").performClick();
        assertEquals(asList("com.example.a", "com.example.b"), stored());
        assertEquals(asList("Alpha", "Beta"), labels(add, R.id.selectedRecycle));
        // Tapping a chosen app removes it from storage and from the chosen list.
        cell(add, R.id.selectedRecycle, "Alpha").performClick();
        assertEquals(asList("com.example.b"), stored());
        assertEquals(asList("Beta"), labels(add, R.id.selectedRecycle));
        // A new chooser reads the earlier choice back from the database.
        add = Robolectric.buildActivity(AddAppActivity.class).setup().get();
        assertEquals(asList("Beta"), labels(add, R.id.selectedRecycle));
        cell(add, R.id.hasInstalledRecycle, "Beta").performClick();
        assertEquals(asList("com.example.b"), stored());
        cell(add, R.id.selectedRecycle, "Beta").performClick();
        assertEquals(asList(), stored());
    }

    @Test
    public void backShowsHintAndSecondBackWithinTwoSecondsExits() throws Exception {
        notFirstUse();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int shown = ShadowToast.shownToastCount();
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        // Sleeps 2.1 s of real time, past the two-second window, so the next press shows the hint
        // again instead of exiting.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        // A press within two seconds of the previous one finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Registers a package whose label comes from nonLocalizedLabel, with the given ApplicationInfo
     * flags such as FLAG_SYSTEM.
     */
    private static void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void notFirstUse() {
        new SPUtils(RuntimeEnvironment.getApplication(), "use").put("firstUse", false);
    }

    /**
     * Idles so the dialog fragment is committed; returns null when no dialog was shown.
     */
    private static CoustermDialog dialog(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return (CoustermDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * Launches H5Activity from the intent and returns its title and the URL its WebView loaded,
     * which must be the root container's first child.
     */
    private static String page(Intent intent) {
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) h5.findViewById(R.id.app_h5_fl_root)).getChildAt(0);
        return ((TextView) h5.findViewById(R.id.tv_title)).getText() + " " + shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Package names of the apps stored in the selected-app table, in the order the DAO returns
     * them.
     */
    private static List<String> stored() {
        List<String> packages = new ArrayList<>();
        for (AppInfo app : SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao().getSelectedApp()) {
            packages.add(app.packageName);
        }
        return packages;
    }

    /**
     * Idles first so adapter changes are laid out. Only attached children are read, and cells
     * without an appName view are skipped.
     */
    private static List<String> labels(Activity activity, int recyclerId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(recyclerId);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.appName);
            if (name != null) {
                labels.add(name.getText().toString());
            }
        }
        return labels;
    }

    /**
     * Finds the child whose appName text matches the label, using its position in labels().
     */
    private static View cell(Activity activity, int recyclerId, String label) {
        RecyclerView grid = activity.findViewById(recyclerId);
        return grid.getChildAt(labels(activity, recyclerId).indexOf(label));
    }
}
