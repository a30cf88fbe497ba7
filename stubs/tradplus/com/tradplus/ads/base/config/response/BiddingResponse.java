// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): a server bid answer.
package com.tradplus.ads.base.config.response;

public class BiddingResponse {
    /** One bid: its markup or payload, its price extension and the second price. */
    public static class PayLoadInfo {
        private String adm, payload, highPrice, highaspid, secondPrice, secondAspid;
        private double sep;
        private String sepd;
        private Ext ext;

        public String getAdm() { return adm; }

        public String getPayload() { return payload; }

        public Ext getExt() { return ext; }

        public double getSep() { return sep; }

        public String getSepd() { return sepd; }

        public String getHighPrice() { return highPrice; }

        public void setHighPrice(String v) { highPrice = v; }

        public String getHighaspid() { return highaspid; }

        public void setHighaspid(String v) { highaspid = v; }

        public void setSecondPrice(String v) { secondPrice = v; }

        public void setSecondAspid(String v) { secondAspid = v; }
    }

    /** The bid's price text. */
    public static class Ext {
        private String value;

        public String getValue() { return value; }
    }
}
