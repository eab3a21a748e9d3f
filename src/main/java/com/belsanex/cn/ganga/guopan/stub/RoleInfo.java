package com.belsanex.cn.ganga.guopan.stub;

// The role the game last reported; sent with each payment.
public final class RoleInfo {
	public static String nickName;
	public static String serverId;
	public static String serverName;
}
