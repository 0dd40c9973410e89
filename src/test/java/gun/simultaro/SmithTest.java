/*
 * Robolectric tests that start the pistol activity from the package's launcher intent and check
 * it: the pistol image, the music volume stream, the banner in its container, firing on touch-down
 * scaled to stream volume, and closing only on back. Helpers read the activity's private soundPool
 * by reflection and shadow the vibrator, so tests can mark the shot loaded with
 * notifyResourceLoaded and inspect playbacks and vibration. Each test launches its own activity.
 */
package gun.simultaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import gun.weapon.pistol.simulator.R;

@RunWith(RobolectricTestRunner.class)
public class SmithTest {

	/** Starts the activity that the manifest's launcher intent names, as a phone's launcher would. */
	private Smith launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("gun.weapon.pistol.simulator");
		// The class comes from the intent's component, so the test follows whichever activity the
		// manifest names; the cast to Smith on return fails if that is some other activity.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (Smith) Robolectric.buildActivity(activity, intent).setup().get();
	}

	private ShadowSoundPool soundPool(Smith smith) {
		// The field is looked up by the name soundPool, so renaming it in Smith breaks every test
		// that uses this helper.
		return shadowOf((SoundPool) ReflectionHelpers.getField(smith, "soundPool"));
	}

	private void touch(Smith smith, int action) {
		// Arguments are down time 0, event time 0, the action, x 10, y 10 and meta state 0, a
		// touch just inside the button's corner.
		smith.findViewById(R.id.imageButton1).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	private ShadowVibrator vibrator(Smith smith) {
		return shadowOf((Vibrator) smith.getSystemService(Context.VIBRATOR_SERVICE));
	}

	@Test
	public void launchShowsPistolAndLoadsShot() throws Exception {
		Smith smith = launch();
		ImageButton pistol = smith.findViewById(R.id.imageButton1);
		assertEquals(R.drawable.smith, shadowOf(pistol.getDrawable()).getCreatedFromResId());
		assertEquals(AudioManager.STREAM_MUSIC, smith.getVolumeControlStream());
		assertFalse(smith.loaded);
		// Loading finishes only when the shadow pool reports the shot resource ready; this fires
		// the activity's load listener, which sets loaded.
		soundPool(smith).notifyResourceLoaded(R.raw.smith, true);
		assertTrue(smith.loaded);
	}

	@Test
	public void launchPutsBannerInContainer() throws Exception {
		Smith smith = launch();
		RelativeLayout container = smith.findViewById(R.id.adViewContainer);
		View banner = container.getChildAt(0);
		float density = smith.getResources().getDisplayMetrics().density;
		assertTrue(banner instanceof AdView);
		// 320 by 50 dp are turned into pixels by density and rounded, e.g. 320 × 1.5 = 480 at
		// density 1.5.
		assertEquals(Math.round(320 * density), banner.getLayoutParams().width);
		assertEquals(Math.round(50 * density), banner.getLayoutParams().height);
	}

	@Test
	public void pressFiresAtStreamVolume() throws Exception {
		Smith smith = launch();
		AudioManager audio = (AudioManager) smith.getSystemService(Context.AUDIO_SERVICE);
		soundPool(smith).notifyResourceLoaded(R.raw.smith, true);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		touch(smith, MotionEvent.ACTION_DOWN);
		assertTrue(smith.findViewById(R.id.imageButton1).isPressed());
		assertEquals(150, vibrator(smith).getMilliseconds());
		// Clearing recorded vibration lets the second press's 150 ms be checked on its own.
		ShadowVibrator.reset();
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
		touch(smith, MotionEvent.ACTION_DOWN);
		assertEquals(150, vibrator(smith).getMilliseconds());
		List<ShadowSoundPool.Playback> plays = soundPool(smith).getResourcePlaybacks(R.raw.smith);
		assertEquals(2, plays.size());
		// Volume 7 of a maximum of 15 gives 7/15 ≈ 0.467 on each channel; the second shot at
		// volume 15 gives 1.0.
		assertEquals(7 / 15f, plays.get(0).leftVolume, 1e-6);
		assertEquals(7 / 15f, plays.get(0).rightVolume, 1e-6);
		assertEquals(1f, plays.get(1).leftVolume, 1e-6);
	}

	@Test
	public void onlyLoadedPressFires() throws Exception {
		Smith smith = launch();
		touch(smith, MotionEvent.ACTION_DOWN);
		// A press vibrates even before the sound has loaded.
		assertTrue(vibrator(smith).isVibrating());
		touch(smith, MotionEvent.ACTION_UP);
		ShadowVibrator.reset();
		soundPool(smith).notifyResourceLoaded(R.raw.smith, true);
		// Once loaded, move and up events neither vibrate nor play the shot.
		touch(smith, MotionEvent.ACTION_MOVE);
		touch(smith, MotionEvent.ACTION_UP);
		assertFalse(vibrator(smith).isVibrating());
		assertFalse(soundPool(smith).wasResourcePlayed(R.raw.smith));
	}

	@Test
	public void backClosesAndOtherKeysDoNot() throws Exception {
		Smith smith = launch();
		// A key other than back leaves the activity running.
		smith.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertFalse(smith.isFinishing());
		smith.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(smith.isFinishing());
	}
}
