/*
 * Handles package-removal broadcasts by taking the removed package's name from the intent data. If
 * that name matches the package stored in preferences as a detected virus, and the stored time is
 * under 60 seconds old, it opens the uninstall-success screen. For every removal it also encrypts
 * the name with an RSA public key, Base64-encodes it and posts it as a form field to the residual
 * endpoint.
 */
package com.lorlebex.antivirus.residual;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorlebex.antivirus.antivirus.activity.UnInstallSuccessActivity;

import java.util.HashMap;

import unnamed.Base64Util;
import unnamed.CommonUtils;
import unnamed.HttpClient;
import unnamed.AppSettings;
import unnamed.RsaKeyCipher;

public class AppRemovedReceiver extends BroadcastReceiver {
    public AppRemovedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (TextUtils.isEmpty(intent.getDataString())) return;
            if (intent.getDataString().length() < 8) return;
            // Package broadcasts carry data such as "package:com.example.app", and "package:" is
            // eight characters long, so this leaves only the name. A data string of exactly eight
            // characters gives an empty name, which the isEmpty check below keeps from opening the
            // popup.
            String packagename = intent.getDataString().substring(8);
            packagename = packagename + "";
            //判断卸载的是否病毒软件，进行相关的操作
            if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                //  先判断，是否是病毒软件
                String packagename_is_virus = AppSettings.getInstance().preferences.getString("install_is_virus_packagename", "");
                packagename_is_virus = packagename_is_virus + "";
                //判断是否是杀过毒后，卸载的病毒软件
                if (packagename_is_virus.equals(packagename) && !TextUtils.isEmpty(packagename) && !TextUtils.isEmpty(packagename_is_virus)) {
                    //记录相关的信息，如果在60秒之内，认为是残留扫描过后，卸载掉的软件时间小于60秒，认为是在残留扫描过后卸载掉的
                    long install_time_kill = AppSettings.getInstance().preferences.getLong("install_is_virus_packagename_time", 0);
                    String time2 = install_time_kill + "|||";
                    String time3 = System.currentTimeMillis() + ">>";
                    // With the default stored time of 0 the difference is the whole epoch time, so
                    // the popup only opens when the time was written within the last 60000 ms.
                    if (System.currentTimeMillis() - install_time_kill < 60000) {
                        String aaaaa = install_time_kill + "===";
                        //弹出卸载成功的框
                        Intent intent1 = new Intent(context, UnInstallSuccessActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }

                HttpClient httpclient;
                httpclient = new HttpClient();
                HashMap<String, String> params = new HashMap<>();
                byte[] b = packagename.getBytes();
                // Any exception thrown while encrypting, encoding or posting is caught and
                // dropped, so nothing is sent and nothing is logged.
                try {
                    b = RsaKeyCipher.rsaProcess(b, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCaRBrAhVr3KG1YPBYaGj+OggwY7mYbgmfSke/sjF7r7qUMYiOr2WLZPunL9DfzEiqfO1ggrgFh4Rtw5++Mm5dQc9w0+V08QQ9WjTxw3MRLz079P3vvnhqLff+v8OMzWShFL/d9s8eWGithEgx0pg6NjmYz6uDqpI5iurFRFc0IuQIDAQAB", 0);
                    params.put("packageName", Base64Util.encodeToString(b, 0));
                    CommonUtils.postForm(httpclient, params, hashCode(), "http://www.backend.example/residual", "back_to_residual");
                } catch (Exception ex) {

                }

            }
        }
    }
}
