/*
 * Feeds a Flowable that adds up the on-disk size and count of installed non-system apps. It writes
 * the totals into two places: the shared static fields on SpaceAnlysisActivity and two fields on
 * the hosting ToolsFragment. It emits true once the scan ends, so subscribers use the emission as
 * a "totals ready" signal.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.storage.activity.SpaceAnlysisActivity;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;
import java.util.List;

public class AppSizeCalculator implements FlowableOnSubscribe<Boolean> {
    public final ToolsFragment host;

    public AppSizeCalculator(ToolsFragment toolsFragment) {
        this.host = toolsFragment;
    }

    // Sums the APK sizes and count of all non-system apps
    @Override
    public void subscribe(FlowableEmitter<Boolean> emitter) {
        // Resets all four totals first, so a repeated subscription starts from zero and does not
        // add to old sums.
        SpaceAnlysisActivity.appSize = 0;
        SpaceAnlysisActivity.appCount = 0;
        this.host.cachedFifthSize = 0;
        this.host.cachedSixthSize = 0;
        try {
            synchronized (this){
                List<PackageInfo> installedPackages = MyApplication.instance.getApplicationContext().getPackageManager().getInstalledPackages(128);
                for (int i = 0; i < installedPackages.size(); i++) {
                    synchronized (SpaceAnlysisActivity.class) {
                        PackageInfo packageInfo = installedPackages.get(i);
                        // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so system apps are skipped.
                        if ((packageInfo.applicationInfo.flags & 1) == 0) {
                            File file = new File(packageInfo.applicationInfo.publicSourceDir);
                            // The size of publicSourceDir is the APK file length, which is added
                            // to both the static and the fragment total.
                            SpaceAnlysisActivity.appSize += file.length();
                            SpaceAnlysisActivity.appCount++;
                            this.host.cachedFifthSize += file.length();
                            this.host.cachedSixthSize++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // Emits true even when the scan threw part way, so the totals may then cover only the
        // packages read before the failure.
        emitter.onNext(Boolean.valueOf(true));
    }

}
