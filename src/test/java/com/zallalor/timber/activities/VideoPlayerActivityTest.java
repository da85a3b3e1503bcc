/*
 * Drives VideoPlayerActivity through Robolectric as Android would start it, one feature per test,
 * on three copies of a 30 s clip. Each test calls open with an index, which builds a fresh
 * activity from the same extras the list screen sends and waits until the player has read the
 * clip. The helpers then act through views, the overflow menu, dialogs, touch events, sensors and
 * system services, and the asserts check the player, window and system state. controller, activity
 * and player always refer to the latest open, so every helper needs open to have run first.
 */
package com.zallalor.timber.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zallalor.timber.EventTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import free.online.hd.media.offline.allsongformate.star.com.R;

/** Each feature of the player, driven through the activity as Android starts it, on a real 30 s clip. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Filled in copyClips as first, second, third. ids holds 11, 12, 13 in the same order, so
     * index 1 pairs the second clip with id 12.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> ids = new ArrayList<>(Arrays.asList("11", "12", "13"));
    /**
     * Replaced on every open, so a test that opens twice works only with the newer activity and
     * player from then on.
     */
    private ActivityController<VideoPlayerActivity> controller;
    private VideoPlayerActivity activity;
    private Player player;

    @Before
    public void copyClips() throws Exception {
        // Runs before each test and copies one clip resource to three names in external storage,
        // so prev, next and delete have distinct neighbours. REPLACE_EXISTING lets the copies be
        // written again when files remain from an earlier test.
        for (String name : new String[]{"first.mp4", "second.mp4", "third.mp4"}) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/clip.mp4")) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            paths.add(file.getAbsolutePath());
        }
    }

    /**
     * Builds the same five extras as the list screen's click handler; File.getName gives the text
     * after the last '/', as that screen's names do.
     */
    static Intent playerIntent(ArrayList<String> paths, ArrayList<String> ids, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("videoname", new File(paths.get(index)).getName());
        intent.putExtra("file_uri", paths.get(index));
        intent.putExtra("file_paths", paths);
        intent.putExtra("file_ids", ids);
        intent.putExtra("video_id", ids.get(index));
        return intent;
    }

    /**
     * Advances the main looper by 10 ms of fake time per round and sleeps 2 ms of real time so
     * threads outside the main looper can run. It stops after at most 3000 rounds, about 30 s of
     * fake time, and the final assert fails with a message instead of waiting forever.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Opens the player on item index and waits until ExoPlayer has read the clip. */
    private void open(int index) throws InterruptedException {
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, playerIntent(paths, ids, index)).setup();
        activity = controller.get();
        player = playerView().getPlayer();
        // READY with a 30000 ms duration shows the whole 30 s clip has been read.
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY && player.getDuration() == 30000);
    }

    /** Pauses at a known position, so that the fake clock does not move it. */
    private void pauseAt(long positionMs) throws InterruptedException {
        // Pausing before the seek keeps the position at positionMs while the looper is advanced;
        // the wait ends only when the seek has landed exactly there.
        player.setPlayWhenReady(false);
        player.seekTo(positionMs);
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY && player.getCurrentPosition() == positionMs);
    }

    private Intent lastStarted() {
        Intent last = null;
        // getNextStartedActivity removes the oldest started intent on each call, so this drains
        // the queue and keeps the newest. It returns null if nothing was started since the last
        // drain.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    private PlayerView playerView() {
        return activity.findViewById(R.id.video_view);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        assertTrue(view(id).performClick());
    }

    private void menu(int itemId) {
        click(R.id.imgvideomore);
        // The listener is called directly with the found item, so the popup only has to be
        // created, not drawn.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private int backgroundOf(int id) {
        // Returns the drawable resource id the background was created from, which the tests
        // compare against R.drawable values to see whether an option is highlighted.
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that checks the root first and returns the first match in child
        // order, or null when none exists.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The seek bar of the dialog that the option item opens, dragged by a finger to the fraction. */
    private SeekBar dragDialogBar(int optionId, float fraction) {
        click(optionId);
        // Idling lets the dialog that the click opened be shown and laid out, so the bar has a
        // size to drag across.
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
        // The target x lies inside the padded track: with width 200 and 10 px padding on each
        // side, fraction 0.5 gives 10 + 0.5 * 180 = 100.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The finger goes down at the track's left end and ends at x; the progress check fails
        // early if the drag did not move the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(bar.getProgress() > 0);
        return bar;
    }

    /** A finger that goes down at (x, y), moves by (dx, dy) in five steps and lifts at speed. */
    private void swipe(float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Events go to the activity's dispatchTouchEvent, where a real touch enters the window.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves 10 ms apart share the distance equally: a dy of -150 moves the finger up 30
        // px per step, and the finger lifts 60 ms after the down event.
        for (int step = 1; step <= 5; step++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE,
                    x + dx * step / 5, y + dy * step / 5, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void opensPlaysAndReleases() throws Exception {
        open(0);
        assertEquals("first.mp4", ((TextView) view(R.id.imgvideotitle)).getText().toString());
        assertTrue(playerView().getWidth() > 0 && view(R.id.parent3).getWidth() > 0);
        // The player starts playing on its own, and its position advances as the looper is idled.
        assertTrue(player.getPlayWhenReady());
        long before = player.getCurrentPosition();
        waitFor(() -> player.getCurrentPosition() > before);
        // On index 0, prev is shown at 0.7 alpha and made unclickable, while next stays fully
        // opaque.
        assertEquals(0.7f, view(R.id.img_exo_prev).getAlpha(), 0f);
        assertFalse(view(R.id.img_exo_prev).isClickable());
        assertEquals(1f, view(R.id.img_exo_next).getAlpha(), 0f);

        pauseAt(12000);
        // Stopping the activity must release the player, leaving it idle.
        controller.pause().stop();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        // Starting and resuming again builds a new player instance instead of reusing the released
        // one.
        controller.start().resume();
        Player rebuilt = playerView().getPlayer();
        assertNotSame(player, rebuilt);
        // the rebuilt player goes on where the old one stopped, still paused
        waitFor(() -> rebuilt.getPlaybackState() == Player.STATE_READY);
        assertEquals(12000, rebuilt.getCurrentPosition());
        assertFalse(rebuilt.getPlayWhenReady());
    }

    @Test
    public void nextIsGreyedOnTheLastItem() throws Exception {
        // On the last index the roles swap: next is dimmed and unclickable, and prev is not.
        open(2);
        assertEquals(0.7f, view(R.id.img_exo_next).getAlpha(), 0f);
        assertFalse(view(R.id.img_exo_next).isClickable());
        assertEquals(1f, view(R.id.img_exo_prev).getAlpha(), 0f);
    }

    @Test
    public void rewindAndForwardMoveTenSeconds() throws Exception {
        open(0);
        pauseAt(12000);
        // From 12000 ms, forward gives 22000 and two rewinds give 22000 - 20000 = 2000; pausing
        // first keeps playback from adding time between clicks.
        click(R.id.exo_forward_next);
        assertEquals(22000, player.getCurrentPosition());
        click(R.id.exo_forward_back);
        click(R.id.exo_forward_back);
        assertEquals(2000, player.getCurrentPosition());
    }

    @Test
    public void fullscreenAndZoomToggleTheResizeMode() throws Exception {
        open(0);
        // Fullscreen sets resize mode 3. Zoom then flips between 0 and 3, and its highlighted
        // state shows on the background of imgtimer.
        click(R.id.img_fullscreen);
        assertEquals(3, playerView().getResizeMode());
        click(R.id.lay_zoom);
        assertEquals(0, playerView().getResizeMode());
        assertEquals(R.drawable.rounded_border_active, backgroundOf(R.id.imgtimer));
        click(R.id.lay_zoom);
        assertEquals(3, playerView().getResizeMode());
        assertEquals(R.drawable.rounded_border, backgroundOf(R.id.imgtimer));
    }

    @Test
    public void lockHidesTheControlsUntilUnlock() throws Exception {
        open(0);
        playerView().showController();
        // option_linear follows the controller: it is shown with the controller and gone when the
        // controller hides.
        assertEquals(View.VISIBLE, view(R.id.option_linear).getVisibility());
        playerView().hideController();
        assertEquals(View.GONE, view(R.id.option_linear).getVisibility());
        playerView().showController();

        // Locking hides the controller and the option row and leaves only img_unlock shown.
        click(R.id.exo_lockdown);
        assertFalse(playerView().isControllerVisible());
        assertEquals(View.GONE, view(R.id.option_linear).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.img_unlock).getVisibility());
        // A tap in the middle, which is a swipe of zero distance, must not bring the controller
        // back while locked.
        swipe(160, 250, 0, 0);
        assertFalse(playerView().isControllerVisible());
        assertEquals(View.GONE, view(R.id.option_linear).getVisibility());

        // Unlocking shows the controller and the option row again and hides img_unlock.
        click(R.id.img_unlock);
        assertTrue(playerView().isControllerVisible());
        assertEquals(View.VISIBLE, view(R.id.option_linear).getVisibility());
        assertEquals(View.GONE, view(R.id.img_unlock).getVisibility());
    }

    @Test
    public void prevAndNextReopenOnTheNeighbour() throws Exception {
        open(1);
        // From index 1, next starts a new player on index 2 with the same lists and finishes this
        // one, so prev is tested on a second activity.
        click(R.id.img_exo_next);
        Intent next = lastStarted();
        assertEquals(new ComponentName(activity, VideoPlayerActivity.class), next.getComponent());
        assertEquals(paths.get(2), next.getStringExtra("file_uri"));
        assertEquals("third.mp4", next.getStringExtra("videoname"));
        assertEquals("13", next.getStringExtra("video_id"));
        assertEquals(paths, next.getStringArrayListExtra("file_paths"));
        assertTrue(activity.isFinishing());

        open(1);
        click(R.id.img_exo_prev);
        // prev from index 1 targets index 0.
        assertEquals(paths.get(0), lastStarted().getStringExtra("file_uri"));
    }

    @Test
    public void backButtonAndBackKeyFinish() throws Exception {
        open(0);
        // Both the back button view and a back key press passed to onKeyDown finish the activity.
        click(R.id.imgback);
        assertTrue(activity.isFinishing());

        open(0);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheVideoRowAfterConfirming() throws Exception {
        // The fake store must hold the test's rows before open, so that the delete below reaches a
        // real row for id 12.
        FakeMediaStore.install(paths, ids);
        open(1);
        menu(R.id.video_delete);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative action only closes the dialog; all three rows are still there.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, FakeMediaStore.rows.size());

        // Confirming deletes by the video URI plus the id of index 1. It also shows a toast,
        // starts the list screen and finishes the player.
        menu(R.id.video_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Arrays.asList(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/12")),
                FakeMediaStore.deleted);
        assertEquals("Video Deleted", ShadowToast.getTextOfLatestToast());
        Intent list = lastStarted();
        assertEquals(new ComponentName(activity, VideoActiity.class), list.getComponent());
        assertTrue(activity.isFinishing());
        // A list screen built from that intent queries the fake store again and shows the two rows
        // that are left.
        VideoActiity left = Robolectric.buildActivity(VideoActiity.class, list).setup().get();
        assertEquals(2, VideoActiityTest.listOf(left).getCount());
    }

    @Test
    public void shareSendsTheProviderUri() throws Exception {
        open(0);
        menu(R.id.video_share);
        Intent chooser = lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse("content://free.online.hd.media.offline.allsongformate.star.com.provider/external_files/first.mp4"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void equalizerOpensThePanelOrSaysThereIsNone() throws Exception {
        open(0);
        // With no activity for the panel intent, only the toast appears and nothing is started for
        // a result.
        menu(R.id.video_equilizer);
        assertEquals("Equalizer not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        Intent panel = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        // Registering an activity whose filter has the panel action and CATEGORY_DEFAULT makes the
        // intent resolve, since implicit intents need the default category to match.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("fx", "fx.Panel"));
        IntentFilter filter = new IntentFilter(panel.getAction());
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("fx", "fx.Panel"), filter);
        menu(R.id.video_equilizer);
        assertEquals(panel.getAction(), shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void propertiesShowTheFile() throws Exception {
        open(0);
        // The properties dialog shows the name and the full path. It gives the size as bytes /
        // 1000 with integer division, so 1234567 bytes gives "1234 KB". It shows the extension
        // with its dot and the length as hours, minutes and seconds.
        menu(R.id.video_properties);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("first.mp4", ((TextView) dialog.findViewById(R.id.filename)).getText().toString());
        assertEquals(paths.get(0), ((TextView) dialog.findViewById(R.id.video_location)).getText().toString());
        assertEquals(new File(paths.get(0)).length() / 1000 + " KB",
                ((TextView) dialog.findViewById(R.id.video_size)).getText().toString());
        assertEquals(".mp4", ((TextView) dialog.findViewById(R.id.video_format)).getText().toString());
        assertEquals("00:00:30", ((TextView) dialog.findViewById(R.id.video_lenght)).getText().toString());
    }

    @Test
    public void pictureInPictureFromTheMenuAndThePopupItem() throws Exception {
        open(0);
        // Picture-in-picture is reachable from the menu item and, on a fresh activity, from
        // lay_popup_play, which also highlights imgpopupplay.
        menu(R.id.video_popup_play);
        assertTrue(activity.isInPictureInPictureMode());

        open(0);
        click(R.id.lay_popup_play);
        assertTrue(activity.isInPictureInPictureMode());
        assertEquals(R.drawable.rounded_border_active, backgroundOf(R.id.imgpopupplay));
    }

    @Test
    public void speedBarSetsSpeedAndPitch() throws Exception {
        open(0);
        SeekBar bar = dragDialogBar(R.id.lay_speed, 0.5f);
        // Speed is 0.5 plus progress / 100, so progress 75 gives 1.25. Pitch is set to the same
        // value, and imgspeed is highlighted afterwards.
        float speed = 0.5f + bar.getProgress() / 100f;
        assertEquals(speed, player.getPlaybackParameters().speed, 0.001f);
        assertEquals(speed, player.getPlaybackParameters().pitch, 0.001f);
        assertEquals(R.drawable.rounded_border_active, backgroundOf(R.id.imgspeed));
    }

    @Test
    public void brightnessBarSetsWindowThenSystemBrightness() throws Exception {
        open(0);
        SeekBar bar = dragDialogBar(R.id.lay_brightness, 0.4f);
        // The window brightness is progress / 100, and the system setting gets that value times
        // 255 cut to an int: progress 40 gives 0.4 and 102.
        float brightness = bar.getProgress() / 100f;
        assertEquals(brightness, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
        assertEquals((int) (brightness * 255),
                Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void volumeBarSetsTheMusicStream() throws Exception {
        open(0);
        SeekBar bar = dragDialogBar(R.id.lay_volumeup, 0.5f);
        AudioManager audio = (AudioManager) activity.getSystemService(AudioManager.class);
        // The bar's progress is used directly as the music stream's volume index.
        assertEquals(bar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // half way along the bar is half the stream's range
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2f, bar.getProgress(), 1f);
    }

    @Test
    public void rotateFlipsTheRequestedOrientation() throws Exception {
        open(0);
        // Rotate requests from the display's current rotation: at rotation 0 it asks for
        // landscape, and with the display at 90 degrees it asks for portrait.
        click(R.id.lay_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        click(R.id.lay_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void muteSilencesThePlayerAndUnmuteRestores() throws Exception {
        open(0);
        // Mute sets the player's volume to 0 and highlights imgmute; a second click brings the
        // volume back to 1.
        click(R.id.lay_mute);
        assertEquals(0f, player.getVolume(), 0f);
        assertEquals(R.drawable.rounded_border_active, backgroundOf(R.id.imgmute));
        click(R.id.lay_mute);
        assertEquals(1f, player.getVolume(), 0f);
    }

    /**
     * Only this test swaps in the file-descriptor form of ImageDecoder.nCreate.
     */
    @Test
    @Config(shadows = ShadowImageDecoderFd.class)
    public void cameraSavesTheFrameAtThePosition() throws Exception {
        open(0);
        // Pausing at 7000 ms fixes the time the frame is taken from.
        pauseAt(7000);
        // no frame at the position: nothing is saved and nothing claims it was
        click(R.id.lay_camera);
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(ShadowToast.getLatestToast());
        // The shadow keys frames by time in microseconds, so 7000 ms becomes 7,000,000.
        ShadowMediaMetadataRetriever.addFrame(paths.get(0), 7000 * 1000, Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888));
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Anything written to the image row URI ending in /1 is captured in stored.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), stored);
        click(R.id.lay_camera);
        // A saved file beginning with 0xFF 0xD8, the JPEG start-of-image marker, shows the frame
        // was written as a JPEG. The same bytes go through the resolver, one image row is inserted
        // and none is deleted.
        byte[] jpeg = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "FitnessGirl0.jpg").toPath());
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(shadowOf(activity.getContentResolver()).getDeletedUris().isEmpty());
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(stored.toByteArray(), 2));

        // the output file can't be opened: nothing is saved
        File out = new File(Environment.getExternalStorageDirectory(), "FitnessGirl0.jpg");
        // A directory with the file's name makes opening the output fail. The insert count and the
        // toast count both stay at 1, from the successful save.
        assertTrue(out.delete() && out.mkdir());
        click(R.id.lay_camera);
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void swipesChangeBrightnessVolumeAndPosition() throws Exception {
        // System brightness 128 and volume 7 are set before open, so the activity starts from
        // them.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        open(0);
        pauseAt(10000);
        // brightness and volume start from the system's levels
        swipe(50, 350, 0, -150);
        // An upward swipe of 150 px on the left raises brightness by 0.02. 128/255 is about 0.502,
        // so the result is about 0.522, which is 133 on the brightness bar and 52% in the label.
        // The volume and center panels show too.
        assertEquals(128 / 255f + 0.02f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
        assertEquals(133, ((SeekBar) view(R.id.brightness_progress_bar)).getProgress());
        assertEquals("52%", ((TextView) view(R.id.txtcontrolper)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.volume_linear).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.center_linear).getVisibility());

        // Each upward swipe on the right raises the volume by one step, from 7 to 9, and shows the
        // brightness panel; a downward swipe lowers it to 8.
        swipe(270, 350, 0, -150);
        swipe(270, 350, 0, -150);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(9, ((SeekBar) view(R.id.volume_progress_bar)).getProgress());
        assertEquals(View.VISIBLE, view(R.id.brightness_linear).getVisibility());
        swipe(270, 200, 0, 150);
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A 100 px horizontal swipe moves the position by 3000 ms: right to 13000, then left back
        // to 10000.
        swipe(160, 250, 100, 0);
        assertEquals(13000, player.getCurrentPosition());
        swipe(160, 250, -100, 0);
        assertEquals(10000, player.getCurrentPosition());

        // lowering below zero stays at zero
        for (int i = 0; i < 27; i++) {
            swipe(50, 200, 0, 150);
        }
        // The 27 downward swipes take 0.02 each, 0.54 in all, which is more than the 0.522 left,
        // so brightness reaches the clamp at zero.
        assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals("0%", ((TextView) view(R.id.txtcontrolper)).getText().toString());

        // Three seconds without touch hide all three panels as INVISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, view(R.id.volume_linear).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.brightness_linear).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.center_linear).getVisibility());

        // the hider stops with the screen
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A next scheduled task time of zero means the main looper has nothing queued after
        // destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void accelerometerRequestsTheOrientation() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before open, so the activity can find it when it registers its
        // listener.
        shadowOf(sensors).addSensor(accelerometer);
        open(0);
        // Gravity mostly on x asks for landscape, and gravity mostly on y asks for portrait.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0.5f, 1f}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0.5f, 9.8f, 1f}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // lying flat changes nothing
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1f, 0.5f, 9.8f}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void createAsksForWriteSettingsAndStartsTheTracker() throws Exception {
        open(0);
        // With the write-settings app op at its default, open starts nothing for a result and the
        // tracker logs a line naming video_player.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(ShadowLog.getLogsForTag(EventTracker.TAG).get(0).msg.contains("video_player"));

        // With the app op set to MODE_ERRORED, open starts the manage-write-settings screen for a
        // result, with this app's package URI as its data.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        open(0);
        Intent grant = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), grant.getData());
    }
}
