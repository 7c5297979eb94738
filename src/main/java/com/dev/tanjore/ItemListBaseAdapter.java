/*
 * Feeds a list with rows of a name and an icon, one row per ItemDetails in the list the caller
 * passes. A row is inflated from item_details_view only when the list offers no view to reuse.
 * Every call sets the row's name and icon again. The adapter holds the caller's list itself rather
 * than a copy.
 */
package com.dev.tanjore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListBaseAdapter extends BaseAdapter {
	private ArrayList<ItemDetails> items;
	// Image number 1 to 4 picks the icon at that place.
	private Integer[] imgid = { R.drawable.ic_menu_help, R.drawable.ic_menu_share, R.drawable.icon_rate,
			R.drawable.ic_menu_info_details };
	private LayoutInflater inflater;

	public ItemListBaseAdapter(Context context, ArrayList<ItemDetails> results) {
		items = results;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Row ids are just positions, so an item's id changes when it moves.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing false for attachToRoot lets the parent supply layout params while the list
			// adds the row itself.
			convertView = inflater.inflate(R.layout.item_details_view, parent, false);
		}
		// Image number 3, for example, picks icon_rate at index 2, and a number outside 1 to 4
		// throws ArrayIndexOutOfBoundsException.
		ItemDetails item = items.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
		((ImageView) convertView.findViewById(R.id.photo)).setImageResource(imgid[item.getImageNumber() - 1]);
		return convertView;
	}
}
