package adaction

/**
 * What runs once an ad scene has closed; kind 2 is the no-city page after the auto-city ad (its
 * queued locate effects are handled, then the page refreshes).
 */
typealias AdFinishAction = app.ad.banner.DeferredTask
