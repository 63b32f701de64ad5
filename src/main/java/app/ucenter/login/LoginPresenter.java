package app.ucenter.login;

import app.base.BasePresenter;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter {
}
