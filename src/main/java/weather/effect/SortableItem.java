/*
 * Sort and hash key for a texture binding. compareTo orders by the texture's target, then
 * textureId, then the two FilterModes and the two TextureWraps by getCode. A missing item or key
 * counts as 0. equals instead checks that item and every key are the same references. set lets one
 * instance be refilled rather than reallocated.
 */
package weather.effect;

// 按纹理目标、纹理句柄以及过滤和环绕方式排序的纹理描述
public class SortableItem<T extends Texture> implements Comparable<SortableItem<T>> {
    public T item = null;
    public Texture2.FilterMode sortKeyA;
    public Texture2.FilterMode sortKeyB;
    public Texture2.TextureWrap sortKeyC;
    public Texture2.TextureWrap sortKeyD;

    public SortableItem() {}

    @Override
    public int compareTo(SortableItem<T> o) {
        if (o == this) return 0;

        // A null item counts as target 0 and textureId 0, so it sorts before any texture with
        // positive values.
        int t1 = item == null ? 0 : item.target;
        int t2 = o.item == null ? 0 : o.item.target;
        if (t1 != t2)
            return t1 - t2;

        int tid1 = item == null ? 0 : item.textureId;
        int tid2 = o.item == null ? 0 : o.item.textureId;
        if (tid1 != tid2)
            return tid1 - tid2;

        if (sortKeyA != o.sortKeyA) {
            // Reached only when the two keys differ. A null key here acts as code 0, so against a
            // code of 2 the result is -2. A null key on the other side is likewise read as 0.
            if (sortKeyA == null) return -o.sortKeyA.getCode();
            return sortKeyA.getCode() - (o.sortKeyA == null ? 0 : o.sortKeyA.getCode());
        }
        if (sortKeyB != o.sortKeyB){
            if (sortKeyB == null) return -o.sortKeyB.getCode();
            return sortKeyB.getCode() - (o.sortKeyB == null ? 0 : o.sortKeyB.getCode());
        }
        if (sortKeyC != o.sortKeyC) {
            if (sortKeyC == null) return -o.sortKeyC.getCode();
            return sortKeyC.getCode() - (o.sortKeyC == null ? 0 : o.sortKeyC.getCode());
        }
        if (sortKeyD != o.sortKeyD) {
            if (sortKeyD == null) return -o.sortKeyD.getCode();
            return sortKeyD.getCode() - (o.sortKeyD == null ? 0 : o.sortKeyD.getCode());
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof SortableItem)) return false;

        // The cast is unchecked, but only reference comparisons follow, so the type argument is
        // never relied on.
        @SuppressWarnings("unchecked")
        SortableItem<T> other = (SortableItem<T>) o;

        return other.item == item
                && other.sortKeyA == sortKeyA
                && other.sortKeyB == sortKeyB
                && other.sortKeyC == sortKeyC
                && other.sortKeyD == sortKeyD;
    }

    @Override
    public int hashCode() {
        // The six values are folded with multiplier 811 in a long, then the high and low 32 bits
        // are XORed together. For example, only sortKeyD with code 3 set gives hash 3, a zero high
        // word, and result 3.
        long hash = 0L;
        hash = hash * 811L + (item == null ? 0 : item.target);
        hash = hash * 811L + (item == null ? 0 : item.textureId);
        hash = hash * 811L + (sortKeyA == null ? 0 : sortKeyA.getCode());
        hash = hash * 811L + (sortKeyB == null ? 0 : sortKeyB.getCode());
        hash = hash * 811L + (sortKeyC == null ? 0 : sortKeyC.getCode());
        hash = hash * 811L + (sortKeyD == null ? 0 : sortKeyD.getCode());
        return (int)((hash >> 32) ^ hash);
    }

    /**
     * Replaces the item and all four keys together, so a reused instance keeps none of its earlier
     * keys.
     */
    public void set(T item, Texture2.FilterMode a, Texture2.FilterMode b, Texture2.TextureWrap c, Texture2.TextureWrap d) {
        this.item = item;
        sortKeyA = a;
        sortKeyB = b;
        sortKeyC = c;
        sortKeyD = d;
    }
}
