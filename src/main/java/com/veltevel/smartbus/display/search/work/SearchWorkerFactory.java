/*
 * Maps a search type to a new worker bound to the activity: SEARCH_BUSSTOP_LINE gives a
 * BusstopLineWorker, and SEARCH_ADDRESS or any unknown type gives an AddressWorker.
 */
package com.veltevel.smartbus.display.search.work;

import android.app.Activity;

import com.veltevel.smartbus.display.search.Search;

public class SearchWorkerFactory {

    public static SearchWorker create(Activity activity, int searchType) {
        SearchWorker worker;
        switch (searchType) {
            case Search.SEARCH_ADDRESS:
                worker = new AddressWorker(activity);
                break;
            case Search.SEARCH_BUSSTOP_LINE:
                worker = new BusstopLineWorker(activity);
                break;
            default:
                worker = new AddressWorker(activity);
                break;
        }

        return worker;
    }
}
