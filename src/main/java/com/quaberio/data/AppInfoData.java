/*
 * Plain record of a version number, an info text and a forced-upgrade flag.
 */
package com.quaberio.data;

public class AppInfoData {
    public int androidVersion;
    public String info;
    public boolean isForceUpgrade;
}
