/*
 * Sums up an antivirus run from the counts passed in the intent. It shows either a safe message or
 * the number of threats still present, and below that how many threats were dealt with and how
 * many privacy items were cleared.
 */
package com.lorlebex.antivirus.antivirus.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;

import unnamed.BaseActivity4;

/**
 * Last antivirus screen: the threats found minus those dealt with (uninstalled) decide between
 * "safe" and the number still on the device; the privacy items were cleared on the way here.
 */
public class AntiVirusResultActivity extends BaseActivity4 {

    public TextView resultText;
    public TextView detailText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_result);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        resultText = findViewById(R.id.tv_result);
        detailText = findViewById(R.id.tv_detail);

        // Each missing extra counts as 0, so an intent with no extras shows the safe message with
        // zero cleared.
        int problems = getIntent().getIntExtra("appInfosProblemSize", 0);
        int dealt = getIntent().getIntExtra("appInfosProblemSizeDeal", 0);
        // The privacy count is the clipboard count plus the history count, read under the keys
        // exactly as they are spelled.
        int privacy = getIntent().getIntExtra("clipNumber", 0) + getIntent().getIntExtra("historyNuber", 0);
        // The result is clamped at zero. For example, 3 found and 1 dealt with gives 2 threats,
        // while 2 found and 3 dealt with gives 0, which selects the safe message.
        int remaining = Math.max(problems - dealt, 0);
        if (remaining == 0) {
            resultText.setText(R.string.antivirus_result_safe);
        } else {
            resultText.setText(getResources().getString(R.string.antivirus_result_threats, remaining));
        }
        // Shown in both cases, including when the result is safe.
        detailText.setText(getResources().getString(R.string.antivirus_result_cleared, dealt, privacy));
    }
}
