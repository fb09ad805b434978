/*
 * Appends a received list to the static ScanResultStore. It then sets totalCount to the new size,
 * currentIndex to -1 and completed to false.
 */
package unnamed;

import java.util.ArrayList;

public class ResultListCallback implements ResultCallback5 {

    @Override
    public void accept(final Object valueObj) {

        ArrayList fileDataList = (ArrayList) valueObj;
        ScanResultStore.results.addAll(fileDataList);
        ScanResultStore.totalCount = ScanResultStore.results.size();
        ScanResultStore.currentIndex = -1;
        ScanResultStore.completed = false;
    }
}
