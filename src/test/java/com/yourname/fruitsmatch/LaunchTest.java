package com.yourname.fruitsmatch;

import static com.yourname.fruitsmatch.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashThenMenuWithMusicBannerAndAds() {
		launch();
		assertEquals("gfx/splash.png", image(scene().getBackground().getSprite()));
		assertTrue(logs().contains("MobileCore: init your-mobilecore-id"));
		// The menu replaces the splash between 1.4 and 1.6 s.
		pass(1.4f);
		assertNull(Main.sceneName);
		pass(0.2f);
		assertEquals("Menu", Main.sceneName);
		assertEquals("gfx/bg.jpg", image(scene().getBackground().getSprite()));
		assertTrue(Main.mLoop.isPlaying());
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
		// The background region matches the 600 x 1024 camera.
		assertEquals(600, Main.bgRegion.getWidth());
		assertEquals(1024, Main.bgRegion.getHeight());
		assertEquals(100, Main.item1Region.getHeight());
		assertEquals(400, Main.btnResumeRegion.getWidth());
	}

	@Test
	public void publicCallsActOnlyWhileTheirFlagsAreOn() {
		launch();
		pass(2);
		final View banner = main.findViewById(R.id.adView);
		Main.HideAdmobBanner();
		Main.admobBannerEnabled = false;
		Main.showAdmobBanner();
		// pass(0) lets any work the calls posted to the main looper run before the banner is read.
		pass(0);
		assertEquals(View.GONE, banner.getVisibility());
		Main.admobBannerEnabled = true;
		Main.showAdmobBanner();
		pass(0);
		assertEquals(View.VISIBLE, banner.getVisibility());

		final Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		Main.vibrationEnabled = false;
		Main.vibrate();
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		Main.vibrationEnabled = true;
		Main.vibrate();
		assertEquals(200, shadowOf(vibrator).getMilliseconds());

		logs();
		Main.admobInterstitialEnabled = false;
		Main.mobilecoreEnabled = false;
		Main.showAdmobInterstitial();
		Main.showMobilecoreOfferwall();
		pass(0);
		// With both flags off, nothing is logged.
		assertEquals("", logs());
		Main.admobInterstitialEnabled = true;
		Main.mobilecoreEnabled = true;
		Main.showAdmobInterstitial();
		Main.showAdmobInterstitial();
		Main.showMobilecoreOfferwall();
		pass(0);
		// Each show is followed by a new load, so the second call finds an ad ready too.
		assertEquals("  AdMob: interstitial shown\n  AdMob: interstitial loaded for your-admob-interstitial-id\n"
				+ "  AdMob: interstitial shown\n  AdMob: interstitial loaded for your-admob-interstitial-id\n"
				+ "  MobileCore: offer wall shown\n", logs());
		// Showing the offer wall from here leaves the activity running.
		assertFalse(main.isFinishing());
	}
}
