/*
 * Login screen activity bound to ActivityLoginBinding through MyBaseActivity; its initData hook is
 * empty and performs no setup.
 */
package com.rallalio.childrenlock.login;

import androidx.navigation.NavController;

import com.rallalio.childrenlock.base.MyBaseActivity;
import com.rallalio.childrenlock.databinding.ActivityLoginBinding;

public class LoginActivity extends MyBaseActivity<ActivityLoginBinding> {

    private NavController navController;

    @Override
    protected void initData() {

    }
}
