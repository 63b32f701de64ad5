/*
 * Header view of the user centre: it inflates its layout and fills the name, ID and VIP lines from
 * a TimestampHolder. The avatar the layout starts with is kept as the fallback image. The
 * constructor shows the stored user right away. Afterwards the view is registered on RxBus only
 * while attached, and redraws each time a user_update event arrives. Clicks go to
 * LoginClickListener, which is given this view.
 */
package com.ad.xxx.mainapp.ucenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.text.TextUtils;

import com.ad.xxx.mainapp.R;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.data.timing.TimestampHolder;
import app.usercenter.ui.LoginClickListener;
import app.util.AppHelper;

/**
 * 个人中心头部：头像、昵称、ID、VIP 到期时间。Shows the stored user and follows user_update; a tap
 * signs in, or, when signed in, opens the points screen.
 */
public class UserInfoView extends LinearLayout {
    public TimestampHolder userInfo;
    public ImageView avatarView;
    public TextView nameText;
    public TextView idText;
    public TextView vipText;
    private Drawable defaultAvatar;

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uc_user_info_layout, this);
        avatarView = findViewById(R.id.uc_avatar);
        // This is read before any image loads, so it holds the layout's own drawable. It is reused
        // whenever there is no avatar to show.
        defaultAvatar = avatarView.getDrawable();
        nameText = findViewById(R.id.uc_name);
        idText = findViewById(R.id.uc_id);
        vipText = findViewById(R.id.uc_vip_time);
        setOnClickListener(new LoginClickListener(this));
        // The first state comes from storage because no bus events reach the view before it is
        // attached.
        setUserInfo(AppHelper.storedUser());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach keeps the bus from delivering updates to a
        // view that is off screen.
        RxBus.get().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering comes before the super call, mirroring the registration that follows super
        // on attach.
        RxBus.get().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(tags = {@Tag("user_update")})
    public void onUserUpdate(TimestampHolder user) {
        setUserInfo(user);
    }

    /** Shows the user, or the signed-out state for a user without a token. */
    public void setUserInfo(TimestampHolder user) {
        this.userInfo = user;
        if (AppHelper.isLoggedIn(user)) {
            // When the nickname is null or empty, the formatted phone number is shown instead.
            nameText.setText(TextUtils.isEmpty(user.nickname) ? AppHelper.formatPhone(user.phone) : user.nickname);
            idText.setText("ID：" + user.id);
            // The expiry is compared with the current time in milliseconds, and the test is
            // strict: an expiry equal to now counts as not VIP.
            vipText.setText(user.vipExpire > System.currentTimeMillis()
                    ? "VIP到期：" + AppHelper.formatDate(user.vipExpire) : "未开通VIP");
            if (!TextUtils.isEmpty(user.avatar)) {
                AppHelper.loadImage(getContext(), user.avatar, avatarView, 30);
            } else {
                // A user without an avatar gets the default drawable back. Otherwise a previous
                // user's image would stay.
                avatarView.setImageDrawable(defaultAvatar);
            }
        } else {
            // Every field is reset in the signed-out branch, so nothing from a previous user stays
            // visible after signing out.
            avatarView.setImageDrawable(defaultAvatar);
            nameText.setText("人人影迷用户");
            idText.setText("点击登录");
            vipText.setText("");
        }
    }
}
