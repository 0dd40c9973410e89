/*
 * Shows a banner ad and a pistol image; each touch-down on the image vibrates the device and plays
 * one sound sample. onCreate starts loading the sample in the background, and the load-complete
 * listener sets the loaded flag that onTouch checks before playing. onDestroy releases the
 * SoundPool built in onCreate.
 */
package gun.simultaro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import gun.weapon.pistol.simulator.R;

public class Smith extends Activity implements View.OnTouchListener{
	private AdView adView;
	
	AlertDialog alert;
	private SoundPool soundPool;
	private int soundID;
	/**
	 * Stays false until the sample finishes loading, so early touches only vibrate.
	 */
	boolean loaded = false;
	Vibrator vibe;
	int state = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smith);
		
		RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_320_50);
		adViewContainer.addView(adView);
		adView.loadAd();
		
		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		View pistol = findViewById(R.id.imageButton1);		
		pistol.setOnTouchListener(this);

		// Set the hardware buttons to control the music
				setVolumeControlStream(AudioManager.STREAM_MUSIC);
				// Load the sound
				soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
				soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					public void onLoadComplete(SoundPool soundPool, int sampleId,
							int status) {
						loaded = true;
					}
				});
				// Loading runs in the background; soundID is returned at once but plays only after
				// the listener fires.
				soundID = soundPool.load(this, R.raw.smith, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pool's native resources; it is always created in onCreate.
		soundPool.release();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			 //Getting the user sound settings
					AudioManager audioManager = (AudioManager) this
							.getSystemService(Context.AUDIO_SERVICE);
					
					vibe.vibrate(150);
					float actualVolume = audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Current volume as a fraction of the maximum, e.g. 5 of 15 gives about 0.33,
					// used for both channels.
					float volume = actualVolume / maxVolume;
					// Is the sound loaded already?
					if (loaded) {
						// Priority 1, loop 0 (play once), rate 1f (normal speed).
						soundPool.play(soundID, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
				}

		// Returning false leaves the event to the view's own handling.
		return false;
	}
		
		
		
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    switch(keyCode){
		    case KeyEvent.KEYCODE_BACK:
		        // There is no break, so the key still goes to the superclass afterwards.
		        finish();
		    }
		    return super.onKeyDown(keyCode, event);
		}

		

}
