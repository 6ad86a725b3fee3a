package stub.data;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in data, not part of the app: the invented bus network of city "027" (stubs/data/city.json) that the
 * local server and the AMap search stand-in both answer from. A line's data id ends in 0 (the direction the
 * file lists); the same id ending in 1 is the way back over the same stops in reverse.
 */
public class City {
    public static class Stop {
        public String id;
        public String name;
        public double lat;
        public double lng;
    }

    public static class Line {
        public String id;
        public String name;
        public List<String> stops;
        public String first;
        public String last;
        public int headway;
        public int minutesPerStop;
        public String fare;
    }

    public static class Place {
        public String id;
        public String name;
        public String address;
        public double lat;
        public double lng;
    }

    /** One direction of a line: its id (ending 0 or 1) and its stops in riding order. */
    public static class Route {
        public final Line line;
        public final String id;
        public final List<Stop> stops;

        Route(Line line, String id, List<Stop> stops) {
            this.line = line;
            this.id = id;
            this.stops = stops;
        }

        public Stop end() {
            return stops.get(stops.size() - 1);
        }

        public int indexOf(String stopId) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).id.equals(stopId)) {
                    return i;
                }
            }
            return -1;
        }
    }

    public String cityCode;
    public List<Stop> stops;
    public List<Line> lines;
    public List<Place> places;

    private static City sCity;

    /** The data file: system property smartbus.data, else stubs/data/city.json under the working directory. */
    public static synchronized City get() {
        if (sCity == null) {
            File file = new File(System.getProperty("smartbus.data", "stubs/data") , "city.json");
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                sCity = new Gson().fromJson(reader, City.class);
            } catch (IOException e) {
                throw new IllegalStateException("city data missing: " + file.getAbsolutePath(), e);
            }
        }
        return sCity;
    }

    public Stop stop(String id) {
        for (Stop stop : stops) {
            if (stop.id.equals(id)) {
                return stop;
            }
        }
        return null;
    }

    /** The direction with this id (last digit 0 = as listed, 1 = reversed), or null. */
    public Route route(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        String base = id.substring(0, id.length() - 1) + "0";
        boolean back = id.endsWith("1");
        if (!back && !id.endsWith("0")) {
            return null;
        }
        for (Line line : lines) {
            if (line.id.equals(base)) {
                List<Stop> list = new ArrayList<>();
                for (String stopId : line.stops) {
                    list.add(stop(stopId));
                }
                if (back) {
                    Collections.reverse(list);
                }
                return new Route(line, id, list);
            }
        }
        return null;
    }

    /** Both directions of every line. */
    public List<Route> routes() {
        List<Route> list = new ArrayList<>();
        for (Line line : lines) {
            list.add(route(line.id));
            list.add(route(line.id.substring(0, line.id.length() - 1) + "1"));
        }
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
