/*
 * Shows the activity_map layout, with no code beyond loading it.
 */
package com.dev.tanjore;

import android.app.Activity;
import android.os.Bundle;

public class MapActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
	}
}
