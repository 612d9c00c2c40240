/*
 * Robolectric tests that drive the sign-in, account, VIP and home-ad flows through real activities
 * and check the results against toasts, stored preferences, started intents and the `server`
 * object inherited from TestSupport. Each test begins with first use switched off and this
 * instance registered on the default EventBus, which collects every posted LoginResponse into
 * `posted`. Screens opened through `open` are kept in the static OPENED list and destroyed after
 * each test. The static helpers are package-visible, so other tests can reuse the sign-in and
 * dialog lookups.
 */
package com.rallalio.childrenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.liys.dialoglib.LDialog;
import com.rallalio.childrenlock.bean.LoginResponse;
import com.rallalio.childrenlock.dialog.NoVipTipsDialog;
import com.rallalio.childrenlock.login.LoginActivity;
import com.rallalio.childrenlock.util.AdView;
import com.rallalio.childrenlock.util.AppUtil;
import com.rallalio.childrenlock.util.QqUtils;
import com.rallalio.childrenlock.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport {
    /**
     * Static so the static helpers can record controllers; OPENED.get(0) is the first screen a
     * test opened and can be paused and resumed to make it reload.
     */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();
    /**
     * Filled by onLogin; a size of 1 means exactly one login was broadcast.
     */
    private final List<LoginResponse> posted = new ArrayList<>();

    @Before
    public void notFirstUse() {
        // With firstUse false, MainActivity skips the first-use privacy dialog, so taps reach the
        // home screen directly.
        new SPUtils(RuntimeEnvironment.getApplication(), "use").put("firstUse", false);
        EventBus.getDefault().register(this);
    }

    @After
    public void closeScreens() {
        // The default EventBus is process-wide, so unregistering stops this test instance from
        // collecting logins posted by later tests.
        EventBus.getDefault().unregister(this);
        closeAll();
    }

    @Subscribe
    public void onLogin(LoginResponse response) {
        posted.add(response);
    }

    @Test
    public void loginSheetOffersWeChatPhoneAndQq() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        LDialog sheet = sheet(main.findViewById(R.id.tvLock));
        sheet.findViewById(R.id.wxLogin).performClick();
        // No WeChat client is installed under Robolectric, so the WeChat option only toasts and
        // the sheet closes.
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        home.pause().resume();
        sheet(main.findViewById(R.id.tvLock)).findViewById(R.id.phoneLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.pause().resume();
        sheet = sheet(main.findViewById(R.id.tvLock));
        // QQ login is started but never completed, so after settling there is no session, no next
        // screen and no LoginResponse.
        sheet.findViewById(R.id.qqLogin).performClick();
        settle();
        assertFalse(sheet.isShowing());
        assertFalse(SPUtils.isLogin(main));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(posted.isEmpty());
        // After the home screen is destroyed, no receiver for the WeChat refresh action may remain
        // registered.
        home.destroy();
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    @Test
    public void phoneLoginChecksInputAndStoresSessionWithServerCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs pending main-looper work from setup before any input is given.
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = login.findViewById(R.id.phoneEdit);
        EditText code = login.findViewById(R.id.codeEdit);
        TextView getCode = login.findViewById(R.id.getCodeTv);
        View loginTv = login.findViewById(R.id.loginTv);
        // Both buttons reject an empty number, and toastOf checks that each click shows exactly
        // one toast.
        assertEquals("请输入手机号", toastOf(getCode));
        assertEquals("请输入手机号", toastOf(loginTv));
        // Ten digits are rejected straight away, inside the click.
        phone.setText("1380013800");
        assertEquals("请输入正确手机号", toastOf(getCode));
        // An 11-character value with a letter is rejected only after asynchronous work, so the
        // test waits for the toast count to rise. The label stays unchanged, which shows no
        // countdown started.
        phone.setText("1380013800x");
        int shown = ShadowToast.shownToastCount();
        getCode.performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", getCode.getText().toString());
        phone.setText("13800138000");
        getCode.performClick();
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // A valid number starts the countdown label, which begins with "还剩".
        assertTrue(getCode.getText().toString().startsWith("还剩"));
        // The code the server issued for this number.
        String sent = server.lastCode("13800138000");
        assertEquals("请输入验证码", toastOf(loginTv));
        // A wrong code (the real one plus a digit) still passes the local checks, so the agreement
        // check fires next. The order of checks is phone, code, agreement, then the server.
        code.setText(sent + "0");
        assertEquals("请同意相关用户协议", toastOf(loginTv));
        login.findViewById(R.id.agreeCheck).performClick();
        loginTv.performClick();
        // The server rejects the wrong code; the session stays empty and the screen stays open.
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtils.isLogin(login));
        assertFalse(login.isFinishing());
        code.setText(sent);
        loginTv.performClick();
        // A correct code finishes the screen, stores a non-empty token and posts one
        // LoginResponse.
        idleUntil(login::isFinishing);
        assertTrue(SPUtils.isLogin(login));
        assertFalse(SPUtils.getAccessToken(login).isEmpty());
        assertEquals(1, posted.size());
    }

    @Test
    public void qqLoginFromAccountScreenStoresSessionAndRefreshesIt() throws Exception {
        MineActivity mine = open(MineActivity.class, null);
        TextView name = mine.findViewById(R.id.tv_login_state);
        assertEquals("未登录", name.getText().toString());
        sheet(mine.findViewById(R.id.loginLayout)).findViewById(R.id.qqLogin).performClick();
        assertFalse(SPUtils.isLogin(mine));
        // Completes the QQ flow by handing QqUtils a response object directly, as the QQ SDK
        // callback would.
        QqUtils.getInstance().onComplete((Object) new JSONObject().put("openid", "QQ0001").put("nickname", "小明")
                .put("figureurl_2", "https://q.example/a.png").put("access_token", "qq-at").put("expires_in", "7776000"));
        // The account screen shows the QQ nickname once the asynchronous login returns.
        idleUntil(() -> "小明".equals(name.getText().toString()));
        assertTrue(SPUtils.isLogin(mine));
        // The broadcast login carries the same token that was saved.
        assertEquals(posted.get(0).getAccess_token(), SPUtils.getAccessToken(mine));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvLoginOut).getVisibility());
    }

    @Test
    public void accountScreenShowsServerDataAndOpensItsPages() throws Exception {
        // Signs in before opening the account screen, so the screen loads a logged-in user.
        signIn("13900139000");
        MineActivity mine = open(MineActivity.class, null);
        TextView qq = mine.findViewById(R.id.tvCustomerService);
        // Waits for three separate loads: the masked number (first three and last four digits of
        // 13900139000), the customer-service line and the privacy URL.
        idleUntil(() -> "139****9000".equals(text(mine, R.id.tv_login_state)) && "QQ:800012345".equals(qq.getText().toString())
                && mine.privacy.startsWith("https"));
        // A non-VIP user's expiry date is hidden.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.mTvExpiredTime).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tuijianLayout).getVisibility());
        mine.findViewById(R.id.customerLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the number after "QQ:" is copied.
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.privacyLayout).performClick();
        assertEquals("隐私政策 https://docs.example/privacy.html", page(shadowOf(mine).getNextStartedActivity()));
        mine.findViewById(R.id.agreementLayout).performClick();
        assertEquals("用户协议 https://docs.example/agreement.html", page(shadowOf(mine).getNextStartedActivity()));
        // With no password stored, the row opens SetPassWodActivity; once one is stored it opens
        // ChangePassWodActivity.
        mine.findViewById(R.id.changePsw).performClick();
        assertEquals(SetPassWodActivity.class.getName(), next(mine));
        SPUtils.setPsw(mine, "01258");
        mine.findViewById(R.id.changePsw).performClick();
        assertEquals(ChangePassWodActivity.class.getName(), next(mine));
    }

    @Test
    public void logoutAndDeregisterDialogsClearSessionLoginRowShowsSheet() throws Exception {
        signIn("13700137000");
        MineActivity mine = open(MineActivity.class, null);
        idleUntil(() -> "137****7000".equals(text(mine, R.id.tv_login_state)));
        mine.findViewById(R.id.tvLoginOut).performClick();
        // Both confirmation prompts are NoVipTipsDialog fragments tagged "dialog"; only the
        // message text differs.
        assertEquals("确定退出登陆？", text(tips(mine), R.id.content));
        // Cancelling keeps the session.
        tips(mine).requireView().findViewById(R.id.cancelButton).performClick();
        assertTrue(SPUtils.isLogin(mine));
        mine.findViewById(R.id.tvLoginOut).performClick();
        tips(mine).requireView().findViewById(R.id.sureButton).performClick();
        assertLoggedOut(mine);
        // The sheet's phone option starts LoginActivity; the test builds that exact intent and
        // signs in again, and the open account screen refreshes.
        sheet(mine.findViewById(R.id.loginLayout)).findViewById(R.id.phoneLogin).performClick();
        signIn(Robolectric.buildActivity(LoginActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get(), "13700137000");
        idleUntil(() -> "137****7000".equals(text(mine, R.id.tv_login_state)));
        mine.findViewById(R.id.zhuxiaozhanghao).performClick();
        assertEquals("确定注销账号？", text(tips(mine), R.id.content));
        // Deregistering clears the session just as logout does, then toasts its own message.
        tips(mine).requireView().findViewById(R.id.sureButton).performClick();
        assertLoggedOut(mine);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adSwitchFlipsOnlyForVip() throws Exception {
        signIn("13600136000");
        MineActivity mine = open(MineActivity.class, null);
        idleUntil(() -> "136****6000".equals(text(mine, R.id.tv_login_state)));
        // For a non-VIP user the ad switch stays on and the VIP centre is started instead.
        mine.findViewById(R.id.imgSlide).performClick();
        assertTrue(SPUtils.isAdShow(mine));
        VipCenterActivity vip = open(VipCenterActivity.class, shadowOf(mine).getNextStartedActivity());
        idleUntil(() -> "充值: 年度会员".equals(text(vip, R.id.tvRechargeLevel)));
        vip.findViewById(R.id.wechatLayout).performClick();
        String before = server.lastOrderId();
        vip.findViewById(R.id.tvPay).performClick();
        // Waits until the pay tap creates an order id different from the last one; before may be
        // null when no order existed.
        idleUntil(() -> server.lastOrderId() != null && !server.lastOrderId().equals(before));
        // Once the server marks the order paid, pausing and resuming the account screen makes it
        // reload the user, now a VIP.
        server.markPaid(server.lastOrderId());
        OPENED.get(0).pause().resume();
        TextView due = mine.findViewById(R.id.mTvExpiredTime);
        idleUntil(() -> due.getVisibility() == View.VISIBLE);
        // The expiry label is the formatted vipDueTime followed by "到期".
        assertEquals(AppUtil.formatTime(server.order(server.lastOrderId()).user.vipDueTime) + "到期", due.getText().toString());
        assertTrue(SPUtils.isVip(mine));
        // For a VIP the same tap turns ads off and starts no screen.
        mine.findViewById(R.id.imgSlide).performClick();
        assertFalse(SPUtils.isAdShow(mine));
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void homeAdOpensItsUrlIsReportedAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdView ad = find(main.getWindow().getDecorView());
        // The ad view becomes visible only after its content arrives.
        idleUntil(() -> ad.getVisibility() == View.VISIBLE);
        int reported = server.statistics().size();
        // Child 0 is the ad body: a tap opens its URL and sends one statistics report. Child 1 is
        // the close control.
        ad.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://ad.example/", open.getAction() + " " + open.getDataString());
        idleUntil(() -> server.statistics().size() > reported);
        Map<String, String> call = server.statistics().get(reported);
        // The report carries type 1 and the device model and brand.
        assertEquals("1 " + Build.MODEL + " " + Build.BRAND, call.get("type") + " " + call.get("model") + " " + call.get("brand"));
        // With activity checking on, Robolectric throws when no activity resolves an intent; the
        // second tap must still be reported.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ad.getChildAt(0).performClick();
        idleUntil(() -> server.statistics().size() > reported + 1);
        ad.getChildAt(1).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void floatingVipButtonDragsAsksLoginThenOpensVipCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup root = main.findViewById(R.id.rootView);
        // The floating button is the last child that FloatDragView added to the root.
        TextView button = (TextView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("VIP", button.getText().toString());
        // A 200 px move exceeds the touch slop, so the button moves 200 px and no click or dialog
        // follows.
        touch(button, MotionEvent.ACTION_DOWN, 0);
        touch(button, MotionEvent.ACTION_MOVE, 200);
        touch(button, MotionEvent.ACTION_UP, 200);
        assertEquals(200f, button.getTranslationX(), 0.1f);
        assertNull(ShadowDialog.getLatestDialog());
        // A touch that does not move counts as a click; a logged-out user gets a dialog.
        touch(button, MotionEvent.ACTION_DOWN, 0);
        touch(button, MotionEvent.ACTION_UP, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Once logged in, a click opens the VIP centre.
        SPUtils.setHasLogin(main, true);
        button.performClick();
        assertEquals(VipCenterActivity.class.getName(), next(main));
        // A fresh home screen for a VIP has one child fewer, because the button is not added.
        SPUtils.setVip(main, 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(root.getChildCount() - 1, ((ViewGroup) main.findViewById(R.id.rootView)).getChildCount());
    }

    static void signIn(String phone) throws Exception {
        signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
    }

    /**
     * Drives the full phone login: request a code, enter the code the server issued, accept the
     * agreement, submit, then wait for the screen to finish.
     */
    static void signIn(LoginActivity login, String phone) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText(phone);
        login.findViewById(R.id.getCodeTv).performClick();
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.codeEdit)).setText(server.lastCode(phone));
        login.findViewById(R.id.agreeCheck).performClick();
        login.findViewById(R.id.loginTv).performClick();
        idleUntil(login::isFinishing);
    }

    /**
     * Runs create, start and resume, and records the controller so closeAll destroys it.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.destroy();
        }
        OPENED.clear();
    }

    /**
     * The condition becomes true only after one second of wall-clock time, giving delayed work
     * that long to run.
     */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Idles first because fragment transactions commit asynchronously; returns null when no dialog
     * is shown.
     */
    static NoVipTipsDialog tips(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (NoVipTipsDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    static String text(Object holder, int id) {
        // The holder must be an Activity or a NoVipTipsDialog; any other type fails the cast.
        View view = holder instanceof Activity ? ((Activity) holder).findViewById(id) : ((NoVipTipsDialog) holder).requireView().findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static LDialog sheet(View tap) {
        tap.performClick();
        LDialog sheet = (LDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /**
     * Requires the click to show exactly one toast synchronously, then returns its text.
     */
    private static String toastOf(View view) {
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Asserts the intent targets H5Activity and returns "title url".
     */
    private static String page(Intent intent) {
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("title") + " " + intent.getStringExtra("url");
    }

    private static void assertLoggedOut(MineActivity mine) {
        assertFalse(SPUtils.isLogin(mine));
        // Logging out leaves an empty token string, not a missing one.
        assertEquals("", SPUtils.getAccessToken(mine));
        assertEquals("未登录", text(mine, R.id.tv_login_state));
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tvLoginOut).getVisibility());
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Only x varies; y and the meta state are 0, and both times are set to now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 0, 0));
    }

    /**
     * Depth-first search of the view tree; returns the first AdView found, or null.
     */
    private static AdView find(View view) {
        if (view instanceof AdView) {
            return (AdView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdView ad = find(((ViewGroup) view).getChildAt(i));
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }
}
