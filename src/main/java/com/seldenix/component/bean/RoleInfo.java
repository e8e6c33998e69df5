/*
 * Holds a role's creation time, server and identity, all as text. The setters fill it, and
 * toString is its only reader, giving one line of name=value pairs.
 */
package com.seldenix.component.bean;

public class RoleInfo {

    private String roleCreateTime;
    private String serverName;
    private String serverID;
    private String roleID;
    private String roleName;
    private String roleLevel;

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and any field never set prints as null, for example
        // serverID=null.
        return "RoleInfo{roleCreateTime=" + roleCreateTime + ", serverName=" + serverName
                + ", serverID=" + serverID + ", roleID=" + roleID + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + "}";
    }
}
