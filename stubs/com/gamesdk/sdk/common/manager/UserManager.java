/*
 * Stand-in for the sign-in game SDK's UserManager, which can't be had here: it holds the id of the
 * user that the stand-in XSDK logged in, or null.
 */
package com.gamesdk.sdk.common.manager;

public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private String loginUser;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }
}
