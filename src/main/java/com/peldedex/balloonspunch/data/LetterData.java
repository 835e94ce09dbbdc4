package com.peldedex.balloonspunch.data;

/**
 * One letter tile read from a "letter" tag: its Letter type constant and where the tile sits.
 */
public class LetterData {
	public int type;
	public float posX;
	public float posY;

	public LetterData(int letterType, float x, float y) {
		type = letterType;
		posX = x;
		posY = y;
	}
}
