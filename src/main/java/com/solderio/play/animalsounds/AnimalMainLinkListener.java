/*
 * Click handler that opens a fixed web page through WebLinkOpener, using AnimalMain's static
 * application context.
 */
package com.solderio.play.animalsounds;

import android.view.View;

final class AnimalMainLinkListener implements View.OnClickListener {
	final AnimalMain main;
	
	AnimalMainLinkListener(AnimalMain aam) 
	{
		main = aam;
	}
	
	public final void onClick(View view)
	{
		WebLinkOpener.open(AnimalMain.appContext, "http://shop.example");
	}
}
