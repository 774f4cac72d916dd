// Stand-in for comScore's com.comscore.Configuration, which is not served here. A plain stand-in:
// it keeps the publisher configurations added to it (getPublisherConfigurations).
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public class Configuration {

    private final List<PublisherConfiguration> mClients = new ArrayList<>();

    Configuration() {
    }

    public synchronized void addClient(PublisherConfiguration clientConfiguration) {
        mClients.add(clientConfiguration);
    }

    /** The configurations added so far, oldest first (a copy). */
    public synchronized List<PublisherConfiguration> getPublisherConfigurations() {
        return new ArrayList<>(mClients);
    }
}
