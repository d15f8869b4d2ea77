/*
 * Hosts a map fragment and, once the map is delivered asynchronously, places one titled marker at
 * a fixed coordinate. onCreate only requests the map, and all map work happens in onMapReady.
 */
package com.bririno;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import androidx.fragment.app.FragmentActivity;
public class BasicMapsActivity extends FragmentActivity implements OnMapReadyCallback {

    public GoogleMap map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map field stays null until onMapReady below receives the map.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // Latitude -34, longitude 151; the marker title and the printed line both label this point
        // Sydney.
        LatLng sydney = new LatLng(-34.0, 151.0);
        System.out.println("I am In Sydney");
        // The local variable is the same reference just stored in the field, so the marker lands
        // on the delivered map.
        GoogleMap map = this.map;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(sydney);
        markerOptions.title("Marker in Sydney");
        map.addMarker(markerOptions);
    }
}
