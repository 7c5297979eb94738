/*
 * Plays one of two audio intros through PlayerService while looping a matching frame animation and
 * posting a playback notification. onCreate picks the caption, animation and raw audio resource
 * from the "key" extra, wires the controls, then starts the service. While in the foreground, a
 * receiver turns buffering broadcasts into a progress dialog. onDestroy stops the service and
 * removes the notification.
 */
package com.dev.tanjore;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class Audio_VideoActivity extends Activity implements View.OnClickListener{

	/**
	 * Static, so these views are shared by every instance of the activity and reachable through
	 * the class; initViews reassigns them on each onCreate.
	 */
	static public ImageView btnPlay;
	static public ImageView btnForward;
	static public ImageView btnBackward;
	static public SeekBar songProgressBar;
	static public TextView songTotalDurationLabel;
	static public TextView songCurrentDurationLabel;
	ImageView actionimage;
	ImageView snap;
	boolean mBufferBroadcastIsRegistered;
	private static final int NOTIFY_ME_ID=1337;
	boolean mnote=false,cnote=false;
	boolean animPaused=false;
	String caption=null;
	/**
	 * Raw resource id handed to the service; it stays 0, and caption stays null, when the key
	 * matches neither b1 nor b2.
	 */
	int MUSIC_LINK;
	String value;
	String value1="b1";
	String value2="b2";
	int b1=R.raw.b1;
	int b2=R.raw.b2;
	private ProgressDialog pdBuff = null;
	AnimationDrawable snapAnimation; 
	private Intent playerService;
	 
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio__video);
		snap=(ImageView) findViewById(R.id.imageView1);
		TextView t1=(TextView)findViewById(R.id.textView1);
		
		Intent i = getIntent(); 
		value = i.getStringExtra("key");
		
		if(value.equals(value1)){
			caption="Tanjore Intro";
			snap.setImageResource(R.drawable.b1_anim);
			t1.setText(caption);
			MUSIC_LINK=b1;
		}
		else if(value.equals(value2)){
			caption="Brihadeshwara Intro";
			snap.setImageResource(R.drawable.b2_anim);
			t1.setText(caption);
			MUSIC_LINK=b2;
		}
		initViews();
		
		// The cast relies on the drawable set above being an animation-list; the animation is not
		// started until the window gains focus.
		snapAnimation=(AnimationDrawable) snap.getDrawable(); 
		
		playerService=new Intent(Audio_VideoActivity.this,PlayerService.class);		
		// The service receives a raw resource id under "songLink", not a path or URL.
		playerService.putExtra("songLink", MUSIC_LINK);
		startService(playerService);
		
	
	}
	private BroadcastReceiver broadcastBufferReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent bufferIntent) {
			showPD(bufferIntent);
		}
	};
	
	private void initViews() {
		
		btnPlay = (ImageView) findViewById(R.id.btn_play);
		btnForward = (ImageView) findViewById(R.id.btn_forward);
		btnBackward = (ImageView) findViewById(R.id.btn_backward);

		songProgressBar = (SeekBar) findViewById(R.id.song_playing_progressbar);

		songCurrentDurationLabel = (TextView) findViewById(R.id.current_time_txt);
		songTotalDurationLabel = (TextView) findViewById(R.id.total_time_txt);
		actionimage=(ImageView) findViewById(R.id.galleryplaypause);

		btnPlay.setOnClickListener(this);
		btnForward.setOnClickListener(this);
		btnBackward.setOnClickListener(this);
		songProgressBar.setOnClickListener(this);
		songCurrentDurationLabel.setOnClickListener(this);
		songTotalDurationLabel.setOnClickListener(this);
		actionimage.setOnClickListener(this);

	}

	// "Buffering" extra: 0 hides the buffering dialog, 1 shows it
	private void showPD(Intent bufferIntent) {
		String bufferValue = bufferIntent.getStringExtra("Buffering");
		// A missing or non-numeric extra makes parseInt throw; values other than 0 and 1 are
		// ignored.
		int bufferIntValue = Integer.parseInt(bufferValue);
		switch(bufferIntValue)
        {
        case 0 :
        		 if(pdBuff!=null){
        			 pdBuff.dismiss();
        		}
                 break;
        case 1 :
        		BufferDialogue();
                break;
        default:
       
                break;
        }
	}
	
	private void BufferDialogue() {
		// Each call replaces the stored reference, so case 0 dismisses only the most recently
		// shown dialog.
		pdBuff = ProgressDialog.show(this, "Buffering...", "Loading data...", true);
        pdBuff.setCancelable(true);
	}
	
	
	protected void onResume(){
		
		// The flag keeps register and unregister paired, since unregistering a receiver that is
		// not registered throws IllegalArgumentException; buffering broadcasts sent while paused
		// are not received.
		if(!mBufferBroadcastIsRegistered){
			registerReceiver(broadcastBufferReceiver, new IntentFilter("com.dev.broadcastbuffer"));
			mBufferBroadcastIsRegistered = true;
		}
		
		super.onResume();
	}
	protected void onPause(){
		if(mBufferBroadcastIsRegistered){
			unregisterReceiver(broadcastBufferReceiver);
			mBufferBroadcastIsRegistered = false;
		}
		super.onPause();
	}

	public void onWindowFocusChanged(boolean hasFocus)  {
		if(hasFocus==true){
			// The animation is started here rather than in onCreate because an AnimationDrawable
			// does not run before its window is attached. It stays stopped while the user has paused
			// it. The notification is re-posted every time focus returns.
			if(!animPaused)
				snapAnimation.start();
			mediaNote();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reuses the Intent built in onCreate, so the service keeps running while the activity is
		// paused and stops only here.
		stopService(playerService);
		cancelNote();
	}
	
	
	  public boolean mediaNote()
	    {
	    	NotificationManager mgr=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	    	// Tapping the notification opens IntroActivity, which finishes at once, and
	    	// FLAG_AUTO_CANCEL then removes the notification.
	    	PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, IntroActivity.class), 0);
	    	Notification note=new Notification();
	    	note.tickerText=" Media is playing";
	    	note.icon=R.drawable.notify;
	    	
	    	note.flags|= Notification.FLAG_AUTO_CANCEL;
	    	note.setLatestEventInfo(this, "Tanjore Audio Guide",caption+"\n"+"Audio is playing", pendingIntent);
	    	
	    	// The fixed id makes each call replace the earlier notification instead of adding
	    	// another.
	    	mgr.notify(NOTIFY_ME_ID, note);
	    	
	    	mnote=true;
	    	return mnote;
	    }
		public boolean cancelNote()
	    {
	    	NotificationManager mgr=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	    	mgr.cancel(NOTIFY_ME_ID);
	    	cnote=true;
	    	return cnote;
	    	
	    }
		
		@Override
		public void onClick(View v) {
			// Only the play/pause image reacts; the other views get this listener but their clicks
			// do nothing here. animPaused records the choice so onWindowFocusChanged does not
			// restart a paused animation.
			if(v.getId()==R.id.galleryplaypause){
				if(snapAnimation.isRunning()==true){
					snapAnimation.stop();
					animPaused=true;
					actionimage.setImageResource(R.drawable.ic_media_play);
				}
				else{
					snapAnimation.start();
					animPaused=false;
					actionimage.setImageResource(R.drawable.ic_media_pause);
				}
			}
		}
}
