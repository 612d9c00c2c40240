/*
 * Drives the main screen of a screen-lock app. It shows the apps saved in the selected-app
 * database as a four-column grid with an add footer, and gates the lock button behind login, the
 * overlay permission and a VIP check. Locking runs through execLock: with no password set it opens
 * SetPassWodActivity for a result, which returns through onActivityResult to checkPermission; with
 * a password it opens ScreenLockActivity and starts LockService. On first use, a consent dialog
 * links to the agreement and privacy texts fetched from the server, and accepting it clears the
 * first-use flag and scans installed apps off the main thread.
 */
package com.rallalio.childrenlock;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.liys.dialoglib.LDialog;
import com.rallalio.childrenlock.adapter.AppInfoAdapter;
import com.rallalio.childrenlock.base.BaseActivity;
import com.rallalio.childrenlock.bean.AgreeMentResponse;
import com.rallalio.childrenlock.bean.AppInfo;
import com.rallalio.childrenlock.bean.InstalledAppManager;
import com.rallalio.childrenlock.bean.dao.SelectedAppDatabaseManager;
import com.rallalio.childrenlock.dialog.CoustermDialog;
import com.rallalio.childrenlock.dialog.NoVipTipsDialog;
import com.rallalio.childrenlock.dialog.SetPermissionDialog;
import com.rallalio.childrenlock.dialog.callback.DialogClickListener;
import com.rallalio.childrenlock.login.LoginActivity;
import com.rallalio.childrenlock.net.HttpEngine;
import com.rallalio.childrenlock.net.observer.BaseObserver;
import com.rallalio.childrenlock.util.AdView;
import com.rallalio.childrenlock.util.AppUtil;
import com.rallalio.childrenlock.util.NetWorkUtil;
import com.rallalio.childrenlock.util.QqUtils;
import com.rallalio.childrenlock.util.SPUtils;
import com.rallalio.childrenlock.util.ToastUtils;
import com.rallalio.childrenlock.view.basefloat.FloatWindowParamManager;
import com.rallalio.childrenlock.widget.FloatDragView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * onActivityResult compares against this code to tell a returning password screen apart from
     * other results, such as QQ login callbacks.
     */
    private final int REQUEST_CODE = 100;
    private TextView tvLock;
    private ImageView imgSetting;
    private RecyclerView recycleView;
    private AppInfoAdapter appInfoAdapter;
    /**
     * This is the same list instance the adapter was built with, so the long-click handler refills
     * it in place and notifyDataSetChanged shows the new rows.
     */
    private List<AppInfo> selectedAppList;
    /**
     * login() stores the dialog here so its click handler can dismiss it; each login() call
     * replaces it with a new instance.
     */
    LDialog dialog;
    private ImageView homeBanner;
    private RelativeLayout rootView;
    /**
     * These two fields are passed as the page argument to H5Activity when the matching link in the
     * first-use dialog is tapped.
     */
    private String privacy;
    private String agreement;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        regToWx();
        getAgreementInfo();
        tvLock = findViewById(R.id.tvLock);
        imgSetting = findViewById(R.id.imgSetting);
        recycleView = findViewById(R.id.recycleView);
        homeBanner = findViewById(R.id.homeBanner);
        rootView = findViewById(R.id.rootView);
        // VIP status is read only here, so the floating button is added once and is not removed by
        // this code if the user becomes VIP later.
        if (!SPUtils.isVip(this)) {
            //显示浮动广告
            initFloatButton();
        }
        loadAd();
        // The consent dialog appears only while the stored firstUse flag is still true.
        if (isFirstUse()) {
            showDialog();
        }
    }

    /**
     * privacy and agreement stay null until this request succeeds; onFail leaves them unset and
     * shows the server's message, so the links in the first-use dialog can open before either
     * value arrives.
     */
    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privacy = agreeMentResponse.getPrivacy_policy();
                agreement = agreeMentResponse.getUser_agreement();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    private boolean isFirstUse() {
        SPUtils spUtils = new SPUtils(this, "use");
        // The default of true means a missing key, as on a fresh install, counts as first use;
        // showDialog's accept button writes false.
        return spUtils.getBoolean("firstUse", true);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the grid on every resume picks up apps added in AddAppActivity when the user
        // comes back to this screen.
        initMyData();
    }

    private void initMyData() {
        // The database query runs on the calling thread, which is the main thread during onResume.
        selectedAppList = SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao().getSelectedApp();
        // A new adapter is created on each resume, so the footer and listeners must be attached
        // again; initListener runs after this line because it sets the long-click listener on the
        // new adapter.
        appInfoAdapter = new AppInfoAdapter(R.layout.appinfo_item, selectedAppList);
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        View footerView = getFooterView(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                startActivity(new Intent(MainActivity.this, AddAppActivity.class));
            }
        });
        // The footer sits after all app items and acts as the add button that opens
        // AddAppActivity.
        appInfoAdapter.addFooterView(footerView, 0);
        recycleView.setAdapter(appInfoAdapter);
        initListener();
    }

    private View getFooterView(View.OnClickListener listener) {
        // Inflating with recycleView as parent but attachToRoot false applies the grid's layout
        // params without adding the view; the adapter attaches it as a footer.
        View view = getLayoutInflater().inflate(R.layout.main_footer_view, recycleView, false);
        ImageView appAdd = view.findViewById(R.id.appAdd);
        appAdd.setImageResource(R.mipmap.home_add);
        view.setOnClickListener(listener);
        return view;
    }

    private void showNoVipDialog() {
        NoVipTipsDialog noVipTipsDialog = new NoVipTipsDialog();
        noVipTipsDialog.setContentMsg("非VIP用户免费试用一次，开通VIP无限使用");
        noVipTipsDialog.setLeftText("试用一次");
        noVipTipsDialog.setRightText("开通VIP");
        noVipTipsDialog.setDialogType("useOnce");
        // The left button runs the same lock path a VIP user gets; the right button needs a login
        // before it opens the VIP center.
        noVipTipsDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftIsClick() {
                execLock();
            }

            @Override
            public void onRightIsClick() {
                if (!SPUtils.isLogin(MainActivity.this)) {
                    login();
                    return;
                }
                startActivity(new Intent(MainActivity.this, VipCenterActivity.class));
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after instance state was saved, at
        // the cost of the dialog not being restored.
        getSupportFragmentManager().beginTransaction().add(noVipTipsDialog, "dialog").commitAllowingStateLoss();
    }

    private void execLock() {
        // A null or empty stored password sends the user to set one first, and the result comes
        // back to onActivityResult under REQUEST_CODE.
        if (TextUtils.isEmpty(SPUtils.getPsw(this))) {
            //设置密码
            Intent intent = new Intent(this, SetPassWodActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            //输入密码，使用锁机服务
            Intent intent = new Intent(this, ScreenLockActivity.class);
            startActivity(intent);
            // When a password exists, the lock screen and LockService are both started from here.
            startService(new Intent(this, LockService.class));
        }
    }

    private void initListener() {
        tvLock.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Checks run in a fixed order, login first, then the overlay permission, then VIP
                // status, so a logged-out user only ever sees the login dialog.
                if (!SPUtils.isLogin(MainActivity.this)) {
                    login();
                    return;
                }
                // 校验是否有悬浮窗口权限，没有先授权再来锁机
                if (FloatWindowParamManager.checkPermission(getApplicationContext())) {
                    //有权限
                    if (SPUtils.isVip(MainActivity.this)) {
                        //已是VIP
                        execLock();
                    } else {
                        //非VIP用户
                        showNoVipDialog();
                    }
                } else {
                    //没有权限
                    showPermissonDialog();
                }
            }
        });
        imgSetting.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                //个人中心
                startActivity(new Intent(MainActivity.this, MineActivity.class));
            }
        });
        // This follows the same login-then-VIP-center flow as the floating button.
        homeBanner.setOnClickListener(view -> {
            if (!SPUtils.isLogin(this)) {
                login();
                return;
            }
            startActivity(new Intent(MainActivity.this, VipCenterActivity.class));
        });
        appInfoAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The long-pressed item is read from the adapter's data at the given position and
                // deleted, then the full list is read back from the database so the grid matches
                // the stored rows.
                SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao().deleteSelectedApp((AppInfo) adapter.getData().get(position));
                List<AppInfo> appInfoList = SelectedAppDatabaseManager.getInstance().getAppDatabase().selectedAppDao().getSelectedApp();
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter still holds this instance.
                selectedAppList.clear();
                selectedAppList.addAll(appInfoList);
                appInfoAdapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    private void initFloatButton() {
        FloatDragView.addFloatDragView(this, rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.isLogin(MainActivity.this)) {
                    login();
                    return;
                }
                startActivity(new Intent(MainActivity.this, VipCenterActivity.class));
            }
        });
    }

    private void login() {
        // A bottom-anchored dialog whose single listener is bound to the three login buttons
        // listed after it; each branch dismisses the dialog after starting its login.
        dialog = LDialog.newInstance(this, R.layout.login_dialog).setGravity(Gravity.BOTTOM).setOnClickListener(new LDialog.DialogOnClickListener() {
            @Override
            public void onClick(View v, LDialog lDialog) {
                switch (v.getId()) {
                    case R.id.wxLogin:
                        wxLogin();
                        dialog.dismiss();
                        break;
                    case R.id.phoneLogin:
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        dialog.dismiss();
                        break;
                    case R.id.qqLogin:
                        // The QQ login result arrives through onActivityResult, which forwards
                        // every result to QqUtils.
                        QqUtils.getInstance().login(MainActivity.this);
                        dialog.dismiss();
                        break;
                }
            }
        }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);
        dialog.show();
    }


    private void loadAd() {
        AdView.loadDialogAd(this, (ViewGroup) getWindow().getDecorView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to QqUtils before the request-code check, so QQ login
        // callbacks reach it whatever code they carry.
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // RESULT_OK means a password was just set, so locking continues through
            // checkPermission; any other result shows a toast and stops.
            if (resultCode == RESULT_OK) {
                checkPermission();
            } else {
                Toast.makeText(this, "设置密码后才能锁机哦！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void checkPermission() {
        // 校验是否有悬浮窗口权限，没有先授权再来锁机
        if (FloatWindowParamManager.checkPermission(getApplicationContext())) {
            //锁机，免费用户只能锁一次
            SPUtils.setHasUseOnce(this, true);
            Intent intent = new Intent(MainActivity.this, ScreenLockActivity.class);
            startActivity(intent);
        } else {
            showPermissonDialog();
        }
    }


    /**
     * 授权悬浮窗口权限
     */
    private void showPermissonDialog() {
        // Cancel only shows a toast; confirm opens the system overlay-permission settings.
        SetPermissionDialog setPermissionDialog = new SetPermissionDialog("需要开启悬浮框权限", new SetPermissionDialog.OnClickListener() {
            @Override
            public void cancleClick() {
                Toast.makeText(MainActivity.this, "请设置悬浮窗权限", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void sureClick() {
                goToOverplayPermissionSetting();
            }
        });
        getSupportFragmentManager().beginTransaction().add(setPermissionDialog, "dialog").commitAllowingStateLoss();
    }

    private void goToOverplayPermissionSetting() {
        // On O and later the intent carries no package, so the general overlay settings screen
        // opens; on M through N_MR1 a package: Uri targets this app; below M neither branch
        // matches and nothing is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Holds the time of the last back press that showed the exit hint; starting at 0 makes the
     * first press always show the hint.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // For example, a press at 10000 ms shows the hint and stores 10000; a press at 11500 ms
        // (difference 1500, not over 2000) finishes the activity, while a press at 12500 ms would
        // show the hint again.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }

    private void showDialog() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("　本产品尊重并保护所有使用本产品的用户的个人信息及个人隐私。\n");
        spannableStringBuilder.append("　我们承诺：");
        spannableStringBuilder.append("我们回严格按照《网络安全法》，《信息网络传播保护条例》等保护您的个人信息。在未征得您事先许可的情况下，本产品不会将这些信息对外透漏或向第三方提供。\n");
        spannableStringBuilder.append("为保障我们的APP正常功能使用，我们将会申请：存储权限，摄像头权限，相册权限。\n");
        spannableStringBuilder.append("　在使用本产品之前，请您阅读本产品的");
        // Offsets are taken right before and after each append, so each span covers exactly the
        // bracketed link title; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later out of the
        // span.
        int agreementStart = spannableStringBuilder.length();
        spannableStringBuilder.append("《用户协议》");
        int agreementEnd = spannableStringBuilder.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Without a network connection the tap only shows a toast and no page is opened.
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MainActivity.this, "用户协议", agreement);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_44c4)), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy link is built the same way as the agreement link, with its own offsets taken
        // after the connecting text is appended.
        spannableStringBuilder.append("和");
        int privacyStart = spannableStringBuilder.length();
        spannableStringBuilder.append("《隐私协议》");
        int privacyEnd = spannableStringBuilder.length();
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MainActivity.this, "隐私协议", privacy);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan2, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_44c4)), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("，点击“同意”表示您已同意我们按照本协议来收集，存储，使用，共享和保护您的个人信息。");
        // The styled text is handed to the dialog as one CharSequence, with the clickable and
        // colour spans already set.
        CoustermDialog coustermDialog = new CoustermDialog();
        coustermDialog.setShowContent(spannableStringBuilder);
        coustermDialog.setOnClickListener(new CoustermDialog.OnClickListener() {
            @Override
            public void cancleClick() {
                // Declining closes the activity and leaves firstUse unchanged, so the dialog
                // appears again on the next launch.
                finish();
            }

            @Override
            public void sureClick() {
                SPUtils spUtils = new SPUtils(MainActivity.this, "use");
                // The flag is cleared before the scan starts, so accepting is recorded even if the
                // scan has not finished.
                spUtils.put("firstUse", false);
                getInstalledApp();
            }
        });
        getSupportFragmentManager().beginTransaction().add(coustermDialog, "dialog").commitAllowingStateLoss();
    }

    private void getInstalledApp() {
        Observable.create(new ObservableOnSubscribe<List<AppInfo>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<AppInfo>> emitter) throws Exception {
                        // The installed-app scan runs on an io-scheduler thread because of
                        // subscribeOn below, and it emits a single list.
                        emitter.onNext(AppUtil.getInstalledApp(getBaseContext()));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AppInfo>>() {
                    @Override
                    public void accept(List<AppInfo> appInfos) throws Exception {
                        // observeOn delivers the list on the main thread, where it is stored in
                        // the InstalledAppManager singleton.
                        InstalledAppManager.getInstalledManagerInstance().setAppInfoList(appInfos);
                    }
                });
    }
}
