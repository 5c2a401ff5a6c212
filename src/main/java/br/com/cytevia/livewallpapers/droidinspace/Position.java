/*
 * Integer codes naming vertical (1–3) and horizontal (4–6) screen placements.
 */
package br.com.cytevia.livewallpapers.droidinspace;

public class Position {
	public static final int POSITION_TOP = 1,
	POSITION_MIDDLE = 2, POSITION_BOTTOM = 3, POSITION_LEFT = 4, POSITION_CENTER = 5,
			POSITION_RIGHT = 6;
}
