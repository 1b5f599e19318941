/*
 * Settings screen. onCreateView inflates active_set, takes the hosting context as A_Main along
 * with its AppSettings, and calls setupViews. setupViews fills each control from the settings and
 * then attaches listeners. The listener objects are fields created once per fragment, and several
 * are shared: one serves both clear buttons, one serves backup and recover, and one serves both
 * checkboxes. Each listener receives this fragment so it can reach activity and settings. flipView
 * turns a view half a turn and back using two animations.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;
import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;
import com.minefen.settings.AppSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SettingsFragment extends Fragment
{
  /**
   * Package-private so the listener classes can read it; it is null until onCreateView runs.
   */
  AppSettings settings;
  /**
   * Read by listeners such as ClearDataClickListener at click time; it is null until onCreateView
   * runs.
   */
  A_Main activity;
  private View rootView;
  /**
   * Reused by every flipView call: acceleration for the first half, deceleration for the second.
   */
  private Interpolator accelerateInterpolator = new AccelerateInterpolator();
  private Interpolator decelerateInterpolator = new DecelerateInterpolator();
  /**
   * Field initializers run when the fragment is constructed, before activity is set, so listeners
   * must read outer.activity when they fire rather than in their constructors.
   */
  private View.OnClickListener clearListener = new ClearDataClickListener(this);
  private TextWatcher historyCountWatcher = new HistoryCountWatcher(this);
  private View.OnClickListener backupListener = new BackupClickListener(this);
  private CompoundButton.OnCheckedChangeListener checkedListener = new SwitchCheckedListener(this);
  private View.OnClickListener ghostColorListener = new ColorPickClickListener(this);
  
private void setupViews()
  {
    String[] styleFiles = null;
    AssetManager localAssetManager = this.activity.getAssets();
    try
    {
      // Lists the file names in the style_simple asset folder; each one is opened below as a theme
      // preview image.
      styleFiles = localAssetManager.list("style_simple");
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    // These names are passed to ThemeArrayAdapter alongside the drawables, which follow the asset
    // listing order.
    String[] styleNames = getResources().getStringArray(R.array.style_list);
    Drawable[] arrayOfDrawable = new Drawable[styleFiles.length];
    for (int i = 0; i < styleFiles.length; i++)
    {
      try
      {
        String str = "style_simple/" + styleFiles[i];
        InputStream in = localAssetManager.open(str);
        // If a file fails to open or decode, its slot is left null and the loop moves on to the
        // next file.
        arrayOfDrawable[i] = Drawable.createFromStream(in, str);
        in.close();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
    }
    Spinner localSpinner = (Spinner)this.rootView.findViewById(R.id.set_theme_infalte_lay);
    localSpinner.setAdapter(new ThemeArrayAdapter(this, this.activity, R.layout.theme_adapter, arrayOfDrawable, styleNames));
    // The spinner starts on the stored theme index, which has to be within the adapter's range.
    localSpinner.setSelection(this.settings.getThemeIndex());
    localSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
    CheckBox bootStartBox = (CheckBox)this.rootView.findViewById(R.id.set_reboot_auto_start_cb);
    // The checked state is set before the listener is attached, so loading the stored value does
    // not fire SwitchCheckedListener.
    bootStartBox.setChecked(this.settings.isBootStart());
    // Both checkboxes share checkedListener.
    bootStartBox.setOnCheckedChangeListener(this.checkedListener);
    CheckBox exitWhenCopyBox = (CheckBox)this.rootView.findViewById(R.id.set_exit_when_copy_text);
    exitWhenCopyBox.setChecked(this.settings.isExitWhenCopy());
    exitWhenCopyBox.setOnCheckedChangeListener(this.checkedListener);
    TextView localTextView = (TextView)this.rootView.findViewById(R.id.set_backup_path_detail);
    StringBuffer localStringBuffer = new StringBuffer();
    // Builds the backup folder path as the external storage root, a separator, alex_q_emoticon and
    // a trailing separator; a root of /sdcard gives /sdcard/alex_q_emoticon/.
    localStringBuffer.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("alex_q_emoticon").append(File.separator);
    localTextView.setText(localStringBuffer.toString());
    localTextView.requestFocus();
    localTextView.requestFocus();
    // Backup and recover share backupListener.
    this.rootView.findViewById(R.id.set_backup_backup).setOnClickListener(this.backupListener);
    this.rootView.findViewById(R.id.set_backup_recover).setOnClickListener(this.backupListener);
    // A stored value of 0 checks the float-bar option and 1 checks the notification-bar option;
    // any other value leaves both unchecked. Both are set before the group's listener is attached,
    // so loading does not fire it.
    switch (this.settings.getQuickToolType())
    {
    case 0: 
      ((RadioButton)this.rootView.findViewById(R.id.set_quick_tool_floatbar)).setChecked(true);
      break;
    case 1: 
      ((RadioButton)this.rootView.findViewById(R.id.set_quick_tool_notibar)).setChecked(true);
      break;
    default: 
      break;
    }
    ((RadioGroup)this.rootView.findViewById(R.id.set_quick_tool_group)).setOnCheckedChangeListener(new QuickToolCheckedListener(this));
    EditText localEditText = (EditText)this.rootView.findViewById(R.id.set_history_cnt_ed);
    // The text is set before the watcher is added, so showing the stored count does not trigger
    // HistoryCountWatcher.
    localEditText.setText(String.valueOf(this.settings.getHistoryCount()));
    localEditText.addTextChangedListener(this.historyCountWatcher);
    this.rootView.findViewById(R.id.set_clear_favorites).setOnClickListener(this.clearListener);
    this.rootView.findViewById(R.id.set_clear_commonly).setOnClickListener(this.clearListener);
    this.rootView.findViewById(R.id.set_ghost_color).setOnClickListener(this.ghostColorListener);
  }
  
  /**
   * Turns the view from 0 to 180 degrees about Y over 1000 ms with acceleration. The second
   * animation, which turns from -180 to 0 with deceleration, is handed to the
   * AnimatorRestartListener attached to the first.
   */
  final void flipView(View paramView)
  {
    ObjectAnimator firstHalf = ObjectAnimator.ofFloat(paramView, "rotationY", new float[] { 0.0F, 180.0F });
    firstHalf.setDuration(1000L);
    firstHalf.setInterpolator(this.accelerateInterpolator);
    // -180 and 180 are the same visual angle, so the second half picks up where the first one
    // stops.
    ObjectAnimator secondHalf = ObjectAnimator.ofFloat(paramView, "rotationY", new float[] { -180.0F, 0.0F });
    secondHalf.setDuration(1000L);
    secondHalf.setInterpolator(this.decelerateInterpolator);
    firstHalf.addListener(new AnimatorRestartListener(this, secondHalf));
    firstHalf.start();
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    this.rootView = paramLayoutInflater.inflate(R.layout.active_set, paramViewGroup, false);
    // The inflated view's context is taken to be the hosting A_Main; any other host makes this
    // cast throw ClassCastException.
    this.activity = ((A_Main)this.rootView.getContext());
    this.settings = this.activity.getSettings();
    // setupViews reads settings and activity, so both must be assigned before this call.
    setupViews();
    return this.rootView;
  }
  
  public void onResume()
  {
    super.onResume();
  }
}
