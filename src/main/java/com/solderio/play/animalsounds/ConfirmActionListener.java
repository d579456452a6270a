/*
 * Click handler that calls finishAll on the ConfirmActivity given at construction, whenever the
 * view it is attached to is clicked.
 */
package com.solderio.play.animalsounds;

import android.content.Context;
import android.view.View;

final class ConfirmActionListener implements View.OnClickListener {
	final ConfirmActivity activity;
	final Context context;
	
	ConfirmActionListener(ConfirmActivity ca, Context c)
	{
		activity = ca;
		context = c;
	}
	
	public final void onClick(View view)
	{
		activity.finishAll();
	}
}
