/*
 * Models one solver equation as subject = constant + Σ coefficient·variable, with the terms held
 * in an ArrayLinkedVariables built on the shared holder. The create methods fill in an
 * inequality's terms, and pickPivotCandidate chooses a variable to solve for. setSubject rewrites
 * the row around that variable. updateFromRow and removeVariable substitute or eliminate terms,
 * and they raise the empty flag and the system's changed flag when no terms remain.
 */
package layout.solver;

import app.support.ComponentHolder;
import java.util.ArrayList;

public class ArrayRow {
    /**
     * Null until setSubject names the variable the row is solved for; toString then prints 0 on
     * the left.
     */
    public PoolSlot subject = null;
    public float constant = 0;
    public final ArrayList<PoolSlot> variables = new ArrayList<>();
    /**
     * Set by updateFromRow or removeVariable when a removal leaves no terms; isEmpty does not read
     * it.
     */
    public boolean empty = false;
    public final LinkedVariables linkedVariables;

    public ArrayRow(ComponentHolder cache) {
        linkedVariables = new ArrayLinkedVariables(this, cache);
    }

    /**
     * Creates two error variables from the system with the same sign argument and gives them
     * coefficients 1 and -1.
     */
    public final void addSingleError(LinearSystem linearSystem, int sign) {
        this.linkedVariables.put(linearSystem.createErrorVariable(sign), 1);
        this.linkedVariables.put(linearSystem.createErrorVariable(sign), -1);
    }

    /**
     * Fills the terms for a lower-than constraint, where a margin m puts |m| in the constant. A
     * non-negative margin gives A -1, slack +1 and slotC +1, and a negative one flips all three: m
     * = -5 gives constant 5 with A +1, slack -1 and slotC -1. A margin of 0 leaves the constant
     * unchanged.
     */
    public final void createRowLowerThan(PoolSlot variableA, PoolSlot slack, PoolSlot slotC, int margin) {
        if (margin != 0) {
            boolean negated = false;
            if (margin < 0) {
                margin *= -1;
                negated = true;
            }
            this.constant = margin;
            if (negated) {
                this.linkedVariables.put(variableA, 1);
                this.linkedVariables.put(slack, -1);
                this.linkedVariables.put(slotC, -1);
            } else {
                this.linkedVariables.put(variableA, -1);
                this.linkedVariables.put(slack, 1);
                this.linkedVariables.put(slotC, 1);
            }
        } else {
            this.linkedVariables.put(variableA, -1);
            this.linkedVariables.put(slack, 1);
            this.linkedVariables.put(slotC, 1);
        }
    }

    /**
     * Same as createRowLowerThan except that surplus always shares A's sign: for m = 3, the
     * constant is 3 with A -1, slack +1 and surplus -1.
     */
    public final void createRowGreaterThan(PoolSlot A, PoolSlot slack, PoolSlot surplus, int margin) {
        if (margin != 0) {
            boolean negated = false;
            if (margin < 0) {
                margin *= -1;
                negated = true;
            }
            this.constant = margin;
            if (negated) {
                this.linkedVariables.put(A, 1);
                this.linkedVariables.put(slack, -1);
                this.linkedVariables.put(surplus, 1);
            } else {
                this.linkedVariables.put(A, -1);
                this.linkedVariables.put(slack, 1);
                this.linkedVariables.put(surplus, -1);
            }
        } else {
            this.linkedVariables.put(A, -1);
            this.linkedVariables.put(slack, 1);
            this.linkedVariables.put(surplus, -1);
        }
    }

    /**
     * Pick the pivot candidate
     *
     * @param avoid flags, indexed by variable id, of variables to skip
     * @return the pivot candidate slot
     */
    public PoolSlot pickPivot(boolean avoid[]) {
        return pickPivotCandidate(avoid, null);
    }

    public boolean isEmpty() {
        return this.subject == null && this.constant == 0 && this.linkedVariables.getCount() == 0;
    }

    /**
     * Among terms with a negative coefficient, returns the most negative one whose slot type is 3
     * or 4, skipping ids flagged in avoidNewVariables and removedVariable; the result is null if
     * none qualifies. With eligible coefficients -1 and -2.5, the -2.5 slot wins, and on a tie the
     * earlier slot stays because the comparison is strict.
     */
    public final PoolSlot pickPivotCandidate(boolean avoidNewVariables[], PoolSlot removedVariable) {
        int count = this.linkedVariables.getCount();
        PoolSlot pivotCandidate = null;

        float negativeCoeffiecent = 0;
        for (int i = 0; i < count; i++) {
            float coefficient = this.linkedVariables.getValueAt(i);
            if (coefficient < 0) {
                PoolSlot candidate = this.linkedVariables.getVariable(i);
                if (avoidNewVariables != null && avoidNewVariables[candidate.id]) {
                    continue;
                }
                if (candidate == removedVariable) {
                    continue;
                }
                if (candidate.type == 3
                        || candidate.type == 4)  {
                    if (coefficient < negativeCoeffiecent)  {
                        negativeCoeffiecent = coefficient;
                        pivotCandidate = candidate;
                    }
                }
            }
        }
        return pivotCandidate;
    }

    /**
     * Solves the row for subject. Any previous subject goes back in as a -1 term, then the new
     * subject's coefficient is removed and negated, and the constant and every term are divided by
     * it. For constant 4 with -2·x, the amount is 2, giving x = 2 plus each remaining term halved;
     * an amount of 1 skips the division.
     */
    public final void setSubject(PoolSlot subject) {
        if (this.subject != null) {
            this.linkedVariables.put(this.subject, -1);
            this.subject.position = -1;
            this.subject = null;
        }
        float amount = this.linkedVariables.remove(subject, true) * -1;
        this.subject = subject;
        if (amount == 1) {
            return;
        }
        this.constant /= amount;
        this.linkedVariables.divideAll(amount);
    }

    /**
     * Only restricted variables are removed; each one's value times its coefficient moves into the
     * constant, so value 10 with coefficient 3 adds 30.
     */
    public final void removeVariable(LinearSystem linearSystem, PoolSlot variable, boolean refreshDefinition) {
        if (variable != null && variable.restricted) {
            float value = this.linkedVariables.getValueFor(variable);
            this.constant += (variable.value * value);
            this.linkedVariables.remove(variable, refreshDefinition);
            if (refreshDefinition) {
                variable.removeFromRow(this);
            }
            if (this.linkedVariables.getCount() == 0) {
                empty = true;
                linearSystem.changed = true;
            }
        }
    }

    /**
     * Pivot the current row using a row.
     *
     * We proxy this to the linked LinkedVariables
     */
    public void updateFromRow(LinearSystem linearSystem, ArrayRow refreshDefinitionReference, boolean refreshDefinition) {
        float value = this.linkedVariables.pivot(refreshDefinitionReference, refreshDefinition);
        // The definition's constant is scaled by the coefficient that pivot returned, matching how
        // its terms were scaled.
        this.constant += refreshDefinitionReference.constant * value;
        if (refreshDefinition) {
            refreshDefinitionReference.subject.removeFromRow(this);
        }
        // A row with no subject is never flagged empty here, even when no terms are left.
        if (this.subject != null) {
            if (this.linkedVariables.getCount() == 0) {
                empty = true;
                linearSystem.changed = true;
            }
        }
    }

    /**
     * The first term uses "- " with no space before it and later terms use " + " or " - ". A
     * coefficient of 1 prints bare, so subject x, constant 5 and -2·y give "x = 5.0 - 2.0 y".
     */
    @Override
    public String toString() {
        String result = "";
        result += subject == null ? "0" : "" + subject;
        result += " = ";
        boolean addedVariablesToString = false;
        if (this.constant != 0) {
            result += constant;
            addedVariablesToString = true;
        }

        int count = linkedVariables.getCount();
        for (int i = 0; i < count; i++) {
            PoolSlot slot = linkedVariables.getVariable(i);
            if (slot == null) {
                continue;
            }
            float amount = linkedVariables.getValueAt(i);
            if (amount == 0) {
                continue;
            }
            String n = slot.toString();

            if (!addedVariablesToString) {
                if (amount < 0) {
                    result += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    result += " + ";
                } else {
                    result += " - ";
                    amount *= -1;
                }
            }

            if (amount == 1) {
                result += n;
            } else {
                result += amount + " " + n;
            }
            addedVariablesToString = true;
        }
        if (!addedVariablesToString) {
            result += "0.0";
        }
        return result;
    }
}
