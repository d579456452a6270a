/*
 * Click handler that opens a fixed web page through WebLinkOpener, using AnimalSky's static
 * application context.
 */
package com.solderio.play.animalsounds;

import android.view.View;

final class AnimalSkyLinkListener implements View.OnClickListener 
{
	final AnimalSky sky;
	
	AnimalSkyLinkListener(AnimalSky as) 
	{
		sky = as;
	}
	
	public final void onClick(View view)
	{
		WebLinkOpener.open(AnimalSky.appContext , "http://shop.example");
	}
}
