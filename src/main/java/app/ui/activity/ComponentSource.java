package app.ui.activity;

import app.base.ViewIntent;

/**
 * Adds nothing to ViewIntent; it exists only as a distinct type.
 */
public interface ComponentSource extends ViewIntent {}
