package com.bririno;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import d.j.a.c.k.b;
import d.j.a.c.k.d_2;
import d.j.a.c.k.h.e_2;

import g.n.d.m_2;

/**
 * Shows a map with a single fixed marker once the map fragment hands back its map.
 */
public class BasicMapsActivity extends m_2 implements d_2 {

    public b map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .J(R.id.map);
        // The map field stays null until t below receives the map.
        mapFragment.l(this);
    }

    @Override
    public void t(b googleMap) {
        this.map = googleMap;
        // The coordinates and title are constants, so the marker is always placed at this one
        // point.
        LatLng sydney = new LatLng(-34.0, 151.0);
        System.out.println("I am In Sydney");
        b map = this.map;
        e_2 markerOptions = new e_2();
        markerOptions.G(sydney);
        markerOptions.b_3 = "Marker in Sydney";
        map.a(markerOptions);
    }
}
