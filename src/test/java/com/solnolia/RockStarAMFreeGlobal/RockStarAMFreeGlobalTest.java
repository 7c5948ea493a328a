/*
 * Drives the game activity through Robolectric lifecycles and checks its side effects. The layout
 * must hold the GL game view and a banner that is the same object as the static adview field. The
 * static hide, show and showMyApp calls act only after the main looper runs. A silent ringer at
 * resume mutes music and shows a toast, and destroy releases the banner and kills the process.
 */
package com.solnolia.RockStarAMFreeGlobal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;

import com.google.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RockStarAMFreeGlobalTest {
	/**
	 * Compared exactly with the latest toast's text, so it must match the activity's string
	 * character for character.
	 */
	private static final String SILENT_TOAST = "In silent mode the sound does not play.";

	@Test
	public void launchShowsGameUnderBannerAndRequestsAd() {
		RockStarAMFreeGlobal activity = Robolectric.buildActivity(RockStarAMFreeGlobal.class).setup().get();
		assertTrue(activity.findViewById(R.id.rockstar_skt_surfaceview) instanceof Cocos2dxGLSurfaceView);
		AdView banner = activity.findViewById(R.id.adView);
		assertSame(banner, RockStarAMFreeGlobal.adview);
		// Only loadAd sets request, so a non-null value means setup asked for an ad.
		assertNotNull(banner.request);
	}

	@Test
	public void nativeCallsShowAndHideBannerOnMainThread() {
		Robolectric.buildActivity(RockStarAMFreeGlobal.class).setup();
		RockStarAMFreeGlobal.hideAd();
		// The visibility change is posted to the main thread; without idling, the assertion would
		// still see the old state.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, RockStarAMFreeGlobal.adview.getVisibility());
		RockStarAMFreeGlobal.showAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, RockStarAMFreeGlobal.adview.getVisibility());
		// showMyApp's message is posted but not handled: the banner stays as it is.
		RockStarAMFreeGlobal.hideAd();
		// The banner is INVISIBLE at this point, so the check below shows that showMyApp left it
		// hidden.
		RockStarAMFreeGlobal.showMyApp();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, RockStarAMFreeGlobal.adview.getVisibility());
	}

	@Test
	public void startVibVibratesFiftyMilliseconds() {
		RockStarAMFreeGlobal activity = Robolectric.buildActivity(RockStarAMFreeGlobal.class).setup().get();
		RockStarAMFreeGlobal.startVib();
		// The shadow reports the duration passed to the last vibrate call.
		assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void silentRingerMutesMusicWhileResumedOnly() {
		ActivityController<RockStarAMFreeGlobal> controller = Robolectric.buildActivity(RockStarAMFreeGlobal.class).setup();
		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertNull(ShadowToast.getLatestToast());

		// The ringer is changed while paused so that the next resume reads it; vibrate mode is
		// treated as silent.
		controller.pause();
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		controller.resume();
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(SILENT_TOAST, ShadowToast.getTextOfLatestToast());
		controller.pause();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

		// Muted at resume, ringer back to normal while playing: leaving still unmutes.
		controller.resume();
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		controller.pause();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void destroyReleasesBannerAndEndsProcess() {
		Robolectric.buildActivity(RockStarAMFreeGlobal.class).setup().pause().stop().destroy();
		// Only AdView.destroy sets this flag.
		assertTrue(RockStarAMFreeGlobal.adview.destroyed);
		// The shadow records the kill instead of ending the test run.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
