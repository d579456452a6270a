/*
 * Shows the water-animal page: twelve icons in a grid, a self-flipping banner, and swipe links to
 * the next pages. onCreate fills the item list, hands it to a GridItemAdapter and registers this
 * class as the grid's touch listener, which forwards touches to a GestureDetector. onFling opens
 * AnimalSky on a left swipe and AnimalMain on a right swipe. The page is listed in
 * ConfirmActivity.activities between onCreate and onDestroy, and back opens ConfirmActivity.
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

public class AnimalWater extends Activity
		implements GestureDetector.OnGestureListener, View.OnTouchListener {
	private GestureDetector gestureDetector;
	private GridView gridView;
	private GridItemAdapter gridAdapter;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Static; each onCreate stores the application context here.
	 */
	static Context appContext;
	/**
	 * Raw list of ItemInfo; the grid follows its add order, not the ids.
	 */
	List items = new ArrayList();
	private ViewFlipper flipper;
	private int flipImages[] = { R.drawable.a, R.drawable.b, R.drawable.c };

	/**
	 * Depends on the water layout being set first; each call appends three banner images, so it
	 * runs once.
	 */
	private void setupAdFlipper() {

		flipper = (ViewFlipper) findViewById(R.id.adViewLayoutWater);

		for (int image : flipImages) {
			ImageView imgView = new ImageView(this);
			imgView.setBackgroundResource(image);
			flipper.addView(imgView);
		}

		flipper.setInAnimation(this, R.xml.left_in);
		flipper.setOutAnimation(this, R.xml.left_out);
		// Each banner image shows for 5000 ms.
		flipper.setFlipInterval(5000);
		flipper.startFlipping(); // 開始自動撥放

		flipper.setOnClickListener(new AnimalWaterLinkListener(this));

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.water);
		// Makes this page one of those ConfirmActivity.finishAll finishes.
		ConfirmActivity.activities.add(this);
		appContext = getApplicationContext();

		// Id 2001 is added fourth, so the grid order is 2002, 2003, 2004, 2001, then 2005 to 2012.
		ItemInfo item102 = new ItemInfo();
		item102.id = 2002;
		item102.iconRes = R.xml.duck_selector;
		item102.variant = 0;
		items.add(item102);

		ItemInfo item103 = new ItemInfo();
		item103.id = 2003;
		item103.iconRes = R.xml.goose_selector;
		item103.variant = 0;
		items.add(item103);

		ItemInfo item104 = new ItemInfo();
		item104.id = 2004;
		item104.iconRes = R.xml.frog_selector;
		item104.variant = 0;
		items.add(item104);

		ItemInfo item101 = new ItemInfo();
		item101.id = 2001;
		item101.iconRes = R.xml.goldfish_selector;
		item101.variant = 0;
		items.add(item101);

		ItemInfo item105 = new ItemInfo();
		item105.id = 2005;
		item105.iconRes = R.xml.dolphin_selector;
		item105.variant = 0;
		items.add(item105);

		ItemInfo item106 = new ItemInfo();
		item106.id = 2006;
		item106.iconRes = R.xml.seal_selector;
		item106.variant = 0;
		items.add(item106);

		ItemInfo item107 = new ItemInfo();
		item107.id = 2007;
		item107.iconRes = R.xml.sealion_selector;
		item107.variant = 0;
		items.add(item107);

		ItemInfo item108 = new ItemInfo();
		item108.id = 2008;
		item108.iconRes = R.xml.orca_selector;
		item108.variant = 0;
		items.add(item108);

		ItemInfo item109 = new ItemInfo();
		item109.id = 2009;
		item109.iconRes = R.xml.buffalo_selector;
		item109.variant = 0;
		items.add(item109);

		ItemInfo item110 = new ItemInfo();
		item110.id = 2010;
		item110.iconRes = R.xml.crocodile_selector;
		item110.variant = 0;
		items.add(item110);

		ItemInfo item111 = new ItemInfo();
		item111.id = 2011;
		item111.iconRes = R.xml.bullfrog_selector;
		item111.variant = 0;
		items.add(item111);

		ItemInfo item112 = new ItemInfo();
		item112.id = 2012;
		item112.iconRes = R.xml.hippo_selector;
		item112.variant = 0;
		items.add(item112);

		itemClickListener = new AnimalWaterItemListener(this);
		gestureDetector = new GestureDetector(this);

		// The grid's touches go to onTouch and on to the gesture detector.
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

		// More than 50 pixels leftward, e.g. x=250 to x=150 (difference 100), opens AnimalSky; any
		// nonzero horizontal speed passes.
		if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) { // 向左切

			startActivity(new Intent(this, AnimalSky.class));
			overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		} else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) {
			startActivity(new Intent(this, AnimalMain.class));
			overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
		}
		// Neither branch finishes this page, so it stays underneath.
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
		// The callbacks all return false, which leaves tap and scroll handling to the grid.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Back opens ConfirmActivity; no key reaches super.onKeyDown, and every key gets false.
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
