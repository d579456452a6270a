/*
 * Shows a list of ItemInfo entries as grid cells. Each cell is a grid_item layout whose image
 * background is the entry's iconRes. The list reference is kept as given, so the owning activity's
 * later changes appear after notifyDataSetChanged.
 */
package com.solderio.play.animalsounds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public final class GridItemAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	
	public GridItemAdapter(Context context, List itemList)
	{
		items = itemList;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    /**
     * Reports the ItemInfo id as the row id, which is the same number PlayActivity switches on.
     */
    public final long getItemId(int i)
    {
        return ((ItemInfo) items.get(i)).id;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
    	GridItemHolder holder = new GridItemHolder(this);
    	view = inflater.inflate(R.layout.grid_item, viewgroup, false);
    	holder.icon = (ImageView) view.findViewById(R.id.gridViewMainBackground);
    	holder.icon.setBackgroundResource(((ItemInfo)items.get(i)).iconRes);
    	return view;
    }

}
