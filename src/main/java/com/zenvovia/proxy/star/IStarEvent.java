/*
 * Callbacks reporting init, login success or failure, account switch, logout and game exit.
 */
package com.zenvovia.proxy.star;

public interface IStarEvent {
    void onInitResult(int result, String message);

    void onLoginResult(String message);

    void onLoginFail(String message);

    void onSwitchAccountResult(String message);

    void onLogoutResult();

    void onExitGame();

}
