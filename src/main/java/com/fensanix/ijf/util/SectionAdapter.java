/*
 * The constructor flattens the items, once, into a single list of rows: runs of SettingsMenuItem
 * entries, each headed by its String section title. Every other method answers by indexing that
 * list. A row is enabled, clickable and of view type 1 exactly when it is an item; a header is
 * type 0, so the ListView recycles header views and item views separately. getItem, getItemId and
 * click positions all count rows, not items.
 */
package com.fensanix.ijf.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fensanix.ijf.R;
import com.fensanix.ijf.model.SettingsMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists menu items with a header row before each run of items that the Sectionizer puts in the
 * same section; header rows can't be picked.
 */
public class SectionAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> rows = new ArrayList<Object>();

    public SectionAdapter(Context context, List<SettingsMenuItem> items, Sectionizer<SettingsMenuItem> sectionizer) {
        this.context = context;
        // Starts as null so the first item always gets a header. A header is added only when the
        // title differs from the previous item's: sections A, A, B give the rows A, a1, a2, B, b1,
        // and a section split into two runs gets two headers. A null title throws
        // NullPointerException at equals.
        String section = null;
        for (SettingsMenuItem item : items) {
            String title = sectionizer.getSectionTitleForItem(item);
            if (!title.equals(section)) {
                rows.add(title);
                section = title;
            }
            rows.add(item);
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isEnabled(position) ? 1 : 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return rows.get(position) instanceof SettingsMenuItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context).inflate(isEnabled(position)
                    ? android.R.layout.simple_list_item_activated_1 : R.layout.drawer_section, parent, false);
        }
        if (row instanceof SettingsMenuItem) {
            SettingsMenuItem item = (SettingsMenuItem) row;
            view.setText(item.getText());
            view.setTextColor(item.getTextColor());
        } else {
            view.setText((String) row);
        }
        return view;
    }
}
