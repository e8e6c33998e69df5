/*
 * A no-op implementation of every IStarEvent callback, so a listener can extend it and override
 * only the events it cares about.
 */
package com.zenvovia.proxy.star;

public class DefaultStarEvent implements IStarEvent {

    @Override
    public void onInitResult(int result, String message) {

    }

    @Override
    public void onLoginResult(String message) {

    }

    @Override
    public void onLoginFail(String message) {

    }

    @Override
    public void onSwitchAccountResult(String message) {

    }

    @Override
    public void onLogoutResult() {

    }

    @Override
    public void onExitGame() {

    }
}
