/*
 * Checks the launcher end to end: rows put in the fake media store become list items, and a tap on
 * one starts the player with that row's name, path and id plus both full lists.
 */
package com.zallalor.timber.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoActiityTest {

    static ListView listOf(VideoActiity activity) {
        // setContentView made the ListView the only child of the content frame, so child 0 is the
        // list.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launcherListsTheVideosAndATapOpensThePlayer() {
        FakeMediaStore.install(Arrays.asList("/sdcard/Movies/a.mp4", "/sdcard/b.mkv"), Arrays.asList("4", "9"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms that the manifest's launch intent points at the list screen.
        assertEquals(VideoActiity.class.getName(), launch.getComponent().getClassName());
        VideoActiity activity = Robolectric.buildActivity(VideoActiity.class, launch).setup().get();

        ListView list = listOf(activity);
        // Names are the path text after the last '/', so the folder in the first path is dropped.
        assertEquals(Arrays.asList("a.mp4", "b.mkv"), Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1)));
        // Tapping position 1 should carry index 1's values: b.mkv and id 9.
        shadowOf(list).performItemClick(1);

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, VideoPlayerActivity.class), player.getComponent());
        assertEquals("b.mkv", player.getStringExtra("videoname"));
        assertEquals("/sdcard/b.mkv", player.getStringExtra("file_uri"));
        assertEquals(Arrays.asList("/sdcard/Movies/a.mp4", "/sdcard/b.mkv"), player.getStringArrayListExtra("file_paths"));
        assertEquals(Arrays.asList("4", "9"), player.getStringArrayListExtra("file_ids"));
        assertEquals("9", player.getStringExtra("video_id"));
    }
}
