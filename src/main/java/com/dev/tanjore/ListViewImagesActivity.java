/*
 * Shows a four-row menu of help, share, rate and about entries plus a close image.
 * GetSearchResults builds the rows in a fixed order, ItemListBaseAdapter renders them, and the
 * item listener maps each row position to its action, so reordering the rows requires changing the
 * position checks too.
 */
package com.dev.tanjore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class ListViewImagesActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// The close image finishes this activity, going back to the previous activity in the task.
		if(v.getId()==R.id.imageView3){
		super.finish();
		}
	}
	public void callhelp(){
		Intent i = new Intent(this, HelpActivity.class); 
        startActivity(i);
	}
	public void callabout(){
		Intent i = new Intent(this, AboutActivity.class); 
        startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_view_images);
		ImageView v3=(ImageView)findViewById(R.id.imageView3);
		final ListView lv1;
		v3.setOnClickListener(this);
		ArrayList<ItemDetails> image_details = GetSearchResults();
		lv1 = (ListView) findViewById(R.id.listV_main);
		lv1.setAdapter(new ItemListBaseAdapter(this, image_details));
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// Positions follow GetSearchResults: 0 help, 1 share, 2 rate, 3 about. Position 2
				// opens the store page through a VIEW intent.
				if(position==2){
					Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dev.tanjore"));
					startActivity(myWebLink);
				}
				else if(position==1){
					Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);  
			        shareIntent.setType("text/plain");
			        // Sharing goes through a chooser; this flag keeps the chosen app's activity
			        // from staying in this task when the task is reset.
			        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Listen to tanjore Audio Guide");
					shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Listen to Tanjore Audio Guide at https://play.google.com/store/apps/details?id=com.dev.tanjore");
					startActivity(Intent.createChooser(shareIntent, "How do you want to share?"));
				}
				else if(position==0){
					callhelp();
				}
				else {
					callabout();
				}
			}
		});

	}

	private ArrayList<ItemDetails> GetSearchResults(){
		ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();

		ItemDetails item_details = new ItemDetails();
		item_details.setName("Help & Tips");
		// The image number is stored on each item for the adapter; the order of the add calls
		// defines the positions checked in onItemClick.
		item_details.setImageNumber(1);
		results.add(item_details);

		ItemDetails item_details1 = new ItemDetails();
		item_details1.setName("Share This App");
		item_details1.setImageNumber(2);
		results.add(item_details1);
		
		ItemDetails item_details2 = new ItemDetails();
		item_details2.setName("Rate Us");
		item_details2.setImageNumber(3);
		results.add(item_details2);
		
		ItemDetails item_details3 = new ItemDetails();
		item_details3.setName("About This App");
		item_details3.setImageNumber(4);
		results.add(item_details3);
		
		return results;
	}
}
