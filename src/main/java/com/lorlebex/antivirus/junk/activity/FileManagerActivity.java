/*
 * Shows one folder's entries at a time in a list and hands files to another app to view. onCreate
 * builds the adapter over fileList and opens the starting folder. openFile then either refills
 * fileList and the path header for a folder, or sends a view intent for a file. onBackPressed
 * climbs through parent folders until it reaches the starting one.
 */
package com.lorlebex.antivirus.junk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity4;
import unnamed.FileListAdapter;
import unnamed.FileManagerClickListener;
import unnamed.Logger2;

/**
 * Browses a folder ("path" extra, external storage by default): folders open in place, files open
 * in the app that views them.
 */
public class FileManagerActivity extends BaseActivity4 {

    public List<File> fileList = new ArrayList<>();
    /**
     * Null until the first folder opens; opening a file leaves it unchanged, so back still climbs
     * from the folder on screen.
     */
    public File currentDir;
    public FileListAdapter adapter;
    public TextView pathText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_file_manager);
        pathText = (TextView) findViewById(R.id.tv_path);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileListAdapter(this, fileList, new FileManagerClickListener(this));
        recyclerView.setAdapter(adapter);
        String path = getIntent().getStringExtra("path");
        // onBackPressed works out this same default again; the two must agree, or back stops at
        // the wrong folder.
        openFile(path != null ? new File(path) : Environment.getExternalStorageDirectory());
    }

    public void openFile(File file) {
        if (file.isDirectory()) {
            currentDir = file;
            pathText.setText(file.getAbsolutePath());
            fileList.clear();
            File[] files = file.listFiles();
            // listFiles gives null when the folder can't be read, and the list then shows empty
            // under the new path.
            if (files != null) {
                fileList.addAll(Arrays.asList(files));
                // Files sort by their path strings, case-sensitively, so folders and files mix and
                // "B" comes before "a".
                Collections.sort(fileList);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A file: URI is refused on Android 7 and later, so the viewer gets a content URI that
            // it may read.
            intent.setData(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Back goes up one folder, and leaves at the starting one.
     */
    @Override
    public void onBackPressed() {
        File parent = currentDir == null ? null : currentDir.getParentFile();
        String start = getIntent().getStringExtra("path");
        File startDir = start != null ? new File(start) : Environment.getExternalStorageDirectory();
        // E.g. a screen started at the storage root and now inside its DCIM folder: back reopens
        // the root, and a second back closes the screen.
        if (parent != null && !currentDir.equals(startDir)) {
            openFile(parent);
        } else {
            super.onBackPressed();
        }
    }
}
