// Stand-in for Google Analytics' com.google.android.gms.analytics.HitBuilders (play-services
// analytics), which is not served here. A plain stand-in: EventBuilder collects an event's fields
// into a map under the Measurement Protocol parameter names ("&t" = "event", "&ec" category,
// "&ea" action, "&el" label, "&ev" value), which Tracker.send keeps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    private HitBuilders() {
    }

    public static class EventBuilder {

        private final Map<String, String> mParams = new HashMap<>();

        public EventBuilder() {
            mParams.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            mParams.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mParams.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mParams.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            mParams.put("&ev", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mParams);
        }
    }
}
