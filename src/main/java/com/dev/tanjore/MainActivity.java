/*
 * Home screen that runs a looping header animation and sends each button or image tap to another
 * screen. onCreate finds the views, takes the AnimationDrawable from the header image and
 * registers this activity as the click listener; onClick compares the clicked view's id to choose
 * the activity to start. The animation starts on focus gain, once its window is attached.
 */
package com.dev.tanjore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {
	    AnimationDrawable mainAnimation; 

	

	
	@Override
	public void onClick(View v) {
		// Each matched id starts its activity; an unmatched id does nothing.
		int temp=v.getId();
		if(temp==R.id.button_about){
			Intent i = new Intent(this, TimeActivity.class); 
	        startActivity(i);
		}else if(temp==R.id.button_attraction){
			Intent i1 = new Intent(this,DisplayPlacesActivity.class); 
	        startActivity(i1);
		}else if(temp==R.id.button_map){
			Intent i1 = new Intent(this,MapActivity.class); 
	        startActivity(i1);
		}else if(temp==R.id.imageView1){
			Intent i1 = new Intent(this,PhotoActivity.class); 
	        startActivity(i1);
		}else if(temp==R.id.imageView3){
			Intent i1 = new Intent(this,ListViewImagesActivity.class); 
	        startActivity(i1);
		}
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Button b1 = (Button) findViewById(R.id.button_about);
		Button b2 = (Button) findViewById(R.id.button_attraction);
		Button b3 = (Button) findViewById(R.id.button_map);
		ImageView v1=(ImageView)findViewById(R.id.imageView1);
		ImageView v3=(ImageView)findViewById(R.id.imageView3);
		 TextView detail = (TextView)findViewById(R.id.maintext);
		 // Selecting the text view is what lets a marquee-ellipsized TextView scroll without
		 // having focus.
		 detail.setSelected(true);
		 ImageView image = (ImageView) findViewById(R.id.photoimage);
		 // The cast assumes the photoimage drawable in the layout is an animation-list.
		 mainAnimation=(AnimationDrawable) image.getDrawable(); 
		  
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this);
		v1.setOnClickListener(this);
		v3.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public void onWindowFocusChanged(boolean hasFocus)  {
		if(hasFocus==true){
			// Runs on every focus gain; starting an AnimationDrawable that is already running has
			// no effect.
			mainAnimation.start();
		}
		
	}

}
