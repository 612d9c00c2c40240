/*
 * Phone-number login screen: init requests the agreement links, builds the agreement consent line
 * and wires the listeners. Requesting a code validates the number, calls HttpEngine.getCode and,
 * on success, starts a 60 s countdown on the code label. Logging in checks the number, code and
 * consent flag, then calls HttpEngine.phoneLogin. On success it stores the session in SPUtils,
 * posts a LoginResponse event and finishes the host activity. The agreement links read URL fields
 * that only the agreement request fills, so a tap before that request succeeds passes their
 * current value.
 */
package com.rallalio.childrenlock.login;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallalio.childrenlock.H5Activity;
import com.rallalio.childrenlock.R;
import com.rallalio.childrenlock.base.BaseFragment;
import com.rallalio.childrenlock.bean.AgreeMentResponse;
import com.rallalio.childrenlock.bean.LoginResponse;
import com.rallalio.childrenlock.bean.PhoneLoginResponse;
import com.rallalio.childrenlock.databinding.FragmentPhoneLoginBinding;
import com.rallalio.childrenlock.net.HttpEngine;
import com.rallalio.childrenlock.net.observer.BaseObserver;
import com.rallalio.childrenlock.net.observer.MyObserver;
import com.rallalio.childrenlock.util.NetWorkUtil;
import com.rallalio.childrenlock.util.SPUtils;
import com.rallalio.childrenlock.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PhoneLoginFragment extends BaseFragment<FragmentPhoneLoginBinding> {

    @Override
    protected void init() {
        // The two agreement URL fields are filled only when this request succeeds. On failure they
        // keep their current value and the server's message is shown.
        getAgreementInfo();
        initAgreeMent();
        initListener();
    }

    /**
     * Holds the running countdown so that a new countdown, or the view being destroyed, can cancel
     * it.
     */
    private CountDownTimer countDownTimer;

    /**
     * 60 s countdown ticking every second, replacing a running one. The label shows whole seconds
     * left by integer division, e.g. 42999 ms left shows 42.
     */
    final void startCountDown() {
        // Cancelling first keeps two timers from writing to the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Called about once a second until 60 s pass, after which onFinish puts back a
                // fixed label.
                binding.getCodeTv.setText("还剩" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.getCodeTv.setText("获取!!!");
            }
        };
        countDownTimer.start();

    }

    @Override
    public void onDestroyView() {
        // Stops the ticks, which write to binding.getCodeTv, once the view is being torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    private void initAgreeMent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("我已阅读并同意");
        builder.append(getString(R.string.app_name));

        // Span bounds are taken from the builder length around each append, so each span covers
        // just the bracketed title: with the 7-character prefix and an app name of n characters,
        // start is 7 + n and end is start + 6.
        int start = builder.length();
        builder.append("《用户协议》");
        int end = builder.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Without a connection the page is not opened and a toast is shown instead.
                if (!NetWorkUtil.currentNetConn(requireActivity())) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(requireActivity(), "用户协议", userAgreement);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Because both spans are exclusive at their ends, this joining text takes neither the
        // click action nor the color.
        builder.append("和");

        int start1 = builder.length();
        builder.append("《隐私协议》");
        int end1 = builder.length();

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetWorkUtil.currentNetConn(requireActivity())) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(requireActivity(), "隐私协议", privavyPolicy);
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.userTipsTv.setText(builder);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        binding.userTipsTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private String privavyPolicy;
    private String userAgreement;

    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privavyPolicy = agreeMentResponse.getPrivacy_policy();
                userAgreement = agreeMentResponse.getUser_agreement();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    private void initListener() {
        // Consent is tracked by the view's selected state, flipped on every click; the login check
        // reads that same flag.
        binding.agreeCheck.setOnClickListener(view -> binding.agreeCheck.setSelected(!binding.agreeCheck.isSelected()));
        binding.getCodeTv.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.phoneEdit.getText())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            // Only the length is checked: exactly 11 characters passes, and a 10-character entry,
            // for example, is rejected before any request.
            if (binding.phoneEdit.getText().toString().length() != 11) {
                ToastUtils.show("请输入正确手机号");
                return;
            }
            HttpEngine.getCode(binding.phoneEdit.getText().toString(), new MyObserver<List<Object>>(requireActivity()) {
                @Override
                public void onSuccess(List<Object> httpListData) {
                    ToastUtils.show("发送成功");
                    // The countdown starts only after the server accepts the send request, not
                    // when the button is tapped.
                    startCountDown();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.show(msg);
                }
            });

        });

        binding.loginTv.setOnClickListener(view -> {
            // Unlike the code request, login checks the phone only for emptiness, then requires a
            // code and consent in that order, showing the first failing message.
            if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (!binding.agreeCheck.isSelected()) {
                ToastUtils.show("请同意相关用户协议");
                return;
            }
            HttpEngine.phoneLogin(binding.phoneEdit.getText().toString(), binding.codeEdit.getText().toString(), new MyObserver<PhoneLoginResponse>(requireActivity()) {
                @Override
                public void onSuccess(PhoneLoginResponse loginResponse) {
                    ToastUtils.show("登陆成功");
                    // An empty LoginResponse is posted as a signal, after the session is stored
                    // and before the activity finishes.
                    saveLoginUser(loginResponse);
                    EventBus.getDefault().post(new LoginResponse());
                    requireActivity().finish();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.show(msg);
                }
            });
        });
    }

    /**
     * Writes the login flag, token, user id and VIP flag; the response must carry a non-null
     * client.
     */
    private void saveLoginUser(PhoneLoginResponse loginResponse) {
        SPUtils.setHasLogin(requireActivity(), true);
        SPUtils.setAccessToken(requireActivity(), loginResponse.getAccess_token());
        SPUtils.setUid(requireActivity(), loginResponse.getClient().getId());
        SPUtils.setVip(requireActivity(), loginResponse.getClient().getIs_vip());
    }
}
