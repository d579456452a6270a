/*
 * Opens a fixed web page through WebLinkOpener, using the Context passed to the constructor rather
 * than a static application context.
 */
package com.solderio.play.animalsounds;

import android.content.Context;
import android.view.View;

final class ConfirmContextLinkListener implements View.OnClickListener {
	final ConfirmActivity activity;
	final Context context;
	
	ConfirmContextLinkListener(ConfirmActivity ca, Context c) 
	{
		activity = ca;
		context = c;
	}
	
	public final void onClick(View view)
	{
		WebLinkOpener.open(context, "http://shop.example");
	}
}
