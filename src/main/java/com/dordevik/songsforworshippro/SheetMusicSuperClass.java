/*
 * Shows one hymn's sheet music from a bundled PDF, with a small audio player, a playback-speed
 * bar, themed controls, ads and a favourites toggle. onCreate reads colour and speed preferences,
 * sets the icons (from drawables or, if that throws, from the create*Bitmap drawers), starts the
 * ads, loads the PDF and wires the navigation buttons. onCreateOptionsMenu then derives the hymn
 * number from the runtime class name and wires the menu items. One MediaPlayer field is shared by
 * Play, Pause, Stop, the seek bar, the navigation handlers and the lifecycle callbacks. Whatever
 * ends playback releases it and nulls it, so the next Play builds a fresh player.
 */
package com.dordevik.songsforworshippro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.chartboost.sdk.Chartboost;
import com.github.barteksc.pdfviewer.PDFView;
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
import helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Activity for one hymn page; the hymn title comes from the digits in the runtime class name,
 * while the audio clip, PDF asset and next-page target are fixed in this class.
 */
public class SheetMusicSuperClass extends AppCompatActivity {

    /**
     * The same views as the back_btn and next_btn image views set in onCreate, looked up again to
     * attach the navigation click listeners.
     */
    ImageView backButton, nextButton;
    /**
     * Null whenever no track is loaded; Play creates it lazily, and Stop, the navigation handlers
     * and the last completion release it and set it back to null.
     */
    MediaPlayer mediaPlayer;

    /**
     * Shown by Play and toggled by the ads menu item; each tap on it shows or hides the speed seek
     * bar, and its image marks whether the speed is normal.
     */
    FloatingActionButton speedFab;
    public SharedPreferences defaultPrefs;

    /**
     * Slider position in tenths of normal speed, saved under "seekbar_pos"; the default 10 means
     * 1.0x.
     */
    int seekBarPos;
    /**
     * seekBarPos divided by 10, e.g. 15 gives 1.5f.
     */
    float playbackSpeed;
    AdView adView;

    /**
     * Built only on API 23 and later; on older devices it stays null and is never applied to the
     * player.
     */
    PlaybackParams playbackParams;
    public String colorPrefName = "color_value";
    public SharedPreferences colorPrefs;
    public SharedPreferences adCounterPrefs;

    Bitmap playBitmap;
    Bitmap pauseBitmap;
    Bitmap stopBitmap;
    Bitmap backBitmap;
    Bitmap nextBitmap;
    PDFView pdfView;
    /**
     * The canvases and paints are fields that each create*Bitmap call replaces, so they hold
     * whatever the last drawer used.
     */
    Canvas playCanvas;
    Canvas pauseCanvas;
    Canvas stopCanvas;
    Canvas backCanvas;
    Canvas nextCanvas;
    Paint iconPaint;
    Paint circlePaint;
    /**
     * Set by the play icon's touch listener; Play does nothing until it is true.
     */
    public Boolean userTouched = false;
    String className;
    /**
     * Counts the track being played, starting at 1. Stop resets it, and so does the last
     * completion.
     */
    int trackIndex = 1;
    int hymnNumber;

    /**
     * Kept for anonymous listeners, which need the activity as a Context or to show the
     * interstitial.
     */
    Activity activity = this;
    int appColor;
    ArrayList<String> hymnList;
    String hymnTitle;
    /**
     * "white" means the hymn is not a favourite and "pink" that it is; the favourite click handler
     * switches between them.
     */
    String favoriteState = "white";
    ThemeHelper favoritesHelper;

    public InterstitialAd interstitialAd;
    /**
     * Clicks on the banner ad, persisted in the "AdCounter" preferences; banner loading stops once
     * it passes 4.
     */
    int adClickCount = 0;

    public void Pause(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Speed button appears on the first Play call, even before the play icon has been touched.
     */
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            if (userTouched) {
                if (mediaPlayer == null) {
                    // A new player gets the current playbackParams, so a speed chosen while
                    // nothing was playing takes effect at start.
                    mediaPlayer = MediaPlayer.create(this, R.raw.song1);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        // Number of times the clip plays in a row: with trackIndex starting at 1,
                        // completions move it to 2 and then 3, each restarting from 0, and the
                        // third completion resets it to 1 and releases the player.
                        int lastTrack = 3;

                        @Override
                        public void onCompletion(MediaPlayer player) {
                            //check for more tracks
                            if (trackIndex < lastTrack) {
                                trackIndex++;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            } else if (trackIndex == lastTrack) {
                                trackIndex = 1;
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    });
                }
                // Runs for both a fresh player and a paused one, so Play also resumes after Pause.
                mediaPlayer.start();
            }
        }

    }

    /**
     * Resetting trackIndex here means the next Play starts the three-pass count from the
     * beginning.
     */
    public void Stop(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            trackIndex = 1;
        }
    }

    /**
     * Draws an 800x800 pause icon: a filled circle centred at (380,350) with radius 350, and two
     * white bars 120 wide and 400 tall. The circle colour comes from "last_pausecolor".
     */
    public Bitmap createPauseBitmap() {
        int pauseColor = colorPrefs.getInt("last_pausecolor", R.drawable.pause);
        iconPaint = new Paint();
        iconPaint.setColor(Color.WHITE);
        circlePaint = new Paint();
        circlePaint.setColor(pauseColor);
        pauseBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        pauseCanvas = new Canvas(pauseBitmap);
        pauseCanvas.drawCircle(380, 350, 350, circlePaint);
        pauseCanvas.drawRect(200, 140, 320, 540, iconPaint);
        pauseCanvas.drawRect(460, 140, 580, 540, iconPaint);

        return pauseBitmap;
    }

    /**
     * Draws the play icon on the same 800x800 circle, coloured from "last_playcolor", with a white
     * filled triangle whose tip points right at (570,350).
     */
    public Bitmap createPlayBitmap() {
        int playColor = colorPrefs.getInt("last_playcolor", R.drawable.play);
        iconPaint = new Paint();
        iconPaint.setColor(Color.WHITE);
        circlePaint = new Paint();
        circlePaint.setColor(playColor);
        playBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        playCanvas = new Canvas(playBitmap);
        playCanvas.drawCircle(380, 350, 350, circlePaint);
        iconPaint.setStrokeWidth(0);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setAntiAlias(true);
        Point p1 = new Point(260, 160);
        Point p2 = new Point(260, 520);
        Point p3 = new Point(570, 350);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.close();
        playCanvas.drawPath(path, iconPaint);

        return playBitmap;
    }

    /**
     * Draws the stop icon: the same circle, coloured from "last_stopcolor", with a white 400x400
     * square.
     */
    public Bitmap createStopBitmap() {
        int stopColor = colorPrefs.getInt("last_stopcolor", R.drawable.stop);
        iconPaint = new Paint();
        iconPaint.setColor(Color.WHITE);
        circlePaint = new Paint();
        circlePaint.setColor(stopColor);
        stopBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        stopCanvas = new Canvas(stopBitmap);
        stopCanvas.drawCircle(380, 350, 350, circlePaint);
        stopCanvas.drawRect(180, 160, 580, 560, iconPaint);

        return stopBitmap;
    }

    /**
     * Draws a ring and a left-pointing chevron: the coloured circle of radius 350 with a white
     * circle of radius 300 over it leaves a 50-pixel ring. The open path (510,160) to (200,340) to
     * (510,520) is then stroked 100 wide in the ring colour.
     */
    public Bitmap createBackBitmap() {
        int backColor = colorPrefs.getInt("last_pausecolor", R.drawable.next_button);
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        iconPaint = new Paint();
        iconPaint.setColor(backColor);

        // A new bitmap on every call, unlike createNextBitmap, which keeps its first bitmap.
        backBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        backCanvas = new Canvas(backBitmap);
        backCanvas.drawCircle(380, 350, 350, iconPaint);
        backCanvas.drawCircle(380, 350, 300, circlePaint);
        iconPaint.setStrokeWidth(100);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setAntiAlias(true);
        circlePaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);
        circlePaint.setFilterBitmap(true);
        iconPaint.setDither(true);
        circlePaint.setDither(true);


        Point p1 = new Point(510, 160);
        Point p2 = new Point(510, 520);
        Point p3 = new Point(200, 340);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(p1.x, p1.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p2.x, p2.y);
        backCanvas.drawPath(path, iconPaint);

        return backBitmap;
    }

    public Bitmap createNextBitmap() {
        // It reads the "last_pausecolor" key, the same key as the pause and back icons.
        int nextColor = colorPrefs.getInt("last_pausecolor", R.drawable.back_button);
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        iconPaint = new Paint();
        iconPaint.setColor(nextColor);

        // Reuses the bitmap after the first call, so later calls draw over the earlier icon.
        if (nextBitmap == null) {
            nextBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
            nextCanvas = new Canvas(nextBitmap);
        }
        nextCanvas.drawCircle(380, 350, 350, iconPaint);
        nextCanvas.drawCircle(380, 350, 300, circlePaint);
        iconPaint.setStrokeWidth(100);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setAntiAlias(true);
        circlePaint.setAntiAlias(true);

        // The same ring as the back icon, but the chevron points right: (260,160) to (570,350) to
        // (260,520).
        Point p1 = new Point(260, 160);
        Point p2 = new Point(260, 520);
        Point p3 = new Point(570, 350);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(p1.x, p1.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p2.x, p2.y);
        nextCanvas.drawPath(path, iconPaint);

        return nextBitmap;
    }

    @Override
    public void onBackPressed() {
        // When the ad SDK reports the back press as handled, the activity stays and nothing else
        // runs.
        if (Chartboost.onBackPressed()) {
            return;
        } else {
            // Opens Sheetmusic_activity, closes this page with a left-to-right slide, and releases
            // the player so audio does not outlive the page.
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), Sheetmusic_activity.class);
            startActivity(intent);
            finish();
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is chosen before super.onCreate so the theme in force when the activity
        // is created already matches the saved setting.
        favoritesHelper = new ThemeHelper(this);
        if (favoritesHelper.isDarkMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheetmusic_layout);

        colorPrefs = getSharedPreferences(colorPrefName, MODE_PRIVATE);
        int appBarDefaultColor = getResources().getColor(R.color.sheetMusicColorPrimary);
        appColor = colorPrefs.getInt("last_appcolor", appBarDefaultColor);

        ActionBar actionBar = getSupportActionBar();
        // The app bar colour comes from "last_appcolor", falling back to the
        // sheetMusicColorPrimary resource.
        actionBar.setBackgroundDrawable(new ColorDrawable(appColor));


        //change text color
        int textColor = colorPrefs.getInt("last_apptextcolor", Color.WHITE);
        String hTitle = getSupportActionBar().getTitle().toString();
        Spannable spannable = new SpannableString(hTitle);
        // The span covers the whole title, from 0 to its length, so every character takes the
        // saved text colour.
        spannable.setSpan(
                new ForegroundColorSpan(textColor),
                0,
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannable);


        //setting linear layout
        LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.ll);
        // The stored value may be a drawable id or a plain colour. When getDrawable throws for a
        // value that is not a drawable, the catch uses the same int as a colour.
        int bottomBarColor = colorPrefs.getInt("last_bottombar", R.drawable.blue_or);
        try {
            mLinearLayout.setBackground(ContextCompat.getDrawable(this, (bottomBarColor)));
        } catch (Exception e) {
            mLinearLayout.setBackgroundColor(bottomBarColor);
        }

        ImageView imageViewPlay = (ImageView) findViewById(R.id.imageView3);
        ImageView imageViewPause = (ImageView) findViewById(R.id.imageView4);
        ImageView imageViewStop = (ImageView) findViewById(R.id.imageView5);
        final ImageView imageViewBack = (ImageView) findViewById(R.id.back_btn);
        final ImageView imageViewNextButton = (ImageView) findViewById(R.id.next_btn);

        int playColor = colorPrefs.getInt("last_playcolor", R.drawable.play);
        int pauseColor = colorPrefs.getInt("last_pausecolor", R.drawable.pause);
        int stopColor = colorPrefs.getInt("last_stopcolor", R.drawable.stop);
        // Back and next read "last_stopcolor", with their own drawables as fallbacks.
        int backColor = colorPrefs.getInt("last_stopcolor", R.drawable.back_button);
        int nextColor = colorPrefs.getInt("last_stopcolor", R.drawable.next_button);

        // If any getDrawable call throws, the catch redraws all five icons from the create*Bitmap
        // methods, colouring them with the same stored values.
        try {
            // set images
            imageViewPlay.setImageDrawable(ContextCompat.getDrawable(this, playColor));
            imageViewPause.setImageDrawable(ContextCompat.getDrawable(this, pauseColor));
            imageViewStop.setImageDrawable(ContextCompat.getDrawable(this, stopColor));
            imageViewBack.setImageDrawable(ContextCompat.getDrawable(this, backColor));
            imageViewNextButton.setImageDrawable(ContextCompat.getDrawable(this, nextColor));

        } catch (Exception e) {
            // set images
            imageViewPlay.setImageBitmap(createPlayBitmap());
            imageViewPause.setImageBitmap(createPauseBitmap());
            imageViewStop.setImageBitmap(createStopBitmap());
            imageViewBack.setImageBitmap(createBackBitmap());
            imageViewNextButton.setImageBitmap(createNextBitmap());
            // Software layering is set only on the next button, so that view is drawn by the CPU
            // instead of the hardware renderer.
            imageViewNextButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        seekBarPos = defaultPrefs.getInt("seekbar_pos", 10);
        // Speed in tenths: the default position 10 gives 1.0x, and a saved 5 gives 0.5x.
        playbackSpeed = seekBarPos / 10.0f;

        // Change playback speed in media player
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            playbackParams = new PlaybackParams();
            playbackParams.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_DEFAULT);
            playbackParams.setSpeed(playbackSpeed);
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs each mediation adapter's name, description and latency once the ads SDK
                // finishes starting.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

            }
        });

        // Set the ads volume to half
        MobileAds.setAppVolume(0.5f);

        // Load an ad.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // Loads one interstitial for the ads menu item; until it loads, the field stays null and
        // that item resumes the music instead.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        SheetMusicSuperClass.this.interstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        interstitialAd = null;

                    }
                });

        final SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar);
        // Hidden at first; the speed button reveals it.
        seekBar.setVisibility(View.GONE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        seekBarPos = defaultPrefs.getInt("seekbar_pos", 10);
        // Puts the slider at the saved position; if that value differs from the bar's current
        // progress, the change listener runs and writes the same value back.
        seekBar.setProgress(seekBarPos);

        // set the image based on speed changes
        speedFab = (FloatingActionButton) findViewById(R.id.fab);
        // The plain gradient marks normal speed (position 10); any other position uses the
        // vignette image.
        speedFab.setImageResource((seekBarPos == 10) ? R.drawable.speed_gradient : R.drawable.speed_gradient_vig);

        speedFab.setOnClickListener(new View.OnClickListener() {
            // Starts at 1, so the first tap makes it 2 (even) and shows the bar, the second makes
            // it 3 and hides it, and so on.
            int taps = 1;

            @Override
            public void onClick(View v) {
                taps++;

                if (taps % 2 == 0) {
                    seekBar.setVisibility(View.VISIBLE);
                } else {
                    seekBar.setVisibility(View.GONE);
                }
            }
        });

        // Speed Seek Bar
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // E.g. progress 15 gives 1.5f and progress 10 gives 1.0f.
                playbackSpeed = progress / 10.0f;
                speedFab.setImageResource((progress == 10) ? R.drawable.speed_gradient : R.drawable.speed_gradient_vig);
                // put the preference
                defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = defaultPrefs.edit();
                editor.putInt("seekbar_pos", progress);
                editor.apply();

                // The params that Play hands to a new player follow the bar, and a playing tune
                // changes speed at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    playbackParams = new PlaybackParams();
                    playbackParams.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_DEFAULT);
                    playbackParams.setSpeed(playbackSpeed);
                    if (mediaPlayer != null)
                        mediaPlayer.setPlaybackParams(playbackParams);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // For Adds
        adView = findViewById(R.id.adView);
        // The banner stays hidden until onAdLoaded makes it visible; clicks, closes and failed
        // loads hide it again.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVisibility(View.GONE);

        adCounterPrefs = getSharedPreferences("AdCounter", MODE_PRIVATE);
        // The count is read before the expiry check, so this launch keeps the count it just read
        // even if the check below clears the preferences.
        adClickCount = adCounterPrefs.getInt("adsclicked", 0);

        long expiredDate = adCounterPrefs.getLong("ExpiredDate", -1);
        // A missing date reads as -1, which is always in the past, so preferences without a click
        // time get cleared too.
        if (expiredDate < System.currentTimeMillis()) {
            adCounterPrefs.edit().clear().apply();
        }

        // Counts 0 through 4 still load a banner after a one-second delay; from 5 clicks, no
        // banner loads until the stored date passes and the preferences are cleared.
        if (adClickCount <= 4) {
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
                super.onAdClicked();
                adClickCount++;
                adView.setVisibility(View.GONE);
                SharedPreferences.Editor editor = adCounterPrefs.edit();
                editor.putInt("adsclicked", adClickCount);
                // Each click pushes the expiry 24 hours (86,400,000 ms) past the moment of that
                // click.
                editor.putLong("ExpiredDate", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(24 * 60));
                editor.apply();
                Log.d("Ad counter", "ad " + adClickCount + "");
            }

            @Override
            public void onAdClosed() {
                adView.setVisibility(View.GONE);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
                // Code to be executed when an ad request fails.

            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        pdfView = (PDFView) findViewById(R.id.pdfView);

        // Loads only pages 0 and 1 of the asset, scrolling vertically, with double-tap zoom and no
        // scroll handle.
        pdfView.fromAsset("hymn001.pdf")
                .pages(0, 1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();

        imageViewPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the view's own click handling
                // still runs after the flag is set.
                userTouched = true;
                return false;
            }
        });

        backButton = findViewById(R.id.back_btn);
        nextButton = findViewById(R.id.next_btn);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back goes to Sheetmusic_activity with a slide to the right and releases the
                // player before the page goes away.
                Intent intent = new Intent(SheetMusicSuperClass.this, Sheetmusic_activity.class);
                SheetMusicSuperClass.this.startActivity(intent);
                SheetMusicSuperClass.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusicSuperClass.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Next opens SheetMusic2 with the opposite slide, so the page seems to move left.
                Intent intent = new Intent(SheetMusicSuperClass.this, SheetMusic2.class);
                SheetMusicSuperClass.this.startActivity(intent);
                SheetMusicSuperClass.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusicSuperClass.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hymns, menu);

        // the hymn number is taken from the digits in the class name
        className = this.getClass().getName();
        // All digits in the fully qualified class name are joined, e.g. a class named SheetMusic12
        // gives 12 and the title at index 11. A name with no digits leaves an empty string, and
        // parseInt then throws NumberFormatException.
        hymnNumber = Integer.parseInt(className.replaceAll("[^0-9]", ""));
        String[] array = getResources().getStringArray(R.array.array_hymn);
        hymnList = new ArrayList<>(Arrays.asList(array));
        // hymnNumber is 1-based, so it must be between 1 and the array length, or get throws.
        hymnTitle = hymnList.get(hymnNumber - 1);

        MenuItem favoriteMenuItem = menu.findItem(R.id.favorites_tag);
        favoritesHelper = new ThemeHelper(this);
        ArrayList<String> allFavoriteList = favoritesHelper.getFavorites(activity);
        // If the favourites list is null, favoriteState keeps its "white" start, so the click
        // handler adds the hymn.
        if (allFavoriteList != null) {
            if (allFavoriteList.contains(hymnTitle)) {
                favoriteMenuItem.setIcon(R.drawable.favorite);
                favoriteState = "pink";
            } else {
                favoriteState = "white";
                favoriteMenuItem.setIcon(R.drawable.favorite_not_tagged);
            }
        }

        int vectorDrawablePurple = Color.parseColor("#6D0D6D");
        // The favourite icon is tinted with "last_favcolor", falling back to the purple given
        // here.
        int vectorDrawableColour = colorPrefs.getInt("last_favcolor", vectorDrawablePurple);
        Drawable favoriteDrawable = favoriteMenuItem.getIcon();
        if (favoriteDrawable != null) {
            // mutate gives this menu icon its own drawable state, so the colour filter does not
            // tint other users of the same drawable.
            favoriteDrawable.mutate();
            favoriteDrawable.setColorFilter(vectorDrawableColour, PorterDuff.Mode.SRC_ATOP);
        }

        MenuItem adsItem = menu.findItem(R.id.ads_item);
        adsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Each tap switches the speed button between shown and hidden.
                if (speedFab.getVisibility() == View.VISIBLE) {
                    speedFab.setVisibility(View.GONE);
                } else {
                    speedFab.setVisibility(View.VISIBLE);
                }

                // Music pauses while the interstitial shows. If no ad has loaded, it resumes right
                // away, since no ad covers the screen.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }

                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                }

                // Returning false leaves the item unconsumed, so the normal menu handling still
                // gets the click.
                return false;

            }

        });


        MenuItem favorites = menu.findItem(R.id.favorites);
        favorites.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Intent intent = new Intent(getApplicationContext(), Favorites.class);
                SheetMusicSuperClass.this.startActivity(intent);
                return true;

            }
        });

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Intent intent = new Intent(getApplicationContext(), popupSheetSearch.class);
                SheetMusicSuperClass.this.startActivity(intent);
                return true;
            }

        });


        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        settingsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Intent intent = new Intent(getApplicationContext(), Settings.class);
                // Passes the simple class name so Settings knows which activity opened it.
                intent.putExtra("ActivityName", activity.getClass().getSimpleName());
                SheetMusicSuperClass.this.startActivity(intent);
                return true;

            }
        });


        favoriteMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The map is built anew on each click, so the get returns the favoriteState just
                // put; the choice rests on the field alone.
                HashMap<MenuItem, String> stateMap = new HashMap<>();
                stateMap.put(item, favoriteState);

                favoriteState = stateMap.get(item);

                favoritesHelper = new ThemeHelper(getApplicationContext());

                // "white" adds the hymn and turns the icon and state to favourite. Any other
                // state, e.g. "pink", removes it and turns them back.
                if (favoriteState != null && favoriteState.equalsIgnoreCase("white")) {
                    favoritesHelper.addFavorite(activity, hymnTitle);
                    Toast.makeText(activity, hymnTitle + "\n" + getResources().getString(R.string.add_favr), Toast.LENGTH_SHORT).show();

                    favoriteState = "pink";
                    stateMap.put(item, favoriteState);
                    favoriteMenuItem.setIcon(R.drawable.favorite);

                    return true;
                } else {
                    favoritesHelper.removeFavorite(activity, hymnTitle);
                    favoriteMenuItem.setIcon(R.drawable.favorite_not_tagged);
                    Toast.makeText(getApplicationContext(), hymnTitle + "\n" + activity.getResources().getString(R.string.remove_favr), Toast.LENGTH_SHORT).show();

                    favoriteState = "white";
                    stateMap.put(item, favoriteState);

                    return true;
                }

            }
        });


        return super.onCreateOptionsMenu(menu);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing without releasing keeps the position, so Play resumes from the same point.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when the whole UI leaves the screen, and playback is
        // paused then too.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }


}
