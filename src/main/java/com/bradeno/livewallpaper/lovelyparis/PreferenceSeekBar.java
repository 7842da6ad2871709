/*
 * Dialog preference that stores one int between the minValue and maxValue attributes. The dialog's
 * seek bar runs from 0 to max - min, and its progress is shifted by min both when the bar is set
 * up and when it moves. onProgressChanged keeps currentValue and its label in step, and
 * onDialogClosed saves the value only when the positive button closes the dialog. The summary text
 * is a format string filled with the saved value.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A {@link android.preference.Preference} that displays a seek bar in a dialog
 */
public final class PreferenceSeekBar extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
  private final int minValue;
  private final int maxValue;
  private final int defaultValue;
  private int currentValue;

  private TextView valueText;
  private SeekBar seekBar;

  public PreferenceSeekBar(Context context, AttributeSet attrs) 
  {
    super(context, attrs);

    // minValue and maxValue come from the app's own attribute namespace, defaulting to 0 and 100;
    // defaultValue comes from the android namespace and defaults to 50.
    this.minValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.bradeno.livewallpaper.lovelyparis", "minValue", 0);
    this.maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.bradeno.livewallpaper.lovelyparis", "maxValue", 100);
    this.defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android","defaultValue", 50);
  }

  @Override
  public CharSequence getSummary() 
  {
    // The summary is used as a format string, so a summary of "Speed: %d" with 7 saved reads
    // "Speed: 7".
    return String.format(super.getSummary().toString(), getPersistedInt(this.defaultValue));
  }

  @Override
  protected View onCreateDialogView() {

    // Each time the dialog opens it starts from the saved value, so an earlier cancelled change is
    // forgotten.
    currentValue = getPersistedInt(this.defaultValue);

    LayoutInflater li = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View contentView = li.inflate(R.layout.aff_dialog_slider, null);

    TextView minValueText = (TextView) contentView.findViewById(R.id.min_value);
    minValueText.setText(Integer.toString(this.minValue));
    TextView maxValueText = (TextView) contentView.findViewById(R.id.max_value);
    maxValueText.setText(Integer.toString(this.maxValue));

    seekBar = (SeekBar) contentView.findViewById(R.id.seek_bar); 
    // The bar counts from zero. With min 1 and max 9 its range is 0 to 8, and a saved 5 shows as
    // progress 4.
    seekBar.setMax(this.maxValue - this.minValue);
    seekBar.setProgress(currentValue - this.minValue);
    seekBar.setOnSeekBarChangeListener(this);

    valueText = (TextView) contentView.findViewById(R.id.current_value);
    valueText.setText(Integer.toString(currentValue));

    return contentView;
  }

  @Override
  protected void onDialogClosed(boolean positiveResult) 
  {
    super.onDialogClosed(positiveResult);
    if (positiveResult) {
      // On cancel nothing is saved and the listeners are not notified.
      if (shouldPersist()) persistInt(currentValue);
             
      notifyChanged();
    }
  }

  @Override
  public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch) 
  {
    // Progress is shifted back up by min; progress 8 with min 1 gives 9.
    currentValue = this.minValue + newValue;
    valueText.setText(Integer.toString(currentValue));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seek) {}
  @Override
  public void onStopTrackingTouch(SeekBar seek) {}

}
