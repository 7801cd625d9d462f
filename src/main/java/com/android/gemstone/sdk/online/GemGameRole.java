/*
 * Holds one game character's profile for the channel layer. Five identity fields are fixed by the
 * constructor, and the level, zone, guild and profession groups are filled later by separate
 * setters. Each setter writes only its own group, so a group that was never set keeps Java
 * defaults (0 or null), and those defaults appear unchanged in toString and gameRoleInfo. toString
 * gives a labelled multi-line dump, and gameRoleInfo gives the same values as one '&'-joined
 * key=value string.
 */
package com.android.gemstone.sdk.online;

/**
 * 角色信息类
 */
public class GemGameRole {
	// 这些是静态角色信息 他们在构造方法中初始化
	private final String gameName;
	private final long roleID;
	private final String roleName;
	private final long roleCreateTime;
	private final String gender;  //角色性别
	// 这些是动态角色信息，他们的值是在调用setRoleDynamicInfo 方法才初始化的
	private int roleLevel;
	/**
	 * Along with roleLevel, this and the next three fields are written together by
	 * setRoleDynamicInfo and read 0 until it is called.
	 */
	private long roleCapacity;
	private long vcBalance;
	private int vipLevel;
	private int power; //战斗力

	/**
	 * Written only by setZoneInfo; until then zoneID is 0 and zoneName is null.
	 */
	private long zoneID;//服务器ID
	private String zoneName;//服务器名称
	/**
	 * Guild data is split across two calls: guildID and guildName come from setGuildInfo, while
	 * guildLevel and guildLeaderID come only from setGuildDynamicInfo.
	 */
	private long guildID;//所在帮会ID
	private String guildName;//所在帮会名称
	private int guildLevel;//所在帮会等级
	private long guildLeaderID;//所在帮会首领ID
	/**
	 * Filled from the partyroleid parameter of setGuildInfo, not from a setter of its own.
	 */
	private long partyroleID;//帮派称号 ID
	private String partyroleName;//帮派称号名称
	private long professionID;//当前登录玩家的职业ID
	private String profession;//当前登录玩家的职业名称
	/**
	 * Reachable only through the deprecated setter and its getter; toString and gameRoleInfo both
	 * leave it out.
	 */
	private String friendlist;//好友列表

	/**
	 *
	 * @param gameName
	 *            游戏名称
	 * @param roleID
	 *            玩家角色的id
	 * @param roleName
	 *            玩家角色的名称
	 * @param roleCreateTime
	 *            角色的创建时间
	 * @param gender
	 *            角色的性别
	 *
	 */
	public GemGameRole(String gameName, long roleID, String roleName,
					   long roleCreateTime, String gender) {
		super();
		this.gameName = gameName;
		this.roleID = roleID;
		this.roleName = roleName;
		this.roleCreateTime = roleCreateTime;
		this.gender = gender;
	}

    /**
     *
     * @param roleLevel
     *            角色的等级
     * @param roleCapacity
     *            角色的地位 ，如一些军衔
     * @param vcBalance
     *            玩家余额
     * @param vipLevel
     *            玩家VIP等级
     * @param power 角色的战斗力
     */
	public void setRoleDynamicInfo(int roleLevel, long roleCapacity,
			long vcBalance, int vipLevel, int power) {
		// All five values are overwritten on every call, so a refresh must pass the current values
		// of the ones that did not change.
		this.roleLevel = roleLevel;
		this.roleCapacity = roleCapacity;
		this.vcBalance = vcBalance;
		this.vipLevel = vipLevel;
		this.power = power;
	}

    /**
     * 服务器信息
     * @param zoneID 服务器ID
     * @param zoneName 服务器名称
     */
	public void setZoneInfo(long zoneID, String zoneName) {
		this.zoneID = zoneID;
		this.zoneName= zoneName;
	}
	
	/**
	 * Leaves guildLevel and guildLeaderID untouched; a caller that needs them must also call
	 * setGuildDynamicInfo.
	 */
	public void setGuildInfo(long guildID, String guildName, long partyroleid, String partyroleName) {
		this.guildID = guildID;
		this.guildName = guildName;
		this.partyroleID = partyroleid;
		this.partyroleName = partyroleName;
	}
	public void setProfession(long professionID, String profession) {
		this.professionID = professionID;
		this.profession = profession;
	}
	
	public void setGuildDynamicInfo(int guildlevel,long guildLeaderID){
		this.guildLevel = guildlevel;
		this.guildLeaderID = guildLeaderID;
	}

	
	public String getGameName() {
		return gameName;
	}

	public long getRoleID() {
		return roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	public long getRoleCapacity() {
		return roleCapacity;
	}

	public long getVcBalance() {
		return vcBalance;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public long getZoneID() {
		return zoneID;
	}

	public String getZoneName() {
		return zoneName;
	}

	public long getGuildID() {
		return guildID;
	}

	public String getGuildName() {
		return guildName;
	}

	public int getGuildLevel() {
		return guildLevel;
	}

	public long getGuildLeaderID() {
		return guildLeaderID;
	}

	public long getProfessionID() {
		return professionID;
	}

	public String getProfession() {
		return profession;
	}

	public long getPartyroleID() {
		return partyroleID;
	}

	public String getPartyroleName() {
		return partyroleName;
	}


	public String getGender() {
		return gender;
	}

	public int getPower(){
		return power;
	}

	public String getFriendlist() {
		return friendlist;
	}

	@Deprecated
	public void setFriendlist(String friendlist) {
		this.friendlist = friendlist;
	}

	@Override
	public String toString() {
		// Each field is followed by an empty line, and friendlist is not included.
		return "gameName【游戏名称】=" + gameName + "\n"
				+ "\n"
				+ "roleID【角色id】=" + roleID + "\n"
				+ "\n"
				+ "roleName【角色名称】=" + roleName + "\n"
				+ "\n"
				+ "roleLevel【角色等级】=" + roleLevel + "\n"
				+ "\n"
				+ "roleCreateTime【角色创建时间】=" + roleCreateTime + "\n"
				+ "\n"
				+ "roleCapacity【角色地位】=" + roleCapacity + "\n"
				+ "\n"
				+ "vcBalance【余额】=" + vcBalance + "\n"
				+ "\n"
				+ "vipLevel【VIP等级】=" + vipLevel + "\n"
				+ "\n"
				+ "zoneID【服务器ID】=" + zoneID + "\n"
				+ "\n"
				+ "zoneName【服务器名称】=" + zoneName + "\n"
				+ "\n"
				+ "guildID【所在帮会ID】=" + guildID + "\n"
				+ "\n"
				+ "guildName【所在帮会名称】=" + guildName + "\n"
				+ "\n"
				+ "guildLevel【所在帮会等级】=" + guildLevel + "\n"
				+ "\n"
				+ "guildLeaderID【所在帮会首领ID】=" + guildLeaderID + "\n"
				+ "\n"
				+ "partyroleID【帮派称号 ID】=" + partyroleID + "\n"
				+ "\n"
				+ "partyroleName【帮派称号名称】=" + partyroleName + "\n"
				+ "\n"
				+ "professionID【当前登录玩家的职业ID】=" + professionID + "\n"
				+ "\n"
				+ "profession【当前登录玩家的职业名称】=" + profession + "\n"
				+ "\n"
				+ "gender【角色性别】=" + gender + "\n"
				+ "\n"
				+ "power【战斗力】=" + power + "\n"
				+ "\n";
	}

	/**
	 * Values are concatenated as-is with no encoding, so a null string prints as the text null and
	 * a value containing '&' or '=' keeps those characters. For example, roleID 5 and roleName Ann
	 * give "...&roleID=5&roleName=Ann&...".
	 */
	public String gameRoleInfo(){
		return "gameName=" + gameName +
				"&roleID=" + roleID +
				"&roleName=" + roleName +
				"&roleLevel=" + roleLevel +
				"&roleCreateTime=" + roleCreateTime +
				"&roleCapacity=" + roleCapacity +
				"&vcBalance=" + vcBalance +
				"&vipLevel=" + vipLevel +
				"&zoneID=" + zoneID +
				"&zoneName=" + zoneName +
				"&guildID=" + guildID +
				"&guildName=" + guildName +
				"&guildLevel=" + guildLevel +
				"&guildLeaderID=" + guildLeaderID +
				"&partyroleID=" + partyroleID +
				"&partyroleName=" + partyroleName +
				"&professionID=" + professionID +
				"&profession=" + profession +
				"&gender=" + gender +
				"&power=" + power;
	}
}
