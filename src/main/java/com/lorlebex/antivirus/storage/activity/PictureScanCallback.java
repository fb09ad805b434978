/*
 * Handles the image-load result for the space analysis screen. It discards loader 0, recounts the
 * activity's static picture count and byte total over every group's files, then asks the activity
 * to show the picture card and redraw the storage chart.
 */
package com.lorlebex.antivirus.storage.activity;

import com.lorlebex.antivirus.storage.filter.entity.BaseFile;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

import java.util.List;

import unnamed.AudioGroup;
import unnamed.LoadCallback;

public class PictureScanCallback implements LoadCallback<ImageFile> {

    private final SpaceAnlysisActivity activity;

    public PictureScanCallback(SpaceAnlysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<AudioGroup<ImageFile>> groups) {
        String log = groups.size() + "directories";
        activity.getSupportLoaderManager().destroyLoader(0);
        // The totals are reset first, so a rescan replaces the earlier figures instead of adding
        // to them.
        SpaceAnlysisActivity.pictureCount = 0;
        SpaceAnlysisActivity.pictureSize = 0;

        for (AudioGroup<ImageFile> group : groups) {
            List<ImageFile> audioFiles = group.files;
            for (BaseFile file : audioFiles) {
                SpaceAnlysisActivity.pictureSize += ((ImageFile) file).size;
                SpaceAnlysisActivity.pictureCount++;
            }
        }
        activity.showPictures();
        activity.updateStorageChart();
    }
}
