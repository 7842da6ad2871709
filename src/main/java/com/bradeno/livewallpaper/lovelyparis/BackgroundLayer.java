package com.bradeno.livewallpaper.lovelyparis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BackgroundLayer {
	
	private int elapsed;
	private long lastFrameTime;
	private boolean sideways;
	private Bitmap bitmap;

	private int baseIndex;
	
	/**
	 * Backgrounds and overlays are decoded 10% larger than the screen; for example, 1080x1920
	 * becomes 1188x2112.
	 */
	static double scaleFactor = 1.1;

	/**
	 * Computed once at class load, so the MainLWP screen size must already be known by then.
	 */
	static int scaledWidth = (int)(MainLWP.getScreenWidth() * scaleFactor);
	static int scaledHeight = (int)(MainLWP.getScreenHeight() * scaleFactor);

	private static Bitmap vignetteWhite = MainLWP.getInstance().decodeScaledBitmap(R.drawable.effect_vignette_white, scaledWidth, scaledHeight);	
	private static Bitmap vignetteBlack = MainLWP.getInstance().decodeScaledBitmap(R.drawable.effect_vignette_black, scaledWidth, scaledHeight);

	private static Bitmap sepiaOverlay = MainLWP.getInstance().decodeScaledBitmap(R.drawable.effect_sepia, scaledWidth, scaledHeight);
	
	private static Bitmap overlay;
	/**
	 * Must be above zero before draw runs, because advanceFrame divides by it.
	 */
	public  static int frameDuration;	
	
	/**
	 * Any value other than 1 to 3 leaves the current overlay unchanged.
	 */
	public static void setOverlay(int overlayType) {
		switch(overlayType) {
                case 1: 
                	overlay = vignetteWhite;
                	break;
                case 2: 
                	overlay = vignetteBlack;
                	break;
                case 3: 
                	overlay = sepiaOverlay;
                	break;
		}
	}

	public BackgroundLayer(int resourceId, boolean sideways, int baseIndex) {
		this.baseIndex = baseIndex;
		
		// Forces portrait proportions by swapping the static fields once if they are wider than
		// tall. Every later layer sees the swapped values.
		if (scaledWidth > scaledHeight) {
			int temp = scaledWidth;
			scaledWidth = scaledHeight;
			scaledHeight = temp;
		}
		
		// Sideways layers are decoded with width and height exchanged and are rotated into place
		// when drawn.
		if (sideways) {
			bitmap = MainLWP.getInstance().decodeScaledBitmap(resourceId, scaledHeight, scaledWidth);
		} else {
			bitmap = MainLWP.getInstance().decodeScaledBitmap(resourceId, scaledWidth, scaledHeight);
		}
		
		this.sideways = sideways;
		lastFrameTime = System.currentTimeMillis();			
	}

	public void advanceFrame() {
		if (MainLWP.backgroundRotationEnabled) {
			// With baseIndex 3, elapsed 250 and frameDuration 100, this saves (3 + 2) % 5 = 0. It
			// only saves while background rotation is enabled.
			MainLWP.getInstance().saveBackground((int)Math.floor(baseIndex + Math.floor(elapsed / frameDuration)) % 5);				
		}
		// Restart the frame timer
		lastFrameTime = System.currentTimeMillis();
		elapsed = 0;	
	}

	public void draw(Canvas canvas, Paint canvasPaint, Matrix canvasMatrix, OrientationMode orientationMode, boolean portraitSurface) {  
		try {
			// Adds up wall time across draws. Once the total passes frameDuration, the frame
			// advances and the count restarts.
			elapsed += (System.currentTimeMillis() - lastFrameTime);
			if (elapsed > frameDuration) {
				advanceFrame();
			}
			lastFrameTime = System.currentTimeMillis();

			// Sideways layers are rotated on a portrait surface and normal layers on a landscape
			// one. Other cases draw with the matrix as passed in.
			if (sideways) {
				switch (orientationMode) {
				case LANDSCAPE_LEFT:
					if (portraitSurface) {
						canvasMatrix.setTranslate(bitmap.getHeight(), 0f);                		
						canvasMatrix.preRotate(90);
					}
					break;
				case LANDSCAPE_RIGHT:
					if (portraitSurface) {
						canvasMatrix.setTranslate(0f, bitmap.getWidth());                		
						canvasMatrix.preRotate(-90);      
					}
					break;
				case PORTRAIT_UP:
					if (portraitSurface) {
						canvasMatrix.setTranslate(bitmap.getHeight(), 0f);                		
						canvasMatrix.preRotate(90);      
					}
					break;
				case PORTRAIT_DOWN:
					if (portraitSurface) {
						canvasMatrix.setTranslate(0f, bitmap.getWidth());                		
						canvasMatrix.preRotate(-90);
					}
					break;
				}
			} else {
				switch (orientationMode) {
				case LANDSCAPE_LEFT:
					if (!portraitSurface) {
						canvasMatrix.setTranslate(0f, bitmap.getWidth());                		
						canvasMatrix.preRotate(-90);
					}
					break;
				case LANDSCAPE_RIGHT:
					if (!portraitSurface) {
						canvasMatrix.setTranslate(0f, bitmap.getWidth());                		
						canvasMatrix.preRotate(-90);      
					}
					break;
				case PORTRAIT_UP:
					if (!portraitSurface) {
						canvasMatrix.setTranslate(bitmap.getHeight(), 0f);                		
						canvasMatrix.preRotate(90);      
					}
					break;
				case PORTRAIT_DOWN:
					if (!portraitSurface) {
						canvasMatrix.setTranslate(0f, bitmap.getWidth());                		
						canvasMatrix.preRotate(-90);
					}
					break;
				}
			}
			canvas.drawBitmap(bitmap, canvasMatrix, canvasPaint);
			// Clears the shared matrix so the flowers drawn next start from identity.
			canvasMatrix.reset();

			// setOverlay must have been called first. The matrix was reset above, so the overlay is
			// drawn unrotated at the origin.
			if (MainLWP.dreamEnabled) {
				//effect overlay
				canvas.drawBitmap(overlay, canvasMatrix, canvasPaint);
			}

		} catch (Exception e) {}		
	}
}
