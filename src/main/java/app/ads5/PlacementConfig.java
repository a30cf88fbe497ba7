package app.ads5;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a /dbid answer: the server-side bid for the request item whose ad id (u20r, the
 * key the request item is sent with) it echoes. The keys of the bid itself are not known from the
 * tree; Gson reads them by these field names.
 */
public final class PlacementConfig {
    @SerializedName("u20r")
    private long requestId;

    private Bid bid;

    public final long getRequestId() {
        return requestId;
    }

    public final Bid getBid() {
        return bid;
    }

    public static final class Bid {
        private int status;
        private Detail detail;

        public final int getStatus() {
            return status;
        }

        public final Detail getDetail() {
            return detail;
        }
    }

    /** The winning bid: its price, the payload the network renders, and the creative's ids. */
    public static final class Detail {
        private double price;
        private String payload;
        private String campaignId;
        private String creativeId;
        private String advertiserId;

        public final double getPrice() {
            return price;
        }

        public final String getPayload() {
            return payload;
        }

        public final String getCampaignId() {
            return campaignId;
        }

        public final String getCreativeId() {
            return creativeId;
        }

        public final String getAdvertiserId() {
            return advertiserId;
        }
    }
}
