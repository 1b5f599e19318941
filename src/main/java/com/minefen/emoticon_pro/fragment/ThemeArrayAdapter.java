/*
 * Spinner adapter that shows each theme as an icon beside its label. It draws both the closed view
 * and the dropdown rows with one layout. Labels and icons are parallel arrays indexed by position,
 * and the labels are also the ArrayAdapter items.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minefen.emoticon_pro.R;

class ThemeArrayAdapter extends ArrayAdapter {
    final SettingsFragment owner;
    private String[] labels;
    private Drawable[] icons;

    public ThemeArrayAdapter(SettingsFragment owner, Context context, int textViewResourceId,
                             Drawable[] collects, String[] objs) {
        super(context, textViewResourceId, objs);
        this.owner = owner;
        labels = objs;
        icons = collects;
    }


    /**
     * Inflates a new row on every call and ignores convertView. The position must be valid in both
     * arrays, so icons needs at least as many entries as labels.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row;
        row = owner.activity.getLayoutInflater().inflate(R.layout.theme_adapter, parent, false);
        ((TextView) row.findViewById(R.id.ada_tv)).setText(labels[position]);
        ((ImageView) row.findViewById(R.id.ada_icon)).setImageDrawable(icons[position]);
        return row;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // The enhanced for loop keeps its own reference to the array, so setting the field to null
        // inside the loop does not stop the iteration.
        for (Drawable icon : icons) {
            icon.setCallback(null);
            icons = null;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown and the closed spinner share one row builder, so both show the icon and the
        // label.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


}
