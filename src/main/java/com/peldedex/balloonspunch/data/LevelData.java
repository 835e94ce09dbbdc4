/*
 * One level's definition and the player's progress on it. DataSource fills the balloon groups,
 * letters, targets, bombs, star thresholds and background from XML, then sets isLocked, starCount
 * and shouldDrawStar from saved preferences.
 */
package com.peldedex.balloonspunch.data;

import java.util.ArrayList;

public class LevelData {
	public ArrayList<BalloonGroupData> balloonGroups = new ArrayList<BalloonGroupData>();
	public ArrayList<LetterData> letterDataList = new ArrayList<LetterData>();
	public int[] toPop;
	public int[] toLetter;
	public int bombCount;
	public int[] successStars = new int[6];
	public boolean isLocked = true;
	public int starCount = 0;
	public int background = BACKGROUND_GENERAL;
	public boolean shouldDrawStar = true;
	
	public static final int BACKGROUND_GENERAL = 0;
	public static final int BACKGROUND_BIRTHDAY = 1;
}
