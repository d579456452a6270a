/*
 * Click handler that opens a fixed web page through WebLinkOpener, using the static application
 * context held by AnimalWater.
 */
package com.solderio.play.animalsounds;

import android.view.View;

final class AnimalWaterLinkListener implements View.OnClickListener 
{
	final AnimalWater water;
	
	AnimalWaterLinkListener(AnimalWater aw) 
	{
		water = aw;
	}
	
	public final void onClick(View view)
	{
		WebLinkOpener.open(AnimalWater.appContext, "http://shop.example");
	}
}
