/*
 * Finishes itself during onCreate, so it shows nothing; the playback notification opens it.
 */
package com.dev.tanjore;

import android.app.Activity;
import android.os.Bundle;

public class IntroActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		finish();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		
	}

}
