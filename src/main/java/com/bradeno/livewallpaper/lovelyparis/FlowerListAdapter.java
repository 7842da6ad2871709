/*
 * Builds each row of a single-choice flower list from an image in a parallel resource-id array and
 * a checked label, marking the preselected position. Rows whose flower is still locked by its
 * enable_ preference are hidden, re-checked through MainLWP for every row drawn.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public class FlowerListAdapter extends ArrayAdapter 
{
	private int checkedPosition = 0; // Default selection is the first item.
	/**
	 * Indexed by the same positions as the label array, so it must be at least as long or getView
	 * throws.
	 */
	private int[] imageResIds = null;
	
	public FlowerListAdapter( Context context, int textViewResourceId, CharSequence[] strs, int[] resIds, int checked  )
	{
		super(context, textViewResourceId, strs);
		
		checkedPosition = checked;
		imageResIds = resIds;
	}
	
	public void applyLockState( int position, View row, CheckedTextView textView )
	{   
		// Unless all features are unlocked
		if(!MainLWP.getInstance().getBooleanPref("enable_99"))
		{
			// Labels are matched exactly to their own flags, enable_10 to enable_16; for example
			// "Rose" with enable_14 false is hidden. Labels not listed are never locked.
			if(((CharSequence)getItem(position)).equals("Orchid") &&
			  (!MainLWP.getInstance().getBooleanPref("enable_10")))
				lockItem(row, textView);
			else if(((CharSequence)getItem(position)).equals("Peony") &&
					(!MainLWP.getInstance().getBooleanPref("enable_11")))
				lockItem(row, textView);
			else if(((CharSequence)getItem(position)).equals("Red Cherry Blossom") &&
					(!MainLWP.getInstance().getBooleanPref("enable_12")))
				lockItem(row, textView);
			else if(((CharSequence)getItem(position)).equals("Pink Cherry Blossom") &&
					(!MainLWP.getInstance().getBooleanPref("enable_13")))
				lockItem(row, textView);
			else if(((CharSequence)getItem(position)).equals("Rose") &&
					(!MainLWP.getInstance().getBooleanPref("enable_14")))
				lockItem(row, textView);
			else if(((CharSequence)getItem(position)).equals("Japanese Maple Leaf") &&
					(!MainLWP.getInstance().getBooleanPref("enable_15")))
				lockItem(row, textView);
			else if(((CharSequence)getItem(position)).equals("Mai") &&
					(!MainLWP.getInstance().getBooleanPref("enable_16")))
				lockItem(row, textView);
		}
	}
	
	public void lockItem( View row, CheckedTextView textView )
	{
		row.setClickable(true);
		textView.setClickable(true);
		// INVISIBLE keeps the row's space but hides it; a clickable row handles its own taps, so
		// the list does not report them as item clicks.
		row.setVisibility(View.INVISIBLE);
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) 
	{  
	    // Inflate the list item layout from xml
	    LayoutInflater inflater = ((Activity) this.getContext()).getLayoutInflater();
	    // A new row is inflated on every call and convertView is ignored, so each row starts
	    // unchecked and visible before the lock and check rules apply.
	    View row = inflater.inflate(R.layout.aff_listitem, parent, false);
	    
	    // Retrieve the view for the images
	    ImageView image = (ImageView) row.findViewById(R.id.image);
	    
	    // Assign the image to the list item
	    image.setImageResource(imageResIds[position]);
	    
	    // Retrieve the next list item
	    CheckedTextView textView = (CheckedTextView) row.findViewById(R.id.check);
	    
	    // Assign the text value
	    textView.setText((CharSequence)getItem(position));
	    
	    // Apply lock state
	    applyLockState( position, row, textView );
	    
	    // Check the preselected value
	    if(position == checkedPosition) 
	    	textView.setChecked(true);

	    return row;   
	}
}
