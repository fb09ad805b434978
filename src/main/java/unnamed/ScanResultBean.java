/*
 * Plain holder whose public fields carry a scan entry's texts, path, size, icon URL, and a parent
 * and child Image2 list.
 */
package unnamed;

import java.util.List;

public class ScanResultBean extends LayoutState2 {

    public String label;
    public String path;
    public String summary;
    public double size;
    public String iconUrl;
    public String description;
    public List<NativeAdAssets.Image2> children;
    public NativeAdAssets.Image2 parent;

}
