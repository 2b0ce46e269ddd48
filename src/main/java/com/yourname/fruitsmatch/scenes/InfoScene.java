/*
 * Shows a help screen with a play button that starts a fresh GameScene round and a menu button
 * that returns to the menu; back() also returns to the menu. Music is paused here, and
 * GameScene.run() starts it again when sound is on.
 */
package com.yourname.fruitsmatch.scenes;

import static com.yourname.fruitsmatch.Main.*;

import com.yourname.fruitsmatch.Main;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class InfoScene 
{
	public static Scene run()
	{
		final Scene scene = new Scene();
		scene.setBackground(new SpriteBackground(new Sprite(0, 0, bgRegion)));
		sceneName = "Info";
		
		// Paused, not stopped, so playback can carry on later.
		Main.mLoop.pause();
		
		Sprite topBar = new Sprite(0, 0, topBarRegion);
		scene.attachChild(topBar);
		
		Sprite info = new Sprite(0, 0, infoRegion);
		// Image centred on the point (300, 512).
		info.setPosition(300 - info.getWidth()/2, 512 - info.getHeight()/2);
		scene.attachChild(info);
		
		// Press darkens it; release after a press starts a new round.
		Sprite btnPlay = new Sprite(0, 0, btnPlayRegion)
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

					SceneManager.setScene(GameScene.run());
				}
						
				return true;
            }
		};
		// Play sits 50 left of x 300 and 100 below the image; menu starts at x 350 on the same
		// row.
		btnPlay.setPosition(300 - btnPlay.getWidth() - 50, info.getY() + info.getHeight() + 100);
		scene.attachChild(btnPlay);
		scene.registerTouchArea(btnPlay);
		
		Sprite btnMenu = new Sprite(0, 0, btnMenuRegion)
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
		btnMenu.setPosition(350, btnPlay.getY());
		scene.attachChild(btnMenu);
		scene.registerTouchArea(btnMenu);

		scene.setTouchAreaBindingEnabled(true);
		
		return scene;
	}
	
	public static void back()
	{
		SceneManager.setScene(MenuScene.run());
	}
}
