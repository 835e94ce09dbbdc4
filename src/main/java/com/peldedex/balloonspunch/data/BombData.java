/*
 * Wraps a single bomb count, stored exactly as passed in.
 */
package com.peldedex.balloonspunch.data;

public class BombData {
	public int num;
	public BombData(int numOfBomb) {
		num = numOfBomb;
	}
}
