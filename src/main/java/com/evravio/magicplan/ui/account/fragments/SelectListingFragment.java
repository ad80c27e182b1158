/*
 * Loads a list of listings for a plan and lets the user pick one, returning the pick to the
 * calling activity. On each resume it reads the plan id, base URL and optional account and
 * customer key from the host activity's intent. It builds a GET query from the user's email, the
 * plan's location, its non-empty address fields and any stored OAuth access token. The request
 * runs in a background task, and the result comes back through a weakly held callback. The
 * callback either finishes the activity with an OK or canceled result, or fills the list so a
 * tapped row, sometimes after a confirmation dialog, returns its ID as RESULT_OK.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.environment.Localization;
import com.evravio.magicplan.core.swig.Listing;
import com.evravio.magicplan.core.swig.ListingResponse;
import com.evravio.magicplan.core.swig.ListingVector;
import com.evravio.magicplan.core.swig.OAuthCredentials;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.network.NetworkHelper;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.UiUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectListingFragment extends BaseFragment {

    /**
     * Intent extra keys read in onResume: the customer key is sent as the "key" query parameter,
     * and the export config id picks which OAuth credentials are read and, on a 403 status, reset.
     */
    public static final String EXTRA_CUSTOMER_KEY = "customerKey";
    public static final String EXTRA_EXPORT_CONFIG_ID = "EXTRA_EXPORT_CONFIG_ID";

    protected ListView mCells;
    protected ListingAdapter mAdapter;
    /**
     * Listings from the latest response that had any; shared by the callback, which copies it into
     * the adapter's list, and by getView, which reads rows from it by position, so both must hold
     * the same items in the same order.
     */
    ListingVector mListingVector;
    ViewGroup mMainView;
    private String exportConfigId;

    /**
     * Status that, with no listings, ends the screen as OK, and in onError selects the link
     * message instead of the server's text.
     */
    private static final int STATUS_USER_NOT_FOUND = 14;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mMainView = (ViewGroup) inflater.inflate(R.layout.fragment_select_listing, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("ExportSendToCustomer::Show");
    }

    /**
     * Runs on every resume, so the request is sent again each time the fragment comes back to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent i = getLifecycleActivity().getIntent();
        // The "?" is appended before the presence check; when the "url" extra is absent the check
        // below skips the whole request.
        String url = i.getStringExtra("url") + "?";
        String uuid = i.getStringExtra("planId");

        if (uuid != null && i.hasExtra("url")) {
            final String account = (String) i.getSerializableExtra("account");
            final String customerKey = (String) i.getSerializableExtra(EXTRA_CUSTOMER_KEY);
            exportConfigId = i.getStringExtra(EXTRA_EXPORT_CONFIG_ID);

            PlanMeta plan = PlanManager.Instance().getMeta(uuid);
            final String street = plan.getAddress().getStreet();
            final String city = plan.getAddress().getCity();
            final String province = plan.getAddress().getProvince();
            final String country = plan.getAddress().getCountry();
            final String postalcode = plan.getAddress().getPostalCode();

            // HashMap gives no fixed order, so query parameters may appear in any order.
            Map<String, String> params = new HashMap<>();

            params.put("email", Preferences.getEmail());
            params.put("plan", uuid);
            params.put("language", Localization.LanguageCode());
            params.put("country", Locale.getDefault().getCountry());
            params.put("latitude", String.valueOf(plan.getLocation().getLatitude()));
            params.put("longitude", String.valueOf(plan.getLocation().getLongitude()));

            if (customerKey != null)
                params.put("key", customerKey);

            if (account != null)
                params.put("ref", account);

            if (street != null && street.length() > 0)
                params.put("street", street);

            if (city != null && city.length() > 0)
                params.put("city", city);

            if (province != null && province.length() > 0)
                params.put("province", province);

            if (country != null && country.length() > 0)
                params.put("countryname", country);

            if (postalcode != null && postalcode.length() > 0)
                params.put("postalcode", postalcode);

            // Add access token, if we have one.
            OAuthCredentials credentials = new OAuthCredentials(exportConfigId);
            // An empty token means none is stored, so no access_token parameter is sent.
            if (!credentials.getMAccessToken().isEmpty()) {
                params.put("access_token", credentials.getMAccessToken());
            }

            //build (GET) and send request
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Only values are percent-encoded; keys go in as written and a trailing "&" is
                // left, e.g. plan "a b" adds "plan=a%20b&".
                url += entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())) + "&";
            }

            // The task holds this callback weakly; the field keeps it alive while the fragment
            // exists.
            GetListingAsyncTask getListingAsyncTask = new GetListingAsyncTask(getListingCallback);
            getListingAsyncTask.execute(url);
        }
    }

    /**
     * Handles the task result on the main thread: a null response goes to onError, no listings end
     * the screen by status, otherwise the list is shown.
     */
    private ISimpleTaskCallback<Pair<ListingResponse, ListingVector>> getListingCallback = new ISimpleTaskCallback<Pair<ListingResponse, ListingVector>>() {
        @Override
        public void onSuccess(Pair<ListingResponse, ListingVector> data) {
            ListingResponse listingResponse = data.first;
            ListingVector listingVector = data.second;
            // A response with no listings keeps the vector from an earlier request. The empty
            // check below looks only at this response.
            if (listingVector != null) {
                mListingVector = listingVector;
            }
            // The vector is stored before this check, so a result that arrives after the activity
            // is gone still updates mListingVector but touches no UI.
            if (getLifecycleActivity() == null) {
                return;
            }

            // A null response means the request threw, returned no body, or the task was given
            // nothing, and it is shown as the generic error.
            if (listingResponse == null) {
                onError(null);
                return;
            }

            // The task sets a vector only for status 0, so status 2 or 14 always lands here;
            // status 0 with an empty list also finishes as OK.
            if (listingVector == null || listingVector.size() <= 0) {
                // No listings to choose from: these statuses end the screen without an error
                if ((listingResponse.getStatus() == 0 ||
                        listingResponse.getStatus() == 2 ||
                        listingResponse.getStatus() == STATUS_USER_NOT_FOUND) && getLifecycleActivity() != null) {
                    getLifecycleActivity().setResult(Activity.RESULT_OK);
                    getLifecycleActivity().finish();
                } else {
                    onError(listingResponse);
                }
                return;
            }

            // Used only to fill the replacement warning.
            String customer = (String) getLifecycleActivity().getIntent().getSerializableExtra("customer");

            ArrayList<Listing> cells = new ArrayList<Listing>(mListingVector.size());
            for (int i = 0; i < mListingVector.size(); i++)
                cells.add(mListingVector.get(i));

            mCells = mMainView.findViewById(R.id.listView);

            mAdapter = new ListingAdapter(getLifecycleActivity(), 0, 0, cells);
            mCells.setAdapter(mAdapter);

            final String finalCustomer = customer;
            final ArrayList<Listing> finalCells = cells;
            // The position i indexes finalCells, the same items getView shows.
            mCells.setOnItemClickListener((adapterView, view, i, l) -> {
                Listing listing = finalCells.get(i);
                // For flagged listings, done runs only from the dialog's onOk, so declining leaves
                // the list open.
                if (listing.mustWarn()) {
                    AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
                        @Override
                        public void onOk() {
                            done(listing);
                        }
                    });
                    Bundle bundle = new Bundle();
                    // ReplaceProject is formatted with the listing name first and the customer
                    // second.
                    bundle.putString("Message", String.format(SelectListingFragment.this.getString(R.string.ReplaceProject), listing.getName(), finalCustomer));
                    bundle.putString("Cancel", SelectListingFragment.this.getString(R.string.Cancel));
                    alertDialogFragment.setArguments(bundle);
                    alertDialogFragment.show(getLifecycleActivity().getSupportFragmentManager(), null);
                } else
                    done(listing);
            });
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Returns the chosen listing's ID under the "listing" extra and closes the host activity.
     */
    protected void done(Listing listing) {
        Intent data = new Intent();
        data.putExtra("listing", listing.getID());
        getLifecycleActivity().setResult(Activity.RESULT_OK, data);
        getLifecycleActivity().finish();
    }

    /**
     * Shows a toast and closes with RESULT_CANCELED. The message is the link text for status 14,
     * else the server's non-empty message, else the FTPError string. For example, status 403 with
     * message "Forbidden" toasts "Forbidden" and also resets the stored credentials, so the next
     * request sends no access token.
     */
    void onError(final ListingResponse listingResponse) {
        if (getLifecycleActivity() == null)
            return;
        getParentActivity().runOnUiThread(() -> {
            String message;
            if (listingResponse != null && listingResponse.getStatus() == STATUS_USER_NOT_FOUND) {
                message = getString(R.string.FloorplannerLink);
            } else if (listingResponse != null && listingResponse.getMessage() != null && listingResponse.getMessage().length() != 0) {
                message = listingResponse.getMessage();
            } else {
                message = getLifecycleActivity().getString(R.string.FTPError);
            }
            if (listingResponse != null && listingResponse.getStatus() == 403) {
                new OAuthCredentials(exportConfigId).reset();
            }
            UiUtil.toast(getContext(), message);
            getLifecycleActivity().setResult(Activity.RESULT_CANCELED);
            getLifecycleActivity().finish();
        }, true);
    }

    /**
     * Static, holding only a weak callback reference, so the running task does not keep the
     * fragment from being collected.
     */
    private static class GetListingAsyncTask extends AsyncTask<String, Void, Pair<ListingResponse, ListingVector>> {

        private WeakReference<ISimpleTaskCallback<Pair<ListingResponse, ListingVector>>> callbackReference;

        GetListingAsyncTask(ISimpleTaskCallback<Pair<ListingResponse, ListingVector>> callback) {
            this.callbackReference = new WeakReference<>(callback);
        }

        @Override
        protected Pair<ListingResponse, ListingVector> doInBackground(String... strings) {
            String response = null;
            ListingResponse listingResponse = null;
            ListingVector listingVector = null;
            try {
                // Any exception is printed and leaves response null, which the callback treats as
                // a failed request.
                response = NetworkHelper.INSTANCE.sendGenericHttpRequest(strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (response != null) {
                listingResponse = new ListingResponse();

                // If parsing fails, the response object is still returned with its vector null,
                // and the callback then acts on its status.
                if (listingResponse.parse(response, Localization.LanguageCode())) {
                    if (listingResponse.getStatus() == 0)
                        listingVector = listingResponse.getListings();
                }
            }
            return new Pair<>(listingResponse, listingVector);
        }

        @Override
        protected void onPostExecute(Pair<ListingResponse, ListingVector> data) {
            super.onPostExecute(data);
            // If the callback has been collected, the result is dropped silently.
            if (callbackReference.get() != null) {
                callbackReference.get().onSuccess(data);
            }
        }
    }

    /**
     * Builds each row itself in getView, so the resource ids passed to the superclass as 0 are not
     * used to inflate views.
     */
    private class ListingAdapter extends ArrayAdapter<Listing> {
        ListingAdapter(Context context, int resId, int viewId, List<Listing> cells) {
            super(context, resId, viewId, cells);
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // Reused rows keep their ViewHolder in the tag; only new rows inflate the layout and
            // look up the two text views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_account_listing, null);

                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.description = (TextView) convertView.findViewById(R.id.description);
                convertView.setTag(holder);
            }

            Listing cell = mListingVector.get(position);

            holder = (ViewHolder) convertView.getTag();

            holder.title.setText(cell.getName());
            holder.description.setText(cell.getDescription());

            return convertView;
        }
    }

    class ViewHolder {
        TextView title;
        TextView description;
    }
}
