package com.solnolia.RockStarAMFreeGlobal;

import android.content.Context;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

//*** Class Declaration ********************************************
public class RockStarAMFreeGlobal extends Cocos2dxActivity {
	// Message for Admob
	private static final int HANDLER_SHOW_AD = 10;
	private static final int HANDLER_HIDE_AD = 11;
	private static final int HANDLER_MYAPP_DOWN = 12;
	static AdView adview;
	private static Handler myHandler;
	private static Vibrator vib = null;

	// Native libraries used by the game
	static
	{
		// Loaded once, when the class is initialised, before any onCreate runs.
		System.loadLibrary("cocos2d");
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("rockstar_jse");
	}
	
	private GLSurfaceView mGLView;
	// Set when onResume muted the music stream, so onPause knows to unmute it
	private boolean mMusicMuted = false;
	
	public AdView adView;

	public void onFailedToReceiveAd(boolean arg0) {
	}

	public void onReceiveAd() {
	}
		
	@Override
	//*** Function onCreate **************************************
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		String packageName = getApplication().getPackageName();
		super.setPackageName(packageName);
		
		//Set main layout as starting ContentView
		setContentView(R.layout.main);
		
		mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.rockstar_skt_surfaceview);
		
		adview = (AdView) this.findViewById(R.id.adView);
		adview.loadAd(new AdRequest());
		
		vib=(Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		// Only show/hide ad messages are handled here
		myHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) 
			{
				// This runs on the main thread because the handler was created in onCreate. Views
				// may be touched here even when showAd or hideAd is called from another thread.
				switch(msg.what){
				case HANDLER_SHOW_AD :
					adview.setVisibility(RelativeLayout.VISIBLE);
					break;
				case HANDLER_HIDE_AD :
					adview.setVisibility(RelativeLayout.INVISIBLE);
					break;
				}
			}
		};
	}

	@Override
	protected void onDestroy() {
		adview.destroy();
		super.onDestroy();
		Log.d("JSE_LOGO", "Cocos2dxActivity::onDestroy");
		// Ends the whole process after teardown, so the next launch starts with fresh static
		// fields such as myHandler, vib and adview.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
//*** Function onPause ***************************************
	@Override
	protected void onPause() {

		super.onPause();
		
		if (mGLView != null) {
			mGLView.onPause();
		}

		Log.d("JSE_LOGO", "Cocos2dxActivity::onPause");
		// Unmute the music stream when leaving if onResume muted it
		// Undoes the mute from onResume even if the ringer changed since, so the music stream is
		// not left muted outside the game.
		if (mMusicMuted) {
			((AudioManager) this.getSystemService(Context.AUDIO_SERVICE))
					.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

//*** Function onResume **************************************
	@Override
	protected void onResume() {

		super.onResume();

		// Mute the music stream if the ringer is not in normal mode
		AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// Mutes music only while the ringer is silent or vibrate. This happens before mGLView
		// resumes, so no sound plays.
		mMusicMuted = audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
		if (mMusicMuted) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
						
			if (mGLView != null) 
			{
				Toast.makeText(this.mGLView.getContext(), 
                        "In silent mode the sound does not play.",
                        Toast.LENGTH_LONG).show();			
			}
		}

		if (mGLView != null) {
			mGLView.onResume();
		}

		Log.d("JSE_LOGO", "Cocos2dxActivity::onResume");
	}
	
	//Per far vibrare il cellulare
	public static void startVib()
	{
		// Vibrates for 50 milliseconds. vib is set only in onCreate.
		vib.vibrate(50); 
	}
	
	public static void showMyApp()
	{
		Message msg = new Message();
		msg.what=HANDLER_MYAPP_DOWN;
		myHandler.sendMessage(msg);		
	}
	
	//Per far partire la pubblicità
	public static void showAd()
	{
		Message msg = new Message();
		msg.what=HANDLER_SHOW_AD;
		// Requires onCreate to have run first; before that, myHandler is null.
		myHandler.sendMessage(msg);		
	}
	
	//Per nascondere la pubblicità
	public static void hideAd()
	{
		Message msg = new Message();
		msg.what=HANDLER_HIDE_AD;
		myHandler.sendMessage(msg);		
	}
}
