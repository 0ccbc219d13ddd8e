/*
 * Runs the app's main screen: a nine-page ViewPager of content fragments, two slide-in panels
 * (stations and page navigation), a player bar and the now-playing artist, title, cover and
 * lyrics. Playback requests go to MyAudioService as intents. The service reports back through
 * broadcasts that mediaReceiver gets only between onResume and onPause; these refresh the bar and
 * start cover and lyric lookups. Choosing a station sets ThemeManager's current theme, then
 * resetTheme repaints the screen and the stream restarts. Background threads call back on their
 * own threads, and each callback moves to the UI thread before touching views or fields.
 */
package com.quaberio.main;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.quaberio.data.AppInfoData;
import com.quaberio.data.CoverLyricData;
import com.quaberio.data.MenuData;
import com.quaberio.data.MobileThemeData;
import com.quaberio.data.SharedData;
import com.quaberio.ebsfm.R;
import com.quaberio.equalizer.AudioFxActivity;
import com.quaberio.fragments.AboutUsFragment;
import com.quaberio.fragments.ChartFragment;
import com.quaberio.fragments.CrewFragment;
import com.quaberio.fragments.HomeFragment;
import com.quaberio.fragments.LyricsFragment;
import com.quaberio.fragments.NetcastFragment;
import com.quaberio.fragments.NewsEventFragment;
import com.quaberio.fragments.PhotoVideoFragment;
import com.quaberio.fragments.PrivacyPolicyFragment;
import com.quaberio.fragments.ProgramFragment;
import com.quaberio.listadapter.SlideListAdapter;
import com.quaberio.service.MyAudioService;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetAppInfoThread;
import com.quaberio.thread.GetCoverLyricThread;
import com.quaberio.thread.GetMobileThemeThread;
import com.quaberio.tools.Utils;
import com.quaberio.views.MyImageView;
import com.quaberio.views.MyListView;

import java.util.ArrayList;

import net.valbevio.streamscraper.Stream;

/**
 * MainActivity - handles sliding menu and master fragment
 */

public class MainActivity extends BaseActionBarActivity implements GetCoverLyricThread.GetCoverLyricThreadInterface,
        MyListView.MyListViewInterface, YouTubePlayer.OnInitializedListener,
        GetMobileThemeThread.GetMobileThemeThreadInterface, MyImageView.MyImageViewInterface,
        GetAppInfoThread.GetAppInfoThreadInterface {
    private final String TAG = "MainActivity";
    private ScreenSlidePagerAdapter mPagerAdapter;
    /**
     * Fragments in the order ScreenSlidePagerAdapter.getItem first created them. resetTheme,
     * notifyMediaPlayerChange and the auto-update loop fan out to every entry, and onBackPressed
     * indexes it by pager position.
     */
    ArrayList<BaseFragment> mFragmentList = new ArrayList<>();

    /**
     * mCurrActiveFragment is the page last reported by onPageSelected. It is null until the first
     * page change, so the starting page is not unwound the first time it is left.
     */
    BaseFragment mCurrFragment, mCurrActiveFragment;
    /**
     * Cached page fragments, each created once by ScreenSlidePagerAdapter.getItem and null until
     * its page is first requested.
     */
    PhotoVideoFragment mPhotoVideoFragment;
    NetcastFragment mNetcastFragment;
    ProgramFragment mProgramFragment;
    PrivacyPolicyFragment mPrivacyPolicyFragment;
    HomeFragment mHomeFragment;
    ChartFragment mChartFragment;
    CrewFragment mCrewFragment;
    NewsEventFragment mNewsEventFragment;
    AboutUsFragment mAboutUsFragment;
    LyricsFragment mLyricsFragment;
    /**
     * Non-null while an update prompt is pending. onResume re-runs checkAppInfo only when it is
     * null, and each dialog button clears it.
     */
    AlertDialog.Builder mAppInfoDialog;

    // Youtube Player
    YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Video id parsed by loadVideo, kept until the player fragment reports initialization and cues
     * it.
     */
    String mVideoId;
    private ViewPager mPager;
    /**
     * Last song shown. Starting as empty strings keeps the equals checks in refreshSongInfo off
     * null, and a change in any of the three starts a new cover and lyric lookup.
     */
    String mCurrArtist = "", mCurrTitle = "", mCurrAlbum = "";

    // Stations Listing
    ArrayList<MenuData> mStationList = new ArrayList<>();
    /**
     * Page entries for the navigation panel, filled by constructNavigationList before their
     * adapter is created.
     */
    ArrayList<MenuData> mNavigationList = new ArrayList<>();

    Button btnStations;
    ImageButton ibNavigation, ibPlayPause;
    LinearLayout llSlidingBackLayer;

    SlideListAdapter mStationsSlideListAdapter;
    SlideListAdapter mNavigationSlideListAdapter;

    MyListView lvStationSliding, lvNavigationSliding;
    /**
     * Built lazily in onListViewSizeChanged from each list's measured width, so they are null
     * until that list has been laid out.
     */
    TranslateAnimation mStationsSlidingOutAnimation, mStationsSlidingInAnimation, mNavigationSlidingOutAnimation, mNavigationSlidingInAnimation;
    /**
     * True from the start to the end of any slide of that panel; both panel buttons ignore taps
     * while either is set.
     */
    boolean mIsStationInAnimating = false, mIsNavigationInAnimating = false;
    /**
     * Checked when a slide-in starts: while false, the list is made visible as the slide begins.
     * Each slide-out end resets it to false.
     */
    boolean mIsStationFirstLoad = false, mIsNavigationFirstLoad = false;
    /**
     * The opening-waiting flags queue the other panel's slide-in until the current panel's
     * slide-out ends. The closing-waiting flags are held for the length of a slide-out. Button
     * taps are ignored while any of the four is set.
     */
    boolean mIsOpeningStationWaiting, mIsOpeningNavigationWaiting, mIsClosingStationWaiting, mIsClosingNavigationWaiting;

    LinearLayout llDotContainer;
    /**
     * One dot per page, with list index equal to page position.
     */
    ArrayList<ImageView> ivDotList = new ArrayList<>();
    /**
     * Created while the activity is constructed, so it posts to the main thread. It carries the
     * dot update, the dot hide timer and the auto-update loop.
     */
    Handler mHandler = new Handler();
    /**
     * Length in milliseconds of every panel slide, in and out.
     */
    long SLIDING_ANIMATION_DURATION = 700;

    MyImageView ivBackground;
    ImageView ivActionBg;

    // Album Artwork
    ImageView ivCoverAlbum;

    // Title Layout
    TextView txtArtist, txtSongTitle;

    // Lyrics Layout
    FrameLayout flLyrics;
    TextView txtLyrics;

    ImageView ivAbLogo;
    LinearLayout llLogoContainer;
    /**
     * Scaled copy made by setLogo. It is recycled each time a new logo replaces it.
     */
    Bitmap mLogoBitmap;

    /**
     * Result of the latest cover and lyric lookup. It is cleared on every song or theme change, so
     * the lyrics label reports lyrics unavailable until the new lookup returns.
     */
    CoverLyricData mCoverLyricData;

    // Navigation ID
    private final int MENU_HOME = 0, MENU_CHART = 1, MENU_CREW = 2, MENU_PHOTO_VIDEO = 3, MENU_PROGRAM = 4, MENU_NEWS_EVENT = 5, MENU_NETCAST = 6, MENU_ABOUT_US = 7, MENU_PRIVACY_POLICY = 8;
    /**
     * Latest server app info, kept so onResume can check again after the user comes back, for
     * example from the store.
     */
    AppInfoData mAppInfoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already in place while the base class's onCreate
        // runs.
        mHideActionBar = true;
        super.onCreate(savedInstanceState);
        Log.e(TAG, "!!!!!!!onCreate!!!!!!!!");

        // Reports one screen view for this screen each time the activity is created.
        mTracker.setScreenName("Main Screen");
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        // Sliding Layer Background
        llSlidingBackLayer = (LinearLayout) findViewById(R.id.llSlidingBackLayer);
        llSlidingBackLayer.setFocusable(true);
        // While shown, the backdrop consumes every touch, so content underneath cannot be used
        // while a panel is open. Lifting the finger closes whichever panel is visible.
        llSlidingBackLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG, "llSlidingBackLayer onTouch");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideAllNavigations();
                }

                return true;
            }
        });
        llSlidingBackLayer.setVisibility(View.GONE);

        // Stations Button
        btnStations = (Button) findViewById(R.id.btnStations);
        btnStations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while any slide runs or is queued. If navigation is open, its
                // slide-out starts and the opening-waiting flag makes onAnimationEnd slide the
                // stations in afterwards. If stations are open they close; if nothing is open they
                // slide in directly.
                if (!mIsNavigationInAnimating && !mIsStationInAnimating && !mIsOpeningStationWaiting && !mIsOpeningNavigationWaiting && !mIsClosingStationWaiting && !mIsClosingNavigationWaiting) {
                    if (lvNavigationSliding.getVisibility() == View.VISIBLE) {
                        llSlidingBackLayer.setVisibility(View.VISIBLE);

                        mIsOpeningStationWaiting = true;
                        lvNavigationSliding.startAnimation(mNavigationSlidingOutAnimation);

                        btnStations.setTextColor(ThemeManager.getSlidingColorOn());
                        ibNavigation.setColorFilter(ThemeManager.getSlidingColorOff());
                    } else if (lvStationSliding.getVisibility() == View.VISIBLE) {
                        llSlidingBackLayer.setVisibility(View.GONE);

                        lvStationSliding.startAnimation(mStationsSlidingOutAnimation);
                        btnStations.setTextColor(ThemeManager.getSlidingColorOff());
                    } else {
                        llSlidingBackLayer.setVisibility(View.VISIBLE);

                        lvStationSliding.startAnimation(mStationsSlidingInAnimation);
                        btnStations.setTextColor(ThemeManager.getSlidingColorOn());
                    }
                }
            }
        });

        // Navigation Button
        ibNavigation = (ImageButton) findViewById(R.id.ibSettings);
        ibNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the stations button: an open station panel is slid out first and the
                // navigation slide-in is queued until it ends.
                if (!mIsNavigationInAnimating && !mIsStationInAnimating && !mIsOpeningStationWaiting && !mIsOpeningNavigationWaiting && !mIsClosingStationWaiting && !mIsClosingNavigationWaiting) {
                    if (lvStationSliding.getVisibility() == View.VISIBLE) {
                        llSlidingBackLayer.setVisibility(View.VISIBLE);

                        mIsOpeningNavigationWaiting = true;
                        lvStationSliding.startAnimation(mStationsSlidingOutAnimation);
                        btnStations.setTextColor(ThemeManager.getSlidingColorOff());
                        ibNavigation.setColorFilter(ThemeManager.getSlidingColorOn());
                    } else if (lvNavigationSliding.getVisibility() == View.VISIBLE) {
                        llSlidingBackLayer.setVisibility(View.GONE);

                        lvNavigationSliding.startAnimation(mNavigationSlidingOutAnimation);
                        ibNavigation.setColorFilter(ThemeManager.getSlidingColorOff());
                    } else {
                        llSlidingBackLayer.setVisibility(View.VISIBLE);

                        lvNavigationSliding.startAnimation(mNavigationSlidingInAnimation);
                        ibNavigation.setColorFilter(ThemeManager.getSlidingColorOn());
                    }
                }
            }
        });

        // Audio Play / Pause
        ibPlayPause = (ImageButton) findViewById(R.id.ibPlayPause);
        ibPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches stop first, and stopping clears any chart or on-demand item. So
                // play always restarts the current station's live stream rather than resuming that
                // item.
                if (MyAudioService.isMediaPlaying()) {
                    doStop();
                } else {
                    doStop();
                    doPlay(ThemeManager.getStreamingURL());
                }
            }
        });

        // Show the music volume panel
        ImageButton ibSound = (ImageButton) findViewById(R.id.ibSound);
        ibSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager audioManager;
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                // ADJUST_SAME with FLAG_SHOW_UI leaves the level unchanged and only shows the
                // system volume panel for the music stream.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }
        });

        ivBackground = (MyImageView) findViewById(R.id.ivBackground);
        // Its size callback reloads the theme images, which need a measured width and height.
        ivBackground.mMyImageViewInterface = this;

        ivActionBg = (ImageView) findViewById(R.id.ivActionBg);

        // Pager
        mPager = (ViewPager) findViewById(R.id.pager);

        // Returning false leaves the touch to the pager, so swiping still works.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivCoverAlbum = (ImageView) findViewById(R.id.ivCoverAlbum);

        txtArtist = (TextView) findViewById(R.id.txtArtist);
        txtSongTitle = (TextView) findViewById(R.id.txtSongTitle);

        // Lyrics Container
        flLyrics = (FrameLayout) findViewById(R.id.flLyrics);

        txtLyrics = (TextView) findViewById(R.id.txtLyrics);
        txtLyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label toggles the lyrics page: when it is open, onBackPressed closes it,
                // although an open panel is closed first instead.
                if (mLyricsFragment != null) {
                    onBackPressed();
                } else if (mCoverLyricData != null && mCoverLyricData.lyrics != null && mCoverLyricData.lyrics.length() > 0) {
                    mLyricsFragment = LyricsFragment.getFragment(mCoverLyricData);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.flLyrics, mLyricsFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    hideAllNavigations();
                    txtLyrics.setTextColor(Color.parseColor("#00aeef"));
                } else {
                    // Logs which of the three cases applied, then shows the same unavailable
                    // message for all of them.
                    if (mCoverLyricData == null) {
                        Log.e(TAG, "---mCoverLyricData null");
                    } else if (mCoverLyricData.lyrics == null) {
                        Log.e(TAG, "---mCoverLyricData lyric null");
                    } else {
                        Log.e(TAG, "---cover lyric size=" + mCoverLyricData.lyrics.length());
                    }

                    ShowSimpleDialog(getString(R.string.error_lyric_not_available_title), getString(R.string.error_lyric_not_available_message));
                }
            }
        });

        ImageButton ibEqualizer = (ImageButton) findViewById(R.id.ibEqualizer);
        ibEqualizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AudioFxActivity reads the session of the service's MediaPlayer, so it opens
                // only while that player exists.
                if (MyAudioService.mediaPlayer != null) {
                    startActivity(new Intent(mContext, AudioFxActivity.class));
                }
            }
        });

        // Construct Menu List
        constructNavigationList();
        // Both lists must be filled before their adapters are created just below.
        constructStationList();

        // Stations list
        mStationsSlideListAdapter = new SlideListAdapter(this, mStationList);
        lvStationSliding = (MyListView) findViewById(R.id.lvStationSliding);
        // Lists start invisible and turn visible only when a slide-in starts, so they never cover
        // the pager before the first tap.
        lvStationSliding.setVisibility(View.INVISIBLE);
        lvStationSliding.mMyListViewInterface = this;
        lvStationSliding.setAdapter(mStationsSlideListAdapter);
        lvStationSliding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuData data = mStationList.get(position);

                // Taps on entries whose mIsEnabled is false are ignored. Otherwise the theme
                // switches, the screen is repainted for it and the stream restarts on the new
                // station's URL.
                if (data.mIsEnabled) {
                    // Closes the lyrics directly: onBackPressed would close this open panel
                    // instead.
                    if (mLyricsFragment != null) {
                        getSupportFragmentManager().popBackStack();
                        mLyricsFragment = null;
                        txtLyrics.setTextColor(Color.WHITE);
                    }

                    // setTheme must come first: resetTheme and getStreamingURL both read the new
                    // current theme from ThemeManager.
                    ThemeManager.setTheme(data.mId);
                    resetTheme();

                    doStop();
                    Log.e(TAG, "***Change theme do play");
                    doPlay(ThemeManager.getStreamingURL());

                    hideAllNavigations();
                }
            }
        });

        // Navigation list
        mNavigationSlideListAdapter = new SlideListAdapter(this, mNavigationList);
        lvNavigationSliding = (MyListView) findViewById(R.id.lvNavigationSliding);
        lvNavigationSliding.setVisibility(View.INVISIBLE);
        lvNavigationSliding.mMyListViewInterface = this;
        lvNavigationSliding.setAdapter(mNavigationSlideListAdapter);
        lvNavigationSliding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the same direct lyrics close as in the station list, so the page change
                // below does not leave the lyrics fragment on the back stack.
                if (mLyricsFragment != null) {
                    getSupportFragmentManager().popBackStack();
                    mLyricsFragment = null;
                    txtLyrics.setTextColor(Color.WHITE);
                }

                MenuData data = mNavigationList.get(position);
                // mId is the MENU_* value, which is also the page position.
                mPager.setCurrentItem(data.mId);

                // Close navigations
                hideAllNavigations();
            }
        });

        // Init Theme
        ThemeManager.setTheme(SharedData.DEFAULT_THEME);

        // resetTheme reads ThemeManager for colours, backgrounds and the station highlight. At
        // this point the pager has no adapter and mFragmentList is empty, so no fragment is
        // notified yet.
        resetTheme();

        // Sets the play icon and song text from the service's static state, which may already be
        // playing.
        refreshLayout();

        // Adapter
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // A limit of 20 is above the nine pages, so the pager keeps all pages instantiated instead
        // of tearing down those scrolled away.
        mPager.setOffscreenPageLimit(20);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page being left is first unwound by calling its onBackPressed until it
                // returns false, so it comes back at its top level. getItem is then called
                // directly to find the new page; the cached fragment fields make it return the
                // existing instance rather than a new one.
                if (mCurrActiveFragment != null) {
                    while (mCurrActiveFragment.onBackPressed()) ;
                }

                mCurrActiveFragment = (BaseFragment) mPagerAdapter.getItem(position);

                changeDotStates();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // create paging dots

        int PAGING_DOT_SIZE = getResources().getDimensionPixelSize(R.dimen.paging_dot_size);

        llDotContainer = (LinearLayout) findViewById(R.id.llDotContainer);

        // Dots are sized from paging_dot_size, with a 3 dp inset converted to pixels for the
        // current screen density.
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            ImageView ivDot = new ImageView(this);
            ivDot.setLayoutParams(new LinearLayout.LayoutParams(PAGING_DOT_SIZE, PAGING_DOT_SIZE));

            int gap = Utils.convertDiptoPix(this, 3);
            ivDot.setPadding(gap, gap, gap, gap);

            llDotContainer.addView(ivDot);

            ivDotList.add(ivDot);
        }

        // Marks the first page and starts the 3-second hide timer.
        changeDotStates();

        Log.e(TAG, "oncreate play!");

        // Starts the default station's stream once the screen is built.
        doPlay(ThemeManager.getStreamingURL());

        // The result arrives in onGetAppInfoThreadReturned and may show an update prompt.
        GetAppInfoThread appInfoThread = new GetAppInfoThread(this, this);
        appInfoThread.start();
    }

    public void loadVideo(String youtubeVideoUrl) {
        // Each call swaps in a new player fragment. Initialization is asynchronous and
        // onInitializationSuccess cues mVideoId, so the id must be stored before initialize.
        mVideoId = Utils.getYoutubeVideoId(youtubeVideoUrl);

        youTubePlayerFragment = new YouTubePlayerSupportFragment();
        youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_youtube_player, youTubePlayerFragment);
        fragmentTransaction.commit();

        // Auto refresh for every 5 minutes, one loop however often a video is loaded
        mHandler.removeCallbacks(mAutoUpdateRunnable);
        mHandler.postDelayed(mAutoUpdateRunnable, SharedData.AUTO_UPDATE);
    }

    private void changeDotStates() {
        // Cancelling the pending hide first means every page change restarts the timer. For
        // example, selecting page 3 and then page 4 within three seconds keeps the dots until
        // three seconds after the second update. The dot images are set after 100 ms, reading
        // getCurrentItem at that moment.
        mHandler.removeCallbacks(mDotDisappearRunnable);

        llDotContainer.setVisibility(View.VISIBLE);

        // make sure everythings properly set
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int selectedIndex = mPager.getCurrentItem();

                for (int i = 0; i < ivDotList.size(); i++) {
                    ImageView ivCurr = ivDotList.get(i);

                    if (i == selectedIndex) {
                        ivCurr.setImageResource(R.drawable.circle_on);
                    } else {
                        ivCurr.setImageResource(R.drawable.circle_off);
                    }
                }

                // The hide is scheduled only after the dots are drawn, so they stay visible for
                // the full three seconds.
                mHandler.postDelayed(mDotDisappearRunnable, 3000);
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Intent filter for media service
        IntentFilter filter = new IntentFilter();
        filter.addAction(MyAudioService.AUDIO_STREAM_ACTION);
        filter.addAction(MyAudioService.METADATA_ACTION);
        // Registered as not exported, so broadcasts from other apps are not delivered. The
        // receiver is live only while resumed, and onPause unregisters it.
        ContextCompat.registerReceiver(this, mediaReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Catches up on play state and song changes that arrived while paused, since no broadcasts
        // were received then.
        refreshLayout();

        // Check app info
        if (mAppInfoData != null && mAppInfoDialog == null) {
            checkAppInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stop listening to media service
        unregisterReceiver(mediaReceiver);
    }

    private void refreshLayout() {
        // Does nothing until onCreate has bound the button. While a chart or on-demand item is
        // selected, the pause icon shows whatever isMediaPlaying reports; otherwise the icon
        // follows the service.
        if (ibPlayPause != null) {
            if (MyApplication.mCurrPlayChartData != null || MyApplication.mCurrPlayNetcastData != null) {
                ibPlayPause.setImageResource(R.drawable.player_pause);
            } else {
                if (MyAudioService.isMediaPlaying()) {
                    ibPlayPause.setImageResource(R.drawable.player_pause);
                } else {
                    ibPlayPause.setImageResource(R.drawable.player_play);
                }
            }

            // check current song
            refreshSongInfo(MyAudioService.mLastStream);
        }
    }

    private void refreshSongInfo(Stream stream) {
        if (stream != null) {
            // The song text is split on " - ", with the first part as title and the second as
            // artist. "Song A - Artist B" gives title Song A and artist Artist B, and a third part
            // would be dropped. Album is always empty here.
            String[] infos = stream.getCurrentSong().split(" - ");

            if (infos != null && infos.length > 1) {
                String title = infos[0].trim();
                String artist = infos.length > 1 ? infos[1].trim() : "";
                String album = "";

                Log.e(TAG, "refreshSongInfo stream.getCurrentSong()=" + stream.getCurrentSong() + ", artist=" + artist + ", song=" + title + ", album=" + album);

                txtArtist.setVisibility(View.VISIBLE);

                // Only a change starts a lookup, so repeated metadata for the same song does not
                // restart the fetch. The cover shows the launcher icon until the lookup returns.
                if (!mCurrArtist.equals(artist) || !mCurrTitle.equals(title) || !mCurrAlbum.equals(album)) {
                    // Reload cover and lyrics
                    ivCoverAlbum.setImageResource(ThemeManager.getLauncherIcon());

                    mCoverLyricData = null;

                    txtArtist.setText(artist);
                    txtSongTitle.setText(title);

                    mCurrArtist = artist;
                    mCurrTitle = title;
                    mCurrAlbum = album;

                    GetCoverLyricThread coverLyricThread = new GetCoverLyricThread(this, mCurrArtist, mCurrTitle, mCurrAlbum);
                    coverLyricThread.start();
                }
            } else if (!mCurrTitle.equals(stream.getCurrentSong())) {
                mCurrTitle = stream.getCurrentSong();
                mCurrArtist = "";
                mCurrAlbum = "";

                // Reload cover and lyrics
                ivCoverAlbum.setImageResource(ThemeManager.getLauncherIcon());

                // Song title
                txtSongTitle.setText(mCurrTitle);

                // Hide artist
                txtArtist.setVisibility(View.GONE);

                mCoverLyricData = null;

                GetCoverLyricThread coverLyricThread = new GetCoverLyricThread(this, mCurrArtist, mCurrTitle, mCurrAlbum);
                coverLyricThread.start();
            }
        }
    }

    /**
     * Runs at startup and on every station change. It clears song state, marks the current
     * station, repaints panels and backgrounds for the current theme, starts a fresh mobile theme
     * download, notifies every created fragment and returns to the first page. The lists, adapters
     * and pager must already be bound.
     */
    public void resetTheme() {
        // Cover and Lyrics
        mCoverLyricData = null;
        ivCoverAlbum.setImageBitmap(null);
        ivCoverAlbum.setImageResource(ThemeManager.getLauncherIcon());
        txtArtist.setText("");
        txtSongTitle.setText("");

        // Station menu
        for (MenuData data : mStationList) {
            // The entry whose id equals the current theme is flagged on, and every other entry
            // off.
            data.mIsStationOn = data.mId == ThemeManager.mCurrTheme;
        }
        mStationsSlideListAdapter.notifyDataSetChanged();
        btnStations.setTextColor(ThemeManager.getSlidingColorOff());
        ibNavigation.setColorFilter(ThemeManager.getSlidingColorOff());

        // Old backgrounds are released and a collection is requested before the new theme's
        // drawables are set, so the old images can be collected before the new ones are decoded.
        mPager.setBackgroundResource(0);

        // Sliding menus
        lvStationSliding.setBackgroundResource(0);
        lvNavigationSliding.setBackgroundResource(0);

        System.gc();

        lvNavigationSliding.setBackgroundResource(ThemeManager.getSlidingBg());
        lvStationSliding.setBackgroundResource(ThemeManager.getSlidingBg());

        // Top and bottom padding are zeroed on both lists, with side padding taken from the
        // navigation list for each.
        lvNavigationSliding.setPadding(lvNavigationSliding.getPaddingLeft(), 0, lvNavigationSliding.getPaddingRight(), 0);
        lvStationSliding.setPadding(lvNavigationSliding.getPaddingLeft(), 0, lvNavigationSliding.getPaddingRight(), 0);
        lvNavigationSliding.setDivider(new ColorDrawable(ThemeManager.getSlidingDividerColor()));
        lvStationSliding.setDivider(new ColorDrawable(ThemeManager.getSlidingDividerColor()));
        lvNavigationSliding.setDividerHeight(1);
        lvStationSliding.setDividerHeight(1);

        // Logo Container
        llLogoContainer = (LinearLayout) findViewById(R.id.llLogoContainer);

        // Logo
        ivAbLogo = (ImageView) findViewById(R.id.ivAbLogo);
        ivAbLogo.setImageBitmap(null);

        // load theme image
        loadMobileTheme();

        // attempt to reload theme, if any
        GetMobileThemeThread themeThread = new GetMobileThemeThread(this, this);
        // When the download finishes, its callback loads the images again.
        themeThread.start();

        // notify changes to fragments
        for (BaseFragment fragment : mFragmentList) {
            fragment.onResetMyTheme();
        }

        System.gc();

        // Selecting page 0 fires onPageSelected when the page actually changes, which unwinds the
        // page being left.
        mPager.setCurrentItem(0);
    }

    private void loadMobileTheme() {
        // Images are cleared first, so the old theme never shows while the new one loads or falls
        // back.
        ivBackground.setImageResource(0);
        ivActionBg.setImageResource(0);

        System.gc();

        // cached theme from server
        MobileThemeData data = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);

        // Server images are used only when a cached theme exists and the background has been
        // measured, since URLs and resize come from its pixel size. Otherwise the built-in
        // drawables show, as on the first pass in onCreate, and onMyImageViewSizeChanged loads
        // again after layout. Each download falls back to the built-in image on error.
        if (data != null && ivBackground.getWidth() > 0 && ivBackground.getHeight() > 0) {
            Picasso.get()
                    .load(data.getBackgroundUrl(ivBackground.getWidth()))
                    .resize(ivBackground.getWidth(), ivBackground.getHeight())
                    .error(ThemeManager.getMainBg())
                    .into(ivBackground);

            Picasso.get()
                    .load(data.getActionBgUrl(ivBackground.getWidth()))
                    .error(ThemeManager.getActionBarBg())
                    .into(ivActionBg);

            String logoUrl = data.getLogoUrl();

            // An empty logo URL leaves the logo cleared. The field target is used because Picasso
            // holds targets weakly, and a local object could be collected before the image
            // arrives.
            if (logoUrl.length() > 0) {
                Log.e(TAG, "################logoUrl=" + logoUrl + "##################");

                ivAbLogo.setImageResource(0);

                Picasso.get()
                        .load(logoUrl)
                        .into(target);
            }
        } else {
            ivBackground.setImageResource(ThemeManager.getMainBg());
            ivActionBg.setImageResource(ThemeManager.getActionBarBg());
        }
    }

    private void setLogo(Bitmap bitmap) {
        ivAbLogo.setImageBitmap(null);

        // The previous scaled logo is detached from the view before it is recycled, so the view
        // never draws a recycled bitmap.
        if (mLogoBitmap != null) {
            mLogoBitmap.recycle();
            mLogoBitmap = null;
        }

        // Scaling uses the smaller of the view-width and container-height ratios, which keeps the
        // aspect ratio. With view width 200, container height 50 and a 400x200 logo, the ratios
        // are 0.5 and 0.25, so the logo becomes 100x50. Nothing is drawn while the logo view has
        // no width.
        if (bitmap != null && ivAbLogo.getWidth() > 0) {
            // resize factor
            float wFactor = (float) ivAbLogo.getWidth() / (float) bitmap.getWidth();
            float hFactor = (float) llLogoContainer.getHeight() / (float) bitmap.getHeight();

            float factor = wFactor < hFactor ? wFactor : hFactor; // save the smaller one

            // create matrix
            Matrix matrix = new Matrix();
            matrix.postScale(factor, factor);

            // create resized image
            mLogoBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ivAbLogo.setImageBitmap(mLogoBitmap);
        }
    }

    /**
     * Every created fragment is told on each play or stop request, and again when the receiver
     * clears chart or on-demand state.
     */
    private void notifyMediaPlayerChange() {
        // notify fragments
        for (BaseFragment fragment : mFragmentList) {
            fragment.onMainPlayerStarted();
        }
    }

    public void doPlay(String streamURL) {
        Log.e(TAG, "*****doPlay****");

        // Fragments are notified before the service request goes out.
        notifyMediaPlayerChange();

        requestForAudioStreaming(this, streamURL);
    }

    public void doStop() {
        Log.e(TAG, "*****doStop****");

        // Cleared before notifying, so fragments see that no chart or on-demand item is current.
        MyApplication.mCurrPlayChartData = null;
        MyApplication.mCurrPlayNetcastData = null;

        notifyMediaPlayerChange();

        requestForStopAudio(this);
    }

    public static void requestForAudioStreaming(Context ctx, String url) {
        // The URL travels in the service's static field rather than the intent, so it must be set
        // before startService.
        MyAudioService.URL = url;
        Intent intent = new Intent(ctx, MyAudioService.class);
        intent.setAction(MyAudioService.AUDIO_STREAM_ACTION);
        ctx.startService(intent);
    }

    public void requestForAudioVolume(Context ctx, String volume) {
        Intent intent = new Intent(ctx, MyAudioService.class);
        intent.setAction(MyAudioService.AUDIO_VOLUME_ACTION);
        // The volume is passed as a string extra named VOLUME.
        intent.putExtra("VOLUME", volume);
        ctx.startService(intent);
    }

    public static void requestForStopAudio(Context ctx) {
        // The player is stopped on the calling thread first, and the STOP_ACTION intent is then
        // also delivered to the service.
        MyAudioService.quicklyStopPlayer();
        Intent intent = new Intent(ctx, MyAudioService.class);
        intent.setAction(MyAudioService.STOP_ACTION);
        ctx.startService(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Media notification receiver
    BroadcastReceiver mediaReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.dumpIntent(intent);

            String action = intent.getAction();

            if (action.equals(MyAudioService.AUDIO_STREAM_ACTION)) {
                // The equalizer is attached to the player's audio session each time a stream
                // starts successfully, before the bar is refreshed.
                if (intent.getBooleanExtra("SUCCESS", false)) {
                    if (MyAudioService.mediaPlayer != null) {
                        MyApplication app = (MyApplication) getApplication();
                        app.setEqualizer(MyAudioService.mediaPlayer.getAudioSessionId());
                    }

                    refreshLayout();
                } else if (intent.getStringExtra("error") != null) {
                    try {
                        ShowSimpleDialog(getString(R.string.error_title), intent.getStringExtra("error"));
                    } catch (Exception ex) {

                    }

                    MyApplication.mCurrPlayChartData = null;
                    MyApplication.mCurrPlayNetcastData = null;

                    notifyMediaPlayerChange();

                    refreshLayout();
                } else if (intent.getBooleanExtra("SHOW_LOADING", false)) {
                    // still loading..
                    refreshLayout();
                } else if (intent.getBooleanExtra("STOPPED", false)) {
                    refreshLayout();
                } else if (intent.getBooleanExtra("COMPLETED", false)) {
                    Log.e(TAG, "#############COMPLETED#############");

                    if (MyApplication.mCurrPlayNetcastData != null || MyApplication.mCurrPlayChartData != null) {
                        // auto play streaming URL
                        Log.e(TAG, "#############AUTO START STREAMING URL#############");

                        doPlay(ThemeManager.getStreamingURL());
                    }

                    MyApplication.mCurrPlayChartData = null;
                    MyApplication.mCurrPlayNetcastData = null;

                    notifyMediaPlayerChange();

                    refreshLayout();
                }
            } else if (intent.getAction().equals(MyAudioService.METADATA_ACTION)) {
                // The service sends the parsed Stream as a serializable extra named stream.
                Stream stream = (Stream) intent.getSerializableExtra("stream");

                refreshSongInfo(stream);
            }
        }
    };

    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            setLogo(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    @Override
    public void onBackPressed() {
        // Back closes, in order, the navigation panel, the station panel and the lyrics page, and
        // otherwise defers to the current page.
        if (lvNavigationSliding.getVisibility() == View.VISIBLE) {
            llSlidingBackLayer.setVisibility(View.GONE);

            lvNavigationSliding.startAnimation(mNavigationSlidingOutAnimation);
            ibNavigation.setColorFilter(ThemeManager.getSlidingColorOff());
        } else if (lvStationSliding.getVisibility() == View.VISIBLE) {
            llSlidingBackLayer.setVisibility(View.GONE);

            lvStationSliding.startAnimation(mStationsSlidingOutAnimation);
            btnStations.setTextColor(ThemeManager.getSlidingColorOff());
        } else if (mLyricsFragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            manager.popBackStack();

            mLyricsFragment = null;
            txtLyrics.setTextColor(Color.WHITE);
        } else {
            // check if any child fragment need to handle
            int currIndex = mPager.getCurrentItem();

            // Indexes mFragmentList by pager position, so it relies on the list being in page
            // order. A page returning false has nothing left to unwind: on the first page the task
            // moves to the background, and elsewhere the pager returns home.
            if (mFragmentList != null && mFragmentList.size() > 0 && currIndex < mFragmentList.size()) {
                BaseFragment fragment = mFragmentList.get(currIndex);
                if (!fragment.onBackPressed()) {
                    // need to handle
                    if (currIndex == 0) {
                        // send app to background
                        moveTaskToBack(true);
                    } else {
                        // back to homepage
                        mPager.setCurrentItem(0);
                    }
                }
            }
        }
    }

    @Override
    public void onGetCoverLyricThreadReturned(final CoverLyricData result) {
        // The lookup thread calls back off the UI thread. A null result keeps the launcher icon as
        // the cover. Otherwise, non-empty artwork is loaded, and the URL-decoded artist and song
        // from the result replace the parsed ones.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    mCoverLyricData = result;

                    if (mCoverLyricData.artwork100 != null && mCoverLyricData.artwork100.length() > 0) {
                        Picasso.get()
                                .load(mCoverLyricData.artwork100)
                                .into(ivCoverAlbum);
                    } else {
                        ivCoverAlbum.setImageResource(ThemeManager.getLauncherIcon());
                    }

                    txtArtist.setText(Uri.decode(mCoverLyricData.artist));
                    txtSongTitle.setText(Uri.decode(mCoverLyricData.song));
                } else {
                    ivCoverAlbum.setImageResource(ThemeManager.getLauncherIcon());
                }
            }
        });
    }

    /**
     * Each entry's id is a ThemeManager theme id, which the station list handler passes to
     * setTheme. List order is display order.
     */
    public void constructStationList() {
        mStationList.add(new MenuData(ThemeManager.THEME_SUZANA, "SUZANA 91.3 FM", "SURABAYA", "Guyonan Suroboyoan", true));
        mStationList.add(new MenuData(ThemeManager.THEME_MERDEKA, "MERDEKA 106.7 FM", "SURABAYA", "Musik Terbaik 90an Hingga Kini", true));
        mStationList.add(new MenuData(ThemeManager.THEME_EBS, "EBS 105.9 FM", "SURABAYA", "Hits Terbaik Anak Muda Surabaya", true));
        mStationList.add(new MenuData(ThemeManager.THEME_SUARA_GIRI, "SUARA GIRI 98.4 FM", "GRESIK - SURABAYA", "25 Jam Dangdutan", true));
        mStationList.add(new MenuData(ThemeManager.THEME_STRATO, "STRATO 101.9 FM", "SURABAYA", "Mandarin Station", true));
        mStationList.add(new MenuData(ThemeManager.THEME_MEDIA, "MEDIA 90.1 FM", "SURABAYA", "100% Tembang Indonesia", true));
        mStationList.add(new MenuData(ThemeManager.THEME_CAKRAWALA, "CAKRAWALA 101.5 FM", "SURABAYA", "Campursari Tok Wes!", true));
        mStationList.add(new MenuData(ThemeManager.THEME_BAHTERA, "BAHTERA YUDHA 96.4 FM", "SURABAYA", "Gospel Station", true));
        mStationList.add(new MenuData(ThemeManager.THEME_PUSPITA, "PUSPITA 103.7 FM", "MALANG", "Jelajah Malang Raya", true));
        mStationList.add(new MenuData(ThemeManager.THEME_PANORAMA, "PANORAMA 100.3 FM", "PASURUAN", "Music and Infotainment", true));
        mStationList.add(new MenuData(ThemeManager.THEME_ANGKASA, "ANGKASA JAYA 95 FM", "PROBOLINGGO", "Music and Infotainment", true));
    }

    /**
     * Each entry's id is its MENU_* constant, which is also its pager position.
     */
    public void constructNavigationList() {
        // Version Code
        String versionCode = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);

            versionCode = "v" + packageInfo.versionName + " b" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mNavigationList.add(new MenuData(MENU_HOME, "HOME  ", "", ""));
        mNavigationList.add(new MenuData(MENU_CHART, "CHART  ", "", ""));
        mNavigationList.add(new MenuData(MENU_CREW, "CREW  ", "", ""));
        mNavigationList.add(new MenuData(MENU_PHOTO_VIDEO, "PHOTO AND VIDEO  ", "", ""));
        mNavigationList.add(new MenuData(MENU_PROGRAM, "PROGRAM  ", "", ""));
        mNavigationList.add(new MenuData(MENU_NEWS_EVENT, "NEWS AND EVENT  ", "", ""));
        mNavigationList.add(new MenuData(MENU_NETCAST, "ON DEMAND  ", "", ""));
        mNavigationList.add(new MenuData(MENU_ABOUT_US, "ABOUT US  ", "", ""));
        mNavigationList.add(new MenuData(MENU_PRIVACY_POLICY, "PRIVACY POLICY  ", "", ""));
    }

    @Override
    public void onListViewSizeChanged(ListView listView, int w, int h) {
        // Animations are built once per list, on its first size report, using its width in pixels.
        // Slide-out moves x from 0 to w and slide-in from w back to 0, so a 300-pixel list slides
        // 300 pixels. Later size changes keep the first width.
        if (listView == lvNavigationSliding) {
            if (mNavigationSlidingOutAnimation == null) {
                mNavigationSlidingOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, w, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                mNavigationSlidingOutAnimation.setDuration(SLIDING_ANIMATION_DURATION);
                // With fillAfter false, the view returns to place when the animation ends, and
                // visibility alone decides whether it shows.
                mNavigationSlidingOutAnimation.setFillAfter(false);
                mNavigationSlidingOutAnimation.setAnimationListener(mAnimationListener);

                mNavigationSlidingInAnimation = new TranslateAnimation(Animation.ABSOLUTE, w, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                mNavigationSlidingInAnimation.setDuration(SLIDING_ANIMATION_DURATION);
                mNavigationSlidingInAnimation.setFillAfter(false);
                mNavigationSlidingInAnimation.setAnimationListener(mAnimationListener);

                // Hidden again so the list stays out of sight until its first slide-in.
                lvNavigationSliding.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mStationsSlidingOutAnimation == null) {
                mStationsSlidingOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, w, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                mStationsSlidingOutAnimation.setDuration(SLIDING_ANIMATION_DURATION);
                mStationsSlidingOutAnimation.setFillAfter(false);
                mStationsSlidingOutAnimation.setAnimationListener(mAnimationListener);

                mStationsSlidingInAnimation = new TranslateAnimation(Animation.ABSOLUTE, w, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                mStationsSlidingInAnimation.setDuration(SLIDING_ANIMATION_DURATION);
                mStationsSlidingInAnimation.setFillAfter(false);
                mStationsSlidingInAnimation.setAnimationListener(mAnimationListener);

                lvStationSliding.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Drives panel visibility and the flags that gate the buttons. A slide-in makes its list
     * visible when it starts. A slide-out hides its list when it ends and starts the other panel's
     * slide-in if one is queued. Each panel's in-animating flag is set at the start and cleared at
     * the end, in both directions.
     */
    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animation == mStationsSlidingInAnimation) {
                if (!mIsStationFirstLoad) {
                    lvStationSliding.setVisibility(View.VISIBLE);
                }
            } else if (animation == mNavigationSlidingInAnimation) {
                if (!mIsNavigationFirstLoad) {
                    lvNavigationSliding.setVisibility(View.VISIBLE);
                }
            } else if (animation == mStationsSlidingOutAnimation) {
                // Held until this slide-out ends, blocking button taps meanwhile.
                mIsClosingStationWaiting = true;
            } else if (animation == mNavigationSlidingOutAnimation) {
                mIsClosingNavigationWaiting = true;
            }

            // Any animation other than the two station ones is counted as navigation.
            if (animation == mStationsSlidingInAnimation || animation == mStationsSlidingOutAnimation) {
                mIsStationInAnimating = true;
            } else {
                mIsNavigationInAnimating = true;
            }
        }

        @Override
        public void onAnimationEnd(Animation a) {
            if (a == mStationsSlidingOutAnimation) {
                mIsStationFirstLoad = false;
                mIsClosingStationWaiting = false;

                // Set to GONE only after the slide, so the list stays visible while it moves out.
                lvStationSliding.setVisibility(View.GONE);

                // Second half of a switch started by the navigation button while stations were
                // open.
                if (mIsOpeningNavigationWaiting) {
                    mIsOpeningNavigationWaiting = false;
                    lvNavigationSliding.startAnimation(mNavigationSlidingInAnimation);
                }
            } else if (a == mNavigationSlidingOutAnimation) {
                mIsNavigationFirstLoad = false;
                mIsClosingNavigationWaiting = false;

                lvNavigationSliding.setVisibility(View.GONE);

                if (mIsOpeningStationWaiting) {
                    mIsOpeningStationWaiting = false;
                    lvStationSliding.startAnimation(mStationsSlidingInAnimation);
                }
            }

            if (a == mStationsSlidingInAnimation || a == mStationsSlidingOutAnimation) {
                mIsStationInAnimating = false;
            } else {
                mIsNavigationInAnimating = false;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutXML() {
        return R.layout.activity_main;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
        // A restored player is not cued again; cueVideo loads the video without starting playback.
        if (!restored) {
            player.cueVideo(mVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

    }

    @Override
    public void onGetMobileThemeThreadReturned(MobileThemeData result) {
        // The result is not used: loadMobileTheme reads the cached theme back from mMySharedPref
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadMobileTheme();
            }
        });
    }

    @Override
    public void onMyImageViewSizeChanged(ImageView imageView, int w, int h) {
        // Runs when the background view changes size, so the images load at the new measured size
        // and a fresh download starts.
        loadMobileTheme();

        // attempt to reload theme, if any
        GetMobileThemeThread themeThread = new GetMobileThemeThread(this, this);
        themeThread.start();
    }

    /**
     * Builds each page's fragment on first request, caches it in its field and adds it to
     * mFragmentList once. Calling getItem again, as onPageSelected does, returns the same
     * instance.
     */
    public class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.e(TAG, "########!!!!!!!!! getItem " + position);

            Fragment result = null;

            // Each branch maps a MENU_* position to its fragment; a position outside 0 to 8
            // returns null.
            if (position == MENU_HOME) {
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    mFragmentList.add(mHomeFragment);
                }
                result = mHomeFragment;
            } else if (position == MENU_ABOUT_US) {
                if (mAboutUsFragment == null) {
                    mAboutUsFragment = new AboutUsFragment();
                    mFragmentList.add(mAboutUsFragment);
                }
                result = mAboutUsFragment;
            } else if (position == MENU_NEWS_EVENT) {
                if (mNewsEventFragment == null) {
                    mNewsEventFragment = new NewsEventFragment();
                    mFragmentList.add(mNewsEventFragment);
                }
                result = mNewsEventFragment;
            } else if (position == MENU_CHART) {
                if (mChartFragment == null) {
                    mChartFragment = new ChartFragment();
                    mFragmentList.add(mChartFragment);
                }
                result = mChartFragment;
            } else if (position == MENU_CREW) {
                if (mCrewFragment == null) {
                    mCrewFragment = new CrewFragment();
                    mFragmentList.add(mCrewFragment);
                }
                result = mCrewFragment;
            } else if (position == MENU_PHOTO_VIDEO) {
                if (mPhotoVideoFragment == null) {
                    mPhotoVideoFragment = new PhotoVideoFragment();
                    mFragmentList.add(mPhotoVideoFragment);
                }
                result = mPhotoVideoFragment;
            } else if (position == MENU_NETCAST) {
                if (mNetcastFragment == null) {
                    mNetcastFragment = new NetcastFragment();
                    mFragmentList.add(mNetcastFragment);
                }
                result = mNetcastFragment;
            } else if (position == MENU_PROGRAM) {
                if (mProgramFragment == null) {
                    mProgramFragment = new ProgramFragment();
                    mFragmentList.add(mProgramFragment);
                }
                result = mProgramFragment;
            } else if (position == MENU_PRIVACY_POLICY) {
                if (mPrivacyPolicyFragment == null) {
                    mPrivacyPolicyFragment = new PrivacyPolicyFragment();
                    mFragmentList.add(mPrivacyPolicyFragment);
                }
                result = mPrivacyPolicyFragment;
            }

            return result;
        }

        @Override
        public int getCount() {
            // Nine pages, one per MENU_* id. The paging dots are built from this count.
            return 9;
        }
    }

    public boolean hasSlidingOpened() {
        // True while either panel is visible: during its slide-in, while open, and during a
        // slide-out until onAnimationEnd sets it GONE.
        return lvNavigationSliding.getVisibility() == View.VISIBLE || lvStationSliding.getVisibility() == View.VISIBLE;
    }

    private void hideAllNavigations() {
        // The backdrop goes at once while the panel slides out. Only one panel is closed, and
        // stations are checked first.
        llSlidingBackLayer.setVisibility(View.GONE);

        if (lvStationSliding.getVisibility() == View.VISIBLE) {
            lvStationSliding.startAnimation(mStationsSlidingOutAnimation);
            btnStations.setTextColor(ThemeManager.getSlidingColorOff());
        } else if (lvNavigationSliding.getVisibility() == View.VISIBLE) {
            lvNavigationSliding.startAnimation(mNavigationSlidingOutAnimation);
            ibNavigation.setColorFilter(ThemeManager.getSlidingColorOff());
        }
    }

    // Runnable and handler
    private Runnable mDotDisappearRunnable = new Runnable() {
        @Override
        public void run() {
            // Kept INVISIBLE rather than GONE, so the dot row keeps its space in the layout.
            llDotContainer.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Reposts itself after each run. Once loadVideo starts it, every created fragment reloads
     * every SharedData.AUTO_UPDATE milliseconds.
     */
    private Runnable mAutoUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Refresh all fragment
            for (BaseFragment fragment : mFragmentList) {
                fragment.onReloadData();
            }

            // auto refresh for every 5 minutes
            mHandler.postDelayed(mAutoUpdateRunnable, SharedData.AUTO_UPDATE);
        }
    };

    @Override
    public void onGetAppInfoThreadReturned(final AppInfoData result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAppInfoData = result;

                checkAppInfo();
            }
        });
    }

    /**
     * Prompts only when the installed versionCode is lower than the server's androidVersion:
     * installed 12 and server 14 prompts, while 14 and 14 does not. Expects mAppInfoData to be
     * set.
     */
    private void checkAppInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            Log.e(TAG, "@@@ onGetAppInfoThreadReturned. currVersion=" + packageInfo.versionCode + ", server=" + mAppInfoData.androidVersion);

            if (packageInfo.versionCode < mAppInfoData.androidVersion) {
                // need to update the app
                mAppInfoDialog = new AlertDialog.Builder(this);

                mAppInfoDialog.setTitle("Versi Baru");
                mAppInfoDialog.setMessage(mAppInfoData.info);

                // Setting Positive "Yes" Button
                mAppInfoDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mAppInfoDialog = null;

                        // goto google playstore
                        String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });

                // A forced upgrade gets no dismiss button. With setCancelable(false), back presses
                // and outside taps cannot close the dialog, so Update is the only way out.
                if (!mAppInfoData.isForceUpgrade) {
                    // Setting Negative "NO" Button
                    mAppInfoDialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mAppInfoDialog = null;
                        }
                    });
                }

                mAppInfoDialog.setCancelable(false);

                // Showing Alert Message
                mAppInfoDialog.show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
