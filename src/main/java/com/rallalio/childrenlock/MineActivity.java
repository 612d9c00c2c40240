/*
 * Builds the account screen: login state and avatar, VIP expiry, a customer-service contact, two
 * switch icons saved in SPUtils preferences, links to the agreement and privacy pages, password
 * setup, and logout or account-deletion dialogs. initView binds views, registers on the default
 * EventBus and attaches listeners; initData needs those bound views, fills the version label and
 * starts the agreement and contact requests. Each onResume rereads login state from SPUtils and,
 * when logged in, refreshes the switches and fetches user info from the server. Logging in goes
 * through a bottom dialog; a LoginResponse posted on the bus then updates the screen, and
 * onDestroy ends the bus registration.
 */
package com.rallalio.childrenlock;

import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.liys.dialoglib.LDialog;
import com.rallalio.childrenlock.base.BaseActivity;
import com.rallalio.childrenlock.bean.AgreeMentResponse;
import com.rallalio.childrenlock.bean.InfoResponse;
import com.rallalio.childrenlock.bean.LoginResponse;
import com.rallalio.childrenlock.bean.UserInfoResponse;
import com.rallalio.childrenlock.channel.WalleChannelReader;
import com.rallalio.childrenlock.dialog.NoVipTipsDialog;
import com.rallalio.childrenlock.dialog.callback.DialogClickListener;
import com.rallalio.childrenlock.login.LoginActivity;
import com.rallalio.childrenlock.net.HttpEngine;
import com.rallalio.childrenlock.net.observer.BaseObserver;
import com.rallalio.childrenlock.util.AppUtil;
import com.rallalio.childrenlock.util.BuildConfigUtil;
import com.rallalio.childrenlock.util.NetWorkUtil;
import com.rallalio.childrenlock.util.QqUtils;
import com.rallalio.childrenlock.util.SPUtils;
import com.rallalio.childrenlock.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity {

    private RelativeLayout customerLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout zhuxiaozhanghao;
    private RelativeLayout agreementLayout;
    private RelativeLayout vipLayout;
    private TextView tvVersion;
    private TextView tvName;
    private RelativeLayout tuijianLayout;
    private TextView tv_login_state;
    private TextView mTvExpiredTime;
    private TextView tvLoginOut;
    private TextView tvCustomerService;
    private LinearLayout loginLayout;
    private ImageView imgBack;
    private ShapeableImageView img_user_icon;
    private ImageView imgSlide;
    private ImageView tuiJianSlide;
    private RelativeLayout vip_move_ad;
    private RelativeLayout changePsw;

    /**
     * Default page addresses. getAgreementInfo replaces both on success, and the click handlers
     * read the field at tap time, so a tap before the response arrives opens the default.
     */
    String agreement = "http://docs.example/storage/uploads/20201126/2aa23ff02b0ffa797a348935d901bf10.html";
    String privacy = "http://docs.example/storage/uploads/20201126/2814f92b12abdba8027d311c37ba8243.html";
    /**
     * The value the next tap stores: checkShow sets each to the opposite of the saved setting, and
     * the click handlers store it and then invert it.
     */
    private boolean adIsShow = true;
    /**
     * Same inverted role as adIsShow, for the recommendation switch; both stay true until
     * checkShow runs, which happens only from onResume while logged in.
     */
    private boolean tuiJianIsShow = true;
    private TextView linkTv;
    /**
     * Holds the most recent login dialog so its click listener can dismiss it; each login() call
     * replaces it.
     */
    LDialog dialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        regToWx();
        // Needed for receiveLoginInfo to get events; onDestroy unregisters, which keeps the pair
        // balanced.
        EventBus.getDefault().register(this);
        customerLayout = findViewById(R.id.customerLayout);
        privacyLayout = findViewById(R.id.privacyLayout);
        zhuxiaozhanghao = findViewById(R.id.zhuxiaozhanghao);
        agreementLayout = findViewById(R.id.agreementLayout);
        vipLayout = findViewById(R.id.vipLayout);
        tvVersion = findViewById(R.id.tvVersion);
        tuijianLayout = findViewById(R.id.tuijianLayout);
        tv_login_state = findViewById(R.id.tv_login_state);
        mTvExpiredTime = findViewById(R.id.mTvExpiredTime);
        tvLoginOut = findViewById(R.id.tvLoginOut);
        tvCustomerService = findViewById(R.id.tvCustomerService);
        loginLayout = findViewById(R.id.loginLayout);
        imgBack = findViewById(R.id.imgBack);
        img_user_icon = findViewById(R.id.img_user_icon);
        imgSlide = findViewById(R.id.imgSlide);
        tuiJianSlide = findViewById(R.id.tuiJianSlide);
        vip_move_ad = findViewById(R.id.vip_move_ad);
        changePsw = findViewById(R.id.changePsw);

        linkTv = findViewById(R.id.linkTv);
        // Runs after every findViewById above, because the listeners are attached to these fields.
        initListener();
        // Turns web addresses, emails and phone numbers in linkTv's text into tappable links.
        Linkify.addLinks(linkTv, Linkify.ALL);
    }

    /**
     * Reads each saved flag, stores its inverse as the next value to write, and shows the matching
     * icon. Example: a saved ad flag of true gives adIsShow false and the open icon; the next tap
     * takes the else branch, saves false, shows the closed icon and sets adIsShow back to true.
     */
    private void checkShow() {
        adIsShow = !SPUtils.isAdShow(this);
        tuiJianIsShow = !SPUtils.isTuiJianShow(this);
        if (SPUtils.isAdShow(this)) {
            imgSlide.setImageResource(R.mipmap.slide_open);
        } else {
            imgSlide.setImageResource(R.mipmap.slide_close);
        }

        if (SPUtils.isTuiJianShow(this)) {
            tuiJianSlide.setImageResource(R.mipmap.slide_open);
        } else {
            tuiJianSlide.setImageResource(R.mipmap.slide_close);
        }
    }

    private void checkMoveADIsShow() {
        // The VIP ad row is hidden whenever BuildConfigUtil.isShowTime() is true; this runs on
        // every resume, logged in or not.
        if (BuildConfigUtil.isShowTime()) {
            vip_move_ad.setVisibility(View.GONE);
        } else {
            vip_move_ad.setVisibility(View.VISIBLE);
        }

        // The recommendation row shows only for one channel name, compared ignoring case, so its
        // switch cannot be reached on other channels.
        if (WalleChannelReader.getChannel(this).equalsIgnoreCase("vivo")){
            tuijianLayout.setVisibility(View.VISIBLE);
        }else {
            tuijianLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state can change on other screens, so it is rechecked on each resume; the saved
        // name shows at once and getUserInfo later overwrites it with the server's username.
        if (SPUtils.isLogin(this)) {
            tv_login_state.setText(SPUtils.getUserName(this));
            // Disabling clicks keeps loginLayout's listener from reopening the login dialog while
            // logged in; loginOut turns it back on.
            loginLayout.setClickable(false);
            tvLoginOut.setVisibility(View.VISIBLE);
            checkShow();
            getUserInfo();
        } else {
            tv_login_state.setText("未登录");
            tv_login_state.setClickable(true);
            tvLoginOut.setVisibility(View.INVISIBLE);
            // With no user, the avatar falls back to the launcher icon.
            Glide.with(this).load(R.mipmap.ic_launcher).into(img_user_icon);
        }
        checkMoveADIsShow();
    }

    private void initListener() {
        zhuxiaozhanghao.setOnClickListener(view -> {
            showReleaseDialog();
        });

        // Both page rows refuse to open without a network connection and show a toast instead.
        privacyLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!NetWorkUtil.currentNetConn(MineActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MineActivity.this, "隐私政策", privacy);
            }
        });
        agreementLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!NetWorkUtil.currentNetConn(MineActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MineActivity.this, "用户协议", agreement);
            }
        });
        changePsw.setOnClickListener(view -> {
            // An empty stored gesture password leads to first-time setup; any stored one leads to
            // the change screen.
            if (TextUtils.isEmpty(SPUtils.getPsw(this))) {
                startActivity(new Intent(this, SetPassWodActivity.class));
            } else {
                startActivity(new Intent(this, ChangePassWodActivity.class));
            }
        });
        imgBack.setOnClickListener(view -> finish());
        tvLoginOut.setOnClickListener(view -> {
            showLoginOutDialog();
        });
        vipLayout.setOnClickListener(view -> {
            startActivity(new Intent(this, VipCenterActivity.class));
        });

        // The ad switch needs login and then VIP status, read from the flag that getUserInfo
        // saved; a non-VIP tap opens the VIP center and leaves the switch unchanged.
        imgSlide.setOnClickListener(view -> {
            if (!SPUtils.isLogin(this)) {
                login();
                return;
            }
            if (SPUtils.isVip(this)) {
                // adIsShow is the value to save: saving true shows the open icon, saving false the
                // closed icon, and the field then flips for the next tap.
                if (adIsShow) {
                    imgSlide.setImageResource(R.mipmap.slide_open);
                    SPUtils.setAdShow(this, adIsShow);
                    adIsShow = false;

                } else {
                    imgSlide.setImageResource(R.mipmap.slide_close);
                    SPUtils.setAdShow(this, adIsShow);
                    adIsShow = true;
                }
            } else {
                startActivity(new Intent(this, VipCenterActivity.class));
            }
        });
        // Unlike the ad switch, the recommendation switch needs login only, with no VIP check; it
        // saves and flips tuiJianIsShow the same way.
        tuiJianSlide.setOnClickListener(view -> {
            if (!SPUtils.isLogin(this)) {
                login();
                return;
            }
            if (tuiJianIsShow) {
                tuiJianSlide.setImageResource(R.mipmap.slide_open);
                SPUtils.setTuiJianShow(this, tuiJianIsShow);
                tuiJianIsShow = false;

            } else {
                tuiJianSlide.setImageResource(R.mipmap.slide_close);
                SPUtils.setTuiJianShow(this, tuiJianIsShow);
                tuiJianIsShow = true;
            }
        });

        vip_move_ad.setOnClickListener(view -> {
            if (!SPUtils.isLogin(this)) {
                login();
                return;
            }
            startActivity(new Intent(this, VipCenterActivity.class));
        });

        customerLayout.setOnClickListener(view -> {
            // A 200 ms vibration confirms the tap before the contact is copied.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);

            // strip the "QQ:" prefix before copying
            String customer = ((TextView) view.findViewById(R.id.tvCustomerService)).getText().toString();
            // Empty text is skipped with no toast; otherwise the copy is followed by a long toast.
            if (!TextUtils.isEmpty(customer)) {
                AppUtil.copyTxt(this, customer.substring(3, customer.length()));
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
            }

        });
        loginLayout.setOnClickListener(view -> login());
    }

    /**
     * Builds the dialog from login_dialog at the bottom of the screen; only the three ids passed
     * after the listener report clicks, and each branch starts its login path and then dismisses
     * the dialog.
     */
    private void login() {
        dialog = LDialog.newInstance(this, R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v, LDialog lDialog) {
                        int id = v.getId();
                        if (id == R.id.wxLogin) {
                            wxLogin();
                            dialog.dismiss();
                        } else if (id == R.id.qqLogin) {
                            // QqUtils' login result returns through onActivityResult below, which
                            // hands it back to QqUtils.
                            QqUtils.getInstance().login(MineActivity.this);
                            dialog.dismiss();
                        } else if (id == R.id.phoneLogin) {
                            startActivity(new Intent(MineActivity.this, LoginActivity.class));
                            dialog.dismiss();
                        }
                    }
                },R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);
                 dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, so QqUtils can pick out its own
        // login result.
        QqUtils.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void initData() {
        // The version label is a fixed string, not read from the installed package.
        tvVersion.setText("V24.06.11");
        // The two requests run independently; either may finish first, and each shows its failure
        // message as a toast.
        getAgreementInfo();
        getCustomerQQ();
    }
    /**
     * Runs on the main thread whenever a LoginResponse is posted on the default bus, so views can
     * be touched directly; it does not call checkShow, so the switch states are refreshed on the
     * next resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginInfo(LoginResponse loginResponse) {
        ToastUtils.show("登陆成功");
        loginLayout.setClickable(false);
        tvLoginOut.setVisibility(View.VISIBLE);
        getUserInfo();
    }

    /**
     * Fetches the profile, then updates the name, saves the VIP flag later read by the ad switch,
     * and shows expiry, contact and avatar; a failure is ignored and the screen keeps what it
     * showed.
     */
    private void getUserInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                tv_login_state.setText(userInfoResponse.getUsername());
                SPUtils.setVip(MineActivity.this, userInfoResponse.getIs_vip());
                // Any nonzero VIP value counts as VIP. Expiry shows only when the due-time text is
                // non-empty, yet the label is formatted from getVip_due_time, not from that text;
                // with VIP and empty text the expiry view keeps its previous state.
                if (userInfoResponse.getIs_vip() != 0) {
                    if (userInfoResponse.getVip_due_time_text() != null && !TextUtils.isEmpty(userInfoResponse.getVip_due_time_text())) {
                        mTvExpiredTime.setVisibility(View.VISIBLE);
                        mTvExpiredTime.setText(AppUtil.formatTime(userInfoResponse.getVip_due_time()) + "到期");
                    }
                } else {
                    mTvExpiredTime.setVisibility(View.INVISIBLE);
                }
                // Both this and getCustomerQQ write this label with the same prefix, so whichever
                // response arrives last wins; the copy handler relies on the three-character
                // prefix.
                tvCustomerService.setText("QQ:" + userInfoResponse.getCustomer_service());
                // An empty avatar address keeps the current image.
                if (!TextUtils.isEmpty(userInfoResponse.getAvatar())) {
                    Glide.with(MineActivity.this).load(userInfoResponse.getAvatar()).into(img_user_icon);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    /**
     * Fills the contact label from the info request; on failure the message is toasted and the
     * label keeps its text.
     */
    private void getCustomerQQ() {
        HttpEngine.getCustomer(new BaseObserver<InfoResponse>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(InfoResponse infoResponse) {
                tvCustomerService.setText("QQ:" + infoResponse.getInfo());
            }
        });
    }

    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                // Both addresses are replaced together, and later taps on the page rows open
                // these.
                agreement = agreeMentResponse.getUser_agreement();
                privacy = agreeMentResponse.getPrivacy_policy();
            }
        });

    }

    /**
     * Clears the stored user in SPUtils and resets the header views; the switch fields keep their
     * values until the next logged-in resume.
     */
    private void loginOut() {
        SPUtils.clearUser(this);
        tv_login_state.setText("未登录");
        loginLayout.setClickable(true);
        tvLoginOut.setVisibility(View.INVISIBLE);
        Glide.with(this).load(R.mipmap.ic_launcher).into(img_user_icon);
    }

    /**
     * Asks for confirmation: the left button only dismisses, the right calls loginOut.
     * commitAllowingStateLoss lets the dialog be added after the activity state has been saved
     * without throwing.
     */
    private void showLoginOutDialog() {
        NoVipTipsDialog vipTipsDialog = new NoVipTipsDialog();
        vipTipsDialog.setLeftText("取消");
        vipTipsDialog.setRightText("确定");
        vipTipsDialog.setDialogType("exit");
        vipTipsDialog.setContentMsg("确定退出登陆？");
        vipTipsDialog.setContentGrivity(Gravity.CENTER);
        vipTipsDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftIsClick() {
                vipTipsDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onRightIsClick() {

                loginOut();
            }
        });
        getSupportFragmentManager().beginTransaction().add(vipTipsDialog, "dialog").commitAllowingStateLoss();
    }

    /**
     * Same dialog as logout with a different message; confirming runs the local loginOut and then
     * shows a success toast. Both dialogs use the tag "dialog".
     */
    private void showReleaseDialog() {
        NoVipTipsDialog vipTipsDialog = new NoVipTipsDialog();
        vipTipsDialog.setLeftText("取消");
        vipTipsDialog.setRightText("确定");
        vipTipsDialog.setDialogType("exit");
        vipTipsDialog.setContentMsg("确定注销账号？");
        vipTipsDialog.setContentGrivity(Gravity.CENTER);
        vipTipsDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftIsClick() {
                vipTipsDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onRightIsClick() {

                loginOut();
                ToastUtils.show("注销成功");
            }
        });
        getSupportFragmentManager().beginTransaction().add(vipTipsDialog, "dialog").commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops holding this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
