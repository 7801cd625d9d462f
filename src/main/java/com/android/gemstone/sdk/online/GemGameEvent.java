package com.android.gemstone.sdk.online;

/**
 * 游戏角色事件，上报角色信息时传入。
 */
public enum GemGameEvent {
	// 创建角色
	ROLE_CREATE,
	// 角色升级
	LEVEL_UP,
	// 进入服务器
	ENTER_SERVER,
	// 退出服务器
	EXIT_SERVER
}
