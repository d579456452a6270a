/*
 * Opens PlayActivity for a tapped AnimalWater grid cell, passing that cell's ItemInfo id as the
 * "name" extra, with left and right slide transitions.
 */
package com.solderio.play.animalsounds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AnimalWaterItemListener implements AdapterView.OnItemClickListener 
{
	final AnimalWater water;
	
	AnimalWaterItemListener(AnimalWater aw) 
	{
		water = aw;
	}
	
	public final void onItemClick(AdapterView adapterView, View view, 
	          int i, long l)
	{
		// Position i indexes water.items directly, so that list must match the grid's order.
		int id = ((ItemInfo)water.items.get(i)).id;
		Intent intent = new Intent();
		intent.putExtra("name", id);
		intent.setClass(water, PlayActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		water.startActivity(intent);
		water.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
	}
}
