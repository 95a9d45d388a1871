/*
 * Feeds a settings grid from a list of SettingItem objects, binding each cell's icon and label
 * from the item's resource ids.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of the settings screen, each an icon above a label. An item's id is its position.
 */
public class SettingGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A raw list; getView casts each entry to SettingItem, so an element of any other type throws
     * ClassCastException when its cell is drawn.
     */
    private List items = new ArrayList();

    public SettingGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list object, not a copy, then asks the grid to redraw.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every cell uses the same layout, so a recycled cell only needs its icon and label reset.
        View view = convertView;
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.setting_grid_item, parent, false);
        SettingItem item = (SettingItem) items.get(position);
        ((ImageView) view.findViewById(R.id.SettingIcon)).setImageResource(item.getIconId());
        ((TextView) view.findViewById(R.id.SettingLabel)).setText(item.getLabelId());
        return view;
    }
}
