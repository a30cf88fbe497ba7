/*
 * Entry point that opens a Statement for the given path.
 */
package storage.sqlite;

public interface Database {
    Statement open(String path);
}
