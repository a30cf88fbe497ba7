package app.jobs

/** The job whose repositories the refresh lambdas (ConfigFetchLambda, RequestLambda) call. */
typealias BidPriceHelper = SyraNixWorker
