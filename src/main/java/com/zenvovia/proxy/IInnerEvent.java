/*
 * Declares internal SDK callbacks for init, login, account switch and logout outcomes; login
 * success and account switch events carry a UserToken.
 */
package com.zenvovia.proxy;

import com.zenvovia.proxy.bean.UserToken;

/**
 * description：sdk内部事件回调
 */
public interface IInnerEvent {

   void onInitSuccess();

   void onInitFail(String msg);

   void onLoginSuccess(UserToken userToken);

   void onSwitchAccount(UserToken userToken);

   void onLoginFail(String msg);

   void onLogout();
}
