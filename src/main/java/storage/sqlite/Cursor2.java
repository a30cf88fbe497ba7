/*
 * Cursor-style contract: bind parameters, step with moveToNext, read columns by index, reset and
 * close; bindDouble takes the value before the index.
 */
package storage.sqlite;

public interface Cursor2 extends AutoCloseable {
    boolean moveToNext();
    void bindLong(int index, long value);
    void bindDouble(double value, int index);
    void bindString(int index, String value);
    void bindNull(int index);
    int getColumnCount();
    String getColumnName(int index);
    double getDouble(int index);
    long getLong(int index);
    boolean isNull(int index);
    void reset();
    String getString(int index);
}
