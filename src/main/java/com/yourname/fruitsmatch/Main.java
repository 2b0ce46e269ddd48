/*
 * Runs the game's one activity. It sets up a 600x1024 portrait engine and shows a splash scene at
 * once. It then hands the loading of the textures, font, music and sounds to an AsyncTaskLoader,
 * and switches to the menu once loading has completed and a 1.5 second minimum splash time has
 * passed. Loaded assets, the camera, the font and the option flags sit in public static fields
 * that the scene classes read directly. The activity also routes the back button to the current
 * scene and offers static helpers for vibration and ads, which queue their work on the shared
 * handler and need onLoadComplete to have created the ad objects.
 */
package com.yourname.fruitsmatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.yourname.fruitsmatch.scenes.GameScene;
import com.yourname.fruitsmatch.scenes.InfoScene;
import com.yourname.fruitsmatch.scenes.MenuScene;
import com.yourname.fruitsmatch.scenes.SceneManager;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Extends the XML-layout game activity so the render surface sits inside activity_main next to the
 * banner ad view; the two ID methods below tell the engine which layout and which surface view to
 * use.
 */
public class Main extends LayoutGameActivity{

    /**
     * Created in onLoadEngine and null before that.
     */
    public static Camera camera;
    /**
     * Set in onLoadResources; vibrate and the offerwall helper use it, so they must not run before
     * resources have loaded.
     */
    public static LayoutGameActivity context;
    public static Font mFont,mFontSmall;
    /**
     * onBackPressed compares this with Game, Info and Menu to choose which scene's back method to
     * call.
     */
    public static String sceneName;
    /**
     * Used by the splash loader and by every ad helper to queue Runnables on the handler's thread
     * instead of running them on the caller's thread.
     */
    public static Handler handler = new Handler();
    public static SharedPreferences settings;
    public static SharedPreferences.Editor editor;

    //Ads
    public static boolean admobBannerEnabled = true;
    /**
     * Each ad flag is read inside the posted Runnable when it runs, not when the helper is called,
     * so a change also affects calls that are already queued.
     */
    public static boolean admobInterstitialEnabled = true;
    public static boolean mobilecoreEnabled = true;

    //Options
    public static boolean vibrationEnabled = true;
    public static boolean soundOn = true;

    // Music
    public static Music mLoop;
    public static Sound sCorrect;
    public static Sound sWrong;

    @Override
    protected int getLayoutID()
	{
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID()
	{
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	@Override
	public Engine onLoadEngine() {
		// The camera works in a fixed 600x1024 space and FillResolutionPolicy stretches it to the
		// whole screen, so on a 720x1280 display one camera unit is 1.2 pixels wide and 1.25
		// pixels tall.
		camera = new Camera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		// true asks for full screen, and the orientation is locked to portrait.
		final EngineOptions eOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera);
		// Enables the music and sound managers that loadElements passes to the music and sound
		// factories.
		eOptions.setNeedsMusic(true);
		eOptions.setNeedsSound(true);
		// Touch events are handled on the engine's update thread, the same thread that runs the
		// update and timer handlers, so touch code never runs at the same time as frame logic.
		eOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Turns off the vertex buffer object extension, so the engine draws without VBOs.
		eOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(eOptions);
	}

	/**
	 * Loads only the splash image, and does so synchronously, because onLoadScene needs
	 * splashRegion right away; everything else waits for loadElements.
	 */
	@Override
	public void onLoadResources() {
		//Music & Sound Factory
        MusicFactory.setAssetBasePath("sounds/");
        // The base paths must be set before any createFrom call, because every file name below is
        // relative to them.
        SoundFactory.setAssetBasePath("sounds/");
        //Texture
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The splash image goes into its own 1024x1024 atlas at its top-left corner.
		final BitmapTextureAtlas splashTexture=new BitmapTextureAtlas(1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTexture, this, "splash.png", 0, 0);
		// A region only draws once its atlas has been loaded into the texture manager.
		getEngine().getTextureManager().loadTextures(splashTexture);

		// Both SceneManager and context receive the activity here, before onLoadScene and before
		// any scene is built.
		SceneManager.init(this); //this helps initializing scene manager from another class
        context = this; // this helps access actual class (not in a function)
	}
	
	/**
	 * Every region except splashRegion stays null until loadElements runs; MenuScene.run is only
	 * reached after the loader's onComplete.
	 */
	public static TextureRegion 
	splashRegion,
	bgRegion,topBarRegion,
	item1Region,item2Region,item3Region,item4Region,
	item1HolderRegion,item2HolderRegion,item3HolderRegion,item4HolderRegion,
	titleMainRegion,
	btnPlayRegion,btnInfoRegion,btnMenuRegion,btnQuitRegion,btnSoundOnRegion,btnSoundOffRegion,
	titleScoreRegion,titleLifeRegion,titleScoreOverRegion,titleBestOverRegion,
		infoRegion,btnPauseRegion,btnResumeRegion,btnReplayRegion;

	/**
	 * Runs as the callback's workToDo. Each image gets its own power-of-two atlas with the image
	 * at 0,0, so resizing an image may mean changing its atlas dimensions here.
	 */
	private void loadElements() {
        // Main Font
        final BitmapTextureAtlas fontTexture=new BitmapTextureAtlas(512,512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        // Size 36, antialiased, white, drawn into the 512x512 atlas above, which uses nearest
        // filtering.
        mFont = FontFactory.createFromAsset(fontTexture, context, "fonts/csmb.ttf", 36, true, Color.WHITE);
        SceneManager.loadFont(mFont);
        //Elements
		final BitmapTextureAtlas bgTexture=new BitmapTextureAtlas(1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas topBarTexture=new BitmapTextureAtlas(1024,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas item1Texture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas item2Texture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas item3Texture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas item4Texture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas item1HolderTexture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas item2HolderTexture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas item3HolderTexture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas item4HolderTexture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		//Menu elements
		final BitmapTextureAtlas titleMainTexture=new BitmapTextureAtlas(512,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnPlayTexture=new BitmapTextureAtlas(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnPauseTexture=new BitmapTextureAtlas(64,64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnInfoTexture=new BitmapTextureAtlas(128,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnReplayTexture=new BitmapTextureAtlas(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnResumeTexture=new BitmapTextureAtlas(512,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnMenuTexture=new BitmapTextureAtlas(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnQuitTexture=new BitmapTextureAtlas(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnSoundOnTexture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas btnSoundOffTexture=new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas titleScoreTexture=new BitmapTextureAtlas(128,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas titleLifeTexture=new BitmapTextureAtlas(128,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas titleScoreOverTexture=new BitmapTextureAtlas(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas titleBestOverTexture=new BitmapTextureAtlas(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas infoTexture=new BitmapTextureAtlas(1024,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		//Elements
		bgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexture, getApplicationContext(), "bg.jpg", 0, 0);
		topBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(topBarTexture, getApplicationContext(), "top-bar.jpg", 0, 0);
		item1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(item1Texture, getApplicationContext(), "item1.png", 0, 0);
		item2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(item2Texture, getApplicationContext(), "item2.png", 0, 0);
		item3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(item3Texture, getApplicationContext(), "item3.png", 0, 0);
		item4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(item4Texture, getApplicationContext(), "item4.png", 0, 0);
		item1HolderRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(item1HolderTexture, getApplicationContext(), "item1-holder.png", 0, 0);
		item2HolderRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(item2HolderTexture, getApplicationContext(), "item2-holder.png", 0, 0);
		item3HolderRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(item3HolderTexture, getApplicationContext(), "item3-holder.png", 0, 0);
		item4HolderRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(item4HolderTexture, getApplicationContext(), "item4-holder.png", 0, 0);
		//Menu elements
		titleMainRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleMainTexture, getApplicationContext(), "title-main.png", 0, 0);
		btnPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnPlayTexture, getApplicationContext(), "btn-play.png", 0, 0);
		btnInfoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnInfoTexture, getApplicationContext(), "btn-info.png", 0, 0);
		btnPauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnPauseTexture, getApplicationContext(), "btn-pause.png", 0, 0);
		btnResumeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnResumeTexture, getApplicationContext(), "btn-resume.png", 0, 0);
		btnReplayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnReplayTexture, getApplicationContext(), "btn-replay.png", 0, 0);
		btnMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnMenuTexture, getApplicationContext(), "btn-menu.png", 0, 0);
		btnQuitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnQuitTexture, getApplicationContext(), "btn-quit.png", 0, 0);
		btnSoundOnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnSoundOnTexture, getApplicationContext(), "btn-sOn.png", 0, 0);
		btnSoundOffRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnSoundOffTexture, getApplicationContext(), "btn-sOff.png", 0, 0);
		//Title texture
		titleScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleScoreTexture, getApplicationContext(), "title-score.png", 0, 0);
		titleLifeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleLifeTexture, getApplicationContext(), "title-life.png", 0, 0);
		titleScoreOverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleScoreOverTexture, getApplicationContext(), "title-score-over.png", 0, 0);
		titleBestOverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleBestOverTexture, getApplicationContext(), "title-best-over.png", 0, 0);
		//Info texture
		infoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(infoTexture, getApplicationContext(), "info.png", 0, 0);
        //Load all textures
		getEngine().getTextureManager().loadTextures(fontTexture, bgTexture,topBarTexture,
				item1Texture, item2Texture, item3Texture, item4Texture,
				item1HolderTexture, item2HolderTexture, item3HolderTexture, item4HolderTexture,
				titleMainTexture,btnPlayTexture,btnQuitTexture,titleScoreTexture,titleLifeTexture,
				titleScoreOverTexture,titleBestOverTexture,infoTexture,btnInfoTexture,btnPauseTexture,
				btnResumeTexture,btnReplayTexture, btnMenuTexture,btnSoundOnTexture,btnSoundOffTexture);
		//Load Music
        try {
            // If this throws IOException, the error is logged, mLoop stays null and loading goes
            // on without music.
            mLoop = MusicFactory
                    .createMusicFromAsset(getEngine().getMusicManager(), Main.this, "main-loop.mp3");
            // The track restarts from the beginning whenever it reaches the end.
            mLoop.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }
		//Load Sounds
        try {
            // Both sounds share one try block, so if correct.mp3 fails the exception skips the
            // next line and sWrong is left unset as well.
            sCorrect = SoundFactory.createSoundFromAsset(getEngine().getSoundManager(), Main.this, "correct.mp3");
            sWrong = SoundFactory.createSoundFromAsset(getEngine().getSoundManager(), Main.this, "wrong.mp3");
        } catch (final IOException e) {
            Debug.e(e);
        }

    }

    /**
     * Set by the splash timer and read by the per-frame handler in onLoadScene; both run as update
     * handlers on the engine's update thread.
     */
    private boolean loaded;
	
	/**
	 * Returns the splash scene at once and arms two independent conditions, the timer and the
	 * loader, which together decide when to leave it.
	 */
	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
        
		//===========show splash
        final Sprite mSplash = new Sprite(0, 0, splashRegion);
        scene.setBackground(new SpriteBackground(mSplash));
        loaded=false;
       
		//=========here we create intervals, use a variable and check whether loading is finished to transition to the next scene
		scene.registerUpdateHandler(new TimerHandler(1.5f,false, new ITimerCallback(){
			public void onTimePassed(TimerHandler timerHandler) {
				// Unregistering stops the one-shot timer from being ticked again; setting loaded
				// marks the end of the 1.5 second minimum splash time.
				scene.unregisterUpdateHandler(timerHandler);
				loaded=true;
			}
		}));
		
		//=========here we create another thread and assign a task to it to be done
		final IAsyncCallback callback=new IAsyncCallback() {
			
			@Override
			public void workToDo() {
				//fill scene with elements
				loadElements();
			}
			
			@Override
			public void onComplete() {
				//transtion to next scene
				scene.registerUpdateHandler(new IUpdateHandler(){
					// Checked on every frame once loading has completed. If loading finishes at
					// 0.4 s, the switch waits until the timer sets loaded at 1.5 s; if loading
					// takes 3 s, the switch happens on the first frame after onComplete.
					public void onUpdate(float pSecondsElapsed) {
						if(loaded){
							SceneManager.setScene(MenuScene.run());
						}
					}
					public void reset() {}
				});				
			}
		};
		// The loader is started from a Runnable posted to the handler rather than directly here;
		// it receives the callback whose workToDo loads the elements and whose onComplete arms the
		// menu switch.
		handler.post(new Runnable(){
			public void run() {			
				new AsyncTaskLoader().execute(callback);
			}
		});
        // The splash scene is returned before loading ends, so it is what the engine shows while
        // the timer and the loader run.
        return scene;
	}
	
	/**
	 * Never calls the superclass, so back never closes the activity; it forwards to the matching
	 * scene's back method, and a null or unmatched scene name does nothing.
	 */
	@Override //override back button to not exit app
	public void onBackPressed() {
		if(Main.sceneName != null){
			if(Main.sceneName == "Game"){
				GameScene.back();
			}else if(Main.sceneName == "Info"){
				InfoScene.back();
			}else if(Main.sceneName == "Menu"){
				MenuScene.back();
			}
		}
	}

    // =====================================================
    // Vibrate on touch
    // =====================================================
    public static void vibrate() {
        // Only acts when vibration is enabled; it gets the vibrator service from the activity
        // stored in context and vibrates for 200 milliseconds.
        if(vibrationEnabled){
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(200);
        }
    }

    // =====================================================
    // Admob Banner Ads
    // =====================================================
    private static AdView adView;
    /**
     * The visibility change is posted to the handler instead of running on the caller's thread;
     * adView is only assigned in onLoadComplete.
     */
    public static void showAdmobBanner() {
        handler.post(new Runnable() {
            @Override
            public void run() {
            // With the banner flag off, the call does nothing and the banner keeps its current
            // visibility.
            if(admobBannerEnabled)  adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Unlike show, hide ignores the banner flag and always sets the banner to GONE, which also
     * removes it from the layout.
     */
    public static void HideAdmobBanner() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.GONE);
            }
        });
    }

    // =====================================================
    // Admob Interstitial Ads
    // =====================================================
    private static InterstitialAd interstitial;
     public static void showAdmobInterstitial() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(admobInterstitialEnabled) {
                    // A ready ad is shown and the next one is requested straight away; with no ad
                    // ready the call only starts a load, so nothing appears this time, but a later
                    // call can show it.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                        interstitial.loadAd(new AdRequest.Builder().build());
                    } else {
                        interstitial.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
        });
    }


    // =====================================================
    // Mobilecore Offerwall
    // =====================================================

    public static void showMobilecoreOfferwall() {
        // Like the ad helpers, this is posted to the handler, and the flag is read when the
        // Runnable runs; the offerwall is given the activity stored in context.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(mobilecoreEnabled) {
                    MobileCore.showOfferWall(context, null);
                }
            }
        });
    }

    /**
     * Runs after the scene has been loaded; adView and interstitial are created only here, so the
     * ad helpers above depend on it having run.
     */
    @Override
    public void onLoadComplete() {
        // Admob Banner Initialization
        adView = findViewById(R.id.adView);
        // The banner starts loading at once; whether it is visible is left to the show and hide
        // helpers.
        adView.loadAd(new AdRequest.Builder().build());

        // Admob Interstitial Initialization
        interstitial = new InterstitialAd(this);
        // The unit id comes from string resources and has to be set before the first load request
        // on the next line.
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(new AdRequest.Builder().build());

        // Mobilecore Initialization
        MobileCore.init(this, getString(R.string.mobilecore_id), MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.OFFERWALL);

    }
}
