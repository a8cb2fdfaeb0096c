/*
 * Bridges Google Maps click callbacks for markers, polygons and polylines to one feature-click
 * listener. Each callback passes the renderer, the listener and the clicked shape to a static
 * Renderer helper, one per shape type.
 */
package com.bellavia;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.data.Layer;
import com.google.maps.android.data.Renderer;

public final class FeatureClickAdapter implements GoogleMap.OnPolygonClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnPolylineClickListener {
    public final Layer.OnFeatureClickListener listener;
    public final Renderer renderer;

    public FeatureClickAdapter(Renderer renderer, Layer.OnFeatureClickListener onFeatureClickListener) {
        this.renderer = renderer;
        this.listener = onFeatureClickListener;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        // The helper's boolean becomes the click result; the maps API treats true as consumed and
        // then skips its default marker handling.
        return Renderer.b(this.renderer, this.listener, marker);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnPolygonClickListener
    public void onPolygonClick(Polygon polygon) {
        // Polygons go to helper c, polylines below to helper a, and markers above to helper b.
        Renderer.c(this.renderer, this.listener, polygon);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnPolylineClickListener
    public void onPolylineClick(Polyline polyline) {
        Renderer.a(this.renderer, this.listener, polyline);
    }
}
