/*
 * Login screen backed by a LoginPresenter. initViews sets the title texts and keeps the phone,
 * code and invite-code inputs in public fields. It then attaches a submit listener and a send-code
 * listener, each given this activity. initData does nothing, and start opens the screen through
 * ActivityNavigator.
 */
package com.ad.xxx.mainapp.ucenter.login;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.widget.TitleView;

import app.text.ActivityNavigator;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.ucenter.login.LoginPresenter;
import app.ucenter.login.LoginSubmitClickListener;
import app.ucenter.login.SendCodeClickListener;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * These are public and assigned only in initViews, so they are null before the views are set
     * up.
     */
    public EditText phoneEdit;
    public EditText codeEdit;
    public EditText inviteCodeEdit;

    @Override
    public BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.uc_login_activity_layout;
    }

    @Override
    public void initViews() {
        ((TitleView) findViewById(R.id.uc_login_title)).getCenterTitle().setText("登陆");
        ((TextView) findViewById(R.id.uc_login_app_name)).setText("人人影迷");
        phoneEdit = findViewById(R.id.uc_login_phone);
        codeEdit = findViewById(R.id.uc_login_code);
        inviteCodeEdit = findViewById(R.id.uc_login_invite_code);

        findViewById(R.id.uc_login_login_btn).setOnClickListener(
                new LoginSubmitClickListener(this));

        TextView sendCodeText = findViewById(R.id.uc_login_send_code);
        // The send-code listener also receives the TextView it is attached to.
        sendCodeText.setOnClickListener(new SendCodeClickListener(this, sendCodeText));
    }

    @Override
    public void initData() {

    }

    /**
     * Callers need only a Context to open this screen.
     */
    public static void start(Context context) {
        ActivityNavigator.startActivityOf(context, LoginActivity.class);
    }
}
