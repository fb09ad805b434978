/*
 * Handles the video-load result for the space analysis screen. It discards loader 1, recounts the
 * activity's static video byte total and file count over every group's files, then fills the video
 * card and asks for a chart redraw.
 */
package com.lorlebex.antivirus.storage.activity;

import com.lorlebex.antivirus.storage.filter.entity.VideoFile;

import java.util.List;

import unnamed.AudioGroup;
import unnamed.LoadCallback;

public class VideoScanCallback implements LoadCallback<VideoFile> {

    private final SpaceAnlysisActivity activity;

    public VideoScanCallback(SpaceAnlysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<AudioGroup<VideoFile>> groups) {
        activity.getSupportLoaderManager().destroyLoader(1);


        // The totals are zeroed first, so a rescan after returning from the video screen replaces
        // them; an empty group list leaves both at 0.
        SpaceAnlysisActivity.videoSize = 0;
        SpaceAnlysisActivity.videoCount = 0;
        final int dirLen = groups.size();
        for (int i = 0; i < dirLen; i++) {
            List<VideoFile> videoFiles = groups.get(i).files;
            for (int j = 0; j < videoFiles.size(); j++) {
                SpaceAnlysisActivity.videoSize += videoFiles.get(j).size;
                SpaceAnlysisActivity.videoCount++;
            }
        }
        activity.showVideos();
        activity.updateStorageChart();
    }
}
