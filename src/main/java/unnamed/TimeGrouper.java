/*
 * Splits entries into runs in which each timestamp is at most gap after the previous one, then
 * drops runs holding a single entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 按时间间隔相似度进行分组处理
 */
public class TimeGrouper {

    public static List<TimestampEntry> items;

    public static List<TimeGroup> groupByGap(List<TimestampEntry> lstEntries, int gap){

        // A null list returns null, not an empty list.
        if (lstEntries == null){
            return null;
        }

        List<TimeGroup> lstGroup = new ArrayList<>();
        long tmpTime = 0;
        int groupIndex = -1;
        for (int i = 0; i < lstEntries.size(); i++){
            TimestampEntry entry = lstEntries.get(i);
            // A null timestamp counts as 0, and a non-numeric string throws NumberFormatException
            // out of the method.
            long currentTime = entry.timestamp == null ? 0 : Long.valueOf(entry.timestamp);
            // Each entry is compared with the previous entry, not with its group's first entry.
            // Example with gap 10: 100, 105, 130, 200, 205 gives [100,105], [130], [200,205], and
            // [130] is later removed.
            if ((currentTime - tmpTime) > gap){
                List<TimestampEntry> list1 = new ArrayList<>();
                list1.add(entry);
                TimeGroup tg = new TimeGroup((entry.timestamp), list1);
                groupIndex++;
                lstGroup.add(tg);
            }else{
                // Because tmpTime starts at 0, leading entries whose time is at most gap arrive
                // before any group exists and are dropped.
                if (groupIndex >= 0){ //存在Group数据
                    TimeGroup tg = lstGroup.get(groupIndex);
                    tg.entries.add(entry);
                }
            }
            tmpTime = currentTime;
        }

        //删除只有一条数据的Group
        for (int i = lstGroup.size() - 1; i >= 0; i--){
            // The loop walks backwards, so removing an index never shifts a group that is still to
            // be checked.
            TimeGroup tg = lstGroup.get(i);
            if (tg.entries.size() == 1){
                lstGroup.remove(i);
            }
        }

        return lstGroup;
    }
}
