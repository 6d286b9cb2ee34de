package com.galvolor.common;

/**
 * A Facebook friend as the friend grids show it: picture url, name and Facebook id.
 */
public class FriendInfo {
	/**
	 * The fields are fixed at construction, and a(), b() and c() return them as given.
	 */
	private final String imageUrl;
	private final String name;
	private final String id;

	public FriendInfo(String imageUrl, String name, String id) {
		this.imageUrl = imageUrl;
		this.name = name;
		this.id = id;
	}

	/** The picture url. */
	public String a() {
		return imageUrl;
	}

	/** The name. */
	public String b() {
		return name;
	}

	/** The Facebook id. */
	public String c() {
		return id;
	}
}
