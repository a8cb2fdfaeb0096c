/*
 * Feeds an autocomplete text field with place suggestions from the Places SDK. When the widget
 * filters, CustomAutoCompleteFilter.performFiltering runs on the filter's worker thread. It makes
 * a blocking predictions request for the typed text, limited to the US, and turns each prediction
 * into a Place. publishResults then swaps that list into the places field on the UI thread.
 * getCount, getItem and getView all read places rather than ArrayAdapter's own backing list, which
 * is created empty and never filled.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.restaurant.Place;
import com.bellavia.ordering.util.CollectionUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class GooglePlacesAutocompleteAdapter extends ArrayAdapter {
    /**
     * The list that is actually shown. publishResults replaces it wholesale after each filter pass
     * and sets it to null when a pass produces no list.
     */
    private List<Place> places = new ArrayList<>();
    private CustomAutoCompleteFilter listFilter = new CustomAutoCompleteFilter();
    private PlacesClient placesClient;

    public GooglePlacesAutocompleteAdapter(@NonNull Context context) {
        super(context, R.layout.item_place_search_result, new ArrayList<>());
        // The SDK must be initialized with the key from string resources before createClient is
        // called on the next line.
        Places.initializeWithNewPlacesApiEnabled(context.getApplicationContext(),
                context.getString(R.string.google_maps_places_key));
        placesClient = Places.createClient(context);
    }

    @Override
    public int getCount() {
        return CollectionUtils.length(places);
    }

    @Override
    public Place getItem(int position) {
        return places.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates item_place_search_result
        // otherwise. Each text view is filled only if the layout contains it.
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.item_place_search_result, parent, false);
        }

        TextView txtPrimary = view.findViewById(R.id.place_primary_text);
        if (txtPrimary != null) {
            txtPrimary.setText((places.get(position).getPrimaryText()));
        }

        TextView txtSecondary = view.findViewById(R.id.place_secondary_text);
        if (txtSecondary != null) {
            txtSecondary.setText(places.get(position).getSecondaryText());
        }
        return view;
    }

    /**
     * Returning the custom filter routes the widget's filtering to the Places query instead of
     * ArrayAdapter's built-in filtering.
     */
    @Override
    public Filter getFilter() {
        return listFilter;
    }

    public class CustomAutoCompleteFilter extends Filter {
        protected FilterResults performFiltering(CharSequence search) {
            FilterResults filterResults = new FilterResults();
            ArrayList<Place> dataCopy = new ArrayList<>();
            // A null search leaves the empty list, giving a count of 0. A failed request returns
            // null, and the count also falls back to 0.
            if (search != null) {
                dataCopy = getAutocomplete(search);
            }
            filterResults.values = dataCopy;
            if (dataCopy != null) {
                filterResults.count = dataCopy.size();
            } else {
                filterResults.count = 0;
            }
            return filterResults;
        }

        /**
         * Runs on the UI thread after filtering. A positive count refreshes the data set, and a
         * count of 0 invalidates it instead.
         */
        protected void publishResults(CharSequence contraint, FilterResults results) {
            if (results.values != null) {
                places = (ArrayList<Place>) results.values;
            } else {
                places = null;
            }
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @SuppressWarnings("ConstantConditions")
        private ArrayList<Place> getAutocomplete(CharSequence criteria) {
            ArrayList<Place> places = null;

            // A new session token is created on each call, so every filter pass is its own
            // session.
            FindAutocompletePredictionsRequest.Builder builder = FindAutocompletePredictionsRequest
                    .builder()
                    .setQuery(criteria.toString())
                    .setCountries("US")
                    .setSessionToken(AutocompleteSessionToken.newInstance());
            Task<FindAutocompletePredictionsResponse> autocompletePredictions = placesClient
                    .findAutocompletePredictions(builder.build());
            try {
                // Blocks the filter thread for up to 60 seconds. Any exception from the wait is
                // only printed, and the task's own state then decides the result.
                Tasks.await(autocompletePredictions, 60, TimeUnit.SECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                e.printStackTrace();
            }
            // Only a successful task with a response builds a list. On failure, timeout or
            // interruption the method returns null.
            if (autocompletePredictions.isSuccessful() && autocompletePredictions.getResult() != null) {
                FindAutocompletePredictionsResponse predictionsResponse = autocompletePredictions.getResult();

                places = new ArrayList<>();
                for (AutocompletePrediction prediction : predictionsResponse.getAutocompletePredictions()) {
                    Place place = new Place();
                    place.setId(prediction.getPlaceId());
                    // Passing null as the style span yields unstyled text, which is then converted
                    // to a String for the Place fields.
                    place.setPrimaryText(prediction.getPrimaryText(null).toString());
                    place.setSecondaryText(prediction.getSecondaryText(null).toString());
                    place.setFullText(prediction.getFullText(null).toString());
                    places.add(place);
                }
            }

            return places;
        }
    }
}
