package app.city.forecast

import app.util.CompatHelper

/**
 * Only carries the given CompatHelper as dispatchers.
 */
class DispatcherHolder2(val dispatchers: CompatHelper)
