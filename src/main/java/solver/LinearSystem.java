package solver;

/** The linear system that the rows of a SolverVariable belong to (passed through to the rows). */
public interface LinearSystem {
}
