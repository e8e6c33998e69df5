/*
 * Mutable bean carrying the role details a game passes to StarSDK.submitExtraData, with plain
 * getters and setters and no checks.
 */
package com.zenvovia.proxy.bean;

/**
 * Role data that a game submits; StarSDK acts on data type 3 (enter game).
 */
public class UserExtraData {

    /**
     * StarSDKTest expects only 3 to produce a submission; type 2, and a null object, produce none.
     */
    private int dataType;
    /**
     * Milliseconds since the epoch, as the tests set it from a Calendar or from
     * System.currentTimeMillis.
     */
    private long roleCreateTime;
    private String serverName;
    /**
     * An int here, while RoleInfo keeps serverID as text; if left unset it stays 0.
     */
    private int serverID;
    private String roleID;
    private String roleName;
    private String roleLevel;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
