/*
 * Callback that sets SpaceAnlysisActivity.appsDone and asks ToolsFragment to refresh the owner's
 * storage info. The argument must be a Boolean or null because of the cast, and its value does not
 * change what happens.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.SpaceAnlysisActivity;

public class ResultCallback2 implements ResultCallback5 {

    public final ToolsFragment owner;

    public ResultCallback2(ToolsFragment analysisTask) {
        owner = analysisTask;
    }

    @Override
    public void accept(Object obj) {
        Boolean result = (Boolean) obj;
        SpaceAnlysisActivity.appsDone = true;
        ToolsFragment.refreshStorageInfo(owner);
    }
}
