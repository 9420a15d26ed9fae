/*
 * Stand-in helper, not part of any vendor SDK: the settings that the stand-ins in stubs/ read in place of
 * the vendors' servers and devices (location fix, nearby places, the local sign-in identity, the folder that
 * takes uploads). Each is a Java system property, so a test or the start command sets it with -D or
 * System.setProperty; the README lists them.
 */
package standin;

import java.io.File;

public final class StandInSettings {

    /** "lat,lng" of the device's location fix, e.g. "31.2304,121.4737". */
    public static final String LOCATION = "stub.location";
    public static final String LOCATION_PROVINCE = "stub.location.province";
    public static final String LOCATION_CITY = "stub.location.city";
    public static final String LOCATION_ADDRESS = "stub.location.address";
    /** Places that the POI search knows: "title@lat,lng;title@lat,lng". */
    public static final String POIS = "stub.pois";
    /** The local test identity answered by the QQ, WeChat and Umeng sign-in stand-ins. */
    public static final String SIGNIN_OPENID = "stub.signin.openid";
    public static final String SIGNIN_UNIONID = "stub.signin.unionid";
    public static final String SIGNIN_NICKNAME = "stub.signin.nickname";
    public static final String SIGNIN_AVATAR = "stub.signin.avatar";
    public static final String SIGNIN_GENDER = "stub.signin.gender";
    /** Folder where the Qiniu stand-in stores uploaded files (default: java.io.tmpdir/qiniu-uploads). */
    public static final String UPLOAD_DIR = "stub.qiniu.dir";

    private StandInSettings() {
    }

    public static String get(String name) {
        String value = System.getProperty(name);
        return value == null ? "" : value.trim();
    }

    /** The location fix as {lat, lng}, or null when the setting is absent or malformed. */
    public static double[] location() {
        return parseLatLng(get(LOCATION));
    }

    static double[] parseLatLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One place of the POIS setting. */
    public static final class Place {
        public final String title;
        public final double lat;
        public final double lng;

        public Place(String title, double lat, double lng) {
            this.title = title;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static java.util.List<Place> places() {
        java.util.List<Place> places = new java.util.ArrayList<>();
        for (String entry : get(POIS).split(";")) {
            int at = entry.lastIndexOf('@');
            if (at <= 0) {
                continue;
            }
            double[] latLng = parseLatLng(entry.substring(at + 1));
            if (latLng != null) {
                places.add(new Place(entry.substring(0, at).trim(), latLng[0], latLng[1]));
            }
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** True when a sign-in identity is set. */
    public static boolean hasIdentity() {
        return !get(SIGNIN_OPENID).isEmpty();
    }

    public static File uploadDir() {
        String dir = get(UPLOAD_DIR);
        return dir.isEmpty() ? new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads") : new File(dir);
    }
}
