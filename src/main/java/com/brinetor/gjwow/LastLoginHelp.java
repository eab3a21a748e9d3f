/*
 * Shared static slot for the game id of the last login; unset means null.
 */
package com.brinetor.gjwow;

//上次登录的游戏信息
public class LastLoginHelp {
	public static String mGameid;
}
