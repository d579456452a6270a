/*
 * Holds the icon ImageView of one grid cell together with the adapter that owns it.
 */
package com.solderio.play.animalsounds;

import android.widget.ImageView;

public final class GridItemHolder {
	final GridItemAdapter adapter;
	ImageView icon;
	public GridItemHolder(GridItemAdapter adapter)
	{
		this.adapter = adapter;
	}
	
}
