/*
 * Holds one balloon's size type and colour as plain int codes. The constants list the codes in
 * use: colours 0 to 24 and types 0 or 1. The constructor stores whatever it is given without
 * checking.
 */
package com.peldedex.balloonspunch.data;

public class BalloonData {
	/**
	 * Colour codes 0 to 5 come first, and the COLOUR_ codes continue the same sequence from 6 to
	 * 24, so one int field covers both sets.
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
	 * Type codes are a separate range that reuses 0 and 1, so a type value can equal a colour
	 * value numerically.
	 */
	public static final int TYPE_BIG = 0;
	public static final int TYPE_SMALL = 1;
	
	public int type;
	public int colour;
	
	public BalloonData(int balloonType, int balloonColour) {
		type = balloonType;
		colour = balloonColour;
	}
}
