package app.city.query

/** The delete/update adapter slot of a DAO, by the DAO's number. */
class DaoAdapter(val daoNumber: Int)
