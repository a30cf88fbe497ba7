package app.net.converter

/** The Gson converter factory the Retrofit.Builder role of ads.mediator.AdManager collects (addCallback). */
typealias GsonConverterFactory = retrofit2.converter.gson.GsonConverterFactory
