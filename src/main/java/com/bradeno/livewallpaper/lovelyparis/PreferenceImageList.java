/*
 * List preference whose dialog rows show an image beside each entry. The constructor reads a
 * string array of image paths from the last styled attribute and turns each path into a drawable
 * id. onPrepareDialogBuilder then passes the entries, those ids and the index of the current value
 * to a FlowerListAdapter.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class PreferenceImageList extends ListPreference {
  
  private int[] resourceIds = null;
  
  @Override
  protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    // The value "1" is used when nothing is stored; findIndexOfValue gives -1 when the value
    // matches no entry.
    int index = this.findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
    ListAdapter adapter = new FlowerListAdapter(getContext(), R.layout.aff_listitem, this.getEntries(), resourceIds, index);
    builder.setAdapter(adapter, this);
    super.onPrepareDialogBuilder(builder);
  }        

  public PreferenceImageList (Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray entryResource = context.obtainStyledAttributes(attrs, R.styleable.PreferenceImageList);
    // The image array is taken from the last attribute
    int entryResourceIndex = entryResource.getIndexCount() - 1;
    // The index getIndexCount() - 1 picks the last attribute that was set; -1 is returned when it
    // holds no resource.
    int entryResId = entryResource.getResourceId(entryResourceIndex, -1);
    String[] imagePaths = context.getResources().getStringArray(entryResId);
    resourceIds = new int[imagePaths.length];
    for (int i=0; i<imagePaths.length; i++) {
      // Keeps the text between the first slash and the last dot: "res/drawable/rose.png" becomes
      // "drawable/rose", which getIdentifier resolves as type/name in this package, or 0 if
      // nothing matches.
      String imageName = imagePaths[i].substring(imagePaths[i].indexOf('/') + 1, imagePaths[i].lastIndexOf('.'));
      resourceIds[i] = context.getResources().getIdentifier(imageName, null, context.getPackageName());
    }
    entryResource.recycle();
  }

}
