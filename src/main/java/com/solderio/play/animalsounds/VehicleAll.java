/*
 * Vehicle grid screen. onCreate builds twelve ItemInfo entries with ids 4001 to 4012, shows them
 * through GridItemAdapter and hands item taps to VehicleItemClickListener. Touches on the grid
 * also feed a GestureDetector, whose horizontal fling opens InsectMain or AnimalSky. A ViewFlipper
 * cycles through three images and sends clicks to ShopLinkClickListener. Back opens
 * ConfirmActivity instead of leaving, and the activity stays in ConfirmActivity.activities while
 * alive.
 */
package com.solderio.play.animalsounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class VehicleAll extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener{
	private GestureDetector gestureDetector;
	private AdapterView.OnItemClickListener itemClickListener;
	private GridView gridView;
	private GridItemAdapter adapter;
	private ViewFlipper adFlipper;
	/**
	 * ItemInfo entries for the grid, in on-screen order; the adapter shares this same list object.
	 */
	List vehicles = new ArrayList();
	/**
	 * Application context saved in onCreate as a static, so code holding no activity reference can
	 * use it.
	 */
	static Context appContext;
	
	/**
	 * Images for the flipper; each gets its own view, added in this order.
	 */
	private int[] adImages = {
			R.drawable.a,
			R.drawable.b,
			R.drawable.c
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vehicle);
		ConfirmActivity.activities.add(this);
		appContext = this.getApplicationContext();
		{
			// Each block adds one entry. Its iconRes is a selector used as the cell background,
			// and its id is the key PlayActivity switches on.
			ItemInfo ii = new ItemInfo();
			ii.id = 4010;
			ii.iconRes = R.xml.carriage_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4012;
			ii.iconRes = R.xml.bicycle_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4011;
			ii.iconRes = R.xml.motorcycle_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4001;
			ii.iconRes = R.xml.police_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4008;
			ii.iconRes = R.xml.ambulance_selector;
			ii.variant = 0;
			vehicles.add(ii);	
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4006;
			ii.iconRes = R.xml.firetrunck_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4009;
			ii.iconRes = R.xml.carrier_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4007;
			ii.iconRes = R.xml.ship_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4004;
			ii.iconRes = R.xml.submarine_selector;
			ii.variant = 0;
			vehicles.add(ii);	
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4003;
			ii.iconRes = R.xml.plan_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4005;
			ii.iconRes = R.xml.fighter_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}{
			ItemInfo ii = new ItemInfo();
			ii.id = 4002;
			ii.iconRes = R.xml.helicopter_selector;
			ii.variant = 0;
			vehicles.add(ii);
		}
		itemClickListener = new VehicleItemClickListener(this);
		gestureDetector = new GestureDetector(this);
		gridView = (GridView)this.findViewById(R.id.gridMainPageGridView);
		// Grid touches go to onTouch, which feeds the gesture detector so a swipe over the grid
		// can change screens.
		gridView.setOnTouchListener(this);
		gridView.setLongClickable(true);
		gridView.setOnItemClickListener(itemClickListener);
		adapter = new GridItemAdapter(this, vehicles);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		this.setupAdFlipper();
	}

	/**
	 * Adds one ImageView per adImages entry, then flips every 5000 ms using the left_in and
	 * left_out animations.
	 */
	private void setupAdFlipper() {
        adFlipper = (ViewFlipper) this.findViewById(R.id.adViewLayoutVehicle);
        for (int i = 0; i < adImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(adImages[i]);
            adFlipper.addView(imageView);
        }
        adFlipper.setInAnimation(this, R.xml.left_in);
        adFlipper.setOutAnimation(this, R.xml.left_out);
        adFlipper.setFlipInterval(5000);
        adFlipper.startFlipping();
        adFlipper.setOnClickListener(new ShopLinkClickListener(this));
    }
	
	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	/**
	 * A horizontal travel of more than 50 px picks the next screen. For example, a start x of 300
	 * and an end x of 200 give 100, so a leftward swipe opens InsectMain; a rightward one opens
	 * AnimalSky. The velocity test only requires a nonzero horizontal speed.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.v("play", "--:" + e1.getX());
		if(e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) {
			startActivity(new Intent(this, InsectMain.class));
        	this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		} else if(e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) {
			startActivity(new Intent(this, AnimalSky.class));
        	this.overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
        }
        return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	/**
	 * Passes the detector's result back to the grid; every boolean callback here returns false.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return gestureDetector.onTouchEvent(arg1);
	}
	
	/**
	 * Back opens ConfirmActivity instead of closing this screen; every key returns false.
	 */
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
	    switch (keyCode)
	    {
	        case KeyEvent.KEYCODE_BACK:
	        	Intent intent = new Intent();
	        	intent.setClass(this, ConfirmActivity.class);
        		startActivity(intent);
	        break;
	    }  
	    return false;
	}

	/**
	 * Leaves ConfirmActivity.activities when destroyed, matching the add in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ConfirmActivity.activities.remove(this);
	}
}
