/*
 * Opens a fixed web page through WebLinkOpener, using the appContext field of the ConfirmActivity
 * given at construction.
 */
package com.solderio.play.animalsounds;

import android.view.View;

final class ConfirmSiteListener implements View.OnClickListener {
	final ConfirmActivity activity;
	
	ConfirmSiteListener(ConfirmActivity ca) 
	{
		activity = ca;
	}
	
	public final void onClick(View view)
	{
		WebLinkOpener.open(activity.appContext, "http://shop.example");
	}
}
