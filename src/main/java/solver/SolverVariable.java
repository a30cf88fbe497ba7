/*
 * Variable of a linear solver that keeps a growable list of the ArrayRow objects referencing it,
 * along with its priority, its index and a fixed value once it becomes constant. Rows are
 * registered with addRow and dropped with removeRow. setValue and substitute push a change into
 * every registered row through the LinearSystem and then empty the list. reset returns the object
 * to a blank state for reuse, and compareTo orders variables by priority.
 */
package solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public final float[] coefficients = new float[9];
    public final float[] deltas = new float[9];
    public ArrayRow[] rows;
    public int type;
    public int priority = -1;
    public int index = -1;
    public int uses = 0;
    public boolean isConstant = false;
    public float value;
    public int rowCount = 0;
    public int lastIndex = 0;
    public boolean added;

    {
        rows = new ArrayRow[16];
    }

    public SolverVariable(int type) {
        this.type = type;
    }

    public final void addRow(ArrayRow arrayRow) {
        // Duplicates are ignored: a row already in the first rowCount slots is not added again.
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == arrayRow) {
                return;
            }
        }
        ArrayRow[] arrayRowArr = this.rows;
        int i2 = this.rowCount;
        // When the array is full it doubles, so adding the 17th row grows it from 16 slots to 32.
        if (i2 >= arrayRowArr.length) {
            this.rows = (ArrayRow[]) Arrays.copyOf(arrayRowArr, arrayRowArr.length * 2);
        }
        ArrayRow[] arrayRowArr2 = this.rows;
        int i3 = this.rowCount;
        arrayRowArr2[i3] = arrayRow;
        this.rowCount = i3 + 1;
    }

    public final void removeRow(ArrayRow arrayRow) {
        int i;
        int i2 = this.rowCount;
        int i3 = 0;
        while (true) {
            if (i3 >= i2) {
                break;
            } else if (this.rows[i3] == arrayRow) {
                // Shifts the later rows one slot left over the match and shrinks rowCount by one;
                // a row that is not present leaves the list unchanged.
                while (true) {
                    i = i2 - 1;
                    if (i3 >= i) {
                        break;
                    }
                    ArrayRow[] arrayRowArr = this.rows;
                    arrayRowArr[i3] = arrayRowArr[i3 + 1];
                    i3++;
                }
                this.rowCount = i;
                return;
            } else {
                i3++;
            }
        }
    }

    public final void reset() {
        // Clears deltas but not coefficients, and drops every row reference in use.
        this.type = 5;
        this.uses = 0;
        this.priority = -1;
        this.index = -1;
        this.value = 0.0f;
        this.isConstant = false;
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2] = null;
        }
        this.rowCount = 0;
        this.lastIndex = 0;
        this.added = false;
        Arrays.fill(this.deltas, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        // Ascending by priority: a priority of 2 compared with 5 gives -3, so this variable sorts
        // first.
        return this.priority - ((SolverVariable) obj).priority;
    }

    public final void setValue(LinearSystem linearSystem, float f) {
        this.value = f;
        this.isConstant = true;
        this.index = -1;
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2].updateFromVariable(linearSystem, this, false);
        }
        // Each row was updated above, so the list is emptied rather than kept.
        this.rowCount = 0;
    }

    public final void substitute(LinearSystem linearSystem, ArrayRow arrayRow) {
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2].updateFromRow(linearSystem, arrayRow, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
