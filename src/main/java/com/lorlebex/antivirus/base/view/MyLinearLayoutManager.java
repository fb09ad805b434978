/*
 * Lays out rows as LinearLayoutManager does, but an index error thrown during layout is logged
 * instead of ending the app.
 */
package com.lorlebex.antivirus.base.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that survives a list changed under it during layout: the
 * inconsistency is logged and that layout pass is dropped instead of crashing.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        // The single-argument superclass constructor gives a vertical, top-to-bottom layout.
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught, and any other exception still propagates.
            // When one is caught, that pass lays out nothing new and the next layout pass tries
            // again.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("Security", e);
        }
    }
}
