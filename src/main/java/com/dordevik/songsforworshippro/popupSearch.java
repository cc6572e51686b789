/*
 * Shows a full-window, themed list of hymn titles that the user can filter from a search field in
 * the toolbar and open one at a time. onCreate reads the dark-mode choice, colours and font size
 * from shared preferences, loads the titles from a string array, builds a map from each title to
 * its index and attaches a list adapter whose rows show a title with a favourite icon. A tap maps
 * the tapped title back to its index in the full array and starts the matching per-hymn activity.
 * A long press toggles that title in the stored favourites, using the icon tag that the adapter
 * set as the current state. onCreateOptionsMenu relies on the preferences field and the adapter
 * created in onCreate, filters the adapter as the user types and opens the first remaining row
 * when the query is submitted.
 */
package com.dordevik.songsforworshippro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ogoti.sfwhymnal.R;

import helpers.ThemeHelper;
import helper.SearchAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Activity that keeps all of its list and search state in fields. onCreate fills them, and the
 * adapter's getView, the tap and long-press listeners and the menu callbacks read them afterwards,
 * so none of those paths can do useful work before onCreate has finished its setup.
 */
public class popupSearch extends AppCompatActivity{

	/**
	 * Every title from the array_hymn string array, in array order. A title's position in this
	 * list is the number the tap handler uses to choose which page to open, and the adapter is
	 * built over this same list.
	 */
	ArrayList<String> hymnTitles;
	/**
	 * Favourite titles as returned by the favourites helper. The list is loaded once in onCreate
	 * and then replaced by a fresh load each time a row asks whether its title is a favourite.
	 */
	ArrayList<String> favoriteHymns;
	/**
	 * Filtering list adapter over hymnTitles. Both item listeners read titles through it with
	 * getItem, so a row position is resolved against the rows currently shown and not against the
	 * full array.
	 */
	SearchAdapter<String> adapter;
	/**
	 * Maps each title to its zero-based position in hymnTitles and is filled once near the end of
	 * onCreate. When two titles are equal the later put overwrites the earlier one, so both
	 * resolve to the later index.
	 */
	HashMap<String, Integer> hymnIndex =  new HashMap<String, Integer>();
 	/**
 	 * Holds the Intent most recently built by the tap handler. Each launch reassigns it, and it is
 	 * used only right after it is built.
 	 */
 	Intent hymnIntent;
 	Activity activity;
 	/**
 	 * Row title text size, read again from the spinner preferences on every getView call. The
 	 * default there is 19, and setTextSize with one argument treats the value as scaled pixels.
 	 */
 	int fontSize=0;
 	/**
 	 * Either a drawable resource id or a raw colour value for the action bar background, read from
 	 * preferences. onCreate tries it as a resource first and falls back to treating it as a
 	 * colour.
 	 */
 	int appColor;
	/**
	 * Handle on the colour preferences file. onCreate assigns it, and the row binder and
	 * onCreateOptionsMenu read it later, so neither may run before that assignment.
	 */
	public SharedPreferences preferences;
	/**
	 * Name of the preferences file that holds every colour setting read here. Changing it points
	 * all the colour lookups, including the favourite icon tint and menu tint, at a different
	 * file.
	 */
	public String prefsName = "color_value";
    /**
     * The list that shows the adapter's rows. onQueryTextSubmit also clicks its first row from
     * code.
     */
    ListView listView;
    /**
     * Darkens everything drawn in the container by adding a black drawable to its overlay. The
     * overlay draws above the container's children, so the dim covers them instead of sitting
     * behind them.
     */
    private static void dimBackground(ViewGroup container) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        // The bounds come from the container's size at the moment of the call. A view that has not
        // been laid out yet reports 0 by 0, which leaves the dim with no area.
        dim.setBounds(0, 0, container.getWidth(), container.getHeight());
        dim.setAlpha(200); // Dim level. 0 (completely transparent) - 255 (completely opaque)
        // ViewGroup overlays exist only from API 18, so on older devices this method adds nothing
        // and the window is left undimmed.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewGroupOverlay overlay = container.getOverlay();
            // Each call adds another drawable, and none are removed here. Calling this method
            // twice therefore stacks two dims of alpha 200 over the same area.
            overlay.add(dim);
        }
    }

    /**
     * Runs when the system hands a configuration change, such as a rotation, to this activity
     * instead of recreating it. It resizes the window to 97 percent of the new screen size,
     * centres it again and dims the root view once more.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The superclass call must come first. The Activity framework requires every override of
        // onConfigurationChanged to call it and throws if it is skipped.
        super.onConfigurationChanged(newConfig);

        LinearLayout l=(LinearLayout) findViewById(R.id.rl_popup_search);
        ViewGroup.LayoutParams params = l.getLayoutParams();

        //set height and width here


		DisplayMetrics dm = getResources().getDisplayMetrics();
        // The display metrics are read after the change, so widthPixels and heightPixels already
        // reflect the new orientation. The 97 percent used here is smaller than the 100 percent
        // used in onCreate, so the window becomes slightly smaller than the screen after the first
        // rotation.
        int percentWidth=97, percentHeight=97;
		// The size comes from pixels scaled by the percentage. For example, 1080 px * 0.97 =
		// 1047.6, which is cast down to 1047.
		double screenWidth = dm.widthPixels*((double )percentWidth/100);
        double screenHeight = dm.heightPixels*((double)percentHeight/100);
        // setLayout takes whole pixels, so both sizes are cast down to int before they are applied
        // to the window.
        getWindow().setLayout((int) screenWidth, (int) screenHeight);
        // A transparent window background lets whatever lies underneath show through any area that
        // the layout does not cover.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window's current attributes are fetched, edited and then written back with
        // setAttributes. Changing the returned object alone does not update the window.
        WindowManager.LayoutParams params1 = getWindow().getAttributes();
        // With centre gravity, x and y act as pixel offsets from the centred position: no
        // horizontal shift here, and a vertical offset of -20.
        params1.gravity = Gravity.CENTER;
        params1.x = 0;
        params1.y = -20;

        // Writing the attributes back applies the gravity and both offsets in a single window
        // update.
        getWindow().setAttributes(params1);
        // The root of the decor view is dimmed, so the dim covers the whole window content.
        // Because dimBackground adds a new drawable on every call, each configuration change adds
        // one more dim.
        dimBackground((ViewGroup) getWindow().getDecorView().getRootView());
    }

	/**
	 * Helper constructed at the start of onCreate. It reports the dark-mode choice and reads, adds
	 * and removes favourite titles; the adapter and the long-press handler both go through it.
	 */
	ThemeHelper favorites;
	/**
	 * Builds the whole screen in a fixed order: theme mode, content view, toolbar colours, list
	 * colours, window size and dim, title data, adapter, title index, then the tap and long-press
	 * listeners. Later steps read fields that earlier steps set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		favorites = new ThemeHelper(this);
		// The night mode is set before super.onCreate so that the compat delegate creates the
		// activity with the chosen light or dark resources, instead of switching after the
		// activity has been created.
		if (favorites.isDarkMode()) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, because every view lookup in this
		// method searches this content.
		setContentView(R.layout.popup_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar, so the later getSupportActionBar calls style
        // this toolbar. Those calls need this line to run first.
        setSupportActionBar(toolbar);
		// Every colour lookup below reads the "color_value" preferences file.
		preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The default is a drawable resource id, but the same key can also hold a plain colour
        // value. That is why the next lines try both readings.
        appColor=preferences.getInt("last_appcolor", R.drawable.blue_or1);
        // getDrawable throws when the stored number is not a drawable resource id, for example
        // when it holds an ARGB colour int. The catch then paints the bar with that same number as
        // a solid colour.
        try{
			getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(appColor));
        }catch(Exception e){
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(appColor));
        }
		// Title text colour for the action bar, white by default. onCreateOptionsMenu reads the
		// same key again to tint the menu icons and the search text.
		int apptextcolor=preferences.getInt("last_apptextcolor", Color.WHITE);
		Spannable text = new SpannableString("Search");
		// The span runs from 0 to text.length(), which is 6 for "Search", so the whole title takes
		// the stored colour. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
		// span.
		text.setSpan(new ForegroundColorSpan(apptextcolor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(text);
		// getOverflowIcon can return null, so the icon is tinted only when one exists.
		final Drawable overflow = toolbar.getOverflowIcon();
		if (overflow != null) {
			// Wrapping gives a drawable that DrawableCompat can tint on every API level. mutate
			// keeps the tint from reaching other places that share the same drawable state.
			Drawable wrapDrawable = DrawableCompat.wrap(overflow);
			DrawableCompat.setTint(wrapDrawable.mutate(), apptextcolor);
			toolbar.setOverflowIcon(wrapDrawable);
		}
		// The list is looked up once and kept in a field, because the menu's submit handler later
		// clicks its first row.
		listView = (ListView) findViewById(R.id.ListViewHymn);
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = getTheme();
		// resolveAttribute with resolveRefs set to true writes the theme's backgroundcolor value
		// into typedValue.data. That gives the list a default background that follows the current
		// light or dark theme.
		theme.resolveAttribute(R.attr.backgroundcolor, typedValue, true);
		int backgroundcolor = typedValue.data;
		// A saved background colour, when present, replaces the theme value. With no saved value,
		// getInt returns the theme value from the line above unchanged.
		backgroundcolor=preferences.getInt("last_backgroundcolor", backgroundcolor);
		listView.setBackgroundColor(backgroundcolor);
		theme.resolveAttribute(R.attr.textcolor, typedValue, true);
		// The indexcolor resource serves only as the fallback. A stored title colour wins whenever
		// one exists.
		int indexcolor=getResources().getColor(R.color.indexcolor);
		
		// Declared final so that the anonymous adapter below can capture it. Every row title is
		// drawn in this one colour.
		final int titleColor=preferences.getInt("last_titletextcolor", indexcolor);
        LinearLayout l=(LinearLayout) findViewById(R.id.rl_popup_search);
        ViewGroup.LayoutParams params = l.getLayoutParams();

        //set height and width here


        DisplayMetrics dm = getResources().getDisplayMetrics();
        // At 100 percent the window takes the full screen width and height in pixels.
        int percentWidth=100, percentHeight=100;
        // percentWidth is cast to double before the division so the fraction is kept. In int
        // arithmetic 97 / 100 would be 0, which matters for the 97 percent used in
        // onConfigurationChanged; here 100 / 100.0 is 1.0, so 1080 pixels stay 1080.
        double screenWidth = dm.widthPixels*((double )percentWidth/100);
        double screenHeight = dm.heightPixels*((double)percentHeight/100);
        // Same window sizing, transparency and centring as in onConfigurationChanged, but at full
        // screen size. A later configuration change replaces these values with the 97 percent
        // ones.
        getWindow().setLayout((int) screenWidth, (int) screenHeight);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params1 = getWindow().getAttributes();
        params1.gravity = Gravity.CENTER;
        params1.x = 0;
        params1.y = -20;

        getWindow().setAttributes(params1);
        dimBackground((ViewGroup) getWindow().getDecorView().getRootView());
		// The titles are copied into a resizable ArrayList, because Arrays.asList on its own
		// returns a fixed-size view of the array. The adapter, the title array and the index map
		// are all built from this list.
		hymnTitles = new ArrayList<String>(Arrays.asList(getResources()
				.getStringArray(R.array.array_hymn)));

		// Loaded here so the list exists before the first row is bound. isFavorite loads it again
		// on every check.
		favoriteHymns= favorites.getFavorites(this);
	    // Adapter subclass that binds each title row. It sets the title's text, size and colour,
	    // plus a favourite icon whose image and tag reflect whether the title is stored as a
	    // favourite.
	    adapter = new SearchAdapter<String>(this, R.layout.list_view, R.id.tv_list_view,hymnTitles) {
			// Caches a row's two child views so that a recycled row can skip the findViewById
			// calls.
			class ViewHolder {
				final TextView titleView;
				final ImageView favIcon;
				public ViewHolder(View view) {
					titleView = (TextView) view.findViewById(R.id.tv_list_view);
					favIcon = (ImageView) view.findViewById(R.id.iv_lv_fav);

				}
			}

	        private Context context;
			// Builds or reuses the row view for one position. A null convertView is inflated and
			// gets a holder as its tag; otherwise the holder stored on the recycled view is
			// reused. Every visible property is then set again, because a recycled row still shows
			// the previous title's state.
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// getItem reads through the adapter, so after filtering, position 0 is the first
				// matching title rather than the first title in the array.
				String hymn = getItem(position);
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				final ViewHolder holder;
				// convertView is null only when the list has no spare row to recycle. Only then is
				// a new row inflated and its holder attached with setTag.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.list_view, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// The font size lives in a separate spinner_value preferences file and is read on
				// every row bind. A changed size therefore shows up as rows are bound again,
				// without rebuilding the adapter.
				SharedPreferences spinnerPreferences = getSharedPreferences("spinner_value", Context.MODE_PRIVATE);
				fontSize=spinnerPreferences.getInt("last_val", 19);
				holder.titleView.setTextSize(fontSize);//fontsize

				holder.titleView.setText(hymn);
				holder.titleView.setTextColor(titleColor);
                // The title is fetched a second time for the favourite check. It is the same value
                // as hymn above.
                String tempStr=getItem(position);
                // Icon tint used when no favourite colour has been saved under last_favcolor.
                int def_favr_color=Color.parseColor("#6D0D6D");
                int favr_icon_tint = preferences.getInt("last_favcolor", def_favr_color);
                // The image and the tag are both set on every bind, so a recycled row never keeps
                // the previous title's favourite state. The tag string is the only state that the
                // long-press handler reads.
                if(isFavorite(tempStr)){
                    holder.favIcon.setImageResource(R.drawable.favorite);
                    // The tag pink marks a stored favourite. The long-press handler treats any tag
                    // other than white as this state and removes the favourite.
                    holder.favIcon.setTag("pink");
                }
                else{
                    holder.favIcon.setImageResource(R.drawable.favorite_not_tagged);
                    // The tag white marks a title that is not a favourite, and the long-press
                    // handler turns it into an add.
                    holder.favIcon.setTag("white");
                }
                // Tint the icon with the saved favourite color.
                holder.favIcon.setColorFilter(favr_icon_tint, PorterDuff.Mode.SRC_ATOP);
				return convertView;
			}
            // Reports whether the given title equals one of the stored favourites. It compares
            // with String.equals, so the match is exact and case-sensitive: "Title" does not match
            // "title".
            public boolean isFavorite(String tempStr){
                //Reloading
                favoriteHymns= favorites.getFavorites(context);
                boolean isfavr=false;
                // A null list counts as no favourites, so the method returns false rather than
                // failing.
                if(favoriteHymns!=null){
                    for (String temp:favoriteHymns){
                        if (temp.equals(tempStr)){
                            isfavr=true;
                            // The loop stops at the first match, so duplicates in the favourites
                            // list do not change the result.
                            break;
                        }
                    }
                }
                return isfavr;
            }

		};
		// Attaching the adapter starts row binding, which reads the preferences field and the
		// favourites helper. Both are assigned above.
		listView.setAdapter(adapter);

    // The titles are copied into a plain array, printed to standard output one per line, and then
    // entered into hymnIndex with their positions.
    int hymnTitleSize=hymnTitles.size();
    String hymnTitleItem[] = new String[hymnTitleSize];

    for (int i = 0; i < hymnTitles.size(); i++) {
      hymnTitleItem[i] = hymnTitles.get(i);
    }
    // Writes every title to standard output, which Android routes to the system log.
    for(String mVar:hymnTitleItem){System.out.println(mVar);}
    // Each title maps to its loop index: for titles T0, T1 and T2 the map holds T0→0, T1→1 and
    // T2→2. If T2 were equal to T0, the map would end with T0→2.
    for(int i=0;i<hymnTitleSize;i++){
       hymnIndex.put(hymnTitleItem[i],i);
    }

		// Tap handler. The tapped row's title is looked up in hymnIndex to get its index in the
		// full array, and that index selects which hymn page activity to start.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				// Reading the title through the adapter resolves the row against the rows
				// currently shown. If a query leaves only the title stored at index 10, position 0
				// yields that title.
				String item = adapter.getItem(position);
				// The toast shows the tapped title, and it appears before the page is opened.
				Toast.makeText(getApplicationContext(), adapter.getItem(position), Toast.LENGTH_SHORT).show();
                // The Integer from the map is unboxed into an int, so the tapped title must be a
                // key of hymnIndex. Every shown title comes from hymnTitles, which is the list
                // that fills the map.
                int hymnPosition = hymnIndex.get(item);
				// The tests are separate ifs, not else-ifs, so every comparison below runs on each
				// tap even after a match. Only the one equal to hymnPosition starts an activity.
				// Index 0, the first title in array_hymn, opens Hymn1, so each class number is one
				// more than the index up to index 890.
				if(hymnPosition==0){
					// The Intent names its target class directly, so the page that opens depends
					// only on this branch and not on any intent filter.
					hymnIntent = new Intent(popupSearch.this, Hymn1.class);
					// startActivity does not finish this activity, so pressing back on the hymn
					// page returns to the search list.
					startActivity(hymnIntent);
				}
				// Index 1, the second title, opens Hymn2 by the same plus-one rule.
				if(hymnPosition==1){
					hymnIntent = new Intent(popupSearch.this, Hymn2.class);

					startActivity(hymnIntent);
				}
				// Index 2 opens Hymn3. The branch keys on the index and not the title, so
				// reordering array_hymn changes which title lands here.
				if(hymnPosition==2){
					hymnIntent = new Intent(popupSearch.this, Hymn3.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==3){
					hymnIntent = new Intent(popupSearch.this, Hymn4.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==4){
					hymnIntent = new Intent(popupSearch.this, Hymn5.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==5){
					hymnIntent = new Intent(popupSearch.this, Hymn6.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==6){
					hymnIntent = new Intent(popupSearch.this, Hymn7.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==7){
					hymnIntent = new Intent(popupSearch.this, Hymn8.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==8){
					hymnIntent = new Intent(popupSearch.this, Hymn9.class);
					startActivity(hymnIntent);
				}
				// Index 9 is the tenth title and opens Hymn10. From here the class number has two
				// digits while the index still has one.
				if(hymnPosition==9){
					hymnIntent = new Intent(popupSearch.this, Hymn10.class);
					startActivity(hymnIntent);
				}
				// Index 10 opens Hymn11. A filtered tap reaches this branch whenever its title is
				// the eleventh entry of array_hymn, whatever row that title occupies.
				if(hymnPosition==10){
					hymnIntent = new Intent(popupSearch.this, Hymn11.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==11){
					hymnIntent = new Intent(popupSearch.this, Hymn12.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==12){
					hymnIntent = new Intent(popupSearch.this, Hymn13.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==13){
					hymnIntent = new Intent(popupSearch.this, Hymn14.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==14){
					hymnIntent = new Intent(popupSearch.this, Hymn15.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==15){
					hymnIntent = new Intent(popupSearch.this, Hymn16.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==16){
					hymnIntent = new Intent(popupSearch.this, Hymn17.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==17){
					hymnIntent = new Intent(popupSearch.this, Hymn18.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==18){
					hymnIntent = new Intent(popupSearch.this, Hymn19.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==19){
					hymnIntent = new Intent(popupSearch.this, Hymn20.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==20){
					hymnIntent = new Intent(popupSearch.this, Hymn21.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==21){
					hymnIntent = new Intent(popupSearch.this, Hymn22.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==22){
					hymnIntent = new Intent(popupSearch.this, Hymn23.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==23){
					hymnIntent = new Intent(popupSearch.this, Hymn24.class);
					startActivity(hymnIntent);
				}
				// The submit path also leads here. If the first row left by a query is the
				// twenty-fifth title, performItemClick on row 0 maps it to index 24 and opens
				// Hymn25.
				if(hymnPosition==24){
					hymnIntent = new Intent(popupSearch.this, Hymn25.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==25){
					hymnIntent = new Intent(popupSearch.this, Hymn26.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==26){
					hymnIntent = new Intent(popupSearch.this, Hymn27.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==27){
					hymnIntent = new Intent(popupSearch.this, Hymn28.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==28){
					hymnIntent = new Intent(popupSearch.this, Hymn29.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==29){
					hymnIntent = new Intent(popupSearch.this, Hymn30.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==30){
					hymnIntent = new Intent(popupSearch.this, Hymn31.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==31){
					hymnIntent = new Intent(popupSearch.this, Hymn32.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==32){
					hymnIntent = new Intent(popupSearch.this, Hymn33.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==33){
					hymnIntent = new Intent(popupSearch.this, Hymn34.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==34){
					hymnIntent = new Intent(popupSearch.this, Hymn35.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==35){
					hymnIntent = new Intent(popupSearch.this, Hymn36.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==36){
					hymnIntent = new Intent(popupSearch.this, Hymn37.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==37){
					hymnIntent = new Intent(popupSearch.this, Hymn38.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==38){
					hymnIntent = new Intent(popupSearch.this, Hymn39.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==39){
					hymnIntent = new Intent(popupSearch.this, Hymn40.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==40){
					hymnIntent = new Intent(popupSearch.this, Hymn41.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==41){
					hymnIntent = new Intent(popupSearch.this, Hymn42.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==42){
					hymnIntent = new Intent(popupSearch.this, Hymn43.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==43){
					hymnIntent = new Intent(popupSearch.this, Hymn44.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==44){
					hymnIntent = new Intent(popupSearch.this, Hymn45.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==45){
					hymnIntent = new Intent(popupSearch.this, Hymn46.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==46){
					hymnIntent = new Intent(popupSearch.this, Hymn47.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==47){
					hymnIntent = new Intent(popupSearch.this, Hymn48.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==48){
					hymnIntent = new Intent(popupSearch.this, Hymn49.class);
					startActivity(hymnIntent);
				}
				// Index 49 opens Hymn50. The map lookup above is a single hash lookup, but
				// reaching this branch still means forty-nine earlier tests have failed, and the
				// tests after it still run.
				if(hymnPosition==49){
					hymnIntent = new Intent(popupSearch.this, Hymn50.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==50){
					hymnIntent = new Intent(popupSearch.this, Hymn51.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==51){
					hymnIntent = new Intent(popupSearch.this, Hymn52.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==52){
					hymnIntent = new Intent(popupSearch.this, Hymn53.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==53){
					hymnIntent = new Intent(popupSearch.this, Hymn54.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==54){
					hymnIntent = new Intent(popupSearch.this, Hymn55.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==55){
					hymnIntent = new Intent(popupSearch.this, Hymn56.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==56){
					hymnIntent = new Intent(popupSearch.this, Hymn57.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==57){
					hymnIntent = new Intent(popupSearch.this, Hymn58.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==58){
					hymnIntent = new Intent(popupSearch.this, Hymn59.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==59){
					hymnIntent = new Intent(popupSearch.this, Hymn60.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==60){
					hymnIntent = new Intent(popupSearch.this, Hymn61.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==61){
					hymnIntent = new Intent(popupSearch.this, Hymn62.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==62){
					hymnIntent = new Intent(popupSearch.this, Hymn63.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==63){
					hymnIntent = new Intent(popupSearch.this, Hymn64.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==64){
					hymnIntent = new Intent(popupSearch.this, Hymn65.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==65){
					hymnIntent = new Intent(popupSearch.this, Hymn66.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==66){
					hymnIntent = new Intent(popupSearch.this, Hymn67.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==67){
					hymnIntent = new Intent(popupSearch.this, Hymn68.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==68){
					hymnIntent = new Intent(popupSearch.this, Hymn69.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==69){
					hymnIntent = new Intent(popupSearch.this, Hymn70.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==70){
					hymnIntent = new Intent(popupSearch.this, Hymn71.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==71){
					hymnIntent = new Intent(popupSearch.this, Hymn72.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==72){
					hymnIntent = new Intent(popupSearch.this, Hymn73.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==73){
					hymnIntent = new Intent(popupSearch.this, Hymn74.class);
					startActivity(hymnIntent);
				}
				// Index 74 opens Hymn75. hymnPosition is one int fixed before the chain, so at
				// most one branch matches, and its Intent is built and started at once.
				if(hymnPosition==74){
					hymnIntent = new Intent(popupSearch.this, Hymn75.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==75){
					hymnIntent = new Intent(popupSearch.this, Hymn76.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==76){
					hymnIntent = new Intent(popupSearch.this, Hymn77.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==77){
					hymnIntent = new Intent(popupSearch.this, Hymn78.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==78){
					hymnIntent = new Intent(popupSearch.this, Hymn79.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==79){
					hymnIntent = new Intent(popupSearch.this, Hymn80.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==80){
					hymnIntent = new Intent(popupSearch.this, Hymn81.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==81){
					hymnIntent = new Intent(popupSearch.this, Hymn82.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==82){
					hymnIntent = new Intent(popupSearch.this, Hymn83.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==83){
					hymnIntent = new Intent(popupSearch.this, Hymn84.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==84){
					hymnIntent = new Intent(popupSearch.this, Hymn85.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==85){
					hymnIntent = new Intent(popupSearch.this, Hymn86.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==86){
					hymnIntent = new Intent(popupSearch.this, Hymn87.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==87){
					hymnIntent = new Intent(popupSearch.this, Hymn88.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==88){
					hymnIntent = new Intent(popupSearch.this, Hymn89.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==89){
					hymnIntent = new Intent(popupSearch.this, Hymn90.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==90){
					hymnIntent = new Intent(popupSearch.this, Hymn91.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==91){
					hymnIntent = new Intent(popupSearch.this, Hymn92.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==92){
					hymnIntent = new Intent(popupSearch.this, Hymn93.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==93){
					hymnIntent = new Intent(popupSearch.this, Hymn94.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==94){
					hymnIntent = new Intent(popupSearch.this, Hymn95.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==95){
					hymnIntent = new Intent(popupSearch.this, Hymn96.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==96){
					hymnIntent = new Intent(popupSearch.this, Hymn97.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==97){
					hymnIntent = new Intent(popupSearch.this, Hymn98.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==98){
					hymnIntent = new Intent(popupSearch.this, Hymn99.class);
					startActivity(hymnIntent);
				}
				// Index 99, the hundredth title, opens Hymn100.
				if(hymnPosition==99){
					hymnIntent = new Intent(popupSearch.this, Hymn100.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==100){
					hymnIntent = new Intent(popupSearch.this, Hymn101.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==101){
					hymnIntent = new Intent(popupSearch.this, Hymn102.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==102){
					hymnIntent = new Intent(popupSearch.this, Hymn103.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==103){
					hymnIntent = new Intent(popupSearch.this, Hymn104.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==104){
					hymnIntent = new Intent(popupSearch.this, Hymn105.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==105){
					hymnIntent = new Intent(popupSearch.this, Hymn106.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==106){
					hymnIntent = new Intent(popupSearch.this, Hymn107.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==107){
					hymnIntent = new Intent(popupSearch.this, Hymn108.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==108){
					hymnIntent = new Intent(popupSearch.this, Hymn109.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==109){
					hymnIntent = new Intent(popupSearch.this, Hymn110.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==110){
					hymnIntent = new Intent(popupSearch.this, Hymn111.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==111){
					hymnIntent = new Intent(popupSearch.this, Hymn112.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==112){
					hymnIntent = new Intent(popupSearch.this, Hymn113.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==113){
					hymnIntent = new Intent(popupSearch.this, Hymn114.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==114){
					hymnIntent = new Intent(popupSearch.this, Hymn115.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==115){
					hymnIntent = new Intent(popupSearch.this, Hymn116.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==116){
					hymnIntent = new Intent(popupSearch.this, Hymn117.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==117){
					hymnIntent = new Intent(popupSearch.this, Hymn118.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==118){
					hymnIntent = new Intent(popupSearch.this, Hymn119.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==119){
					hymnIntent = new Intent(popupSearch.this, Hymn120.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==120){
					hymnIntent = new Intent(popupSearch.this, Hymn121.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==121){
					hymnIntent = new Intent(popupSearch.this, Hymn122.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==122){
					hymnIntent = new Intent(popupSearch.this, Hymn123.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==123){
					hymnIntent = new Intent(popupSearch.this, Hymn124.class);
					startActivity(hymnIntent);
				}
				// Index 124 opens Hymn125. A long press on this title only changes its favourite
				// state, because the long-press handler returns true and never reaches this chain.
				if(hymnPosition==124){
					hymnIntent = new Intent(popupSearch.this, Hymn125.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==125){
					hymnIntent = new Intent(popupSearch.this, Hymn126.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==126){
					hymnIntent = new Intent(popupSearch.this, Hymn127.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==127){
					hymnIntent = new Intent(popupSearch.this, Hymn128.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==128){
					hymnIntent = new Intent(popupSearch.this, Hymn129.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==129){
					hymnIntent = new Intent(popupSearch.this, Hymn130.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==130){
					hymnIntent = new Intent(popupSearch.this, Hymn131.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==131){
					hymnIntent = new Intent(popupSearch.this, Hymn132.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==132){
					hymnIntent = new Intent(popupSearch.this, Hymn133.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==133){
					hymnIntent = new Intent(popupSearch.this, Hymn134.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==134){
					hymnIntent = new Intent(popupSearch.this, Hymn135.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==135){
					hymnIntent = new Intent(popupSearch.this, Hymn136.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==136){
					hymnIntent = new Intent(popupSearch.this, Hymn137.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==137){
					hymnIntent = new Intent(popupSearch.this, Hymn138.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==138){
					hymnIntent = new Intent(popupSearch.this, Hymn139.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==139){
					hymnIntent = new Intent(popupSearch.this, Hymn140.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==140){
					hymnIntent = new Intent(popupSearch.this, Hymn141.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==141){
					hymnIntent = new Intent(popupSearch.this, Hymn142.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==142){
					hymnIntent = new Intent(popupSearch.this, Hymn143.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==143){
					hymnIntent = new Intent(popupSearch.this, Hymn144.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==144){
					hymnIntent = new Intent(popupSearch.this, Hymn145.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==145){
					hymnIntent = new Intent(popupSearch.this, Hymn146.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==146){
					hymnIntent = new Intent(popupSearch.this, Hymn147.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==147){
					hymnIntent = new Intent(popupSearch.this, Hymn148.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==148){
					hymnIntent = new Intent(popupSearch.this, Hymn149.class);
					startActivity(hymnIntent);
				}
				// Index 149 opens Hymn150. No extras are attached to the Intent, so the target
				// class alone decides what the opened page shows.
				if(hymnPosition==149){
					hymnIntent = new Intent(popupSearch.this, Hymn150.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==150){
					hymnIntent = new Intent(popupSearch.this, Hymn151.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==151){
					hymnIntent = new Intent(popupSearch.this, Hymn152.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==152){
					hymnIntent = new Intent(popupSearch.this, Hymn153.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==153){
					hymnIntent = new Intent(popupSearch.this, Hymn154.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==154){
					hymnIntent = new Intent(popupSearch.this, Hymn155.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==155){
					hymnIntent = new Intent(popupSearch.this, Hymn156.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==156){
					hymnIntent = new Intent(popupSearch.this, Hymn157.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==157){
					hymnIntent = new Intent(popupSearch.this, Hymn158.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==158){
					hymnIntent = new Intent(popupSearch.this, Hymn159.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==159){
					hymnIntent = new Intent(popupSearch.this, Hymn160.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==160){
					hymnIntent = new Intent(popupSearch.this, Hymn161.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==161){
					hymnIntent = new Intent(popupSearch.this, Hymn162.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==162){
					hymnIntent = new Intent(popupSearch.this, Hymn163.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==163){
					hymnIntent = new Intent(popupSearch.this, Hymn164.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==164){
					hymnIntent = new Intent(popupSearch.this, Hymn165.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==165){
					hymnIntent = new Intent(popupSearch.this, Hymn166.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==166){
					hymnIntent = new Intent(popupSearch.this, Hymn167.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==167){
					hymnIntent = new Intent(popupSearch.this, Hymn168.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==168){
					hymnIntent = new Intent(popupSearch.this, Hymn169.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==169){
					hymnIntent = new Intent(popupSearch.this, Hymn170.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==170){
					hymnIntent = new Intent(popupSearch.this, Hymn171.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==171){
					hymnIntent = new Intent(popupSearch.this, Hymn172.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==172){
					hymnIntent = new Intent(popupSearch.this, Hymn173.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==173){
					hymnIntent = new Intent(popupSearch.this, Hymn174.class);
					startActivity(hymnIntent);
				}
				// Index 174 opens Hymn175. The toast with the title was raised before the chain
				// began, so it is already on screen as this page starts.
				if(hymnPosition==174){
					hymnIntent = new Intent(popupSearch.this, Hymn175.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==175){
					hymnIntent = new Intent(popupSearch.this, Hymn176.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==176){
					hymnIntent = new Intent(popupSearch.this, Hymn177.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==177){
					hymnIntent = new Intent(popupSearch.this, Hymn178.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==178){
					hymnIntent = new Intent(popupSearch.this, Hymn179.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==179){
					hymnIntent = new Intent(popupSearch.this, Hymn180.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==180){
					hymnIntent = new Intent(popupSearch.this, Hymn181.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==181){
					hymnIntent = new Intent(popupSearch.this, Hymn182.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==182){
					hymnIntent = new Intent(popupSearch.this, Hymn183.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==183){
					hymnIntent = new Intent(popupSearch.this, Hymn184.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==184){
					hymnIntent = new Intent(popupSearch.this, Hymn185.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==185){
					hymnIntent = new Intent(popupSearch.this, Hymn186.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==186){
					hymnIntent = new Intent(popupSearch.this, Hymn187.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==187){
					hymnIntent = new Intent(popupSearch.this, Hymn188.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==188){
					hymnIntent = new Intent(popupSearch.this, Hymn189.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==189){
					hymnIntent = new Intent(popupSearch.this, Hymn190.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==190){
					hymnIntent = new Intent(popupSearch.this, Hymn191.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==191){
					hymnIntent = new Intent(popupSearch.this, Hymn192.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==192){
					hymnIntent = new Intent(popupSearch.this, Hymn193.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==193){
					hymnIntent = new Intent(popupSearch.this, Hymn194.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==194){
					hymnIntent = new Intent(popupSearch.this, Hymn195.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==195){
					hymnIntent = new Intent(popupSearch.this, Hymn196.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==196){
					hymnIntent = new Intent(popupSearch.this, Hymn197.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==197){
					hymnIntent = new Intent(popupSearch.this, Hymn198.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==198){
					hymnIntent = new Intent(popupSearch.this, Hymn199.class);
					startActivity(hymnIntent);
				}
				// Index 199, the two-hundredth title, opens Hymn200.
				if(hymnPosition==199){
					hymnIntent = new Intent(popupSearch.this, Hymn200.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==200){
					hymnIntent = new Intent(popupSearch.this, Hymn201.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==201){
					hymnIntent = new Intent(popupSearch.this, Hymn202.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==202){
					hymnIntent = new Intent(popupSearch.this, Hymn203.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==203){
					hymnIntent = new Intent(popupSearch.this, Hymn204.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==204){
					hymnIntent = new Intent(popupSearch.this, Hymn205.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==205){
					hymnIntent = new Intent(popupSearch.this, Hymn206.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==206){
					hymnIntent = new Intent(popupSearch.this, Hymn207.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==207){
					hymnIntent = new Intent(popupSearch.this, Hymn208.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==208){
					hymnIntent = new Intent(popupSearch.this, Hymn209.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==209){
					hymnIntent = new Intent(popupSearch.this, Hymn210.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==210){
					hymnIntent = new Intent(popupSearch.this, Hymn211.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==211){
					hymnIntent = new Intent(popupSearch.this, Hymn212.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==212){
					hymnIntent = new Intent(popupSearch.this, Hymn213.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==213){
					hymnIntent = new Intent(popupSearch.this, Hymn214.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==214){
					hymnIntent = new Intent(popupSearch.this, Hymn215.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==215){
					hymnIntent = new Intent(popupSearch.this, Hymn216.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==216){
					hymnIntent = new Intent(popupSearch.this, Hymn217.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==217){
					hymnIntent = new Intent(popupSearch.this, Hymn218.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==218){
					hymnIntent = new Intent(popupSearch.this, Hymn219.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==219){
					hymnIntent = new Intent(popupSearch.this, Hymn220.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==220){
					hymnIntent = new Intent(popupSearch.this, Hymn221.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==221){
					hymnIntent = new Intent(popupSearch.this, Hymn222.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==222){
					hymnIntent = new Intent(popupSearch.this, Hymn223.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==223){
					hymnIntent = new Intent(popupSearch.this, Hymn224.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==224){
					hymnIntent = new Intent(popupSearch.this, Hymn225.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==225){
					hymnIntent = new Intent(popupSearch.this, Hymn226.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==226){
					hymnIntent = new Intent(popupSearch.this, Hymn227.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==227){
					hymnIntent = new Intent(popupSearch.this, Hymn228.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==228){
					hymnIntent = new Intent(popupSearch.this, Hymn229.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==229){
					hymnIntent = new Intent(popupSearch.this, Hymn230.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==230){
					hymnIntent = new Intent(popupSearch.this, Hymn231.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==231){
					hymnIntent = new Intent(popupSearch.this, Hymn232.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==232){
					hymnIntent = new Intent(popupSearch.this, Hymn233.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==233){
					hymnIntent = new Intent(popupSearch.this, Hymn234.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==234){
					hymnIntent = new Intent(popupSearch.this, Hymn235.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==235){
					hymnIntent = new Intent(popupSearch.this, Hymn236.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==236){
					hymnIntent = new Intent(popupSearch.this, Hymn237.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==237){
					hymnIntent = new Intent(popupSearch.this, Hymn238.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==238){
					hymnIntent = new Intent(popupSearch.this, Hymn239.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==239){
					hymnIntent = new Intent(popupSearch.this, Hymn240.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==240){
					hymnIntent = new Intent(popupSearch.this, Hymn241.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==241){
					hymnIntent = new Intent(popupSearch.this, Hymn242.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==242){
					hymnIntent = new Intent(popupSearch.this, Hymn243.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==243){
					hymnIntent = new Intent(popupSearch.this, Hymn244.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==244){
					hymnIntent = new Intent(popupSearch.this, Hymn245.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==245){
					hymnIntent = new Intent(popupSearch.this, Hymn246.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==246){
					hymnIntent = new Intent(popupSearch.this, Hymn247.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==247){
					hymnIntent = new Intent(popupSearch.this, Hymn248.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==248){
					hymnIntent = new Intent(popupSearch.this, Hymn249.class);
					startActivity(hymnIntent);
				}
				// Index 249 opens Hymn250. hymnIntent is overwritten here, and no branch reads its
				// earlier value.
				if(hymnPosition==249){
					hymnIntent = new Intent(popupSearch.this, Hymn250.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==250){
					hymnIntent = new Intent(popupSearch.this, Hymn251.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==251){
					hymnIntent = new Intent(popupSearch.this, Hymn252.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==252){
					hymnIntent = new Intent(popupSearch.this, Hymn253.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==253){
					hymnIntent = new Intent(popupSearch.this, Hymn254.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==254){
					hymnIntent = new Intent(popupSearch.this, Hymn255.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==255){
					hymnIntent = new Intent(popupSearch.this, Hymn256.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==256){
					hymnIntent = new Intent(popupSearch.this, Hymn257.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==257){
					hymnIntent = new Intent(popupSearch.this, Hymn258.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==258){
					hymnIntent = new Intent(popupSearch.this, Hymn259.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==259){
					hymnIntent = new Intent(popupSearch.this, Hymn260.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==260){
					hymnIntent = new Intent(popupSearch.this, Hymn261.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==261){
					hymnIntent = new Intent(popupSearch.this, Hymn262.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==262){
					hymnIntent = new Intent(popupSearch.this, Hymn263.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==263){
					hymnIntent = new Intent(popupSearch.this, Hymn264.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==264){
					hymnIntent = new Intent(popupSearch.this, Hymn265.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==265){
					hymnIntent = new Intent(popupSearch.this, Hymn266.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==266){
					hymnIntent = new Intent(popupSearch.this, Hymn267.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==267){
					hymnIntent = new Intent(popupSearch.this, Hymn268.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==268){
					hymnIntent = new Intent(popupSearch.this, Hymn269.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==269){
					hymnIntent = new Intent(popupSearch.this, Hymn270.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==270){
					hymnIntent = new Intent(popupSearch.this, Hymn271.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==271){
					hymnIntent = new Intent(popupSearch.this, Hymn272.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==272){
					hymnIntent = new Intent(popupSearch.this, Hymn273.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==273){
					hymnIntent = new Intent(popupSearch.this, Hymn274.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==274){
					hymnIntent = new Intent(popupSearch.this, Hymn275.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==275){
					hymnIntent = new Intent(popupSearch.this, Hymn276.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==276){
					hymnIntent = new Intent(popupSearch.this, Hymn277.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==277){
					hymnIntent = new Intent(popupSearch.this, Hymn278.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==278){
					hymnIntent = new Intent(popupSearch.this, Hymn279.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==279){
					hymnIntent = new Intent(popupSearch.this, Hymn280.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==280){
					hymnIntent = new Intent(popupSearch.this, Hymn281.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==281){
					hymnIntent = new Intent(popupSearch.this, Hymn282.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==282){
					hymnIntent = new Intent(popupSearch.this, Hymn283.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==283){
					hymnIntent = new Intent(popupSearch.this, Hymn284.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==284){
					hymnIntent = new Intent(popupSearch.this, Hymn285.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==285){
					hymnIntent = new Intent(popupSearch.this, Hymn286.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==286){
					hymnIntent = new Intent(popupSearch.this, Hymn287.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==287){
					hymnIntent = new Intent(popupSearch.this, Hymn288.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==288){
					hymnIntent = new Intent(popupSearch.this, Hymn289.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==289){
					hymnIntent = new Intent(popupSearch.this, Hymn290.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==290){
					hymnIntent = new Intent(popupSearch.this, Hymn291.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==291){
					hymnIntent = new Intent(popupSearch.this, Hymn292.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==292){
					hymnIntent = new Intent(popupSearch.this, Hymn293.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==293){
					hymnIntent = new Intent(popupSearch.this, Hymn294.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==294){
					hymnIntent = new Intent(popupSearch.this, Hymn295.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==295){
					hymnIntent = new Intent(popupSearch.this, Hymn296.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==296){
					hymnIntent = new Intent(popupSearch.this, Hymn297.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==297){
					hymnIntent = new Intent(popupSearch.this, Hymn298.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==298){
					hymnIntent = new Intent(popupSearch.this, Hymn299.class);
					startActivity(hymnIntent);
				}
				// Index 299 opens Hymn300. Inserting a title earlier in array_hymn would shift
				// this and every later index up by one, so this branch would then open Hymn300 for
				// a different title.
				if(hymnPosition==299){
					hymnIntent = new Intent(popupSearch.this, Hymn300.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==300){
					hymnIntent = new Intent(popupSearch.this, Hymn301.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==301){
					hymnIntent = new Intent(popupSearch.this, Hymn302.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==302){
					hymnIntent = new Intent(popupSearch.this, Hymn303.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==303){
					hymnIntent = new Intent(popupSearch.this, Hymn304.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==304){
					hymnIntent = new Intent(popupSearch.this, Hymn305.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==305){
					hymnIntent = new Intent(popupSearch.this, Hymn306.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==306){
					hymnIntent = new Intent(popupSearch.this, Hymn307.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==307){
					hymnIntent = new Intent(popupSearch.this, Hymn308.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==308){
					hymnIntent = new Intent(popupSearch.this, Hymn309.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==309){
					hymnIntent = new Intent(popupSearch.this, Hymn310.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==310){
					hymnIntent = new Intent(popupSearch.this, Hymn311.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==311){
					hymnIntent = new Intent(popupSearch.this, Hymn312.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==312){
					hymnIntent = new Intent(popupSearch.this, Hymn313.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==313){
					hymnIntent = new Intent(popupSearch.this, Hymn314.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==314){
					hymnIntent = new Intent(popupSearch.this, Hymn315.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==315){
					hymnIntent = new Intent(popupSearch.this, Hymn316.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==316){
					hymnIntent = new Intent(popupSearch.this, Hymn317.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==317){
					hymnIntent = new Intent(popupSearch.this, Hymn318.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==318){
					hymnIntent = new Intent(popupSearch.this, Hymn319.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==319){
					hymnIntent = new Intent(popupSearch.this, Hymn320.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==320){
					hymnIntent = new Intent(popupSearch.this, Hymn321.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==321){
					hymnIntent = new Intent(popupSearch.this, Hymn322.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==322){
					hymnIntent = new Intent(popupSearch.this, Hymn323.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==323){
					hymnIntent = new Intent(popupSearch.this, Hymn324.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==324){
					hymnIntent = new Intent(popupSearch.this, Hymn325.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==325){
					hymnIntent = new Intent(popupSearch.this, Hymn326.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==326){
					hymnIntent = new Intent(popupSearch.this, Hymn327.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==327){
					hymnIntent = new Intent(popupSearch.this, Hymn328.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==328){
					hymnIntent = new Intent(popupSearch.this, Hymn329.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==329){
					hymnIntent = new Intent(popupSearch.this, Hymn330.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==330){
					hymnIntent = new Intent(popupSearch.this, Hymn331.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==331){
					hymnIntent = new Intent(popupSearch.this, Hymn332.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==332){
					hymnIntent = new Intent(popupSearch.this, Hymn333.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==333){
					hymnIntent = new Intent(popupSearch.this, Hymn334.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==334){
					hymnIntent = new Intent(popupSearch.this, Hymn335.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==335){
					hymnIntent = new Intent(popupSearch.this, Hymn336.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==336){
					hymnIntent = new Intent(popupSearch.this, Hymn337.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==337){
					hymnIntent = new Intent(popupSearch.this, Hymn338.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==338){
					hymnIntent = new Intent(popupSearch.this, Hymn339.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==339){
					hymnIntent = new Intent(popupSearch.this, Hymn340.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==340){
					hymnIntent = new Intent(popupSearch.this, Hymn341.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==341){
					hymnIntent = new Intent(popupSearch.this, Hymn342.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==342){
					hymnIntent = new Intent(popupSearch.this, Hymn343.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==343){
					hymnIntent = new Intent(popupSearch.this, Hymn344.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==344){
					hymnIntent = new Intent(popupSearch.this, Hymn345.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==345){
					hymnIntent = new Intent(popupSearch.this, Hymn346.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==346){
					hymnIntent = new Intent(popupSearch.this, Hymn347.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==347){
					hymnIntent = new Intent(popupSearch.this, Hymn348.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==348){
					hymnIntent = new Intent(popupSearch.this, Hymn349.class);
					startActivity(hymnIntent);
				}
				// Index 349 opens Hymn350. Favourite status and display settings play no part in
				// the mapping; only the title's index counts.
				if(hymnPosition==349){
					hymnIntent = new Intent(popupSearch.this, Hymn350.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==350){
					hymnIntent = new Intent(popupSearch.this, Hymn351.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==351){
					hymnIntent = new Intent(popupSearch.this, Hymn352.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==352){
					hymnIntent = new Intent(popupSearch.this, Hymn353.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==353){
					hymnIntent = new Intent(popupSearch.this, Hymn354.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==354){
					hymnIntent = new Intent(popupSearch.this, Hymn355.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==355){
					hymnIntent = new Intent(popupSearch.this, Hymn356.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==356){
					hymnIntent = new Intent(popupSearch.this, Hymn357.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==357){
					hymnIntent = new Intent(popupSearch.this, Hymn358.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==358){
					hymnIntent = new Intent(popupSearch.this, Hymn359.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==359){
					hymnIntent = new Intent(popupSearch.this, Hymn360.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==360){
					hymnIntent = new Intent(popupSearch.this, Hymn361.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==361){
					hymnIntent = new Intent(popupSearch.this, Hymn362.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==362){
					hymnIntent = new Intent(popupSearch.this, Hymn363.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==363){
					hymnIntent = new Intent(popupSearch.this, Hymn364.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==364){
					hymnIntent = new Intent(popupSearch.this, Hymn365.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==365){
					hymnIntent = new Intent(popupSearch.this, Hymn366.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==366){
					hymnIntent = new Intent(popupSearch.this, Hymn367.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==367){
					hymnIntent = new Intent(popupSearch.this, Hymn368.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==368){
					hymnIntent = new Intent(popupSearch.this, Hymn369.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==369){
					hymnIntent = new Intent(popupSearch.this, Hymn370.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==370){
					hymnIntent = new Intent(popupSearch.this, Hymn371.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==371){
					hymnIntent = new Intent(popupSearch.this, Hymn372.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==372){
					hymnIntent = new Intent(popupSearch.this, Hymn373.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==373){
					hymnIntent = new Intent(popupSearch.this, Hymn374.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==374){
					hymnIntent = new Intent(popupSearch.this, Hymn375.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==375){
					hymnIntent = new Intent(popupSearch.this, Hymn376.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==376){
					hymnIntent = new Intent(popupSearch.this, Hymn377.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==377){
					hymnIntent = new Intent(popupSearch.this, Hymn378.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==378){
					hymnIntent = new Intent(popupSearch.this, Hymn379.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==379){
					hymnIntent = new Intent(popupSearch.this, Hymn380.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==380){
					hymnIntent = new Intent(popupSearch.this, Hymn381.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==381){
					hymnIntent = new Intent(popupSearch.this, Hymn382.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==382){
					hymnIntent = new Intent(popupSearch.this, Hymn383.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==383){
					hymnIntent = new Intent(popupSearch.this, Hymn384.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==384){
					hymnIntent = new Intent(popupSearch.this, Hymn385.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==385){
					hymnIntent = new Intent(popupSearch.this, Hymn386.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==386){
					hymnIntent = new Intent(popupSearch.this, Hymn387.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==387){
					hymnIntent = new Intent(popupSearch.this, Hymn388.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==388){
					hymnIntent = new Intent(popupSearch.this, Hymn389.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==389){
					hymnIntent = new Intent(popupSearch.this, Hymn390.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==390){
					hymnIntent = new Intent(popupSearch.this, Hymn391.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==391){
					hymnIntent = new Intent(popupSearch.this, Hymn392.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==392){
					hymnIntent = new Intent(popupSearch.this, Hymn393.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==393){
					hymnIntent = new Intent(popupSearch.this, Hymn394.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==394){
					hymnIntent = new Intent(popupSearch.this, Hymn395.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==395){
					hymnIntent = new Intent(popupSearch.this, Hymn396.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==396){
					hymnIntent = new Intent(popupSearch.this, Hymn397.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==397){
					hymnIntent = new Intent(popupSearch.this, Hymn398.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==398){
					hymnIntent = new Intent(popupSearch.this, Hymn399.class);
					startActivity(hymnIntent);
				}
				// Index 399 opens Hymn400. Each target class has to be registered as an activity
				// for startActivity to succeed.
				if(hymnPosition==399){
					hymnIntent = new Intent(popupSearch.this, Hymn400.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==400){
					hymnIntent = new Intent(popupSearch.this, Hymn401.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==401){
					hymnIntent = new Intent(popupSearch.this, Hymn402.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==402){
					hymnIntent = new Intent(popupSearch.this, Hymn403.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==403){
					hymnIntent = new Intent(popupSearch.this, Hymn404.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==404){
					hymnIntent = new Intent(popupSearch.this, Hymn405.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==405){
					hymnIntent = new Intent(popupSearch.this, Hymn406.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==406){
					hymnIntent = new Intent(popupSearch.this, Hymn407.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==407){
					hymnIntent = new Intent(popupSearch.this, Hymn408.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==408){
					hymnIntent = new Intent(popupSearch.this, Hymn409.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==409){
					hymnIntent = new Intent(popupSearch.this, Hymn410.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==410){
					hymnIntent = new Intent(popupSearch.this, Hymn411.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==411){
					hymnIntent = new Intent(popupSearch.this, Hymn412.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==412){
					hymnIntent = new Intent(popupSearch.this, Hymn413.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==413){
					hymnIntent = new Intent(popupSearch.this, Hymn414.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==414){
					hymnIntent = new Intent(popupSearch.this, Hymn415.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==415){
					hymnIntent = new Intent(popupSearch.this, Hymn416.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==416){
					hymnIntent = new Intent(popupSearch.this, Hymn417.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==417){
					hymnIntent = new Intent(popupSearch.this, Hymn418.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==418){
					hymnIntent = new Intent(popupSearch.this, Hymn419.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==419){
					hymnIntent = new Intent(popupSearch.this, Hymn420.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==420){
					hymnIntent = new Intent(popupSearch.this, Hymn421.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==421){
					hymnIntent = new Intent(popupSearch.this, Hymn422.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==422){
					hymnIntent = new Intent(popupSearch.this, Hymn423.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==423){
					hymnIntent = new Intent(popupSearch.this, Hymn424.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==424){
					hymnIntent = new Intent(popupSearch.this, Hymn425.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==425){
					hymnIntent = new Intent(popupSearch.this, Hymn426.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==426){
					hymnIntent = new Intent(popupSearch.this, Hymn427.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==427){
					hymnIntent = new Intent(popupSearch.this, Hymn428.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==428){
					hymnIntent = new Intent(popupSearch.this, Hymn429.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==429){
					hymnIntent = new Intent(popupSearch.this, Hymn430.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==430){
					hymnIntent = new Intent(popupSearch.this, Hymn431.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==431){
					hymnIntent = new Intent(popupSearch.this, Hymn432.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==432){
					hymnIntent = new Intent(popupSearch.this, Hymn433.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==433){
					hymnIntent = new Intent(popupSearch.this, Hymn434.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==434){
					hymnIntent = new Intent(popupSearch.this, Hymn435.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==435){
					hymnIntent = new Intent(popupSearch.this, Hymn436.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==436){
					hymnIntent = new Intent(popupSearch.this, Hymn437.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==437){
					hymnIntent = new Intent(popupSearch.this, Hymn438.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==438){
					hymnIntent = new Intent(popupSearch.this, Hymn439.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==439){
					hymnIntent = new Intent(popupSearch.this, Hymn440.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==440){
					hymnIntent = new Intent(popupSearch.this, Hymn441.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==441){
					hymnIntent = new Intent(popupSearch.this, Hymn442.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==442){
					hymnIntent = new Intent(popupSearch.this, Hymn443.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==443){
					hymnIntent = new Intent(popupSearch.this, Hymn444.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==444){
					hymnIntent = new Intent(popupSearch.this, Hymn445.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==445){
					hymnIntent = new Intent(popupSearch.this, Hymn446.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==446){
					hymnIntent = new Intent(popupSearch.this, Hymn447.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==447){
					hymnIntent = new Intent(popupSearch.this, Hymn448.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==448){
					hymnIntent = new Intent(popupSearch.this, Hymn449.class);
					startActivity(hymnIntent);
				}
				// Index 449 opens Hymn450. Two equal titles would both come here only if 449 is
				// the later of their two positions, because hymnIndex keeps the last one.
				if(hymnPosition==449){
					hymnIntent = new Intent(popupSearch.this, Hymn450.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==450){
					hymnIntent = new Intent(popupSearch.this, Hymn451.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==451){
					hymnIntent = new Intent(popupSearch.this, Hymn452.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==452){
					hymnIntent = new Intent(popupSearch.this, Hymn453.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==453){
					hymnIntent = new Intent(popupSearch.this, Hymn454.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==454){
					hymnIntent = new Intent(popupSearch.this, Hymn455.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==455){
					hymnIntent = new Intent(popupSearch.this, Hymn456.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==456){
					hymnIntent = new Intent(popupSearch.this, Hymn457.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==457){
					hymnIntent = new Intent(popupSearch.this, Hymn458.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==458){
					hymnIntent = new Intent(popupSearch.this, Hymn459.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==459){
					hymnIntent = new Intent(popupSearch.this, Hymn460.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==460){
					hymnIntent = new Intent(popupSearch.this, Hymn461.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==461){
					hymnIntent = new Intent(popupSearch.this, Hymn462.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==462){
					hymnIntent = new Intent(popupSearch.this, Hymn463.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==463){
					hymnIntent = new Intent(popupSearch.this, Hymn464.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==464){
					hymnIntent = new Intent(popupSearch.this, Hymn465.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==465){
					hymnIntent = new Intent(popupSearch.this, Hymn466.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==466){
					hymnIntent = new Intent(popupSearch.this, Hymn467.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==467){
					hymnIntent = new Intent(popupSearch.this, Hymn468.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==468){
					hymnIntent = new Intent(popupSearch.this, Hymn469.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==469){
					hymnIntent = new Intent(popupSearch.this, Hymn470.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==470){
					hymnIntent = new Intent(popupSearch.this, Hymn471.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==471){
					hymnIntent = new Intent(popupSearch.this, Hymn472.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==472){
					hymnIntent = new Intent(popupSearch.this, Hymn473.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==473){
					hymnIntent = new Intent(popupSearch.this, Hymn474.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==474){
					hymnIntent = new Intent(popupSearch.this, Hymn475.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==475){
					hymnIntent = new Intent(popupSearch.this, Hymn476.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==476){
					hymnIntent = new Intent(popupSearch.this, Hymn477.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==477){
					hymnIntent = new Intent(popupSearch.this, Hymn478.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==478){
					hymnIntent = new Intent(popupSearch.this, Hymn479.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==479){
					hymnIntent = new Intent(popupSearch.this, Hymn480.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==480){
					hymnIntent = new Intent(popupSearch.this, Hymn481.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==481){
					hymnIntent = new Intent(popupSearch.this, Hymn482.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==482){
					hymnIntent = new Intent(popupSearch.this, Hymn483.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==483){
					hymnIntent = new Intent(popupSearch.this, Hymn484.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==484){
					hymnIntent = new Intent(popupSearch.this, Hymn485.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==485){
					hymnIntent = new Intent(popupSearch.this, Hymn486.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==486){
					hymnIntent = new Intent(popupSearch.this, Hymn487.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==487){
					hymnIntent = new Intent(popupSearch.this, Hymn488.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==488){
					hymnIntent = new Intent(popupSearch.this, Hymn489.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==489){
					hymnIntent = new Intent(popupSearch.this, Hymn490.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==490){
					hymnIntent = new Intent(popupSearch.this, Hymn491.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==491){
					hymnIntent = new Intent(popupSearch.this, Hymn492.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==492){
					hymnIntent = new Intent(popupSearch.this, Hymn493.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==493){
					hymnIntent = new Intent(popupSearch.this, Hymn494.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==494){
					hymnIntent = new Intent(popupSearch.this, Hymn495.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==495){
					hymnIntent = new Intent(popupSearch.this, Hymn496.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==496){
					hymnIntent = new Intent(popupSearch.this, Hymn497.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==497){
					hymnIntent = new Intent(popupSearch.this, Hymn498.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==498){
					hymnIntent = new Intent(popupSearch.this, Hymn499.class);
					startActivity(hymnIntent);
				}
				// Index 499, the five-hundredth title, opens Hymn500.
				if(hymnPosition==499){
					hymnIntent = new Intent(popupSearch.this, Hymn500.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==500){
					hymnIntent = new Intent(popupSearch.this, Hymn501.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==501){
					hymnIntent = new Intent(popupSearch.this, Hymn502.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==502){
					hymnIntent = new Intent(popupSearch.this, Hymn503.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==503){
					hymnIntent = new Intent(popupSearch.this, Hymn504.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==504){
					hymnIntent = new Intent(popupSearch.this, Hymn505.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==505){
					hymnIntent = new Intent(popupSearch.this, Hymn506.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==506){
					hymnIntent = new Intent(popupSearch.this, Hymn507.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==507){
					hymnIntent = new Intent(popupSearch.this, Hymn508.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==508){
					hymnIntent = new Intent(popupSearch.this, Hymn509.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==509){
					hymnIntent = new Intent(popupSearch.this, Hymn510.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==510){
					hymnIntent = new Intent(popupSearch.this, Hymn511.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==511){
					hymnIntent = new Intent(popupSearch.this, Hymn512.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==512){
					hymnIntent = new Intent(popupSearch.this, Hymn513.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==513){
					hymnIntent = new Intent(popupSearch.this, Hymn514.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==514){
					hymnIntent = new Intent(popupSearch.this, Hymn515.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==515){
					hymnIntent = new Intent(popupSearch.this, Hymn516.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==516){
					hymnIntent = new Intent(popupSearch.this, Hymn517.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==517){
					hymnIntent = new Intent(popupSearch.this, Hymn518.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==518){
					hymnIntent = new Intent(popupSearch.this, Hymn519.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==519){
					hymnIntent = new Intent(popupSearch.this, Hymn520.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==520){
					hymnIntent = new Intent(popupSearch.this, Hymn521.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==521){
					hymnIntent = new Intent(popupSearch.this, Hymn522.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==522){
					hymnIntent = new Intent(popupSearch.this, Hymn523.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==523){
					hymnIntent = new Intent(popupSearch.this, Hymn524.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==524){
					hymnIntent = new Intent(popupSearch.this, Hymn525.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==525){
					hymnIntent = new Intent(popupSearch.this, Hymn526.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==526){
					hymnIntent = new Intent(popupSearch.this, Hymn527.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==527){
					hymnIntent = new Intent(popupSearch.this, Hymn528.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==528){
					hymnIntent = new Intent(popupSearch.this, Hymn529.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==529){
					hymnIntent = new Intent(popupSearch.this, Hymn530.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==530){
					hymnIntent = new Intent(popupSearch.this, Hymn531.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==531){
					hymnIntent = new Intent(popupSearch.this, Hymn532.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==532){
					hymnIntent = new Intent(popupSearch.this, Hymn533.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==533){
					hymnIntent = new Intent(popupSearch.this, Hymn534.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==534){
					hymnIntent = new Intent(popupSearch.this, Hymn535.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==535){
					hymnIntent = new Intent(popupSearch.this, Hymn536.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==536){
					hymnIntent = new Intent(popupSearch.this, Hymn537.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==537){
					hymnIntent = new Intent(popupSearch.this, Hymn538.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==538){
					hymnIntent = new Intent(popupSearch.this, Hymn539.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==539){
					hymnIntent = new Intent(popupSearch.this, Hymn540.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==540){
					hymnIntent = new Intent(popupSearch.this, Hymn541.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==541){
					hymnIntent = new Intent(popupSearch.this, Hymn542.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==542){
					hymnIntent = new Intent(popupSearch.this, Hymn543.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==543){
					hymnIntent = new Intent(popupSearch.this, Hymn544.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==544){
					hymnIntent = new Intent(popupSearch.this, Hymn545.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==545){
					hymnIntent = new Intent(popupSearch.this, Hymn546.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==546){
					hymnIntent = new Intent(popupSearch.this, Hymn547.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==547){
					hymnIntent = new Intent(popupSearch.this, Hymn548.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==548){
					hymnIntent = new Intent(popupSearch.this, Hymn549.class);
					startActivity(hymnIntent);
				}
				// Index 549 opens Hymn550. The comparison is plain int equality on the unboxed map
				// value.
				if(hymnPosition==549){
					hymnIntent = new Intent(popupSearch.this, Hymn550.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==550){
					hymnIntent = new Intent(popupSearch.this, Hymn551.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==551){
					hymnIntent = new Intent(popupSearch.this, Hymn552.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==552){
					hymnIntent = new Intent(popupSearch.this, Hymn553.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==553){
					hymnIntent = new Intent(popupSearch.this, Hymn554.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==554){
					hymnIntent = new Intent(popupSearch.this, Hymn555.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==555){
					hymnIntent = new Intent(popupSearch.this, Hymn556.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==556){
					hymnIntent = new Intent(popupSearch.this, Hymn557.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==557){
					hymnIntent = new Intent(popupSearch.this, Hymn558.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==558){
					hymnIntent = new Intent(popupSearch.this, Hymn559.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==559){
					hymnIntent = new Intent(popupSearch.this, Hymn560.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==560){
					hymnIntent = new Intent(popupSearch.this, Hymn561.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==561){
					hymnIntent = new Intent(popupSearch.this, Hymn562.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==562){
					hymnIntent = new Intent(popupSearch.this, Hymn563.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==563){
					hymnIntent = new Intent(popupSearch.this, Hymn564.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==564){
					hymnIntent = new Intent(popupSearch.this, Hymn565.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==565){
					hymnIntent = new Intent(popupSearch.this, Hymn566.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==566){
					hymnIntent = new Intent(popupSearch.this, Hymn567.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==567){
					hymnIntent = new Intent(popupSearch.this, Hymn568.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==568){
					hymnIntent = new Intent(popupSearch.this, Hymn569.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==569){
					hymnIntent = new Intent(popupSearch.this, Hymn570.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==570){
					hymnIntent = new Intent(popupSearch.this, Hymn571.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==571){
					hymnIntent = new Intent(popupSearch.this, Hymn572.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==572){
					hymnIntent = new Intent(popupSearch.this, Hymn573.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==573){
					hymnIntent = new Intent(popupSearch.this, Hymn574.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==574){
					hymnIntent = new Intent(popupSearch.this, Hymn575.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==575){
					hymnIntent = new Intent(popupSearch.this, Hymn576.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==576){
					hymnIntent = new Intent(popupSearch.this, Hymn577.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==577){
					hymnIntent = new Intent(popupSearch.this, Hymn578.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==578){
					hymnIntent = new Intent(popupSearch.this, Hymn579.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==579){
					hymnIntent = new Intent(popupSearch.this, Hymn580.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==580){
					hymnIntent = new Intent(popupSearch.this, Hymn581.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==581){
					hymnIntent = new Intent(popupSearch.this, Hymn582.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==582){
					hymnIntent = new Intent(popupSearch.this, Hymn583.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==583){
					hymnIntent = new Intent(popupSearch.this, Hymn584.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==584){
					hymnIntent = new Intent(popupSearch.this, Hymn585.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==585){
					hymnIntent = new Intent(popupSearch.this, Hymn586.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==586){
					hymnIntent = new Intent(popupSearch.this, Hymn587.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==587){
					hymnIntent = new Intent(popupSearch.this, Hymn588.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==588){
					hymnIntent = new Intent(popupSearch.this, Hymn589.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==589){
					hymnIntent = new Intent(popupSearch.this, Hymn590.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==590){
					hymnIntent = new Intent(popupSearch.this, Hymn591.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==591){
					hymnIntent = new Intent(popupSearch.this, Hymn592.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==592){
					hymnIntent = new Intent(popupSearch.this, Hymn593.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==593){
					hymnIntent = new Intent(popupSearch.this, Hymn594.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==594){
					hymnIntent = new Intent(popupSearch.this, Hymn595.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==595){
					hymnIntent = new Intent(popupSearch.this, Hymn596.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==596){
					hymnIntent = new Intent(popupSearch.this, Hymn597.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==597){
					hymnIntent = new Intent(popupSearch.this, Hymn598.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==598){
					hymnIntent = new Intent(popupSearch.this, Hymn599.class);
					startActivity(hymnIntent);
				}
				// Index 599 opens Hymn600.
				if(hymnPosition==599){
					hymnIntent = new Intent(popupSearch.this, Hymn600.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==600){
					hymnIntent = new Intent(popupSearch.this, Hymn601.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==601){
					hymnIntent = new Intent(popupSearch.this, Hymn602.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==602){
					hymnIntent = new Intent(popupSearch.this, Hymn603.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==603){
					hymnIntent = new Intent(popupSearch.this, Hymn604.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==604){
					hymnIntent = new Intent(popupSearch.this, Hymn605.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==605){
					hymnIntent = new Intent(popupSearch.this, Hymn606.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==606){
					hymnIntent = new Intent(popupSearch.this, Hymn607.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==607){
					hymnIntent = new Intent(popupSearch.this, Hymn608.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==608){
					hymnIntent = new Intent(popupSearch.this, Hymn609.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==609){
					hymnIntent = new Intent(popupSearch.this, Hymn610.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==610){
					hymnIntent = new Intent(popupSearch.this, Hymn611.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==611){
					hymnIntent = new Intent(popupSearch.this, Hymn612.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==612){
					hymnIntent = new Intent(popupSearch.this, Hymn613.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==613){
					hymnIntent = new Intent(popupSearch.this, Hymn614.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==614){
					hymnIntent = new Intent(popupSearch.this, Hymn615.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==615){
					hymnIntent = new Intent(popupSearch.this, Hymn616.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==616){
					hymnIntent = new Intent(popupSearch.this, Hymn617.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==617){
					hymnIntent = new Intent(popupSearch.this, Hymn618.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==618){
					hymnIntent = new Intent(popupSearch.this, Hymn619.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==619){
					hymnIntent = new Intent(popupSearch.this, Hymn620.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==620){
					hymnIntent = new Intent(popupSearch.this, Hymn621.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==621){
					hymnIntent = new Intent(popupSearch.this, Hymn622.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==622){
					hymnIntent = new Intent(popupSearch.this, Hymn623.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==623){
					hymnIntent = new Intent(popupSearch.this, Hymn624.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==624){
					hymnIntent = new Intent(popupSearch.this, Hymn625.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==625){
					hymnIntent = new Intent(popupSearch.this, Hymn626.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==626){
					hymnIntent = new Intent(popupSearch.this, Hymn627.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==627){
					hymnIntent = new Intent(popupSearch.this, Hymn628.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==628){
					hymnIntent = new Intent(popupSearch.this, Hymn629.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==629){
					hymnIntent = new Intent(popupSearch.this, Hymn630.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==630){
					hymnIntent = new Intent(popupSearch.this, Hymn631.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==631){
					hymnIntent = new Intent(popupSearch.this, Hymn632.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==632){
					hymnIntent = new Intent(popupSearch.this, Hymn633.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==633){
					hymnIntent = new Intent(popupSearch.this, Hymn634.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==634){
					hymnIntent = new Intent(popupSearch.this, Hymn635.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==635){
					hymnIntent = new Intent(popupSearch.this, Hymn636.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==636){
					hymnIntent = new Intent(popupSearch.this, Hymn637.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==637){
					hymnIntent = new Intent(popupSearch.this, Hymn638.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==638){
					hymnIntent = new Intent(popupSearch.this, Hymn639.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==639){
					hymnIntent = new Intent(popupSearch.this, Hymn640.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==640){
					hymnIntent = new Intent(popupSearch.this, Hymn641.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==641){
					hymnIntent = new Intent(popupSearch.this, Hymn642.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==642){
					hymnIntent = new Intent(popupSearch.this, Hymn643.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==643){
					hymnIntent = new Intent(popupSearch.this, Hymn644.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==644){
					hymnIntent = new Intent(popupSearch.this, Hymn645.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==645){
					hymnIntent = new Intent(popupSearch.this, Hymn646.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==646){
					hymnIntent = new Intent(popupSearch.this, Hymn647.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==647){
					hymnIntent = new Intent(popupSearch.this, Hymn648.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==648){
					hymnIntent = new Intent(popupSearch.this, Hymn649.class);
					startActivity(hymnIntent);
				}
				// Index 649 opens Hymn650. The Intent's context is this activity, so the new page
				// is placed on this activity's task.
				if(hymnPosition==649){
					hymnIntent = new Intent(popupSearch.this, Hymn650.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==650){
					hymnIntent = new Intent(popupSearch.this, Hymn651.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==651){
					hymnIntent = new Intent(popupSearch.this, Hymn652.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==652){
					hymnIntent = new Intent(popupSearch.this, Hymn653.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==653){
					hymnIntent = new Intent(popupSearch.this, Hymn654.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==654){
					hymnIntent = new Intent(popupSearch.this, Hymn655.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==655){
					hymnIntent = new Intent(popupSearch.this, Hymn656.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==656){
					hymnIntent = new Intent(popupSearch.this, Hymn657.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==657){
					hymnIntent = new Intent(popupSearch.this, Hymn658.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==658){
					hymnIntent = new Intent(popupSearch.this, Hymn659.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==659){
					hymnIntent = new Intent(popupSearch.this, Hymn660.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==660){
					hymnIntent = new Intent(popupSearch.this, Hymn661.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==661){
					hymnIntent = new Intent(popupSearch.this, Hymn662.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==662){
					hymnIntent = new Intent(popupSearch.this, Hymn663.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==663){
					hymnIntent = new Intent(popupSearch.this, Hymn664.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==664){
					hymnIntent = new Intent(popupSearch.this, Hymn665.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==665){
					hymnIntent = new Intent(popupSearch.this, Hymn666.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==666){
					hymnIntent = new Intent(popupSearch.this, Hymn667.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==667){
					hymnIntent = new Intent(popupSearch.this, Hymn668.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==668){
					hymnIntent = new Intent(popupSearch.this, Hymn669.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==669){
					hymnIntent = new Intent(popupSearch.this, Hymn670.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==670){
					hymnIntent = new Intent(popupSearch.this, Hymn671.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==671){
					hymnIntent = new Intent(popupSearch.this, Hymn672.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==672){
					hymnIntent = new Intent(popupSearch.this, Hymn673.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==673){
					hymnIntent = new Intent(popupSearch.this, Hymn674.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==674){
					hymnIntent = new Intent(popupSearch.this, Hymn675.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==675){
					hymnIntent = new Intent(popupSearch.this, Hymn676.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==676){
					hymnIntent = new Intent(popupSearch.this, Hymn677.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==677){
					hymnIntent = new Intent(popupSearch.this, Hymn678.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==678){
					hymnIntent = new Intent(popupSearch.this, Hymn679.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==679){
					hymnIntent = new Intent(popupSearch.this, Hymn680.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==680){
					hymnIntent = new Intent(popupSearch.this, Hymn681.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==681){
					hymnIntent = new Intent(popupSearch.this, Hymn682.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==682){
					hymnIntent = new Intent(popupSearch.this, Hymn683.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==683){
					hymnIntent = new Intent(popupSearch.this, Hymn684.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==684){
					hymnIntent = new Intent(popupSearch.this, Hymn685.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==685){
					hymnIntent = new Intent(popupSearch.this, Hymn686.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==686){
					hymnIntent = new Intent(popupSearch.this, Hymn687.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==687){
					hymnIntent = new Intent(popupSearch.this, Hymn688.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==688){
					hymnIntent = new Intent(popupSearch.this, Hymn689.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==689){
					hymnIntent = new Intent(popupSearch.this, Hymn690.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==690){
					hymnIntent = new Intent(popupSearch.this, Hymn691.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==691){
					hymnIntent = new Intent(popupSearch.this, Hymn692.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==692){
					hymnIntent = new Intent(popupSearch.this, Hymn693.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==693){
					hymnIntent = new Intent(popupSearch.this, Hymn694.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==694){
					hymnIntent = new Intent(popupSearch.this, Hymn695.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==695){
					hymnIntent = new Intent(popupSearch.this, Hymn696.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==696){
					hymnIntent = new Intent(popupSearch.this, Hymn697.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==697){
					hymnIntent = new Intent(popupSearch.this, Hymn698.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==698){
					hymnIntent = new Intent(popupSearch.this, Hymn699.class);
					startActivity(hymnIntent);
				}
				// Index 699 opens Hymn700.
				if(hymnPosition==699){
					hymnIntent = new Intent(popupSearch.this, Hymn700.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==700){
					hymnIntent = new Intent(popupSearch.this, Hymn701.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==701){
					hymnIntent = new Intent(popupSearch.this, Hymn702.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==702){
					hymnIntent = new Intent(popupSearch.this, Hymn703.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==703){
					hymnIntent = new Intent(popupSearch.this, Hymn704.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==704){
					hymnIntent = new Intent(popupSearch.this, Hymn705.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==705){
					hymnIntent = new Intent(popupSearch.this, Hymn706.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==706){
					hymnIntent = new Intent(popupSearch.this, Hymn707.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==707){
					hymnIntent = new Intent(popupSearch.this, Hymn708.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==708){
					hymnIntent = new Intent(popupSearch.this, Hymn709.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==709){
					hymnIntent = new Intent(popupSearch.this, Hymn710.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==710){
					hymnIntent = new Intent(popupSearch.this, Hymn711.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==711){
					hymnIntent = new Intent(popupSearch.this, Hymn712.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==712){
					hymnIntent = new Intent(popupSearch.this, Hymn713.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==713){
					hymnIntent = new Intent(popupSearch.this, Hymn714.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==714){
					hymnIntent = new Intent(popupSearch.this, Hymn715.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==715){
					hymnIntent = new Intent(popupSearch.this, Hymn716.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==716){
					hymnIntent = new Intent(popupSearch.this, Hymn717.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==717){
					hymnIntent = new Intent(popupSearch.this, Hymn718.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==718){
					hymnIntent = new Intent(popupSearch.this, Hymn719.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==719){
					hymnIntent = new Intent(popupSearch.this, Hymn720.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==720){
					hymnIntent = new Intent(popupSearch.this, Hymn721.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==721){
					hymnIntent = new Intent(popupSearch.this, Hymn722.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==722){
					hymnIntent = new Intent(popupSearch.this, Hymn723.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==723){
					hymnIntent = new Intent(popupSearch.this, Hymn724.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==724){
					hymnIntent = new Intent(popupSearch.this, Hymn725.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==725){
					hymnIntent = new Intent(popupSearch.this, Hymn726.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==726){
					hymnIntent = new Intent(popupSearch.this, Hymn727.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==727){
					hymnIntent = new Intent(popupSearch.this, Hymn728.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==728){
					hymnIntent = new Intent(popupSearch.this, Hymn729.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==729){
					hymnIntent = new Intent(popupSearch.this, Hymn730.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==730){
					hymnIntent = new Intent(popupSearch.this, Hymn731.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==731){
					hymnIntent = new Intent(popupSearch.this, Hymn732.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==732){
					hymnIntent = new Intent(popupSearch.this, Hymn733.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==733){
					hymnIntent = new Intent(popupSearch.this, Hymn734.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==734){
					hymnIntent = new Intent(popupSearch.this, Hymn735.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==735){
					hymnIntent = new Intent(popupSearch.this, Hymn736.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==736){
					hymnIntent = new Intent(popupSearch.this, Hymn737.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==737){
					hymnIntent = new Intent(popupSearch.this, Hymn738.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==738){
					hymnIntent = new Intent(popupSearch.this, Hymn739.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==739){
					hymnIntent = new Intent(popupSearch.this, Hymn740.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==740){
					hymnIntent = new Intent(popupSearch.this, Hymn741.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==741){
					hymnIntent = new Intent(popupSearch.this, Hymn742.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==742){
					hymnIntent = new Intent(popupSearch.this, Hymn743.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==743){
					hymnIntent = new Intent(popupSearch.this, Hymn744.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==744){
					hymnIntent = new Intent(popupSearch.this, Hymn745.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==745){
					hymnIntent = new Intent(popupSearch.this, Hymn746.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==746){
					hymnIntent = new Intent(popupSearch.this, Hymn747.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==747){
					hymnIntent = new Intent(popupSearch.this, Hymn748.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==748){
					hymnIntent = new Intent(popupSearch.this, Hymn749.class);
					startActivity(hymnIntent);
				}
				// Index 749 opens Hymn750.
				if(hymnPosition==749){
					hymnIntent = new Intent(popupSearch.this, Hymn750.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==750){
					hymnIntent = new Intent(popupSearch.this, Hymn751.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==751){
					hymnIntent = new Intent(popupSearch.this, Hymn752.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==752){
					hymnIntent = new Intent(popupSearch.this, Hymn753.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==753){
					hymnIntent = new Intent(popupSearch.this, Hymn754.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==754){
					hymnIntent = new Intent(popupSearch.this, Hymn755.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==755){
					hymnIntent = new Intent(popupSearch.this, Hymn756.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==756){
					hymnIntent = new Intent(popupSearch.this, Hymn757.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==757){
					hymnIntent = new Intent(popupSearch.this, Hymn758.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==758){
					hymnIntent = new Intent(popupSearch.this, Hymn759.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==759){
					hymnIntent = new Intent(popupSearch.this, Hymn760.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==760){
					hymnIntent = new Intent(popupSearch.this, Hymn761.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==761){
					hymnIntent = new Intent(popupSearch.this, Hymn762.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==762){
					hymnIntent = new Intent(popupSearch.this, Hymn763.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==763){
					hymnIntent = new Intent(popupSearch.this, Hymn764.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==764){
					hymnIntent = new Intent(popupSearch.this, Hymn765.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==765){
					hymnIntent = new Intent(popupSearch.this, Hymn766.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==766){
					hymnIntent = new Intent(popupSearch.this, Hymn767.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==767){
					hymnIntent = new Intent(popupSearch.this, Hymn768.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==768){
					hymnIntent = new Intent(popupSearch.this, Hymn769.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==769){
					hymnIntent = new Intent(popupSearch.this, Hymn770.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==770){
					hymnIntent = new Intent(popupSearch.this, Hymn771.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==771){
					hymnIntent = new Intent(popupSearch.this, Hymn772.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==772){
					hymnIntent = new Intent(popupSearch.this, Hymn773.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==773){
					hymnIntent = new Intent(popupSearch.this, Hymn774.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==774){
					hymnIntent = new Intent(popupSearch.this, Hymn775.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==775){
					hymnIntent = new Intent(popupSearch.this, Hymn776.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==776){
					hymnIntent = new Intent(popupSearch.this, Hymn777.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==777){
					hymnIntent = new Intent(popupSearch.this, Hymn778.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==778){
					hymnIntent = new Intent(popupSearch.this, Hymn779.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==779){
					hymnIntent = new Intent(popupSearch.this, Hymn780.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==780){
					hymnIntent = new Intent(popupSearch.this, Hymn781.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==781){
					hymnIntent = new Intent(popupSearch.this, Hymn782.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==782){
					hymnIntent = new Intent(popupSearch.this, Hymn783.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==783){
					hymnIntent = new Intent(popupSearch.this, Hymn784.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==784){
					hymnIntent = new Intent(popupSearch.this, Hymn785.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==785){
					hymnIntent = new Intent(popupSearch.this, Hymn786.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==786){
					hymnIntent = new Intent(popupSearch.this, Hymn787.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==787){
					hymnIntent = new Intent(popupSearch.this, Hymn788.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==788){
					hymnIntent = new Intent(popupSearch.this, Hymn789.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==789){
					hymnIntent = new Intent(popupSearch.this, Hymn790.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==790){
					hymnIntent = new Intent(popupSearch.this, Hymn791.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==791){
					hymnIntent = new Intent(popupSearch.this, Hymn792.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==792){
					hymnIntent = new Intent(popupSearch.this, Hymn793.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==793){
					hymnIntent = new Intent(popupSearch.this, Hymn794.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==794){
					hymnIntent = new Intent(popupSearch.this, Hymn795.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==795){
					hymnIntent = new Intent(popupSearch.this, Hymn796.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==796){
					hymnIntent = new Intent(popupSearch.this, Hymn797.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==797){
					hymnIntent = new Intent(popupSearch.this, Hymn798.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==798){
					hymnIntent = new Intent(popupSearch.this, Hymn799.class);
					startActivity(hymnIntent);
				}
				// Index 799 opens Hymn800.
				if(hymnPosition==799){
					hymnIntent = new Intent(popupSearch.this, Hymn800.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==800){
					hymnIntent = new Intent(popupSearch.this, Hymn801.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==801){
					hymnIntent = new Intent(popupSearch.this, Hymn802.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==802){
					hymnIntent = new Intent(popupSearch.this, Hymn803.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==803){
					hymnIntent = new Intent(popupSearch.this, Hymn804.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==804){
					hymnIntent = new Intent(popupSearch.this, Hymn805.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==805){
					hymnIntent = new Intent(popupSearch.this, Hymn806.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==806){
					hymnIntent = new Intent(popupSearch.this, Hymn807.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==807){
					hymnIntent = new Intent(popupSearch.this, Hymn808.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==808){
					hymnIntent = new Intent(popupSearch.this, Hymn809.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==809){
					hymnIntent = new Intent(popupSearch.this, Hymn810.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==810){
					hymnIntent = new Intent(popupSearch.this, Hymn811.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==811){
					hymnIntent = new Intent(popupSearch.this, Hymn812.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==812){
					hymnIntent = new Intent(popupSearch.this, Hymn813.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==813){
					hymnIntent = new Intent(popupSearch.this, Hymn814.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==814){
					hymnIntent = new Intent(popupSearch.this, Hymn815.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==815){
					hymnIntent = new Intent(popupSearch.this, Hymn816.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==816){
					hymnIntent = new Intent(popupSearch.this, Hymn817.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==817){
					hymnIntent = new Intent(popupSearch.this, Hymn818.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==818){
					hymnIntent = new Intent(popupSearch.this, Hymn819.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==819){
					hymnIntent = new Intent(popupSearch.this, Hymn820.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==820){
					hymnIntent = new Intent(popupSearch.this, Hymn821.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==821){
					hymnIntent = new Intent(popupSearch.this, Hymn822.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==822){
					hymnIntent = new Intent(popupSearch.this, Hymn823.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==823){
					hymnIntent = new Intent(popupSearch.this, Hymn824.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==824){
					hymnIntent = new Intent(popupSearch.this, Hymn825.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==825){
					hymnIntent = new Intent(popupSearch.this, Hymn826.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==826){
					hymnIntent = new Intent(popupSearch.this, Hymn827.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==827){
					hymnIntent = new Intent(popupSearch.this, Hymn828.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==828){
					hymnIntent = new Intent(popupSearch.this, Hymn829.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==829){
					hymnIntent = new Intent(popupSearch.this, Hymn830.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==830){
					hymnIntent = new Intent(popupSearch.this, Hymn831.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==831){
					hymnIntent = new Intent(popupSearch.this, Hymn832.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==832){
					hymnIntent = new Intent(popupSearch.this, Hymn833.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==833){
					hymnIntent = new Intent(popupSearch.this, Hymn834.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==834){
					hymnIntent = new Intent(popupSearch.this, Hymn835.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==835){
					hymnIntent = new Intent(popupSearch.this, Hymn836.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==836){
					hymnIntent = new Intent(popupSearch.this, Hymn837.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==837){
					hymnIntent = new Intent(popupSearch.this, Hymn838.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==838){
					hymnIntent = new Intent(popupSearch.this, Hymn839.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==839){
					hymnIntent = new Intent(popupSearch.this, Hymn840.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==840){
					hymnIntent = new Intent(popupSearch.this, Hymn841.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==841){
					hymnIntent = new Intent(popupSearch.this, Hymn842.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==842){
					hymnIntent = new Intent(popupSearch.this, Hymn843.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==843){
					hymnIntent = new Intent(popupSearch.this, Hymn844.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==844){
					hymnIntent = new Intent(popupSearch.this, Hymn845.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==845){
					hymnIntent = new Intent(popupSearch.this, Hymn846.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==846){
					hymnIntent = new Intent(popupSearch.this, Hymn847.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==847){
					hymnIntent = new Intent(popupSearch.this, Hymn848.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==848){
					hymnIntent = new Intent(popupSearch.this, Hymn849.class);
					startActivity(hymnIntent);
				}
				// Index 849 opens Hymn850, still one more than the index.
				if(hymnPosition==849){
					hymnIntent = new Intent(popupSearch.this, Hymn850.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==850){
					hymnIntent = new Intent(popupSearch.this, Hymn851.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==851){
					hymnIntent = new Intent(popupSearch.this, Hymn852.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==852){
					hymnIntent = new Intent(popupSearch.this, Hymn853.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==853){
					hymnIntent = new Intent(popupSearch.this, Hymn854.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==854){
					hymnIntent = new Intent(popupSearch.this, Hymn855.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==855){
					hymnIntent = new Intent(popupSearch.this, Hymn856.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==856){
					hymnIntent = new Intent(popupSearch.this, Hymn857.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==857){
					hymnIntent = new Intent(popupSearch.this, Hymn858.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==858){
					hymnIntent = new Intent(popupSearch.this, Hymn859.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==859){
					hymnIntent = new Intent(popupSearch.this, Hymn860.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==860){
					hymnIntent = new Intent(popupSearch.this, Hymn861.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==861){
					hymnIntent = new Intent(popupSearch.this, Hymn862.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==862){
					hymnIntent = new Intent(popupSearch.this, Hymn863.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==863){
					hymnIntent = new Intent(popupSearch.this, Hymn864.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==864){
					hymnIntent = new Intent(popupSearch.this, Hymn865.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==865){
					hymnIntent = new Intent(popupSearch.this, Hymn866.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==866){
					hymnIntent = new Intent(popupSearch.this, Hymn867.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==867){
					hymnIntent = new Intent(popupSearch.this, Hymn868.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==868){
					hymnIntent = new Intent(popupSearch.this, Hymn869.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==869){
					hymnIntent = new Intent(popupSearch.this, Hymn870.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==870){
					hymnIntent = new Intent(popupSearch.this, Hymn871.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==871){
					hymnIntent = new Intent(popupSearch.this, Hymn872.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==872){
					hymnIntent = new Intent(popupSearch.this, Hymn873.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==873){
					hymnIntent = new Intent(popupSearch.this, Hymn874.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==874){
					hymnIntent = new Intent(popupSearch.this, Hymn875.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==875){
					hymnIntent = new Intent(popupSearch.this, Hymn876.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==876){
					hymnIntent = new Intent(popupSearch.this, Hymn877.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==877){
					hymnIntent = new Intent(popupSearch.this, Hymn878.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==878){
					hymnIntent = new Intent(popupSearch.this, Hymn879.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==879){
					hymnIntent = new Intent(popupSearch.this, Hymn880.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==880){
					hymnIntent = new Intent(popupSearch.this, Hymn881.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==881){
					hymnIntent = new Intent(popupSearch.this, Hymn882.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==882){
					hymnIntent = new Intent(popupSearch.this, Hymn883.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==883){
					hymnIntent = new Intent(popupSearch.this, Hymn884.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==884){
					hymnIntent = new Intent(popupSearch.this, Hymn885.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==885){
					hymnIntent = new Intent(popupSearch.this, Hymn886.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==886){
					hymnIntent = new Intent(popupSearch.this, Hymn887.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==887){
					hymnIntent = new Intent(popupSearch.this, Hymn888.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==888){
					hymnIntent = new Intent(popupSearch.this, Hymn889.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==889){
					hymnIntent = new Intent(popupSearch.this, Hymn890.class);
					startActivity(hymnIntent);
				}
				// Index 890 opens Hymn891. This is the last branch that follows the plus-one rule.
				if(hymnPosition==890){
					hymnIntent = new Intent(popupSearch.this, Hymn891.class);
					startActivity(hymnIntent);
				}
				// Index 891 opens Hymn891a, which breaks the numeric pattern. From the next branch
				// on, class numbers equal the index instead of exceeding it by one.
				if(hymnPosition==891){
					hymnIntent = new Intent(popupSearch.this, Hymn891a.class);
					startActivity(hymnIntent);
				}
				// Index 892 opens Hymn892. Because index 891 took Hymn891a, every branch from here
				// to the end uses a class number equal to its index.
				if(hymnPosition==892){
					hymnIntent = new Intent(popupSearch.this, Hymn892.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==893){
					hymnIntent = new Intent(popupSearch.this, Hymn893.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==894){
					hymnIntent = new Intent(popupSearch.this, Hymn894.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==895){
					hymnIntent = new Intent(popupSearch.this, Hymn895.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==896){
					hymnIntent = new Intent(popupSearch.this, Hymn896.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==897){
					hymnIntent = new Intent(popupSearch.this, Hymn897.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==898){
					hymnIntent = new Intent(popupSearch.this, Hymn898.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==899){
					hymnIntent = new Intent(popupSearch.this, Hymn899.class);
					startActivity(hymnIntent);
				}
				// Index 900 opens Hymn900, by the equal-number rule that follows Hymn891a.
				if(hymnPosition==900){
					hymnIntent = new Intent(popupSearch.this, Hymn900.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==901){
					hymnIntent = new Intent(popupSearch.this, Hymn901.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==902){
					hymnIntent = new Intent(popupSearch.this, Hymn902.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==903){
					hymnIntent = new Intent(popupSearch.this, Hymn903.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==904){
					hymnIntent = new Intent(popupSearch.this, Hymn904.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==905){
					hymnIntent = new Intent(popupSearch.this, Hymn905.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==906){
					hymnIntent = new Intent(popupSearch.this, Hymn906.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==907){
					hymnIntent = new Intent(popupSearch.this, Hymn907.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==908){
					hymnIntent = new Intent(popupSearch.this, Hymn908.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==909){
					hymnIntent = new Intent(popupSearch.this, Hymn909.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==910){
					hymnIntent = new Intent(popupSearch.this, Hymn910.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==911){
					hymnIntent = new Intent(popupSearch.this, Hymn911.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==912){
					hymnIntent = new Intent(popupSearch.this, Hymn912.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==913){
					hymnIntent = new Intent(popupSearch.this, Hymn913.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==914){
					hymnIntent = new Intent(popupSearch.this, Hymn914.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==915){
					hymnIntent = new Intent(popupSearch.this, Hymn915.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==916){
					hymnIntent = new Intent(popupSearch.this, Hymn916.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==917){
					hymnIntent = new Intent(popupSearch.this, Hymn917.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==918){
					hymnIntent = new Intent(popupSearch.this, Hymn918.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==919){
					hymnIntent = new Intent(popupSearch.this, Hymn919.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==920){
					hymnIntent = new Intent(popupSearch.this, Hymn920.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==921){
					hymnIntent = new Intent(popupSearch.this, Hymn921.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==922){
					hymnIntent = new Intent(popupSearch.this, Hymn922.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==923){
					hymnIntent = new Intent(popupSearch.this, Hymn923.class);
					startActivity(hymnIntent);
				}
				// Index 924 opens Hymn924.
				if(hymnPosition==924){
					hymnIntent = new Intent(popupSearch.this, Hymn924.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==925){
					hymnIntent = new Intent(popupSearch.this, Hymn925.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==926){
					hymnIntent = new Intent(popupSearch.this, Hymn926.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==927){
					hymnIntent = new Intent(popupSearch.this, Hymn927.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==928){
					hymnIntent = new Intent(popupSearch.this, Hymn928.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==929){
					hymnIntent = new Intent(popupSearch.this, Hymn929.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==930){
					hymnIntent = new Intent(popupSearch.this, Hymn930.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==931){
					hymnIntent = new Intent(popupSearch.this, Hymn931.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==932){
					hymnIntent = new Intent(popupSearch.this, Hymn932.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==933){
					hymnIntent = new Intent(popupSearch.this, Hymn933.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==934){
					hymnIntent = new Intent(popupSearch.this, Hymn934.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==935){
					hymnIntent = new Intent(popupSearch.this, Hymn935.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==936){
					hymnIntent = new Intent(popupSearch.this, Hymn936.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==937){
					hymnIntent = new Intent(popupSearch.this, Hymn937.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==938){
					hymnIntent = new Intent(popupSearch.this, Hymn938.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==939){
					hymnIntent = new Intent(popupSearch.this, Hymn939.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==940){
					hymnIntent = new Intent(popupSearch.this, Hymn940.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==941){
					hymnIntent = new Intent(popupSearch.this, Hymn941.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==942){
					hymnIntent = new Intent(popupSearch.this, Hymn942.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==943){
					hymnIntent = new Intent(popupSearch.this, Hymn943.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==944){
					hymnIntent = new Intent(popupSearch.this, Hymn944.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==945){
					hymnIntent = new Intent(popupSearch.this, Hymn945.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==946){
					hymnIntent = new Intent(popupSearch.this, Hymn946.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==947){
					hymnIntent = new Intent(popupSearch.this, Hymn947.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==948){
					hymnIntent = new Intent(popupSearch.this, Hymn948.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==949){
					hymnIntent = new Intent(popupSearch.this, Hymn949.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==950){
					hymnIntent = new Intent(popupSearch.this, Hymn950.class);
					startActivity(hymnIntent);
				}
				if(hymnPosition==951){
					hymnIntent = new Intent(popupSearch.this, Hymn951.class);
					startActivity(hymnIntent);
				}
				// Index 952 opens Hymn952, the last branch, so indexes 0 through 952 (953 titles)
				// have a page. A title at index 953 or higher still shows its toast but starts
				// nothing.
				if(hymnPosition==952){
					hymnIntent = new Intent(popupSearch.this, Hymn952.class);
					startActivity(hymnIntent);
				}
            }

        });
        // Set before the long-press listener is created; that listener reads the field when it
        // runs.
        activity=this;
        // Long-press handler. It toggles the pressed title in the stored favourites and updates
        // the row's icon at once, taking the icon tag set by getView as the current state.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The icon is found inside the pressed row's own view, so the change shows on that
                // row without rebinding the list.
                ImageView favBtn=view.findViewById(R.id.iv_lv_fav);
                // getView sets the tag to pink or white on every bind, so each bound row's icon
                // has a string tag here.
                String clickStatus=favBtn.getTag().toString();
                // equalsIgnoreCase accepts white in any letter case. Any other tag falls to the
                // remove branch.
                if (clickStatus.equalsIgnoreCase("white")){
                    // The title comes from the adapter at the pressed position, which after
                    // filtering is the visible row's title. It is the same string that isFavorite
                    // later compares against.
                    favorites.addFavorite(activity,adapter.getItem(position));
                    String hymn=adapter.getItem(position);
                    Toast.makeText(activity,
                            hymn+"\n"+getResources().getString(R.string.add_favr)
                            , Toast.LENGTH_SHORT).show();
                    // The tag and image change together, so a second long press on the same row,
                    // before any rebind, takes the remove branch.
                    favBtn.setTag("pink");
                    favBtn.setImageResource(R.drawable.favorite);
                }
                else{
                    // The favourite is removed before the icon is reset. A later rebind of this
                    // row reloads the favourites and draws whatever state the helper now holds.
                    favorites.removeFavorite(activity,adapter.getItem(position));

                    favBtn.setTag("white");
                    favBtn.setImageResource(R.drawable.favorite_not_tagged);
                    String hymn=adapter.getItem(position);
                    Toast.makeText(activity,
                            hymn+"\n"+getResources().getString(R.string.remove_favr)
                            , Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long press, so the tap handler does not also open
                // the hymn.
                return true;
            }
        });
		
	}




    
    /**
     * Builds the toolbar menu. It tints the search and settings icons with the stored text colour,
     * links the favourites and settings items to their screens, and wires the search field so that
     * typing filters the adapter, collapsing clears it and submitting opens the first row.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

         // Looked up once and captured by the listeners below, which handle its tap, expansion and
         // collapse.
         MenuItem search_item = menu.findItem(R.id.search);
        // The preferences field must be assigned before the menu is built.
        int selectedTextColor = preferences.getInt("last_apptextcolor", Color.WHITE);

        // getIcon returns null when the item has no icon, so the tint is applied only when an icon
        // exists. mutate gives this icon its own state, so the filter does not reach other uses of
        // the same resource.
        Drawable searchDrawMenuIcon = search_item.getIcon();
        if (searchDrawMenuIcon != null) {
            searchDrawMenuIcon.mutate();
            // SRC_ATOP draws the colour only over the icon's opaque pixels, so the icon keeps its
            // shape and takes the text colour.
            searchDrawMenuIcon.setColorFilter(selectedTextColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Select favorite songs
        menu.findItem(R.id.favorites).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            // Opens the Favorites screen on top of this one. The Intent is built with the
            // application context but started by this activity.
            public boolean onMenuItemClick(MenuItem item) {
                Intent nexts = new Intent(getApplicationContext(), Favorites.class);
                startActivity(nexts);
                // Returning true marks the click as handled, so it is not passed on to
                // onOptionsItemSelected.
                return true;
            }
        });

        // Tint the settings icon with the text colour
        MenuItem settings_item = menu.findItem(R.id.action_settings);
        Drawable settingsDrawMenuIcon = settings_item.getIcon();

        // Same null check and mutate-then-filter steps as for the search icon, so the settings
        // icon gets the same colour without changing shared drawables.
        if (settingsDrawMenuIcon != null) {
            settingsDrawMenuIcon.mutate();
            settingsDrawMenuIcon.setColorFilter(selectedTextColor, PorterDuff.Mode.SRC_ATOP);
        }
        // Opens the Settings screen and passes along which activity opened it.
        settings_item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                // getSimpleName of this class yields the string popupSearch, which Settings
                // receives under the key ActivityName.
                intent.putExtra("ActivityName", popupSearch.this.getClass().getSimpleName());
                startActivity(intent);
                return true;
            }
        });

        // The search item's action view is cast to the platform SearchView, so the menu resource
        // has to declare that class for the cast to hold.
        SearchView searchView = (SearchView) search_item.getActionView();

        searchView.setQueryHint("Search hymns by numbers and titles");

        // The SearchView's inner text field has the platform id search_src_text. Resolving that
        // name at run time gives direct access to the field's colours, keyboard type and ellipsis.
        final EditText searchText = (EditText) searchView.findViewById(getResources().getIdentifier("android:id/search_src_text", null, null));

        // The typed text and the hint share the toolbar text colour, so they match the title on
        // the coloured bar.
        searchText.setTextColor(selectedTextColor);
        searchText.setHintTextColor(selectedTextColor);
        // The keyboard's action key shows Go, and pressing it submits the query to
        // onQueryTextSubmit below.
        searchText.setImeOptions(EditorInfo.IME_ACTION_GO);

        // Each tap toggles the keyboard between numbers and text
        searchText.setOnClickListener(new View.OnClickListener() {

            // The counter lives in the listener object, so it persists across taps for as long as
            // this menu exists and starts again from 0 when the menu is rebuilt.
            int clickCounter = 0;
            @Override
            public void onClick(View view) {

                clickCounter++;

                // Odd counts give the number keypad and even counts the text keyboard: the first
                // tap (1) gives numbers, the second tap (2) gives text and the third tap (3) gives
                // numbers again.
                if (clickCounter % 2 != 0) {
                    searchText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {

                    // The OR combines the text input class with the auto-complete flag into one
                    // input type value.
                    searchText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

                }

            }
        });

        // On a tap on the search icon, expands the field and focuses it, then schedules three
        // ellipsis changes for the text.
        search_item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem mi) {
                // With iconified-by-default set, the field shows as an icon when collapsed, and
                // setIconified(false) then opens it and asks for focus.
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();

                // The Handler is created on the main thread, so its delayed runnables also run
                // there, where the EditText may be changed.
                final Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Horizontal scrolling keeps the query on a single line, which the
                        // ellipsis setting needs in order to shorten it.
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.START);
                    }
                };
                // The three runnables run 2, 4 and 6 seconds after the tap and set the ellipsis to
                // the start, the middle and the end in turn. After 6 seconds the field stays at
                // END until another tap schedules the cycle again.
                handler.postDelayed(r, 2000);
                Runnable r2 = new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    }
                };
                // Posted on the same handler with a longer delay, so it runs two seconds after r.
                handler.postDelayed(r2, 4000);
                Runnable r3 = new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.END);
                    }
                };
                // r3 runs last. A second tap within six seconds posts another set of three, and
                // the two sets then interleave.
                handler.postDelayed(r3, 6000);
                // Returning false lets the menu item's normal handling continue, so the search
                // action view still expands.
                return false;
            }

        });

        // Clearing the text on collapse empties the query. The SearchView passes that change to
        // onQueryTextChange, which then filters with an empty string.
        search_item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem mi) {
                searchText.setText("");
                // Returning true allows the collapse to go ahead. Returning false would keep the
                // field open.
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem mi) {

                // Returning true allows the field to expand when the item is opened.
                return true;
            }
        });

        // Query listener that filters the list as the user types and opens the first row on
        // submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Clicks only when the adapter has rows. With no match, submitting does nothing
                // except return true.
                if(adapter.getCount()>0){
                    try {
                        // Simulates a tap on row 0 with no view and id 0. The tap handler ignores
                        // the view and the id, reads the title at row 0 and opens its page, so
                        // typing 12 and pressing Go opens the first title the filter left.
                        listView.performItemClick(null, 0, 0);
                    } catch (Exception e) {
                        // Any exception thrown during the simulated tap and launch is printed, and
                        // the activity keeps running.
                        e.printStackTrace();
                    }
                }

                // Returning true marks the submit as handled, so the SearchView takes no default
                // action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // The query goes to the adapter's Filter, which computes its results off the main
                // thread and then updates the rows. Each keystroke starts a new filter pass.
                adapter.getFilter().filter(query);
                // Returning true tells the SearchView the change was handled, so it shows no
                // suggestions of its own.
                return true;
            }

        });

        // Activity's default returns true, so the inflated menu is displayed.
        return super.onCreateOptionsMenu(menu);
    }
  }
