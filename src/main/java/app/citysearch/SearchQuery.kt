/*
 * A search intent that carries the keyword the user typed.
 */
package app.citysearch

/**
 * 按关键词搜索
 */
data class SearchQuery(val keyword: String) : CitySearchIntent {
  override fun toString(): String = "Search(keyword=$keyword)"
}
