/*
 * Holds a logged-in account's token, uid and profile strings. Only gamegs_token and uid have
 * setters; the other five fields are read-only. loginInfo produces the '&'-joined form that
 * GemPayment.payMentInfo appends.
 */
package com.android.gemstone.sdk.online;

/**
 * 用户信息类
 */
public class GemUser {

	private String gamegs_token;
	private String uid;
	private String gameid;
	private String nickname;
	private String expire_time;
	private String platformkey;
	private String access_token;

	public void setGamegs_token(String gamegs_token) {
		this.gamegs_token = gamegs_token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getGamegs_token() {
		return gamegs_token;
	}

	public String getUid() {
		return uid;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public String getPlatformkey() {
		return platformkey;
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getGameid() {
		return gameid;
	}

	public String getNickname() {
		return nickname;
	}

	@Override
	public String toString() {
		return "GemUser{" +
				"gamegs_token='" + gamegs_token + '\'' +
				", uid='" + uid + '\'' +
				", gameid='" + gameid + '\'' +
				", nickname='" + nickname + '\'' +
				", expire_time='" + expire_time + '\'' +
				", platformkey='" + platformkey + '\'' +
				", access_token='" + access_token + '\'' +
				'}';
	}

	public String loginInfo(){
		// Fields are joined as-is, so unset ones print as null. For example, setting only uid to
		// 42 gives "gamegs_token=null&uid=42&gameid=null&...".
		return "gamegs_token=" + gamegs_token +
				"&uid=" + uid +
				"&gameid=" + gameid +
				"&nickname=" + nickname +
				"&expire_time=" + expire_time +
				"&platformkey=" + platformkey +
				"&access_token=" + access_token ;
	}
}
