/*
 * Holds attribute id arrays for two custom preference views plus index constants into them;
 * PreferenceSeekBar lists minValue at index 0 and maxValue at index 1.
 */
package com.bradeno.livewallpaper.lovelyparis;

public final class StyleableIds {

	public static final int[] PreferenceImageList = new int[] {2130771968};
	 public static final int PreferenceImageList_entryImages = 0;
	 public static final int[] PreferenceSeekBar = new int[] {2130771969, 2130771970};
	 public static final int PreferenceSeekBar_maxValue = 1;
	 public static final int PreferenceSeekBar_minValue = 0;
}
