/*
 * Backs an autocomplete search field with two sources: saved AddressItem entries filtered locally,
 * and Google Places autocomplete predictions fetched on the filter's worker thread. The mode field
 * is the shared switch: 0 shows the local matches held in cachedPlaces, 1 shows predictions, and
 * getCount, getItem and getView all read it to pick a list. The filter flips it: a local search of
 * non-null text that matches nothing moves it to 1, and only a null constraint moves it back to 0.
 * performFiltering builds results in the background, and publishResults swaps them into the
 * adapter's lists on the main thread.
 */
package app.address2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bririno.R;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import app.model.AddressItem;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.maps.FetchPlaceDetailsTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlacesAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    /**
     * Client that fetchPredictions sends every Google query through; set once in the constructor.
     */
    public PlacesClient placesClient;
    /**
     * Google results for the list. publishResults replaces it whole, and it starts empty, so
     * getCount is 0 before any query.
     */
    public List<AutocompletePrediction> predictions = new ArrayList<>();
    /**
     * getItem hands these out through the AutocompletePrediction return type.
     */
    public ArrayList<AddressItem> cachedPlaces = new ArrayList<>();
    /**
     * Saved addresses searched by the local filter; when null or empty, every non-null query goes
     * to Google even in mode 0.
     */
    public ArrayList<AddressItem> localPlaces;
    /**
     * 0 selects local matches and 1 selects Google predictions. It is written on the filter's
     * worker thread and read on the main thread in publishResults and getView.
     */
    public int mode = 0;
    public String searchTag;
    /**
     * While true, the next Google fetch opens a session: it runs FetchPlaceDetailsTask once, makes
     * a fresh token, then clears this flag.
     */
    public boolean sessionPending = false;
    /**
     * Shared by every Google query after the first, so they form one autocomplete session; it is
     * recreated only if it is null.
     */
    public AutocompleteSessionToken sessionToken = null;

    public PlacesAutocompleteAdapter(Context context, PlacesClient placesClient,
                                     ArrayList<AddressItem> localPlaces, String tag) {
        super(context, R.layout.item_search, android.R.id.text1);
        this.placesClient = placesClient;
        this.localPlaces = localPlaces;
        searchTag = tag;
        // Overrides the false default so the very first fetchPredictions call opens a session.
        sessionPending = true;
    }

    @Override
    public int getCount() {
        // Local matches are counted only in mode 0 and when at least one exists; otherwise the
        // prediction count is returned.
        if (cachedPlaces != null && cachedPlaces.size() > 0 && mode == 0) {
            return cachedPlaces.size();
        }
        return predictions.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        // Same test as getCount, so a position always indexes the list that was counted.
        if (cachedPlaces != null && cachedPlaces.size() > 0 && mode == 0) {
            return cachedPlaces.get(position);
        }
        return predictions.get(position);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call, but it reads and writes the adapter's fields
        // directly, so all filters share one mode.
        Filter filter = new Filter() {

            // In mode 1, or with a null or empty localPlaces, predictions show their full text.
            // Otherwise AddressItem rows show their location.
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Override this method to display a readable result in the AutocompleteTextView
                // when clicked.
                if (mode == 1) {

                    if (resultValue instanceof AutocompletePrediction) {
                        return ((AutocompletePrediction) resultValue).getFullText(null);
                    } else {
                        return super.convertResultToString(resultValue);
                    }
                } else if (localPlaces == null || localPlaces.size() <= 0) {

                    if (resultValue instanceof AutocompletePrediction) {
                        return ((AutocompletePrediction) resultValue).getFullText(null);
                    } else {
                        return super.convertResultToString(resultValue);
                    }
                }

                // In local mode, a prediction that is not an AddressItem falls back to the default
                // string conversion.
                if (resultValue instanceof AddressItem) {
                    return ((AddressItem) resultValue).location;
                } else {
                    return super.convertResultToString(resultValue);
                }
            }


            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                Log.d("safiyas", " google" + mode+ " chr "+constraint);


                // A null constraint forces local mode, and it is the only path out of mode 1.
                if(constraint == null){
                    Log.d("safiyas", "make it zero now");
                    mode = 0;
                }
                // fetchPredictions returns null on failure or timeout; that null is kept as values
                // and counted as zero results.
                if (mode == 1) {
                    ArrayList<AutocompletePrediction> results = new ArrayList<AutocompletePrediction>();

                    if (constraint != null) {
                        results = fetchPredictions(constraint);
                    }

                    filterResults.values = results;

                    if (results != null) {
                        filterResults.count = results.size();
                    } else {
                        filterResults.count = 0;
                    }
                } else {
                    // Local search is a case-insensitive substring match on location. With a
                    // null constraint, values is the whole list but count stays 0, so
                    // publishResults treats it as no match.
                    if (localPlaces != null && localPlaces.size() > 0) {
                        ArrayList<AddressItem> filtered = new ArrayList<AddressItem>();
                        mode = 0;
                        Log.d("safiyas charsequence ", constraint + "   h");
                        if (constraint != null) {
                            for (AddressItem address : localPlaces) {

                                Log.d("safiyas contain ", " " + address.location.toLowerCase().contains(constraint.toString().toLowerCase()));

                                // For example, constraint "PAR" matches location "Park Street" but
                                // not "Main Road".
                                if (address.location.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                    filtered.add(address);
                                    Log.d("safiyas filtered ", filtered.toString());
                                }

                            }
                            filterResults.values = filtered;
                        }else{
                            filterResults.values = localPlaces;
                        }


                        filterResults.count = filtered.size();

                        Log.d("safiyas filtered data ", filtered.toString());


                    } else {

                        // With no saved places, mode 0 still queries Google, so the list behaves
                        // as in mode 1 without the mode changing.
                        ArrayList<AutocompletePrediction> results = new ArrayList<AutocompletePrediction>();

                        if (constraint != null) {
                            results = fetchPredictions(constraint);
                        }

                        filterResults.values = results;

                        if (results != null) {
                            filterResults.count = results.size();
                        } else {
                            filterResults.count = 0;
                        }
                    }
                }


                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // mode is read as performFiltering left it, which may have reset it to 0 for a
                // null constraint.
                if (mode == 1) {
                    if (results != null && results.count > 0) {
                        // The API returned at least one result, update the data.

                        predictions = (ArrayList<AutocompletePrediction>) results.values;
                        notifyDataSetChanged();

                    } else {
                        Log.d("safiyas invalidate", " icouldnt find anything in google search");
                        // The API did not return any results, invalidate the data set.
                        notifyDataSetInvalidated();
                    }
                } else if (localPlaces == null || localPlaces.size() <= 0) {

                        // Without saved places the results came from Google, so they replace
                        // predictions even in mode 0.
                        if (results != null && results.count > 0) {

                            predictions = (ArrayList<AutocompletePrediction>) results.values;
                            notifyDataSetChanged();

                        } else {
                            Log.d("safiyas invalidate", " icouldnt find anything in google search");
                            // The API did not return any results, invalidate the data set.
                            notifyDataSetInvalidated();
                        }

                } else {
                    if (results != null && results.count > 0) {
                        // Reasserts local mode so that getCount and getItem serve cachedPlaces,
                        // which the matches replace whole.
                        mode = 0;

                        cachedPlaces = (ArrayList<AddressItem>) results.values;
                        notifyDataSetChanged();

                    } else {
                        Log.d("safiyas invalidate", " icouldnt find anything in search");
                        notifyDataSetInvalidated();
                        // Nothing matched locally: switch to Google search for this query.
                        if (constraint != null) {
                            // The switch only affects the next filtering pass; this pass ends with
                            // the list invalidated. From then on, text that would match locally
                            // still goes to Google until a null constraint resets mode.
                            mode = 1;
                        }
                    }
                }
            }

        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // Reuses a recycled row when one is offered and inflates item_search only when there is
        // none.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_search, parent, false);
        }
        // Row source follows mode: predictions in mode 1, saved addresses when cachedPlaces has
        // entries, and predictions otherwise.
        if (mode == 1) {
            AutocompletePrediction item;


            item = predictions.get(position);

            TextView textView1 = (TextView) view.findViewById(R.id.textview_title);
            TextView textView2 = (TextView) view.findViewById(R.id.subtitle);

            // Sets the primary and secondary text for a row.

            if (item != null) {
                // A null style argument makes getPrimaryText and getSecondaryText return the text
                // without any span styling.
                textView1.setText(item.getPrimaryText(null));
                textView2.setText(item.getSecondaryText(null));
            }
        } else if (cachedPlaces != null && cachedPlaces.size() > 0 && cachedPlaces.size() >= position) {
            AddressItem item;


            item = cachedPlaces.get(position);

            TextView textView1 = (TextView) view.findViewById(R.id.textview_title);
            TextView textView2 = (TextView) view.findViewById(R.id.subtitle);

            if (item != null) {
                // Address rows put the name in the title and the location in the subtitle, as
                // prediction rows put the place above its address.
                textView1.setText(item.name);
                textView2.setText(item.location);
            }
        } else {
            AutocompletePrediction item;


            item = predictions.get(position);

            TextView textView1 = (TextView) view.findViewById(R.id.textview_title);
            TextView textView2 = (TextView) view.findViewById(R.id.subtitle);

            // Sets the primary and secondary text for a row.

            if (item != null) {
                textView1.setText(item.getPrimaryText(null));
                textView2.setText(item.getSecondaryText(null));
            }
        }


        return view;
    }


    private ArrayList<AutocompletePrediction> fetchPredictions(CharSequence constraint) {
        // First Google query after construction: starts FetchPlaceDetailsTask with the "Google
        // Autocomplete" label and searchTag, then begins a new session token. Later calls skip
        // this block.
        if (sessionPending) {
            FetchPlaceDetailsTask task = new FetchPlaceDetailsTask(getContext(), "Google Autocomplete", searchTag);
            task.execute();
            sessionPending = false;
            sessionToken =
                    AutocompleteSessionToken.newInstance();
        }
        // Submit the query to the autocomplete API and wait for the results.
        if (sessionToken == null) {
            sessionToken =
                    AutocompleteSessionToken.newInstance();
        }
        Log.d("safiyas ", "hi opps i called google now" + sessionToken);
        // Predictions are limited to country code IN and carry the current session token.
        FindAutocompletePredictionsRequest.Builder requestBuilder = FindAutocompletePredictionsRequest.builder()
                .setQuery(constraint.toString()).setCountry("IN").setSessionToken(sessionToken);
        Task<FindAutocompletePredictionsResponse> autocompletePredictions = placesClient.findAutocompletePredictions(requestBuilder.build());
        try {
            // Blocks the calling thread for up to 60 seconds. Tasks.await is not allowed on the
            // main thread, and performFiltering runs on a worker thread.
            Tasks.await(autocompletePredictions, 60L, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            // Failures and timeouts are only printed; the isSuccessful test below then returns
            // null, which performFiltering counts as zero results.
            e.printStackTrace();
        }

        // A task still unfinished after the timeout reports isSuccessful as false, so it also
        // yields null.
        if (autocompletePredictions.isSuccessful() && autocompletePredictions.getResult() != null) {
            FindAutocompletePredictionsResponse result = autocompletePredictions.getResult();
            return (ArrayList<AutocompletePrediction>) result.getAutocompletePredictions();
        } else {
            return null;
        }


    }


}
