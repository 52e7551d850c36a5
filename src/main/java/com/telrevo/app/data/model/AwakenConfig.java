/*
 * Data holder pairing an awakenSeconds count with a list of InstallRecord entries.
 */
package com.telrevo.app.data.model;

import java.util.List;

public class AwakenConfig {
    public int awakenSeconds;
    public List<InstallRecord> list;

    public static void setOffsets(float scale, int offsetX, int offsetY) {
    }

    public static void scaleDelay(double factor) {
    }
}
