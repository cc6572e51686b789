package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ogoti.sfwhymnal.R;

import helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the hymns tagged as favourites. A single tap opens the hymn's screen; DoubleClickFilter
 * tells a single tap from a double one.
 */
public class Favorites extends AppCompatActivity {

    // The number at the start of a title, without its leading zeros, and with a letter suffix
    // kept: "094 - ..." gives 94, "891a - ..." gives 891a.
    private static final Pattern HYMN_NUMBER = Pattern.compile("^0*(\\d+[a-z]?)");

    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites);

        // getFavorites gives null while nothing has been saved.
        ArrayList<String> favoriteHymns = new ThemeHelper(this).getFavorites(this);
        if (favoriteHymns == null) {
            favoriteHymns = new ArrayList<String>();
        }

        adapter = new ArrayAdapter<String>(this, R.layout.list_view, R.id.tv_list_view, favoriteHymns);
        ListView listView = (ListView) findViewById(R.id.lv_favorites);
        listView.setAdapter(adapter);
        // One filter handles every tap in the list; it tells single taps from double ones and
        // calls back openFavorite.
        listView.setOnItemClickListener(new DoubleClickFilter(this));
    }

    /**
     * Opens the screen of the favourite at this position: "Hymn" and the title's number, for
     * example Hymn94 for "094 - ...".
     */
    void openFavorite(int position) {

        // A title without leading digits does not match, and the tap opens nothing.
        Matcher matcher = HYMN_NUMBER.matcher(adapter.getItem(position));
        if (matcher.find()) {
            try {
                // The class is looked up by name, so a number with no matching Hymn class only
                // prints the exception.
                Class<?> hymnClass = Class.forName("com.dordevik.songsforworshippro.Hymn" + matcher.group(1));
                startActivity(new Intent(this, hymnClass));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
