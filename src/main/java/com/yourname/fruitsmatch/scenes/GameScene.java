/*
 * Builds and drives one round of the game: run() lays out the four holders with their hidden
 * colliders and the score and life labels, fills a pool of 40 items and launches the first wave.
 * When another part of the game calls runNewWave(), speed and wave size rise, the holders rotate
 * one step, and a second later the next wave leaves the pool. addNewItem() chains one more item
 * above the last one sent. back() toggles a pause overlay, and showGameOver() saves the best score
 * before switching scenes.
 */
package com.yourname.fruitsmatch.scenes;

import static com.yourname.fruitsmatch.Main.*;

import android.content.Context;

import com.yourname.fruitsmatch.GameConstants;
import com.yourname.fruitsmatch.Main;
import com.yourname.fruitsmatch.customs.Item;
import com.yourname.fruitsmatch.customs.Vector2;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.PathModifier.Path;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;

/**
 * Holds the game state in static fields; run() resets score, lives, wave size, speed and the
 * holders' turn, and rebuilds the whole scene each time it is called.
 */
public class GameScene 
{
	/**
	 * The scene built by the latest run(); the wave timers and back() act on it, so run() must
	 * come first.
	 */
	private static Scene scene;
	/**
	 * Next rotation step, 1 to 4; after step 4 every holder is back at its home slot.
	 */
	private static int turn = 1;
	/**
	 * Y at which the next item is started; it only decreases inside a wave, stacking items above
	 * the top of the screen.
	 */
	private static float anchorY;
	
	private static int bestNum;
	
	/**
	 * Wave size grows by 3 while under 30, so it goes 10, 13, 16, 19, 22, 25, 28, 31 and then
	 * stays at 31.
	 */
	private static int minWaveNum = 10, maxWaveNum = 30, wavePlus = 3;
	public static float velocity;
	private static float waveTimer = 2f, gap = 100; 
	/**
	 * Speed grows by 10 while under 190, so 100, 110, … up to 190 after nine new waves.
	 */
	private static float minVelocity = 100, maxVelocity = 190, velPlus = 10;
	private static int waveNum;
	public static int scoreNum, lifeNum, totalLifeNum = 10;
	
	/**
	 * Home slots taken from the holders' first layout; every rotation path moves between these
	 * four points.
	 */
	private static Vector2 holderPos1,holderPos2,holderPos3,holderPos4;
	public static Sprite item1Holder,item2Holder,item3Holder,item4Holder; 
	public static Rectangle item1Collider,item2Collider,item3Collider,item4Collider,dragArea;
	/**
	 * Item sent last, highest in the stack; addNewItem() places the next item above it.
	 */
	public static Item lastItem;
	
	/**
	 * Pool of items not yet sent; launching removes an item from it.
	 */
	public static ArrayList<Item> itemsList;
	
	private static Scene pausedScene;
	/**
	 * Tells back() whether to open or close the pause overlay; run() clears it, so quitting from
	 * the pause menu leaves no stale pause.
	 */
	private static boolean isPaused;
	
	public static Scene run()
	{
		scene = new Scene();
		scene.setBackground(new SpriteBackground(new Sprite(0, 0, bgRegion)));
		sceneName = "Game";
		
		// The loop starts only when sound is on and it isn't already playing, so it never restarts
		// from the top.
		if(soundOn && !mLoop.isPlaying())
			mLoop.play();
		
		// The best score kept under "best" (0 when none is stored), compared in showGameOver().
		settings = context.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE);
		bestNum = settings.getInt("best", 0);
		
		// Speed, wave size and rotation step are reset here because these statics outlive a scene
		// and runNewWave() keeps raising them.
		velocity = minVelocity;
		waveNum = minWaveNum;
		turn = 1;
		
		scoreNum = 0;
		lifeNum = totalLifeNum;
		itemsList = new ArrayList<Item>();
		isPaused = false;
		
		item1Holder = new Sprite(0, 0, item1HolderRegion);
		// Two rows of holders: the top row is 160 above the two holder heights at the bottom, and
		// the second row is one holder height plus 40 below it.
		item1Holder.setPosition(15, GameConstants.CAMERA_HEIGHT - item1Holder.getHeight()*2 - 160);
		scene.attachChild(item1Holder);
		
		item2Holder = new Sprite(0, 0, item2HolderRegion);
		item2Holder.setPosition(GameConstants.CAMERA_WIDTH - item2Holder.getWidth() - 15, item1Holder.getY());
		scene.attachChild(item2Holder);
		
		item3Holder = new Sprite(0, 0, item3HolderRegion);
		item3Holder.setPosition(GameConstants.CAMERA_WIDTH - item3Holder.getWidth() - 50, item1Holder.getY() + item1Holder.getHeight() + 40);	
		scene.attachChild(item3Holder);
		
		item4Holder = new Sprite(0, 0, item4HolderRegion);
		item4Holder.setPosition(50, item3Holder.getY());
		scene.attachChild(item4Holder);
	
		// Each collider is two thirds of its holder, inset by one sixth on each side so it sits
		// centred; a 120-wide holder gives an 80-wide box 20 in from its edge.
		item1Collider = new Rectangle(0, 0, item1Holder.getWidth()/1.5f, item1Holder.getHeight()/1.5f);
		item1Collider.setPosition(item1Holder.getX() + item1Holder.getWidth()/6, item1Holder.getY() + item1Holder.getHeight()/6);
		scene.attachChild(item1Collider);
		
		item2Collider = new Rectangle(0, 0, item2Holder.getWidth()/1.5f, item2Holder.getHeight()/1.5f);
		item2Collider.setPosition(item2Holder.getX() + item2Holder.getWidth()/6, item2Holder.getY() + item2Holder.getHeight()/6);
		scene.attachChild(item2Collider);
		
		item3Collider = new Rectangle(0, 0, item3Holder.getWidth()/1.5f, item3Holder.getHeight()/1.5f);
		item3Collider.setPosition(item3Holder.getX() + item3Holder.getWidth()/6, item3Holder.getY() + item3Holder.getHeight()/6);
		scene.attachChild(item3Collider);
		
		item4Collider = new Rectangle(0, 0, item4Holder.getWidth()/1.5f, item4Holder.getHeight()/1.5f);
		item4Collider.setPosition(item4Holder.getX() + item4Holder.getWidth()/6, item4Holder.getY() + item4Holder.getHeight()/6);
		scene.attachChild(item4Collider);
		
		item1Collider.setColor(0, 1, 0);
		item2Collider.setColor(0, 0, 0);
		item3Collider.setColor(1, 0, 0);
		item4Collider.setColor(0, 0, 1);
		
		item1Collider.setVisible(false);
		item2Collider.setVisible(false);
		item3Collider.setVisible(false);
		item4Collider.setVisible(false);
		
		holderPos1 = new Vector2(item1Holder.getX(),item1Holder.getY());
		holderPos2 = new Vector2(item2Holder.getX(),item2Holder.getY());
		holderPos3 = new Vector2(item3Holder.getX(),item3Holder.getY());
		holderPos4 = new Vector2(item4Holder.getX(),item4Holder.getY());
		
		// Invisible strip across the full width, covering both holder rows and the 40 gap between
		// them.
		dragArea = new Rectangle(0, item1Holder.getY(), GameConstants.CAMERA_WIDTH, item1Holder.getHeight()*2 + 40);
		dragArea.setVisible(false);
		scene.attachChild(dragArea);
		
		int randType;
		
		// Ten items each of types 1, 2, 3 and 4, all attached to the scene before any is sent.
		for (int i = 0 ; i < 40; i++)
		{
			if(i < 10)
			{
				Item item = new Item(1);
				item.addToScene(scene);
				itemsList.add(item);
			}
			else if(i >= 10 && i < 20)
			{
				Item item = new Item(2);
				item.addToScene(scene);
				itemsList.add(item);
			}				
			else if(i >= 20 && i < 30)
			{
				Item item = new Item(3);
				item.addToScene(scene);
				itemsList.add(item);
			}	
			else
			{
				Item item = new Item(4);
				item.addToScene(scene);
				itemsList.add(item);
			}
				
		}
		
		anchorY = -200;
	
		// First wave: picks random pool items, starts each at anchorY, then raises anchorY by its
		// height plus 100; items 80 high start at -200, -380, -560 and so on.
		for(int i = 0; i < waveNum; i++)
		{
			randType = MathUtils.random(0, itemsList.size() - 1);
			itemsList.get(randType).run(anchorY);
			if(i == waveNum - 1)	lastItem = itemsList.get(randType);
			anchorY -= itemsList.get(randType).getHeight() + gap;
			itemsList.remove(itemsList.get(randType));
		}
		
		final Sprite topBar = new Sprite(0, 0, topBarRegion);
		scene.attachChild(topBar);
		
		final Sprite titleScore = new Sprite(0, 0, titleScoreRegion);
		titleScore.setPosition(15, topBar.getY() + topBar.getHeight()/2 - titleScore.getHeight()/2);
		scene.attachChild(titleScore);
		
		// The label has room for ten characters; each frame it compares the shared scoreNum with
		// its copy and redraws only on a change, re-centring vertically on the top bar.
		final ChangeableText scoreText = new ChangeableText(0, 0, mFont, "", "0123456789".length())
		{
			private int tmpScore = scoreNum;
			
			@Override 
            protected void onManagedUpdate(float pSecondsElapsed) 
            {
				if(tmpScore != scoreNum)
				{
					tmpScore = scoreNum;
					setText("" + scoreNum);
					setPosition(titleScore.getX() + titleScore.getWidth() + 10, topBar.getY() + topBar.getHeight()/2 - getHeight()/2);
				}
				
				super.onManagedUpdate(pSecondsElapsed);
            }
		};
		
		scoreText.setText("0123456789");
		scoreText.setText("" + scoreNum);
		scoreText.setPosition(titleScore.getX() + titleScore.getWidth() + 10 , topBar.getY() + topBar.getHeight()/2 - scoreText.getHeight()/2);
		scene.attachChild(scoreText);
		
		final Sprite titleLife = new Sprite(0, 0, titleLifeRegion);
		titleLife.setPosition(GameConstants.CAMERA_WIDTH - titleLife.getWidth() - 100, topBar.getY() + topBar.getHeight()/2 - titleLife.getHeight()/2);
		scene.attachChild(titleLife);
		
		// Same polling as the score label, but shows lives as "x " plus the count.
		final ChangeableText lifeText = new ChangeableText(0, 0, mFont, "", "0123456789".length())
		{
			private int tmpLife = lifeNum;
			
			@Override 
            protected void onManagedUpdate(float pSecondsElapsed) 
            {
				if(tmpLife != lifeNum)
				{
					tmpLife = lifeNum;
					setText("x " + lifeNum);
					setPosition(titleLife.getX() + titleLife.getWidth() + 10 , topBar.getY() + topBar.getHeight()/2 - getHeight()/2);
				}
				
				super.onManagedUpdate(pSecondsElapsed);
            }
		};
		
		lifeText.setText("0123456789");
		lifeText.setText("x " + lifeNum);
		lifeText.setPosition(titleLife.getX() + titleLife.getWidth() + 10 , topBar.getY() + topBar.getHeight()/2 - lifeText.getHeight()/2);
		scene.attachChild(lifeText);
		
		// Lets a touch that starts on an area stay bound to it while the finger moves.
		scene.setTouchAreaBindingEnabled(true);

		return scene;
	}
	
	/**
	 * Holders move only through the rotation paths; their colliders are separate entities and must
	 * be put back on them by this call.
	 */
	private static void updateColliderPos()
	{
		item1Collider.setPosition(item1Holder.getX() + item1Holder.getWidth()/6, item1Holder.getY() + item1Holder.getHeight()/6);
		item2Collider.setPosition(item2Holder.getX() + item2Holder.getWidth()/6, item2Holder.getY() + item2Holder.getHeight()/6);
		item3Collider.setPosition(item3Holder.getX() + item3Holder.getWidth()/6, item3Holder.getY() + item3Holder.getHeight()/6);
		item4Collider.setPosition(item4Holder.getX() + item4Holder.getWidth()/6, item4Holder.getY() + item4Holder.getHeight()/6);
	}
	
	/**
	 * Raises speed and wave size, then schedules two one-shot timers on the game scene: rotation
	 * at 1 s and launch at 2 s.
	 */
	public static void runNewWave()
	{
		anchorY = -200;
		
		if(velocity < maxVelocity)	velocity += velPlus;
		if(waveNum < maxWaveNum)	waveNum += wavePlus;
		
		// Drops every touch area registered on the game scene before the next wave.
		scene.clearTouchAreas();
		
		// At 1 s, each holder glides for 0.5 s to the next slot, so 1→2→3→4→1 on step 1.
		scene.registerUpdateHandler(new TimerHandler(waveTimer -1, false, new ITimerCallback() 
		{	
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) 
				{
					// move every holder on to the next of the four holder positions
					switch (turn)
					{
						case 1:
							item1Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos1.x,holderPos1.y).to(holderPos2.x, holderPos2.y)));
							item2Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos2.x,holderPos2.y).to(holderPos3.x, holderPos3.y)));
							item3Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos3.x,holderPos3.y).to(holderPos4.x, holderPos4.y)));
							item4Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos4.x,holderPos4.y).to(holderPos1.x, holderPos1.y)));
							turn++;
						break;
					
						case 2:
							item1Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos2.x,holderPos2.y).to(holderPos3.x, holderPos3.y)));
							item2Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos3.x,holderPos3.y).to(holderPos4.x, holderPos4.y)));
							item3Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos4.x,holderPos4.y).to(holderPos1.x, holderPos1.y)));
							item4Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos1.x,holderPos1.y).to(holderPos2.x, holderPos2.y)));
							turn++;
						break;
						
						case 3:
							item1Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos3.x,holderPos3.y).to(holderPos4.x, holderPos4.y)));
							item2Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos4.x,holderPos4.y).to(holderPos1.x, holderPos1.y)));
							item3Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos1.x,holderPos1.y).to(holderPos2.x, holderPos2.y)));
							item4Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos2.x,holderPos2.y).to(holderPos3.x, holderPos3.y)));
							turn++;
						break;
					
						case 4:
							item1Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos4.x,holderPos4.y).to(holderPos1.x, holderPos1.y)));
							item2Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos1.x,holderPos1.y).to(holderPos2.x, holderPos2.y)));
							item3Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos2.x,holderPos2.y).to(holderPos3.x, holderPos3.y)));
							item4Holder.registerEntityModifier(new PathModifier(0.5f, new Path(2).to(holderPos3.x,holderPos3.y).to(holderPos4.x, holderPos4.y)));
							turn = 1;
						break;
				
						default:
						break;
					}
						
				}
		}));
		
		// At 2 s the 0.5 s rotation has ended, so colliders are moved onto the holders' new spots
		// before the wave starts.
		scene.registerUpdateHandler(new TimerHandler(waveTimer, false, new ITimerCallback() 
		{	
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) 
				{
					updateColliderPos();
					
					int randType;
					// Same random draw as the first wave, continuing from anchorY, which
					// runNewWave() reset to -200.
					for(int i = 0; i < waveNum; i++)
					{
						randType = MathUtils.random(0, itemsList.size() - 1);
						itemsList.get(randType).run(anchorY);
						if(i == waveNum - 1)	lastItem = itemsList.get(randType);
						anchorY -= itemsList.get(randType).getHeight() + gap;
						itemsList.remove(itemsList.get(randType));
					}
				
					
				}
		}));
	}
	
	/**
	 * Starts one pool item above lastItem and makes it the new last item.
	 */
	public static void addNewItem()
	{
		// Last item at -300 with height 80 gives -300 - 80 - 100 = -480.
		anchorY = lastItem.getY() - lastItem.getHeight() - gap;
		
		int randType = MathUtils.random(0, itemsList.size() - 1);
		itemsList.get(randType).run(anchorY);
		lastItem = itemsList.get(randType);
		itemsList.remove(itemsList.get(randType));
	}
		
	/**
	 * Builds the pause overlay: a 70% black cover with resume and menu buttons, and it pauses the
	 * music.
	 */
	private static Scene createPausedScene()
	{
		final Scene pScene = new Scene();
		pScene.setBackgroundEnabled(false);
		isPaused = true;
		
		Main.mLoop.pause();
				
		final Rectangle overlay = new Rectangle(0,0,GameConstants.CAMERA_WIDTH,GameConstants.CAMERA_HEIGHT);
		overlay.setColor(0, 0, 0, 0.7f);
		pScene.attachChild(overlay);
		
		// Darkens on press and acts only when release follows a press on it; every touch is
		// consumed.
		Sprite btnResume = new Sprite(0, 0, btnResumeRegion)
		{
			private boolean down = false;
			
			@Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(event.isActionDown())
				{
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}	
				else if(down && event.isActionUp())
				{
					setColor(1, 1, 1);
					down = false;

					isPaused = false;
					// Removes this overlay from the game scene, the same way back() does on its
					// second call.
					pScene.back();
					
					if(Main.soundOn && !Main.mLoop.isPlaying())
						Main.mLoop.play();
				}
						
				return true;
            }
		};
		
		btnResume.setPosition(300 - btnResume.getWidth()/2, 432);
		pScene.attachChild(btnResume);		
		pScene.registerTouchArea(btnResume);
		
		Sprite btnQuit = new Sprite(0, 0, btnMenuRegion)
		{
			private boolean down = false;
			
			@Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(event.isActionDown())
				{
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				}	
				else if(down && event.isActionUp())
				{
					setColor(1, 1, 1);
					down = false;
					
					SceneManager.setScene(MenuScene.run());
				}
						
				return true;
            }
		};
		
		btnQuit.setPosition(300 - btnQuit.getWidth()/2, btnResume.getY() + btnResume.getHeight() + 60);
		pScene.attachChild(btnQuit);		
		pScene.registerTouchArea(btnQuit);
	
		return pScene;
	}
	
	/**
	 * A score above the best is stored under "best" before the game-over scene gets both values.
	 */
	public static void showGameOver()
	{
		if(scoreNum > bestNum)
		{
			bestNum = scoreNum;
			
			settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE);
			editor = settings.edit();
			editor.putInt("best",scoreNum);
			editor.commit();
		}
		
		SceneManager.setScene(GameOverScene.run(scoreNum, bestNum));
	}
	
	/**
	 * First call opens the pause overlay; the next closes it and restarts music when sound is on.
	 */
	public static void back()
	{
		if(!isPaused)
		{
			pausedScene = createPausedScene();
			// Overlay is drawn over the game, but blocks its updates and touches, so the round
			// freezes.
			scene.setChildScene(pausedScene, false, true, true);
		}
		else
		{
			isPaused = false;
			pausedScene.back();
			
			if(Main.soundOn && !Main.mLoop.isPlaying())
				Main.mLoop.play();
		}
	}
	
}
