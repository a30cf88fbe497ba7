/*
 * Interface that adds no members of its own, so any implementer is simply a ViewIntent.
 */
package app.ui.activity;

import app.mvi.ViewIntent;

public interface ComponentSource extends ViewIntent {}
