package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import com.ogoti.sfwhymnal.R;

import adapters.SearchListAdapter;

public class popupSearch extends AppCompatActivity {

    SearchListAdapter<String> adapter;
    ListView listView;
    public SharedPreferences preferences;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

         MenuItem search_item = menu.findItem(R.id.search);
        // The preferences field must be assigned before the menu is built. The default 0xFFFFFFFF
        // is opaque white.
        int selectedTextColor = preferences.getInt("last_apptextcolor", 0xFFFFFFFF);

        Drawable searchDrawMenuIcon = search_item.getIcon();
        if (searchDrawMenuIcon != null) {
            // mutate() gives this icon its own state, so the tint does not spread to other users
            // of the same drawable resource.
            searchDrawMenuIcon.mutate();
            searchDrawMenuIcon.setColorFilter(selectedTextColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Select favorite songs
        menu.findItem(R.id.favorites).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                Intent nexts = new Intent(getApplicationContext(), Favorites.class);
                startActivity(nexts);
                return true;
            }
        });

        // Tint the settings icon with the text colour
        MenuItem settings_item = menu.findItem(R.id.action_settings);
        Drawable settingsDrawMenuIcon = settings_item.getIcon();

        if (settingsDrawMenuIcon != null) {
            settingsDrawMenuIcon.mutate();
            settingsDrawMenuIcon.setColorFilter(selectedTextColor, PorterDuff.Mode.SRC_ATOP);
        }

        SearchView searchView = (SearchView) search_item.getActionView();

        searchView.setQueryHint("Search hymns by numbers and titles");

        // The inner text field is found through the platform's own id name, since SearchView has
        // no public accessor for it.
        final EditText searchText = (EditText) searchView.findViewById(getResources().getIdentifier("android:id/search_src_text", null, null));

        searchText.setTextColor(selectedTextColor);
        searchText.setHintTextColor(selectedTextColor);
        // 2 is EditorInfo.IME_ACTION_GO, the keyboard's action key.
        searchText.setImeOptions(2);

        // Each tap toggles the keyboard between numbers and text
        searchText.setOnClickListener(new View.OnClickListener() {

            // The count belongs to this listener. Odd taps (the first, third, and so on) switch to
            // a numeric keyboard, and even taps switch back to text.
            int clickCounter = 0;
            @Override
            public void onClick(View view) {

                clickCounter++;

                if (clickCounter % 2 != 0) {
                    searchText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {

                    searchText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

                }

            }
        });

        search_item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem mi) {
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();

                final Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.START);
                    }
                };
                // Each tap on the search item queues all three runnables. The ellipsis moves to
                // the start after 2 s, the middle after 4 s and the end after 6 s, so END is what
                // stays. Repeated taps queue further sets.
                handler.postDelayed(r, 2000);
                Runnable r2 = new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    }
                };
                handler.postDelayed(r2, 4000);
                Runnable r3 = new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.END);
                    }
                };
                handler.postDelayed(r3, 6000);
                // Returning false leaves the default handling in place, so the action view still
                // expands.
                return false;
            }

        });

        search_item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem mi) {
                // Clearing the text on collapse sends an empty query, which resets the list
                // filter.
                searchText.setText("");
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem mi) {

                // Returning true allows the expansion to go ahead.
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // On submit, the first filtered row is opened as if tapped. The count check makes
                // sure position 0 exists. Any exception from the click handler is only printed.
                if(adapter.getCount()>0){
                    try {
                        listView.performItemClick(null, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Filtering runs asynchronously, so the adapter count read on submit reflects the
                // last filter that has finished.
                adapter.getFilter().filter(query);
                return true;
            }

        });

        return super.onCreateOptionsMenu(menu);
    }

}
