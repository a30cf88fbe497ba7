// Stand-in for Firebase Remote Config's ConfigContainer (firebase-config, not served): a set of fetched values.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
