/*
 * Starts PlayActivity for the vehicle tapped in VehicleAll's list, passing that item's id as the
 * "name" extra and sliding the screens on transition.
 */
package com.solderio.play.animalsounds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class VehicleItemClickListener implements AdapterView.OnItemClickListener {

    final VehicleAll vehicleAll;

    VehicleItemClickListener(VehicleAll vehiclesall)
    {
        vehicleAll = vehiclesall;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The list position i indexes vehicleAll.vehicles directly, so the adapter must show items
        // in that list's order.
        int id = ((ItemInfo) vehicleAll.vehicles.get(i)).id;
        Intent gotoPlay = new Intent();
        gotoPlay.putExtra("name", id);
        gotoPlay.setClass(vehicleAll, PlayActivity.class);
        // CLEAR_TOP clears the activities above an existing PlayActivity.
        gotoPlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vehicleAll.startActivity(gotoPlay);
        // Called right after startActivity so these animations replace the default transition for
        // this launch.
        vehicleAll.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
}
