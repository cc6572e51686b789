package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import adapters.FilterAdapter;

import com.ogoti.sfwhymnal.R;

public class popupSheetSearch extends AppCompatActivity {

    public SharedPreferences preferences;
    ListView listView;

    FilterAdapter<String>  adapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // get the search menu item
        MenuItem searchItem = menu .findItem(R.id.search);

        // preferences is read here without a null check, so it must be assigned before the menu is
        // created. White is used when no colour has been saved.
        final int textcolor = preferences.getInt("last_apptextcolor", Color.WHITE);

        //search icon colour
        Drawable upArrow = searchItem .getIcon();
        if (upArrow != null) {
            // mutate() gives this icon its own drawable state, so the tint below does not spread
            // to other users of the same icon resource.
            upArrow.mutate();
            upArrow.setColorFilter(textcolor, PorterDuff.Mode.SRC_ATOP);
        }

        MenuItem FavSearch = menu .findItem(R.id.favorites);
        FavSearch.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem arg0) {
                Intent intent;
                intent = new Intent(getApplicationContext(), Favorites.class);
                startActivity(intent);
                return true;
            }
        });
        MenuItem settingsSearch = menu .findItem(R.id.action_settings);
        Drawable searchicon = settingsSearch .getIcon();
        if (searchicon != null) {
            searchicon.mutate();
            searchicon.setColorFilter(textcolor, PorterDuff.Mode.SRC_ATOP);
        }

        final SearchView searchView = (SearchView) searchItem .getActionView();
        searchView.setQueryHint("Search hymns by numbers and titles");  // hint text

        // The framework id is looked up by name at run time. A result of 0 makes findViewById
        // return null, and the setTextColor call below would then fail.
        int SearchTextId = getResources().getIdentifier("android:id/search_src_text", null, null);

        final EditText searchText = (EditText) searchView.findViewById(SearchTextId);
        searchText.setTextColor(textcolor);
        searchText.setHintTextColor(textcolor);
        searchText.setImeOptions(EditorInfo.IME_ACTION_GO);
        searchText.setOnClickListener(new View.OnClickListener() {

            // The count lives in this listener, so each time the menu is created the first tap
            // starts again on the number keypad.
            private int clickCount = 0;

            @Override
            public void onClick(View v) {
                clickCount++;

                // Each click toggles between the number keypad and text input.
                if (clickCount % 2 != 0)
                    searchText.setInputType(InputType.TYPE_CLASS_NUMBER); //number keypad
                else
                    searchText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
            }
        });



        // Opens and focuses the search view when the search icon is clicked

        searchItem .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Set iconfied false/true after clicking search icon
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();

                // Animating textHint
                Handler mHandler = new Handler();
                // The three posts run at 2, 4 and 6 seconds after the tap. Each one replaces the
                // ellipsize mode set by the one before, moving it from START to MIDDLE to END.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.START);
                    }
                }, 2000);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    }
                }, 4000);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }, 6000);
                // Returning false lets the menu item go on to expand its action view as usual.
                return false;
            }
        });


        searchItem .setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // Return true to expand action view
            }
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                // Clearing the query resets the list filter.
                searchText.setText("");
                return true; // Return true to collapse action view
            }
        });



        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Submitting opens the first matching item.
            @Override
            public boolean onQueryTextSubmit(String s) {


                if (adapter.getCount() > 0){
                    try{
                        // The null view and id 0 stand for the first row of the list as it is now
                        // filtered. Any exception thrown by the click handler is caught and
                        // printed, so it does not close the activity.
                        listView.performItemClick(null, 0 ,0);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {

                // Filtering runs asynchronously, so a submit right after typing can still see the
                // count from the previous filter.
                adapter.getFilter().filter(text);
                return true;
            }
        });

        // Returning the superclass result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }


}
