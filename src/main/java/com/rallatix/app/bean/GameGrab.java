package com.rallatix.app.bean;

/**
 * 玩家出牌状态, ybq 为已出牌
 */
public enum GameGrab {
	/**
	 * Player starts at none and init resets it to none.
	 */
	none, ybq
}
