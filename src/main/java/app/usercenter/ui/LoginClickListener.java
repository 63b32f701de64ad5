/*
 * Routes a tap on the user info header. The sign-in check runs on the header's user info at tap
 * time, so the same view leads to login while signed out and to points once signed in.
 */
package app.usercenter.ui;

import android.view.View;

import com.ad.xxx.mainapp.ucenter.UserInfoView;
import com.ad.xxx.mainapp.ucenter.login.LoginActivity;
import com.ad.xxx.mainapp.ucenter.points.CreditPointsActivity;

import app.text.ActivityNavigator;
import app.util.AppHelper;

public final class LoginClickListener implements View.OnClickListener {
    public final UserInfoView userInfoView;

    /** Signed in: the points screen; signed out: login. */
    @Override
    public final void onClick(View it) {
        if (AppHelper.isLoggedIn(this.userInfoView.userInfo)) {
            ActivityNavigator.startActivityOf(this.userInfoView.getContext(), CreditPointsActivity.class);
        } else {
            // Login is opened through its own start helper, not through the generic navigator used
            // for points.
            LoginActivity.start(this.userInfoView.getContext());
        }
    }

    public LoginClickListener(UserInfoView userInfoView1) {
        this.userInfoView = userInfoView1;
    }
}
