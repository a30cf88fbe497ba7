// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): a parsed VAST video: its trackers and companions.
package com.tp.vast;

import java.util.ArrayList;

/**
 * Holds a parsed VAST video's tracker lists and companions; here each list starts empty and the
 * media URL stays null, since nothing sets them.
 */
public class VastVideoConfig {
    private final ArrayList<VastTracker> absoluteTrackers = new ArrayList<>();
    private final ArrayList<VastTracker> completeTrackers = new ArrayList<>();
    private final ArrayList<VastTracker> pauseTrackers = new ArrayList<>();
    private final ArrayList<VastTracker> resumeTrackers = new ArrayList<>();
    private final ArrayList<VastTracker> skipTrackers = new ArrayList<>();
    private final ArrayList<VastFractionalProgressTracker> fractionalTrackers = new ArrayList<>();
    private final ArrayList<VastCompanionAdConfig> vastCompanionAdConfigs = new ArrayList<>();
    private String networkMediaUrl;

    public ArrayList<VastTracker> getAbsoluteTrackers() { return absoluteTrackers; }

    public ArrayList<VastTracker> getCompleteTrackers() { return completeTrackers; }

    public ArrayList<VastTracker> getPauseTrackers() { return pauseTrackers; }

    public ArrayList<VastTracker> getResumeTrackers() { return resumeTrackers; }

    public ArrayList<VastTracker> getSkipTrackers() { return skipTrackers; }

    public ArrayList<VastFractionalProgressTracker> getFractionalTrackers() { return fractionalTrackers; }

    public ArrayList<VastCompanionAdConfig> getVastCompanionAdConfigs() { return vastCompanionAdConfigs; }

    public String getNetworkMediaUrl() { return networkMediaUrl; }
}
