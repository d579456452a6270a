package com.solderio.play.animalsounds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class VehicleItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final VehicleAll vehicleAll;

    VehicleItemClickListener(VehicleAll vehiclesall)
    {
        vehicleAll = vehiclesall;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The clicked position indexes vehicles directly, so that list must keep the adapter's
        // order.
        int k = ((ItemInfo) vehicleAll.vehicles.get(i)).id;
        Intent gotoPlay = new Intent();
        gotoPlay.putExtra("name", k);
        gotoPlay.setClass(vehicleAll, com.solderio.play.animalsounds.PlayActivity.class);
        // NEW_TASK | CLEAR_TOP (0x10000000 | 0x04000000): activities above an existing
        // PlayActivity are cleared.
        gotoPlay.setFlags(0x14000000);
        vehicleAll.startActivity(gotoPlay);
        vehicleAll.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
}
