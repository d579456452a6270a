/*
 * Opens the player screen for a tapped AnimalMain grid cell, sending the ItemInfo id at that
 * position to PlayActivity as the "name" extra.
 */
package com.solderio.play.animalsounds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AnimalMainItemListener implements AdapterView.OnItemClickListener {
	final AnimalMain main;
	
	AnimalMainItemListener(AnimalMain aam) 
	{
		main = aam;
	}
	
	public final void onItemClick(AdapterView adapterView, View view, 
	          int i, long l)
	{
		// Position i indexes main.items directly, so that list must be in the order the grid
		// shows.
		int id = ((ItemInfo)main.items.get(i)).id;
		Intent intent = new Intent();
		intent.putExtra("name", id);
		intent.setClass(main, PlayActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		main.startActivity(intent);
		main.overridePendingTransition(R.anim.slide_small, R.anim.slide_large);
	}
}
