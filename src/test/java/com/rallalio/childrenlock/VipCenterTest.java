package com.rallalio.childrenlock;

import static com.rallalio.childrenlock.AccountTest.open;
import static com.rallalio.childrenlock.AccountTest.settle;
import static com.rallalio.childrenlock.AccountTest.text;
import static com.rallalio.childrenlock.AccountTest.tips;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.rallalio.childrenlock.util.AppUtil;
import com.rallalio.childrenlock.util.SPUtils;
import com.rallalio.childrenlock.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipCenterTest extends TestSupport {

    @After
    public void closeScreens() {
        AccountTest.closeAll();
    }

    @Test
    public void plansPickAlipayUnpaidThenWechatPaidRefreshesVip() throws Exception {
        AccountTest.signIn("13500135000");
        VipCenterActivity vip = open(VipCenterActivity.class, null);
        idleUntil(() -> "充值: 年度会员".equals(text(vip, R.id.tvRechargeLevel)));
        assertEquals(asList(false, false, true), selected(vip));
        assertEquals("¥128.00 ¥128.00", prices(vip));
        ((RecyclerView) vip.findViewById(R.id.recycleView)).getChildAt(0).performClick();
        assertEquals(asList(true, false, false), selected(vip));
        assertEquals("充值: 月度会员", text(vip, R.id.tvRechargeLevel));
        assertEquals("¥18.00 ¥18.00", prices(vip));
        ApiServer.Order ali = pay(vip);
        assertEquals("alipay 18.00 1", ali.channel + " " + ali.amount + " " + ali.plan.get("id"));
        settle();
        assertFalse(SPUtils.isVip(vip));
        assertEquals(0, ali.user.vipDueTime);
        vip.onBackPressed();
        assertEquals("您未支付，确定要退出吗？", text(tips(vip), R.id.content));
        tips(vip).requireView().findViewById(R.id.sureButton).performClick();
        assertFalse(vip.isFinishing());
        vip.findViewById(R.id.wechatLayout).performClick();
        ApiServer.Order wx = pay(vip);
        assertEquals("wechat 18.00", wx.channel + " " + wx.amount);
        server.markPaid(wx.id);
        payResult(-2);
        settle();
        assertEquals(View.INVISIBLE, vip.findViewById(R.id.mTvExpiredTime).getVisibility());
        assertTrue(payResult(0).isFinishing());
        idleUntil(() -> vip.findViewById(R.id.mTvExpiredTime).getVisibility() == View.VISIBLE);
        assertEquals("到期时间:" + AppUtil.formatTime(wx.user.vipDueTime), text(vip, R.id.mTvExpiredTime));
        assertEquals("已开通月度会员", text(vip, R.id.tvVipLevel));
        assertTrue(SPUtils.isVip(vip));
        vip.onBackPressed();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void orderWithoutTokenIsRefusedAndGivingUpClosesTheScreen() throws Exception {
        VipCenterActivity vip = open(VipCenterActivity.class, null);
        idleUntil(() -> "充值: 年度会员".equals(text(vip, R.id.tvRechargeLevel)) && ShadowToast.shownToastCount() == 1);
        String before = server.lastOrderId();
        vip.findViewById(R.id.tvPay).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.lastOrderId());
        vip.findViewById(R.id.imgBack).performClick();
        assertEquals("放弃购买", text(tips(vip), R.id.cancelButton));
        tips(vip).requireView().findViewById(R.id.cancelButton).performClick();
        assertTrue(vip.isFinishing());
    }

    private static ApiServer.Order pay(VipCenterActivity vip) throws Exception {
        String before = server.lastOrderId();
        vip.findViewById(R.id.tvPay).performClick();
        idleUntil(() -> server.lastOrderId() != null && !server.lastOrderId().equals(before));
        return server.order(server.lastOrderId());
    }

    private static WXPayEntryActivity payResult(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    private static String prices(VipCenterActivity vip) {
        return ((TextView) vip.findViewById(R.id.aliLayout).findViewById(R.id.tvAliAmount)).getText() + " "
                + ((TextView) vip.findViewById(R.id.wechatLayout).findViewById(R.id.tvWechatAmount)).getText();
    }

    private static List<Boolean> selected(VipCenterActivity vip) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plans = vip.findViewById(R.id.recycleView);
        List<Boolean> selected = new ArrayList<>();
        for (int i = 0; i < plans.getChildCount(); i++) {
            View item = plans.getChildAt(i).findViewById(R.id.itemLayout);
            selected.add(shadowOf(item.getBackground()).getCreatedFromResId() == R.drawable.bg_ff754c_5corners);
        }
        return selected;
    }
}
