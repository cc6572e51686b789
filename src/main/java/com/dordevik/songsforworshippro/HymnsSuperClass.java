/*
 * Shows one hymn's text with styled headings and digits, plays the tune bundled with it, and
 * handles favourites, theming, ads and swipe navigation. onCreate applies the stored theme,
 * colours, playback speed and text size, loads the banner and interstitial ads, and builds the
 * styled text by finding patterns in fresh copies of the raw hymn text. Play, Pause and Stop share
 * one lazily created MediaPlayer held in a field. The back press, both swipe handlers and the
 * third finished play release that player, and onPause and onTrimMemory pause it.
 * onCreateOptionsMenu derives the hymn number from the runtime class name and uses it to look up
 * the title used for the favourites toggle.
 */
package com.dordevik.songsforworshippro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import helpers.SwipeListener;
import helpers.SwipeTouchListener;
import helpers.ThemeHelper;

/**
 * Implements SwipeListener so the SwipeTouchListener attached to the hymn text can call
 * onLeftToRight and onRightToLeft on this activity. The hymn number is read from the digits in the
 * runtime class name, so any activity whose class name carries a number reuses this setup.
 */
public class HymnsSuperClass extends AppCompatActivity implements SwipeListener {

    /**
     * Null whenever no tune is loaded. Play creates it, and Stop, the back press, both swipes and
     * the end of the third play release it and set it back to null, so each use checks for null
     * first.
     */
    MediaPlayer mediaPlayer;
    ThemeHelper themeHelper;
    /**
     * Opened in onCreate from the "color_value" file; it must be set before any create*Icon method
     * runs, because they read their colours from it.
     */
    public SharedPreferences appPrefs;
    /**
     * Holds "adsclicked" and "ExpiredDate", which limit how many banner ads load within a day of
     * the last click.
     */
    public SharedPreferences adCounterPrefs;
    public SharedPreferences seekbarPrefs;
    /**
     * Number of banner clicks recorded in the current period; when it passes 4, no banner is
     * loaded.
     */
    int adClickCount;
    public AdView adView;
    /**
     * Stays null until a load succeeds and is set back to null when loading fails; the ads menu
     * item checks it before showing.
     */
    public InterstitialAd interstitialAd;
    /**
     * The hymn text as a builder, so colour and bold spans can be added at offsets found by the
     * regex matchers.
     */
    SpannableStringBuilder hymnText;
    TextView hymnTextView;
    PlaybackParams playbackParams;
    SeekBar seekBar;
    /**
     * Raw seek bar progress; divided by 10 it gives the playback speed, so the default of 10 means
     * normal speed.
     */
    int seekbarPos;
    int appColor;
    int hymnNumber;
    FloatingActionButton speedFab;
    float playbackSpeed;

    /**
     * Each bitmap is rebuilt on every call to its create*Icon method and kept in these fields
     * together with the canvas that drew it.
     */
    Bitmap playIconBitmap;
    Bitmap pauseIconBitmap;
    Bitmap stopIconBitmap;
    Canvas playIconCanvas;
    Canvas pauseIconCanvas;
    Canvas stopIconCanvas;
    /**
     * Each create*Icon method replaces both paints, so they only hold the colours of the icon
     * drawn last.
     */
    Paint whitePaint;
    Paint colorPaint;

    String classname;
    /**
     * Favourite state of this hymn: "white" means not tagged and the next tap adds it, "pink"
     * means tagged and the next tap removes it.
     */
    String fav = "white";
    String hymnTitle;
    ArrayList<String> hymnTitles;

    /**
     * Set by the play button's touch listener; until then Play only shows the speed button and
     * plays nothing.
     */
    public Boolean userTouched = false;
    /**
     * Number of plays finished or in progress in the current repeat cycle, counted from 1.
     */
    int playCount = 1;
    public String prefsName = "color_value";
    /**
     * Text size in sp read in onCreate from the "spinner_value" preferences.
     */
    int textSize = 0;
    /**
     * Kept so anonymous listeners can pass this activity where an Activity or Context is needed.
     */
    Activity activity = this;

    /**
     * Shows the speed button, then, once the play button has been touched, creates and configures
     * a player if none exists and starts it. If a paused player exists, start resumes it from
     * where it stopped.
     */
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);
        // Without a touch on the play button first, the call ends here with nothing playing.
        if (userTouched){
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.song1);
            seekBar = findViewById(R.id.seekbar);

            seekbarPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The speed is re-read on each new player; a stored 7 gives 0.7x and 15 gives 1.5x.
            seekbarPos = seekbarPrefs.getInt("seekbar_pos", 10);
            playbackSpeed = (float) seekbarPos / 10;
            seekBar.setProgress(seekbarPos);


            // PlaybackParams needs API 23, so older devices play at normal speed whatever the seek
            // bar shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                playbackParams = new PlaybackParams();
                playbackParams.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_DEFAULT);
                playbackParams.setSpeed(playbackSpeed);
                mediaPlayer.setPlaybackParams(playbackParams);

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mediaPlayer.setPlaybackParams(playbackParams);

            // playCount is a field shared with Stop, so a stop in the middle of a cycle restarts the
            // repeat count. With loopcount 3, the song plays three times in total and is then
            // released.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { // repeat the song until it has played loopcount times
                // Total number of plays per cycle, the first play included.
                int loopcount = 3;

                @Override
                public void onCompletion(MediaPlayer player) {
                    // Worked trace: the first play ends with playCount 1, which is below 3, so it
                    // becomes 2 and the tune restarts; the second ends with 2, which becomes 3 and
                    // restarts; the third ends with 3 equal to loopcount, so the cycle ends.
                    if (playCount < loopcount) {
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();

                    } else if (playCount == loopcount) {
                        // playCount is reset before release so that the next Play starts a new
                        // three-play cycle.
                        playCount = 1;
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });

        }
        // When the player already exists this resumes from its paused position instead of the
        // start.
        mediaPlayer.start(); // no need to call prepare(); create() does that for you
    }
    }

    /**
     * Keeps the player and its position, so the next Play resumes instead of starting over.
     */
    public void Pause(View v) {
        if (mediaPlayer!= null)
        mediaPlayer.pause();
    }

    /**
     * Releasing rather than stopping means the next Play builds a fresh player that starts from
     * the beginning with the current speed.
     */
    public void Stop(View v) {
        if (mediaPlayer!= null){
            mediaPlayer.release();
            mediaPlayer = null;
            playCount = 1;
        }
    }

    /**
     * Draws the pause icon on an 800 by 800 bitmap. The stored int is used directly as a colour;
     * when unset, the drawable id default is what gets used as the colour.
     */
    public Bitmap createPauseIcon() { // use last color if user removed image

        int color = appPrefs.getInt("last_pausecolor", R.drawable.pause);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE); // initialize to white

        colorPaint = new Paint();
        colorPaint.setColor(color);
        // ARGB_8888 keeps the pixels outside the circle transparent, so only the disc and the bars
        // show.
        pauseIconBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        pauseIconCanvas = new Canvas(pauseIconBitmap);
        // The disc is centred at (380, 350) with radius 350, so it spans x from 30 to 730 and y
        // from 0 to 700.
        pauseIconCanvas.drawCircle(380, 350, 350, colorPaint);

        // Two white bars, each 120 wide and 400 tall, at x 200 to 320 and 460 to 580.
        pauseIconCanvas.drawRect(200, 140, 320, 540, whitePaint);
        pauseIconCanvas.drawRect(460, 140, 580, 540, whitePaint);

        return pauseIconBitmap;

    }

    /**
     * Draws the stop icon on the same disc as the pause icon, with the stored stop colour used as
     * the fill colour.
     */
    public Bitmap createStopIcon() { // use last color if user removed image

        int color = appPrefs.getInt("last_stopcolor", R.drawable.stop);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE); // initialize to white

        colorPaint = new Paint();
        colorPaint.setColor(color);
        stopIconBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        stopIconCanvas = new Canvas(stopIconBitmap);
        stopIconCanvas.drawCircle(380, 350, 350, colorPaint);

        // A white square 400 by 400, from (180, 160) to (580, 560).
        stopIconCanvas.drawRect(180, 160, 580, 560, whitePaint);

        return stopIconBitmap;

    }

    /**
     * Draws the play icon: the stored play colour fills the disc, and a white shape is filled from
     * a path through the points a, b and c.
     */
    public Bitmap createPlayIcon() { // use last color if user removed image

        int color = appPrefs.getInt("last_playcolor", R.drawable.play);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE); // initialize to white

        colorPaint = new Paint();
        colorPaint.setColor(color);
        playIconBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        playIconCanvas = new Canvas(playIconBitmap);
        playIconCanvas.drawCircle(380, 350, 350, colorPaint);

        // Fill style with anti-aliasing gives the path smooth edges and no outline.
        whitePaint.setStrokeWidth(0);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setAntiAlias(true);

// Create a path
        Point a = new Point(260, 160);
        Point b = new Point(260, 520);
        Point c = new Point(570, 350);
        Path path = new Path();
        // With EVEN_ODD, areas where the path crosses itself an even number of times are left
        // unfilled.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(a.x, a.y);
        path.lineTo(b.x, b.y);
        path.lineTo(c.x, c.y);
        path.close();

// Draw
        playIconCanvas.drawPath(path, whitePaint);


        return playIconBitmap;

    }

    /**
     * Reads the raw hymn resource into memory and returns it as text, decoded with the platform's
     * default charset.
     */
    public CharSequence readHymnText() {
        Resources res = getResources();
        InputStream in_s = res.openRawResource(R.raw.hymn1);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            int checkByte;
            // Copies one byte at a time until read returns -1 at the end of the stream.
            while ((checkByte = in_s.read()) != -1) {
                out.write(checkByte);
            }
            in_s.close();

        } catch (IOException e) {
            // On a read error the bytes copied so far are still returned, so the result can be cut
            // short but is never null.
            e.printStackTrace();
        }
        return out.toString();
    }



    /**
     * Returns to the main screen and drops the player, unless the Chartboost SDK reports that an
     * ad consumed the back press.
     */
    @Override
    public void onBackPressed() {

        // When this returns true, an ad handled the press, so nothing else runs and the activity
        // stays.
        if (Chartboost.onBackPressed()){
            // The back press was handled by an ad
            return;
        }
        super.onBackPressed();

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of creating another one
        // on the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); // for when going back to the activity
        startActivityIfNeeded(intent, 0);
        // Releasing the player here stops the tune from playing on after the screen closes.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Slide animation for leaving towards the right, matching the left-to-right swipe.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Sets up the whole screen: theme, colours, play button icons, speed controls, ads, text size,
     * styled hymn text, alignment and the play touch gate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Night mode is chosen before super.onCreate so this activity is created with the stored
        // light or dark theme.
        themeHelper = new ThemeHelper(this);
        if(themeHelper.isDarkMode())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.hymns);



        // Set action bar color
        appPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The app's primary colour is the action bar default when no custom colour has been saved.
        int defColor = getResources().getColor(R.color.colorPrimary);
        appColor = appPrefs.getInt("last_appcolor", defColor);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(appColor)); // set action bar color


        // Set action bar title to custom color
        int textColor = appPrefs.getInt("last_apptextcolor", Color.WHITE);

        // The existing title is wrapped in a span that covers every character, so the whole title
        // takes the stored text colour.
        String title = getSupportActionBar().getTitle().toString(); // get the title
        Spannable spannablee = new SpannableString(title);
        spannablee.setSpan(new ForegroundColorSpan(textColor), 0, spannablee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannablee); // set the color

        LinearLayout mulayout2 = findViewById(R.id.ll);
        // The stored value may be a drawable id or a plain colour, and the default is a drawable
        // id.
        int bottombar_color = appPrefs.getInt("last_bottombar", R.drawable.blue_oran2);

        // If the value is not a drawable id, getDrawable throws and the catch uses the same int as
        // a solid colour.
        try{
            Drawable drawable = ContextCompat.getDrawable(this, bottombar_color);
            mulayout2.setBackground(drawable);
        }
        catch (Exception evt){
            mulayout2.setBackgroundColor(bottombar_color);
        }

        // Initialize a TextView for hymn display
        hymnTextView = (TextView) findViewById(R.id.tv4);
        // The theme attribute supplies the default background, so light and dark themes each get
        // their own colour when the user has chosen none.
        TypedValue tvBg = new TypedValue(); // tvBG = TextView Background
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.backgroundcolor, tvBg, true);
        // With resolveRefs set to true, data holds the resolved colour value instead of a
        // reference.
        int tvBgDefault = tvBg.data;
        int tvBackGroundColor = appPrefs.getInt("last_backgroundcolor", tvBgDefault);
        hymnTextView.setBackgroundColor(tvBackGroundColor);


        // Set TextView text color
        TypedValue tvTc = new TypedValue(); // textColor = TextView Text Color
        theme.resolveAttribute(R.attr.textcolor, tvTc, true);
        int tvTcDefault = tvTc.data;
        int tvHymnTextColor = appPrefs.getInt("last_hymntextcolor", tvTcDefault);
        hymnTextView.setTextColor(tvHymnTextColor);


        ImageView playBtn = findViewById(R.id.imageView3);
        ImageView pauseBtn = findViewById(R.id.imageView4);
        ImageView stopBtn = findViewById(R.id.imageView5);


        // These values may hold drawable ids or custom colors. If any of them is no drawable, all
        // three buttons switch to drawn bitmaps, even those already set.
        int PLAY_PREFS = appPrefs.getInt("last_playcolor", R.drawable.play);
        int PAUSE_PREFS = appPrefs.getInt("last_pausecolor", R.drawable.pause);
        int STOP_PREFS = appPrefs.getInt("last_stopcolor", R.drawable.stop);
        // All three lookups share one try, so one failing id sends every button to the drawn
        // bitmaps.
        try {
            playBtn.setImageDrawable(ContextCompat.getDrawable(this, PLAY_PREFS));
            pauseBtn.setImageDrawable(ContextCompat.getDrawable(this, PAUSE_PREFS));
            stopBtn.setImageDrawable(ContextCompat.getDrawable(this, STOP_PREFS));
        } catch (Exception evt){
            playBtn.setImageBitmap(createPlayIcon());
            pauseBtn.setImageBitmap(createPauseIcon());
            stopBtn.setImageBitmap(createStopIcon());
        }

        // Uses the same "seekbar_pos" key as Play and the seek bar listener, so all three agree on
        // the stored speed.
        seekbarPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        seekbarPos = seekbarPrefs.getInt("seekbar_pos", 10); // 10 means no shift
        playbackSpeed = (float) seekbarPos / 10; // turn the int into a float

        // Sets up params at the stored speed on API 23 and up; Play builds its own set when it
        // creates a player.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            playbackParams = new PlaybackParams();
            playbackParams.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_DEFAULT);
            playbackParams.setSpeed(playbackSpeed);

        }

        // Starts the Google Mobile Ads SDK; the callback only logs each adapter's name,
        // description and latency.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        // Ads play their sound at half the app volume.
        MobileAds.setAppVolume(0.5f);

        AdRequest adRequest2 = new AdRequest.Builder().build();
        // Loads an interstitial in the background; the ads menu item shows it only if this
        // callback has stored it.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest2,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = loadedAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // Setting null on failure makes the ads menu item resume the tune instead
                        // of trying to show an ad.
                        interstitialAd = null;
                    }
                });


        final SeekBar speedBar = (SeekBar) findViewById(R.id.seekbar);
        // The speed bar starts hidden; the speed button's first tap shows it.
        speedBar.setVisibility(View.GONE);

        seekbarPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        seekbarPos = seekbarPrefs.getInt("seekbar_pos", 10);
        speedBar.setProgress(seekbarPos);// update the current seekbar value
        speedFab = (FloatingActionButton) findViewById(R.id.fab);
        // The button shows a different icon whenever the stored speed is not the normal value of
        // 10.
        speedFab.setImageResource(seekbarPos!=10?R.drawable.speed_gradient_vig:R.drawable.speed_gradient);

        speedFab.setOnClickListener(new View.OnClickListener() {

            // Starts at 1, so the first tap makes 2, which is even, and shows the bar; the next
            // tap makes 3 and hides it.
            int clickCount = 1;
            @Override
            public void onClick(View view) {
                clickCount++;
                if( clickCount % 2 == 0) {
                    speedBar.setVisibility(View.VISIBLE);
                }
                else {
                    speedBar.setVisibility(View.GONE);
                }
            }
        });

        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 10 gives 1.0x and 25 gives 2.5x.
                float playbackSpeed2 = (float) progress / 10;


                speedFab.setImageResource(progress!=10?R.drawable.speed_gradient_vig:R.drawable.speed_gradient);

                // Saved on every change, so later Play calls and new hymn screens start at this
                // speed.
                seekbarPrefs = PreferenceManager.getDefaultSharedPreferences(HymnsSuperClass.this.getApplicationContext());
                SharedPreferences.Editor editor = seekbarPrefs.edit();
                editor.putInt("seekbar_pos", progress);
                editor.apply(); // use apply() if API > 9


                    // The params are rebuilt on every change, so the next Play (which hands
                    // them to its new player) uses the new speed; a playing tune gets it at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The params are rebuilt on every change.
                        playbackParams = new PlaybackParams();
                        playbackParams.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_DEFAULT);
                        playbackParams.setSpeed(playbackSpeed2);
                        if (mediaPlayer != null)
                            mediaPlayer.setPlaybackParams(playbackParams); // recreate the object when the seek bar changes
                    }
                }




            @Override public void onStartTrackingTouch(SeekBar seekBar){}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar){}
        });

        // fetch the ad views
        adView = findViewById(R.id.adView);
        // One request object, reused by the delayed banner load.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // Set its visibility to gone
        adView.setVisibility(View.GONE);

        adCounterPrefs = getSharedPreferences("AdCounter",Context.MODE_PRIVATE);
        adClickCount = adCounterPrefs.getInt("adsclicked", 0); //initialize adClickCount to get the value in adCounterPrefs

        // The default of -1 is below the current time, so a file with no expiry saved is handled
        // as expired.
        long expiredTimeLong = adCounterPrefs.getLong("ExpiredDate", -1);

        // Clearing removes both the click count and the expiry date, and the count starts again
        // from 0 on this screen too.
        if (expiredTimeLong < System.currentTimeMillis()) { // expired
            // Clearing removes both values; if a count exists with no expiry, it is still cleared.
            adCounterPrefs.edit().clear().apply();
            adClickCount = 0;
        }


        // Loads a banner only while at most 4 clicks are recorded; after a fifth click the count
        // is 5 and no banner loads until the record expires.
        if (adClickCount <= 4) {
            // The banner load runs one second after onCreate instead of straight away.
            adView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adView.loadAd(adRequest);
                }
            }, 1000);
        }

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();

                // Each click raises the count, hides the banner and saves the new count with a
                // fresh expiry.
                ++adClickCount;
                adView.setVisibility(View.GONE);
                SharedPreferences.Editor editor = adCounterPrefs.edit();


                // Put the updated the counter value
                editor.putInt("adsclicked", adClickCount);
                // 1440 minutes is 24 hours, and every click moves the expiry to a day after the
                // latest click.
                editor.putLong("ExpiredDate", System.currentTimeMillis()+ TimeUnit.MINUTES.toMillis(1440)); // one day from now

                editor.apply(); // commit changes to prefs file

            }


            @Override
            public void onAdClosed() {
               adView.setVisibility(View.GONE);

                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Hiding on failure keeps an empty banner from taking up space at the bottom of
                // the screen.
                adView.setVisibility(View.GONE); // If Ads not loaded, AdView occupied remains as a white rect at the bottom, therefore the need to turn of
                Log.d("Ad failed", errorCode.toString());
            }

            @Override
            public void onAdLoaded() {
                // Shown only once an ad has arrived, since the view starts hidden.
                adView.setVisibility(View.VISIBLE); // Code to be executed when an ad finishes loading.


            }
        });



        // This activity is passed as the SwipeListener, so swipes on the text view reach
        // onLeftToRight and onRightToLeft.
        SwipeTouchListener swipeTouchListener = new SwipeTouchListener(HymnsSuperClass.this, this);
        SharedPreferences SpinnerPrefs = this.getSharedPreferences("spinner_value", Context.MODE_PRIVATE);

        // Defaults to 19 sp when no size has been saved.
        textSize = SpinnerPrefs.getInt("last_val", 19);
        hymnTextView.setTextSize(textSize);
        hymnTextView.setOnTouchListener(swipeTouchListener); // enables swiping left to right

        CharSequence cs = readHymnText(); // readHymnText() reads the hymn text from the raw folder
        // The builder is the text that gets displayed; the matchers below run on separate fresh
        // reads of the same resource, so their offsets line up with this text.
        hymnText = new SpannableStringBuilder(cs); // convert char sequence to spannable string builder, so the span won't be remove by the header

        int textTitleColor = this.getResources().getColor(R.color.texttitlecolor); // default color
        // The user's title colour if one was saved, otherwise the default title colour.
        int titleFinalColor = appPrefs.getInt("last_titletextcolor", textTitleColor); // user's title color, or the default one



            // Matches the hymn title line as literal text, ignoring case.
            Matcher m = Pattern.compile("001 - praise to the lord", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

            while (m.find()) {
                // Each match first gets the theme title colour for dark or light mode, then bold,
                // then a second colour span in the user's title colour added over the same range.
                if (themeHelper.isDarkMode())
                    hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                else
                    hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                try {
                    hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
                catch (Exception exc) {
                    Log.e("TAG-titile text", String.valueOf(exc));
                }

            }

        // Each "Refrain" heading gets the same title styling, whatever its case.
        Matcher k = Pattern.compile("Refrain", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (k.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), k.start(), k.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), k.start(), k.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), k.start(), k.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), k.start(), k.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // This match covers the trailing colon too, so the colon after a refrain heading also gets
        // the title styling.
        Matcher j = Pattern.compile("Refrain:", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (j.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), j.start(), j.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), j.start(), j.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), j.start(), j.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), j.start(), j.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }



        // color every digit in the text
        Matcher l = Pattern.compile("1", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        // Digits get the theme colour and the user's title colour but, unlike the headings, no
        // bold span.
        while (l.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), l.start(), l.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), l.start(), l.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), l.start(), l.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // The same colouring as the "1" loop, for the digit 2.
        Matcher n = Pattern.compile("2", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (n.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), n.start(), n.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), n.start(), n.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), n.start(), n.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // The same colouring for the digit 3.
        Matcher m1 = Pattern.compile("3", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (m1.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // The same colouring for the digit 4.
        Matcher h = Pattern.compile("4", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (h.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), h.start(), h.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), h.start(), h.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), h.start(), h.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // The same colouring for the digit 5.
        Matcher g = Pattern.compile("5", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (g.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), g.start(), g.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), g.start(), g.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), g.start(), g.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // The same colouring for the digit 6.
        Matcher f = Pattern.compile("6", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (f.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), f.start(), f.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), f.start(), f.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), f.start(), f.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // The same colouring for the digit 7.
        Matcher e = Pattern.compile("7", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (e.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), e.start(), e.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), e.start(), e.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), e.start(), e.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // The same colouring for the digit 8.
        Matcher d = Pattern.compile("8", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (d.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), d.start(), d.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), d.start(), d.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), d.start(), d.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // The same colouring for the digit 9.
        Matcher c = Pattern.compile("9", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (c.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), c.start(), c.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), c.start(), c.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), c.start(), c.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // Zero has no pattern of its own, so a 0 is coloured only when it directly follows a 1, as
        // in 10 or 110.
        Matcher b = Pattern.compile("10", Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (b.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), b.start(), b.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), b.start(), b.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleFinalColor), b.start(), b.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception exc) {
                Log.e("TAG-titile text", String.valueOf(exc));
            }

        }

        // Setting the text after all the loops means the view receives the finished set of spans.
        hymnTextView.setText(hymnText);

        // Align the text according to the chosen setting
        if (themeHelper.isLeftAligned())
            hymnTextView.setGravity(Gravity.START);
        
        else if (themeHelper.isCentered())
            hymnTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        else if (themeHelper.isJustified()){
            // Inter-word justification exists only on API 29 and up; on older devices the
            // justified setting leaves the default alignment.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                hymnTextView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        else if (themeHelper.isRightAligned()) {
            // Setting both gravity and text alignment to the end keeps the text on the trailing
            // side on API 17 and up.
            hymnTextView.setGravity(Gravity.END);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
                hymnTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }


        // Playback is only allowed once the play button has been touched
        playBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Once set, the flag stays true while this activity lives, so every later Play
                // call goes ahead.
                userTouched = true;
                // Returning false leaves the touch unconsumed, so the button's own click handling
                // still runs.
                return false;
            }

        }
        );


    }

    /**
     * Inflates the menu, finds this hymn's title, sets the favourite icon's state and colour, and
     * attaches the handlers for ads, favourites, search, settings and the favourite toggle.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.hymns, menu);

        classname = this.getClass().getName();
        // Strips everything but digits from the runtime class name; a class named Hymn12 gives 12,
        // and Hymn891a gives 891.
        String numonly = classname.replaceAll("[^0-9]", "");
        hymnNumber = Integer.parseInt(numonly); // get the hymnNo based only on the class

        hymnTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.array_hymn)));

        // Titles up to 891 are at index number minus 1, so hymn 12 is at index 11; 891a is at
        // index 891, and every number above 891 is at its own number, because the list holds two
        // entries for 891.
        if(hymnNumber <= 890)
            hymnTitle = hymnTitles.get(hymnNumber - 1); //Excludes 891a and 891b
        else if (hymnNumber == 891) {
            if(classname.contains("891a"))
                hymnTitle = hymnTitles.get(hymnNumber);
            else
                hymnTitle = hymnTitles.get(hymnNumber - 1);
        }
        else
            hymnTitle = hymnTitles.get(hymnNumber);

        final MenuItem menuItem = menu.findItem(R.id.favorites_tag);

        // When the favourites list is null, fav keeps its "white" start and the icon its menu
        // default, so the first tap adds the hymn.
        ArrayList<String> favList = themeHelper.getFavorites(this.activity); // check if hymn is tagged

        if (favList != null) {
            // Favourites are matched by title string, so the title must be exactly the one stored
            // by addFavorite.
            if (favList.contains(hymnTitle)) {
                menuItem.setIcon(R.drawable.favorite);
                fav = "pink";

            } else {
                fav = "white";
                menuItem.setIcon(R.drawable.favorite_not_tagged);
            }
        }


        int faveColor = Color.parseColor("#6D0D6D");
        final int last_favcolor = appPrefs.getInt("last_favcolor", faveColor);
        Drawable drawable = menuItem.getIcon();
        if(drawable != null) {
            drawable.mutate(); // So colorFilter doesn't get applied to all
            drawable.setColorFilter(last_favcolor, PorterDuff.Mode.SRC_ATOP);
        }

        // Shows or hides the speed button, pauses the tune, then shows the interstitial if one has
        // loaded, or resumes the tune when none is ready.
        MenuItem adsItem = menu.findItem(R.id.ads_item);

        adsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (speedFab.getVisibility() == View.VISIBLE)
                    speedFab.setVisibility(View.GONE);
                else
                    speedFab.setVisibility(View.VISIBLE);

                if (mediaPlayer != null)
                    mediaPlayer.pause();

                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                }
                // Returning false does not mark the click as handled, so the menu's normal
                // handling of the item can still run.
                return false;
            }
        });

        // Opens the favourites list screen.
        menu.findItem(R.id.favorites).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                final Intent goset = new Intent(getApplicationContext(), Favorites.class);
                startActivity(goset);

                return true;
            }

        });

        // Opens the search screen.
        menu.findItem(R.id.action_search).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                final Intent goset = new Intent(getApplicationContext(), popupSearch.class);
                 startActivity(goset);

                return true;
            }

        });

       menu.findItem(R.id.action_settings).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

           @Override
          public boolean onMenuItemClick(MenuItem item) {
                final Intent intent = new Intent(getApplicationContext(), Settings.class);
                // Passes this activity's simple class name to the settings screen under
                // "ActivityName".
                intent.putExtra("ActivityName", activity.getClass().getSimpleName());
                startActivity(intent);

                return true;
            }
        });


        // Maps the toggled menu item to its last favourite state.
        final HashMap<MenuItem, Object> hashMap = new HashMap<>();

        // Toggles the favourite: a "white" state adds the title and turns the state to "pink", and
        // any other state removes the title and sets it back to "white".
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                hashMap.put(item, fav);
                fav = (String) hashMap.get(item);
                // A new helper on the application context does the list changes, while the
                // activity itself is passed to add and remove.
                themeHelper = new ThemeHelper(HymnsSuperClass.this.getApplicationContext());

                if (fav != null && fav.equalsIgnoreCase("white"))
                {
                    themeHelper.addFavorite(activity, hymnTitle); // add song to FavoriteList
                    Toast.makeText(activity, hymnTitle + '\n' + getResources().getString(R.string.add_favr), Toast.LENGTH_SHORT).show(); //toast message when selected as a favorite
                    fav = "pink";
                    hashMap.put(item, fav);

                    menuItem.setIcon(R.drawable.favorite);
                    // setIcon installs a new drawable, so the stored favourite colour has to be
                    // applied to it again.
                    menuItem.getIcon().setColorFilter(last_favcolor, PorterDuff.Mode.SRC_ATOP);
                    return true;
                }
                // Reached when the state is "pink", or anything but "white", so the title is
                // removed.
                themeHelper.removeFavorite(activity, hymnTitle);
                menuItem.setIcon(R.drawable.favorite_not_tagged); //return for unpressing favorite button
                menuItem.getIcon().setColorFilter(last_favcolor, PorterDuff.Mode.SRC_ATOP);
                Toast.makeText(getApplicationContext(), hymnTitle + '\n' + activity.getResources().getString(R.string.remove_favr), Toast.LENGTH_SHORT).show(); //toast message when unselected a song as favorite
                fav = "white";
                hashMap.put(item, fav);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Left-to-right swipe: opens the main screen, closes this hymn and frees the player.
     */
    @Override
    public void onLeftToRight(View v) {
        // switch screen from left
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish keeps this hymn from staying on the back stack under the main screen.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Releasing here stops the tune after the screen has been swapped.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;

        }

    }

    /**
     * Right-to-left swipe: opens the Hymn2 screen, closes this one and frees the player.
     */
    @Override
    public void onRightToLeft(View v) {
        // switch screen from right
        final Intent intent2 = new Intent(this, Hymn2.class);
        startActivity(intent2);
        finish();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;

        }
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Pausing rather than releasing keeps the player, so Play resumes from the same place when the
     * user comes back.
     */
    @Override
    protected void onPause() {
        super.onPause();


        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI goes out of view, so the tune is paused
        // but the player is kept.
        if (level == TRIM_MEMORY_UI_HIDDEN && mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }
}
