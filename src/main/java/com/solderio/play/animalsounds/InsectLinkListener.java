/*
 * Click handler that opens a fixed web page through WebLinkOpener, using InsectMain's static
 * application context.
 */
package com.solderio.play.animalsounds;

import android.view.View;

final class InsectLinkListener implements View.OnClickListener 
{
	final InsectMain main;
	
	InsectLinkListener(InsectMain im) 
	{
		main = im;
	}
	
	public final void onClick(View view)
	{
		WebLinkOpener.open(InsectMain.appContext, "http://shop.example");
	}
}
