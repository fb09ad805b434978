/*
 * Job callbacks that start the control service both when a job starts and when the system stops
 * it. The static enabled flag is returned from both callbacks, so it tells the scheduler that the
 * work is still ongoing and that a stopped job should be rescheduled.
 */
package com.lorlebex.antivirus.service.daemon;

import android.annotation.TargetApi;
import android.app.job.JobParameters;

import com.lorlebex.antivirus.service.ControlService;

@TargetApi(21)
public class JobService extends android.app.job.JobService {

    public static boolean enabled = true;

    @Override
    public boolean onStartJob(JobParameters params) {
        ControlService.startControlService(this);
        return enabled;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        ControlService.startControlService(this);
        return enabled;
    }
}
