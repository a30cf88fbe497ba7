package app.city.forecast

import app.util.CompatHelper
import com.lorlerio.dailyalert.db.AppDatabase

/** The hurricane track store: its dispatchers and the database ([db]). */
class RepositoryHolder(val dispatchers: CompatHelper, val db: AppDatabase)
