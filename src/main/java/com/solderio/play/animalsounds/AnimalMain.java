/*
 * Shows one page of twelve animal icons in a grid, with a rotating three-image banner above it,
 * and moves to neighbouring pages on horizontal swipes. onCreate fills the item list, hands it to
 * a GridItemAdapter and makes this class the grid's touch listener. onTouch feeds each touch to a
 * GestureDetector, and its onFling opens AnimalWater on a left swipe or InsectMain on a right
 * swipe. The page registers in ConfirmActivity.activities while alive, and the back key opens
 * ConfirmActivity.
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

public class AnimalMain extends Activity
		implements GestureDetector.OnGestureListener, View.OnTouchListener {
	private GestureDetector gestureDetector;
	private GridView gridView;
	private GridItemAdapter gridAdapter;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Static, so it can be read without an instance; every onCreate overwrites it with the
	 * application context.
	 */
	static Context appContext;
	/**
	 * Raw list of ItemInfo; the grid shows items in the order onCreate adds them.
	 */
	List items = new ArrayList();
	private ViewFlipper flipper;
	/**
	 * Each image becomes one flipper child, in this array order.
	 */
	private int flipImages[] = { R.drawable.a, R.drawable.b, R.drawable.c };

	/**
	 * Needs the layout from setContentView, so onCreate calls it last; each call adds three more
	 * children, so it runs once per instance.
	 */
	private void setupAdFlipper() {

		flipper = (ViewFlipper) findViewById(R.id.adViewLayoutAnimal);

		for (int image : flipImages) {
			ImageView imgView = new ImageView(this);
			imgView.setBackgroundResource(image);
			flipper.addView(imgView);
		}

		flipper.setInAnimation(this, R.xml.left_in);
		flipper.setOutAnimation(this, R.xml.left_out);
		// 5000 ms, so each banner image stays five seconds before the next slides in.
		flipper.setFlipInterval(5000);
		flipper.startFlipping(); // 開始自動撥放

		flipper.setOnClickListener(new AnimalMainLinkListener(this));

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animal);
		// Lets ConfirmActivity.finishAll finish this page; onDestroy removes it again.
		ConfirmActivity.activities.add(this);
		appContext = getApplicationContext();

		// Ids on this page run 1001 to 1012 in grid order; the other pages use the 2001, 3001 and
		// 5001 blocks.
		ItemInfo item101 = new ItemInfo();
		item101.id = 1001;
		item101.iconRes = R.xml.horse_selector;
		item101.variant = 0;
		items.add(item101);

		ItemInfo item102 = new ItemInfo();
		item102.id = 1002;
		item102.iconRes = R.xml.cow_selector;
		item102.variant = 0;
		items.add(item102);

		ItemInfo item103 = new ItemInfo();
		item103.id = 1003;
		item103.iconRes = R.xml.sheep_selector;
		item103.variant = 0;
		items.add(item103);

		ItemInfo item104 = new ItemInfo();
		item104.id = 1004;
		item104.iconRes = R.xml.cock_selector;
		item104.variant = 0;
		items.add(item104);

		ItemInfo item105 = new ItemInfo();
		item105.id = 1005;
		item105.iconRes = R.xml.dog_selector;
		item105.variant = 0;
		items.add(item105);

		ItemInfo item106 = new ItemInfo();
		item106.id = 1006;
		item106.iconRes = R.xml.pig_selector;
		item106.variant = 0;
		items.add(item106);

		ItemInfo item107 = new ItemInfo();
		item107.id = 1007;
		item107.iconRes = R.xml.elephant_selector;
		item107.variant = 0;
		items.add(item107);

		ItemInfo item108 = new ItemInfo();
		item108.id = 1008;
		item108.iconRes = R.xml.bear_selector;
		item108.variant = 0;
		items.add(item108);

		ItemInfo item109 = new ItemInfo();
		item109.id = 1009;
		item109.iconRes = R.xml.tiger_selector;
		item109.variant = 0;
		items.add(item109);

		ItemInfo item110 = new ItemInfo();
		item110.id = 1010;
		item110.iconRes = R.xml.wolf_selector;
		item110.variant = 0;
		items.add(item110);

		ItemInfo item111 = new ItemInfo();
		item111.id = 1011;
		item111.iconRes = R.xml.monkey_selector;
		item111.variant = 0;
		items.add(item111);

		ItemInfo item112 = new ItemInfo();
		item112.id = 1012;
		item112.iconRes = R.xml.cat_selector;
		item112.variant = 0;
		items.add(item112);

		itemClickListener = new AnimalMainItemListener(this);
		gestureDetector = new GestureDetector(this);

		gridView = (GridView) findViewById(R.id.gridMainPageGridView);
		// Every touch on the grid now passes through onTouch to the gesture detector.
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

		Log.v("crow", "--e1x:" + e1.getX());
		Log.v("crow", "--e1y:" + e1.getY());
		Log.v("crow", "--e2x:" + e2.getX());
		Log.v("crow", "--e2y:" + e2.getY());
		// A leftward move of more than 50 pixels, e.g. from x=300 to x=200 (difference 100), opens
		// AnimalWater; a move of 50 or less opens nothing. Any nonzero horizontal speed passes the
		// velocity test.
		if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) { // 向左切
			startActivity(new Intent(this, AnimalWater.class));
			overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

		} else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) { // 向右切
			startActivity(new Intent(this, InsectMain.class));
			overridePendingTransition(R.anim.slide_right, R.anim.slide_left);

		}
		// This page is not finished, so it stays below the page just opened.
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

		Log.v("crow", event.getRawX() + ":x");
		Log.v("crow", event.getRawY() + ":y");

		// The detector callbacks in this class all return false, so the grid normally still
		// handles taps and scrolling itself.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Back opens ConfirmActivity over this page; super.onKeyDown is never called, and every key
	 * gets false.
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
