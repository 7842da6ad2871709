package com.bradeno.support;

import java.util.HashMap;

// 99  - Supporters
// 98  - Flower
// 96 - Dreams
// 94 - Rotate Background
// 93 - Rotate Interval 
// 90  - Purchase
// 51  - Flower game
// 10  - Orchid
// 11  - Peony
// 12 - Red Cherry Blossom
// 13 -     Pink Cherry Blossom
// 14  - Rose
// 15 -      Japanese Maple Leaf
// 16    - Mai Flower

final class ItemTable extends HashMap {
	/**
	 * The key is repeated as element 0. Entries 10-16 have an empty category and hold a number in
	 * the third slot, not a preference key. Both 15 and 16 hold 75.
	 */
	ItemTable() {
	  // each entry: id, preference category key, preference key or value, description
		
	  this.put("99", new String[]{"99", "99","99","You must be SPECIAL \n\n All Features have been"});

	  this.put("98", new String[]{"98", "cat_image_settings_key", "flower_rotation_amount", "Flower Spiral Settings"});
    this.put("97", new String[]{"97", "cat_flower_image", "ball_num", "Flower Number Settings"});
    this.put("96", new String[]{"96", "cat_enable_dream", "is_Dream", "Dream Settings Enable"});
    this.put("95", new String[]{"95", "cat_enable_dream", "dream_type", "Dream Settings"});
    this.put("94", new String[]{"94", "cat_rotate_bg", "is_rotate", "Background Rotation Enable"});
    this.put("93", new String[]{"93", "cat_rotate_bg", "rotate_interval", "Background Rotation Settings"});

    this.put("90", new String[]{"90", "cat_buy", "buy", "Purchase Wallpaper Setting"});

	  this.put("51", new String[]{"51", "cat_flower_game", "enable_touch_event_game", "Flower Game"});
	  this.put("10", new String[]{"10", "", "5", "Orchid"});
    this.put("11", new String[]{"11", "", "15", "Peony"});
    this.put("12",new String[]{"12", "", "30", "Red Sakura"});
    this.put("13",new String[]{"13", "", "45", "Pink Sakura"});
    this.put("14",new String[]{"14", "", "60", "Rose"});
    this.put("15", new String[]{"15", "" , "75", "Japanese Maple Leaf"});
    this.put("16", new String[]{"16", "" , "75", "Mai"});

	}
}
