/*
 * Shows the invite screen: initViews sets the title, keeps the QR image and invite-code text
 * views, and attaches share, QR-generate and copy-code click listeners, each given this activity.
 * initData builds a logo QR code of size 180 off the main thread and passes the result to
 * InviteQrLoadListener on the main thread. When the stored user is logged in, it also fills in
 * that user's invite code.
 */
package com.ad.xxx.mainapp.ucenter.invite;

import android.widget.ImageView;
import android.widget.TextView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.widget.TitleView;

import app.base.BaseActivity;
import app.data.timing.TimestampHolder;
import app.ucenter.invite.InviteCopyCodeListener;
import app.ucenter.invite.InviteQrCreateListener;
import app.ucenter.invite.InviteQrLoadListener;
import app.ucenter.invite.InviteShareOffListener;
import app.ucenter.invite.InviteShareOnListener;
import app.util.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class InviteActivity extends BaseActivity {
    /**
     * These are public and assigned only in initViews, so they are null until it has run.
     */
    public ImageView codeImage;
    public TextView myCodeText;
    public static final int DEFAULT_CODE = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.uc_invite_activity_layout;
    }

    @Override
    public void initViews() {
        ((TitleView) findViewById(R.id.uc_in_title)).getCenterTitle().setText("邀请好友");
        codeImage = findViewById(R.id.uc_in_code);
        myCodeText = findViewById(R.id.uc_in_my_code);

        //微信
        findViewById(R.id.uc_in_wx).setOnClickListener(new InviteShareOffListener(this));
        //朋友圈
        findViewById(R.id.uc_in_pyq).setOnClickListener(new InviteShareOnListener(this));
        //生成二维码
        findViewById(R.id.uc_in_sccode).setOnClickListener(new InviteQrCreateListener(this));

        //复制代码
        findViewById(R.id.uc_in_copy).setOnClickListener(new InviteCopyCodeListener(this));
    }

    @Override
    public void initData() {
        // The QR code is 180 dp wide.
        Disposable disposable = AppHelper.logoQrCode(this, 180)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteQrLoadListener(this), Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The subscription goes into the holder's shared disposables collection instead of being
        // dropped.
        presenterHolder.disposables.add(disposable);
        // The signed-in user's own invite code.
        TimestampHolder user = AppHelper.storedUser();
        // When the user is not logged in, the text keeps whatever the layout set.
        if (AppHelper.isLoggedIn(user)) {
            myCodeText.setText(user.inviteCode);
        }
    }
}
