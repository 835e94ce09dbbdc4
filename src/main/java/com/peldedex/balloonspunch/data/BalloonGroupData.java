/*
 * Describes one group of balloons in a level: how many big and how many small balloons there are,
 * all sharing one colour code. DataSource builds it from a balloon tag's first three attributes in
 * order and appends it to LevelData.balloonGroups.
 */
package com.peldedex.balloonspunch.data;

public class BalloonGroupData {
	public int bigNum;
	public int smallNum;
	public int color;
	
	/**
	 * These codes repeat BalloonData's colour values one for one, 0 through 24. The two classes
	 * agree on a number's meaning only while both lists stay identical.
	 */
	public static final int COLOR_RED = 0;
	public static final int COLOR_GREEN = 1;
	public static final int COLOR_BLUE = 2;
	public static final int COLOR_SKYBLUE = 3;
	public static final int COLOR_YELLOW = 4;
	public static final int COLOR_PINK = 5;
	
	public static final int COLOUR_A = 6;
	public static final int COLOUR_B = 7;
	public static final int COLOUR_C = 8;
	public static final int COLOUR_D = 9;
	public static final int COLOUR_E = 10;
	public static final int COLOUR_F = 11;
	public static final int COLOUR_H = 12;
	public static final int COLOUR_I = 13;
	public static final int COLOUR_L = 14;
	public static final int COLOUR_M = 15;
	public static final int COLOUR_N = 16;
	public static final int COLOUR_O = 17;
	public static final int COLOUR_P = 18;
	public static final int COLOUR_R = 19;
	public static final int COLOUR_S = 20;
	public static final int COLOUR_T = 21;
	public static final int COLOUR_V = 22;
	public static final int COLOUR_W = 23;
	public static final int COLOUR_Y = 24;
	
	/**
	 * Nothing is checked, so negative counts or out-of-range colours are stored as given.
	 */
	public BalloonGroupData(int numOfBigBall, int numOfSmallBall, int typeOfColour) {
		bigNum = numOfBigBall;
		smallNum = numOfSmallBall;
		color = typeOfColour;
		
	}
}
