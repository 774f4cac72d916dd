// Stand-in for comScore's com.comscore.PublisherConfiguration, which is not served here. A plain
// stand-in: the publisher id and secret that the Builder is given.
package com.comscore;

public class PublisherConfiguration {

    private final String mPublisherId;
    private final String mPublisherSecret;

    private PublisherConfiguration(Builder builder) {
        this.mPublisherId = builder.mPublisherId;
        this.mPublisherSecret = builder.mPublisherSecret;
    }

    public String getPublisherId() {
        return mPublisherId;
    }

    public static class Builder {

        private String mPublisherId = null;
        private String mPublisherSecret = null;

        public Builder() {
        }

        public Builder publisherId(String publisherId) {
            this.mPublisherId = publisherId;
            return this;
        }

        public Builder publisherSecret(String publisherSecret) {
            this.mPublisherSecret = publisherSecret;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}
