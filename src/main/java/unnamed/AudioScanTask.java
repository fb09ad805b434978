/*
 * Finds audio files on a background thread and streams each one to a scan callback as a MediaFile.
 * doInBackground first walks /sdcard/ and its direct subfolders for a few audio extensions, then
 * reads the external audio table of MediaStore, and each hit is tagged by tagMediaType and sent
 * through publishProgress. onProgressUpdate and onPostExecute run on the UI thread and forward
 * each file, and then the end of the scan, to the listener under JunkType.AUDIO, with the listener
 * cast to JunkScanSDKActivity.ScanListener. The Context is needed because the MediaStore query
 * goes through its content resolver.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AudioScanTask extends AsyncTask {

    // Known recorder folders and the extensions of the recordings they hold.
    public static final HashMap<String, String> RECORDING_FOLDERS = new HashMap<String, String>() {
        {
            put("record", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("Record", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("录音", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/sounds", ".m4a");
            put("/Sounds", ".m4a");
            put("/TZoomer Calls", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/vluyin", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/mcr", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/匹诺曹", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/CallService", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/callx", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/Eupheme", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/TotalRecall", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/Trigma", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/airvoice", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/voice360", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/语音实录", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/androrec", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/Secretary", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/total_recall", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/Sanity", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/ACRCalls", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/call-spy", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/ultimatevr,", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/voix", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/r10recording", ".wav");
            put("/myrecordings", ".mp3");
            put("/recoredingapp", ".wav");
            put("/果冻录音", ".mp3");
            put("/guodong", ".mp3");
            put("/radiorecord", ".mp3");
            put("/voice changer", ".wav");
            put("/FM Recording", ".ogg");
            put("/smartvoicerecorder", ".wav");
            put("/VoicePRO", ".mp3.wav");
            put("/EasyVoiceRecorder", ".wav");
            put("/voicerecorder", ".mp3.amr.wav.3gp.m4a");
            put("/RecForge", ".mp3.wav");
            put("/hifirecordings", ".mp3.wav.aac.m4a.");
            put("/my_sounds", ".3gp");
            put("/VirtualRecorder", ".pcm");
            put("/supervoicerecorder", ".mp3");
            put("/recordings/music recordings", ".mp3.wav");
            put("/finalrecord", ".wav");
            put("/Recorders", ".mp3");
            put("/parrot", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/SoomSoft/DaRecorder", ".mp3");
            put("/AsusSoundRecorder", ".mp3.amr.wav.ogg.aac.m4a.mrm");
            put("/sound_recorder", ".3gpp.amr.mp3");
            put("/Записанные звонки", ".amr");
            put("/audiorecorder", ".mp4");
        }
    };

    public String titleColumn;
    public Context context;
    public JunkScanCallback listener;

    public AudioScanTask(Context context, JunkScanCallback listener) {
        titleColumn = MediaStore.Audio.Media.TITLE;
        this.context = context;
        this.listener = listener;
    }

    // Marks the file as a recording when it lies in a known recorder folder with a matching extension.
    public static void tagMediaType(MediaFile mediaFile) {
        // The extension is everything from the last dot. For example, "/sdcard/Record/a.wav" gives
        // ".wav", the key "Record" occurs in the path and ".wav" occurs in its list, so audioType
        // becomes 1. A path with no dot leaves audioType unchanged, while a dotted path that
        // matches no entry gets 0. Map iteration order does not matter, because every match sets
        // the same value.
        String str = mediaFile.path;
        int lastIndexOf = str.lastIndexOf(".");
        if (lastIndexOf >= 0) {
            String str2 = str.substring(lastIndexOf);
            for (String str3 : RECORDING_FOLDERS.keySet()) {
                if (str.indexOf(str3) >= 0 && RECORDING_FOLDERS.get(str3).indexOf(str2) >= 0) {
                    mediaFile.audioType = 1;
                    return;
                }
            }
            mediaFile.audioType = 0;
        }
    }

    /**
     * Always returns Boolean true, even when an exception ends the scan early, so onPostExecute
     * and its completion callback still run.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        Cursor cursor = null;
        try {
            // Only these five suffixes are accepted in the file walk. They are distinct endings,
            // so a file matches at most one and is published at most once by this walk.
            List arrayList = new ArrayList();
            arrayList.add(".mp3");
            arrayList.add(".3gpp");
            arrayList.add(".wav");
            arrayList.add(".aac");
            arrayList.add(".ogg");
            // Only the top level of /sdcard/ and one level below it are walked; files in deeper
            // folders can be found only through the MediaStore query. A null listing is treated as
            // empty.
            File[] rootFiles = new File("/sdcard/").listFiles();
            if (rootFiles == null) rootFiles = new File[0];
            for (File file : rootFiles) {
                if (file.isFile()) {
                    for (String str2 : (List<String>) arrayList) {
                        if (file.getPath().endsWith(str2)) {
                            MediaFile mediaFile = new MediaFile(EntryType.MYAUDIO);
                            mediaFile.path = file.getPath();
                            tagMediaType(mediaFile);
                            mediaFile.size = file.length();
                            mediaFile.mimeType = "audio/*";
                            mediaFile.mediaType = 2;
                            mediaFile.title = file.getName();
                            mediaFile.duration = 0L;
                            mediaFile.description = "";
                            // Pauses 50 ms before each publish, spacing out progress callbacks on
                            // the UI thread; an interrupt here ends the whole scan through the
                            // outer catch.
                            Thread.sleep(50);
                            publishProgress(new MediaFile[]{mediaFile});
                        }
                    }
                } else {
                    // Directories get the same extension test for each direct child file, and
                    // their subdirectories are skipped.
                    File[] children = file.listFiles();
                    if (children == null) children = new File[0];
                    for (File file2 : children) {
                        if (file2.isFile()) {
                            for (String str3 : (List<String>) arrayList) {
                                if (file2.getPath().endsWith(str3)) {
                                    MediaFile mediaFile2 = new MediaFile(EntryType.MYAUDIO);
                                    mediaFile2.path = file2.getPath();
                                    tagMediaType(mediaFile2);
                                    mediaFile2.size = file2.length();
                                    mediaFile2.mimeType = "audio/*";
                                    mediaFile2.mediaType = 2;
                                    mediaFile2.title = file2.getName();
                                    mediaFile2.duration = 0L;
                                    mediaFile2.description = "";
                                    Thread.sleep(50);
                                    publishProgress(new MediaFile[]{mediaFile2});
                                }
                            }
                        }
                    }
                }
            }
            // Below API 29 the projection asks for distinct _data rows; from API 29 it asks for
            // _id instead. The selection "_size > 0" drops empty entries.
            String[] strArr = new String[]{"distinct _data", "mime_type", "_size", "artist", this.titleColumn, "duration"};
            if (Build.VERSION.SDK_INT >= 29) {
                strArr = new String[]{"_id", "mime_type", "_size", "artist", this.titleColumn, "duration"};
            }
            // Queries the external volume's audio table with no sort order; a null cursor skips
            // both the row loop and the close.
            cursor = this.context.getContentResolver().query(MediaStore.Audio.Media.getContentUri("external"), strArr, "_size > 0", null, null);
            StringBuilder stringBuilder;
            if (cursor != null) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("######scanAudio COUNT:");
                stringBuilder.append(cursor.getCount());
            }
            // Any exception inside the row loop stops reading further rows but still reaches the
            // cursor close below.
            try {
                while (cursor != null && cursor.moveToNext()) {
                    // The path is built by appending the row's _id to the external Files content
                    // URI and taking the URI's path part. Only rows whose path exists as a File
                    // are published.
                    String str = Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "" + cursor.getLong(cursor.getColumnIndexOrThrow("_id"))).getPath();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("######scanAudio path:");
                    stringBuilder.append(str);
                    if (new File(str).exists()) {
                        long j = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                        String string2 = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                        String string = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                        String string3 = cursor.getString(cursor.getColumnIndexOrThrow(this.titleColumn));
                        long j2 = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                        // An empty or "<unknown>" artist is replaced by a fixed tag string, which
                        // ends up in description.
                        if (TextUtils.isEmpty(string) || string.equals("<unknown>")) {
                            string = "junk_tag_audio_manager_unknown_artist";
                        }
                        // Without a title, the file name minus its extension is used; for example,
                        // "/a/b/song.mp3" gives "song".
                        if (TextUtils.isEmpty(string3)) {
                            string3 = str;
                            string3 = string3.substring(string3.lastIndexOf(File.separatorChar) + 1, string3.lastIndexOf("."));
                        }
                        MediaFile mediaFile3 = new MediaFile(EntryType.MYAUDIO);
                        mediaFile3.path = str;
                        tagMediaType(mediaFile3);
                        mediaFile3.size = j;
                        mediaFile3.mimeType = string2;
                        mediaFile3.mediaType = 2;
                        mediaFile3.title = string3;
                        mediaFile3.duration = j2;
                        mediaFile3.description = string;
                        // Rows are published only when a listener is set, each after the same 50
                        // ms pause.
                        if (this.listener != null) {
                            Thread.sleep(50);
                            publishProgress(new MediaFile[]{mediaFile3});
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // Any other failure, in the file walk or the query, is swallowed here and the scan
            // ends early.
            e.getLocalizedMessage();
        } catch (Throwable th) {
            th.getLocalizedMessage();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return Boolean.valueOf(true);
    }

    /**
     * Runs on the UI thread after doInBackground and reports the end of the audio scan once.
     */
    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
        if (this.listener != null) {
            ((JunkScanSDKActivity.ScanListener) this.listener).onScanFinished(JunkType.AUDIO);
        }
    }

    /**
     * Each publishProgress call carries a single MediaFile, so only the first element is
     * forwarded.
     */
    @Override
    public final void onProgressUpdate(Object[] objArr) {
        MediaFile[] mediaFileArr = (MediaFile[]) objArr;
        super.onProgressUpdate(mediaFileArr);
        if (this.listener != null) {
            ((JunkScanSDKActivity.ScanListener) this.listener).onFileFound(JunkType.AUDIO, mediaFileArr[0]);
        }
    }
}
