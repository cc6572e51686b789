/*
 * Keeps a private copy of the items it is built with and serves rows from whichever list the last
 * filter pass published. The filter runs a case-insensitive substring match over that copy and
 * hands the result to publishResults. publishResults swaps the shown list and refreshes the view,
 * and getCount and getItem read only that list.
 */
package helper;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An ArrayAdapter whose filter keeps the items whose text contains the query anywhere, case
 * ignored. An empty query shows every item again.
 */
public class SearchAdapter<T> extends ArrayAdapter<T> {

    private final List<T> allItems;
    private List<T> shownItems;
    private Filter filter;

    public SearchAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
        // Copied once here, so the full list a filter searches is fixed at construction; items
        // later added through the base class's own methods reach neither the filter nor the shown
        // list.
        allItems = new ArrayList<T>(objects);
        shownItems = allItems;
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public T getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public Filter getFilter() {
        // One filter instance is made on first use and reused for every later query.
        if (filter == null) {
            filter = new ContainsFilter();
        }
        return filter;
    }

    private class ContainsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<T> matches;
            if (constraint == null || constraint.length() == 0) {
                // The full list itself is published, not a copy, so getCount returns to the size
                // of the starting list.
                matches = allItems;
            } else {
                // Locale.ROOT keeps lower-casing the same whatever the device locale; for example
                // "BRIGHT" becomes "bright" and matches "093 - All Things Bright and Beautiful".
                String query = constraint.toString().toLowerCase(Locale.ROOT);
                matches = new ArrayList<T>();
                for (T item : allItems) {
                    // Each item is matched through its string form, so a null item is compared as
                    // "null".
                    if (String.valueOf(item).toLowerCase(Locale.ROOT).contains(query)) {
                        matches.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shownItems = (List<T>) results.values;
            notifyDataSetChanged();
        }
    }
}
