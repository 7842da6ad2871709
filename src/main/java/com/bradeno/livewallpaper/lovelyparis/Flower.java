/*
 * Animates one sprite that starts at a random point, spins, and drifts toward a target just
 * outside the screen on the opposite east/west side while its scale fades in or out over a random
 * lifetime. The constructor picks one of the statically decoded bitmaps and calls reset, which
 * sets start, lifetime, quadrant and target in that order. drawStep moves and scales the flower by
 * elapsed milliseconds, restarts it through reset once it leaves the screen, and draws it through
 * the shared matrix.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Flower {
	
	/**
	 * Each bitmap is decoded once when the class loads and is shared by every Flower of that type.
	 */
	private static Bitmap irisBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_iris_100, -1, -1);
	private static Bitmap sakuraBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_sakura_128, -1, -1);
	private static Bitmap lilyBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_lily_256, -1, -1);
	private static Bitmap lotusBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_lotus_128, -1, -1);
	private static Bitmap tulipBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_tulip_200, -1, -1);
	private static Bitmap peonyBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_peony_200, -1, -1);   
	private static Bitmap redSakuraBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_red_sakura_128, -1, -1);
	private static Bitmap maiBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_mai_128, -1, -1);
	private static Bitmap orchidBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_orchid_128, -1, -1);
	private static Bitmap roseBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_rose_200, -1, -1);
	private static Bitmap mapleBitmap = MainLWP.getInstance().decodeScaledBitmap(R.drawable.flower_leaf_maple_100, -1, -1);

	
	private Bitmap bitmap;
	private Corner corner;

	/**
	 * Pixels per ms, set by placeAtEdge or by FlowerGame after a hit.
	 */
	private float velocityX;
	private float velocityY;
	private float fadeStep;
	private float posX; 
	private float posY;
	/**
	 * reset overwrites this with minLifetimeMs plus up to 8 s.
	 */
	private int lifetime = 3000; //ms
	private float angle = 90f;
	private float spin = 1f;
	private float saturation = 0f;
	private Paint paint = new Paint(Color.RED);
	private ColorMatrix colorMatrix = new ColorMatrix();
	private int frame = 0;
	private float scale = 0f;
	private boolean reverse;
	
	public float getWidth() {
		return bitmap.getWidth();
	}
	
	public float getHeight() {
		return bitmap.getHeight();
	}
	
	public float getScale() {
		return scale;
	}
	
	/**
	 * Types 0 to 7 each pick a bitmap; any other value falls back to the iris.
	 */
	public Flower(int type, boolean reverse) {
		
		switch (type) {				
		case 0: 
			bitmap = irisBitmap;				
			break;				
		case 1:				
			bitmap = orchidBitmap;				
			break;				
		case 2:				
			bitmap = peonyBitmap;				
			break;				
		case 3:				
			bitmap = redSakuraBitmap;				
			break;				
		case 4:				
			bitmap = sakuraBitmap;				
			break;	
		case 5:				
			bitmap = roseBitmap;				
			break;	
		case 6:				
			bitmap = maiBitmap;				
			break;		
		case 7:				
			bitmap = mapleBitmap;				
			break;	
		default: 				
			bitmap = irisBitmap;				
			break;
		}		
		this.reverse = reverse;
		reset();
	}
	
	/**
	 * Sets the velocity that carries the flower from its current position to a point just outside
	 * the screen on corner's side within lifetime ms; going from 100 to 500 over 4000 ms gives
	 * 0.1.
	 */
	private void placeAtEdge(Corner corner) {
		int mid = MainLWP.getScreenWidth() / 2;
		// nextInt needs a positive bound, so the screen width plus height must exceed twice the
		// bitmap width.
		int choice = MainLWP.random.nextInt(MainLWP.getScreenWidth() + MainLWP.getScreenHeight() - bitmap.getWidth() * 2);
		
		int targetX = 0;
		int targetY = 0;		
		
		switch (corner) {
		case NE:		
		case SE:
			// On the east side, low choices land above the top edge right of centre, the next
			// screen-height span lands beyond the right edge, and the rest land below the bottom
			// edge.
			if (choice < (mid - bitmap.getWidth())) {
				targetX = mid + bitmap.getWidth() + choice;
				targetY = -bitmap.getHeight();
			} else if (choice > (mid - bitmap.getWidth()) && choice < (mid - bitmap.getWidth() + MainLWP.getScreenHeight())) {
				targetX = MainLWP.getScreenWidth() + bitmap.getWidth();
				targetY = choice - mid + bitmap.getWidth();
			} else {
				targetY = MainLWP.getScreenHeight() + bitmap.getHeight();
				targetX = choice - MainLWP.getScreenHeight() + bitmap.getWidth() * 2;
			}
			break;
		case NW:
		case SW:
			if (choice < (mid - bitmap.getWidth())) {
				targetX = choice;
				targetY = -bitmap.getHeight();			   		
			} else if (choice > (mid - bitmap.getWidth()) && choice < (mid - bitmap.getWidth() + MainLWP.getScreenHeight())) {
				targetX = -bitmap.getWidth();
				targetY = choice - mid + bitmap.getWidth();
			} else {
				targetY = MainLWP.getScreenHeight() + bitmap.getHeight();
				targetX = choice - MainLWP.getScreenHeight() - mid + bitmap.getWidth();
			}
			break;
		}
		velocityX = (targetX - posX) / lifetime;
		velocityY = (targetY - posY) / lifetime;	
	}

	/**
	 * Flips the east/west side of the current corner and picks north or south at random.
	 */
	private Corner pickCorner() {
		int nextRandomCorner = MainLWP.random.nextInt(2);
		boolean westCorner = corner == Corner.NW || corner == Corner.SW;
		boolean northCorner = nextRandomCorner == 0;
		if (westCorner) {
			if (northCorner) {
				return Corner.NE;
			} else {
				return Corner.SE;
			}
		} else {
			if (northCorner) {
				return Corner.NW;
			} else {
				return Corner.SW;
			}
		}			
	}

	public Corner cornerFor(float posX, float posY) {
		// The boundaries shift by the bitmap size: a screen 1080 wide with a bitmap 100 wide makes
		// any posX below 440 west.
		boolean west = posX < MainLWP.getScreenWidth() / 2 - bitmap.getWidth();   			
		boolean north = posY < MainLWP.getScreenHeight() / 2 - bitmap.getHeight();	

		if (west) {
			if (north) {			
				return Corner.NW;
			} else {
				return  Corner.SW;
			}
		} else {
			if (north) {
				return  Corner.NE;
			} else {
				return Corner.SE;
			}
		}   		
	}

	/**
	 * lifetime, position and corner are set before placeAtEdge and pickCorner read them.
	 */
	public void reset() {		
		spin = MainLWP.random.nextInt(2);
		angle = MainLWP.random.nextInt(360);
		
		// A random saturation between MainLWP.minSaturation and 1.5.
		saturation = (MainLWP.random.nextFloat() * (1.5f - MainLWP.minSaturation) + MainLWP.minSaturation);
		
		frame = 0;
		posX = MainLWP.random.nextInt(MainLWP.getScreenWidth() - bitmap.getWidth());		
		// Start positions in the inner quarters are pushed outward: with width 1000, posX 400
		// becomes 150 and posX 600 becomes 850; after the first shift the second test cannot
		// match.
		if (posX > MainLWP.getScreenWidth() / 4 && posX < MainLWP.getScreenWidth() / 2) {
			posX -= MainLWP.getScreenWidth() / 4;
		}
		if (posX > MainLWP.getScreenWidth() / 2 && posX < MainLWP.getScreenWidth() * 3 / 4) {
			posX += MainLWP.getScreenWidth() / 4;
		}
		posY = MainLWP.random.nextInt(MainLWP.getScreenHeight() - bitmap.getHeight());
		lifetime = MainLWP.minLifetimeMs + MainLWP.random.nextInt(8000);
		corner = cornerFor(posX, posY);		
		placeAtEdge(pickCorner());
		// Reseeds the shared generator from the clock and its own next value after every reset, so
		// flowers reset within the same millisecond still differ.
		MainLWP.random.setSeed(System.currentTimeMillis() + MainLWP.random.nextLong());
		// Scale runs from 0 up to 1 when reversed, otherwise from 1 down to 0, over lifetime; a
		// lifetime of 5000 gives 0.0002 per ms.
		fadeStep = (reverse ? 1f / lifetime : -1f / lifetime);
		scale = (reverse ? 0f : 1f);
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	public void drawStep(long elapsedMillis, Canvas canvas, Paint canvasPaint, Matrix canvasMatrix) {
		// While scale is below 0.8, each call multiplies the position by 1.02, pushing the flower
		// away from the canvas origin regardless of elapsed time.
		if (scale < 0.8f) {
			posX *= 1.02;
			posY *= 1.02;
		}
		// A step that would take scale above 1 is skipped, which caps a growing flower at full
		// size.
		if (scale + fadeStep * elapsedMillis <= 1f) {
			scale += fadeStep * elapsedMillis;
		}
		posX += velocityX * elapsedMillis;
		posY += velocityY * elapsedMillis;
		// Leaving the screen restarts the flower and skips this frame's drawing.
		if (posX < 0 - bitmap.getWidth() || posY < -bitmap.getHeight()) { reset(); return; }
		if (posX > MainLWP.getScreenWidth() || posY > MainLWP.getScreenHeight()) { reset(); return; }
		if (scale < 0.01f) return;

		if (spin == 0f) {
			// Turns by flowerRotationAmount degrees each frame.
			angle -= MainLWP.flowerRotationAmount;
		} else {
			angle += MainLWP.flowerRotationAmount;
		}
		
		colorMatrix.setSaturation(saturation);		
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));		

		// The matrix is expected to be identity on entry; with preRotate applied last, the bitmap
		// is rotated about its top-left corner first, then scaled, then moved to posX, posY.
		canvasMatrix.postScale(scale, scale);
		canvasMatrix.postTranslate(posX, posY);
		canvasMatrix.preRotate(angle);

		canvas.drawBitmap(bitmap,canvasMatrix, paint);

		// Leaves the shared matrix at identity for the next flower.
		canvasMatrix.reset();

	}

	/**
	 * Only the flag changes here; scale and fadeStep follow the new direction at the next reset.
	 */
	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}
}
