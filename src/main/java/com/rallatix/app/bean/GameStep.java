/*
 * Names the phases one hand of play passes through, in declared order.
 */
package com.rallatix.app.bean;

/**
 * 牌局阶段
 */
public enum GameStep {
	init, ready, readyshow, deal, landlords, waitfor, over, overshow
}
