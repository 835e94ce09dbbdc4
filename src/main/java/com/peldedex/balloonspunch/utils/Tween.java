package com.peldedex.balloonspunch.utils;

/**
 * Moves each value of positions from its start toward its end over duration milliseconds. The
 * owner calls update() once per frame, and each call counts as one frame period of the
 * renderer, 20 ms at 50 fps, so a duration of 200 takes ten updates.
 */
public class Tween {
	private static final String TAG = "Tween";

	private static final int FRAME_PERIOD = 20;

	/**
	 * Easing curves by number. Anything else moves at a constant rate.
	 */
	public static final int EASE_OUT_QUAD = 2;
	public static final int EASE_IN_OUT_CUBIC = 6;

	public float[] positions;
	public boolean isMotionFinished = false;

	private float[] from;
	private float[] to;
	private int duration;
	private int easing;
	private int elapsed = 0;

	public Tween(float[] from, float[] to, int duration, int easing) {
		this.from = from.clone();
		this.to = to.clone();
		this.duration = duration;
		this.easing = easing;
		positions = from.clone();
	}

	/**
	 * After the last update positions equal the end values exactly and isMotionFinished is true.
	 */
	public void update() {
		if (isMotionFinished) {
			return;
		}
		elapsed += FRAME_PERIOD;
		if (elapsed >= duration) {
			isMotionFinished = true;
			positions = to.clone();
			return;
		}
		float progress = ease((float) elapsed / duration);
		for (int i = 0; i < positions.length; i++) {
			positions[i] = from[i] + (to[i] - from[i]) * progress;
		}
	}

	private float ease(float t) {
		switch (easing) {
		case EASE_OUT_QUAD:
			return 1 - (1 - t) * (1 - t);
		case EASE_IN_OUT_CUBIC:
			return (t < 0.5f) ? 4 * t * t * t : 1 - 4 * (1 - t) * (1 - t) * (1 - t);
		default:
			return t;
		}
	}
}
