/*
 * Talks to a scanning service over HTTP. scanPackages posts a JSON body, retrying up to three
 * times, and turns the JSON reply into ScanResult objects for the supplied ApkInfo list, adding
 * names and scores from a description map read from a stored preference or a bundled asset.
 * uploadFile streams a file as multipart form data, and isConnected probes a URL. All three
 * requests carry the API key from CommonUtils and use the connect and read timeouts given to the
 * constructor. scanPackages still reports local packages the reply does not cover, with score 1
 * and status 1.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanApiClient {
    public Context context;

    /**
     * Timeouts in milliseconds, handed to HttpURLConnection for every request this client makes.
     */
    public int connectTimeout;
    public int readTimeout;

    public ScanApiClient(Context context, int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.context = context;
    }

    /**
     * Returns one ScanResult per local package matched by the reply, plus fallback results for
     * missing or unanswered packages. A 200 reply with an empty body gives an empty list, and any
     * other final status throws ErrorCodeException.
     */
    public List<ScanResult> scanPackages(String url, String jsonString,
                                         List<ApkInfo> apkInfoList) throws
            MalformedURLException, JSONException, ErrorCodeException {
        // set by any failed attempt and never cleared
        boolean isTimeout = false;
        HttpURLConnection conn = null;
        URL httpurl = new URL(url);
        int readtimeout_set = 0;
        int connectiontimeout_set = 0;
        // Holds the code of the last attempt that got a response. An attempt that fails with
        // IOException before that point leaves it unchanged, so it stays 0 if no attempt got a
        // response.
        int statusCode = 0;

        InputStream in = null;
        StringBuffer sb;
        BufferedReader rd;
        String line;
        String jsonTxt = null;


        // Up to three attempts are made. The loop leaves early only after a 200 response whose
        // body was read; any other outcome falls through to the next attempt.
        int count = 3;
        while (count-- > 0) {

            try {

                // A new connection is opened on each attempt, and only the one from the last
                // attempt is disconnected after the loop.
                conn = (HttpURLConnection) httpurl.openConnection();

                // setup default value
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");

                String serial = CommonUtils.getApiKey(context);
                conn.setRequestProperty("X-TL-APIKEY", serial);

                // The *_set offsets are zero, so each attempt uses exactly the constructor's
                // timeouts.
                conn.setConnectTimeout(connectiontimeout_set + connectTimeout);
                conn.setReadTimeout(readtimeout_set + readTimeout);

                // post data
                Writer wr = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));

                wr.write(jsonString);
                // Closing the writer flushes the buffered body into the connection before
                // getResponseCode sends the request and reads the status.
                wr.close();

                statusCode = conn.getResponseCode();
                int responseCode = conn.getResponseCode();
                String responseMsg = conn.getResponseMessage();

                if (statusCode == HttpURLConnection.HTTP_OK) {

                    in = conn.getInputStream();

                    sb = new StringBuffer();

                    if (in != null) {
                        rd = new BufferedReader(new InputStreamReader(in));

                        while ((line = rd.readLine()) != null) {
                            sb.append(line + "\n");
                        }

                        // An empty body leaves jsonTxt null, which later makes a 200 reply return
                        // an empty list.
                        jsonTxt = (sb.length() == 0) ? null : sb.toString();

                        in.close();
                        rd.close();
                        break;
                    }
                }
            } catch (IOException e) {
                // Records that some attempt failed at the I/O level. This only changes the status
                // reported when the final status is not 200.
                isTimeout = true;
                jsonTxt = null;
            }
        }

        if (conn != null) {
            conn.disconnect();
        }

        if (statusCode == HttpURLConnection.HTTP_OK) {

            if (jsonTxt != null) {

                List<ScanResult> rtnSr;
                ArrayList<ScanResult> resultScanSrs = new ArrayList<>();

                // descriptions come from the stored "desc_content" or, when none is stored, from the bundled asset
                Map<String, DescriptionEntry> descMap = new HashMap<>();
                String descJson = CommonUtils.getPrefString(context, "desc_content", "");
                if (descJson.equals("")) {
                    StringBuilder sbJson = new StringBuilder();
                    AssetManager assetManager = context.getAssets();
                    try {
                        BufferedReader bf = new BufferedReader(
                                new InputStreamReader(assetManager.open("0.json"), "utf-8"));
                        String jsonLine;
                        while ((jsonLine = bf.readLine()) != null) {
                            sbJson.append(jsonLine);
                        }
                        bf.close();
                    } catch (IOException e) {
                        // An unreadable asset is only logged. That leaves descJson empty, so the
                        // parse below fails and is logged as well.
                        Log.e("TL", new StringBuilder("getJson IOException: ").append(e.getMessage()).toString());
                    }
                    descJson = sbJson.toString();
                }
                try {
                    // Expected shape: a "desc" object whose keys are vid strings, each mapping to
                    // an object with name, score, desc {zh, en} and cat {zh, en}.
                    JSONObject descObj = new JSONObject(descJson).optJSONObject("desc");
                    Iterator<String> keys = descObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (descObj.get(key) instanceof JSONObject) {
                            JSONObject entryObj = (JSONObject) descObj.get(key);
                            // Entries whose name is null or absent are left out of the map.
                            if (entryObj.isNull("name")) {
                                continue;
                            }
                            String entryName = entryObj.isNull("name") ? "Unknown" : entryObj.getString("name");
                            DescriptionEntry entry = new DescriptionEntry(entryName);
                            // A null or absent score becomes -1. The desc and cat objects are
                            // required; a missing one throws JSONException, which ends parsing and
                            // keeps only the entries read so far.
                            entry.score = entryObj.isNull("score") ? -1 : entryObj.getInt("score");
                            JSONObject descText = entryObj.getJSONObject("desc");
                            entry.descZh = descText.getString("zh");
                            entry.descEn = descText.getString("en");
                            JSONObject category = entryObj.getJSONObject("cat");
                            entry.categoryZh = category.getString("zh");
                            entry.categoryEn = category.getString("en");
                            descMap.put(key, entry);
                        }
                    }
                } catch (JSONException e) {
                    Log.e("TL", new StringBuilder("loadDescMap JSONException: ").append(e.getMessage()).toString());
                }

                // The reply is expected to hold a "pks" array. Each element names a package by a
                // shortened md5 and may also carry vid, paymentrisk, up and dp.
                JSONObject jObj = new JSONObject(jsonTxt);
                JSONArray jArray = jObj.optJSONArray("pks");

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject object = jArray.getJSONObject(i);

                    String resmd5 = object.getString("md5");
                    String md5trim = "";
                    List<ApkInfo> apkInfoItem = new ArrayList<>();
                    // Every local package whose 8-character digest matches, ignoring case, is
                    // collected, so one reply element can yield several results. Because substring
                    // ends are exclusive, an md5 of 0123456789abcdef0123456789abcdef gives 012 +
                    // f0 + def = 012f0def. Each md5 must be at least 32 characters long.
                    for (ApkInfo item : apkInfoList) {
                        // the server answers with characters 0-3, 15-17 and 29-32 of the MD5
                        md5trim = item.md5.substring(0, 3) + item.md5.substring(15, 17) + item.md5.substring(29, 32);
                        if (md5trim.equalsIgnoreCase(resmd5)) {
                            item.toString();
                            apkInfoItem.add(item);
                        }
                    }
                    if (apkInfoItem != null && !apkInfoItem.isEmpty()) {
                        for (ApkInfo item : apkInfoItem) {
                            ScanResult scanResult = new ScanResult(item.packageName, item.md5);
                            scanResult.path = item.apkPath;
                            scanResult.appName = item.appName;

                            boolean isSysApp = item.systemApp;
                            String ra = item.certSha1;
                            String certHash = item.certSha1;

                            // A null or absent vid becomes -1 and is looked up as the key "-1" in
                            // the description map.
                            Integer vid = (object.isNull("vid")) ? -1 :object.getInt("vid");
                            String vidStr = Integer.toString(vid);

                            DescriptionEntry desc = descMap.get(vidStr);
                            int valSize = jArray.length();
                            String path = item.apkPath;

                            String name = desc.name;
                            int scScr = desc.score;

                            // Name and score come from the description entry for the vid, not from
                            // the reply element itself.
                            scanResult.score = scScr;
                            scanResult.name = name;

                            boolean paymentRisk = false;
                            String[] desc_content = new String[]{desc.descZh, desc.descEn};
                            String[] desc_category = new String[]{desc.categoryZh, desc.categoryEn};
                            ArrayList<String> desc_RiskType = new ArrayList<>();

                            if (!object.isNull("paymentrisk")) {
                                JSONArray pr = object.optJSONArray("paymentrisk");
                                if (pr != null) {
                                    paymentRisk = true;
                                    for (int riskindex = 0; riskindex < pr.length(); riskindex++) {
                                        desc_RiskType.add(pr.get(riskindex).toString());
                                    }
                                }
                            }

                            // up and dp are booleans in the reply and are stored as 1 or 0; null
                            // or absent counts as 0.
                            scanResult.totalVoteUp = (!object.isNull("up")) ? ((object.getBoolean("up")) ? 1 : 0) : 0;
                            scanResult.totalVoteDown = (!object.isNull("dp")) ? ((object.getBoolean("dp")) ? 1 : 0) : 0;

                            resultScanSrs.add(scanResult);
                        }
                    }

                }
                /*
                 * Add results for packages flagged as missing
                 */
                for (ApkInfo item : apkInfoList) {
                    // Packages flagged as missing are reported with score 1 and status 1, whatever
                    // the reply says about them.
                    if (item.isMissing) {
                        ScanResult result = item.toScanResult();

                        result.score = 1;
                        result.setStatus(1);
                        resultScanSrs.add(result);
                    }
                }

                // add results for local packages the server did not answer for
                for (ApkInfo item : apkInfoList) {
                    // Each local md5 is compared, ignoring case, with every result collected so
                    // far, including the missing-package results just added. Only an md5 with no
                    // match gets a fallback result.
                    String localMd5 = item.md5;
                    boolean add = true;
                    for (ScanResult result : resultScanSrs) {
                        if (result.md5.equalsIgnoreCase(localMd5)) {
                            add = false;
                        }
                    }
                    if (add) {
                        ScanResult result = item.toScanResult();

                        result.score = 1;
                        result.setStatus(1);
                        resultScanSrs.add(result);
                    }
                }

                rtnSr = resultScanSrs;

                return rtnSr;
            }
        } else {

            // only print log when timeout
            if (isTimeout) {
                Log.e("TL", "_postJson2Server timeout " + statusCode);
                // Any recorded I/O failure replaces the status with 502. This also overrides a
                // code received by another attempt, or 0 when no attempt got a response.
                statusCode = HttpURLConnection.HTTP_BAD_GATEWAY;
            }

            Log.e("TL", "_postJson2Server throw HttpRequestException " + statusCode);

            // Carries the final status, for example 404 from the last attempt, or 502 after an I/O
            // failure.
            throw new ErrorCodeException(statusCode);
        }
        return new ArrayList<>();
    }

    /**
     * Sends each reqParam entry as a text form field, then the file as a part named file, and
     * returns the HTTP status code. A blank apiKey argument falls back to the file's name and is
     * only used as that part's filename; the request header takes its key from CommonUtils.
     */
    public int uploadFile(Map<String, String> reqParam, String apiKey, File file, String urlStr) throws IOException {
        if (apiKey == null || apiKey.trim().equals("")) {
            apiKey = file.getName();
        }
        StringBuilder json = new StringBuilder();
        for (String key : reqParam.keySet()) {
            json.append("--" + "----WebKitFormBoundaryT1HoybnYeFOGFlBR" + "\r\n");
            json.append("Content-Disposition: form-data; name=\"" + key + "\"" + "\r\n");
            json.append("\r\n");
            // String concatenation writes a null value as the text null.
            json.append(reqParam.get(key) + "\r\n");
        }

        json.append("--" + "----WebKitFormBoundaryT1HoybnYeFOGFlBR" + "\r\n");
        json.append("Content-Disposition: form-data; name=\"" + "file" + "\"; filename=\"" + apiKey + "\"" + "\r\n");
        json.append("Content-Type: application/json" + "\r\n");
        json.append("\r\n");

        byte[] jsonbyte = json.toString().getBytes("UTF-8");
        // Closing boundary of 46 bytes: CRLF, two dashes, the 38-character boundary, two dashes
        // and CRLF.
        byte[] data2 = ("\r\n--" + "----WebKitFormBoundaryT1HoybnYeFOGFlBR" + "--\r\n").getBytes("UTF-8");

        HttpURLConnection con = (HttpURLConnection) new URL(urlStr).openConnection();
        if (Build.VERSION.SDK_INT >= 19) {
            // The declared total must equal the bytes written. With a 200-byte header and a
            // 1000-byte file it is 200 + 1000 + 46 = 1246, so the file must not change size during
            // the upload. Fixed-length mode has to be set before getOutputStream is called.
            con.setFixedLengthStreamingMode(jsonbyte.length + file.length() + data2.length);
        }
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "----WebKitFormBoundaryT1HoybnYeFOGFlBR");
        con.setRequestProperty("Content-Length", String.valueOf(jsonbyte.length + file.length() + data2.length));
        con.setRequestProperty("X-TL-APIKEY", CommonUtils.getApiKey(this.context));
        con.setDoOutput(true);

        OutputStream out = con.getOutputStream();
        InputStream fileIn = new FileInputStream(file);


        out.write(jsonbyte);
        int readByte = 0;
        byte[] bytes = new byte[1024];
        // Copies the file in 1024-byte chunks, writing only as many bytes as each read returned.
        while ((readByte = fileIn.read(bytes)) != -1) {
            out.write(bytes, 0, readByte);
        }
        out.write(data2);
        fileIn.close();
        out.close();

        // getResponseCode completes the request and blocks until the status line arrives.
        return con.getResponseCode();
    }

    /**
     * Sends a request with the default GET method and the API key, and returns true only for a 200
     * status. Connection failures propagate as IOException, while the finally block still
     * disconnects.
     */
    public boolean isConnected(String url) throws IOException {
        HttpURLConnection conn = null;
        URL httpurl = new URL(url);
        int readtimeout_set = 0;
        int connectiontimeout_set = 0;
        int statusCode;

        try {

            conn = (HttpURLConnection) httpurl.openConnection();

            conn.setConnectTimeout(connectiontimeout_set + connectTimeout);
            conn.setReadTimeout(readtimeout_set + readTimeout);

            String serial = CommonUtils.getApiKey(context);
            conn.setRequestProperty("X-TL-APIKEY", serial);

            statusCode = conn.getResponseCode();

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return HttpURLConnection.HTTP_OK == statusCode;
    }
}
