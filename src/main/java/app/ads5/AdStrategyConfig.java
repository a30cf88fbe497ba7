/*
 * Gson model for an ad strategy payload, built as a tree: the root holds a StrategyGroup. That
 * group holds AdPlans, each with its AdSettings items, plus BatchConfigs and one Strategy. The
 * Strategy in turn holds an AdUnitInfo filter, TokenInfo labels and PriceRanges. Every class here
 * is read-only after parsing: fields get values only from deserialization or their initializers,
 * and callers read them through getters. Some JSON keys are shared across classes, such as the one
 * for rank and the one for batchSize, so the same key maps to different fields depending on the
 * enclosing object.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdStrategyConfig {

    /**
     * Stays null when the key is absent, so getStrategy can return null.
     */
    @SerializedName("lj06")
    private StrategyGroup strategy;

    @SerializedName("kl9m")
    private int version;

    /**
     * The initializer runs in the implicit no-arg constructor, so a payload without this key
     * leaves it true.
     */
    @SerializedName("couf")
    private boolean enabled = true;

    public final StrategyGroup getStrategy() {
        return this.strategy;
    }

    /**
     * Describes one ad unit by name, priority and tag list; Strategy uses it as its filter.
     */
    public static final class AdUnitInfo {

        @SerializedName("racw")
        private String name;

        /**
         * Stays -1 when the key is missing, so a caller can tell it apart from a priority of zero
         * sent in the JSON.
         */
        @SerializedName("tl02")
        private int priority = -1;

        /**
         * Has no initializer, so it is null rather than empty when the key is absent.
         */
        @SerializedName("opql")
        private List<String> tags;

        public final String getName() {
            return this.name;
        }

        public final int getPriority() {
            return this.priority;
        }

        public final List getTags() {
            return this.tags;
        }
    }

    /**
     * Groups the plans, batch configs and shared Strategy that make up one strategy.
     */
    public static final class StrategyGroup {

        @SerializedName("hb3r")
        private List<AdPlan> plans;

        @SerializedName("vg17")
        private List<BatchConfig> batches;

        @SerializedName("xeb7")
        private Strategy strategy;

        public final List<BatchConfig> getBatches() {
            return this.batches;
        }

        public final List<AdPlan> getPlans() {
            return this.plans;
        }

        /** The per-network units (batchSize is the network code). */
        public final List<BatchConfig> getUnits() {
            // Returns the same list object as getBatches.
            return this.batches;
        }

        /**
         * getSettings and getStrategy both return this same Strategy instance.
         */
        public final Strategy getSettings() {
            return this.strategy;
        }

        public final Strategy getStrategy() {
            return this.strategy;
        }
    }

    /**
     * One plan of ad settings, ordered or capped by limit, rank and weight; limit and rank default
     * to 2 and weight to 0 when their keys are absent.
     */
    public static final class AdPlan {

        @SerializedName("voqq")
        private List<AdSettings> items;

        @SerializedName("nljf")
        private int limit = 2;

        @SerializedName("ovqi")
        private int rank = 2;

        /**
         * Defaults to an empty string, so an absent key never yields null here.
         */
        @SerializedName("yjci")
        @NotNull
        private String placement = "";

        @SerializedName("qdj0")
        private int weight;

        public final int getRank() {
            return this.rank;
        }

        public final List<AdSettings> getItems() {
            return this.items;
        }

        public final int getLimit() {
            return this.limit;
        }

        public final String getPlacement() {
            return this.placement;
        }

        public final int getWeight() {
            return this.weight;
        }
    }

    /**
     * A rank paired with a label; rank defaults to 0 and label to an empty string.
     */
    public static final class TokenInfo {

        @SerializedName("ovqi")
        private int rank;

        @SerializedName("o8wt")
        @NotNull
        private String label = "";

        public final int getRank() {
            return this.rank;
        }

        public final String getLabel() {
            return this.label;
        }
    }

    public static final class PriceRange {

        /**
         * rank, price, minBid and maxBid start at -1 and keep that value when their keys are
         * missing, which sets them apart from a zero sent in the JSON.
         */
        @SerializedName("ovqi")
        private int rank = -1;

        @SerializedName("hefy")
        @NotNull
        private String currency = "";

        @SerializedName("roy2")
        private double price = -1.0d;

        @SerializedName("akkh")
        private double minBid = -1.0d;

        @SerializedName("ka8u")
        private double maxBid = -1.0d;

        public final int getRank() {
            return this.rank;
        }

        public final String getCurrency() {
            return this.currency;
        }

        public final double getPrice() {
            return this.price;
        }
    }

    /**
     * Pairs a batchSize, 4 when absent, with a unit ID string, which defaults to empty.
     */
    public static final class BatchConfig {

        @SerializedName("bfi4")
        private int batchSize = 4;

        @SerializedName("elv4")
        @NotNull
        private String unitId = "";

        public final int getBatchSize() {
            return this.batchSize;
        }

        public final String getUnitId() {
            return this.unitId;
        }
    }

    /**
     * Per-item settings of an AdPlan: type, batch size, timing, eCPM, retry and display limits.
     */
    public static final class AdSettings {

        @SerializedName("mil6")
        @NotNull
        private String adType = "";

        @SerializedName("bfi4")
        private int batchSize;

        @SerializedName("u20r")
        private long durationMillis;

        @SerializedName("i1f7")
        private double ecpm;

        @SerializedName("tb8f")
        private int loadTimeout;

        @SerializedName("gmh4")
        private int maxRetry;

        @SerializedName("wv8p")
        private int priorityLevel;

        @SerializedName("qiof")
        private int refreshCount;

        @SerializedName("th8w")
        private int showLimit;

        @SerializedName("lnbc")
        private int sortOrder;

        @SerializedName("lvcj")
        private int width;

        /**
         * Gson calls this constructor before filling fields, so priorityLevel 2 and batchSize 4
         * survive only when those keys are absent; every other numeric field then stays 0.
         */
        public AdSettings() {
            this.priorityLevel = 2;
            this.batchSize = 4;
        }

        public final String getAdType() {
            return this.adType;
        }

        public final int getBatchSize() {
            return this.batchSize;
        }

        public final int getRefreshCount() {
            return this.refreshCount;
        }

        public final int getMaxRetry() {
            return this.maxRetry;
        }

        public final double getEcpm() {
            return this.ecpm;
        }

        public final long getDurationMillis() {
            return this.durationMillis;
        }

        public final int getPriorityLevel() {
            return this.priorityLevel;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getShowLimit() {
            return this.showLimit;
        }

        public final int getSortOrder() {
            return this.sortOrder;
        }

        public final int getLoadTimeout() {
            return this.loadTimeout;
        }
    }

    /**
     * Plan-wide rules: a unit filter, token labels, price ranges, a count cap, a mode and a ratio.
     */
    public static final class Strategy {

        @SerializedName("gcau")
        private AdUnitInfo filter;

        @SerializedName("md6b")
        private List<TokenInfo> labels;

        @SerializedName("hdas")
        private int maxCount;

        @SerializedName("sv4w")
        private int mode;

        @SerializedName("mgwi")
        private List<PriceRange> ranges;

        @SerializedName("cgbm")
        private double ratio;

        @SerializedName("bily")
        private double minPrice = -1.0d;

        /**
         * Unless the JSON overrides them, ratio starts at 1.0 and mode at 1, while minPrice stays
         * -1 from its initializer.
         */
        public Strategy() {
            this.ratio = 1.0d;
            this.mode = 1;
        }

        public final AdUnitInfo getFilter() {
            return this.filter;
        }

        public final List<TokenInfo> getLabels() {
            return this.labels;
        }

        public final int getMaxCount() {
            return this.maxCount;
        }

        public final double getRatio() {
            return this.ratio;
        }

        public final int getMode() {
            return this.mode;
        }

        public final List<PriceRange> getRanges() {
            return this.ranges;
        }
    }
}
