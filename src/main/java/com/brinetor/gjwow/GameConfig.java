/*
 * Makes a GameInfo whose platform type string is fixed; other fields keep Java defaults.
 */
package com.brinetor.gjwow;

import com.brinetor.PlatformAndGameInfo;

//游戏配置
public class GameConfig {
	public PlatformAndGameInfo.GameInfo mGameInfo;

	public GameConfig() {
		mGameInfo = new PlatformAndGameInfo.GameInfo();
		mGameInfo.platform_type_str = "Android_PPSTWGG";
	}
}
