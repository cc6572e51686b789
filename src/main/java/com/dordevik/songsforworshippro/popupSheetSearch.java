/*
 * Shows a dimmed, nearly full-screen popup that lists every title from the hymn string array, lets
 * the user filter it with a toolbar SearchView, and opens a per-title sheet-music activity when a
 * row is tapped. onCreate applies the stored dark-mode flag and colors from SharedPreferences,
 * sizes the window, fills the list through an anonymous SearchAdapter subclass and builds
 * indexByTitle, a map from title to array index. Filtering renumbers list positions, so the tap
 * handler maps the tapped title back to its array index j and starts SheetMusic(j+1). A long press
 * toggles the title in the favorites kept by ThemeHelper, with the heart icon's view tag holding
 * the current state.
 */
package com.dordevik.songsforworshippro;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ogoti.sfwhymnal.R;

import helper.SearchAdapter;
import helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class popupSheetSearch extends AppCompatActivity {
	/**
	 * Set to this just before the long-click listener is registered; that listener uses it as the
	 * Context for favorites calls, toasts and string lookups.
	 */
	Activity activity;
	/**
	 * Created first thing in onCreate, before super.onCreate, and used for three jobs: the
	 * dark-mode flag, loading the favorites list, and adding or removing a favorite on long press.
	 */
	ThemeHelper favStore;

	
	/**
	 * Holds only the most recent intent built by the tap handler; each matching branch replaces it
	 * just before startActivity, so no earlier value is ever read again.
	 */
	Intent launchIntent;
	/**
	 * Opened in onCreate under colorPrefsName and read later by getView and onCreateOptionsMenu.
	 * The lifecycle runs onCreate before both, so by then the field is always set.
	 */
	public SharedPreferences preferences;
	public String colorPrefsName = "color_value";
	/**
	 * Read with a drawable resource id as its default, so it can hold either a resource id or a
	 * raw color int; onCreate tries both interpretations in turn.
	 */
	int appColor;

	// Create the adapter to convert the array to views
	SearchAdapter<String> adapter;
	/**
	 * Loaded once in onCreate, then replaced each time isFavorite runs for a row, so it reflects
	 * the most recent read from favStore.
	 */
	ArrayList<String> favorites;
	/**
	 * The full, unfiltered title list in array order; element i is the title whose sheet is
	 * SheetMusic(i+1). It is handed to the adapter and also copied into indexByTitle.
	 */
	ArrayList<String> hymns;
	ListView listView;
	/**
	 * Title to position in the full list. After a search the adapter's positions no longer match
	 * array order, so tap handling uses this map to recover the original index. If two titles are
	 * equal, the later index wins because each put overwrites.
	 */
	HashMap<String, Integer> indexByTitle = new HashMap<String, Integer>();
	/**
	 * Rewritten by every getView call from the stored font-size preference, so it holds whatever
	 * value the most recently drawn row used.
	 */
	int textSize = 0;

	/**
	 * Draws a black layer over the whole view group so the screen behind the shrunken popup window
	 * looks darkened. The layer's bounds are the group's width and height at the moment of the
	 * call.
	 */
	private static void addDimOverlay(ViewGroup viewGroup) {
		// prepare a new semi transparent color
		Drawable dim = new ColorDrawable(Color.BLACK);
		dim.setBounds(0, 0, viewGroup.getWidth(), viewGroup.getHeight());
		// Alpha runs from 0 to 255, so 200 is about 78 percent opaque black.
		dim.setAlpha(200);
		// ViewGroup.getOverlay exists only from API 18 (JELLY_BEAN_MR2); on older devices the
		// drawable is built but never attached, so no dim appears.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			viewGroup.getOverlay().add(dim);
	}

	/**
	 * Runs only for configuration changes the activity declares it handles, such as a rotation; in
	 * that case the activity is not recreated. It re-applies the same 97 percent window size,
	 * centering and dim as onCreate, using the new display metrics.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The Activity contract requires the super call here; skipping it makes the framework
		// throw when the callback returns.
		super.onConfigurationChanged(newConfig);

		LinearLayout popup = (LinearLayout) findViewById(R.id.rl_popup_search);
		ViewGroup.LayoutParams params = popup.getLayoutParams();

		// set width and height
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		// Width and height are kept in pixels, then scaled to 97%. For example, 1080 px × 0.97
		// truncates to 1047. That number is what setLayout receives.
		float width = displayMetrics.widthPixels;
		// Height goes through the same 97 percent scaling as width, for example 2340 px × 0.97 =
		// 2269.8, which the cast truncates to 2269.
		float height = displayMetrics.heightPixels;
		// setLayout takes absolute pixel sizes, so the popup keeps a small margin on every screen
		// size instead of filling the display.
		this.getWindow().setLayout(
				(int) (width * 0.97),
				(int) (height * 0.97));
		// set transparent background
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// set gravity
		WindowManager.LayoutParams wmlp = this.getWindow().getAttributes();
		// CENTER gravity makes x and y act as offsets from the centered position rather than
		// absolute coordinates. Here x is 0 and y moves the window 20 pixels vertically.
		wmlp.gravity = Gravity.CENTER;
		wmlp.x = 0;
		wmlp.y = -20;
		// The attributes object is edited in place and must be set back on the window for the
		// gravity and offsets to take effect.
		this.getWindow().setAttributes(wmlp);
		// The overlay goes on the root of the decor view, which covers the whole window, not just
		// the popup layout.
		addDimOverlay((ViewGroup) this.getWindow().getDecorView()
				.getRootView());

	}

	/**
	 * Suppresses lint warnings about passing a color resource id where a color is expected, and
	 * about inflating row layouts with a null parent, both of which occur further down.
	 */
	@SuppressLint({ "ResourceAsColor", "InflateParams" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate because its dark-mode answer must be known before the
		// framework sets up the theme.
		favStore = new ThemeHelper(this);
		// Setting the default night mode before super.onCreate lets the activity start in the
		// chosen mode, so no recreation is needed once it is running.
		if (favStore.isDarkMode()) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}
		// super.onCreate must come after the night-mode choice and before setContentView, so the
		// inflated views pick up the selected theme.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.popup_search);

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The toolbar from the layout becomes the support action bar, so getSupportActionBar below
		// returns a wrapper around it rather than null.
		setSupportActionBar(toolbar);

		// Retrieve Last preferences
		preferences = getSharedPreferences(colorPrefsName, MODE_PRIVATE);
		// The stored value may be a drawable resource id or a plain color; if nothing is stored,
		// the blue drawable resource is used.
		appColor = preferences.getInt("last_appcolor", R.drawable.blue_or1);
		// First treats appColor as a drawable resource id. A raw color int is not a valid id, so
		// getDrawable throws Resources.NotFoundException and the catch block runs instead.
		try {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setBackgroundDrawable(getResources().getDrawable(appColor));
		} catch (Exception e) {
			// Fallback when appColor is a raw ARGB color: it is wrapped in a ColorDrawable and
			// used as a flat background.
			ActionBar actionBar2 = getSupportActionBar();
			actionBar2.setBackgroundDrawable(new ColorDrawable(appColor));
		}
		// A missing text colour defaults to white.
		int titleColor = preferences.getInt("last_apptextcolor", Color.WHITE);
		// Create a color for the custom title text
		Spannable span = new SpannableString("Search");
		// The span covers the whole title, indices 0 to 6 for the six characters of "Search", so
		// the entire title is drawn in the stored text color.
		span.setSpan(new ForegroundColorSpan(titleColor), 0, span.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		// Set the custom title text and color
		getSupportActionBar().setTitle(span);
		// Tint the overflow menu icon with the title color
		Drawable drawable = toolbar.getOverflowIcon();
		// Some toolbars have no overflow icon; the null check skips tinting in that case.
		if (drawable != null) {
			// wrap makes the drawable tintable on all API levels, and mutate gives it its own
			// state, so the tint does not spread to other users of the same icon resource.
			drawable = DrawableCompat.wrap(drawable);
			DrawableCompat.setTint(drawable.mutate(), titleColor);
			toolbar.setOverflowIcon(drawable);
		}

		// The list background comes from the stored preference. Its default is the theme's
		// backgroundcolor attribute, so an unset preference matches the current light or dark
		// theme.
		listView = (ListView) findViewById(R.id.ListViewHymn);
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = getTheme();
		// With resolveRefs true, a color reference is followed to its final value, so
		// typedValue.data holds a usable ARGB int.
		theme.resolveAttribute(R.attr.backgroundcolor, typedValue, true);
		int bgColor = typedValue.data;
		int listBackgroundColor = preferences.getInt("last_backgroundcolor",
				bgColor);

		// Applied to the ListView itself, so rows with transparent backgrounds show this color.
		listView.setBackgroundColor(listBackgroundColor);

		theme.resolveAttribute(R.attr.textcolor, typedValue, true);
		// The index color resource is the fallback row text color, used when no title text color
		// has been stored.
		int txtColor = getResources().getColor(R.color.indexcolor);
		// Declared final so the anonymous adapter below can capture it for every row it draws.
		final int titleTextColor = preferences.getInt("last_titletextcolor",
				txtColor);

		LinearLayout popup = (LinearLayout) findViewById(R.id.rl_popup_search);
		ViewGroup.LayoutParams params = popup.getLayoutParams();

		// set width and height
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		float width = displayMetrics.widthPixels;
		float height = displayMetrics.heightPixels;
		// Same 97 percent pixel sizing as onConfigurationChanged, applied at creation so the popup
		// has its size from the first frame. For a 1080 px wide display this gives 1047 px.
		this.getWindow().setLayout(
				(int) (width * 0.97),
				(int) (height * 0.97));
		// set transparent background
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// set gravity
		WindowManager.LayoutParams wmlp = this.getWindow().getAttributes();
		wmlp.gravity = Gravity.CENTER;
		wmlp.x = 0;
		wmlp.y = -20;
		this.getWindow().setAttributes(wmlp);
		// The dim overlay is sized from the decor view's current width and height at this point in
		// onCreate.
		addDimOverlay((ViewGroup) this.getWindow().getDecorView()
				.getRootView());

		// Construct the data source
		hymns = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.array_hymn)));
		// Initial favorites load; getView refreshes the list through isFavorite for every row it
		// draws.
		favorites = favStore.getFavorites(popupSheetSearch.this);

		// The row layout and its TextView id are passed to the SearchAdapter superclass. Filtering
		// through getFilter below changes what getItem and getCount return, and this subclass
		// draws whatever getItem yields.
		adapter = new SearchAdapter<String>(this, R.layout.list_view,
				R.id.tv_list_view, hymns) {

			private Context context;

			// Builds or reuses one row: it sets the title text, size and color, then chooses a
			// filled or empty heart from the favorites list. The chosen heart is also recorded as
			// a tag, which the long-press handler reads.
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {

				// Get the data item for this position
				String hymntitle = getItem(position);
				// Check if an existing view is being reused, otherwise inflate
				// the view

				LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// The holder keeps the row's TextView and ImageView so a recycled row does not
				// repeat findViewById for each child.
				ViewHolder holder; // to reference the child views for later
									// actions

				if (convertView == null) {
					
					// Inflated with a null parent, so the layout's root layout parameters are not
					// applied; the ListView assigns default ones when it adds the row.
					convertView = mInflater.inflate(R.layout.list_view, null);
					// cache view fields into the holder
					holder = new ViewHolder(convertView);
		            // associate the holder with the view for later lookup
		            convertView.setTag(holder);
				} else {

					// view already defined, retrieve view holder
					holder = (ViewHolder) convertView.getTag();
				}

				// Read on every row draw, so a font-size change saved elsewhere shows up as soon
				// as rows are redrawn. With nothing stored, the size is 19.
				SharedPreferences prefsSize = getSharedPreferences("spinner_value",
						Context.MODE_PRIVATE);
				textSize = prefsSize.getInt("last_val", 19);
				// TextView.setTextSize(float) treats the value as scaled pixels (sp), so 19
				// follows the user's system font scale.
				holder.label.setTextSize(textSize);

				holder.label.setText(hymntitle);
				// The color is the one captured from preferences in onCreate; it is not re-read
				// for each row.
				holder.label.setTextColor(titleTextColor);

				String hymntitle2 = getItem(position);
				int color = Color.parseColor("#6D0D6D"); // A strong pink to begin with.
		
				// Show a filled icon for favorites, an empty one otherwise
		
				int favIconTint = preferences.getInt("last_favcolor", color);
	
				// The tag doubles as state: "pink" marks a favorite and "white" a non-favorite.
				// The long-press handler checks for "white" to decide whether to add or remove.
				if(isFavorite(hymntitle2)){
					 holder.favIcon.setImageResource(R.drawable.favorite);
					 holder.favIcon.setTag("pink");
				} 
				else{ 
					holder.favIcon.setImageResource(R.drawable.favorite_not_tagged);
					holder.favIcon.setTag("white");
				}
			
				// SRC_ATOP paints the tint only where the heart image is opaque, so both the
				// filled and empty hearts keep their shapes in the chosen color.
				holder.favIcon
						.setColorFilter(favIconTint, PorterDuff.Mode.SRC_ATOP);
				
				// Return the completed view to render on screen
				return convertView;
			}

			// Reloads the full favorites list from favStore on every call and scans it with a
			// case-sensitive equals. A title matches only if the stored string is identical; a
			// null list counts as no favorites.
			public boolean isFavorite(String hymnTitle) {

				// The result also replaces the outer favorites field, so that field always
				// reflects the most recent row check.
				favorites = favStore.getFavorites(context);

				if (favorites != null) {
					for (String strTitle : favorites) {

						if (strTitle.equals(hymnTitle)) {

							return true;
						}
					}
				}
				// Reached when the list is null, empty, or has no exact match; the row then shows
				// the empty heart tagged "white".
				return false;
			}
			
			// Holds references to the two row children found in the row layout; one instance is
			// attached to each row as its tag.
			class ViewHolder {

		        TextView label;
		        ImageView favIcon;

		        public ViewHolder(View view) {

		            // Both ids must exist in the list_view layout; otherwise the fields are null
		            // and the first call through them in getView throws.
		            label = (TextView) view.findViewById(R.id.tv_list_view);
		            favIcon = (ImageView) view.findViewById(R.id.iv_lv_fav);
		        }
		    }
		};

		// Attach the adapter to a ListView
		listView.setAdapter(adapter);

		// The local array shadows the hymns field; this.hymns still refers to the list given to
		// the adapter.
		int size1 = this.hymns.size();
		String[] hymns = new String[size1];

		for (int i = 0; i < this.hymns.size(); i++) {
			hymns[i] = this.hymns.get(i);
		}
		for (int i = 0; i < size1; i++) {
			String item = hymns[i];
			// Writes each title to standard output, which Android sends to the system log; this
			// has no effect on the list or the map.
			System.out.println(item);
		}
		
		for (int i = 0; i < size1; i++) {			
			// Each title maps to its index in the full array, so indexByTitle.get("x") is the
			// array index of title x no matter how the list is filtered. For duplicates the last
			// index is kept.
			indexByTitle.put(hymns[i], i);
		}
		 
		// Tap handling: the tapped row's title is looked up in indexByTitle and the sheet activity
		// for that array index is started. The Toast and the launch both happen on every tap that
		// hits a known index.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// adapter.getItem uses the filtered position. For example, if a search leaves only
				// the title stored at array index 42, position 0 returns that title.
				String hymnTitle = adapter.getItem(position);
				Toast.makeText(getApplicationContext(),
						adapter.getItem(position), Toast.LENGTH_SHORT).show();

				// The Integer from the map is unboxed to int, so the tapped title must be a key in
				// indexByTitle. That holds for any title that came from the same array.
				int j = indexByTitle.get(hymnTitle);

				// Each index j opens activity SheetMusic(j+1). No branch uses else, so every
				// comparison is tested, but since j is fixed only one branch can start an
				// activity. An index above 694 matches nothing, and the tap only shows the toast.
				if (j == 0) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic1.class);
					startActivity(launchIntent);
				}
				// Index 1, the second title in the array, opens SheetMusic2. It is reached either
				// by tapping that row in the unfiltered list or after a search in which it sits at
				// any position.
				if (j == 1) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic2.class);
					startActivity(launchIntent);
				}
				if (j == 2) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic3.class);
					startActivity(launchIntent);
				}

				// From here on each branch adds one to both numbers. A maintainer adding a title
				// at the end of the array needs one more branch of this shape for the new last
				// index.
				if (j == 3) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic4.class);
					startActivity(launchIntent);
				}

				if (j == 4) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic5.class);
					startActivity(launchIntent);
				}

				if (j == 5) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic6.class);
					startActivity(launchIntent);
				}

				if (j == 6) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic7.class);
					startActivity(launchIntent);
				}

				if (j == 7) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic8.class);
					startActivity(launchIntent);
				}

				// Index 8 opens SheetMusic9, the last single-digit class. Like every branch, it
				// runs only when the clicked title's map value equals 8.
				if (j == 8) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic9.class);
					startActivity(launchIntent);
				}
				if (j == 9) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic10.class);
					startActivity(launchIntent);
				}

				// Two-digit indices start here: index 10 opens SheetMusic11. The offset of one
				// between j and the class number holds across the whole chain.
				if (j == 10) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic11.class);
					startActivity(launchIntent);
				}

				if (j == 11) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic12.class);
					startActivity(launchIntent);
				}

				if (j == 12) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic13.class);
					startActivity(launchIntent);
				}

				if (j == 13) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic14.class);
					startActivity(launchIntent);
				}

				if (j == 14) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic15.class);
					startActivity(launchIntent);
				}

				if (j == 15) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic16.class);
					startActivity(launchIntent);
				}

				if (j == 16) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic17.class);
					startActivity(launchIntent);
				}

				if (j == 17) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic18.class);
					startActivity(launchIntent);
				}

				if (j == 18) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic19.class);
					startActivity(launchIntent);
				}

				if (j == 19) {
					// Trace: with the query narrowing the list so that the twentieth array title
					// is the only match, the tap comes in at position 0, the map yields 19, and
					// this branch starts SheetMusic20.
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic20.class);
					startActivity(launchIntent);
				}

				if (j == 20) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic21.class);
					startActivity(launchIntent);
				}

				if (j == 21) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic22.class);
					startActivity(launchIntent);
				}

				if (j == 22) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic23.class);
					startActivity(launchIntent);
				}

				if (j == 23) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic24.class);
					startActivity(launchIntent);
				}

				if (j == 24) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic25.class);
					startActivity(launchIntent);
				}

				if (j == 25) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic26.class);
					startActivity(launchIntent);
				}

				if (j == 26) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic27.class);
					startActivity(launchIntent);
				}

				if (j == 27) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic28.class);
					startActivity(launchIntent);
				}

				if (j == 28) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic29.class);
					startActivity(launchIntent);
				}

				if (j == 29) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic30.class);
					startActivity(launchIntent);
				}

				if (j == 30) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic31.class);
					startActivity(launchIntent);
				}

				if (j == 31) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic32.class);
					startActivity(launchIntent);
				}

				if (j == 32) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic33.class);
					startActivity(launchIntent);
				}

				if (j == 33) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic34.class);
					startActivity(launchIntent);
				}

				if (j == 34) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic35.class);
					startActivity(launchIntent);
				}

				if (j == 35) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic36.class);
					startActivity(launchIntent);
				}

				if (j == 36) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic37.class);
					startActivity(launchIntent);
				}

				if (j == 37) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic38.class);
					startActivity(launchIntent);
				}

				if (j == 38) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic39.class);
					startActivity(launchIntent);
				}

				if (j == 39) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic40.class);
					startActivity(launchIntent);
				}

				// The index is zero-based and the class suffix one-based, so j = 40 opens
				// SheetMusic41, not SheetMusic40.
				if (j == 40) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic41.class);
					startActivity(launchIntent);
				}

				if (j == 41) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic42.class);
					startActivity(launchIntent);
				}

				if (j == 42) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic43.class);
					startActivity(launchIntent);
				}

				if (j == 43) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic44.class);
					startActivity(launchIntent);
				}

				if (j == 44) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic45.class);
					startActivity(launchIntent);
				}

				if (j == 45) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic46.class);
					startActivity(launchIntent);
				}

				if (j == 46) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic47.class);
					startActivity(launchIntent);
				}

				if (j == 47) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic48.class);
					startActivity(launchIntent);
				}

				if (j == 48) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic49.class);
					startActivity(launchIntent);
				}

				if (j == 49) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic50.class);
					startActivity(launchIntent);
				}

				// Halfway checkpoint: index 50 opens SheetMusic51. The activity started here keeps
				// this popup underneath it on the back stack, so Back returns to the search list.
				if (j == 50) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic51.class);
					startActivity(launchIntent);
				}

				if (j == 51) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic52.class);
					startActivity(launchIntent);
				}

				if (j == 52) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic53.class);
					startActivity(launchIntent);
				}

				if (j == 53) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic54.class);
					startActivity(launchIntent);
				}

				if (j == 54) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic55.class);
					startActivity(launchIntent);
				}

				if (j == 55) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic56.class);
					startActivity(launchIntent);
				}

				if (j == 56) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic57.class);
					startActivity(launchIntent);
				}

				if (j == 57) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic58.class);
					startActivity(launchIntent);
				}

				if (j == 58) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic59.class);
					startActivity(launchIntent);
				}

				if (j == 59) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic60.class);
					startActivity(launchIntent);
				}

				if (j == 60) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic61.class);
					startActivity(launchIntent);
				}

				if (j == 61) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic62.class);
					startActivity(launchIntent);
				}

				if (j == 62) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic63.class);
					startActivity(launchIntent);
				}

				if (j == 63) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic64.class);
					startActivity(launchIntent);
				}

				if (j == 64) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic65.class);
					startActivity(launchIntent);
				}

				if (j == 65) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic66.class);
					startActivity(launchIntent);
				}

				if (j == 66) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic67.class);
					startActivity(launchIntent);
				}

				if (j == 67) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic68.class);
					startActivity(launchIntent);
				}

				if (j == 68) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic69.class);
					startActivity(launchIntent);
				}

				if (j == 69) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic70.class);
					startActivity(launchIntent);
				}

				if (j == 70) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic71.class);
					startActivity(launchIntent);
				}

				if (j == 71) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic72.class);
					startActivity(launchIntent);
				}

				if (j == 72) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic73.class);
					startActivity(launchIntent);
				}

				if (j == 73) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic74.class);
					startActivity(launchIntent);
				}

				if (j == 74) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic75.class);
					startActivity(launchIntent);
				}

				if (j == 75) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic76.class);
					startActivity(launchIntent);
				}

				if (j == 76) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic77.class);
					startActivity(launchIntent);
				}

				if (j == 77) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic78.class);
					startActivity(launchIntent);
				}

				if (j == 78) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic79.class);
					startActivity(launchIntent);
				}

				if (j == 79) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic80.class);
					startActivity(launchIntent);
				}

				if (j == 80) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic81.class);
					startActivity(launchIntent);
				}

				if (j == 81) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic82.class);
					startActivity(launchIntent);
				}

				if (j == 82) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic83.class);
					startActivity(launchIntent);
				}

				if (j == 83) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic84.class);
					startActivity(launchIntent);
				}

				if (j == 84) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic85.class);
					startActivity(launchIntent);
				}

				if (j == 85) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic86.class);
					startActivity(launchIntent);
				}

				if (j == 86) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic87.class);
					startActivity(launchIntent);
				}

				if (j == 87) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic88.class);
					startActivity(launchIntent);
				}

				if (j == 88) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic89.class);
					startActivity(launchIntent);
				}

				if (j == 89) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic90.class);
					startActivity(launchIntent);
				}

				if (j == 90) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic91.class);
					startActivity(launchIntent);
				}

				if (j == 91) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic92.class);
					startActivity(launchIntent);
				}

				if (j == 92) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic93.class);
					startActivity(launchIntent);
				}

				if (j == 93) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic94.class);
					startActivity(launchIntent);
				}

				if (j == 94) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic95.class);
					startActivity(launchIntent);
				}

				if (j == 95) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic96.class);
					startActivity(launchIntent);
				}

				if (j == 96) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic97.class);
					startActivity(launchIntent);
				}

				if (j == 97) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic98.class);
					startActivity(launchIntent);
				}

				if (j == 98) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic99.class);
					startActivity(launchIntent);
				}

				if (j == 99) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic100.class);
					startActivity(launchIntent);
				}

				// Index 100 opens SheetMusic101. Three-digit class numbers begin one branch
				// earlier, at index 99.
				if (j == 100) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic101.class);
					startActivity(launchIntent);
				}

				if (j == 101) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic102.class);
					startActivity(launchIntent);
				}

				if (j == 102) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic103.class);
					startActivity(launchIntent);
				}

				if (j == 103) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic104.class);
					startActivity(launchIntent);
				}

				if (j == 104) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic105.class);
					startActivity(launchIntent);
				}

				if (j == 105) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic106.class);
					startActivity(launchIntent);
				}

				if (j == 106) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic107.class);
					startActivity(launchIntent);
				}

				if (j == 107) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic108.class);
					startActivity(launchIntent);
				}

				if (j == 108) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic109.class);
					startActivity(launchIntent);
				}

				if (j == 109) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic110.class);
					startActivity(launchIntent);
				}

				if (j == 110) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic111.class);
					startActivity(launchIntent);
				}

				if (j == 111) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic112.class);
					startActivity(launchIntent);
				}

				if (j == 112) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic113.class);
					startActivity(launchIntent);
				}

				if (j == 113) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic114.class);
					startActivity(launchIntent);
				}

				if (j == 114) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic115.class);
					startActivity(launchIntent);
				}

				if (j == 115) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic116.class);
					startActivity(launchIntent);
				}

				if (j == 116) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic117.class);
					startActivity(launchIntent);
				}

				if (j == 117) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic118.class);
					startActivity(launchIntent);
				}

				if (j == 118) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic119.class);
					startActivity(launchIntent);
				}

				if (j == 119) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic120.class);
					startActivity(launchIntent);
				}

				if (j == 120) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic121.class);
					startActivity(launchIntent);
				}

				if (j == 121) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic122.class);
					startActivity(launchIntent);
				}

				if (j == 122) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic123.class);
					startActivity(launchIntent);
				}

				if (j == 123) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic124.class);
					startActivity(launchIntent);
				}

				if (j == 124) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic125.class);
					startActivity(launchIntent);
				}

				if (j == 125) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic126.class);
					startActivity(launchIntent);
				}

				if (j == 126) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic127.class);
					startActivity(launchIntent);
				}

				if (j == 127) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic128.class);
					startActivity(launchIntent);
				}

				if (j == 128) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic129.class);
					startActivity(launchIntent);
				}

				if (j == 129) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic130.class);
					startActivity(launchIntent);
				}

				if (j == 130) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic131.class);
					startActivity(launchIntent);
				}

				if (j == 131) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic132.class);
					startActivity(launchIntent);
				}

				if (j == 132) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic133.class);
					startActivity(launchIntent);
				}

				if (j == 133) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic134.class);
					startActivity(launchIntent);
				}

				if (j == 134) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic135.class);
					startActivity(launchIntent);
				}

				if (j == 135) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic136.class);
					startActivity(launchIntent);
				}

				if (j == 136) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic137.class);
					startActivity(launchIntent);
				}

				if (j == 137) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic138.class);
					startActivity(launchIntent);
				}

				if (j == 138) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic139.class);
					startActivity(launchIntent);
				}

				if (j == 139) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic140.class);
					startActivity(launchIntent);
				}

				if (j == 140) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic141.class);
					startActivity(launchIntent);
				}

				if (j == 141) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic142.class);
					startActivity(launchIntent);
				}

				if (j == 142) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic143.class);
					startActivity(launchIntent);
				}

				if (j == 143) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic144.class);
					startActivity(launchIntent);
				}

				if (j == 144) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic145.class);
					startActivity(launchIntent);
				}

				if (j == 145) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic146.class);
					startActivity(launchIntent);
				}

				if (j == 146) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic147.class);
					startActivity(launchIntent);
				}

				if (j == 147) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic148.class);
					startActivity(launchIntent);
				}

				if (j == 148) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic149.class);
					startActivity(launchIntent);
				}

				// A title's sheet depends only on its place in the array resource. Reordering the
				// array without renumbering here would send the title at index 149 to a different
				// SheetMusic150 page.
				if (j == 149) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic150.class);
					startActivity(launchIntent);
				}

				if (j == 150) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic151.class);
					startActivity(launchIntent);
				}

				if (j == 151) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic152.class);
					startActivity(launchIntent);
				}

				if (j == 152) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic153.class);
					startActivity(launchIntent);
				}

				if (j == 153) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic154.class);
					startActivity(launchIntent);
				}

				if (j == 154) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic155.class);
					startActivity(launchIntent);
				}

				if (j == 155) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic156.class);
					startActivity(launchIntent);
				}

				if (j == 156) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic157.class);
					startActivity(launchIntent);
				}

				if (j == 157) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic158.class);
					startActivity(launchIntent);
				}

				if (j == 158) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic159.class);
					startActivity(launchIntent);
				}

				if (j == 159) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic160.class);
					startActivity(launchIntent);
				}

				if (j == 160) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic161.class);
					startActivity(launchIntent);
				}

				if (j == 161) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic162.class);
					startActivity(launchIntent);
				}

				if (j == 162) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic163.class);
					startActivity(launchIntent);
				}

				if (j == 163) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic164.class);
					startActivity(launchIntent);
				}

				if (j == 164) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic165.class);
					startActivity(launchIntent);
				}

				if (j == 165) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic166.class);
					startActivity(launchIntent);
				}

				if (j == 166) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic167.class);
					startActivity(launchIntent);
				}

				if (j == 167) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic168.class);
					startActivity(launchIntent);
				}

				if (j == 168) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic169.class);
					startActivity(launchIntent);
				}

				if (j == 169) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic170.class);
					startActivity(launchIntent);
				}

				if (j == 170) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic171.class);
					startActivity(launchIntent);
				}

				if (j == 171) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic172.class);
					startActivity(launchIntent);
				}

				if (j == 172) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic173.class);
					startActivity(launchIntent);
				}

				if (j == 173) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic174.class);
					startActivity(launchIntent);
				}

				if (j == 174) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic175.class);
					startActivity(launchIntent);
				}

				if (j == 175) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic176.class);
					startActivity(launchIntent);
				}

				if (j == 176) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic177.class);
					startActivity(launchIntent);
				}

				if (j == 177) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic178.class);
					startActivity(launchIntent);
				}

				if (j == 178) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic179.class);
					startActivity(launchIntent);
				}

				if (j == 179) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic180.class);
					startActivity(launchIntent);
				}

				if (j == 180) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic181.class);
					startActivity(launchIntent);
				}

				if (j == 181) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic182.class);
					startActivity(launchIntent);
				}

				if (j == 182) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic183.class);
					startActivity(launchIntent);
				}

				if (j == 183) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic184.class);
					startActivity(launchIntent);
				}

				if (j == 184) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic185.class);
					startActivity(launchIntent);
				}

				if (j == 185) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic186.class);
					startActivity(launchIntent);
				}

				if (j == 186) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic187.class);
					startActivity(launchIntent);
				}

				if (j == 187) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic188.class);
					startActivity(launchIntent);
				}

				if (j == 188) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic189.class);
					startActivity(launchIntent);
				}

				if (j == 189) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic190.class);
					startActivity(launchIntent);
				}

				if (j == 190) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic191.class);
					startActivity(launchIntent);
				}

				if (j == 191) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic192.class);
					startActivity(launchIntent);
				}

				if (j == 192) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic193.class);
					startActivity(launchIntent);
				}

				if (j == 193) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic194.class);
					startActivity(launchIntent);
				}

				if (j == 194) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic195.class);
					startActivity(launchIntent);
				}

				if (j == 195) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic196.class);
					startActivity(launchIntent);
				}

				if (j == 196) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic197.class);
					startActivity(launchIntent);
				}

				if (j == 197) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic198.class);
					startActivity(launchIntent);
				}

				if (j == 198) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic199.class);
					startActivity(launchIntent);
				}

				if (j == 199) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic200.class);
					startActivity(launchIntent);
				}

				// Index 200 opens SheetMusic201. Because there is no else, reaching a match does
				// not end the chain; the remaining comparisons are still tested and simply fail.
				if (j == 200) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic201.class);
					startActivity(launchIntent);
				}

				if (j == 201) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic202.class);
					startActivity(launchIntent);
				}

				if (j == 202) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic203.class);
					startActivity(launchIntent);
				}

				if (j == 203) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic204.class);
					startActivity(launchIntent);
				}

				if (j == 204) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic205.class);
					startActivity(launchIntent);
				}

				if (j == 205) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic206.class);
					startActivity(launchIntent);
				}

				if (j == 206) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic207.class);
					startActivity(launchIntent);
				}

				if (j == 207) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic208.class);
					startActivity(launchIntent);
				}

				if (j == 208) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic209.class);
					startActivity(launchIntent);
				}

				if (j == 209) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic210.class);
					startActivity(launchIntent);
				}

				if (j == 210) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic211.class);
					startActivity(launchIntent);
				}

				if (j == 211) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic212.class);
					startActivity(launchIntent);
				}

				if (j == 212) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic213.class);
					startActivity(launchIntent);
				}

				if (j == 213) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic214.class);
					startActivity(launchIntent);
				}

				if (j == 214) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic215.class);
					startActivity(launchIntent);
				}

				if (j == 215) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic216.class);
					startActivity(launchIntent);
				}

				if (j == 216) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic217.class);
					startActivity(launchIntent);
				}

				if (j == 217) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic218.class);
					startActivity(launchIntent);
				}

				if (j == 218) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic219.class);
					startActivity(launchIntent);
				}

				if (j == 219) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic220.class);
					startActivity(launchIntent);
				}

				if (j == 220) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic221.class);
					startActivity(launchIntent);
				}

				if (j == 221) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic222.class);
					startActivity(launchIntent);
				}

				if (j == 222) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic223.class);
					startActivity(launchIntent);
				}

				if (j == 223) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic224.class);
					startActivity(launchIntent);
				}

				if (j == 224) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic225.class);
					startActivity(launchIntent);
				}

				if (j == 225) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic226.class);
					startActivity(launchIntent);
				}

				if (j == 226) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic227.class);
					startActivity(launchIntent);
				}

				if (j == 227) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic228.class);
					startActivity(launchIntent);
				}

				if (j == 228) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic229.class);
					startActivity(launchIntent);
				}

				if (j == 229) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic230.class);
					startActivity(launchIntent);
				}

				if (j == 230) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic231.class);
					startActivity(launchIntent);
				}

				if (j == 231) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic232.class);
					startActivity(launchIntent);
				}

				if (j == 232) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic233.class);
					startActivity(launchIntent);
				}

				if (j == 233) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic234.class);
					startActivity(launchIntent);
				}

				if (j == 234) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic235.class);
					startActivity(launchIntent);
				}

				if (j == 235) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic236.class);
					startActivity(launchIntent);
				}

				if (j == 236) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic237.class);
					startActivity(launchIntent);
				}

				if (j == 237) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic238.class);
					startActivity(launchIntent);
				}

				if (j == 238) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic239.class);
					startActivity(launchIntent);
				}

				if (j == 239) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic240.class);
					startActivity(launchIntent);
				}

				if (j == 240) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic241.class);
					startActivity(launchIntent);
				}

				if (j == 241) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic242.class);
					startActivity(launchIntent);
				}

				if (j == 242) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic243.class);
					startActivity(launchIntent);
				}

				if (j == 243) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic244.class);
					startActivity(launchIntent);
				}

				if (j == 244) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic245.class);
					startActivity(launchIntent);
				}

				if (j == 245) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic246.class);
					startActivity(launchIntent);
				}

				if (j == 246) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic247.class);
					startActivity(launchIntent);
				}

				if (j == 247) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic248.class);
					startActivity(launchIntent);
				}

				if (j == 248) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic249.class);
					startActivity(launchIntent);
				}

				if (j == 249) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic250.class);
					startActivity(launchIntent);
				}

				// Index 250 opens SheetMusic251. If the search field is submitted while this title
				// is the only match, onQueryTextSubmit taps position 0 and the flow ends here.
				if (j == 250) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic251.class);
					startActivity(launchIntent);
				}

				if (j == 251) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic252.class);
					startActivity(launchIntent);
				}

				if (j == 252) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic253.class);
					startActivity(launchIntent);
				}

				if (j == 253) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic254.class);
					startActivity(launchIntent);
				}

				if (j == 254) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic255.class);
					startActivity(launchIntent);
				}

				if (j == 255) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic256.class);
					startActivity(launchIntent);
				}

				if (j == 256) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic257.class);
					startActivity(launchIntent);
				}

				if (j == 257) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic258.class);
					startActivity(launchIntent);
				}

				if (j == 258) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic259.class);
					startActivity(launchIntent);
				}

				if (j == 259) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic260.class);
					startActivity(launchIntent);
				}

				if (j == 260) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic261.class);
					startActivity(launchIntent);
				}

				if (j == 261) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic262.class);
					startActivity(launchIntent);
				}

				if (j == 262) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic263.class);
					startActivity(launchIntent);
				}

				if (j == 263) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic264.class);
					startActivity(launchIntent);
				}

				if (j == 264) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic265.class);
					startActivity(launchIntent);
				}

				if (j == 265) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic266.class);
					startActivity(launchIntent);
				}

				if (j == 266) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic267.class);
					startActivity(launchIntent);
				}

				if (j == 267) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic268.class);
					startActivity(launchIntent);
				}

				if (j == 268) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic269.class);
					startActivity(launchIntent);
				}

				if (j == 269) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic270.class);
					startActivity(launchIntent);
				}

				if (j == 270) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic271.class);
					startActivity(launchIntent);
				}

				if (j == 271) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic272.class);
					startActivity(launchIntent);
				}

				if (j == 272) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic273.class);
					startActivity(launchIntent);
				}

				if (j == 273) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic274.class);
					startActivity(launchIntent);
				}

				if (j == 274) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic275.class);
					startActivity(launchIntent);
				}

				if (j == 275) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic276.class);
					startActivity(launchIntent);
				}

				if (j == 276) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic277.class);
					startActivity(launchIntent);
				}

				if (j == 277) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic278.class);
					startActivity(launchIntent);
				}

				if (j == 278) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic279.class);
					startActivity(launchIntent);
				}

				if (j == 279) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic280.class);
					startActivity(launchIntent);
				}

				if (j == 280) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic281.class);
					startActivity(launchIntent);
				}

				if (j == 281) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic282.class);
					startActivity(launchIntent);
				}

				if (j == 282) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic283.class);
					startActivity(launchIntent);
				}

				if (j == 283) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic284.class);
					startActivity(launchIntent);
				}

				if (j == 284) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic285.class);
					startActivity(launchIntent);
				}

				if (j == 285) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic286.class);
					startActivity(launchIntent);
				}

				if (j == 286) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic287.class);
					startActivity(launchIntent);
				}

				if (j == 287) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic288.class);
					startActivity(launchIntent);
				}

				if (j == 288) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic289.class);
					startActivity(launchIntent);
				}

				if (j == 289) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic290.class);
					startActivity(launchIntent);
				}

				if (j == 290) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic291.class);
					startActivity(launchIntent);
				}

				if (j == 291) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic292.class);
					startActivity(launchIntent);
				}

				if (j == 292) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic293.class);
					startActivity(launchIntent);
				}

				if (j == 293) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic294.class);
					startActivity(launchIntent);
				}

				if (j == 294) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic295.class);
					startActivity(launchIntent);
				}

				if (j == 295) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic296.class);
					startActivity(launchIntent);
				}

				if (j == 296) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic297.class);
					startActivity(launchIntent);
				}

				if (j == 297) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic298.class);
					startActivity(launchIntent);
				}

				if (j == 298) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic299.class);
					startActivity(launchIntent);
				}

				if (j == 299) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic300.class);
					startActivity(launchIntent);
				}

				// Index 300 opens SheetMusic301. The toast with the title has already been shown
				// before any branch is tested, so it appears even for an index with no branch.
				if (j == 300) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic301.class);
					startActivity(launchIntent);
				}

				if (j == 301) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic302.class);
					startActivity(launchIntent);
				}

				if (j == 302) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic303.class);
					startActivity(launchIntent);
				}

				if (j == 303) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic304.class);
					startActivity(launchIntent);
				}

				if (j == 304) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic305.class);
					startActivity(launchIntent);
				}

				if (j == 305) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic306.class);
					startActivity(launchIntent);
				}

				if (j == 306) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic307.class);
					startActivity(launchIntent);
				}

				if (j == 307) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic308.class);
					startActivity(launchIntent);
				}

				if (j == 308) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic309.class);
					startActivity(launchIntent);
				}

				if (j == 309) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic310.class);
					startActivity(launchIntent);
				}

				if (j == 310) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic311.class);
					startActivity(launchIntent);
				}

				if (j == 311) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic312.class);
					startActivity(launchIntent);
				}

				if (j == 312) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic313.class);
					startActivity(launchIntent);
				}

				if (j == 313) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic314.class);
					startActivity(launchIntent);
				}

				if (j == 314) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic315.class);
					startActivity(launchIntent);
				}

				if (j == 315) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic316.class);
					startActivity(launchIntent);
				}

				if (j == 316) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic317.class);
					startActivity(launchIntent);
				}

				if (j == 317) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic318.class);
					startActivity(launchIntent);
				}

				if (j == 318) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic319.class);
					startActivity(launchIntent);
				}

				if (j == 319) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic320.class);
					startActivity(launchIntent);
				}

				if (j == 320) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic321.class);
					startActivity(launchIntent);
				}

				if (j == 321) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic322.class);
					startActivity(launchIntent);
				}

				if (j == 322) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic323.class);
					startActivity(launchIntent);
				}

				if (j == 323) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic324.class);
					startActivity(launchIntent);
				}

				if (j == 324) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic325.class);
					startActivity(launchIntent);
				}

				if (j == 325) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic326.class);
					startActivity(launchIntent);
				}

				if (j == 326) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic327.class);
					startActivity(launchIntent);
				}

				if (j == 327) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic328.class);
					startActivity(launchIntent);
				}

				if (j == 328) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic329.class);
					startActivity(launchIntent);
				}

				if (j == 329) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic330.class);
					startActivity(launchIntent);
				}

				if (j == 330) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic331.class);
					startActivity(launchIntent);
				}

				if (j == 331) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic332.class);
					startActivity(launchIntent);
				}

				if (j == 332) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic333.class);
					startActivity(launchIntent);
				}

				if (j == 333) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic334.class);
					startActivity(launchIntent);
				}

				if (j == 334) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic335.class);
					startActivity(launchIntent);
				}

				if (j == 335) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic336.class);
					startActivity(launchIntent);
				}

				if (j == 336) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic337.class);
					startActivity(launchIntent);
				}

				if (j == 337) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic338.class);
					startActivity(launchIntent);
				}

				if (j == 338) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic339.class);
					startActivity(launchIntent);
				}

				if (j == 339) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic340.class);
					startActivity(launchIntent);
				}

				if (j == 340) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic341.class);
					startActivity(launchIntent);
				}

				if (j == 341) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic342.class);
					startActivity(launchIntent);
				}

				if (j == 342) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic343.class);
					startActivity(launchIntent);
				}

				if (j == 343) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic344.class);
					startActivity(launchIntent);
				}

				if (j == 344) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic345.class);
					startActivity(launchIntent);
				}

				if (j == 345) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic346.class);
					startActivity(launchIntent);
				}

				if (j == 346) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic347.class);
					startActivity(launchIntent);
				}

				if (j == 347) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic348.class);
					startActivity(launchIntent);
				}

				if (j == 348) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic349.class);
					startActivity(launchIntent);
				}

				if (j == 349) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic350.class);
					startActivity(launchIntent);
				}

				// Index 350 opens SheetMusic351. Each tap builds a new Intent, so launchIntent
				// never keeps extras or flags from an earlier tap.
				if (j == 350) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic351.class);
					startActivity(launchIntent);
				}

				if (j == 351) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic352.class);
					startActivity(launchIntent);
				}

				if (j == 352) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic353.class);
					startActivity(launchIntent);
				}

				if (j == 353) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic354.class);
					startActivity(launchIntent);
				}

				if (j == 354) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic355.class);
					startActivity(launchIntent);
				}

				if (j == 355) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic356.class);
					startActivity(launchIntent);
				}

				if (j == 356) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic357.class);
					startActivity(launchIntent);
				}

				if (j == 357) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic358.class);
					startActivity(launchIntent);
				}

				if (j == 358) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic359.class);
					startActivity(launchIntent);
				}

				if (j == 359) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic360.class);
					startActivity(launchIntent);
				}

				if (j == 360) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic361.class);
					startActivity(launchIntent);
				}

				if (j == 361) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic362.class);
					startActivity(launchIntent);
				}

				if (j == 362) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic363.class);
					startActivity(launchIntent);
				}

				if (j == 363) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic364.class);
					startActivity(launchIntent);
				}

				if (j == 364) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic365.class);
					startActivity(launchIntent);
				}

				if (j == 365) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic366.class);
					startActivity(launchIntent);
				}

				if (j == 366) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic367.class);
					startActivity(launchIntent);
				}

				if (j == 367) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic368.class);
					startActivity(launchIntent);
				}

				if (j == 368) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic369.class);
					startActivity(launchIntent);
				}

				if (j == 369) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic370.class);
					startActivity(launchIntent);
				}

				if (j == 370) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic371.class);
					startActivity(launchIntent);
				}

				if (j == 371) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic372.class);
					startActivity(launchIntent);
				}

				if (j == 372) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic373.class);
					startActivity(launchIntent);
				}

				if (j == 373) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic374.class);
					startActivity(launchIntent);
				}

				if (j == 374) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic375.class);
					startActivity(launchIntent);
				}

				if (j == 375) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic376.class);
					startActivity(launchIntent);
				}

				if (j == 376) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic377.class);
					startActivity(launchIntent);
				}

				if (j == 377) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic378.class);
					startActivity(launchIntent);
				}

				if (j == 378) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic379.class);
					startActivity(launchIntent);
				}

				if (j == 379) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic380.class);
					startActivity(launchIntent);
				}

				if (j == 380) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic381.class);
					startActivity(launchIntent);
				}

				if (j == 381) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic382.class);
					startActivity(launchIntent);
				}

				if (j == 382) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic383.class);
					startActivity(launchIntent);
				}

				if (j == 383) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic384.class);
					startActivity(launchIntent);
				}

				if (j == 384) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic385.class);
					startActivity(launchIntent);
				}

				if (j == 385) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic386.class);
					startActivity(launchIntent);
				}

				if (j == 386) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic387.class);
					startActivity(launchIntent);
				}

				if (j == 387) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic388.class);
					startActivity(launchIntent);
				}

				if (j == 388) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic389.class);
					startActivity(launchIntent);
				}

				if (j == 389) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic390.class);
					startActivity(launchIntent);
				}

				if (j == 390) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic391.class);
					startActivity(launchIntent);
				}

				if (j == 391) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic392.class);
					startActivity(launchIntent);
				}

				if (j == 392) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic393.class);
					startActivity(launchIntent);
				}

				if (j == 393) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic394.class);
					startActivity(launchIntent);
				}

				if (j == 394) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic395.class);
					startActivity(launchIntent);
				}

				if (j == 395) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic396.class);
					startActivity(launchIntent);
				}

				if (j == 396) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic397.class);
					startActivity(launchIntent);
				}

				if (j == 397) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic398.class);
					startActivity(launchIntent);
				}

				if (j == 398) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic399.class);
					startActivity(launchIntent);
				}

				if (j == 399) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic400.class);
					startActivity(launchIntent);
				}

				// Index 400 opens SheetMusic401. A duplicated title in the array would map here
				// only if its last occurrence sat at index 400, because later puts overwrite
				// earlier ones.
				if (j == 400) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic401.class);
					startActivity(launchIntent);
				}

				if (j == 401) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic402.class);
					startActivity(launchIntent);
				}

				if (j == 402) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic403.class);
					startActivity(launchIntent);
				}

				if (j == 403) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic404.class);
					startActivity(launchIntent);
				}

				if (j == 404) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic405.class);
					startActivity(launchIntent);
				}

				if (j == 405) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic406.class);
					startActivity(launchIntent);
				}

				if (j == 406) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic407.class);
					startActivity(launchIntent);
				}

				if (j == 407) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic408.class);
					startActivity(launchIntent);
				}

				if (j == 408) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic409.class);
					startActivity(launchIntent);
				}

				if (j == 409) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic410.class);
					startActivity(launchIntent);
				}

				if (j == 410) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic411.class);
					startActivity(launchIntent);
				}

				if (j == 411) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic412.class);
					startActivity(launchIntent);
				}

				if (j == 412) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic413.class);
					startActivity(launchIntent);
				}

				if (j == 413) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic414.class);
					startActivity(launchIntent);
				}

				if (j == 414) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic415.class);
					startActivity(launchIntent);
				}

				if (j == 415) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic416.class);
					startActivity(launchIntent);
				}

				if (j == 416) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic417.class);
					startActivity(launchIntent);
				}

				if (j == 417) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic418.class);
					startActivity(launchIntent);
				}

				if (j == 418) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic419.class);
					startActivity(launchIntent);
				}

				if (j == 419) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic420.class);
					startActivity(launchIntent);
				}

				if (j == 420) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic421.class);
					startActivity(launchIntent);
				}

				if (j == 421) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic422.class);
					startActivity(launchIntent);
				}

				if (j == 422) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic423.class);
					startActivity(launchIntent);
				}

				if (j == 423) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic424.class);
					startActivity(launchIntent);
				}

				if (j == 424) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic425.class);
					startActivity(launchIntent);
				}

				if (j == 425) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic426.class);
					startActivity(launchIntent);
				}

				if (j == 426) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic427.class);
					startActivity(launchIntent);
				}

				if (j == 427) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic428.class);
					startActivity(launchIntent);
				}

				if (j == 428) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic429.class);
					startActivity(launchIntent);
				}

				if (j == 429) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic430.class);
					startActivity(launchIntent);
				}

				if (j == 430) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic431.class);
					startActivity(launchIntent);
				}

				if (j == 431) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic432.class);
					startActivity(launchIntent);
				}

				if (j == 432) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic433.class);
					startActivity(launchIntent);
				}

				if (j == 433) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic434.class);
					startActivity(launchIntent);
				}

				if (j == 434) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic435.class);
					startActivity(launchIntent);
				}

				if (j == 435) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic436.class);
					startActivity(launchIntent);
				}

				if (j == 436) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic437.class);
					startActivity(launchIntent);
				}

				if (j == 437) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic438.class);
					startActivity(launchIntent);
				}

				if (j == 438) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic439.class);
					startActivity(launchIntent);
				}

				if (j == 439) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic440.class);
					startActivity(launchIntent);
				}

				if (j == 440) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic441.class);
					startActivity(launchIntent);
				}

				if (j == 441) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic442.class);
					startActivity(launchIntent);
				}

				if (j == 442) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic443.class);
					startActivity(launchIntent);
				}

				if (j == 443) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic444.class);
					startActivity(launchIntent);
				}

				if (j == 444) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic445.class);
					startActivity(launchIntent);
				}

				if (j == 445) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic446.class);
					startActivity(launchIntent);
				}

				if (j == 446) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic447.class);
					startActivity(launchIntent);
				}

				if (j == 447) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic448.class);
					startActivity(launchIntent);
				}

				if (j == 448) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic449.class);
					startActivity(launchIntent);
				}

				if (j == 449) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic450.class);
					startActivity(launchIntent);
				}

				// Index 450 opens SheetMusic451. The launching context is the popup activity
				// itself, so the new sheet starts in the same task.
				if (j == 450) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic451.class);
					startActivity(launchIntent);
				}

				if (j == 451) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic452.class);
					startActivity(launchIntent);
				}

				if (j == 452) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic453.class);
					startActivity(launchIntent);
				}

				if (j == 453) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic454.class);
					startActivity(launchIntent);
				}

				if (j == 454) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic455.class);
					startActivity(launchIntent);
				}

				if (j == 455) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic456.class);
					startActivity(launchIntent);
				}

				if (j == 456) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic457.class);
					startActivity(launchIntent);
				}

				if (j == 457) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic458.class);
					startActivity(launchIntent);
				}

				if (j == 458) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic459.class);
					startActivity(launchIntent);
				}

				if (j == 459) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic460.class);
					startActivity(launchIntent);
				}

				if (j == 460) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic461.class);
					startActivity(launchIntent);
				}

				if (j == 461) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic462.class);
					startActivity(launchIntent);
				}

				if (j == 462) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic463.class);
					startActivity(launchIntent);
				}

				if (j == 463) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic464.class);
					startActivity(launchIntent);
				}

				if (j == 464) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic465.class);
					startActivity(launchIntent);
				}

				if (j == 465) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic466.class);
					startActivity(launchIntent);
				}

				if (j == 466) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic467.class);
					startActivity(launchIntent);
				}

				if (j == 467) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic468.class);
					startActivity(launchIntent);
				}

				if (j == 468) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic469.class);
					startActivity(launchIntent);
				}

				if (j == 469) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic470.class);
					startActivity(launchIntent);
				}

				if (j == 470) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic471.class);
					startActivity(launchIntent);
				}

				if (j == 471) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic472.class);
					startActivity(launchIntent);
				}

				if (j == 472) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic473.class);
					startActivity(launchIntent);
				}

				if (j == 473) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic474.class);
					startActivity(launchIntent);
				}

				if (j == 474) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic475.class);
					startActivity(launchIntent);
				}

				if (j == 475) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic476.class);
					startActivity(launchIntent);
				}

				if (j == 476) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic477.class);
					startActivity(launchIntent);
				}

				if (j == 477) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic478.class);
					startActivity(launchIntent);
				}

				if (j == 478) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic479.class);
					startActivity(launchIntent);
				}

				if (j == 479) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic480.class);
					startActivity(launchIntent);
				}

				if (j == 480) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic481.class);
					startActivity(launchIntent);
				}

				if (j == 481) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic482.class);
					startActivity(launchIntent);
				}

				if (j == 482) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic483.class);
					startActivity(launchIntent);
				}

				if (j == 483) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic484.class);
					startActivity(launchIntent);
				}

				if (j == 484) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic485.class);
					startActivity(launchIntent);
				}

				if (j == 485) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic486.class);
					startActivity(launchIntent);
				}

				if (j == 486) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic487.class);
					startActivity(launchIntent);
				}

				if (j == 487) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic488.class);
					startActivity(launchIntent);
				}

				if (j == 488) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic489.class);
					startActivity(launchIntent);
				}

				if (j == 489) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic490.class);
					startActivity(launchIntent);
				}

				if (j == 490) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic491.class);
					startActivity(launchIntent);
				}

				if (j == 491) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic492.class);
					startActivity(launchIntent);
				}

				if (j == 492) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic493.class);
					startActivity(launchIntent);
				}

				if (j == 493) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic494.class);
					startActivity(launchIntent);
				}

				if (j == 494) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic495.class);
					startActivity(launchIntent);
				}

				if (j == 495) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic496.class);
					startActivity(launchIntent);
				}

				if (j == 496) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic497.class);
					startActivity(launchIntent);
				}

				if (j == 497) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic498.class);
					startActivity(launchIntent);
				}

				if (j == 498) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic499.class);
					startActivity(launchIntent);
				}

				if (j == 499) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic500.class);
					startActivity(launchIntent);
				}

				// Index 500 opens SheetMusic501. Row position plays no part in this comparison;
				// only the map value of the tapped title does.
				if (j == 500) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic501.class);
					startActivity(launchIntent);
				}

				if (j == 501) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic502.class);
					startActivity(launchIntent);
				}

				if (j == 502) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic503.class);
					startActivity(launchIntent);
				}

				if (j == 503) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic504.class);
					startActivity(launchIntent);
				}

				if (j == 504) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic505.class);
					startActivity(launchIntent);
				}

				if (j == 505) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic506.class);
					startActivity(launchIntent);
				}

				if (j == 506) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic507.class);
					startActivity(launchIntent);
				}

				if (j == 507) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic508.class);
					startActivity(launchIntent);
				}

				if (j == 508) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic509.class);
					startActivity(launchIntent);
				}

				if (j == 509) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic510.class);
					startActivity(launchIntent);
				}

				if (j == 510) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic511.class);
					startActivity(launchIntent);
				}

				if (j == 511) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic512.class);
					startActivity(launchIntent);
				}

				if (j == 512) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic513.class);
					startActivity(launchIntent);
				}

				if (j == 513) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic514.class);
					startActivity(launchIntent);
				}

				if (j == 514) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic515.class);
					startActivity(launchIntent);
				}

				if (j == 515) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic516.class);
					startActivity(launchIntent);
				}

				if (j == 516) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic517.class);
					startActivity(launchIntent);
				}

				if (j == 517) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic518.class);
					startActivity(launchIntent);
				}

				if (j == 518) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic519.class);
					startActivity(launchIntent);
				}

				if (j == 519) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic520.class);
					startActivity(launchIntent);
				}

				if (j == 520) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic521.class);
					startActivity(launchIntent);
				}

				if (j == 521) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic522.class);
					startActivity(launchIntent);
				}

				if (j == 522) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic523.class);
					startActivity(launchIntent);
				}

				if (j == 523) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic524.class);
					startActivity(launchIntent);
				}

				if (j == 524) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic525.class);
					startActivity(launchIntent);
				}

				if (j == 525) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic526.class);
					startActivity(launchIntent);
				}

				if (j == 526) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic527.class);
					startActivity(launchIntent);
				}

				if (j == 527) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic528.class);
					startActivity(launchIntent);
				}

				if (j == 528) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic529.class);
					startActivity(launchIntent);
				}

				if (j == 529) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic530.class);
					startActivity(launchIntent);
				}

				if (j == 530) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic531.class);
					startActivity(launchIntent);
				}

				if (j == 531) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic532.class);
					startActivity(launchIntent);
				}

				if (j == 532) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic533.class);
					startActivity(launchIntent);
				}

				if (j == 533) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic534.class);
					startActivity(launchIntent);
				}

				if (j == 534) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic535.class);
					startActivity(launchIntent);
				}

				if (j == 535) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic536.class);
					startActivity(launchIntent);
				}

				if (j == 536) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic537.class);
					startActivity(launchIntent);
				}

				if (j == 537) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic538.class);
					startActivity(launchIntent);
				}

				if (j == 538) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic539.class);
					startActivity(launchIntent);
				}

				if (j == 539) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic540.class);
					startActivity(launchIntent);
				}

				if (j == 540) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic541.class);
					startActivity(launchIntent);
				}

				if (j == 541) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic542.class);
					startActivity(launchIntent);
				}

				if (j == 542) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic543.class);
					startActivity(launchIntent);
				}

				if (j == 543) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic544.class);
					startActivity(launchIntent);
				}

				if (j == 544) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic545.class);
					startActivity(launchIntent);
				}

				if (j == 545) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic546.class);
					startActivity(launchIntent);
				}

				if (j == 546) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic547.class);
					startActivity(launchIntent);
				}

				if (j == 547) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic548.class);
					startActivity(launchIntent);
				}

				if (j == 548) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic549.class);
					startActivity(launchIntent);
				}

				if (j == 549) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic550.class);
					startActivity(launchIntent);
				}

				// Index 550 opens SheetMusic551. Tapping a row quickly twice runs the handler
				// twice, and each run starts its own activity.
				if (j == 550) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic551.class);
					startActivity(launchIntent);
				}

				if (j == 551) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic552.class);
					startActivity(launchIntent);
				}

				if (j == 552) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic553.class);
					startActivity(launchIntent);
				}

				if (j == 553) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic554.class);
					startActivity(launchIntent);
				}

				if (j == 554) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic555.class);
					startActivity(launchIntent);
				}

				if (j == 555) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic556.class);
					startActivity(launchIntent);
				}

				if (j == 556) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic557.class);
					startActivity(launchIntent);
				}

				if (j == 557) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic558.class);
					startActivity(launchIntent);
				}

				if (j == 558) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic559.class);
					startActivity(launchIntent);
				}

				if (j == 559) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic560.class);
					startActivity(launchIntent);
				}

				if (j == 560) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic561.class);
					startActivity(launchIntent);
				}

				if (j == 561) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic562.class);
					startActivity(launchIntent);
				}

				if (j == 562) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic563.class);
					startActivity(launchIntent);
				}

				if (j == 563) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic564.class);
					startActivity(launchIntent);
				}

				if (j == 564) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic565.class);
					startActivity(launchIntent);
				}

				if (j == 565) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic566.class);
					startActivity(launchIntent);
				}

				if (j == 566) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic567.class);
					startActivity(launchIntent);
				}

				if (j == 567) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic568.class);
					startActivity(launchIntent);
				}

				if (j == 568) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic569.class);
					startActivity(launchIntent);
				}

				if (j == 569) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic570.class);
					startActivity(launchIntent);
				}

				if (j == 570) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic571.class);
					startActivity(launchIntent);
				}

				if (j == 571) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic572.class);
					startActivity(launchIntent);
				}

				if (j == 572) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic573.class);
					startActivity(launchIntent);
				}

				if (j == 573) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic574.class);
					startActivity(launchIntent);
				}

				if (j == 574) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic575.class);
					startActivity(launchIntent);
				}

				if (j == 575) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic576.class);
					startActivity(launchIntent);
				}

				if (j == 576) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic577.class);
					startActivity(launchIntent);
				}

				if (j == 577) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic578.class);
					startActivity(launchIntent);
				}

				if (j == 578) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic579.class);
					startActivity(launchIntent);
				}

				if (j == 579) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic580.class);
					startActivity(launchIntent);
				}

				if (j == 580) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic581.class);
					startActivity(launchIntent);
				}

				if (j == 581) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic582.class);
					startActivity(launchIntent);
				}

				if (j == 582) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic583.class);
					startActivity(launchIntent);
				}

				if (j == 583) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic584.class);
					startActivity(launchIntent);
				}

				if (j == 584) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic585.class);
					startActivity(launchIntent);
				}

				if (j == 585) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic586.class);
					startActivity(launchIntent);
				}

				if (j == 586) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic587.class);
					startActivity(launchIntent);
				}

				if (j == 587) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic588.class);
					startActivity(launchIntent);
				}

				if (j == 588) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic589.class);
					startActivity(launchIntent);
				}

				if (j == 589) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic590.class);
					startActivity(launchIntent);
				}

				if (j == 590) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic591.class);
					startActivity(launchIntent);
				}

				if (j == 591) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic592.class);
					startActivity(launchIntent);
				}

				if (j == 592) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic593.class);
					startActivity(launchIntent);
				}

				if (j == 593) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic594.class);
					startActivity(launchIntent);
				}

				if (j == 594) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic595.class);
					startActivity(launchIntent);
				}

				if (j == 595) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic596.class);
					startActivity(launchIntent);
				}

				if (j == 596) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic597.class);
					startActivity(launchIntent);
				}

				if (j == 597) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic598.class);
					startActivity(launchIntent);
				}

				if (j == 598) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic599.class);
					startActivity(launchIntent);
				}

				if (j == 599) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic600.class);
					startActivity(launchIntent);
				}

				// Index 600 opens SheetMusic601. Both array index 600 and a filtered position
				// holding that title lead to this branch.
				if (j == 600) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic601.class);
					startActivity(launchIntent);
				}

				if (j == 601) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic602.class);
					startActivity(launchIntent);
				}

				if (j == 602) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic603.class);
					startActivity(launchIntent);
				}

				if (j == 603) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic604.class);
					startActivity(launchIntent);
				}

				if (j == 604) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic605.class);
					startActivity(launchIntent);
				}

				if (j == 605) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic606.class);
					startActivity(launchIntent);
				}

				if (j == 606) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic607.class);
					startActivity(launchIntent);
				}

				if (j == 607) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic608.class);
					startActivity(launchIntent);
				}

				if (j == 608) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic609.class);
					startActivity(launchIntent);
				}

				if (j == 609) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic610.class);
					startActivity(launchIntent);
				}

				if (j == 610) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic611.class);
					startActivity(launchIntent);
				}

				if (j == 611) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic612.class);
					startActivity(launchIntent);
				}

				if (j == 612) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic613.class);
					startActivity(launchIntent);
				}

				if (j == 613) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic614.class);
					startActivity(launchIntent);
				}

				if (j == 614) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic615.class);
					startActivity(launchIntent);
				}

				if (j == 615) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic616.class);
					startActivity(launchIntent);
				}

				if (j == 616) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic617.class);
					startActivity(launchIntent);
				}

				if (j == 617) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic618.class);
					startActivity(launchIntent);
				}

				if (j == 618) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic619.class);
					startActivity(launchIntent);
				}

				if (j == 619) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic620.class);
					startActivity(launchIntent);
				}

				if (j == 620) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic621.class);
					startActivity(launchIntent);
				}

				if (j == 621) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic622.class);
					startActivity(launchIntent);
				}

				if (j == 622) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic623.class);
					startActivity(launchIntent);
				}

				if (j == 623) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic624.class);
					startActivity(launchIntent);
				}

				if (j == 624) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic625.class);
					startActivity(launchIntent);
				}

				if (j == 625) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic626.class);
					startActivity(launchIntent);
				}

				if (j == 626) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic627.class);
					startActivity(launchIntent);
				}

				if (j == 627) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic628.class);
					startActivity(launchIntent);
				}

				if (j == 628) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic629.class);
					startActivity(launchIntent);
				}

				if (j == 629) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic630.class);
					startActivity(launchIntent);
				}

				if (j == 630) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic631.class);
					startActivity(launchIntent);
				}

				if (j == 631) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic632.class);
					startActivity(launchIntent);
				}

				if (j == 632) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic633.class);
					startActivity(launchIntent);
				}

				if (j == 633) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic634.class);
					startActivity(launchIntent);
				}

				if (j == 634) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic635.class);
					startActivity(launchIntent);
				}

				if (j == 635) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic636.class);
					startActivity(launchIntent);
				}

				if (j == 636) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic637.class);
					startActivity(launchIntent);
				}

				if (j == 637) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic638.class);
					startActivity(launchIntent);
				}

				if (j == 638) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic639.class);
					startActivity(launchIntent);
				}

				if (j == 639) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic640.class);
					startActivity(launchIntent);
				}

				if (j == 640) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic641.class);
					startActivity(launchIntent);
				}

				if (j == 641) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic642.class);
					startActivity(launchIntent);
				}

				if (j == 642) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic643.class);
					startActivity(launchIntent);
				}

				if (j == 643) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic644.class);
					startActivity(launchIntent);
				}

				if (j == 644) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic645.class);
					startActivity(launchIntent);
				}

				if (j == 645) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic646.class);
					startActivity(launchIntent);
				}

				if (j == 646) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic647.class);
					startActivity(launchIntent);
				}

				if (j == 647) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic648.class);
					startActivity(launchIntent);
				}

				if (j == 648) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic649.class);
					startActivity(launchIntent);
				}

				if (j == 649) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic650.class);
					startActivity(launchIntent);
				}

				// Index 650 opens SheetMusic651. With an unfiltered list, the position and the map
				// value are equal, so tapping row 650 also lands here.
				if (j == 650) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic651.class);
					startActivity(launchIntent);
				}

				if (j == 651) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic652.class);
					startActivity(launchIntent);
				}

				if (j == 652) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic653.class);
					startActivity(launchIntent);
				}

				if (j == 653) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic654.class);
					startActivity(launchIntent);
				}

				if (j == 654) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic655.class);
					startActivity(launchIntent);
				}

				if (j == 655) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic656.class);
					startActivity(launchIntent);
				}

				if (j == 656) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic657.class);
					startActivity(launchIntent);
				}

				if (j == 657) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic658.class);
					startActivity(launchIntent);
				}

				if (j == 658) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic659.class);
					startActivity(launchIntent);
				}

				if (j == 659) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic660.class);
					startActivity(launchIntent);
				}

				if (j == 660) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic661.class);
					startActivity(launchIntent);
				}

				if (j == 661) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic662.class);
					startActivity(launchIntent);
				}

				if (j == 662) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic663.class);
					startActivity(launchIntent);
				}

				if (j == 663) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic664.class);
					startActivity(launchIntent);
				}

				if (j == 664) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic665.class);
					startActivity(launchIntent);
				}

				if (j == 665) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic666.class);
					startActivity(launchIntent);
				}

				if (j == 666) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic667.class);
					startActivity(launchIntent);
				}

				if (j == 667) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic668.class);
					startActivity(launchIntent);
				}

				if (j == 668) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic669.class);
					startActivity(launchIntent);
				}

				if (j == 669) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic670.class);
					startActivity(launchIntent);
				}

				if (j == 670) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic671.class);
					startActivity(launchIntent);
				}

				if (j == 671) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic672.class);
					startActivity(launchIntent);
				}

				if (j == 672) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic673.class);
					startActivity(launchIntent);
				}

				if (j == 673) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic674.class);
					startActivity(launchIntent);
				}

				if (j == 674) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic675.class);
					startActivity(launchIntent);
				}

				if (j == 675) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic676.class);
					startActivity(launchIntent);
				}

				if (j == 676) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic677.class);
					startActivity(launchIntent);
				}

				if (j == 677) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic678.class);
					startActivity(launchIntent);
				}

				if (j == 678) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic679.class);
					startActivity(launchIntent);
				}

				if (j == 679) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic680.class);
					startActivity(launchIntent);
				}

				if (j == 680) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic681.class);
					startActivity(launchIntent);
				}

				if (j == 681) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic682.class);
					startActivity(launchIntent);
				}

				if (j == 682) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic683.class);
					startActivity(launchIntent);
				}

				if (j == 683) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic684.class);
					startActivity(launchIntent);
				}

				if (j == 684) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic685.class);
					startActivity(launchIntent);
				}

				// Index 685 opens SheetMusic686; the next branches follow the same index-plus-one
				// rule despite their different indentation.
				if (j == 685) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic686.class);
							startActivity(launchIntent);
				}
				
				if (j == 686) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic687.class);
							startActivity(launchIntent);
				}
				
				if (j == 687) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic688.class);
							startActivity(launchIntent);
				}
				
				if (j == 688) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic689.class);
							startActivity(launchIntent);
				}
				
				if (j == 689) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic690.class);
							startActivity(launchIntent);
				}
				
				if (j == 690) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic691.class);
							startActivity(launchIntent);
				}
				
				if (j == 691) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic692.class);
							startActivity(launchIntent);
				}
				
				if (j == 692) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic693.class);
							startActivity(launchIntent);
				}
				
				if (j == 693) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic694.class);
							startActivity(launchIntent);
				}
				
				// Index 694, the highest handled, opens SheetMusic695. Titles beyond this index in
				// the array would show a toast and open nothing.
				if (j == 694) {
					launchIntent = new Intent(popupSheetSearch.this,
							SheetMusic695.class);
							startActivity(launchIntent);
				}
			}
		});

		// Must be assigned before any long press can occur; the listener below reads it when
		// handling a press.
		activity = this;
		
		// Toggles favorite status on a long press. The current state comes from the row icon's
		// tag, not from a fresh favorites lookup, so the tag set in getView decides which action
		// runs.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View itemView, int position, long id) {
				// itemView is the row built by getView, so the heart ImageView id found by
				// ViewHolder exists here too.
				ImageView fav = (ImageView) itemView.findViewById(R.id.iv_lv_fav);

				// Only the exact tag "white" (ignoring case) counts as not-yet-favorite; any other
				// tag, including "pink", takes the remove path.
				if (fav.getTag().toString().equalsIgnoreCase("white")) {

					// Saves the title through favStore. The adapter's filtered position is used,
					// so the title that was pressed is the one saved even while a search is
					// active.
					favStore.addFavorite(activity,
							adapter.getItem(position));
					String itemTitle = adapter.getItem(position);
					Toast.makeText(
							activity,
							itemTitle
									+ "\n"
									+ activity.getResources()
											.getString(R.string.add_favr),
							Toast.LENGTH_SHORT).show();
					// The tag and image are updated at once so a second long press on the same row
					// removes the title again without waiting for a redraw.
					fav.setTag("pink");
					fav.setImageResource(R.drawable.favorite);
					// Returning true consumes the long press, so the ListView does not also
					// deliver an item click, and no sheet opens.
					return true;

				} else {

					// Removes the title from the stored favorites, then flips the row to the empty
					// heart, which is the mirror of the add path above.
					favStore.removeFavorite(activity,
							adapter.getItem(position));

					fav.setTag("white");
					fav.setImageResource(R.drawable.favorite_not_tagged);
					String itemTitle = adapter.getItem(position);
					Toast.makeText(
							popupSheetSearch.this,
							itemTitle
									+ "\n"
									+ activity.getResources()
											.getString(R.string.remove_favr),
							Toast.LENGTH_SHORT).show();
					
					// Consumed here as well, so releasing after a long press never opens the
					// sheet.
					return true;
				}
			}

			
		});

	}

    /**
     * Builds the toolbar menu: tints the search and settings icons with the stored title color,
     * wires the favorites and settings items to their activities, and sets up the SearchView. The
     * SearchView's filter calls drive the adapter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The main menu resource must contain items with ids search, favorites and
        // action_settings; each is looked up below and used without a null check.
        getMenuInflater().inflate(R.menu.main, menu);

        // get the search menu item
        MenuItem searchItem = menu .findItem(R.id.search);

        // Same stored color and white default as the toolbar title in onCreate, so icons and title
        // match.
        final int textcolor = preferences.getInt("last_apptextcolor", Color.WHITE);

        //search icon colour
        Drawable searchIcon = searchItem .getIcon();
        if (searchIcon != null) {
            // mutate detaches this icon's state before the color filter is set, so other menus
            // using the same drawable are not tinted.
            searchIcon.mutate();
            searchIcon.setColorFilter(textcolor, PorterDuff.Mode.SRC_ATOP);
        }

        MenuItem favoritesItem = menu .findItem(R.id.favorites);
        // Opens the favorites screen; returning true marks the click handled, so no other handling
        // runs for it.
        favoritesItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getApplicationContext(), Favorites.class);
                startActivity(intent);
                return true;
            }
        });
        // The settings icon gets the same mutate-then-filter treatment as the search icon.
        MenuItem settingsItem = menu .findItem(R.id.action_settings);
        Drawable settingsIcon = settingsItem .getIcon();
        if (settingsIcon != null) {
            settingsIcon.mutate();
            settingsIcon.setColorFilter(textcolor, PorterDuff.Mode.SRC_ATOP);
        }
        settingsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                // The extra carries the simple class name, here "popupSheetSearch", so the
                // settings screen receives the name of the screen that opened it.
                intent.putExtra("ActivityName", popupSheetSearch.this.getClass().getSimpleName());
                startActivity(intent);
                return true;
            }
        });

        // The action view is the framework SearchView, matching the android.widget.SearchView
        // import; a support-library SearchView in the menu would fail this cast.
        final SearchView searchView = (SearchView) searchItem .getActionView();
        searchView.setQueryHint("Search hymns by numbers and titles");  // hint text

        // Looks up the framework id of the SearchView's internal text field by name, because that
        // id is not exposed as a public constant.
        int SearchTextId = getResources().getIdentifier("android:id/search_src_text", null, null);

        // The internal field found by that id is cast to EditText so its colors, IME action and
        // input type can be changed directly.
        final EditText searchText = (EditText) searchView.findViewById(SearchTextId);
        searchText.setTextColor(textcolor);
        searchText.setHintTextColor(textcolor);
        // IME_ACTION_GO shows a Go key on the keyboard; pressing it submits the query and reaches
        // onQueryTextSubmit.
        searchText.setImeOptions(EditorInfo.IME_ACTION_GO);
        searchText.setOnClickListener(new View.OnClickListener() {

            // Counts taps on the search field for the life of this listener; its parity picks the
            // keyboard.
            private int clickCount = 0;

            @Override
            public void onClick(View v) {
                // The first tap makes the count 1 (odd), giving the numeric keypad; the second
                // makes it 2 (even), giving text input with auto-complete; the third returns to
                // numbers.
                clickCount++;

                // Each click toggles between the number keypad and text input.
                if (clickCount % 2 != 0)
                    searchText.setInputType(InputType.TYPE_CLASS_NUMBER); //number keypad
                else
                    searchText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
            }
        });



        // Opens and focuses the search view when the search icon is clicked

        searchItem .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            // Expands the SearchView and focuses its text field when the search icon is tapped,
            // then cycles the field's ellipsizing at two-second steps.
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Set iconfied false/true after clicking search icon
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                // setIconified(false) opens the text field at once instead of leaving only the
                // icon.
                searchView.setIconified(false);
                // Takes focus as if touched, so the field is ready for typing without another tap.
                searchView.requestFocusFromTouch();

                // Animating textHint
                Handler mHandler = new Handler();
                // Handler() with no arguments binds to the current thread's Looper, here the main
                // thread, so the runnables may touch the view. The three delays of 2000, 4000 and
                // 6000 ms run in that order.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.START);
                    }
                }, 2000);

                // At four seconds, truncation moves to the middle of the text.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    }
                }, 4000);

                // At six seconds, truncation settles at the end of the text; no further changes
                // are scheduled.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setHorizontallyScrolling(true);
                        searchText.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }, 6000);
                // Returning false lets the menu carry on with its default handling of the item,
                // which expands its action view.
                return false;
            }
        });


        searchItem .setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true allows the expansion; returning false would keep the search view
                // closed.
                return true; // Return true to expand action view
            }
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                // Clearing the query resets the list filter.
                searchText.setText("");
                // Returning true allows the collapse, after the text has already been cleared.
                return true; // Return true to collapse action view
            }
        });



        // Connects typing to the adapter filter and the Go key to opening the first result.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Submitting opens the first matching item.
            @Override
            public boolean onQueryTextSubmit(String s) {


                // With an empty filtered list there is no row 0 to tap, so submitting does
                // nothing.
                if (adapter.getCount() > 0){
                    try{
                        // Fakes a tap on position 0 with no view and id 0; the item-click listener
                        // uses only the position, so it opens the first filtered title's sheet.
                        listView.performItemClick(null, 0 ,0);
                    }
                    catch(Exception e){
                        // Any exception from the simulated tap is only printed, so a failed launch
                        // leaves the popup open instead of ending the activity.
                        e.printStackTrace();
                    }
                }

                // true tells the SearchView the submit was handled, so it takes no default action
                // such as sending a search intent.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {

                // Each keystroke filters the adapter; the Filter runs its work off the main thread
                // and then refreshes the list. An empty string gives the full list again.
                adapter.getFilter().filter(text);
                return true;
            }
        });

        // The superclass result is returned so the menu is shown; the items have already been
        // inflated and wired above.
        return super.onCreateOptionsMenu(menu);
    }
}
