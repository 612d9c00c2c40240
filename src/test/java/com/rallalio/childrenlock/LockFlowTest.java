package com.rallalio.childrenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.liys.dialoglib.LDialog;
import com.rallalio.childrenlock.bean.AppInfo;
import com.rallalio.childrenlock.bean.SelectedAppDao;
import com.rallalio.childrenlock.bean.dao.SelectedAppDatabaseManager;
import com.rallalio.childrenlock.dialog.NoVipTipsDialog;
import com.rallalio.childrenlock.dialog.SetPermissionDialog;
import com.rallalio.childrenlock.util.SPUtils;
import com.wangnan.library.GestureLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest extends TestSupport {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the privacy dialog was agreed to on an earlier launch
        new SPUtils(app, "use").put("firstUse", false);
    }

    @Test
    public void lockAsksForLoginThenOverlayPermission() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapLock(main);
        LDialog sheet = (LDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.phoneLogin));

        SPUtils.setHasLogin(app, true);
        tapLock(main);
        dialog(main, SetPermissionDialog.class).findViewById(R.id.tv_cancel).performClick();
        assertEquals("请设置悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        tapLock(main);
        dialog(main, SetPermissionDialog.class).findViewById(R.id.tv_sure).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void vipWithoutPasswordSetsGestureThenLocks() throws Exception {
        MainActivity main = vipMain(1);
        tapLock(main);
        ShadowActivity.IntentForResult set = shadowOf(main).getNextStartedActivityForResult();
        assertStarted(SetPassWodActivity.class, set.intent);
        SetPassWodActivity setPsw = Robolectric.buildActivity(SetPassWodActivity.class, set.intent).setup().get();
        setPsw.findViewById(R.id.imgBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setPsw).getResultCode());
        shadowOf(main).receiveResult(set.intent, Activity.RESULT_CANCELED, null);
        assertEquals("设置密码后才能锁机哦！", ShadowToast.getTextOfLatestToast());
        assertStarted(SetPassWodActivity.class, shadowOf(main).getNextStartedActivity());

        tapLock(main);
        set = shadowOf(main).getNextStartedActivityForResult();
        setPsw = Robolectric.buildActivity(SetPassWodActivity.class, set.intent).setup().get();
        draw(setPsw, "01258");
        assertEquals("请再次绘制手势密码", text(setPsw, R.id.gestureTitle));
        draw(setPsw, "01258");
        assertTrue(setPsw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setPsw).getResultCode());
        assertEquals("01258", SPUtils.getPsw(app));

        shadowOf(main).receiveResult(set.intent, Activity.RESULT_OK, null);
        assertStarted(ScreenLockActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void vipWithPasswordLocksAndLockServiceBringsLockScreenBack() throws Exception {
        SPUtils.setPsw(app, "01258");
        MainActivity main = vipMain(1);
        tapLock(main);
        assertStarted(ScreenLockActivity.class, shadowOf(main).getNextStartedActivity());
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(LockService.class.getName(), service.getComponent().getClassName());

        LockService lockService = Robolectric.buildService(LockService.class, service).create().startCommand(0, 1).get();
        Intent back = shadowOf(lockService).getNextStartedActivity();
        assertStarted(ScreenLockActivity.class, back);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void nonVipGetsOneTrialOnly() throws Exception {
        SPUtils.setPsw(app, "01258");
        MainActivity main = vipMain(0);
        tapLock(main);
        View trial = dialog(main, NoVipTipsDialog.class).findViewById(R.id.cancelButton);
        assertEquals(View.VISIBLE, trial.getVisibility());
        assertEquals("试用一次", ((TextView) trial).getText().toString());
        trial.performClick();
        Intent lock = shadowOf(main).getNextStartedActivity();
        assertStarted(ScreenLockActivity.class, lock);
        Robolectric.buildActivity(ScreenLockActivity.class, lock).setup();

        tapLock(main);
        View dialog = dialog(main, NoVipTipsDialog.class);
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelButton).getVisibility());
        dialog.findViewById(R.id.sureButton).performClick();
        assertStarted(VipCenterActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void setGestureRejectsShortAndStartsOverOnMismatch() {
        SPUtils.setPsw(app, "03678");
        SetPassWodActivity setPsw = Robolectric.buildActivity(SetPassWodActivity.class).setup().get();
        draw(setPsw, "0124");
        assertEquals("密码太过于简单,请重新设置", ShadowToast.getTextOfLatestToast());
        assertEquals("请绘制手势密码", text(setPsw, R.id.gestureTitle));
        draw(setPsw, "01258");
        draw(setPsw, "01246");
        assertEquals("两次密码不一致,请重新设置", ShadowToast.getTextOfLatestToast());
        assertEquals("请绘制手势密码", text(setPsw, R.id.gestureTitle));
        assertEquals("03678", SPUtils.getPsw(app));
        draw(setPsw, "01246");
        assertFalse(setPsw.isFinishing());
        draw(setPsw, "01246");
        assertTrue(setPsw.isFinishing());
        assertEquals("01246", SPUtils.getPsw(app));
    }

    @Test
    public void lockScreenListsAppsLaunchesThemIgnoresBackAndHomeAndUnlocks() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        SelectedAppDao dao = SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao();
        dao.insertSelectedApp(appInfo("游戏", "com.example.game"));
        dao.insertSelectedApp(appInfo("电话", "com.android.incallui"));

        ScreenLockActivity lock = Robolectric.buildActivity(ScreenLockActivity.class).setup().get();
        RecyclerView grid = lock.findViewById(R.id.recycleView);
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("游戏", ((TextView) first.findViewById(R.id.appName)).getText().toString());
        first.performClick();
        assertEquals(game, shadowOf(lock).getNextStartedActivity().getComponent());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Intent.ACTION_CALL_BUTTON, shadowOf(lock).getNextStartedActivity().getAction());

        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        lock.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle();
        assertStarted(ScreenLockActivity.class, shadowOf(lock).getNextStartedActivity());

        tapLock(lock);
        ShadowActivity.IntentForResult unlock = shadowOf(lock).getNextStartedActivityForResult();
        assertStarted(UnLockActivity.class, unlock.intent);
        shadowOf(lock).receiveResult(unlock.intent, Activity.RESULT_CANCELED, null);
        assertFalse(lock.isFinishing());
        tapLock(lock);
        unlock = shadowOf(lock).getNextStartedActivityForResult();
        assertStarted(UnLockActivity.class, unlock.intent);
        shadowOf(lock).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void unlockNeedsTheStoredGesture() {
        SPUtils.setPsw(app, "01258");
        UnLockActivity unlock = Robolectric.buildActivity(UnLockActivity.class).setup().get();
        draw(unlock, "01246");
        assertEquals("您的密码错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());
        draw(unlock, "01258");
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }

    @Test
    public void changeGestureChecksOldThenStoresNewDrawnTwice() {
        SPUtils.setPsw(app, "01258");
        ChangePassWodActivity change = Robolectric.buildActivity(ChangePassWodActivity.class).setup().get();
        draw(change, "03678");
        assertEquals("原始密码不正确", ShadowToast.getTextOfLatestToast());
        draw(change, "01258");
        assertEquals("请绘制手势密码", text(change, R.id.gestureTitle));
        draw(change, "03678");
        draw(change, "03678");
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("03678", SPUtils.getPsw(app));
    }

    private MainActivity vipMain(int vip) {
        SPUtils.setHasLogin(app, true);
        SPUtils.setVip(app, vip);
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static long lastTap;

    // the lock buttons ignore taps less than 1 s (wall clock) apart
    private static void tapLock(Activity activity) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 1000 - System.currentTimeMillis()));
        activity.findViewById(R.id.tvLock).performClick();
        lastTap = System.currentTimeMillis();
        idle();
    }

    private static View dialog(MainActivity main, Class<?> type) {
        DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(type.isInstance(d));
        return d.getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static AppInfo appInfo(String name, String pkg) {
        AppInfo info = new AppInfo();
        info.appName = name;
        info.packageName = pkg;
        return info;
    }

    /** Draws the pattern (digits 0-8, row by row) on the screen's GestureLockView. */
    private static void draw(Activity activity, String pattern) {
        GestureLockView view = activity.findViewById(R.id.gestureLockView);
        if (view.getWidth() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
            view.measure(spec, spec);
            view.layout(0, 0, 300, 300);
        }
        int w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int h = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float cell = Math.min(w, h) / 3f;
        float left = view.getPaddingLeft() + (w - cell * 3) / 2;
        float top = view.getPaddingTop() + (h - cell * 3) / 2;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= pattern.length(); i++) {
            int p = pattern.charAt(Math.min(i, pattern.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == pattern.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down, action,
                    left + cell * (p % 3 + 0.5f), top + cell * (p / 3 + 0.5f), 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }
}
