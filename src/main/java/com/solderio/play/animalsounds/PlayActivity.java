/*
 * Full-screen player for one item. onCreate turns the "name" intent extra into a picture, a sound
 * and, for ids 1001 to 1012, a frame animation, then fits and centres the picture. After 1500 ms
 * it lets DelayedMessageTask post message 10001 to handler. playSoundAndAnimation plays the sound
 * on a new MediaPlayer and restarts the animation. Each touch event pans or pinch-zooms the
 * picture by rebuilding matrix from savedMatrix; limitZoom then clamps a pinch's scale and
 * centerImage keeps the picture placed. The activity stays in ConfirmActivity.activities from
 * onCreate to onDestroy.
 */
package com.solderio.play.animalsounds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.os.Bundle;
import android.os.Handler;
import android.media.MediaPlayer;

import java.util.Timer;

public class PlayActivity extends Activity implements View.OnTouchListener {
	/**
	 * Resources are picked in onCreate; an animRes left at 0 means no animation.
	 */
	private int iconRes;
	int soundRes;
	int animRes;
	ImageView imageView;
	MediaPlayer mediaPlayer;
	Bitmap bitmap;
	Handler handler;
	Timer timer;
	/**
	 * Scale at which the whole bitmap fits the screen; a pinch cannot shrink the picture below it.
	 */
	float minScale;
	DisplayMetrics metrics;
	/**
	 * Distance between the first two pointers. For example, pointers 30 px apart in x and 40 in y
	 * give 50. The event must hold two pointers.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	/**
	 * Acts only during a pinch (mode 2). A scale below minScale becomes a plain minScale scale,
	 * dropping any translation. A scale above 4 reverts to savedMatrix, the matrix from the
	 * pinch's start. Checking MSCALE_X is enough because all scaling here is uniform. centerImage
	 * then runs in every mode.
	 */
	private void limitZoom() {
		float[] values = new float[9];
		matrix.getValues(values);
		float scale = values[Matrix.MSCALE_X];
		if(mode == 2) { // pinch zooming
			if(scale < minScale) {
				matrix.setScale(minScale, minScale);
			}
			if(scale > 4) {
				matrix.set(savedMatrix);
			}
		}
		centerImage();
	}
	// Plays the sound and, if one is set, restarts the frame animation
	static void playSoundAndAnimation(PlayActivity activity) {
		// Any failure here is printed. A player that was created is then stopped, released and
		// nulled, so onDestroy skips it.
		try {
			activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), activity.soundRes);
			activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
			Log.v("play", "play:" + activity.mediaPlayer);
			activity.mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			if (activity.mediaPlayer != null) {
				activity.mediaPlayer.stop();
				activity.mediaPlayer.release();
				activity.mediaPlayer = null;
			}
		}
		if (activity.animRes != 0) {
			activity.imageView.setImageResource(activity.animRes);
			Drawable drawable = activity.imageView.getDrawable();
			if (drawable != null) {
				// The cast expects animRes to be an AnimationDrawable. AnimationDrawable.start
				// does nothing while the animation is already running, so stopping first restarts
				// it from the first frame.
				AnimationDrawable animation = (AnimationDrawable) drawable;
				animation.stop();
				animation.start();
			}
		}
	}
	/**
	 * Maps the bitmap bounds through matrix, then shifts each axis. A picture smaller than the
	 * screen is centred; a larger one whose edge has come inside the screen is pushed back. For
	 * example, with screen height 800, mapped height 600 and top 50: deltaY = (800 - 600) / 2 - 50
	 * = 50, so the top moves to 100.
	 */
	private void centerImage() {
		Matrix m = new Matrix();
		m.set(matrix);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);
		float height = rect.height();
		float width = rect.width();
		float deltaX = 0, deltaY = 0;
		
		int screenHeight = metrics.heightPixels;
		if(height < screenHeight) {
			deltaY = (screenHeight - height) / 2 - rect.top;
		} else if(rect.top > 0) {
			deltaY = -rect.top;
		} else if(rect.bottom < screenHeight) {
			deltaY = imageView.getHeight() - rect.bottom;
		}

		int screenWidth = metrics.widthPixels;
		if(width < screenWidth) {
			deltaX = (screenWidth - width) / 2 - rect.left;
		} else if(rect.left > 0) {
			deltaX = -rect.left;
		} else if(rect.right < screenWidth) {
			deltaX = screenWidth - rect.right;
		}
		matrix.postTranslate(deltaX, deltaY);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commlayout);
		// Joins the shared ConfirmActivity.activities list; onDestroy removes it again.
		ConfirmActivity.activities.add(this);
		// Created before the timer below, whose task reads this field.
		handler = new PlayActivityHandler(this);
		
		Intent intent = getIntent();
		// A missing extra means 1001. Ids 1001 to 1012 set all three resources, ids 2001 to 5012
		// set only the icon and sound, and an id without a case leaves all three at 0.
		int id = intent.getIntExtra("name", 1001);
		switch(id) {
		case 1001:
			iconRes = R.drawable.l_horse;
			soundRes = R.raw.horse;
			animRes = R.anim.horse;
			break;
		case 1002:
			iconRes = R.drawable.l_cow;
			soundRes = R.raw.cow;
			animRes = R.anim.cow;
			break;
		case 1003:
			iconRes = R.drawable.l_sheep;
			soundRes = R.raw.sheep;
			animRes = R.anim.sheep;
			break;
		case 1004:
			iconRes = R.drawable.l_cock;
			soundRes = R.raw.cock;
			animRes = R.anim.cock;
			break;
		case 1005:
			iconRes = R.drawable.l_dog;
			soundRes = R.raw.dog;
			animRes = R.anim.dog;
			break;
		case 1006:
			iconRes = R.drawable.l_pig;
			soundRes = R.raw.pig;
			animRes = R.anim.pig;
			break;
		case 1007:
			iconRes = R.drawable.l_elephant;
			soundRes = R.raw.elephant;
			animRes = R.anim.elephant;
			break;
		case 1008:
			iconRes = R.drawable.l_bear;
			soundRes = R.raw.bear;
			animRes = R.anim.bear;
			break;
		case 1009:
			iconRes = R.drawable.l_tiger;
			soundRes = R.raw.tiger;
			animRes = R.anim.tiger;
			break;
		case 1010:
			iconRes = R.drawable.l_wolf;
			soundRes = R.raw.wolf;
			animRes = R.anim.wolf;
			break;
		case 1011:
			iconRes = R.drawable.l_monkey;
			soundRes = R.raw.monkey;
			animRes = R.anim.monkey;
			break;
		case 1012:
			iconRes = R.drawable.l_cat;
			soundRes = R.raw.cat;
			animRes = R.anim.cat;
			break;
		case 2001:
			iconRes = R.drawable.l_goldfish;
			soundRes = R.raw.goldfish;
			break;
		case 2002:
			iconRes = R.drawable.l_duck;
			soundRes = R.raw.duck;
			break;
		case 2003:
			iconRes = R.drawable.l_goose;
			soundRes = R.raw.goose;
			break;
		case 2004:
			iconRes = R.drawable.l_frog;
			soundRes = R.raw.frog;
			break;
		case 2005:
			iconRes = R.drawable.l_dolphin;
			soundRes = R.raw.dolphin;
			break;
		case 2006:
			iconRes = R.drawable.l_seal;
			soundRes = R.raw.seal;
			break;
		case 2007:
			iconRes = R.drawable.l_sealion;
			soundRes = R.raw.sealion;
			break;
		case 2008:
			iconRes = R.drawable.l_orca;
			soundRes = R.raw.orca;
			break;
		case 2009:
			iconRes = R.drawable.l_buffalo;
			soundRes = R.raw.buffalo;
			break;
		case 2010:
			iconRes = R.drawable.l_crocodile;
			soundRes = R.raw.crocodile;
			break;
		case 2011:
			iconRes = R.drawable.l_bullfrog;
			soundRes = R.raw.bullfrog;
			break;
		case 2012:
			iconRes = R.drawable.l_hippo;
			soundRes = R.raw.hippo;
			break;
		case 3001:
			iconRes = R.drawable.l_swallow;
			soundRes = R.raw.swallow;
			break;
		case 3002:
			iconRes = R.drawable.l_sparrow;
			soundRes = R.raw.sparrow;
			break;
		case 3003:
			iconRes = R.drawable.l_eagle;
			soundRes = R.raw.eagle;
			break;
		case 3004:
			iconRes = R.drawable.l_seagull;
			soundRes = R.raw.seagull;
			break;
		case 3005:
			iconRes = R.drawable.l_parrot;
			soundRes = R.raw.parrot;
			break;
		case 3006:
			iconRes = R.drawable.l_wildgoose;
			soundRes = R.raw.wildgoose;
			break;
		case 3007:
			iconRes = R.drawable.l_woodpecker;
			soundRes = R.raw.woodpecker;
			break;
		case 3008:
			iconRes = R.drawable.l_skylark;
			soundRes = R.raw.skylark;
			break;
		case 3009:
			iconRes = R.drawable.l_cuckoo;
			soundRes = R.raw.cuckoo;
			break;
		case 3010:
			iconRes = R.drawable.l_magpie;
			soundRes = R.raw.magpie;
			break;
		case 3011:
			iconRes = R.drawable.l_thrush;
			soundRes = R.raw.thrush;
			break;
		case 3012:
			iconRes = R.drawable.l_dove;
			soundRes = R.raw.dove;
			break;
		case 4001:
			iconRes = R.drawable.l_police;
			soundRes = R.raw.police;
			break;
		case 4002:
			iconRes = R.drawable.l_helicopter;
			soundRes = R.raw.helicopter;
			break;
		case 4003:
			iconRes = R.drawable.l_plan;
			soundRes = R.raw.plan;
			break;
		case 4004:
			iconRes = R.drawable.l_submarine;
			soundRes = R.raw.submarine;
			break;
		case 4005:
			iconRes = R.drawable.l_fighter;
			soundRes = R.raw.fighter;
			break;
		case 4006:
			iconRes = R.drawable.l_firetrunck;
			soundRes = R.raw.firetrunck;
			break;
		case 4007:
			iconRes = R.drawable.l_ship;
			soundRes = R.raw.ship;
			break;
		case 4008:
			iconRes = R.drawable.l_ambulance;
			soundRes = R.raw.ambulance;
			break;
		case 4009:
			iconRes = R.drawable.l_carrier;
			soundRes = R.raw.carrier;
			break;
		case 4010:
			iconRes = R.drawable.l_carriage;
			soundRes = R.raw.carriage;
			break;
		case 4011:
			iconRes = R.drawable.l_motorcycle;
			soundRes = R.raw.motorcycle;
			break;
		case 4012:
			iconRes = R.drawable.l_bicycle;
			soundRes = R.raw.bicycle;
			break;
		case 5001:
			iconRes = R.drawable.l_bee;
			soundRes = R.raw.bee;
			break;
		case 5002:
			iconRes = R.drawable.l_cikada;
			soundRes = R.raw.cikada;
			break;
		case 5003:
			iconRes = R.drawable.l_hornet;
			soundRes = R.raw.hornet;
			break;
		case 5004:
			iconRes = R.drawable.l_cricket;
			soundRes = R.raw.cricket;
			break;
		case 5005:
			iconRes = R.drawable.l_catydid;
			soundRes = R.raw.catydid;
			break;
		case 5006:
			iconRes = R.drawable.l_grasshopper;
			soundRes = R.raw.grasshopper;
			break;
		case 5007:
			iconRes = R.drawable.l_longicorn;
			soundRes = R.raw.longicorn;
			break;
		case 5008:
			iconRes = R.drawable.l_mole;
			soundRes = R.raw.mole;
			break;
		case 5009:
			iconRes = R.drawable.l_scarab;
			soundRes = R.raw.scarab;
			break;
		case 5010:
			iconRes = R.drawable.l_stinkbug;
			soundRes = R.raw.stinkbug;
			break;
		case 5011:
			iconRes = R.drawable.l_fly;
			soundRes = R.raw.fly;
			break;
		case 5012:
			iconRes = R.drawable.l_mosquito;
			soundRes = R.raw.mosquito;
			break;
		}
		imageView = (ImageView) this.findViewById(R.id.large_image);
		bitmap = BitmapFactory.decodeResource(this.getResources(), iconRes);
		imageView.setImageBitmap(bitmap);
		imageView.setOnTouchListener(this);
		
		// For example, a 960x1200 bitmap on a 480x800 screen gives ratios 0.5 and 0.667, so
		// minScale is 0.5 and the picture scales down to 480x600. A smaller bitmap, such as
		// 240x400, gets minScale 2 and no scale here. limitZoom below then enlarges it, because
		// mode starts at 2.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float scaleWidth = ((float) metrics.widthPixels) / bitmap.getWidth();
        float scaleHeight = ((float) metrics.heightPixels) / bitmap.getHeight();
		minScale = Math.min(scaleWidth, scaleHeight);
		if(minScale < 1.0) {
			matrix.postScale(minScale, minScale);
		}
		centerImage();
		limitZoom();
		imageView.setImageMatrix(matrix);
		
	    timer = new Timer();
	    timer.schedule(new DelayedMessageTask(this), 1500); 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ConfirmActivity.activities.remove(this);
		// Stops a still-pending DelayedMessageTask from posting after destruction.
		timer.cancel();
		if (mediaPlayer != null) {
		    Log.v("play", "stop:" + mediaPlayer);
		    mediaPlayer.stop();
		    mediaPlayer.release();
		}
	}
	
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
	    switch (keyCode)
	    {
	        case KeyEvent.KEYCODE_BACK:
	        	this.finish();
	        break;
	    }  
	    return false;
	}
	
	/**
	 * Field initialisers run at construction, before onCreate, so these fields exist when onCreate
	 * uses them.
	 */
	MediaPlayer.OnCompletionListener completionListener = new PlayActivityCompletionListener(this);
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	/**
	 * 0 is idle, 1 is a one-finger drag and 2 is a pinch. Starting at 2 makes the limitZoom call
	 * in onCreate apply the minScale floor.
	 */
	int mode = 2;
	/**
	 * Drag start point, pinch centre and finger spacing at pinch start; moves are measured against
	 * these.
	 */
	PointF lastPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;
	 
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			lastPoint.set(event.getX(), event.getY());
			mode = 1;
			break;
		// A second finger starts a pinch only when the fingers are more than 10 px apart;
		// otherwise the drag goes on.
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			if(spacing(event) > 10f) {
				savedMatrix.set(matrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = 2;
			}
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture; a finger still down stays idle until the next
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if(mode == 1) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
			} else if(mode == 2) {
				float newDist = spacing(event);
				if(newDist > 10f) {
					matrix.set(savedMatrix);
					// For example, fingers 100 px apart at the start and 150 px now give a scale
					// of 1.5 about midPoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		
		// Runs after every event, release included, so the picture settles centred.
		limitZoom();
		imageView.setImageMatrix(matrix);
		
		return true;
	}

}
