/*
 * Stores two display settings and an ordered favourites list in one private preferences file,
 * reading each one fresh on every call. Alignment is kept as one of four string constants and is
 * exposed through four boolean checks. Favourites are kept as a JSON array string, and each add or
 * remove reads the whole list, changes it and writes it back.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Keeps the reader's display choices (night mode, text alignment) and the list of favourite
 * hymn titles in one preferences file.
 */
public class ThemeHelper {

    public static final String LEFT = "left";
    public static final String CENTER = "center";
    public static final String JUSTIFY = "justify";
    public static final String RIGHT = "right";

    private static final String PREFS_NAME = "theme_prefs";
    private static final String KEY_DARK_MODE = "dark_mode";
    private static final String KEY_ALIGNMENT = "alignment";
    private static final String KEY_FAVORITES = "favorites";

    private final SharedPreferences prefs;

    public ThemeHelper(Context context) {
        // The application context is used when there is one; otherwise the given context opens the
        // file.
        Context app = context.getApplicationContext();
        prefs = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDarkMode() {
        return prefs.getBoolean(KEY_DARK_MODE, false);
    }

    public void setDarkMode(boolean darkMode) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // right after this call already sees the new value.
        prefs.edit().putBoolean(KEY_DARK_MODE, darkMode).apply();
    }

    /** Sets the text alignment: one of LEFT, CENTER, JUSTIFY or RIGHT. */
    public void setAlignment(String alignment) {
        prefs.edit().putString(KEY_ALIGNMENT, alignment).apply();
    }

    private String getAlignment() {
        // With nothing stored the default is LEFT, so isLeftAligned is true; a stored value
        // matching no constant makes all four checks false.
        return prefs.getString(KEY_ALIGNMENT, LEFT);
    }

    public boolean isLeftAligned() {
        return LEFT.equals(getAlignment());
    }

    public boolean isCentered() {
        return CENTER.equals(getAlignment());
    }

    public boolean isJustified() {
        return JUSTIFY.equals(getAlignment());
    }

    public boolean isRightAligned() {
        return RIGHT.equals(getAlignment());
    }

    /** Returns the favourite titles in the order they were added, or null while none is saved. */
    public ArrayList<String> getFavorites(Context context) {
        // Null comes back when the key is absent or the stored text is not a JSON array; once the
        // last title is removed, the stored "[]" gives an empty list instead.
        String json = prefs.getString(KEY_FAVORITES, null);
        if (json == null) {
            return null;
        }
        ArrayList<String> favorites = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                favorites.add(array.getString(i));
            }
        } catch (JSONException e) {
            return null;
        }
        return favorites;
    }

    public void addFavorite(Context context, String title) {
        ArrayList<String> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<String>();
        }
        // A title already present leaves the list and the file unchanged, so adding "003 - C"
        // twice keeps one copy in its first place.
        if (!favorites.contains(title)) {
            favorites.add(title);
            saveFavorites(favorites);
        }
    }

    public void removeFavorite(Context context, String title) {
        ArrayList<String> favorites = getFavorites(context);
        // remove deletes the first equal title and reports whether one existed; nothing is written
        // when none did.
        if (favorites != null && favorites.remove(title)) {
            saveFavorites(favorites);
        }
    }

    private void saveFavorites(ArrayList<String> favorites) {
        prefs.edit().putString(KEY_FAVORITES, new JSONArray(favorites).toString()).apply();
    }
}
