/*
 * Static pool shared by every caller; all three methods synchronize on the class. Each obtain
 * resets slot 0 because a recycled array still holds its last value.
 */
package weather.effect;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 长度为1的整型数组池，用于减少临时数组的分配。
 * <p>池为空时分配新数组，否则重用通过free方法回收的数组
 */
public class IntArrayPool {

    public static final Queue<int[]> pool = new ArrayDeque<>();

    // 获取一个预先设置为0的大小为1的数组
    public static synchronized int[] obtainZeroed() {
        int[] array = pool.isEmpty() ? new int[1] : pool.remove();
        array[0] = 0;
        return array;
    }

    // 获取一个预先设置为-1的大小为1的数组
    public static synchronized int[] obtainUnset() {
        int[] array = pool.isEmpty() ? new int[1] : pool.remove();
        array[0] = -1;
        return array;
    }

    // 回收长度为1的数组以便重用，池中最多保留1024个
    public static synchronized void free(int[] array) {
        // A null array, one of another length, or any array returned while 1024 are pooled is
        // dropped.
        if(array != null && array.length == 1 && pool.size() < 1024) {
            pool.offer(array);
        }
    }
}
