/*
 * Holds one line and its stops, as read from the data array of GetLineInfo; Gson leaves either
 * field null when it is absent from the JSON.
 */
package com.veltevel.smartbus.business.sitedetail;

public class SLineData {

        private SLine line;

        private SStop[] stops;

        public SLine getLine() {
            return line;
        }

        public void setLine(SLine line) {
            this.line = line;
        }

        public SStop[] getStops() {
            return stops;
        }

        public void setStops(SStop[] stops) {
            this.stops = stops;
        }
    }
