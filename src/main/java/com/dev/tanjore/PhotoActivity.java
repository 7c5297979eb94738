/*
 * Shows a Gallery of nine place photos through an inline adapter over a fixed array of drawable
 * ids. Each position maps straight to one entry of that array.
 */
package com.dev.tanjore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

@SuppressWarnings("deprecation")
public class PhotoActivity extends Activity {
	/**
	 * The order here is the order the gallery shows, and getCount follows the array's length, so
	 * adding an id adds a photo.
	 */
	Integer[] pics = { R.drawable.i_b1, R.drawable.i_b2, R.drawable.i_b3, R.drawable.i_b4, R.drawable.i_b5,
			R.drawable.i_b6, R.drawable.i_b7, R.drawable.i_b8, R.drawable.i_b9 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		Gallery gallery = (Gallery) findViewById(R.id.gallery1);
		gallery.setAdapter(new BaseAdapter() {
			public int getCount() {
				return pics.length;
			}

			public Object getItem(int position) {
				return pics[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// This adapter only ever returns ImageViews, so a recycled view can be cast back
				// and given the new image.
				ImageView i = convertView == null ? new ImageView(PhotoActivity.this) : (ImageView) convertView;
				i.setImageResource(pics[position]);
				return i;
			}
		});
	}
}
