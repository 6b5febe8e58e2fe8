package com.gb.android.adj.models;

/**
 * A category of applications inside a platform. The color is a "#RRGGBB" string
 * that Color.parseColor reads.
 */
public class Category {

	/**
	 * Returned by Platform.getCategory when no category matches.
	 */
	public static final Category UNKNOWN = new Category(-1, "", "#000000");

	private final int id;
	private final String name;
	private final String color;

	public Category(int id, String name, String color) {
		this.id = id;
		this.name = name;
		this.color = color;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getColor() {
		return color;
	}

	/**
	 * Same rule as Application.getTitleWrapped: a longer name is cut and gets "...".
	 */
	public String getNameWrapped(int maxCharacters) {
		String s = name;
		if (name.length() > maxCharacters) {
			s = s.substring(0, maxCharacters).concat("...");
		}
		return s;
	}
}
