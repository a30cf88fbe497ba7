/*
 * Closeable handle that runs an SQL string and returns a Cursor2.
 */
package storage.sqlite;

public interface Statement extends AutoCloseable {
    Cursor2 query(String sql);
}
