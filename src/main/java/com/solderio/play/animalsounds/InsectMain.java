/*
 * Shows the insect page: a grid of twelve icons and a rotating banner, with swipes that lead to
 * the next pages. onCreate builds the item list, gives it to a GridItemAdapter and sets this class
 * as the grid's touch listener, which passes touches to a GestureDetector. onFling opens
 * AnimalMain on a left swipe and VehicleAll on a right swipe. The page stays in
 * ConfirmActivity.activities while alive, and back opens ConfirmActivity.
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

public class InsectMain extends Activity
		implements GestureDetector.OnGestureListener, View.OnTouchListener {
	private GestureDetector gestureDetector;
	private GridView gridView;
	private GridItemAdapter gridAdapter;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Static; each onCreate overwrites it with the application context.
	 */
	static Context appContext;
	/**
	 * Raw list of ItemInfo, shown in the order it is filled.
	 */
	List items = new ArrayList();

	private ViewFlipper flipper;
	private int flipImages[] = { R.drawable.a, R.drawable.b, R.drawable.c };

	/**
	 * Uses this page's banner id, so setContentView must run first; a second call would append
	 * three more images.
	 */
	private void setupAdFlipper() {

		flipper = (ViewFlipper) findViewById(R.id.adViewLayoutInsect);

		for (int image : flipImages) {
			ImageView imgView = new ImageView(this);
			imgView.setBackgroundResource(image);
			flipper.addView(imgView);
		}

		flipper.setInAnimation(this, R.xml.left_in);
		flipper.setOutAnimation(this, R.xml.left_out);
		// 5000 ms between flips, five seconds per image.
		flipper.setFlipInterval(5000);
		flipper.startFlipping(); // 開始自動撥放

		flipper.setOnClickListener(new InsectLinkListener(this));

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insect);
		// Listing this page lets ConfirmActivity.finishAll finish it.
		ConfirmActivity.activities.add(this);
		appContext = getApplicationContext();

		// Ids here run 5001 to 5012 in grid order.
		ItemInfo item101 = new ItemInfo();
		item101.id = 5001;
		item101.iconRes = R.xml.bee_selector;
		item101.variant = 0;
		items.add(item101);

		ItemInfo item102 = new ItemInfo();
		item102.id = 5002;
		item102.iconRes = R.xml.cikada_selector;
		item102.variant = 0;
		items.add(item102);

		ItemInfo item103 = new ItemInfo();
		item103.id = 5003;
		item103.iconRes = R.xml.hornet_selector;
		item103.variant = 0;
		items.add(item103);

		ItemInfo item104 = new ItemInfo();
		item104.id = 5004;
		item104.iconRes = R.xml.cricket_selector;
		item104.variant = 0;
		items.add(item104);

		ItemInfo item105 = new ItemInfo();
		item105.id = 5005;
		item105.iconRes = R.xml.catydid_selector;
		item105.variant = 0;
		items.add(item105);

		ItemInfo item106 = new ItemInfo();
		item106.id = 5006;
		item106.iconRes = R.xml.grasshopper_selector;
		item106.variant = 0;
		items.add(item106);

		ItemInfo item107 = new ItemInfo();
		item107.id = 5007;
		item107.iconRes = R.xml.longicorn_selector;
		item107.variant = 0;
		items.add(item107);

		ItemInfo item108 = new ItemInfo();
		item108.id = 5008;
		item108.iconRes = R.xml.mole_selector;
		item108.variant = 0;
		items.add(item108);

		ItemInfo item109 = new ItemInfo();
		item109.id = 5009;
		item109.iconRes = R.xml.scarab_selector;
		item109.variant = 0;
		items.add(item109);

		ItemInfo item110 = new ItemInfo();
		item110.id = 5010;
		item110.iconRes = R.xml.stinkbug_selector;
		item110.variant = 0;
		items.add(item110);

		ItemInfo item111 = new ItemInfo();
		item111.id = 5011;
		item111.iconRes = R.xml.fly_selector;
		item111.variant = 0;
		items.add(item111);

		ItemInfo item112 = new ItemInfo();
		item112.id = 5012;
		item112.iconRes = R.xml.mosquito_selector;
		item112.variant = 0;
		items.add(item112);

		itemClickListener = new InsectItemListener(this);
		gestureDetector = new GestureDetector(this);

		// Touches on the grid go through onTouch to the gesture detector.
		gridView = (GridView) findViewById(R.id.gridMainPageGridView);
		gridView.setOnTouchListener(this);
		gridView.setLongClickable(true);
		gridView.setOnItemClickListener(itemClickListener);
		gridAdapter = new GridItemAdapter(this, items);
		gridView.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();

		setupAdFlipper();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.v("play", "--:" + e1.getX());

		// A leftward move of more than 50 pixels, such as x=500 to x=420 (difference 80), opens
		// AnimalMain; the speed test passes on any nonzero horizontal velocity.
		if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) { // 向左切

			startActivity(new Intent(this, AnimalMain.class));
			overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		} else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) { // 向右切

			startActivity(new Intent(this, VehicleAll.class));
			overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
		}
		// This page is left running below the new one.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// With every detector callback returning false, the grid still gets its own taps and
		// scrolls.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Back brings up ConfirmActivity; super.onKeyDown is not called, and all keys return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();

			intent.setClass(this, ConfirmActivity.class);

			this.startActivity(intent);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ConfirmActivity.activities.remove(this);
	}
}
