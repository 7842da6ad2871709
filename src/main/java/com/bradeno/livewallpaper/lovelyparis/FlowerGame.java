/*
 * Keeps a shared static list of flowers and a small game on top of it. Each touch is hit-tested
 * against the flowers, and a hit is scored by its distance from the flower's centre and knocks
 * that flower away. Recent scores feed a rating that is saved when it beats the high score.
 * drawFlowers advances every flower by the real time between calls.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.Toast;

import java.util.ArrayList;

public class FlowerGame {
	private static ArrayList<Flower> flowers = new ArrayList<Flower>();
	private static boolean reversed;
	private static int flowerType = 1;
	public static ArrayList<Integer> scores = new ArrayList<Integer>();
	static Paint paint = new Paint();   

	/**
	 * Returns the pixel distance from the touch to the centre of the flower's scaled bounds, or -1
	 * for a miss. For example, centre (100,100) and touch (103,104) give 5.
	 */
	private static int scoreHit(float posX, float posY, Flower f, Canvas canvas) {

		float scale = f.getScale();

		float width = f.getWidth() * scale;
		float height = f.getHeight() * scale;

		float left = f.getPosX();
		float top = f.getPosY();

		float right = left + width;
		float bottom = top + height;


		float centerX = (left + right) / 2;
		float centerY = (top + bottom) / 2;   

		int score = (int)Math.sqrt(Math.pow(centerX - posX, 2) + Math.pow(posY - centerY, 2));

		if (posX > left && posX < right && posY > top && posY < bottom) {
			recordScore(score);
			if (score < 5) {
				Toast.makeText(MainLWP.getInstance().getBaseContext(), "Bulls eye! ", Toast.LENGTH_SHORT).show();
			} else if (score < 10) {				
				Toast.makeText(MainLWP.getInstance().getBaseContext(), "Excellent", Toast.LENGTH_SHORT).show();
			}

			return score;
		} else {
			return -1;
		}



	}

	/**
	 * Only the first flower whose box contains the touch counts as hit; it gets its score as
	 * frame, triggers a vibration, and takes a 0.5 px per ms velocity set by orientation in place
	 * of its drift.
	 */
	public static void handleTouch(float posX, float posY, OrientationMode mode, Canvas canvas) {       

		for (Flower f : flowers) {
			int score = scoreHit(posX, posY, f, canvas);
			if (score >= 0) {
				f.setFrame(score);
				MainLWP.getInstance().vibrate();
				switch (mode) {
				case PORTRAIT_UP:
					f.setVelocityX(0f);
					f.setVelocityY(0.5f);
					break;
				case PORTRAIT_DOWN:
					f.setVelocityX(0f);
					f.setVelocityY(-0.5f);
					break;
				case LANDSCAPE_LEFT:
					f.setVelocityX(-0.5f);
					f.setVelocityY(0f);
					break;
				case LANDSCAPE_RIGHT:
					f.setVelocityX(0.5f);
					f.setVelocityY(0f);
					break;
				}
				break;
			} 
		}

	}



	/**
	 * Rebuilds the list with the same count in the new type; passing the current type keeps the
	 * existing flowers.
	 */
	public static void setFlowerType(int newFlowerType) {
		if (newFlowerType == flowerType) return;
		int oldSize = flowers.size();
		flowers.clear();
		for (int i = 0; i < oldSize; i++) {
			flowers.add(new Flower(newFlowerType, reversed));
		}
		flowerType = newFlowerType;
	}   

	public static void setReversed(boolean reverse) {
		reversed = reverse;
		for (Flower f : flowers) {
			f.setReverse(reverse);
		}
	}

	/**
	 * Trims flowers from the front or appends new ones until the list holds count entries.
	 */
	public static void setFlowerCount(int count) {
		if (count < flowers.size()) {
			while (count < flowers.size()) {
				flowers.remove(0);
			}
		} else if (count > flowers.size()) {
			while (count> flowers.size()) {
				flowers.add(new Flower(flowerType, reversed));
			}
		}
	}




	/**
	 * Per-instance timer, while the flower list is static and shared.
	 */
	private long lastTime = System.currentTimeMillis();

	/**
	 * Keeps the last five distances; a rating is computed only once a sixth score arrives, as 100
	 * minus their integer mean, so 2, 4, 6, 8 and 10 give 94; earlier calls rate 0.
	 */
	public static int recordScore(int score) {
		scores.add(score);
		int rating;
		if (scores.size() > 5) {
			scores.remove(0);
			int total = 0;
			for (int i = 0; i < scores.size(); i++) {
				total += scores.get(i);
			}
			rating = 100 - total / scores.size();
		} else {
			rating = 0;
		}
		// A rating above the stored FlowerGameScore replaces it and shows a toast.
		if (MainLWP.getInstance().getIntPref("FlowerGameScore") < rating) {
			MainLWP.getInstance().putIntPref("FlowerGameScore", rating);
			Toast.makeText(MainLWP.getInstance().getBaseContext(), "New High Score: " + rating, Toast.LENGTH_SHORT).show();
		}
		return rating;
	}   

	public void resetTimer() {
		lastTime = System.currentTimeMillis();
	}

	/**
	 * Each flower moves by the milliseconds since the previous call or since resetTimer, which
	 * restarts that interval.
	 */
	public void drawFlowers(Canvas canvas, Paint p, Matrix m) { 
		long currentTime = System.currentTimeMillis();
		for (Flower f : flowers) {
			f.drawStep(currentTime - lastTime, canvas, p, m);
		}
		lastTime = currentTime;
	}
}
