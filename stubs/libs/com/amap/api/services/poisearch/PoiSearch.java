// Stand-in for the AMap search SDK (com.amap.api.services), written from its callers here. Search is
// AMap's web service; here places come from a small data file in stubs/libs-res.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Looks up the places in the classpath resource places.txt beside this class (lines of
 * "name,city,latitude,longitude"; the file is stubs/libs-res/com/amap/api/services/poisearch/places.txt).
 * A place matches when its name contains the keyword and its city is the query's city ("青岛" and
 * "青岛市" both match 青岛市; an empty city matches every city). The first pageSize matches, in file
 * order, go to the listener on the main thread with code 1000 (success).
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 10;

        /**
         * The category is ignored here, while AMap's search filters by it.
         */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        InputStream in = PoiSearch.class.getResourceAsStream("places.txt");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null && pois.size() < query.pageSize) {
                String[] f = line.split(",");
                if (line.startsWith("#") || f.length < 4) {
                    continue;
                }
                boolean sameCity = f[1].startsWith(query.city) || query.city.startsWith(f[1]);
                if (f[0].contains(query.keyword) && sameCity) {
                    pois.add(new PoiItem(new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3]))));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(new PoiResult(pois), 1000);
            }
        });
    }
}
