package solver;

/** A row of the linear system that holds SolverVariables (their rows list). */
public interface ArrayRow {
    /** Replaces the (now fixed) variable in this row by its value. */
    void updateFromVariable(LinearSystem system, SolverVariable variable, boolean removeFromDefinition);

    /** Replaces the variable that [definition] defines by that row's terms. */
    void updateFromRow(LinearSystem system, ArrayRow definition, boolean removeFromDefinition);
}
