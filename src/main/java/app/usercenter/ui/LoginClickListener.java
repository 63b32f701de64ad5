package app.usercenter.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.ucenter.UserInfoView;
import com.ad.xxx.mainapp.ucenter.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final UserInfoView userInfoView;

    @Override
    public final void onClick(View it) {

        // The first branch always throws; only the other branch opens login.
        if (AppCompatDelegateImpl.j_2.Q(this.userInfoView.userInfo)) {
            throw null;
        } else {
            LoginActivity.start(this.userInfoView.getContext());
        }
    }

    public LoginClickListener(UserInfoView userInfoView1) {
        this.userInfoView = userInfoView1;
    }
}
