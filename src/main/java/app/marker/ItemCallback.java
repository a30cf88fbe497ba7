package app.marker;

import runtime.Callback;

// Zero-method interface (tag)
public interface ItemCallback extends Callback {}
