/*
 * Shows one raw text resource in the hellotxt view of a layout, using the timing text by default.
 * Subclass constructors set layout and text before onCreate reads them.
 */
package com.dev.tanjore;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Scanner;

public class TimeActivity extends Activity {
	// HelpActivity and AboutActivity show their own layout and raw text the same way.
	int layout=R.layout.activity_time;
	int text=R.raw.timing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		TextView t=(TextView)findViewById(R.id.hellotxt);
		// The \\A delimiter matches only the start of input, so next() returns the whole resource
		// as one token, and an empty resource has no token and gives empty text.
		Scanner s=new Scanner(getResources().openRawResource(text),"UTF-8").useDelimiter("\\A");
		t.setText(s.hasNext()?s.next():"");
		s.close();
	}
}
