/*
 * Lists the places as buttons and opens Audio_VideoActivity with the key of the tapped place.
 */
package com.dev.tanjore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DisplayPlacesActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// The "key" extra names the place that Audio_VideoActivity plays.
		Intent i = new Intent(this, Audio_VideoActivity.class);
		if(v.getId()==R.id.button_b1){
			i.putExtra("key", "b1");
		}else if(v.getId()==R.id.button_b2){
			i.putExtra("key", "b2");
		}
		startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_places);
		Button b1 = (Button) findViewById(R.id.button_b1);
		Button b2 = (Button) findViewById(R.id.button_b2);
		// Both buttons share this activity as their listener, so onClick tells them apart by view
		// id.
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
	}
}
