/*
 * Moves the game to a numbered state; GameStateManager ignores out-of-range numbers.
 */
package com.brinetor;

public interface IStateManager {
	void changeState(int state);
}
