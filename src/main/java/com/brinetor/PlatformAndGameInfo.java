/*
 * Plain data holders passed between the game and the platform SDK: game setup, login result,
 * version check, payment and share content. Fields are public and unchecked, and GameConfig is the
 * only shown code that fills one, setting platform_type_str.
 */
package com.brinetor;

//平台与游戏信息
public class PlatformAndGameInfo {
	public static class GameInfo {
		public int platform_type;
		public String platform_type_str;
		public int use_platform_sdk_type;
		public int debug_mode;
	}

	public static class LoginInfo {
		public String account_uid_str;
		public String account_nick_name;
		public String account_user_name;
		public int login_result;
		public String login_session;
	}

	public static class VersionInfo {
		public int update_info;
		public int max_version_code;
		public int local_version_code;
		public String download_url;
	}

	public static class PayInfo {
		public int result;
		public String order_serial;
		public String product_id;
		public String product_name;
		public float price;
		public float orignal_price;
		public int count;
		public String description;
	}

	public static class ShareInfo {
		public String content;
		public String img_path;
	}
}
