/*
 * Binds one row per package name, reading everything shown from SocialActivity's static maps keyed
 * by that package. socialAppMap supplies the icon, label and warning, and, once info.finished, the
 * file count and size. imageCountMap and videoCountMap supply the two counts shown as links.
 * Tapping a count goes through open, which does nothing until SocialActivity.scanFinished and
 * otherwise starts the picture or video gallery for a result.
 */
package unnamed;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.SocialActivity;
import com.lorlebex.antivirus.storage.activity.SocialGalleryActivity;
import com.lorlebex.antivirus.storage.activity.SocialGalleryVideoActivity;

import java.util.ArrayList;

/**
 * The installed social apps on the social screen: name, files and size once scanned, and the
 * ways to their pictures and videos.
 */
public class SocialAppAdapter extends RecyclerView.Adapter<SocialAppAdapter.ViewHolder> {

    public final SocialActivity activity;
    /**
     * The adapter keeps the caller's list itself, not a copy, so rows follow changes to it once
     * the adapter is notified.
     */
    public final ArrayList<String> packageNames;

    public SocialAppAdapter(SocialActivity activity, ArrayList<String> packageNames) {
        this.activity = activity;
        this.packageNames = packageNames;
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_social_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String packageName = packageNames.get(position);
        // Every listed package must already have an entry in socialAppMap, because info is used
        // without a null check.
        SocialAppInfo info = SocialActivity.socialAppMap.get(packageName);
        holder.iconView.setImageResource(info.icon);
        holder.nameView.setText(info.label);
        holder.warnView.setText(info.warning);
        // Until this app's scan finishes the size text is blank. After that it shows the count,
        // the piece word and Formatter.formatFileSize of totalSize, separated by spaces.
        holder.sizeView.setText(info.finished ? info.fileCount + " " + activity.getString(R.string.space_piece) + " " + Formatter.formatFileSize(activity, info.totalSize) : "");
        Integer images = SocialActivity.imageCountMap.get(packageName);
        Integer videos = SocialActivity.videoCountMap.get(packageName);
        // A package not yet counted has no map entry, so the row shows 0 instead of the text
        // "null".
        holder.imagesView.setText(activity.getString(R.string.space_photos) + " " + (images == null ? 0 : images));
        holder.videosView.setText(activity.getString(R.string.space_video) + " " + (videos == null ? 0 : videos));
        // Listeners are set on every bind because holders are reused for other positions. The
        // final packageName captured here ties each click to this row's package.
        holder.imagesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(SocialGalleryActivity.class, packageName);
            }
        });
        holder.videosView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(SocialGalleryVideoActivity.class, packageName);
            }
        });
    }

    /**
     * The lists open only once the scan has filled them; the social screen counts again on return.
     */
    public void open(Class<?> screen, String packageName) {
        // Taps made while the scan is running are dropped without any message.
        if (!SocialActivity.scanFinished) {
            return;
        }
        // Both gallery screens use request code 0 and receive the package under the extra
        // "packageName".
        activity.startActivityForResult(new Intent(activity, screen).putExtra("packageName", packageName), 0);
    }

    /**
     * Looks up the six row views once per inflated row, so binding never searches the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView sizeView;
        public TextView warnView;
        public TextView imagesView;
        public TextView videosView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            warnView = (TextView) itemView.findViewById(R.id.tv_warn);
            imagesView = (TextView) itemView.findViewById(R.id.tv_images);
            videosView = (TextView) itemView.findViewById(R.id.tv_videos);
        }
    }
}
