/*
 * Stand-in for AMap search's PoiSearch (com.amap.api:search). The served search asks AMap's servers, which
 * this machine cannot reach, so it is replaced: the places it knows are those of the setting stub.pois
 * ("title@lat,lng;title@lat,lng"), plus the device's fix when stub.location and stub.location.address are
 * set. A search keeps the places whose title holds the keyword and, with a bound, those within its radius
 * (sorted by distance when asked), and answers one page of them on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInSettings;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = Math.max(1, size);
        }

        public void setPageNum(int num) {
            pageNum = Math.max(0, num);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The places are filtered at once on the calling thread, from the settings as they stand
        // now; only the answer is posted. The served search asks AMap's servers away from the
        // calling thread.
        PoiResult result = new PoiResult(query, search());
        handler.post(() -> {
            if (listener != null) {
                // The code is always success here, even for an empty page; the served search can
                // answer with an error code.
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<StandInSettings.Place> places = new ArrayList<>(StandInSettings.places());
        double[] fix = StandInSettings.location();
        String address = StandInSettings.get(StandInSettings.LOCATION_ADDRESS);
        if (fix != null && !address.isEmpty()) {
            places.add(new StandInSettings.Place(address, fix[0], fix[1]));
        }
        List<PoiItem> found = new ArrayList<>();
        String keyword = query.keyword.trim().toLowerCase();
        for (int i = 0; i < places.size(); i++) {
            StandInSettings.Place place = places.get(i);
            // Only the title is matched; the query's category and city are not used, where the
            // served search also takes them into account.
            if (!keyword.isEmpty() && !place.title.toLowerCase().contains(keyword)) {
                continue;
            }
            PoiItem item = new PoiItem("poi-" + i, new LatLonPoint(place.lat, place.lng), place.title, "");
            if (bound != null && bound.center != null) {
                double metres = StandInSettings.distance(bound.center.getLatitude(), bound.center.getLongitude(), place.lat, place.lng);
                if (metres > bound.radius) {
                    continue;
                }
                item.setDistance((int) Math.round(metres));
            }
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(found.get(i));
        }
        return page;
    }
}
