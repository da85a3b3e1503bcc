/*
 * Reads every row's id and file path from the external video table once, at creation, into three
 * index-aligned lists. It shows the names in a plain ListView that is the whole content view. On a
 * tap it sends the chosen row's values, plus both full lists, to the player in one intent.
 */
package com.zallalor.timber.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The launcher: lists the device's videos, and a tap opens VideoPlayerActivity on one of them
 * with the whole list, so prev and next can walk it.
 */
public class VideoActiity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> filePaths = new ArrayList<>();
        final ArrayList<String> fileIds = new ArrayList<>();
        final ArrayList<String> names = new ArrayList<>();
        // The projection fixes the column order, so index 0 below is the id and index 1 the path.
        // With no selection or sort order given, rows come in the provider's default order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA}, null, null, null);
        // A null cursor leaves all three lists empty, giving an empty list screen.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                fileIds.add(String.valueOf(cursor.getLong(0)));
                filePaths.add(path);
                // The name is the text after the last '/', as the player's prev and next compute it.
                names.add(path.substring(path.lastIndexOf("/") + 1));
            }
            cursor.close();
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes all three lists alike, because they were filled in the same
                // loop, one entry each per row.
                Intent intent = new Intent(VideoActiity.this, VideoPlayerActivity.class);
                intent.putExtra("videoname", names.get(position));
                intent.putExtra("file_uri", filePaths.get(position));
                intent.putExtra("file_paths", filePaths);
                intent.putExtra("file_ids", fileIds);
                intent.putExtra("video_id", fileIds.get(position));
                startActivity(intent);
            }
        });
        setContentView(list);
    }
}
