/*
 * Shows a list of File objects in a RecyclerView. Each row gets an icon chosen from the file
 * extension, the name, and the last-modified time. Files also show a short size, and directories
 * show a child count instead. A row tap reads the holder's current adapter position and opens the
 * entry at that index in the owning FileManagerActivity's file list.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.activity.FileManagerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {
    public Context context;
    public FileItemClickListener listener;
    /**
     * The constructor replaces this empty list with the caller's list, which is kept as given.
     * getItemCount and binding read that shared list directly.
     */
    public List<File> files = new ArrayList<>();

    /**
     * Declares no methods; the click handler casts the listener to FileManagerClickListener
     * instead.
     */
    public interface FileItemClickListener {
    }

    /**
     * Caches the row's views once per inflated layout so that binding does no lookups.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView dateText;
        public TextView nameText;
        public TextView sizeText;
        public ImageView typeIcon;

        public FileViewHolder(View view) {
            super(view);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.ll_all);
            this.typeIcon = (ImageView) view.findViewById(R.id.iv_type);
            this.nameText = (TextView) view.findViewById(R.id.tv_up);
            this.dateText = (TextView) view.findViewById(R.id.tv_down);
            this.sizeText = (TextView) view.findViewById(R.id.tv_size);
        }
    }

    /**
     * The listener must be a FileManagerClickListener, or the cast in the click handler throws
     * ClassCastException.
     */
    public FileListAdapter(Context context, List<File> list, FileItemClickListener fileItemClickListener) {
        this.context = context;
        this.files = list;
        this.listener = fileItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false to inflate lets RecyclerView attach the row itself.
        return new FileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_file_manager, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        File file = this.files.get(i);
        ImageView imageView = fileViewHolder.typeIcon;
        String name = file.getName();
        // Takes the text after the last dot, lowercased. "Photo.JPG" gives "jpg", and a name with
        // no dot yields the whole name because lastIndexOf returns -1.
        String extension = name.substring(name.lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
        // These are local codes used only by the switch below; 0 means the generic icon.
        int fileType;
        if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("gif") || extension.equals("GIF")) {
            fileType = 1;
        } else if (extension.equals("mp3") || extension.equals("wma") || extension.equals("wav") || extension.equals("ape") || extension.equals("cd")) {
            fileType = 2;
        } else if (extension.equals("avi") || extension.equals("wma") || extension.equals("rmvb") || extension.equals("3gp") || extension.equals("rm")
                || extension.equals("mp4") || extension.equals("mov")) {
            fileType = 3;
        } else if (extension.equals("txt") || extension.equals("doc") || extension.equals("docx")) {
            fileType = 4;
        } else if (extension.equals("psd")) {
            fileType = 5;
        } else if (extension.equals("zip")) {
            fileType = 7;
        } else if (extension.equals("pdf")) {
            fileType = 6;
        } else if (extension.equals("apk")) {
            fileType = 8;
        } else if (file.isDirectory()) {
            fileType = 9;
        } else {
            fileType = 0;
        }
        switch (fileType) {
            case 1:
                StringUtils.loadImage(this.context, R.drawable.big_image, imageView);
                break;
            case 2:
                StringUtils.loadImage(this.context, R.drawable.big_music, imageView);
                break;
            case 3:
                StringUtils.loadImage(this.context, R.drawable.big_video, imageView);
                break;
            case 4:
                StringUtils.loadImage(this.context, R.drawable.big_word, imageView);
                break;
            case 5:
                StringUtils.loadImage(this.context, R.drawable.big_psd, imageView);
                break;
            case 6:
                StringUtils.loadImage(this.context, R.drawable.big_pdf, imageView);
                break;
            case 7:
                StringUtils.loadImage(this.context, R.drawable.big_zip, imageView);
                break;
            case 8:
                StringUtils.loadImage(this.context, R.drawable.big_apk, imageView);
                break;
            case 9:
                StringUtils.loadImage(this.context, R.drawable.junk_file, imageView);
                break;
            default:
                StringUtils.loadImage(this.context, R.drawable.big_other, imageView);
                break;
        }
        // A new formatter and Calendar are built on every bind; the Calendar only carries
        // lastModified into a Date for formatting.
        Calendar instance = Calendar.getInstance();
        long lastModified = file.lastModified();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        instance.setTimeInMillis(lastModified);
        // Directories leave the size blank. When list() succeeds, the child count follows the time
        // in parentheses, such as "(12)"; otherwise only the time is shown.
        if (file.isDirectory()) {
            fileViewHolder.sizeText.setText("");
            if (file.list() != null) {
                TextView textView = fileViewHolder.dateText;
                StringBuilder sb = new StringBuilder();
                sb.append(simpleDateFormat.format(instance.getTime()));
                sb.append(" (");
                sb.append(file.list().length);
                sb.append(")");
                textView.setText(sb.toString());
            } else {
                fileViewHolder.dateText.setText(simpleDateFormat.format(instance.getTime()));
            }
        } else {
            // formatShortFileSize turns the byte length into a short, locale-aware string for the
            // row.
            fileViewHolder.sizeText.setText(Formatter.formatShortFileSize(this.context, file.length()));
            fileViewHolder.dateText.setText(simpleDateFormat.format(instance.getTime()));
            fileViewHolder.dateText.setText(simpleDateFormat.format(instance.getTime()));
        }
        fileViewHolder.nameText.setText(file.getName());
        fileViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is RecyclerView.NO_POSITION, so taps on a row that is being removed or
                // rebound are ignored.
                if (fileViewHolder.getAdapterPosition() != -1) {
                    FileItemClickListener clickListener = FileListAdapter.this.listener;
                    int position = fileViewHolder.getAdapterPosition();
                    FileManagerClickListener fileManagerClickListener = (FileManagerClickListener) clickListener;
                    FileManagerActivity fileManagerActivity = fileManagerClickListener.activity;
                    // The position indexes the activity's fileList, not this adapter's list, so
                    // the two lists must hold the same files in the same order.
                    fileManagerActivity.openFile(fileManagerActivity.fileList.get(position));
                }
            }
        });
    }
}
