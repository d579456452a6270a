/*
 * Opens a fixed store web address through WebLinkOpener when the shop link is clicked, using
 * VehicleAll's static application context.
 */
package com.solderio.play.animalsounds;

import android.view.View;

final class ShopLinkClickListener implements View.OnClickListener {

    final VehicleAll vehicleAll;

    ShopLinkClickListener(VehicleAll vehiclesall)
    {
        vehicleAll = vehiclesall;
    }

    @Override
    public final void onClick(View view)
    {
        WebLinkOpener.open(VehicleAll.appContext, "http://store.example");
    }
}
