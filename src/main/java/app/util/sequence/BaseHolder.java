/*
 * Empty base class whose int constructor ignores its argument.
 */
package app.util.sequence;

public class BaseHolder {
    public BaseHolder() {}

    public BaseHolder(int i) {}
}
