/*
 * Extends LitePal's DataSupport so one scanned app's record can be stored through LitePal. It
 * holds the app's package and display name, whether a virus was found and its name, and list-row
 * display data. The type field takes the VIRUS or OTHER constant. Every field is public and also
 * has a getter and setter, so callers may use either.
 */
package com.lorlebex.antivirus.antivirus.bean;

import org.litepal.crud.DataSupport;

public class AntivirusBean extends DataSupport{

    /**
     * Values for type; a row is read as a virus entry only when type equals 1, and as another
     * entry when it equals 2.
     */
    public static final int VIRUS = 1;
    public static final int OTHER = 2;

    public int type;

    /**
     * The three identity strings start as "" so their getters return an empty string, not null,
     * until a setter passes null; the strings from up down to statusDetail start as null.
     */
    public String PackageName = "";
    public String AppName = "";
    public boolean hasVirus;
    public String virusName = "";

    public boolean selected;
    public boolean hasTop;
    public String up;
    public String down;
    public String statusShort;
    public String statusDetail;
    /**
     * The field name is spelled backgroudn, and its accessors match that spelling.
     */
    public int backgroudn;
    public int score;
    public int image;
    public boolean isVirusLast;
    public long size;
    public boolean isStartAnimation;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public boolean isHasVirus() {
        return hasVirus;
    }

    public void setHasVirus(boolean hasVirus) {
        this.hasVirus = hasVirus;
    }

    public String getVirusName() {
        return virusName;
    }

    public void setVirusName(String virusName) {
        this.virusName = virusName;
    }

    public boolean isHasTop() {
        return hasTop;
    }

    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public String getStatusShort() {
        return statusShort;
    }

    public void setStatusShort(String statusShort) {
        this.statusShort = statusShort;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public int getBackgroudn() {
        return backgroudn;
    }

    public void setBackgroudn(int backgroudn) {
        this.backgroudn = backgroudn;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isVirusLast() {
        return isVirusLast;
    }

    /**
     * The boolean getter and setter drop the "is" prefix while still reading and writing
     * isVirusLast; setStartAnimation below does the same.
     */
    public void setVirusLast(boolean virusLast) {
        isVirusLast = virusLast;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isStartAnimation() {
        return isStartAnimation;
    }

    public void setStartAnimation(boolean startAnimation) {
        isStartAnimation = startAnimation;
    }
}
