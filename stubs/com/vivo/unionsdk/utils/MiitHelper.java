package com.vivo.unionsdk.utils;

import android.content.Context;

/**
 * Stand-in for the union SDK's wrapper of the device-identifier (OAID) library, which reads ids
 * from a vendor service that this machine does not have: the ids come back empty, as on a device
 * without that service.
 */
public class MiitHelper {

    /** Loads the identifier library; the stand-in has nothing to load. */
    public static void initMiitLibrary() {
    }

    public static b_2 readIds(Context context) {
        return new b_2("", "", "");
    }

    /** Answers at once with the ids that {@link #readIds} gives. */
    public static void fetchIds(Context context, IdsListener listener) {
        listener.onIdsAvailable(readIds(context));
    }

    public interface IdsListener {
        void onIdsAvailable(DeviceIds ids);
    }

    public static class DeviceIds {
        private final String vaid;
        private final String oaid;

        public DeviceIds(String vaid, String oaid) {
            this.vaid = vaid;
            this.oaid = oaid;
        }

        public String getVaid() {
            return vaid;
        }

        public String getOaid() {
            return oaid;
        }
    }

    /** The ids with the aaid: d() is the vaid, h() the oaid and f() the aaid. */
    public static class b_2 extends DeviceIds {
        private final String aaid;

        public b_2(String vaid, String oaid, String aaid) {
            super(vaid, oaid);
            this.aaid = aaid;
        }

        public String d() {
            return getVaid();
        }

        public String h() {
            return getOaid();
        }

        public String f() {
            return aaid;
        }
    }
}
