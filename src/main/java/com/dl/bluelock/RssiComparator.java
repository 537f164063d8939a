/*
 * Orders LEDevice objects by signal strength, strongest first, for sorting scan results.
 */
package com.dl.bluelock;

import com.dl.bluelock.bean.LEDevice;

import java.util.Comparator;

public class RssiComparator implements Comparator {
    public final OpenDoorUtil openDoorUtil;

    public RssiComparator(OpenDoorUtil openDoorUtil) {
        this.openDoorUtil = openDoorUtil;
    }

    public int compareRssi(LEDevice testDevice, LEDevice comparedDevice) {
        // The operands are swapped to give descending order. With RSSI -50 and -70, comparing -70
        // to -50 is negative, so -50 comes first.
        return Integer.valueOf(comparedDevice.getRssi()).compareTo(testDevice.getRssi());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRssi((LEDevice) o1, (LEDevice) o2);
    }
}
