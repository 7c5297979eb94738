/*
 * Shows the help layout filled with the help raw text.
 */
package com.dev.tanjore;

public class HelpActivity extends TimeActivity {

	public HelpActivity(){
		layout=R.layout.activity_help;
		text=R.raw.help;
	}
}
