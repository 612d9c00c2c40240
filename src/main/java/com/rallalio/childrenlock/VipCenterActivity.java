/*
 * VIP purchase screen. It loads the plan list from the server, lets the user pick a plan and a
 * payment channel, then starts either an Alipay or a WeChat payment. The chosen plan index, the
 * chosen channel and the loaded list are shared between the click listeners and the pay calls.
 * Both payment paths end in refreshVipInfo, which reloads the member status and flips
 * isPaySuccess. That flag decides whether back and the back arrow close the page at once or first
 * ask the user to confirm leaving.
 */
package com.rallalio.childrenlock;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.rallalio.childrenlock.adapter.VipDetailAdapter;
import com.rallalio.childrenlock.base.BaseActivity;
import com.rallalio.childrenlock.bean.AliPayResponse;
import com.rallalio.childrenlock.bean.PayConfigResponse;
import com.rallalio.childrenlock.bean.PayResult;
import com.rallalio.childrenlock.bean.UserInfoResponse;
import com.rallalio.childrenlock.bean.WeChartPayResponse;
import com.rallalio.childrenlock.bean.WxPaySuccess;
import com.rallalio.childrenlock.dialog.NoVipTipsDialog;
import com.rallalio.childrenlock.dialog.callback.DialogClickListener;
import com.rallalio.childrenlock.net.HttpEngine;
import com.rallalio.childrenlock.net.observer.BaseObserver;
import com.rallalio.childrenlock.net.observer.MyObserver;
import com.rallalio.childrenlock.util.AppUtil;
import com.rallalio.childrenlock.util.SPUtils;
import com.rallalio.childrenlock.util.ToastUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCenterActivity extends BaseActivity {
    private ImageView imgBack;
    private TextView aliPayMoney;
    private TextView wechatPayMoney;
    private RelativeLayout aliLayout;
    private RelativeLayout wechatLayout;
    private TextView tvRechargeLevel;
    private ImageView aliSelected;
    private ImageView wechatSelected;
    /**
     * Either "ali" or "wechat". Any value other than "ali" makes the pay button take the WeChat
     * path.
     */
    private String payWay = "ali";
    private TextView tvVipLevel;
    private TextView mTvExpiredTime;
    private RecyclerView recycleView;
    private VipDetailAdapter vipDetailAdapter;
    private TextView tvPay;
    /**
     * Index into infoBeanList of the plan to charge. It is set to 2 when the list loads and
     * updated on each grid tap.
     */
    private int selectedIndex;

    /**
     * Stays null until getPayConfig succeeds, so the item click handler, aliPay and wechatPay all
     * rely on the list being loaded first.
     */
    private List<PayConfigResponse.InfoBean> infoBeanList;
    /**
     * Set only after a confirmed payment. While false, leaving the page goes through
     * showExitTipsDialog.
     */
    private boolean isPaySuccess = false;

    @Override
    protected void initView() {
        // Registration here is matched by unregister in onDestroy, so that wxPaySuccess only
        // receives events while this screen exists.
        EventBus.getDefault().register(this);
        regToWx();

        imgBack = findViewById(R.id.imgBack);
        aliPayMoney = findViewById(R.id.tvAliAmount);
        wechatPayMoney = findViewById(R.id.tvWechatAmount);
        aliLayout = findViewById(R.id.aliLayout);
        wechatLayout = findViewById(R.id.wechatLayout);
        tvRechargeLevel = findViewById(R.id.tvRechargeLevel);
        aliSelected = findViewById(R.id.aliSelected);
        wechatSelected = findViewById(R.id.wechatSelected);
        tvVipLevel = findViewById(R.id.tvVipLevel);
        mTvExpiredTime = findViewById(R.id.mTvExpiredTime);
        tvPay = findViewById(R.id.tvPay);
        recycleView = findViewById(R.id.recycleView);
        vipDetailAdapter = new VipDetailAdapter();
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setAdapter(vipDetailAdapter);

        aliSelected.setBackgroundResource(R.mipmap.vip_selected);
        wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);

        // This first pass uses the cached VIP flag so the page shows something right away.
        // refreshVipInfo then replaces it with the server's answer.
        if (!SPUtils.isVip(this)) {
            tvVipLevel.setText("开通VIP，解锁所有功能与资源，没有自动续费，请放心购买");
            mTvExpiredTime.setVisibility(View.INVISIBLE);
        }

        refreshVipInfo();

        initListener();
    }

    private void initListener() {
        vipDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Exactly one plan stays marked selected. The tapped one is flagged and its Alipay
                // and WeChat prices are shown, every other plan is cleared, and then the whole
                // grid is redrawn.
                selectedIndex = position;
                tvRechargeLevel.setText("充值: " + infoBeanList.get(selectedIndex).getName());
                for (int i = 0; i < infoBeanList.size(); i++) {
                    if (i == position) {
                        infoBeanList.get(position).setSelected(true);
                        aliPayMoney.setText("¥" + infoBeanList.get(position).getAlipay_amount());
                        wechatPayMoney.setText("¥" + infoBeanList.get(position).getWechat_amount());
                    } else {
                        infoBeanList.get(i).setSelected(false);
                    }
                }
                vipDetailAdapter.notifyDataSetChanged();
            }
        });


        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = "ali";
                wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
                aliSelected.setBackgroundResource(R.mipmap.vip_selected);
            }
        });

        wechatLayout.setOnClickListener(view -> {
            payWay = "wechat";
            wechatSelected.setBackgroundResource(R.mipmap.vip_selected);
            aliSelected.setBackgroundResource(R.mipmap.vip_unselected);
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel is read when the button is tapped, so the last toggle before the tap
                // decides which gateway is used.
                if (payWay.equals("ali")) {
                    aliPay();
                } else {
                    wechatPay();
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful payment the arrow closes the page directly. Before that, it
                // asks for confirmation, the same way onBackPressed does.
                if(isPaySuccess){
                    finish();
                }else {
                    showExitTipsDialog();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getVipDetail();
    }

    private void getVipDetail() {
        HttpEngine.getPayConfig(new MyObserver<PayConfigResponse>(this) {
            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(PayConfigResponse response) {
                // When the list is non-empty, the third plan (index 2) is preselected and its show
                // flag set. This assumes the response holds at least three plans. The price and
                // plan labels are filled from that same index.
                if (!(response.getInfo() == null || response.getInfo().size() <= 0)) {
                    infoBeanList = response.getInfo();

                    infoBeanList.get(2).setSelected(true);
                    infoBeanList.get(2).setShow(true);

                    selectedIndex = 2;
                    aliPayMoney.setText("¥" + infoBeanList.get(selectedIndex).getAlipay_amount());
                    wechatPayMoney.setText("¥" + infoBeanList.get(selectedIndex).getWechat_amount());
                    tvRechargeLevel.setText("充值: " + infoBeanList.get(selectedIndex).getName());
                }
                // The adapter gets the list even when the server returned none, so an empty
                // response leaves the grid empty.
                vipDetailAdapter.setList(infoBeanList);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can update the views directly. It follows the same path as
     * the Alipay success in mHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPaySuccess success) {
        refreshVipInfo();
        isPaySuccess = true;
    }

    private void aliPay() {
        // The amount and id of the selected plan are sent to the server, which answers with the
        // order info that launchAliPay passes to the Alipay SDK.
        HttpEngine.aliPay(infoBeanList.get(selectedIndex).getAlipay_amount(), infoBeanList.get(selectedIndex).getId(), new BaseObserver<AliPayResponse>() {
            @Override
            public void onSuccess(AliPayResponse response) {
                launchAliPay(response);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void wechatPay() {
        HttpEngine.pay(infoBeanList.get(selectedIndex).getWechat_amount(), infoBeanList.get(selectedIndex).getId(), new BaseObserver<WeChartPayResponse>() {
            @Override
            public void onSuccess(WeChartPayResponse response) {
                launchWechatPay(response);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the activity, normally the
     * main thread. That lets handleMessage touch views after the payment thread posts its result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Matches the what value set in launchAliPay. Any other message is ignored.
                case 1000:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status "9000" reloads the member info and unlocks direct exit. Any
                        // other status leaves the page as it was.
                        refreshVipInfo();
                        isPaySuccess = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void launchAliPay(AliPayResponse aliPayResponse) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                // result map goes back to the main thread through mHandler, never straight to the
                // views.
                PayTask alipay = new PayTask(VipCenterActivity.this);
                Map<String, String> result = alipay.payV2(aliPayResponse.getInfo(), true);
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void launchWechatPay(WeChartPayResponse payResponse) {
        // The partner id, prepay id, nonce, timestamp and signature all come from the server's
        // order response. Only the app id and the package value are fixed here.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = payResponse.getPartnerid();
        request.prepayId = payResponse.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payResponse.getNoncestr();
        request.timeStamp = payResponse.getTimestamp();
        request.sign = payResponse.getSign();
        // Only the request is sent here, with no wait for an outcome. The page updates when a
        // WxPaySuccess event reaches wxPaySuccess.
        api.sendReq(request);
    }

    private void refreshVipInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                // Any non-zero is_vip counts as a member: it shows the expiry time and the
                // server's VIP text and writes the flag to the cache. A zero only changes the text
                // and hides the expiry, and does not clear the cached flag.
                if (response.getIs_vip() != 0) {
                    mTvExpiredTime.setVisibility(View.VISIBLE);
                    mTvExpiredTime.setText("到期时间:" + AppUtil.formatTime(response.getVip_due_time()));
                    tvVipLevel.setText(response.getVip_text());
                    SPUtils.setVip(VipCenterActivity.this, response.getIs_vip());
                } else {
                    tvVipLevel.setText("开通VIP，解锁所有功能与资源，没有自动续费，请放心购买");
                    mTvExpiredTime.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * The left button closes the page. The right button's handler does nothing, so the user stays
     * on this screen to keep buying.
     */
    private void showExitTipsDialog() {
        NoVipTipsDialog noVipTipsDialog = new NoVipTipsDialog();
        noVipTipsDialog.setLeftText("放弃购买");
        noVipTipsDialog.setRightText("继续购买");
        noVipTipsDialog.setDialogType("pay");
        noVipTipsDialog.setContentMsg("您未支付，确定要退出吗？");
        noVipTipsDialog.setContentGrivity(Gravity.CENTER);
        noVipTipsDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftIsClick() {
                finish();
            }

            @Override
            public void onRightIsClick() {

            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().add(noVipTipsDialog, "dialog").commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The system back action follows the same rule as the back arrow, so it can never skip the
        // exit confirmation before a payment succeeds.
        if(isPaySuccess){
            super.onBackPressed();
        }else {
            showExitTipsDialog();
        }
    }
}
