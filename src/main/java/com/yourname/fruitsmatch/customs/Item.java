/*
 * A sprite that falls under a PhysicsHandler velocity, shakes while it falls and can be dragged
 * only while its centre lies inside GameScene.dragArea. run() starts a fall from a given y, and
 * onManagedUpdate then checks every frame whether it may be dragged, whether it has dropped below
 * the camera and whether it was dragged out of the area. A drop on the holder of the same type
 * scores, and any other outcome costs a life. Both outcomes animate and then call relocate, which
 * parks the item at y -500 and puts it back in the shared GameScene.itemsList.
 */
package com.yourname.fruitsmatch.customs;

import javax.microedition.khronos.opengles.GL10;

import com.yourname.fruitsmatch.GameConstants;
import com.yourname.fruitsmatch.Main;
import com.yourname.fruitsmatch.scenes.GameScene;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Item {
	/**
	 * canBeDragged says whether the item's centre is inside the drag area; finished marks an item
	 * already judged, so the per-frame checks leave it alone.
	 */
	private boolean canBeDragged = true, finished = false;
	private int type;
	private Scene scene;
	private Sprite item;
	/**
	 * Null only after the item has been grabbed and moved since its last run.
	 */
	private LoopEntityModifier shakeIt;
	private SequenceEntityModifier pop;
	private PhysicsHandler itemHandler;
	
	public Item(int type) {
		this.type = type;
		item = new Sprite(0,0,getItemFromType()) {

			// shiftX and shiftY hold the finger's offset from the top-left corner, so the item
			// does not jump to the finger when grabbed.
			private float shiftX, shiftY;
			private boolean fGrabbed = false, done = false;
			private float initX = 0, initY = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(!finished) {
					// The centre is y plus half the height and must lie strictly between the top
					// and bottom of dragArea.
					if ((this.getY() + this.getHeight() / 2) > GameScene.dragArea.getY() && (this.getY() + this.getHeight() / 2 < GameScene.dragArea.getY() + GameScene.dragArea.getHeight())) {
						canBeDragged = true;
					} else {
						canBeDragged = false;
					}
				}
				
				// An item below the camera ends the game on the last life and otherwise costs one
				// life; either way it is parked again.
				if(getY() > GameConstants.CAMERA_HEIGHT) {
					if(GameScene.lifeNum == 1) {
						GameScene.showGameOver();
						Main.vibrate();
					} else {
						GameScene.lifeNum--;
						Main.vibrate();
					}
					relocate();
				}
				
				// y -500 is the parking spot, so waiting items are never failed. Because shakeIt
				// is null only after a drag, this fails an item dragged out of the area, while one
				// that falls out still shaking is caught by the camera check.
				if(!canBeDragged && shakeIt == null && !finished && getY() != -500) {
					finished = true;
					failedAnimate();
				}
				
				// Checking the red channel first avoids setting the tint again on every frame.
				if(!canBeDragged) {
					if(getRed() != 0.5f) {
						this.setColor(0.5f, 0.5f, 0.5f);
					}
				} else {
					if(getRed() != 1f) {
						this.setColor(1, 1, 1);
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(canBeDragged) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						fGrabbed = true;
						// initX is 0 until the first grab, so the start position is stored only
						// once.
						if(initX == 0) {
							initX = getX();
							initY = getY();
						}
	
						shiftX = pSceneTouchEvent.getX() - getX();
						shiftY = pSceneTouchEvent.getY() - getY();
						break;
	
					case TouchEvent.ACTION_MOVE:
						if (fGrabbed) {
							// Stopping the fall lets the item follow only the finger.
							if(itemHandler.getVelocityY() != 0f) {
								itemHandler.setVelocityY(0f);
							}
							final float newX = pSceneTouchEvent.getX() - shiftX;
							final float newY = pSceneTouchEvent.getY() - shiftY;

							setPosition(newX, newY);

							unRotateIt();
						}
						break;
	
					case TouchEvent.ACTION_UP:
						if (fGrabbed) {
	
							fGrabbed = false;
							// The drop ends the item, so the check in onManagedUpdate can't fail it
							// again.
							finished = true;
	
							// A drop on the holder matching the item's type counts as a success
							if ((collidesWith(GameScene.item1Collider)) && type == 1) {
								popIt(GameScene.item1Holder);
								successAnimate();
							} else if ((collidesWith(GameScene.item2Collider)) && type == 2) {
								popIt(GameScene.item2Holder);
								successAnimate();
							} else if ((collidesWith(GameScene.item3Collider)) && type == 3) {
								popIt(GameScene.item3Holder);
								successAnimate();
							} else if ((collidesWith(GameScene.item4Collider)) && type == 4) {
								popIt(GameScene.item4Holder);
								successAnimate();
							} else {
								failedAnimate();
							}
						}
						break;
					}
				}
				// Returning true consumes the event even when the item can't be dragged.
				return true;
			}
		};
		// Parks the item off screen, centred on x 300.
		item.setPosition(300-item.getWidth()/2, -500);
		itemHandler = new PhysicsHandler(item);
		// Registered as an update handler, the PhysicsHandler moves the sprite by its velocity
		// each frame.
		item.registerUpdateHandler(itemHandler);
		// Alpha blending lets the fade in successAnimate show.
		item.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(item);
	}
	
	public float getHeight() {
		return item.getHeight();
	}
	
	public float getY() {
		return item.getY();
	}
	
	private void rotateIt() {
		// A shake left from the last run, when the item fell or was dropped without being moved.
		item.unregisterEntityModifier(shakeIt);
		// Each 0.4 s swing goes from -20 to 20 degrees or back, so one full shake takes 0.8 s.
		shakeIt = new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, -20, 20), new RotationModifier(0.4f, 20, -20)));
		item.registerEntityModifier(shakeIt);
	}
	
	private void popIt(Sprite obj) {
		// The holder scales 1 to 1.1 to 1 over 0.2 s.
		pop = new SequenceEntityModifier(new ScaleModifier(0.1f, 1, 1.1f), new ScaleModifier(0.1f, 1.1f, 1));
		obj.registerEntityModifier(pop);
	}
	
	private void unRotateIt() {
		item.unregisterEntityModifier(shakeIt);
		shakeIt = null;
		item.setRotation(0);
	}
	
	/**
	 * Resets the alpha and scale left by the last animation and keeps x. addToScene must be called
	 * first, because scene is used here.
	 */
	public void run(float pY) {
		canBeDragged = true;
		item.setAlpha(1.0f);
		item.setScale(1.0f);
		item.setPosition(item.getX(), pY);
		itemHandler.setVelocityY(GameScene.velocity);
		rotateIt();
		scene.registerTouchArea(item);
	}
	
	/**
	 * Sets finished back to false at the end, so the next run is judged again. If this was the
	 * wave's lastItem, the next wave starts.
	 */
	private void relocate() {
		finished = true;
		if(itemHandler.getVelocityY() != 0f) {
			itemHandler.setVelocityY(0f);
		}
		item.setPosition(300-item.getWidth()/2, -500);
		GameScene.itemsList.add(this);
		if(GameScene.lastItem == this) {
			GameScene.lastItem = null;
			GameScene.runNewWave();
		}
		finished = false;
	}
	
	/**
	 * Adds one to the score and removes the touch area, then fades out over 0.3 s before
	 * relocating.
	 */
	private void successAnimate() {
		GameScene.scoreNum++;
		scene.unregisterTouchArea(item);
		canBeDragged = false;
		item.registerEntityModifier(new AlphaModifier(0.3f, 1, 0, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				relocate();
			}
		}));
		Main.sCorrect.play();
	}
	
	/**
	 * Life handling matches the fall-off case. The item then shrinks to 0 over 0.3 s, and run()
	 * restores its scale.
	 */
	private void failedAnimate() {
		if(GameScene.lifeNum == 1) {
			GameScene.showGameOver();
		} else {
			GameScene.lifeNum--;
		}
		scene.unregisterTouchArea(item);
		canBeDragged = false;
		Main.vibrate();
		item.registerEntityModifier(new ScaleModifier(0.3f, 1,0, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				relocate();
			}
			
		}));
		Main.sWrong.play();
	}
	
	public TextureRegion getItemFromType() {
		TextureRegion itemRegion;
		switch (type) {
		case 1:
			itemRegion = Main.item1Region.deepCopy();
			break;
		case 2:
			itemRegion = Main.item2Region.deepCopy();
			break;
		case 3:
			itemRegion = Main.item3Region.deepCopy();
			break;
		case 4:
			itemRegion = Main.item4Region.deepCopy();
			break;
		// Types other than 1 to 4 use the item2 region.
		default:
			itemRegion = Main.item2Region.deepCopy();
			break;
		}
		return itemRegion;
	}
}
