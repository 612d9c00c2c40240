/*
 * Password-login fragment whose init only calls initListener, which attaches no listeners.
 */
package com.rallalio.childrenlock.login;

import com.rallalio.childrenlock.base.BaseFragment;
import com.rallalio.childrenlock.databinding.FragmentPswLoginBinding;

public class PswLoginFragment extends BaseFragment<FragmentPswLoginBinding> {
    @Override
    protected void init() {
        initListener();
    }

    private void initListener() {

    }
}
