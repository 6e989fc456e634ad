/*
 * The local player's own action states: none, select and send.
 */
package com.rallatix.app.bean;

/**
 * 自己的操作状态
 */
public enum PlayerStatus {
	none, select, send
}
