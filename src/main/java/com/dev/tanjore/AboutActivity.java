/*
 * Shows the about layout filled with the aboutapp raw text.
 */
package com.dev.tanjore;

public class AboutActivity extends TimeActivity {

	public AboutActivity(){
		layout=R.layout.activity_about;
		text=R.raw.aboutapp;
	}
}
