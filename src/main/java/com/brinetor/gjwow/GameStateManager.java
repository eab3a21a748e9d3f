/*
 * Keeps the current game state as an index from 0 up to stateCount minus 1, starting at 0;
 * changeState logs and drops numbers outside that range.
 */
package com.brinetor.gjwow;

import android.util.Log;

import com.brinetor.IStateManager;

//游戏状态管理
public class GameStateManager implements IStateManager {
	private static final String TAG = "GameStateManager";
	private final int mStateCount;
	private int mState = 0;

	public GameStateManager(int stateCount, GameInterface.IDragonb game) {
		mStateCount = stateCount;
	}

	@Override
	public void changeState(int state) {
		if(state < 0 || state >= mStateCount) {
			Log.w(TAG, "changeState: invalid state " + state);
			return;
		}
		Log.d(TAG, "changeState: " + mState + " -> " + state);
		mState = state;
	}
}
