/*
 * Stand-in for the statistics SDK's role bean (see README).
 */
package com.jingshi.android.gamedata.sdk.bean;

public class JSGAAccount {
    private final String roleName;
    private final String accountId;
    private final String serverId;
    private final String serverName;
    private final int level;
    private final String profession;
    private final String roleId;

    public JSGAAccount(String roleName, String accountId, String serverId, String serverName,
                       int level, String profession, String roleId) {
        this.roleName = roleName;
        this.accountId = accountId;
        this.serverId = serverId;
        this.serverName = serverName;
        this.level = level;
        this.profession = profession;
        this.roleId = roleId;
    }

    @Override
    public String toString() {
        return "roleName=" + roleName + "&accountId=" + accountId + "&serverId=" + serverId
                + "&serverName=" + serverName + "&level=" + level + "&profession=" + profession
                + "&roleId=" + roleId;
    }
}
