/*
 * Plays one local video file with ExoPlayer in a full-screen activity and surrounds it with
 * controls: ten-second skip buttons, a lock that hides the controller, fit/fill zoom,
 * previous/next within a path list passed in the launching Intent, and a popup menu to delete,
 * share, open the equalizer, show file properties or enter picture-in-picture. onCreate reads the
 * Intent extras, binds views, wires listeners and hands two listener objects to com.c.a.a.c_2.a().
 * The swipe listener's a(int) combines the gesture code stored by b(int) with the screen region
 * touched last to step brightness, music volume or playback position. The player is built and
 * released with the lifecycle, and position and play-when-ready are kept in fields between builds.
 * Toggle buttons open brightness, volume and speed dialogs, rotate the screen, mute, or save the
 * current frame as a JPEG, and a back press shows an interstitial ad before finishing.
 */
package com.zallalor.timber.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zallalor.timber.EventTracker;
import com.zallalor.timber.utils.NavigationUtils;
import com.zallalor.timber.utils.VerticalSeekBar;
import com.xw.repo.BubbleSeekBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import free.online.hd.media.offline.allsongformate.star.com.R;


public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Each flag records whether its button currently has the active highlight, and each click
     * handler flips it. zoomEnabled also picks the resize mode: true means FILL, false means FIT.
     */
    private boolean zoomEnabled, cameraActive, muteActive, rotateActive, volumeActive, brightnessActive, speedActive, timerActive, popupActive;
    private Context context = this;
    /**
     * Carried across player rebuilds: releasePlayer stores the old player's value here, and
     * initializePlayer applies it to the new one.
     */
    private Boolean playWhenReady = true;
    private int playbackState = 1;
    /**
     * Starts at 1, so a first build seeks to the 1 ms mark. releasePlayer overwrites it with the
     * real position, so a rebuilt player resumes where the old one stopped.
     */
    private long resumePosition = 1;
    /**
     * Starts true, so the first toggleMute call silences the player and the next one restores
     * savedVolume.
     */
    private boolean unmuted = true;
    /**
     * savedVolume is read from each newly built player in initializePlayer and is what toggleMute
     * restores. initialVolume is the music stream level captured in onCreate.
     */
    private float savedVolume, initialVolume;
    private SimpleExoPlayer player;
    private String filePath;
    private TextView titleText;
    PlayerView playerView;
    private ImageView backButton, moreButton, fullscreenButton, cameraButton, muteButton, popupPlayButton, rotateButton, volumeButton, brightnessButton, speedButton, timerButton, unlockButton, prevButton, nextButton,controlIcon;
    private LinearLayout menuLayout,optionLayout,playerLayout,volumeLayout,brightnessLayout,controlLayout;

    private ImageView rewindButton, forwardButton, lockButton;
    private LinearLayout cameraLayout, muteLayout, rotateLayout, volumeUpLayout, brightnessToggleLayout, speedLayout, zoomLayout, popupLayout,centerLayout,brightnessRegion,volumeRegion,seekRegion;
    private VerticalSeekBar volumeSeekBar, brightnessSeekBar;
    private AdRequest adRequest;
    private PictureInPictureParams.Builder pipParamsBuilder;
    EventTracker tracker;
    private TextView controlPercentText;

    AudioManager audioManager;

    float dialogBrightness;

    PlaybackParameters playbackParameters;

    int currentVolume;
    int brightnessLevel;
    long videoId;
    CharSequence[] decoderNames = {" HD Decoder ", " SW Decoder "};
    private boolean softwareDecoder = false;
    private InterstitialAd mInterstitialAd;
    /**
     * On API 23 and up, canWrite decides, and a missing grant opens the system "modify settings"
     * screen for this package. Below that, the manifest permission is checked and requested at
     * runtime. Both paths use request code 111, which is the code onActivityResult and
     * onRequestPermissionsResult test for.
     */
    public static void requestWriteSettingsPermission(Activity activity){
        boolean permission = false;
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            permission = Settings.System.canWrite(activity);
        }
        else{
            int permissionCheck = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_SETTINGS);
            permission = permissionCheck == PackageManager.PERMISSION_GRANTED;
        }
        if(!permission){
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 111);
            }
            else{
                ActivityCompat.requestPermissions(activity, new String[] {android.Manifest.permission.WRITE_SETTINGS}, 111);
            }
        }
    }
    /**
     * If an ad is already loaded it is shown. Otherwise a fresh request is sent and show() is
     * called right after it, before that request has had time to complete.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.show();
        }
    }
    /**
     * touchX holds the x of the last touch on the player view. brightnessFraction is the window
     * brightness in 0..1 that the brightness swipes step.
     */
    int touchX = 0;
    float brightnessFraction = 0;
    /**
     * Parallel lists from the Intent: filePaths.get(i) and fileIds.get(i) describe the same video,
     * and currentIndex is the position of filePath in filePaths.
     */
    ArrayList<String> filePaths = new ArrayList<>();
    ArrayList<String> fileIds = new ArrayList<>();
    int currentIndex = 0;
    /**
     * Needs the view fields from bindViews, so onCreate calls bindViews first. The handlers share
     * the player, playerView and the toggle flags, and the player is read at click time, so a
     * click works on whichever player the lifecycle methods last built.
     */
    private void setupClickListeners() {
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Steps back ten seconds from the current position; at 25,000 ms this seeks to
                // 15,000 ms.
                player.seekTo(player.getCurrentPosition() - 10 * 1000);
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps forward ten seconds; at 25,000 ms this seeks to 35,000 ms.
                player.seekTo(player.getCurrentPosition() + 10 * 1000);
            }
        });
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Shares zoomEnabled with the zoom toggle in the options row, so the two controls
                // stay in step whichever one is pressed.
                if (!zoomEnabled) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                } else {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                }

                zoomEnabled = !zoomEnabled;

            }
        });
        // The unlock button's visibility is the lock state. The playerView touch listener in
        // onCreate checks it to decide whether touches may reach the player view.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"Locked",Toast.LENGTH_LONG).show();
                optionLayout.setVisibility(View.GONE);
                playerView.hideController();
                unlockButton.setVisibility(View.VISIBLE);

            }
        });
        // Undoes the lock: hiding unlockButton makes the playerView touch listener return false
        // again, so normal controller handling resumes.
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"Unlock",Toast.LENGTH_LONG).show();
                unlockButton.setVisibility(View.GONE);
                optionLayout.setVisibility(View.VISIBLE);
                playerView.showController();
            }
        });
        // INVISIBLE leaves optionLayout as it was.
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility == View.VISIBLE) {
                    optionLayout.setVisibility(View.VISIBLE);
                } else if (visibility == View.GONE) {
                    optionLayout.setVisibility(View.GONE);
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The index test guards the list bounds. At the first item, onCreate has also made
                // this button unclickable.
                if (currentIndex > 0) {
                    currentIndex--;
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    // The display name is the text after the last '/', with the slash removed:
                    // "/sdcard/Movies/a.mp4" gives "/a.mp4", which becomes "a.mp4". Paths are
                    // expected to contain a '/'.
                    intent.putExtra("videoname", filePaths.get(currentIndex).substring(filePaths.get(currentIndex).lastIndexOf("/")).replace("/", ""));
                    intent.putExtra("file_uri", filePaths.get(currentIndex));
                    intent.putExtra("file_paths", filePaths);
                    intent.putExtra("file_ids", fileIds);
                    // video_id is passed as the String from fileIds, which is the form onCreate
                    // parses with Long.parseLong.
                    intent.putExtra("video_id", fileIds.get(currentIndex));


                    // A new instance of this activity plays the chosen file and this one finishes.
                    // The full lists travel with the Intent, so the new instance recomputes
                    // currentIndex from them.
                    startActivity(intent);
                    finish();

                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the previous button: it only advances while an item follows, and
                // onCreate disables it at the last item.
                if (currentIndex < filePaths.size() - 1) {
                    currentIndex++;

                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("videoname", filePaths.get(currentIndex).substring(filePaths.get(currentIndex).lastIndexOf("/")).replace("/", ""));
                    intent.putExtra("file_uri", filePaths.get(currentIndex));
                    intent.putExtra("file_paths", filePaths);
                    intent.putExtra("file_ids", fileIds);
                    intent.putExtra("video_id", fileIds.get(currentIndex));
                    startActivity(intent);
                    finish();

                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(context, view);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.video_delete:
                                // On confirm, the MediaStore video row for videoId is deleted,
                                // then VideoActiity is opened with the id, path and name of the
                                // removed item, and this screen finishes. The name shown in the
                                // prompt comes from the launching Intent, not from filePaths.
                                new MaterialDialog.Builder(context).title("Delete Video").content("Are you sure you want to delete " + getIntent().getExtras().getString("videoname") + " ?").positiveText("Delete").negativeText("Cancel").onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                        Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                                        context.getContentResolver().delete(deleteUri, null, null);
                                        Toast.makeText(context, "Video Deleted", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(context, VideoActiity.class);
                                        intent.putExtra("video_id", videoId);
                                        intent.putExtra("path", filePath);
                                        intent.putExtra("videoname", getIntent().getExtras().getString("videoname"));
                                        startActivity(intent);
                                        finish();
                                    }
                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                        materialDialog.dismiss();
                                    }
                                }).show();
                                break;
                            case R.id.video_share:

                                // The authority string has to match a FileProvider declared in the
                                // manifest, and filePath has to lie in one of that provider's
                                // configured paths, otherwise getUriForFile throws.
                                Uri photoURI = FileProvider.getUriForFile(context, "free.online.hd.media.offline.allsongformate.star.com.provider", new File(filePath));

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("video/*");

                                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                                context.startActivity(Intent.createChooser(share, "Share"));
                                break;


                            case R.id.video_equilizer:
                                // The cast works because context is this activity.
                                NavigationUtils.navigateToEqualizer((Activity) context);
                                break;

                            case R.id.video_properties:
                                // A translucent, title-less dialog sized to its content. Every
                                // field is filled from filePath, the Intent name and the live
                                // player before show().
                                final Dialog dialog1 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.setContentView(R.layout.video_prop);

                                WindowManager.LayoutParams wmlp1 = new WindowManager.LayoutParams();
                                wmlp1.copyFrom(dialog1.getWindow().getAttributes());
                                wmlp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                wmlp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                dialog1.getWindow().setAttributes(wmlp1);
                                TextView filename = (TextView) dialog1.findViewById(R.id.filename);
                                TextView location = (TextView) dialog1.findViewById(R.id.video_location);
                                TextView size = (TextView) dialog1.findViewById(R.id.video_size);
                                TextView format = (TextView) dialog1.findViewById(R.id.video_format);
                                TextView length = (TextView) dialog1.findViewById(R.id.video_lenght);

                                String des = "";

                                filename.setText(getIntent().getExtras().getString("videoname"));


                                location.setText(filePath);

                                long length1 = new File(filePath).length();
                                // Sizes use decimal units with integer division, so 2,500,000
                                // bytes shows as "2 MB" and 999 bytes as "999 Byte".
                                if (length1 < 1000) {

                                    des = length1 + " Byte";

                                    size.setText(des);
                                } else if (length1 >= 1000 && length1 < 1000000) {

                                    des = (length1 / 1000) + " KB";
                                    size.setText(des);
                                } else if (length1 >= 1000000 && length1 < 1000000000) {

                                    des = (length1 / 1000000) + " MB";
                                    size.setText(des);
                                } else {

                                    des = (length1 / 1000000000) + " GB";
                                    size.setText(des);
                                }


                                File file = new File(filePath);

                                // The format is everything from the last '.' of the absolute path,
                                // so "/sdcard/a.mp4" shows ".mp4".
                                format.setText(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".")));

                                // The duration comes from the current player. 3,725,000 ms gives 1
                                // hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as
                                // "01:02:05".
                                long millis = player.getDuration();

                                String duration = String.format("%02d:%02d:%02d",
                                        TimeUnit.MILLISECONDS.toHours(millis),
                                        TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                                        TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));

                                length.setText(duration);

                                dialog1.show();

                                break;

                            case R.id.video_popup_play:

                                // Picture-in-picture needs API 26. pipParamsBuilder is only
                                // created from that level on, so older devices get a toast
                                // instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    enterPictureInPicture();
                                }  else {
                                    Toast.makeText(context,"This feature is not supported",Toast
                                            .LENGTH_SHORT).show();
                                }

                                break;
                        }
                        return false;
                    }
                });
                popup.inflate(R.menu.videoplay_menu);
                popup.show();
            }
        });
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same highlight-then-flip pattern repeats for each toggle below. The flag
                // only tracks the button highlight and is never read back to undo the action.
                if (!popupActive) {
                    popupPlayButton.setBackgroundResource(R.drawable.rounded_border_active);
                } else {
                    popupPlayButton.setBackgroundResource(R.drawable.rounded_border);
                }

                popupActive = !popupActive;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    enterPictureInPicture();
                } else {
                    Toast.makeText(context,"This feature is not supported",Toast.LENGTH_SHORT).show();
                }

            }
        });


        zoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The same fit/fill switch as the fullscreen button, using the same zoomEnabled
                // flag.
                if (!zoomEnabled) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                } else {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                }

                zoomEnabled = !zoomEnabled;


                if (!timerActive) {
                    timerButton.setBackgroundResource(R.drawable.rounded_border_active);
                } else {
                    timerButton.setBackgroundResource(R.drawable.rounded_border);
                }

                timerActive = !timerActive;
            }
        });


        speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The speed dialog is built anew on every click, so each opening starts from the
                // configured default position rather than the last chosen speed.
                showSpeedDialog();

                if (!speedActive) {
                    speedButton.setBackgroundResource(R.drawable.rounded_border_active);
                } else {
                    speedButton.setBackgroundResource(R.drawable.rounded_border);
                }

                speedActive = !speedActive;
            }
        });


        brightnessToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!brightnessActive) {
                    brightnessButton.setBackgroundResource(R.drawable.rounded_border_active);
                } else {
                    brightnessButton.setBackgroundResource(R.drawable.rounded_border);
                }

                brightnessActive = !brightnessActive;

                // Opens the brightness dialog whose slider changes the window brightness and, on
                // release, the system setting.
                showBrightnessDialog();

            }
        });

        volumeUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!volumeActive) {
                    volumeButton.setBackgroundResource(R.drawable.rounded_border_active);
                } else {
                    volumeButton.setBackgroundResource(R.drawable.rounded_border);
                }

                volumeActive = !volumeActive;

                // Opens a dialog whose slider sets the music stream level directly.
                showVolumeDialog();

            }
        });

        rotateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!rotateActive) {
                    rotateButton.setBackgroundResource(R.drawable.rounded_border_active);
                } else {
                    rotateButton.setBackgroundResource(R.drawable.rounded_border);
                }

                rotateActive = !rotateActive;
                // Only the portrait/landscape switch in toggleOrientation depends on the screen's
                // current rotation; the flag does not.
                toggleOrientation();
            }
        });

        muteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!muteActive) {
                    muteButton.setBackgroundResource(R.drawable.rounded_border_active);
                } else {
                    muteButton.setBackgroundResource(R.drawable.rounded_border);
                }

                muteActive = !muteActive;
                // The player's own volume is muted, not the device stream, so the system volume is
                // left as it was.
                toggleMute();
            }
        });

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!cameraActive) {
                    cameraButton.setBackgroundResource(R.drawable.rounded_border_active);
                } else {
                    cameraButton.setBackgroundResource(R.drawable.rounded_border);
                }

                cameraActive = !cameraActive;
                // Saves the frame at the current playback position.
                takeScreenshot();
            }
        });
    }
    // Tries to enter picture in picture.
    private void enterPictureInPicture() {


        // The ratio follows the player view's current size, so a 1920 x 1080 view asks for a 16:9
        // window.
        Rational rational= new Rational(playerView.getWidth(), playerView.getHeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The builder keeps the ratio it was given, so the second build() passed to
            // enterPictureInPictureMode carries it too.
            pipParamsBuilder.setAspectRatio(rational).build();
            enterPictureInPictureMode(pipParamsBuilder.build());
        }


    }

    private void toggleOrientation() {

        // Only rotations 0 and 90 are handled: rotation 0 asks for landscape, rotation 90 asks for
        // portrait, and any other rotation leaves the requested orientation unchanged.
        int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        switch (rotation) {
            case Surface.ROTATION_0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case Surface.ROTATION_90:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    /**
     * Muting sets the player volume to 0. Unmuting restores savedVolume, which is the level the
     * current player reported when it was built.
     */
    private void toggleMute() {

        if (unmuted) {

            player.setVolume(0.0f);
        } else {

            player.setVolume(savedVolume);
        }

        unmuted = !unmuted;
    }

    /**
     * Called from onStart or onResume, depending on the API level. Each call makes a new player,
     * so releasePlayer must run between two calls or the old one is left unreleased.
     */
    private void initializePlayer() {

        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this))
                .setTrackSelector(new DefaultTrackSelector(this)).setLoadControl(new DefaultLoadControl()).build();

        playerView.setPlayer(player);


        // Uri.parse on a plain file path gives a Uri with no scheme, which the data source made by
        // DefaultDataSourceFactory opens as a local file, so filePath can be a bare path.
        String userAgent = Util.getUserAgent(this, "ExoPlayerInfo");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(filePath)));

        // Media is prepared before seeking and before play-when-ready is set. With playWhenReady
        // true, playback starts once enough data is buffered.
        player.prepare(mediaSource);
        // Picks up where releasePlayer left off when the player is rebuilt.
        player.seekTo(resumePosition);

        player.setPlayWhenReady(playWhenReady);
        player.addListener(playerListener);


        // Read here so that toggleMute restores the level of this player and not of one already
        // released.
        savedVolume = player.getVolume();

    }

    /**
     * Looks up every control in activity_video_player, so it must run after setContentView and
     * before any method that touches these fields.
     */
    private void bindViews() {

        playerView = (PlayerView) findViewById(R.id.video_view);
        titleText = (TextView) findViewById(R.id.imgvideotitle);
        cameraLayout = (LinearLayout) findViewById(R.id.lay_camera);
        muteLayout = (LinearLayout) findViewById(R.id.lay_mute);
        rotateLayout = (LinearLayout) findViewById(R.id.lay_rotate);
        volumeUpLayout = (LinearLayout) findViewById(R.id.lay_volumeup);
        popupLayout = (LinearLayout) findViewById(R.id.lay_popup_play);
        brightnessToggleLayout = (LinearLayout) findViewById(R.id.lay_brightness);
        speedLayout = (LinearLayout) findViewById(R.id.lay_speed);
        zoomLayout = (LinearLayout) findViewById(R.id.lay_zoom);
        menuLayout = (LinearLayout) findViewById(R.id.menu_linear);
        optionLayout = (LinearLayout) findViewById(R.id.option_linear);
        playerLayout=(LinearLayout)findViewById(R.id.player_layout);

        volumeLayout=(LinearLayout)findViewById(R.id.volume_linear);
        brightnessLayout=(LinearLayout)findViewById(R.id.brightness_linear);
        controlLayout=(LinearLayout)findViewById(R.id.control_linear);

        backButton = (ImageView) findViewById(R.id.imgback);
        moreButton = (ImageView) findViewById(R.id.imgvideomore);
        fullscreenButton = (ImageView) findViewById(R.id.img_fullscreen);
        cameraButton = (ImageView) findViewById(R.id.imgcamera);
        muteButton = (ImageView) findViewById(R.id.imgmute);
        popupPlayButton = (ImageView) findViewById(R.id.imgpopupplay);
        rotateButton = (ImageView) findViewById(R.id.imgrotate);
        volumeButton = (ImageView) findViewById(R.id.imgvolume);
        brightnessButton = (ImageView) findViewById(R.id.imgbrightness);
        speedButton = (ImageView) findViewById(R.id.imgspeed);
        timerButton = (ImageView) findViewById(R.id.imgtimer);

        unlockButton = (ImageView) findViewById(R.id.img_unlock);

        prevButton = (ImageView) findViewById(R.id.img_exo_prev);
        nextButton = (ImageView) findViewById(R.id.img_exo_next);

        volumeSeekBar=(VerticalSeekBar)findViewById(R.id.volume_progress_bar);
        brightnessSeekBar=(VerticalSeekBar)findViewById(R.id.brightness_progress_bar);

        rewindButton=(ImageView)findViewById(R.id.exo_forward_back);
        forwardButton=(ImageView)findViewById(R.id.exo_forward_next);
        lockButton=(ImageView)findViewById(R.id.exo_lockdown);
        centerLayout=(LinearLayout)findViewById(R.id.center_linear);
        controlIcon=(ImageView)findViewById(R.id.img_controlicon);
        controlPercentText=(TextView)findViewById(R.id.txtcontrolper);
        brightnessRegion=(LinearLayout)findViewById(R.id.parent1);
        volumeRegion=(LinearLayout)findViewById(R.id.parent2);
        seekRegion=(LinearLayout)findViewById(R.id.parent3);

    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        // Sticky immersive mode with the navigation and status bars hidden. onResume reapplies it
        // each time the activity returns to the foreground.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Saves position, state and play-when-ready before releasing. Nulling the field makes repeat
     * calls harmless and lets onResume see that a new player is needed.
     */
    private void releasePlayer() {
        if (player != null) {
            resumePosition = player.getCurrentPosition();
            playbackState = player.getPlaybackState();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }
    /**
     * Only the end-of-playback state is acted on. Hiding unlockButton there ends the lock, so
     * touches reach the player view again, but optionLayout stays as the lock left it.
     */
    Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_ENDED) {
                unlockButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onRepeatModeChanged(int value) {


        }


        @Override
        public void onLoadingChanged(boolean value) {

        }

        @Override
        public void onSeekProcessed() {


        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {


        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters parameters) {

        }

        @Override
        public void onPositionDiscontinuity(int value) {


        }

        @Override
        public void onShuffleModeEnabledChanged(boolean value) {

        }
    };

    /**
     * A new SeekBar has a default maximum of 100, which is why progress is divided by 100 to get
     * the 0..1 window brightness.
     */
    public void showBrightnessDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        SeekBar dialogseek = new SeekBar(this);

        builder.setTitle("Set Brightness");
        builder.setView(dialogseek);


        dialogseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromTouch) {

                // Progress 40 gives 0.4f. It is stored in dialogBrightness so the touch-release
                // handler can write the same value to system settings.
                float brightness = progress / 100f;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                dialogBrightness = brightness;
                lp.screenBrightness = brightness;
                getWindow().setAttributes(lp);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {


                // Scales to the 0..255 range of SCREEN_BRIGHTNESS, so 0.4 becomes 102. The write
                // needs the WRITE_SETTINGS grant requested in onCreate; without it only the window
                // brightness changes.
                int newBrightnessValue = (int) (dialogBrightness * 255);


                try { Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, newBrightnessValue);
                } catch (SecurityException e) { e.printStackTrace(); }


            }
        });
        builder.show();
    }

    /**
     * The bar spans 0.5x to 2.0x in 5 sections of 0.3, so seekBySection snaps it to 0.5, 0.8, 1.1,
     * 1.4, 1.7 or 2.0.
     */
    public void showSpeedDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        BubbleSeekBar dialogseek = new BubbleSeekBar(this);
        builder.setTitle("Set Speed");
        builder.setView(dialogseek);


        dialogseek.getConfigBuilder()
                .min(0.5f)
                .max(2.0f)
                .progress(0.1f)
                .sectionCount(5)
                .trackColor(ContextCompat.getColor(context, R.color.colorAccent))
                .secondTrackColor(ContextCompat.getColor(context, R.color.colorAccentDarkDefault))
                .thumbColor(ContextCompat.getColor(context, R.color.colorAccent))
                .showSectionText()
                .sectionTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .sectionTextSize(18)
                .showThumbText()
                .thumbTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                .thumbTextSize(18)
                .bubbleColor(ContextCompat.getColor(context, R.color.colorAccentwhite))
                .bubbleTextSize(18)
                .showSectionMark()
                .seekBySection()
                .autoAdjustSectionMark()
                .sectionTextPosition(2)
                .build();


        dialogseek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                // Speed and pitch both get progressFloat, so at 1.4 the audio is both faster and
                // higher. The call goes to the current player and is not reapplied when the player
                // is rebuilt.
                playbackParameters = new PlaybackParameters(progressFloat, progressFloat);
                player.setPlaybackParameters(playbackParameters);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });

        builder.show();
    }

    /**
     * The slider's maximum is the music stream's maximum index from onCreate, so progress maps one
     * to one onto stream volume steps.
     */
    public void showVolumeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        SeekBar dialogseek = new SeekBar(this);

        dialogseek.setMax(maxVolume);
        dialogseek.setTop(100);
        builder.setTitle("Set Volume");
        builder.setView(dialogseek);


        dialogseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromTouch) {


                // Flag 0 changes the level without showing the system volume UI. This does not
                // update currentVolume, so the next volume swipe steps from the old swipe value.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {


            }
        });
        builder.show();
    }

    /**
     * Grabs a decoded frame from the file itself, not from the screen, encodes it as JPEG to
     * external storage, and then adds it to the MediaStore images.
     */
    public void takeScreenshot() {

        // The position is read first so the frame matches the moment of the tap, not the time
        // after the file work.
        long currentPosition = player.getCurrentPosition();
        String location = Environment.getExternalStorageDirectory().toString();
        int num = 0;
        // num stays 0, so every screenshot uses the same file name and replaces the previous one
        // on disk.
        File file = new File(location, "FitnessGirl" + num + ".jpg");
        OutputStream fOut = null;
        // The output file is opened before any frame work. If it cannot be created, the method
        // returns before a retriever is made.
        try { fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) { e.printStackTrace(); return; }

        Bitmap bmp = null;
        MediaMetadataRetriever mediaMmr = new MediaMetadataRetriever();
        try {
            mediaMmr.setDataSource(filePath);
            // getFrameAtTime takes microseconds, so 12,345 ms becomes 12,345,000 µs.
            bmp = mediaMmr.getFrameAtTime(currentPosition * 1000);

        } catch (IllegalArgumentException ex) { ex.printStackTrace();}
        catch (RuntimeException ex) { ex.printStackTrace();}
        finally { try { mediaMmr.release(); } catch (RuntimeException | IOException ex) {} }
        // With no frame, the already opened stream is closed and nothing is written to MediaStore.
        if (bmp == null) { try { fOut.close(); } catch (IOException e) { e.printStackTrace(); } return; }

        // JPEG at quality 85 out of 100.
        bmp.compress(Bitmap.CompressFormat.JPEG,85 , fOut );
        try { fOut.flush(); fOut.close(); } catch (IOException e) { e.printStackTrace(); }
        // insertImage adds a copy to the system image store, titled and described with the file
        // name.
        try { MediaStore.Images.Media.insertImage( getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
        } catch (FileNotFoundException e) { e.printStackTrace(); }
        Toast.makeText(context, "Screenshot take. Check recent folder", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every touch reaching this activity is passed to com.c.a.a.c_2.a().a before normal
        // dispatch, so it gets the event even when a child view later consumes it.
        com.c.a.a.c_2.a().a(ev);
        return super.dispatchTouchEvent(ev);
    }
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 111){
            if( Settings.System.canWrite(this) ){
            }
        }
    }

    /**
     * The order matters: setContentView before bindViews, bindViews before setupClickListeners,
     * and the Intent extras read before anything that uses filePath or the lists. The player
     * itself is only built later, in onStart or onResume.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Keeps the display on while this window is visible, for the whole time the activity is
        // shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Asked on every creation. Without the grant, the brightness dialog still changes the
        // window but its system write fails.
        requestWriteSettingsPermission((Activity) context);

        MobileAds.initialize(context, getString(R.string.App_Id));
        // On older APIs pipParamsBuilder stays null. enterPictureInPicture only touches it behind
        // the same API check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipParamsBuilder = new PictureInPictureParams.Builder();
        }


        bindViews();
        setupClickListeners();


        tracker = new EventTracker("video_player", context);
        // video_id must be a decimal string; a missing or non-numeric extra makes parseLong throw
        // here.
        videoId = Long.parseLong(getIntent().getExtras().getString("video_id"));

        filePath = getIntent().getExtras().getString("file_uri");
        filePaths = getIntent().getExtras().getStringArrayList("file_paths");
        fileIds = getIntent().getExtras().getStringArrayList("file_ids");
        // indexOf matches exact strings, so filePath must appear in file_paths exactly as given,
        // or currentIndex becomes -1.
        currentIndex = filePaths.indexOf(filePath);

        // At either end of the list the matching button is made unclickable and dimmed to 70%
        // opacity. This runs after setupClickListeners, because setting a click listener makes a
        // view clickable again.
        if (currentIndex == 0) {
            prevButton.setClickable(false);
            prevButton.setAlpha(0.7f);
        }

        if (currentIndex == filePaths.size() - 1) {
            nextButton.setClickable(false);
            nextButton.setAlpha(0.7f);
        }

        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume swipes move by a fifteenth of the stream range using integer division: with a
        // maximum of 15 each swipe moves 1 step, and with 30 it moves 2.
        volumeStep=maxVolume/15;

        // The side bars use the same units as the swipes: stream volume indices, and 0..255 for
        // brightness.
        volumeSeekBar.setMin(0);
        volumeSeekBar.setMax(maxVolume);

        brightnessSeekBar.setMin(0);
        brightnessSeekBar.setMax(255);

        // Hides the volume, brightness and center overlays every three seconds
        handler = new Handler();
        // Reposts itself before doing anything else, so it runs every 3 seconds until onDestroy
        // removes it. The timer is never reset by a swipe, so an overlay disappears anywhere
        // from 0 to 3 seconds after it was last shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 3000);
                if(volumeLayout.getVisibility()== View.VISIBLE)
                {
                    volumeLayout.setVisibility(View.INVISIBLE);
                }
                if(brightnessLayout.getVisibility()== View.VISIBLE)
                {
                    brightnessLayout.setVisibility(View.INVISIBLE);
                }
                if(centerLayout.getVisibility()== View.VISIBLE)
                {
                    centerLayout.setVisibility(View.INVISIBLE);
                }
            }
        }, 3000);
        titleText.setText(getIntent().getExtras().getString("videoname"));

        // All toggle highlights start off, matching the plain rounded_border backgrounds.
        timerActive = speedActive = rotateActive = popupActive = volumeActive = brightnessActive = muteActive = cameraActive = false;
        // Volume swipes step from this stream level, and it is only updated by the swipes
        // themselves.
        initialVolume = currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Swipes start from the system brightness (0..255), or from 0 where none is set.
        brightnessLevel = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        brightnessFraction = brightnessLevel / 255f;

        // The interstitial is requested at startup so that showInterstitialAd on a back press can
        // usually show an ad that is already loaded.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void c() {

            }


            @Override
            public void onAdFailedToLoad(int errorCode) {


            }
        });

        com.c.a.a.c_2.a().a(this);


        // Remembers which screen region was touched last: 1 brightness, 2 volume, 3 seeking
        brightnessRegion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.d("trace control","1");
                touchRegion = 1;
                return false;
            }
        });
        volumeRegion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.d("trace control","2");
                touchRegion = 2;
                return false;
            }
        });
        seekRegion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.d("trace control","3");
                touchRegion = 3;
                return false;
            }
        });
        // While the unlock button is visible, every touch repeats what the lock button did and is
        // consumed, so the PlayerView's own touch handling cannot reveal the controls. Otherwise
        // returning false leaves that handling in place.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(unlockButton.getVisibility()==View.VISIBLE)
                {
                    optionLayout.setVisibility(View.GONE);
                    playerView.hideController();
                }
                touchX = (int) motionEvent.getX();

                return unlockButton.getVisibility()==View.VISIBLE;
            }
        });

        // Only c and d of this listener act, forcing landscape and portrait respectively, and a
        // and b are empty.
        com.c.a.a.a_2.a_3 orientationListener = new com.c.a.a.a_2.a_3() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            @Override
            public void d() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };

        com.c.a.a.c_2.a().a(orientationListener);

        // b(int) only records a gesture code in swipeGesture, and a(int) acts on the stored code
        // together with touchRegion. a(int) ignores its own argument, so a code keeps applying
        // until b(int) replaces it.
        com.c.a.a.d_2.a_2 swipeListener = new com.c.a.a.d_2.a_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(int i) {


                // Codes 1 and 2 change brightness in region 1 and volume in region 2. Codes 3 and
                // 4 seek only in region 3. Any other pairing, such as code 1 in region 3, does
                // nothing.
                if(swipeGesture==1||swipeGesture==2)
                {
                    if(swipeGesture==1&&touchRegion==1) {
                        centerLayout.setVisibility(View.VISIBLE);
                        if(volumeLayout.getVisibility()== View.INVISIBLE)
                        {   volumeLayout.setVisibility(View.VISIBLE);
                            brightnessLayout.setVisibility(View.INVISIBLE);
                            controlIcon.setBackgroundResource(R.drawable.bright_control);
                        }



                        // brightnessLevel (0..255, for the bar and the percentage) and
                        // brightnessFraction (0..1, for the window) are stepped separately. From
                        // 128 and 0.50, one step up gives 133 and 0.52.
                        brightnessLevel = brightnessLevel + 5;
                        brightnessFraction = (float) (brightnessFraction + 0.02);

                        // Both values are clamped after stepping, so repeated swipes stop at 0 and
                        // full brightness instead of running past them.
                        if(brightnessFraction<=0){
                            brightnessFraction=0;
                        }
                        if(brightnessFraction>=1){
                            brightnessFraction=1;
                        }
                        if (brightnessLevel <= 0) {
                            brightnessLevel = 0;
                        }
                        if (brightnessLevel >= 255) {
                            brightnessLevel = 255;
                        }

                        // The label shows the 0..255 level as a percentage: 133 * 100 / 255 = 52,
                        // so it reads "52%".
                        int prog=brightnessLevel*100/255;
                        controlPercentText.setText(prog+"%");




                        // Only this window's brightness changes here; unlike the brightness
                        // dialog, the system setting is not written.
                        brightnessSeekBar.setProgress(brightnessLevel);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();

                        lp.screenBrightness = brightnessFraction;
                        getWindow().setAttributes(lp);
                    }
                    else if(swipeGesture==1&&touchRegion==2) {
                        centerLayout.setVisibility(View.VISIBLE);

                        if(brightnessLayout.getVisibility()== View.INVISIBLE)
                        {   brightnessLayout.setVisibility(View.VISIBLE);
                            volumeLayout.setVisibility(View.INVISIBLE);
                            controlIcon.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);
                        }



                        // With a maximum of 15 and a step of 1, a swipe from 7 goes to 8, which
                        // shows 8 * 100 / 15 = 53%.
                        currentVolume = currentVolume +volumeStep;


                        // The stream level is clamped to 0..maxVolume before it is shown or
                        // applied.
                        if (currentVolume<=0) {
                            currentVolume = 0;
                        }
                        if (currentVolume>=maxVolume) {
                            currentVolume = maxVolume;
                        }

                        int prog=currentVolume*100/maxVolume;
                        controlPercentText.setText(prog+"%");
                        volumeSeekBar.setProgress(currentVolume);
                        // Flag 0 applies the level without the system volume panel, since the
                        // overlay already shows it.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                currentVolume, 0);
                    }




                    else if(swipeGesture==2&&touchRegion==1) {
                        centerLayout.setVisibility(View.VISIBLE);

                        if(volumeLayout.getVisibility()== View.INVISIBLE)
                        {   volumeLayout.setVisibility(View.VISIBLE);
                            brightnessLayout.setVisibility(View.INVISIBLE);
                            controlIcon.setBackgroundResource(R.drawable.bright_control);
                        }
                        // The mirror of the brightness increase: from 133 and 0.52 one step down
                        // gives 128 and 0.50, with the same clamping.
                        brightnessLevel = brightnessLevel - 5;
                        brightnessFraction = (float) (brightnessFraction - 0.02);

                        if(brightnessFraction<=0){
                            brightnessFraction=0;
                        }
                        if(brightnessFraction>=1){
                            brightnessFraction=1;
                        }

                        if (brightnessLevel <= 0) {
                            brightnessLevel = 0;
                        }
                        if (brightnessLevel >= 255) {
                            brightnessLevel = 255;
                        }
                        // Percentage from the clamped level, for example 128 * 100 / 255 = 50.
                        int prog=brightnessLevel*100/255;
                        controlPercentText.setText(prog+"%");
                        brightnessSeekBar.setProgress(brightnessLevel);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();

                        lp.screenBrightness = brightnessFraction;
                        getWindow().setAttributes(lp);
                    }
                    else if(swipeGesture==2&&touchRegion==2) {
                        centerLayout.setVisibility(View.VISIBLE);
                        if(brightnessLayout.getVisibility()== View.INVISIBLE)
                        {   brightnessLayout.setVisibility(View.VISIBLE);
                            volumeLayout.setVisibility(View.INVISIBLE);
                            controlIcon.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);
                        }



                        // From 8 with a step of 1 this goes to 7, or 46%. At 0 it stays at 0.
                        currentVolume = currentVolume -volumeStep;


                        if (currentVolume<=0) {
                            currentVolume = 0;
                        }
                        if (currentVolume>=maxVolume) {
                            currentVolume = maxVolume;
                        }

                        int prog=currentVolume*100/maxVolume;
                        controlPercentText.setText(prog+"%");
                        volumeSeekBar.setProgress(currentVolume);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                currentVolume, 0);
                    }
                }
                if(swipeGesture==3||swipeGesture==4)
                {
                    Log.d("trace player","video player");

                    // Seeking only happens when the last touch was in the seek region, in 3-second
                    // steps, finer than the 10-second buttons: from 60,000 ms, code 3 goes to
                    // 57,000 and code 4 to 63,000.
                    if(touchRegion==3)
                    {
                        if(swipeGesture==3)
                        {   Log.d("trace swipe","its 3");
                            player.seekTo(player.getCurrentPosition() - 3 * 1000);
                            lastSeekPosition=player.getCurrentPosition();
                        }
                        else
                        if(swipeGesture==4)
                        {
                            Log.d("trace swipe","its 4");
                            player.seekTo(player.getCurrentPosition() + 3 * 1000);
                            lastSeekPosition=player.getCurrentPosition();
                        }
                        Log.d("trace curpos",""+lastSeekPosition);
                    }

                }


            }

            @Override
            public void b() {

            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public void b(int i) {
                // Maps incoming codes onto the gesture values that a(int) tests: 5 gives 1, 7
                // gives 2, 8 gives 3 and 6 gives 4. Any other code leaves the previous value in
                // place.
                switch (i)
                {
                    case 5: Log.d("trace swipe","1");
                        swipeGesture=1;

                        break;
                    case 6: Log.d("trace swipe","4");
                        swipeGesture=4;
                        break;
                    case 7:
                        Log.d("trace swipe","2");
                        swipeGesture=2;
                        break;
                    case 8:
                        Log.d("trace swipe","3");
                        swipeGesture=3;
                        break;
                }
            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }
        };
        com.c.a.a.c_2.a().a(context,swipeListener);

    }

    long lastSeekPosition;
    @Override
    protected void onDestroy() {
        super.onDestroy();

        com.c.a.a.c_2.a().b();
        // A null token removes every pending post on this handler, which stops the repeating
        // overlay runnable started in onCreate.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Zero means nothing has been recorded yet, and a(int) ignores both at zero. swipeGesture is
     * set by b(int), touchRegion by the region touch listeners.
     */
    private int swipeGesture=0;
    private int touchRegion=0;
    private int maxVolume=0;
    private int volumeStep=0;
    private int gestureCount=0;
    private Handler handler;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish() is called right after the ad call, so the activity closes whether or not an ad
        // appeared. The event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showInterstitialAd();
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Above level 23 of Util.SDK_INT, the player lives from onStart to
     * onStop. At 23 or below it lives from onResume to onPause. Change all four methods together
     * so each create has exactly one release.
     */
    @Override
    public void onPause() {
        super.onPause();
        // At API 23 and below the player is released as soon as the activity leaves the
        // foreground.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 111){
            if( (grantResults.length > 0) && (grantResults[0]==PackageManager.PERMISSION_GRANTED) ){
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // The null test also covers newer APIs: onStart has already built a player there, so this
        // call is skipped unless none exists.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player is built when the activity becomes visible, which keeps it
        // running in multi-window mode while the activity is paused.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Release that pairs with the build in onStart, and stores the position that the next
        // build resumes from.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }
}
