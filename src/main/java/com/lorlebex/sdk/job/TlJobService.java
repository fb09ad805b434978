/*
 * onStartJob builds a CloudScanner for the international region and starts a scan of the installed
 * packages. Returning true keeps the job running until onScanComplete calls jobFinished.
 */
package com.lorlebex.sdk.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.List;

import unnamed.CloudScanner;
import unnamed.Region;
import unnamed.ScanListenerAdapter;
import unnamed.ScanOptions;
import unnamed.ScanResult;

/**
 * The periodic background scan that CloudScanner.scheduleBackgroundJob schedules: scans the
 * installed apps once, which refreshes the scan cache and the stored results.
 */
public class TlJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        CloudScanner.ScanConfigBuilder builder = new CloudScanner.ScanConfigBuilder(this);
        builder.region = Region.INTL;
        CloudScanner scanner = new CloudScanner(builder, new ScanOptions());
        scanner.scanInstalledPackages(new ScanListenerAdapter() {
            @Override
            public void onScanComplete(List<ScanResult> results) {
                // false asks for no reschedule; the results are not used here.
                jobFinished(params, false);
            }
        });
        // The scan goes on in its own thread.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // true asks the system to reschedule the job when it is stopped before the scan completes.
        return true;
    }
}
