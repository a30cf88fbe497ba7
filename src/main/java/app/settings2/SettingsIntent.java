/*
 * Marker interface with no members that ties settings intents to ViewIntent.
 */
package app.settings2;

import app.options.ViewIntent;

public interface SettingsIntent extends ViewIntent {
}
