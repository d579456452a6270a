/*
 * Shows the bird page: a grid of twelve icons plus a banner that flips on its own, linked to other
 * pages by swipes. onCreate builds the item list, passes it to a GridItemAdapter and routes grid
 * touches through onTouch into a GestureDetector. onFling opens VehicleAll on a left swipe and
 * AnimalWater on a right swipe. The page sits in ConfirmActivity.activities from onCreate to
 * onDestroy, and back opens ConfirmActivity.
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

public class AnimalSky extends Activity
		implements GestureDetector.OnGestureListener, View.OnTouchListener {
	private GestureDetector gestureDetector;
	private GridView gridView;
	private GridItemAdapter gridAdapter;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Static and rewritten on every onCreate with the application context.
	 */
	static Context appContext;
	/**
	 * Raw list of ItemInfo whose add order is the grid order.
	 */
	List items = new ArrayList();
	private ViewFlipper flipper;
	private int flipImages[] = { R.drawable.a, R.drawable.b, R.drawable.c };

	/**
	 * Looks up the banner by this page's own id, so the layout must already be set; calling it
	 * again would add three more images.
	 */
	private void setupAdFlipper() {

		flipper = (ViewFlipper) findViewById(R.id.adViewLayoutSky);

		for (int image : flipImages) {
			ImageView imgView = new ImageView(this);
			imgView.setBackgroundResource(image);
			flipper.addView(imgView);
		}

		flipper.setInAnimation(this, R.xml.left_in);
		flipper.setOutAnimation(this, R.xml.left_out);
		// Five seconds per image, given in milliseconds.
		flipper.setFlipInterval(5000);
		flipper.startFlipping(); // 開始自動撥放

		flipper.setOnClickListener(new AnimalSkyLinkListener(this));

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky);
		// Registered so ConfirmActivity.finishAll can finish this page too.
		ConfirmActivity.activities.add(this);
		appContext = getApplicationContext();

		// Ids here run 3001 to 3012 in grid order.
		ItemInfo item101 = new ItemInfo();
		item101.id = 3001;
		item101.iconRes = R.xml.swallow_selector;
		item101.variant = 0;
		items.add(item101);

		ItemInfo item102 = new ItemInfo();
		item102.id = 3002;
		item102.iconRes = R.xml.sparrow_selector;
		item102.variant = 0;
		items.add(item102);

		ItemInfo item103 = new ItemInfo();
		item103.id = 3003;
		item103.iconRes = R.xml.eagle_selector;
		item103.variant = 0;
		items.add(item103);

		ItemInfo item104 = new ItemInfo();
		item104.id = 3004;
		item104.iconRes = R.xml.seagull_selector;
		item104.variant = 0;
		items.add(item104);

		ItemInfo item105 = new ItemInfo();
		item105.id = 3005;
		item105.iconRes = R.xml.parrot_selector;
		item105.variant = 0;
		items.add(item105);

		ItemInfo item106 = new ItemInfo();
		item106.id = 3006;
		item106.iconRes = R.xml.wildgoose_selector;
		item106.variant = 0;
		items.add(item106);

		ItemInfo item107 = new ItemInfo();
		item107.id = 3007;
		item107.iconRes = R.xml.woodpecker_selector;
		item107.variant = 0;
		items.add(item107);

		ItemInfo item108 = new ItemInfo();
		item108.id = 3008;
		item108.iconRes = R.xml.skylark_selector;
		item108.variant = 0;
		items.add(item108);

		ItemInfo item109 = new ItemInfo();
		item109.id = 3009;
		item109.iconRes = R.xml.cuckoo_selector;
		item109.variant = 0;
		items.add(item109);

		ItemInfo item110 = new ItemInfo();
		item110.id = 3010;
		item110.iconRes = R.xml.magpie_selector;
		item110.variant = 0;
		items.add(item110);

		ItemInfo item111 = new ItemInfo();
		item111.id = 3011;
		item111.iconRes = R.xml.thrush_selector;
		item111.variant = 0;
		items.add(item111);

		ItemInfo item112 = new ItemInfo();
		item112.id = 3012;
		item112.iconRes = R.xml.dove_selector;
		item112.variant = 0;
		items.add(item112);

		itemClickListener = new AnimalSkyItemListener(this);
		gestureDetector = new GestureDetector(this);

		// Touches on the grid reach onTouch first, then the gesture detector.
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

		// A finger moving left by more than 50 pixels, say from x=400 to x=320 (difference 80),
		// opens VehicleAll; the velocity check only needs a nonzero horizontal speed.
		if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) { // 向左切

			startActivity(new Intent(this, VehicleAll.class));
			overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		} else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) { // 向右切

			startActivity(new Intent(this, AnimalWater.class));
			overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
		}
		// The page stays alive under the page just started.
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
		// Since every detector callback here returns false, the grid keeps its own tap and scroll
		// handling.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Back launches ConfirmActivity without calling super.onKeyDown; false is returned for every
	 * key.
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
