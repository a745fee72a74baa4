// Stand-in for Google Maps' Marker (see ../SupportMapFragment.java): its view shows the title and icon.
package com.google.android.gms.maps.model;

import android.widget.TextView;

public class Marker {
    private final TextView view;
    private Object tag;

    public Marker(TextView view) {
        this.view = view;
    }

    public String getTitle() {
        return view.getText().toString();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        view.setCompoundDrawablesWithIntrinsicBounds(icon.resourceId, 0, 0, 0);
    }
}
