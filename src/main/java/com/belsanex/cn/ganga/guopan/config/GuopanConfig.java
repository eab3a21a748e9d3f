/*
 * Single shared holder of the Guopan app id and secret, which SFOnlineHelper.onCreate fills from
 * manifest meta-data.
 */
package com.belsanex.cn.ganga.guopan.config;

public final class GuopanConfig {
	private static final GuopanConfig instance = new GuopanConfig();
	public String appId;
	public String appSecret;

	public static GuopanConfig getInstance() {
		return instance;
	}
}
