/*
 * Handles the delete button of the big files screen. Releasing a finger over an enabled button
 * opens a confirm dialog, and confirming runs deleteChecked. deleteChecked works on the activity's
 * static scannedItems, totalSize and fileCount, then resets the selection and refreshes the list
 * and labels.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lorlebex.antivirus.bigfile.activity.BigFilesSDKActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Touch listener on the big files delete button. Releasing it asks through BigFileDeleteDialog;
 * on OK the picked files are deleted from disk and taken out of the list and the totals.
 */
public class LockTouchListener implements View.OnTouchListener {
    public final BigFilesSDKActivity activity;

    public LockTouchListener(BigFilesSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v.isEnabled()) {
            BigFileDeleteDialog dialog = new BigFileDeleteDialog(activity);
            dialog.listener = new BigFileDeleteDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteChecked();
                }
            };
            dialog.show();
        }
        // Returning true consumes every touch event, including events on a disabled button.
        return true;
    }

    public void deleteChecked() {
        // An explicit iterator lets matched items be removed while the list is walked.
        Iterator<BigFileItem> iterator = BigFilesSDKActivity.scannedItems.iterator();
        while (iterator.hasNext()) {
            BigFileItem item = iterator.next();
            if (item.checked) {
                File file = new File(item.path);
                // A file that cannot be deleted stays in the list.
                if (!file.exists() || file.delete()) {
                    BigFilesSDKActivity.totalSize -= item.size;
                    BigFilesSDKActivity.fileCount--;
                    iterator.remove();
                }
            }
        }
        activity.selectedCount = 0;
        activity.selectedPositions = new ArrayList<>();
        activity.lockButton.setEnabled(false);
        activity.lockButton.setSelected(false);
        activity.adapter.notifyDataSetChanged();
        // Bytes are shown as whole megabytes using integer division; for example, 5,767,168 bytes
        // shows as 5.
        activity.storageText.setText((BigFilesSDKActivity.totalSize / 1024 / 1024) + "");
        activity.numText.setText(BigFilesSDKActivity.fileCount + " " + activity.getResources().getString(com.lorlebex.antivirus.free.R.string.space_similar_files_to));
        if (BigFilesSDKActivity.scannedItems.size() == 0) {
            activity.noFilesLayout.setVisibility(View.VISIBLE);
        }
    }
}
