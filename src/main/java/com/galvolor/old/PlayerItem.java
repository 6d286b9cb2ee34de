package com.galvolor.old;

/**
 * A squad player on the pick screens: picture, name, role name ("bat", "bowl", "WktKeeper" or
 * "All"), player id, role id and the id of the player's team (the player's tag).
 */
public class PlayerItem {
	private final String imageUrl;
	private final String playerName;
	private final String role;
	private final String playerId;
	private final String roleId;
	private final String playerTag;

	public PlayerItem(String imageUrl, String playerName, String role, String playerId, String roleId, String teamId) {
		this.imageUrl = imageUrl;
		this.playerName = playerName;
		// The role is kept as given; nothing limits it to the four names.
		this.role = role;
		this.playerId = playerId;
		this.roleId = roleId;
		// The constructor's teamId is stored as playerTag, so getPlayerTag() is how callers read
		// the player's team id.
		this.playerTag = teamId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getRole() {
		return role;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getPlayerTag() {
		return playerTag;
	}
}
