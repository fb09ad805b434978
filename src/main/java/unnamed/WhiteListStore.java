/*
 * A process-wide singleton that keeps no list of its own. Each call reads the saved string from
 * AppSettings, works on a fresh list, and writes the whole list back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The boost ignore list: package names that the boost scan leaves out. Kept in the app settings
 * as one string, names separated by ";".
 */
public class WhiteListStore {

    public static final String KEY = "boost_white_list";
    public static WhiteListStore instance;

    /**
     * Synchronized so that two threads cannot each build an instance.
     */
    public static synchronized WhiteListStore getInstance() {
        if (instance == null) {
            instance = new WhiteListStore();
        }
        return instance;
    }

    public List<String> getWhiteList() {
        String saved = AppSettings.getInstance().preferences.getString(KEY, "");
        List<String> list = new ArrayList<>();
        // Needed because "".split(";") gives one empty name, while "a;b" gives [a, b].
        if (saved.length() > 0) {
            list.addAll(Arrays.asList(saved.split(";")));
        }
        return list;
    }

    public void add(String packageName) {
        List<String> list = getWhiteList();
        // Duplicates are not stored, and an unchanged list is not rewritten.
        if (!list.contains(packageName)) {
            list.add(packageName);
            save(list);
        }
    }

    public void remove(String packageName) {
        List<String> list = getWhiteList();
        if (list.remove(packageName)) {
            save(list);
        }
    }

    public void save(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String name : list) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(name);
        }
        // commit writes synchronously before it returns.
        AppSettings.getInstance().editor.putString(KEY, sb.toString()).commit();
    }
}
