/*
 * Stands in for the video content provider during tests. install fills the static rows and
 * registers the provider, the activity's queries read those rows back as a cursor, and deletes
 * remove the matching row and are recorded. The state is static, so it lives across activities
 * within one test, and each install clears it.
 */
package com.zallalor.timber.activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The media store's video table, which Robolectric's host lacks, holding the rows a test gives. */
public class FakeMediaStore extends ContentProvider {
    /**
     * Each row is {id, path}, matching the two cursor columns that query builds whatever
     * projection is asked for.
     */
    static final List<String[]> rows = new ArrayList<>();
    static final List<Uri> deleted = new ArrayList<>();

    static void install(List<String> paths, List<String> ids) {
        rows.clear();
        deleted.clear();
        for (int i = 0; i < paths.size(); i++) {
            rows.add(new String[]{ids.get(i), paths.get(i)});
        }
        // Registering under the media authority routes the app's resolver calls for media URIs to
        // this class.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA});
        for (String[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        deleted.add(uri);
        // Every delete URI is kept, matched or not. A row matches when the URI is the video URI
        // plus its id, so "/12" removes id 12, and the result is 1 when any row was removed.
        return rows.removeIf(row -> uri.equals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row[0]))) ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
