/*
 * Shows pictures one at a time. initView wires the views and starts the picture load; the callback
 * flattens all groups into images and shows the first. showImage keeps currentPosition inside the
 * list by wrapping. deleteSelectedImages removes the picked files through CommonUtils and from the
 * list, then shows the picture at the same index. selectedImages is only read and cleared here.
 */
package com.lorlebex.antivirus.storage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioGroup;
import unnamed.BaseActivity3;
import unnamed.CommonUtils;
import unnamed.GalleryItemClickListener;
import unnamed.LoadCallback;

/**
 * The media store's pictures one at a time: a tap on the picture shows the next one, the select
 * icon picks or unpicks it and the next button deletes the picked ones.
 */
public class GalleryOneActivity extends BaseActivity3 {

    // UI
    public ImageView imageView;
    public ImageView selectIcon;
    public TextView nextButton;

    // data
    public List<ImageFile> images = new ArrayList<>();
    /**
     * Picks waiting for the next button; matched against images by path through BaseFile.equals.
     */
    public List<ImageFile> selectedImages = new ArrayList<>();
    // -1 until the pictures are loaded and while there are none.
    public int currentPosition = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_gallery_one);
        setStatusBarColor(getResources().getColor(R.color.tab));
        imageView = (ImageView) findViewById(R.id.iv_image);
        selectIcon = (ImageView) findViewById(R.id.iv_select);
        selectIcon.setOnClickListener(new GalleryItemClickListener(this));
        nextButton = (TextView) findViewById(R.id.tv_next);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the picture moves one step forward. With 3 pictures at position 2,
                // showImage(3) wraps to 0. With no pictures, showImage(0) leaves the position at
                // -1.
                showImage(currentPosition + 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedImages();
            }
        });
        CommonUtils.loadImages(this, new LoadCallback<ImageFile>() {
            @Override
            public void onLoaded(List<AudioGroup<ImageFile>> groups) {
                // Loader id 0 is the picture loader.
                getSupportLoaderManager().destroyLoader(0);
                for (AudioGroup<ImageFile> group : groups) {
                    // Groups are merged in the order the loader returns them, so the picture
                    // sequence follows the groups.
                    images.addAll(group.files);
                }
                showImage(0);
            }
        });
    }

    // 显示第position张图片, 超过末尾时回到第一张
    public void showImage(int position) {
        // Modulo wraps past the end: 5 pictures and position 7 give 2. An empty list sets -1
        // instead of dividing by zero.
        currentPosition = images.isEmpty() ? -1 : position % images.size();
        // The select icon mirrors the shown file's selected flag and is cleared when there is no
        // picture.
        selectIcon.setSelected(currentPosition != -1 && images.get(currentPosition).selected);
        // Glide is given null when no picture is left.
        Glide.with(this).load(currentPosition == -1 ? null : images.get(currentPosition).path).into(imageView);
    }

    // 删除已选图片, 并显示同一位置上剩下的图片
    public void deleteSelectedImages() {
        // Each picked file is deleted through CommonUtils and dropped from images before the list
        // of picks is cleared.
        for (ImageFile file : selectedImages) {
            CommonUtils.deleteImageByPath(file.path);
            // remove matches by path through BaseFile.equals, not by object identity.
            images.remove(file);
        }
        selectedImages.clear();
        // The index is kept and wraps if deletions shortened the list: 4 left at index 5 gives 1.
        // Math.max keeps the argument at 0 or more, because in Java -1 % n is -1 and
        // images.get(-1) would throw.
        showImage(Math.max(currentPosition, 0));
    }
}
