/*
 * Continuation that runs with app settings and sends crash reports. Null settings yields an
 * already-completed task with a null result. Otherwise, each report file listed by the owning
 * MapperContext is prepared with the settings identifier and submitted to its sender. The returned
 * task finishes when both pending-report processing and the data sender's upload with a request
 * built from the settings have finished.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Executor;

public class ReportSender implements Continuation {
    public final Executor executor;
    public final MapperContext.ReportDataProvider provider;

    public ReportSender(MapperContext.ReportDataProvider provider, Executor executor) {
        this.provider = provider;
        this.executor = executor;
    }

    @Override
    public Task sendReportsForSettings(Object obj) throws IOException {
        Task task;
        AppSettings settings = (AppSettings) obj;
        if (settings == null) {
            Logger logger = Logger.logger;
            logger.d("Received null app settings, cannot send reports at crash time.");
            return AppUtils2.forResult((Object) null);
        }
        MapperContext owner = this.provider.this$0;
        Context context = owner.appContext;
        // The settings are turned into a Settings object once, and that object is shared by every
        // SendTask submitted below.
        Settings buildSettings = ((SettingsProvider) owner.settingsProvider).buildSettings(settings);
        for (File file : owner.listReports()) {
            // Each file is prepared with the settings identifier before its SendTask is queued, so
            // the task sees the prepared file.
            MapperContext.prepare(settings.identifier, file);
            owner.sender.submit(new MapperContext.SendTask(context, new ReportFile(file, MapperContext.REPORT_FILTER), buildSettings, true));
        }
        // Both tasks are started here, and the combined task below waits for the two of them.
        Task[] taskArr = {MapperContext.processPendingReports(this.provider.this$0), this.provider.this$0.dataSender.sendReports(this.executor, RequestFactory.buildRequest(settings))};
        if (taskArr.length == 0) {
            task = AppUtils2.forResult((Object) null);
        } else {
            task = AppUtils2.whenAllTasks((Collection) Arrays.asList(taskArr));
        }
        return task;
    }
}
